/*
 * Groups download records by term id, keeping the order in which each term first appears in the
 * input. For each group it works out once the label of its bulk action from its records' statuses.
 * The constructor does all the work and the groups are then read by position. A label does not
 * follow later status changes, so a new DownloadData has to be built to see them.
 */
package com.netease.edu.ucmooc.logic;

import android.content.Context;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.xdownload.task.XTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download records grouped by course term, in the order the terms' first records came.
 */
public class DownloadData {

    public static class DownloadGroupInfo {
        private final String title;
        private final List<CourseDownloadItem> items = new ArrayList<CourseDownloadItem>();
        private CharSequence actionText = "";

        DownloadGroupInfo(String title) {
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * What the group's action does: pause all while one waits or runs, else start all that
         * are not done; empty when every download is done.
         */
        public CharSequence getActionText() {
            return actionText;
        }

        public List<CourseDownloadItem> getItems() {
            return items;
        }

        /**
         * True as soon as one record is pending or running; an empty group is never running.
         */
        public boolean isRunning() {
            for (CourseDownloadItem item : items) {
                if (item.getStatus() == XTask.STATUS_PENDING || item.getStatus() == XTask.STATUS_RUNNING) {
                    return true;
                }
            }
            return false;
        }
    }

    private final List<DownloadGroupInfo> groups;

    public DownloadData(Context context, List<CourseDownloadItem> records) {
        // A LinkedHashMap keeps insertion order. For example, records for terms 7, 3, 7 give two
        // groups: term 7 first with two records, then term 3.
        Map<Long, DownloadGroupInfo> terms = new LinkedHashMap<Long, DownloadGroupInfo>();
        for (CourseDownloadItem item : records) {
            DownloadGroupInfo group = terms.get(item.getTermId());
            if (group == null) {
                // The title comes from the term's first record: the course name and the term name
                // joined by a space.
                group = new DownloadGroupInfo(item.getCourseName() + " " + item.getTermName());
                terms.put(item.getTermId(), group);
            }
            group.items.add(item);
        }
        groups = new ArrayList<DownloadGroupInfo>(terms.values());
        for (DownloadGroupInfo group : groups) {
            if (group.isRunning()) {
                group.actionText = context.getString(R.string.download_pause_all);
            } else {
                // Not running: any record that has not succeeded sets the start label. If every
                // record succeeded, the label stays empty.
                for (CourseDownloadItem item : group.items) {
                    if (item.getStatus() != XTask.STATUS_SUCCESSFUL) {
                        group.actionText = context.getString(R.string.download_start_all);
                    }
                }
            }
        }
    }

    public int getGroupCount() {
        return groups.size();
    }

    public DownloadGroupInfo getGroup(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < groups.size() ? groups.get(position) : null;
    }
}
