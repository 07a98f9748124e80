/*
 * Gathers the data a player screen needs and keeps the device's learning records. The screen calls
 * load first: it sets the ids, looks the unit up in the stored course, and falls back to a server
 * request. After that, loadUnitWithForum, loadUnit or loadVideo start further requests, and the
 * screen reads the answers through the getters once the matching handler message arrives. Every
 * request id goes through request, so release can remove every callback still pending. Each load
 * and progress update advances a record's last change time, and its base line moves up only after
 * a successful send.
 */
package com.netease.edu.ucmooc.player.presenter;

import com.android.volley.VolleyError;
import android.os.Handler;

import com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer;
import com.netease.edu.ucmooc.model.MocCoursePackage;
import com.netease.edu.ucmooc.model.db.LessonLearnRecord;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitLearnDto;
import com.netease.edu.ucmooc.model.forum.PostByUnitIdResultPackage;
import com.netease.edu.ucmooc.model.forum.PostNumberFromPlayerPackage;
import com.netease.edu.ucmooc.player.manager.PlayerManager;
import com.netease.edu.ucmooc.player.subtitle.SubtitleManager;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.network.NetworkMonitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The player's data: the unit being learned (from the course stored by the course screen, or
 * else from the server), its learn info, the unit's forum and discussion post, and the learning
 * records. Results reach the screen as messages on its handler.
 */
public class PlayerPresenter {
    /** Learn info of a video or document unit arrived; the content fragment reads it. */
    public static final int MSG_LEARN_INFO_LOADED = 17;
    /**
     * Sent when the learn info request fails; learnInfo keeps its earlier value, which is null if
     * nothing has arrived yet.
     */
    public static final int MSG_LEARN_INFO_FAILED = 18;
    private static final int MSG_DISCUSSION_LOADED = 29;
    private static final int MSG_FORUM_LOADED = 31;
    private static final int MSG_FORUM_FAILED = 32;
    /**
     * Sent once the unit lookup ends, from either the local path or the server path, whether or
     * not the unit was found; getContent can still return null.
     */
    private static final int MSG_COURSE_CHECKED = 33;

    private final Handler handler;
    /**
     * Neither simple-player constructor sets the course, term, lesson or unit ids, so they stay 0
     * until load runs.
     */
    private long courseId, termId, lessonId, unitId, contentId;
    private int contentType;
    private String videoUrl, hdVideoUrl;
    /**
     * Set only by the first constructor; when true, updateLearnProgress skips the live progress
     * request.
     */
    private boolean localFile;

    private MocCourseDto course;
    private MocLessonUnitDto unit;
    private MocLessonUnitLearnDto learnInfo;
    private PostNumberFromPlayerPackage forumInfo;
    private PostByUnitIdResultPackage discussion;
    /**
     * The ids of every request started here, so release can remove their callbacks.
     */
    private final List<Integer> requestIds = new ArrayList<Integer>();

    private final SubtitleManager subtitleManager = new SubtitleManager();
    private final PlayerManager playerManager = new PlayerManager();
    /**
     * Components and Controller are inner classes that expose only this presenter's own subtitle
     * and player managers.
     */
    private final Components components = new Components();
    private final Controller controller = new Controller();

    public class Components {
        public SubtitleManager getSubtitleManager() {
            return subtitleManager;
        }
    }

    public class Controller {
        public PlayerManager getPlayerManager() {
            return playerManager;
        }
    }

    public PlayerPresenter(ActivityPlayer activity, Handler handler, long courseId, long termId,
            long lessonId, long unitId, long contentId, int contentType) {
        this.handler = handler;
        this.courseId = courseId;
        this.termId = termId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.contentId = contentId;
        this.contentType = contentType;
        // Only the presence of the extra counts, not its value.
        this.localFile = activity.getIntent().hasExtra("local_file");
    }

    public PlayerPresenter(ActivitySimpleVideoPlayer activity, Handler handler, long contentId,
            int contentType) {
        this.handler = handler;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    /**
     * Stores only the two addresses, which getVideoUrl and getHdVideoUrl return.
     */
    public PlayerPresenter(ActivitySimpleVideoPlayer activity, Handler handler, String videoUrl,
            String hdVideoUrl) {
        this.handler = handler;
        this.videoUrl = videoUrl;
        this.hdVideoUrl = hdVideoUrl;
    }

    /**
     * Finds the unit in the stored course and keeps it as the course's last learned unit.
     */
    public void load(long courseId, long termId, long lessonId, long unitId) {
        this.courseId = courseId;
        this.termId = termId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        course = MocCourseDto.doLoad(courseId, termId);
        unit = MocCourseDto.getLessonUnitDto(course, lessonId, unitId);
        // A unit found locally gets its download rate refreshed before the screen is told.
        // Otherwise the course is fetched, and MSG_COURSE_CHECKED comes from that request's
        // callback instead.
        if (unit != null) {
            unit.updateVideoRate();
            handler.sendEmptyMessage(MSG_COURSE_CHECKED);
        } else {
            loadCourse();
        }
        // Runs whether or not the unit was found: the record's last change time is stamped and
        // saved on every open.
        MocLessonLearnRecord record = loadRecord();
        record.setLastModify(System.currentTimeMillis());
        record.save();
        // Runs right after the save, so the record just stamped is there when the dirty records
        // are read.
        syncLastLearnUnits();
    }

    /**
     * A course not stored on the device (a unit opened from the home tab) comes from the server.
     */
    private void loadCourse() {
        request(RequestManager.getInstance().doGetCourseDetail(true, courseId, termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // A null answer sets course to null; a non-null one is cast to MocCoursePackage.
                course = result == null ? null : ((MocCoursePackage) result).getMocCourseDto();
                unit = MocCourseDto.getLessonUnitDto(course, lessonId, unitId);
                handler.sendEmptyMessage(MSG_COURSE_CHECKED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                // Even on failure MSG_COURSE_CHECKED is sent, with course and unit unchanged, so
                // the screen learns the lookup has ended either way.
                handler.sendEmptyMessage(MSG_COURSE_CHECKED);
                return super.onFailed(error, processed);
            }
        }));
    }

    /**
     * Sends the last learned unit of every term not yet reported; sent ones become clean.
     */
    private void syncLastLearnUnits() {
        // The loaded records are copied into a new list, and that same list goes both to the
        // request and to markSent.
        final Collection<MocLessonLearnRecord> dirty = new ArrayList<MocLessonLearnRecord>(
                MocLessonLearnRecord.loadLastDirtyRecordForEachCourse());
        request(RequestManager.getInstance().doSyncLastLearnUnitsRequest(dirty, markSent(dirty)));
    }

    /**
     * Records that the server took become clean: their base line catches up with their last change.
     */
    private RequestCallback markSent(final Collection<MocLessonLearnRecord> records) {
        return new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                for (MocLessonLearnRecord record : records) {
                    record.setBaseLine(record.getLastModify());
                    record.save();
                }
            }
        };
    }

    /**
     * The forum entry's post count, and for videos and documents the unit's learn info.
     */
    public void loadUnitWithForum(long termId, long unitId) {
        request(RequestManager.getInstance().doGetForumPostFromPlayer(termId, unitId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                forumInfo = (PostNumberFromPlayerPackage) result;
                handler.sendEmptyMessage(MSG_FORUM_LOADED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(MSG_FORUM_FAILED);
                return super.onFailed(error, processed);
            }
        }));
        // The forum request always goes out; learn info is requested only for videos (3) and
        // documents (1).
        if (contentType == MocLessonUnitDto.CONTENT_TYPE_VIDEO
                || contentType == MocLessonUnitDto.CONTENT_TYPE_DOC) {
            loadLearnInfo();
        }
    }

    private void loadLearnInfo() {
        // The school id comes from the current course; with no course, or no school id, 0 is sent.
        long schoolId = course != null && course.getSchoolId() != null ? course.getSchoolId() : 0;
        loadLearnInfo(schoolId, termId, unitId, contentType);
    }

    /**
     * The video a simple player was given by id (a course's introduction video), found like a
     * unit's video through its learn info.
     */
    public void loadVideo() {
        // Passes zero school, term and unit ids with the video type; contentId still comes from
        // the field the constructor set.
        loadLearnInfo(0, 0, 0L, MocLessonUnitDto.CONTENT_TYPE_VIDEO);
    }

    private void loadLearnInfo(long schoolId, long termId, long unitId, int contentType) {
        // contentId always comes from the field, whichever overload called this.
        request(RequestManager.getInstance().doGetUnitLearnInfo(schoolId, termId, unitId, contentType,
                contentId, new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        // A null answer is cast without trouble, so learnInfo becomes null and
                        // MSG_LEARN_INFO_LOADED is still sent.
                        learnInfo = (MocLessonUnitLearnDto) result;
                        handler.sendEmptyMessage(MSG_LEARN_INFO_LOADED);
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean processed) {
                        handler.sendEmptyMessage(MSG_LEARN_INFO_FAILED);
                        return super.onFailed(error, processed);
                    }
                }));
    }

    /**
     * The post of a discussion unit.
     */
    public void loadUnit(long unitId) {
        // Only success is handled: on failure no message is sent and discussion keeps its earlier
        // value.
        request(RequestManager.getInstance().doGetPostByUnitId(unitId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                discussion = (PostByUnitIdResultPackage) result;
                handler.sendEmptyMessage(MSG_DISCUSSION_LOADED);
            }
        }));
    }

    /**
     * Stores the unit's and the lesson's progress and reports it; learnedTime is in seconds, -1
     * for content without a time.
     */
    public void updateLearnProgress(int learnedTime, int unitType) {
        // The unit record and the lesson record get the same type, progress and time stamp.
        MocLessonLearnRecord record = loadRecord();
        record.setLessonType(unitType);
        record.setProgress(learnedTime);
        record.setLastModify(System.currentTimeMillis());
        record.save();
        LessonLearnRecord lessonRecord = LessonLearnRecord.load(courseId, lessonId);
        if (lessonRecord == null) {
            lessonRecord = new LessonLearnRecord();
            lessonRecord.setCourseId(courseId);
            lessonRecord.setLessonId(lessonId);
            lessonRecord.setBaseLine(0L);
        }
        lessonRecord.setLessonType(unitType);
        lessonRecord.setProgress(learnedTime);
        lessonRecord.setLastModify(System.currentTimeMillis());
        lessonRecord.save();
        // For a local file no live progress request is made. Changed records go as offline
        // learning, and only when the network is up; otherwise nothing is sent now.
        if (localFile) {
            if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                sendOfflineLearn();
            }
            return;
        }
        // The fourth argument is true only for documents, and the success callback ignores the
        // result.
        request(RequestManager.getInstance().doUpdateLearnProgress(unitType, unitId, learnedTime,
                unitType == MocLessonUnitDto.CONTENT_TYPE_DOC, new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                    }
                }));
    }

    /**
     * Progress of a unit played from its downloaded file goes as offline learning: the unit's
     * records changed since they were last sent, which become clean once sent.
     */
    private void sendOfflineLearn() {
        // markSent gets this same list, so only these records have their base line raised.
        List<MocLessonLearnRecord> modified = MocLessonLearnRecord.loadModified(unitId);
        request(RequestManager.getInstance().doUpdateOfflineLearn(modified, markSent(modified)));
    }

    private MocLessonLearnRecord loadRecord() {
        MocLessonLearnRecord record = MocLessonLearnRecord.load(unitId);
        // A unit with no stored record gets a new one with base line and last change both 0; the
        // caller is the one that saves it.
        if (record == null) {
            record = new MocLessonLearnRecord();
            record.setTermId(termId);
            record.setUnitId(unitId);
            record.setLessonType(contentType);
            record.setBaseLine(0L);
            record.setLastModify(0L);
        }
        return record;
    }

    private void request(int requestId) {
        requestIds.add(requestId);
    }

    /**
     * Answers still on their way are dropped.
     */
    public void release() {
        // Removing a callback keeps a late answer from reaching this presenter. Clearing the ids
        // afterwards means a second release does not remove them again.
        for (int id : requestIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        requestIds.clear();
    }

    public void destroy() {
        // Does nothing beyond release.
        release();
    }

    /**
     * A course copied from another one is discussed in its source course.
     */
    public boolean canDiscuss() {
        // True when there is no course, or when fromCourseId is null or 0. For example, a course
        // with fromCourseId 12 gives false.
        return course == null || course.getFromCourseId() == null || course.getFromCourseId() == 0;
    }

    public String getCurrentTime() {
        // Builds a new formatter in the default locale on each call and gives 24-hour hours and
        // minutes, for example 09:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public MocLessonUnitDto getContent() {
        return unit;
    }

    public MocCourseDto getCourseInfo() {
        return course;
    }

    /**
     * Returns the same object as getCourseInfo.
     */
    public MocCourseDto getCourseDto() {
        return course;
    }

    public MocLessonUnitLearnDto getLearnInfo() {
        return learnInfo;
    }

    public PostNumberFromPlayerPackage getForumInfo() {
        return forumInfo;
    }

    public PostByUnitIdResultPackage getDiscussionContent() {
        return discussion;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getTermId() {
        return termId;
    }

    public long getContentId() {
        return contentId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getHdVideoUrl() {
        return hdVideoUrl;
    }

    public Components getComponents() {
        return components;
    }

    public Controller getPlayerController() {
        return controller;
    }
}
