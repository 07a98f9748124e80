/*
 * Drives the course detail screen from the server's answers. startLoading fetches the course; a
 * joined course not forced onto its introduction goes on to a second fetch with learning content,
 * which saves the course and then asks for the term score, while any other course fetches the
 * introduction and the mark state. Enrolment runs as a chain of requests (agreement check,
 * optional agreement text and signing, join) that ends in the same learning-content fetch. Every
 * request id is kept for release, and the download listener must be added in onResume and removed
 * in onPause or release.
 */
package com.netease.edu.ucmooc.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.model.AgreementPackage;
import com.netease.edu.ucmooc.model.CourseIntroducePackage;
import com.netease.edu.ucmooc.model.HasSignAgreementPackage;
import com.netease.edu.ucmooc.model.MocCoursePackage;
import com.netease.edu.ucmooc.model.TermScoreInfoPackage;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.db.MocTermDto;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.share.dialog.ShareDialogBuilder;
import com.netease.edu.ucmooc.util.GDMyCourseData;
import com.netease.edu.ucmooc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The course screen's data: the course with its current term, and for a course not joined its
 * outline, whether it is marked and the enrolment (with the agreement the server may ask for);
 * for a joined course its chapters (stored for the player), the term score, the drop and the
 * units queued for download. Results reach the screen as messages on its handler.
 */
public class CourseDetailPresenter {
    /** The course arrived; the screen picks its page. */
    public static final int MSG_COURSE_LOADED = 61441;
    /** The user joined the course; the screen shows its chapters. */
    public static final int MSG_ENROLLED = 61442;
    public static final int MSG_LOAD_FAILED = 61443;
    public static final int MSG_ENROLL_FAILED = 61445;
    public static final int MSG_MARK_CHANGED = 61446;
    /** The server wants the agreement accepted before the enrolment. */
    public static final int MSG_AGREEMENT = 61447;
    public static final int MSG_TERM_SCORE = 61448;
    public static final int MSG_DOWNLOAD_COUNT = 61456;
    public static final int MSG_DOWNLOAD_REFRESH = 61460;

    /**
     * The agreement type sent with the check, the text fetch and the signing, all three for
     * enrolment.
     */
    private static final int AGREEMENT_TYPE_ENROLL = 1;

    private final ActivityCourseDetail activity;
    private final Handler handler;
    private final long courseId;
    /**
     * 0 means no term was given; the first course answer fills in its current term.
     */
    private long termId;
    private final boolean mustShowIntro;
    private final boolean firstTimeOpen;
    private String externalAppId;
    private String externalAppParamValue;

    private MocCourseDto course;
    private CourseIntroducePackage introduce;
    private boolean marked;
    private Double termScore;
    private String agreement;
    /**
     * -1 is below any real count, so the first onDownloadRefresh always reports the count, even 0.
     */
    private int downloadCount = -1;
    private final List<Integer> requestIds = new ArrayList<Integer>();
    /**
     * Runs on each change the download manager reports and only posts a message, so the work
     * happens in onDownloadRefresh on the handler's thread.
     */
    private final Runnable downloadListener = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_DOWNLOAD_REFRESH);
        }
    };

    public CourseDetailPresenter(ActivityCourseDetail activity, Handler handler, long courseId,
            long termId, boolean mustShowIntro, boolean firstTimeOpen) {
        this.activity = activity;
        this.handler = handler;
        this.courseId = courseId;
        this.termId = termId;
        this.mustShowIntro = mustShowIntro;
        this.firstTimeOpen = firstTimeOpen;
    }

    public void setExternalAppId(String externalAppId) {
        this.externalAppId = externalAppId;
    }

    public void setExternalAppParamValue(String externalAppParamValue) {
        this.externalAppParamValue = externalAppParamValue;
    }

    /**
     * Loads the course; a joined course shown with its chapters is asked for again with them.
     */
    public void startLoading() {
        // The first fetch asks without learning content (false); only a joined course makes the
        // second fetch with true.
        request(RequestManager.getInstance().doGetCourseDetail(false, courseId, termId, new CourseCallback() {
            @Override
            void onCourse(MocCourseDto result) {
                course = result;
                // Only the first answer sets the term; later reloads, such as after a drop, keep
                // the same term.
                if (termId == 0) {
                    termId = course.getCurrentTerm().getId();
                }
                // mustShowIntro keeps even a joined course on its introduction page.
                if (isInMyCourses() && !mustShowIntro) {
                    loadLearnContent(MSG_COURSE_LOADED);
                } else {
                    loadIntroduce();
                    loadMarked();
                    // The screen gets the course at once; the introduction and the mark state
                    // arrive later through refreshIntroContent and MSG_MARK_CHANGED.
                    handler.sendEmptyMessage(MSG_COURSE_LOADED);
                }
            }
        }));
    }

    private void loadLearnContent(final int message) {
        // Fetches with learning content; the answer replaces the course from the first fetch.
        request(RequestManager.getInstance().doGetCourseDetail(true, courseId, termId, new CourseCallback() {
            @Override
            void onCourse(MocCourseDto result) {
                course = result;
                MocTermDto term = course.getCurrentTerm();
                term.setCustomInfo();
                course.save();
                if (firstTimeOpen) {
                    // Recorded only when the screen was opened with firstTimeOpen, keyed as
                    // courseId-termId, e.g. 12-34.
                    GDMyCourseData.recordEvent("首次进入课程", courseId + "-" + termId);
                }
                // The message code comes from the caller: MSG_COURSE_LOADED after startLoading,
                // MSG_ENROLLED after joining; the term score is asked for only after that.
                handler.sendEmptyMessage(message);
                loadTermScore();
            }
        }));
    }

    private void loadIntroduce() {
        // A missing school id is sent as 0.
        long schoolId = course.getSchoolId() == null ? 0 : course.getSchoolId();
        request(RequestManager.getInstance().doGetCourseIntroduce(schoolId, (int) termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                introduce = (CourseIntroducePackage) result;
                activity.refreshIntroContent();
            }
        }));
    }

    private void loadMarked() {
        request(RequestManager.getInstance().doCheckCourseMarked(termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Anything but Boolean.TRUE, including null, counts as not marked.
                marked = Boolean.TRUE.equals(result);
                handler.sendEmptyMessage(MSG_MARK_CHANGED);
            }
        }));
    }

    private void loadTermScore() {
        request(RequestManager.getInstance().doGetTermScore(termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                termScore = ((TermScoreInfoPackage) result).getTotalScore();
                handler.sendEmptyMessage(MSG_TERM_SCORE);
            }
        }));
    }

    /**
     * Joins the course, once the agreement is signed; an unsigned one is fetched for the user to
     * accept first.
     */
    public void enroll() {
        request(RequestManager.getInstance().doGetHasSignAgreement(AGREEMENT_TYPE_ENROLL, new EnrollCallback() {
            @Override
            public void onSucceed(Object result) {
                // A signed agreement leads to the join at once; otherwise the text is fetched, and
                // the screen must call acceptAgreementAndEnroll after the user accepts.
                if (((HasSignAgreementPackage) result).hasSigned()) {
                    doEnroll();
                } else {
                    loadAgreement();
                }
            }
        }));
    }

    private void loadAgreement() {
        request(RequestManager.getInstance().doGetAgreementContent(AGREEMENT_TYPE_ENROLL, new EnrollCallback() {
            @Override
            public void onSucceed(Object result) {
                agreement = ((AgreementPackage) result).getContent();
                handler.sendEmptyMessage(MSG_AGREEMENT);
            }
        }));
    }

    /**
     * The user accepted the agreement: it is signed, then the course joined.
     */
    public void acceptAgreementAndEnroll() {
        // Signing leads straight to the join, without checking again.
        request(RequestManager.getInstance().doSignAgreement(AGREEMENT_TYPE_ENROLL, new EnrollCallback() {
            @Override
            public void onSucceed(Object result) {
                doEnroll();
            }
        }));
    }

    private void doEnroll() {
        // The tag is empty without an app id; otherwise it is appId_paramValue, e.g. x and y give
        // x_y, while x with no value gives x_.
        String entryEnrollTag = TextUtils.isEmpty(externalAppId) ? ""
                : externalAppId + "_" + (externalAppParamValue == null ? "" : externalAppParamValue);
        request(RequestManager.getInstance().doCourseEnrollCourse(courseId, entryEnrollTag, new EnrollCallback() {
            @Override
            public void onSucceed(Object result) {
                // Joining ends with the learning-content fetch, which stores the chapters and then
                // sends MSG_ENROLLED.
                loadLearnContent(MSG_ENROLLED);
            }
        }));
    }

    /**
     * Leaves the course; the course is then loaded again, not joined.
     */
    public void dropCourse() {
        long schoolId = course.getSchoolId() == null ? 0 : course.getSchoolId();
        request(RequestManager.getInstance().doGetDropCourse(schoolId, (int) termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                ToastUtil.show("已退出该课程", ToastUtil.TYPE_SUCCESS);
                // Reloading reruns the whole startLoading choice with the same term.
                startLoading();
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                ToastUtil.show(error.getMessage(), ToastUtil.TYPE_FAILURE);
                // true is passed for processed in place of the incoming value, since the toast has
                // already shown the message.
                return super.onFailed(error, true);
            }
        }));
    }

    public void toggleMark() {
        request(RequestManager.getInstance().doMarkedCourse(termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The state flips locally on success rather than being read back from the server.
                marked = !marked;
                handler.sendEmptyMessage(MSG_MARK_CHANGED);
            }
        }));
    }

    /**
     * Queues the unit's file; the screen hears of the new count of downloads.
     */
    public void download(MocLessonDto lesson, MocLessonUnitDto unit) {
        // Needs a loaded course; the item takes the course's current term.
        CourseDownloadManager.getInstance().download(
                new CourseDownloadItem(course, course.getCurrentTerm(), lesson, unit));
    }

    /**
     * Downloads of this term not yet finished.
     */
    public int getDownloadCount() {
        return unfinishedDownloads().size();
    }

    private List<CourseDownloadItem> unfinishedDownloads() {
        List<CourseDownloadItem> items = new ArrayList<CourseDownloadItem>();
        for (CourseDownloadItem item : CourseDownloadManager.getInstance().getDownloadTasks()) {
            // Narrows the manager's tasks to this course and term.
            if (item.isSameCourse(courseId, termId)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Tells the screen of a changed count of downloads and of their progress.
     */
    public void onDownloadRefresh() {
        // Nothing is reported before the course has arrived.
        if (course == null) {
            return;
        }
        List<CourseDownloadItem> items = unfinishedDownloads();
        // The count message goes out only when the count changes, e.g. 3 items after 2 sends it
        // once, and 3 again sends nothing.
        if (items.size() != downloadCount) {
            downloadCount = items.size();
            handler.sendEmptyMessage(MSG_DOWNLOAD_COUNT);
        }
        if (!items.isEmpty()) {
            long progress = 0;
            for (CourseDownloadItem item : items) {
                progress += item.getProgress();
            }
            // The progress shown is the integer mean of the items' progress, e.g. 30, 50 and 71
            // sum to 151 and give 50.
            activity.updateProgress(progress / items.size());
        }
    }

    /**
     * While the screen shows, each change of the downloads reaches it as MSG_DOWNLOAD_REFRESH.
     */
    public void onResume() {
        CourseDownloadManager.getInstance().addListener(downloadListener);
        // An immediate refresh brings the screen up to date with changes made while it was hidden.
        handler.sendEmptyMessage(MSG_DOWNLOAD_REFRESH);
    }

    public void onPause() {
        // Stops refreshes while the screen is hidden; release removes the listener too.
        CourseDownloadManager.getInstance().removeListener(downloadListener);
    }

    /**
     * @param shareType what is shared: 13 a course's introduction, 16 a joined course
     */
    public void share(Bitmap headerBitmap, int shareType) {
        // Sharing before the course has loaded does nothing.
        if (course == null) {
            return;
        }
        // The shared link is the introduction page address for courseId.
        new ShareDialogBuilder(course.getName(), course.getBigPhoto(), headerBitmap, courseId, shareType)
                .setUrl(RequestUrl.getCourseIntroMore(courseId))
                .setDescription(course.getDescription())
                .build().show(activity.getSupportFragmentManager(), "ActivityCourseDetail");
    }

    public MocCourseDto getCourse() {
        return course;
    }

    /**
     * Whether the user has joined the course's current term.
     */
    public boolean isInMyCourses() {
        // False until the course has loaded, or when it has no current term.
        return course != null && course.getCurrentTerm() != null && course.getCurrentTerm().getEnrolled();
    }

    public CourseIntroducePackage getIntroduce() {
        return introduce;
    }

    public boolean isMarked() {
        return marked;
    }

    public Double getTermScore() {
        return termScore;
    }

    public String getAgreement() {
        return agreement;
    }

    /**
     * Answers still on their way are dropped.
     */
    public void release() {
        for (int id : requestIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        requestIds.clear();
        CourseDownloadManager.getInstance().removeListener(downloadListener);
    }

    /**
     * Every request method returns an id, kept here so release can detach its callback.
     */
    private void request(int requestId) {
        requestIds.add(requestId);
    }

    /**
     * A course without its current term is no course the screen can show.
     */
    private abstract class CourseCallback extends RequestCallback {
        /**
         * Receives only a course that has a current term.
         */
        abstract void onCourse(MocCourseDto result);

        @Override
        public void onSucceed(Object result) {
            // A null result, or a package without a course, fails the same way as a network error.
            MocCourseDto dto = result == null ? null : ((MocCoursePackage) result).getMocCourseDto();
            if (dto == null || dto.getCurrentTerm() == null) {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
            } else {
                onCourse(dto);
            }
        }

        @Override
        public boolean onFailed(VolleyError error, boolean processed) {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
            return super.onFailed(error, processed);
        }
    }

    /**
     * A failed step of the enrolment shows the server's message and gives the button back.
     */
    private abstract class EnrollCallback extends RequestCallback {
        @Override
        public boolean onFailed(VolleyError error, boolean processed) {
            // An empty server message shows no toast, but MSG_ENROLL_FAILED is sent in any case.
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtil.show(error.getMessage(), ToastUtil.TYPE_FAILURE);
            }
            handler.sendEmptyMessage(MSG_ENROLL_FAILED);
            return super.onFailed(error, true);
        }
    }
}
