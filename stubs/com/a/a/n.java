package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Adapter: Volley's Response (com.android.volley) under its ProGuard-shrunk name. Response can't be
 * subclassed, so this holds a parse result that {@link l} hands to Volley as a Response; b_2 is
 * Response.Listener.
 */
public class n<T> {

    public interface b_2<T> extends Response.Listener<T> {
    }

    private final T result;
    private final Cache.Entry cacheEntry;
    private final VolleyError error;

    private n(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    /** Response.success */
    public static <T> n<T> a(T result, Cache.Entry cacheEntry) {
        return new n<T>(result, cacheEntry, null);
    }

    /** Response.error */
    public static <T> n<T> a(VolleyError error) {
        return new n<T>(null, null, error);
    }

    Response<T> toResponse() {
        return error != null ? Response.<T>error(error) : Response.success(result, cacheEntry);
    }
}
