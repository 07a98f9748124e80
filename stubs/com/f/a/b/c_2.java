package com.f.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Universal Image Loader's DisplayImageOptions (com.nostra13.universalimageloader.core) under its
 * ProGuard-shrunk name. DisplayImageOptions can't be subclassed, so the options themselves are the
 * real type; this class only holds the adapter of its Builder, a_2.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * Adapter: DisplayImageOptions.Builder under its shrunk name; a() builds the real options.
     */
    public static class a_2 extends DisplayImageOptions.Builder {

        /** showImageOnLoading */
        public a_2 a(int imageRes) {
            showImageOnLoading(imageRes);
            return this;
        }

        /** showImageForEmptyUri */
        public a_2 b(int imageRes) {
            showImageForEmptyUri(imageRes);
            return this;
        }

        /** showImageOnFail */
        public a_2 c(int imageRes) {
            showImageOnFail(imageRes);
            return this;
        }

        /** delayBeforeLoading */
        public a_2 d(int delayInMillis) {
            delayBeforeLoading(delayInMillis);
            return this;
        }

        /** resetViewBeforeLoading */
        public a_2 a(boolean reset) {
            resetViewBeforeLoading(reset);
            return this;
        }

        /** cacheInMemory */
        public a_2 b(boolean cache) {
            cacheInMemory(cache);
            return this;
        }

        /** cacheOnDisc */
        public a_2 c(boolean cache) {
            cacheOnDisk(cache);
            return this;
        }

        /** cacheOnDisk */
        public a_2 d(boolean cache) {
            cacheOnDisk(cache);
            return this;
        }

        /** considerExifParams */
        public a_2 e(boolean consider) {
            considerExifParams(consider);
            return this;
        }

        /** bitmapConfig */
        public a_2 a(Bitmap.Config config) {
            bitmapConfig(config);
            return this;
        }

        /** displayer */
        public a_2 a(BitmapDisplayer displayer) {
            displayer(displayer);
            return this;
        }

        @Override
        public a_2 imageScaleType(ImageScaleType imageScaleType) {
            super.imageScaleType(imageScaleType);
            return this;
        }

        /** build */
        public DisplayImageOptions a() {
            return build();
        }
    }
}
