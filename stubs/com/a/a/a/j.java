package com.a.a.a;

import android.graphics.Bitmap;

import com.a.a.i;
import com.a.a.n;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * Adapter: Volley's ImageRequest (com.android.volley.toolbox) under its ProGuard-shrunk name. It must
 * be a {@link com.a.a.l}, so it decodes through a real ImageRequest instead of extending it.
 */
public class j extends com.a.a.l<Bitmap> {

    private final Decoder decoder;
    private final Response.Listener<Bitmap> listener;

    public j(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
             Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        decoder = new Decoder(url, maxWidth, maxHeight, decodeConfig);
        setRetryPolicy(decoder.getRetryPolicy());
    }

    @Override
    public Priority getPriority() {
        return decoder.getPriority();
    }

    @Override
    protected n<Bitmap> parseNetworkResponse(i response) {
        Response<Bitmap> decoded = decoder.decode(response);
        return decoded.isSuccess() ? n.a(decoded.result, decoded.cacheEntry) : n.<Bitmap>a(decoded.error);
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }

    private static class Decoder extends ImageRequest {

        Decoder(String url, int maxWidth, int maxHeight, Bitmap.Config decodeConfig) {
            super(url, null, maxWidth, maxHeight, decodeConfig, null);
        }

        Response<Bitmap> decode(i response) {
            return parseNetworkResponse(response);
        }
    }
}
