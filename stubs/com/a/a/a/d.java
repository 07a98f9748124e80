package com.a.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stands in for a class of the app's Volley fork (ProGuard name com.a.a.a.d), written on Volley: a
 * GET request that saves the body to a file at the given path and delivers that File.
 */
public class d extends Request<File> {

    private final String path;
    private final Response.Listener<File> listener;

    public d(String url, String path, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(response.data);
        } catch (IOException e) {
            file.delete();
            return Response.error(new VolleyError(e.getMessage()));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(File response) {
        listener.onResponse(response);
    }
}
