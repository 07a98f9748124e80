/*
 * Wraps the Universal Image Loader singleton. init builds default display options, with
 * placeholder art while loading, for an empty URL and on failure, a memory cache always and a disk
 * cache as asked. It installs those options with a downloader that can send network fetches to
 * another server. displayImage and clearCache use the library singleton that init configures, and
 * getDefaultOptions returns null until init has run.
 */
package com.netease.edu.ucmooc.util;

import android.content.Context;
import android.widget.ImageView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's image loading, on Universal Image Loader: one configuration made at start and default
 * display options with the placeholder art. With the system property ucmooc.server set (the
 * course-server stand-in), images are fetched from it as the app's requests are (com.a.a.a.m).
 */
public class ImageLoader {
    private static ImageLoader instance;

    private DisplayImageOptions defaultOptions;

    /**
     * Synchronized so that two threads asking at first use cannot create two instances.
     */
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
        Context context = UcmoocApplication.getInstance();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        // The property is read on every fetch, so it can be set or cleared while
                        // the app runs.
                        String server = System.getProperty("ucmooc.server");
                        return super.getStreamFromNetwork(server == null || server.isEmpty() ? imageUri
                                : imageUri.replaceFirst("^https?://", server + "/"), extra);
                    }
                })
                .build();
        // Hands the configuration to the library's own singleton, which the display methods below
        // use; the library class is written out in full because it has the same name as this
        // class.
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
        // Only the memory cache is emptied; files cached on disk stay.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}
