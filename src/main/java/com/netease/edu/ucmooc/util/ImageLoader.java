package com.netease.edu.ucmooc.util;

import android.widget.ImageView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's image loading, on Universal Image Loader: one configuration made at start and default
 * display options with the placeholder art.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private DisplayImageOptions defaultOptions;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * @param cacheOnDisk whether loaded images are also kept on disk
     */
    public void init(boolean cacheOnDisk) {
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(UcmoocApplication.getInstance())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
    }

    public DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    public void displayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}
