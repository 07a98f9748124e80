package com.d.a.c;

import com.google.gson.reflect.TypeToken;

/**
 * Adapter: Gson's TypeToken (com.google.gson.reflect) under its ProGuard-shrunk name (a_2: the
 * decompiler's rename of a clashing a).
 */
public class a_2<T> extends TypeToken<T> {

    protected a_2() {
    }
}
