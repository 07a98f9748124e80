package com.d.a.c;

import com.google.gson.reflect.TypeToken;

/**
 * Adapter: Gson's TypeToken (com.google.gson.reflect) under its ProGuard-shrunk name.
 */
public class a<T> extends TypeToken<T> {

    protected a() {
    }
}
