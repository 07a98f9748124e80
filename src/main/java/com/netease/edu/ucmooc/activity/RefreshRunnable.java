package com.netease.edu.ucmooc.activity;

import android.os.StatFs;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.framework.util.FileUtils;

/**
 * Shows the downloads screen's new data: the list, and above it the size of the finished
 * downloads and the space left on the storage.
 */
class RefreshRunnable implements Runnable {
    private final ActivityDownload activity;

    RefreshRunnable(ActivityDownload activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        long done = 0;
        for (CourseDownloadItem item : CourseDownloadManager.getInstance().getDownloadedItems()) {
            done += item.getTask().mTotalBytes;
        }
        long free = new StatFs(AccountHelper.getStoragePath()).getAvailableBytes();
        activity.diskInfoView.setText(activity.getString(R.string.download_disk_info,
                FileUtils.formatSize(done), FileUtils.formatSize(free)));
    }
}
