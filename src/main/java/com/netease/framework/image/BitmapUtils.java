/*
 * Loads image files downsampled toward a target width and turns bitmaps into compressed byte
 * streams.
 */
package com.netease.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Decodes the image file scaled to the given width (kept as is when it is not wider or the
     * width is unknown); null when the file is no image.
     */
    public static Bitmap decodeBitmap(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while half the sampled width still reaches the target. For
        // example, 4000 px for a 900 px target gives 4 (1000 px), and the exact scaling happens
        // below.
        while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= width) {
            return bitmap;
        }
        // Keeps the aspect ratio with a height of at least 1 pixel: 1000x750 scaled to 900 gives
        // 675.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return its source, and recycling it then would break the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public static InputStream toInputStream(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps transparency and ignores the quality; JPEG is used otherwise.
        bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
