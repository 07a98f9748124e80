/*
 * Builds the row list from the course stored on the device for the term and keeps the screen's
 * handler informed. The constructor registers this object as a CourseDownloadManager listener, so
 * every download change posts message 11, and release must be called to unregister it. Download
 * records are not cached here: getItem and getTermItems filter the manager's full list on each
 * call. loadTerm must set the term id before loadData, because both the lookup and the server
 * check use it.
 */
package com.netease.edu.ucmooc.coursedownload.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.edu.study.model.course.TermDownloadDeletableMobVo;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.coursedownload.activity.ActivityCourseDownload;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.xdownload.task.XTask;
import com.netease.framework.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The downloads of one term: its lessons with the units that have a file, each with its download
 * record. It answers the screen's handler with message 10 when the term is loaded and 11 whenever
 * a download changes.
 */
public class DownloadPresenter implements Runnable {

    /**
     * A lesson (unit null) or one of its units that can be downloaded.
     */
    public static class Row {
        public final MocLessonDto lesson;
        /**
         * Null marks a lesson header row. A unit row also carries its lesson, so a new download
         * record can be built from the row alone.
         */
        public final MocLessonUnitDto unit;

        Row(MocLessonDto lesson, MocLessonUnitDto unit) {
            this.lesson = lesson;
            this.unit = unit;
        }
    }

    private final ActivityCourseDownload activity;
    private final Handler handler;
    private final List<Row> rows = new ArrayList<Row>();
    /**
     * Zero until loadTerm is called.
     */
    private long termId;
    /**
     * Null when nothing is stored for the term. The rows then stay empty, the title is empty, and
     * unit clicks cannot happen.
     */
    private MocCourseDto course;

    public DownloadPresenter(ActivityCourseDownload activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // The manager keeps this listener until release and calls run on every change.
        CourseDownloadManager.getInstance().addListener(this);
    }

    public void loadTerm(long termId) {
        this.termId = termId;
    }

    /**
     * Reads the term as its course screen stored it, then asks the server whether the term's
     * downloads must be deleted.
     */
    public void loadData() {
        // Cleared first, so a second loadData call does not append a second copy of the rows.
        rows.clear();
        course = MocCourseDto.doLoad(0, termId);
        if (course != null && course.getCurrentTerm() != null) {
            for (MocChapterDto chapter : course.getCurrentTerm().getChapters()) {
                if (chapter.getLessons() == null) {
                    continue;
                }
                for (MocLessonDto lesson : chapter.getLessons()) {
                    addLesson(lesson);
                }
            }
        }
        // Sent whether or not a course was found, and before the server check starts.
        handler.sendEmptyMessage(10);
        // The server answers later through the callback, after the screen has already shown the
        // rows.
        checkDeletable();
    }

    private void addLesson(MocLessonDto lesson) {
        // This is the index of the header row, dropped if no unit qualifies. For example, with 4
        // rows already present the header goes in at index 4; if none of the lesson's units has a
        // download URL the size stays 5, and index 4 is removed.
        int header = rows.size();
        rows.add(new Row(lesson, null));
        if (lesson.getUnits() != null) {
            for (MocLessonUnitDto unit : lesson.getUnits()) {
                // Runs before the URL is read, so the check sees the URL as it is after this
                // update.
                unit.updateVideoRate();
                if (!TextUtils.isEmpty(unit.getDownloadUrl())) {
                    rows.add(new Row(lesson, unit));
                }
            }
        }
        if (rows.size() == header + 1) {
            rows.remove(header);
        }
    }

    public void release() {
        CourseDownloadManager.getInstance().removeListener(this);
    }

    @Override
    public void run() {
        // The manager may call this on any thread; the Handler delivers the message on its own
        // looper.
        handler.sendEmptyMessage(11);
    }

    public String getTitle() {
        return course == null ? "" : course.getName();
    }

    public List<Row> getRows() {
        // Returns the live list, not a copy. The adapter reads it directly, so it changes in place
        // whenever loadData runs.
        return rows;
    }

    /**
     * The download record of unit in this term, or null.
     */
    public CourseDownloadItem getItem(MocLessonUnitDto unit) {
        for (CourseDownloadItem item : getTermItems()) {
            // Ids are compared with equals, so two distinct id objects with the same value still
            // match.
            if (unit.getId().equals(item.getUnitId())) {
                return item;
            }
        }
        return null;
    }

    private List<CourseDownloadItem> getTermItems() {
        List<CourseDownloadItem> items = new ArrayList<CourseDownloadItem>();
        for (CourseDownloadItem item : CourseDownloadManager.getInstance().getDownloadList()) {
            if (item.getTermId() == termId) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A waiting or running unit pauses; any other that is not done yet starts or goes on; a done
     * one opens in the player on its file.
     */
    public void onUnitClick(Row row) {
        CourseDownloadItem item = getItem(row.unit);
        // A unit with no record is given status 0.
        int status = item == null ? 0 : item.getStatus();
        if (status == XTask.STATUS_PENDING || status == XTask.STATUS_RUNNING) {
            CourseDownloadManager.getInstance().pause(item);
        } else if (status != XTask.STATUS_SUCCESSFUL) {
            // A missing record is built from the course, its current term, and the row's lesson
            // and unit. download then saves it and adds it to the manager's list.
            CourseDownloadManager.getInstance().download(item != null ? item
                    : new CourseDownloadItem(course, course.getCurrentTerm(), row.lesson, row.unit));
        } else {
            try {
                // If opening the player fails, for example because getAbsoluteFilePath throws, the
                // error is logged and the tap does nothing else.
                ActivityPlayer.startWithLocalFile(activity, row.unit.getContentType(), item.getCourseId(), termId,
                        item.getLessonId(), item.getUnitId(), item.getContentId(), item.getAbsoluteFilePath());
            } catch (Exception e) {
                Logger.error("DownloadPresenter", e.getMessage());
            }
        }
    }

    public void delete(Collection<CourseDownloadItem> items) {
        CourseDownloadManager.getInstance().delete(items);
    }

    private void checkDeletable() {
        RequestManager.getInstance().doTermCheckDownloadDeletable(Collections.singletonList(termId), new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Any result that is not a List is ignored.
                if (!(result instanceof List)) {
                    return;
                }
                for (Object vo : (List<?>) result) {
                    if (((TermDownloadDeletableMobVo) vo).getTermId() == termId
                            && ((TermDownloadDeletableMobVo) vo).needDelete() && !getTermItems().isEmpty()) {
                        // The manager stops the tasks, removes the files and records, and notifies
                        // its listeners, so the screen redraws through message 11.
                        delete(getTermItems());
                        ToastUtil.show(R.string.course_download_expired);
                    }
                }
            }
        });
    }
}
