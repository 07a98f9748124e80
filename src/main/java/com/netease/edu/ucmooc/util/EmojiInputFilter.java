package com.netease.edu.ucmooc.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (characters outside the basic plane and other symbols) as they are typed or pasted;
 * the forum's server does not keep them.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
                kept.append(c);
            }
        }
        // null keeps the input as it is, spans included
        return kept.length() == end - start ? null : kept;
    }
}
