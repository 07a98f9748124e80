package com.diegocarloslima.byakugallery.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for ByakuGallery's TileBitmapDrawable (not served) under its ProGuard-shrunk name.
 * Working replacement: decodes an image stream into the view (whole, not in tiles).
 */
public class c {

    /** TileBitmapDrawable.OnInitializeListener: a() start, b() end, a(Exception) failure. */
    public interface d {
        void a();

        void b();

        void a(Exception e);
    }

    /**
     * attachTileBitmapDrawable: shows placeholder (if any), then the decoded image; the stream is
     * closed.
     */
    public static void a(ImageView imageView, InputStream stream, Drawable placeholder, d listener) {
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        if (listener != null) {
            listener.a();
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                throw new IOException("image could not be decoded");
            }
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
            if (listener != null) {
                listener.b();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.a(e);
            }
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
