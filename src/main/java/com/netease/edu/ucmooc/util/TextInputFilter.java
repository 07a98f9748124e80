package com.netease.edu.ucmooc.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a search keyword plain text on one line: line breaks and characters outside the basic
 * plane (emoji) are dropped as they are typed or pasted.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c != '\n' && c != '\r' && !Character.isSurrogate(c)) {
                kept.append(c);
            }
        }
        // null keeps the input as it is
        return kept.length() == end - start ? null : kept;
    }
}
