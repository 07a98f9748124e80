/*
 * EditText that holds images as <img src='...' /> tag text covered by an ImageSpan, and keeps each
 * such tag on its own line. insertImage puts a tag at the cursor. onSelectionChanged moves the
 * cursor to the end when the text from the cursor onward begins with a tag. A TextWatcher inserts
 * line breaks when typed text touches a tag. The autoBreakEnabled flag is shared between the
 * watcher and its own edits so that the newline it inserts does not trigger another.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.framework.log.Logger;

public class RichEditor extends EditText {

    private boolean autoBreakEnabled = true;

    private OnTextChangeListener textChangeListener = null;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangeWatcher();
    }

    public RichEditor(Context context) {
        super(context);
        addTextChangeWatcher();
    }
    
    /**
     * A newline goes in first only when text precedes the cursor, so an image at the very start
     * gets no blank line; the span covers the whole tag, so the tag text is shown as the bitmap.
     */
    public void insertImage(String source, Bitmap bitmap) {
        CharSequence text = getText().toString().subSequence(0, getSelectionStart());
        if (!TextUtils.isEmpty(text)) {
            getEditableText().insert(getSelectionStart(), "\n");
        }
        String tag = "<img src='" + source + "' />";
        SpannableString ss = new SpannableString(tag);
        ImageSpan imageSpan = new ImageSpan(UcmoocApplication.getInstance(), bitmap);
        ss.setSpan(imageSpan, 0, tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getEditableText().insert(getSelectionStart(), ss);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Example: with content "ab<img src='x' />cd" and the cursor at 2, the rest starts with a
        // tag, so the cursor jumps to the end, index 19.
        String content = getText().toString();
        if (!TextUtils.isEmpty(content)
            && content.toString().subSequence(selStart, content.length())
                .toString().matches("<img(.*?)/>[\\s\\S]*")) {
            setSelection(content.length());
        }
    }
    
    private void addTextChangeWatcher() {
        addTextChangedListener(new TextWatcher() {
            // Set by beforeTextChanged to where the edit starts and how many characters it
            // inserts; afterTextChanged reads them.
            int changedLength = 0;
            int changeStart = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changedLength = after;
                changeStart = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange();
                }
                // Deletions report zero inserted characters and, like the nested call caused by
                // the watcher's own insert, fall to the else branch, which re-arms
                // autoBreakEnabled.
                if (autoBreakEnabled && 0 != changedLength) {
                    // The checks run in order: a tag ends just before the new text (break before
                    // it), a tag starts right after it (break after it), or the new text itself
                    // ends with a tag (break after it). Only the first match applies, and the flag
                    // is cleared before inserting so the nested watcher call skips the checks.
                    if (s.toString().subSequence(0, changeStart)
                           .toString().matches("[\\s\\S]*<img(.*?)/>")) {
                        Logger.log("RichEditor", "match success");
                        autoBreakEnabled = false;
                        getEditableText().insert(changeStart, "\n");
                    } else if (s.toString().subSequence(changeStart + changedLength, s.length())
                            .toString().matches("<img(.*?)/>[\\s\\S]*")) {
                        autoBreakEnabled = false;
                        getEditableText().insert(changeStart + changedLength, "\n");
                    } else if (s.toString().subSequence(0, changeStart + changedLength)
                            .toString().matches("[\\s\\S]*<img(.*?)/>")) {
                        autoBreakEnabled = false;
                        getEditableText().insert(changeStart + changedLength, "\n");
                    }
                } else {
                    autoBreakEnabled = true;
                }
            }
        });
    }

    public static interface OnTextChangeListener {

        public void onTextChange();
    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

}
