package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's GifDrawable, whose native decoder can't load on the JVM host:
 * shows the GIF's first frame.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(decode(assets.open(assetName)));
    }

    private static Bitmap decode(InputStream in) throws IOException {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
