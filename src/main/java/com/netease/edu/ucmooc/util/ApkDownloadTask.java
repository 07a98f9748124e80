/*
 * Runs an APK download as an AsyncTask. onPreExecute shows a toast with the title. doInBackground
 * streams the first URL argument to the path on a background thread. Back on the main thread,
 * onPostExecute opens the install screen for that file only if the copy succeeded. The Boolean
 * result carries success from the copy to the install step, and the path field is shared by the
 * copy, the cleanup and the install intent.
 */
package com.netease.edu.ucmooc.util;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.framework.log.Logger;
import com.netease.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK to the given path and then asks the system to install it.
 */
public class ApkDownloadTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = "ApkDownloadTask";

    private final UcmoocApplication application;
    private final String path;
    private final String title;

    public ApkDownloadTask(UcmoocApplication application, String path, String title) {
        this.application = application;
        this.path = path;
        this.title = title;
    }

    @Override
    protected void onPreExecute() {
        ToastUtil.show(title);
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200 returns false before the file is opened, so nothing is
            // written or deleted.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(path);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream. The finally
            // block closes both streams even when a read or write throws.
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            // Removes a partly written file, so a failed download leaves no broken APK at the
            // path.
            FileUtils.deleteFile(path);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            // The application context has no task of its own, so the new-task flag is needed to
            // start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
