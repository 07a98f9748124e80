package com.a.a.a;

import com.a.a.i;
import com.a.a.n;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stands in for a class of the app's Volley fork (ProGuard name com.a.a.a.d), written on Volley: a
 * GET request that saves the body to a file at the given path and delivers that File.
 */
public class d extends com.a.a.l<File> {

    private final String path;
    private final Response.Listener<File> listener;

    public d(String url, String path, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected n<File> parseNetworkResponse(i response) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(response.b);
        } catch (IOException e) {
            file.delete();
            return n.a(new VolleyError(e.getMessage()));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return n.a(file, g.a(response));
    }

    @Override
    protected void deliverResponse(File response) {
        listener.onResponse(response);
    }
}
