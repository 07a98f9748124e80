/*
 * Search header that inflates a layout with a back button, a search field and a clear button, and
 * routes their clicks to small listener interfaces. By default the back button finishes the
 * hosting BaseActivity, clicks on the field go to an optional listener, and the clear button
 * empties the field. The field's original KeyListener is saved in its tag during initViews, so
 * setEditTextEditable can turn typing off and back on.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;

/**
 * 搜索界面标题栏
 */
public class SearchTitleBar extends RelativeLayout {

    public SearchTitleBar(Context context) {
        super(context);
        initViews();
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private View backButton;

    private EditText searchEditText;

    private View clearButton;
    
    private OnEditClickListener editClickListener;
    
    /**
     * Default used until setOnBackBtnClickListener replaces it; it does nothing when the context
     * is not a BaseActivity.
     */
    private OnBackClickListener backClickListener = new OnBackClickListener() {
        @Override
        public void onClick() {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).finish();
            }
        }
    };

    private void initViews() {
        inflate(getContext(), R.layout.view_search_title_bar, this);
        
        backButton = findViewById(R.id.btn_back);
        searchEditText = (EditText) findViewById(R.id.search_edit_text);
        clearButton = findViewById(R.id.clear_btn);
        
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener, set through setOnBackBtnClickListener(null), makes the back
                // button do nothing.
                if (null != backClickListener) {
                    backClickListener.onClick();
                }
            }
        });
        
        searchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != editClickListener) {
                    editClickListener.onClick();
                }
            }
        });
        
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText();
            }
        });

        // Must run after the field is found and before setEditTextEditable(false); any other code
        // that sets this field's tag would break restoring the key listener.
        searchEditText.setTag(searchEditText.getKeyListener());
    }

    /**
     * Watchers are added, not replaced, so each call adds one more; null is ignored.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        if (null != textWatcher) {
            searchEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Unlike setTextWatcher, this replaces the previous action listener; null leaves the current
     * one in place.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (null != listener) {
            searchEditText.setOnEditorActionListener(listener);
        }
    }

    public void clearText() {
        setText(null);
    }

    /**
     * Null and empty strings both set the field to "", which is how clearText empties it.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            searchEditText.setText("");
        } else {
            searchEditText.setText(text);
        }
    }

    public String getText() {
        return searchEditText.getText().toString();
    }

    /**
     * The index must lie within the current text length, as EditText.setSelection requires.
     */
    public void setSelection(int index) {
        searchEditText.setSelection(index);
    }

    public void setHint(String hint) {
        searchEditText.setHint(hint);
    }

    /**
     * Removing the KeyListener stops keyboard input while the field still receives clicks; true
     * restores the listener saved in the tag.
     */
    public void setEditTextEditable(boolean editable) {
        if (editable) {
            searchEditText.setKeyListener((KeyListener) searchEditText.getTag());
        } else {
            searchEditText.setKeyListener(null);
        }
    }

    public static interface OnBackClickListener {
        public void onClick();
    }

    public static interface OnEditClickListener {
        public void onClick();
    }

    public void setOnBackBtnClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnEditTextClickListener(OnEditClickListener listener) {
        this.editClickListener = listener;
    }
}
