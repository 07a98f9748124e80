package com.netease.edu.ucmooc.request.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.netease.framework.exception.FrameworkException;

/**
 * Hears the failures of requests: UcmoocRequestBase reports with its sequence and request type,
 * the plain Volley requests (string, bitmap, file) through Volley's ErrorListener.
 */
public abstract class UcmoocErrorListener implements Response.ErrorListener {

    public abstract void onErrorResponse(int sequence, int type, VolleyError error) throws FrameworkException;

    public abstract void onErrorResponse(VolleyError error);
}
