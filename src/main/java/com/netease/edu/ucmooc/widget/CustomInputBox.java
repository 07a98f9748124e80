/*
 * A text field with an underline, a clear button and an error tip, whose look is driven by the
 * integer state codes of setType. If bindTextWatcher was called, typing toggles between the normal
 * and focused codes, and setErrorTipText moves to the error code. Code 3 installs a focus listener
 * that moves between setFocusedState and resetToUnfocused, each of which ends by setting a code
 * again. Child views exist only when the box is built with an Activity context, and every other
 * method relies on them.
 */
package com.netease.edu.ucmooc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

public class CustomInputBox extends RelativeLayout implements View.OnClickListener{

    private EditText editText;

    private ImageView clearButton;

    private View line;

    private TextView tipText;

    /**
     * Set only when the context is an Activity; it is also the inflater used for the layout.
     */
    private Activity activity;

    public CustomInputBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CustomInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomInputBox(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        if(getContext() instanceof Activity){
            activity = (Activity)getContext();
            // Inflates with this as the root and attaches, so the layout's children become direct
            // content of this RelativeLayout.
            LayoutInflater.from(activity).inflate(R.layout.widget_input_box, this, true);
            editText = (EditText)findViewById(R.id.input_box_edit);
            clearButton = (ImageView)findViewById(R.id.input_box_clear);
            line = (View)findViewById(R.id.input_box_line);
            tipText = (TextView)findViewById(R.id.input_box_tip);
            clearButton.setOnClickListener(this);

            setType(0);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.input_box_clear:
                clearText();
                break;
        }
    }

    // 0: normal, 1: focused, 2: error, 3: unfocused display
    public void setType(int type){
        switch(type){
            case 0:
                line.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                tipText.setVisibility(View.GONE);
                break;
            case 1:
                line.setBackgroundColor(getResources().getColor(R.color.color_main_green));
                tipText.setVisibility(View.GONE);
                break;
            case 2:
                line.setBackgroundColor(getResources().getColor(R.color.color_fc3e39));
                tipText.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Setting code 3 again replaces this listener rather than adding another, so
                // resetToUnfocused calling setType(3) is harmless.
                editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            CustomInputBox.this.setFocusedState();
                        } else {
                            resetToUnfocused();
                        }
                    }
                });

                 clearButton.setVisibility(View.GONE);
                 line.setVisibility(View.INVISIBLE);
                 tipText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Moves the caret to the start before right-aligning, so the beginning of long text stays in
     * view. It also hides the soft keyboard for this field's window before switching to the
     * unfocused display.
     */
    public void resetToUnfocused(){
        editText.setSelection(0);
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setType(3);
    }

    /**
     * Restores the clear button and line that code 3 hid, then left-aligns the text for editing.
     */
    public void setFocusedState(){
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        clearButton.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        setType(1);
    }

    public void setTextWatcher(TextWatcher textWatcher){
        // Null is ignored; each non-null watcher is added alongside any already attached.
        if(textWatcher != null){
            editText.addTextChangedListener(textWatcher);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        // Null is ignored; a non-null listener replaces the previous one.
        if (listener != null) {
            editText.setOnEditorActionListener(listener);
        }
    }

    public void clearText(){
        setText(null);
    }

    public void setText(String text){
        // Null and empty both clear the field to "".
        if(TextUtils.isEmpty(text)){
            editText.setText("");
        }else {
            editText.setText(text);
        }
    }

    public void setTextColor(int color){
        editText.setTextColor(color);
    }

    public void setErrorTipText(String errorText){
        // An empty message blanks the tip but keeps the current state; a non-empty one also
        // switches to the error code, which shows the tip.
        if(TextUtils.isEmpty(errorText)){
            tipText.setText("");
        }else{
            tipText.setText(errorText);
            setType(2);
        }
    }

    public void setErrorTipVisibility(int visibility){
        tipText.setVisibility(visibility);
    }

    public String getText(){
        return editText.getText().toString();
    }

    public EditText getEditText(){
        return editText;
    }

    public void setSelection(int start){
        editText.setSelection(start);
    }

    public void hideClearButton(){
        clearButton.setVisibility(GONE);
    }

    public void showClearButton(){
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to left-aligned text and code 0 without touching the clear button or line
     * visibility.
     */
    public void reset() {
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setType(0);
    }

    public void showHint() {
        editText.setHintTextColor(getResources().getColor(R.color.color_cccccc));
    }

    public void hideHint() {
        // The hint text is kept but drawn in a transparent color, so showHint can bring it back.
        editText.setHintTextColor(Color.TRANSPARENT);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * Attaches the internal watcher below; calling it twice attaches it twice.
     */
    public void bindTextWatcher() {
        editText.addTextChangedListener(textWatcher);
    }

    public void setSingleLine(boolean singleLine) {
        editText.setSingleLine(singleLine);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setNextFocusForward(int nextViewId) {
        editText.setNextFocusForwardId(nextViewId);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text shows the clear button and the focused line; empty or null text hides
            // the button and returns to code 0.
            if (s != null && s.length() != 0) {
                showClearButton();
                setType(1);
            } else {
                hideClearButton();
                setType(0);
            }
        }
    };

}
