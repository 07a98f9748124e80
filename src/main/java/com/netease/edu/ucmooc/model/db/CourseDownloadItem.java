/*
 * Wraps a stored download row together with an XTask that holds the live download state, and keeps
 * the two in step. An item is built either from course, term, lesson and unit data, or from a
 * stored row, in which case the task is restored from the row's JSON column. setUrl, setKey and
 * updateTaskUrl write the request address into both the task and the row. save serializes the task
 * back into JSON, then updates a matching row or inserts a new one. Static helpers query, load and
 * delete rows through the application's shared DAO session, and the progress, size and speed text
 * all come from the task's byte counters.
 */
package com.netease.edu.ucmooc.model.db;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.text.TextUtils;

import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDDownloadItem;
import com.netease.edu.ucmooc.db.greendao.GDDownloadItemDao;
import com.netease.edu.ucmooc.file.FilePathHelper;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.xdownload.task.XTask;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.FileUtils;
import com.netease.framework.util.StorageUtils;
import com.netease.framework.util.UrlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseDownloadItem extends GDDownloadItem implements DBModel {
    private final static String TAG = "CourseDownloadItem";

    /**
     * The download task. Most getters read it directly, so it must exist before setUrl or setKey
     * run; both constructors assign it before calling them.
     */
    public XTask info;

    /**
     * Builds a new item from course content. The task version is fixed here, and
     * generateAbsoluteFilePath later passes it to FilePathHelper to choose the folder. setFileType
     * must run before setUrl, because setUrl unboxes the file type to decide whether to append the
     * key.
     */
    public CourseDownloadItem(MocCourseDto course,
                              MocTermDto term,
                              MocLessonDto lesson,
                              MocLessonUnitDto unit
                                ) {
        super();

        info = XTask.newInstance();
        info.mTaskVersion = 3;

        setCourseId(course.getId());
        setTermId(term.getId());
        setLessonId(lesson.getId());
        setUnitId(unit.getId());
        setContentId(unit.getContentId());

        setLessonOrder(lesson.orderInCourse);
        setUnitOrder(unit.orderInLesson);

        setCourseName(course.getName());
        setTermName(term.getDuration());
        setLessonName(lesson.getName());
        setUnitName(unit.getName());

        setFileType(unit.getVideoRate());
        setUrl(unit.getDownloadUrl());

        // Records the storage root at creation so the file path can later be rebuilt under the
        // same root; an empty root falls back to the current sdcard path.
        setSdcardRoot(AccountHelper.getSdcardRoot());

        info.mTitle = unit.getName();

        setFileName(unit.getDownloadFileName());
    }

    /**
     * Rebuilds an item from a stored row. Plain columns are copied first; the key and URL are set
     * last because their setters write into info, which only exists after the JSON restore.
     */
    private CourseDownloadItem(GDDownloadItem item) {
        super();

        setCourseId(item.getCourseId());
        setTermId(item.getTermId());
        setLessonId(item.getLessonId());
        setUnitId(item.getUnitId());
        setContentId(item.getContentId());

        setLessonOrder(item.getLessonOrder());
        setUnitOrder(item.getUnitOrder());

        setCourseName(item.getCourseName());
        setTermName(item.getTermName());
        setLessonName(item.getLessonName());
        setUnitName(item.getUnitName());

        setId(item.getId());
        setStatus(item.getStatus());
        setFileType(item.getFileType());
        setFileName(item.getFileName());

        setSdcardRoot(item.getSdcardRoot());

        setGmtCreate(item.getGmtCreate());
        setGmtCompelete(item.getGmtCompelete());

        setJson_info(item.getJson_info());
        setGDEXTRA(item.getGDEXTRA());
        try {
            // The task is rebuilt from stored JSON before setKey and setUrl run, since both write
            // into info. A parse error is logged and a new task is used instead.
            info = new JsonMapper().fromJson(item.getJson_info(), XTask.class);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        if (info == null) {
            info = XTask.newInstance();
        }

        setKey(item.getKey());
        // Prefers the task's stored plain URL, since the row's URL column already holds the full
        // address with key and tag appended; rebuilding from that column would append the key a
        // second time.
        setUrl(TextUtils.isEmpty(info.mPureUrl) ? item.getUrl() : info.mPureUrl);
    }

    public String getTitle() {
        return info.mTitle;
    }

    /**
     * Compares by row id only; two items whose ids are both null count as the same.
     */
    public boolean isSame(CourseDownloadItem downloadItem) {
        return downloadItem.getId() == null ? getId() == null : downloadItem.getId().equals(getId());
    }

    /**
     * Requires the content id and the exact file type to match; throws if this item's content id
     * or file type is null.
     */
    public boolean isSame(String contentId, int vr) {
        return this.getContentId().equals(contentId) &&
                this.getFileType().intValue() == vr;
    }

    /**
     * A non-positive courseId never matches, whatever ids are stored.
     */
    public boolean isSameCourse(long courseId, long termId) {
        return (courseId > 0) &&
                (this.getCourseId().longValue() == courseId) &&
                (termId == this.getTermId().longValue());
    }

    public boolean isPdf() {
        return this.getFileType() == 0;
    }

    public boolean isVideo() {
        return this.getFileType() > 0;
    }

    /**
     * Two file types match when both are 0 or both are non-zero. For example, stored 2 with vr 1
     * returns true, while stored 0 with vr 1 returns false.
     */
    public boolean isSameIgnoreVideoRate(String contentId, int vr) {
        return this.getContentId().equals(contentId) &&
                (this.getFileType() == 0 ? vr == 0 : vr != 0); //相同视频的其他清晰度过滤掉
    }

    /**
     * Gets the folder for the recorded root, or for the device sdcard path when none was recorded,
     * and the task version. The file name is concatenated to that folder string with no separator
     * added.
     */
    private String generateAbsoluteFilePath() throws Exception {
        String subFolder;

        if (TextUtils.isEmpty(getSdcardRoot())) {
            subFolder = FilePathHelper.getFolderPath(StorageUtils.getSdcardPath(), info.mTaskVersion);
            return subFolder + getFileName();
        } else {
            subFolder = FilePathHelper.getFolderPath(getSdcardRoot(), info.mTaskVersion);
            return subFolder + getFileName();
        }
    }

    /**
     * A custom file name on the task takes priority and is returned as the whole path; otherwise
     * the path is derived. A null task yields an empty string.
     */
    public String getAbsoluteFilePath() throws Exception {
        String filePath;

        if (info == null) {
            filePath = "";
        } else if (!TextUtils.isEmpty(info.mCustomFileName)) {
            filePath = info.mCustomFileName;
        } else {
            filePath = generateAbsoluteFilePath();
        }
        return filePath;
    }

    /**
     * Any exception while resolving the path is logged and reported as a missing file.
     */
    public boolean isFileExits() {
        String path;
        boolean exits = false;

        try {
            path = getAbsoluteFilePath();
            exits = FileUtils.isFileExist(path);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        return exits;
    }

    /**
     * Returns an empty string until the task's total size is positive.
     */
    public String getFileSize() {
        String size = "";

        if (info.mTotalBytes > 0) {
            size = FileUtils.formatSize(info.mTotalBytes);
        }
        return size;
    }

    public String getDownloadedSize() {
        String size = "0.0B";

        if (info.mCurrentBytes > 0) {
            size = FileUtils.formatSize(info.mCurrentBytes);
        }
        return size;
    }

    public String getSpeed() {
        String speed = "0.0B/S";

        if (info.mSpeedBytes > 0) {
            speed = FileUtils.formatSize(info.mSpeedBytes) + "/S";
        }

        return speed;
    }

    public long getSpeedBytes() {
        long speed = 0L;

        if (info.mSpeedBytes > 0) {
            speed = info.mSpeedBytes;
        }

        return speed;
    }

    /**
     * Computes a percentage from the task's byte counters, clamped to 100. For example, 2500 of
     * 10000 bytes gives 25, and 12000 of 10000 gives 100. The result is 0 whenever either counter
     * is not positive.
     */
    public int getProgress() {
        int progress = 0;

        if (info.mTotalBytes > 0 && info.mCurrentBytes > 0) {
            if (info.mCurrentBytes >= info.mTotalBytes) {
                progress = 100;
            } else {
                progress = (int)(100.0f * info.mCurrentBytes / info.mTotalBytes);
            }
        }
        return progress;
    }

    public XTask getTask() {
        return info;
    }

    public long getTaskId() {
        return info.mId;
    }

    /**
     * Reads the task's status, not the row's status column.
     */
    public boolean canStartRunning() {
        int status = info.getStatus();

        return status == 16 ||
                status== 0 ||
                status== 4;
    }

    /**
     * Valid only once a task exists with a non-empty custom file name.
     */
    @Override
    public boolean check() {
        if (info == null || TextUtils.isEmpty(info.mCustomFileName)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null row status reads as 0, so callers can compare it without unboxing a null.
     */
    @Override
    public Integer getStatus() {
        Integer status = super.getStatus();

        if(status==null){
            return 0;
        }else{
            return status;
        }
    }

    /**
     * Stores the plain address on the task, then builds the request address. Non-zero file types
     * get a key query, and every type gets an Xtask parameter tagged course_term_unit. For
     * example, a plain url U with key k and ids 1, 2 and 3 becomes U?key=k with Xtask=1_2_3
     * appended. The row's URL column receives that full address, not the plain one.
     */
    @Override
    public void setUrl(String url) {
        info.mPureUrl = url;
        String tag = getCourseId() + "_" + getTermId() + "_" + getUnitId();
        if (getFileType().intValue() != 0) { // pdf无key，无需拼接到地址上
            info.mUri = updateUri(url + "?key=" + getKey(), tag);
        } else {
            info.mUri = updateUri(url, tag);
        }

        super.setUrl(info.mUri);
    }

    /**
     * Rebuilds the request address from the stored plain URL. Use this after the key changes,
     * since setUrl would need the plain address passed in again.
     */
    public void updateTaskUrl() {
        String tag = getCourseId() + "_" + getTermId() + "_" + getUnitId();
        if (getFileType().intValue() != 0) {
            info.mUri = updateUri(info.mPureUrl + "?key=" + getKey(), tag);
        } else {
            info.mUri = updateUri(info.mPureUrl, tag);
        }
        super.setUrl(info.mUri);
    }

    /**
     * Keeps the key on both the row and the task, but does not rebuild the address; updateTaskUrl
     * does that.
     */
    @Override
    public void setKey(String key) {
        super.setKey(key);

        info.mVideoKey = key;
    }

    /**
     * Serializes the task into the JSON column first, so the stored row carries the current
     * download state; on a serialization failure the error is logged and the previous JSON is
     * kept. The row is then looked up by its five content ids, or by its id if none match, and the
     * first hit decides between update and insert.
     */
    @Override
    public synchronized void save() {
        if (info != null) {
            try {
                setJson_info(new JsonMapper().toJson(info));
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        GDDownloadItemDao itemDao = UcmoocApplication.getInstance().daoSession.getGDDownloadItemDao();

        List<GDDownloadItem> items = itemDao.queryBuilder()
                .where(GDDownloadItemDao.Properties.courseId.eq(getCourseId()),
                        GDDownloadItemDao.Properties.termId.eq(getTermId()),
                        GDDownloadItemDao.Properties.lessonId.eq(getLessonId()),
                        GDDownloadItemDao.Properties.unitId.eq(getUnitId()),
                        GDDownloadItemDao.Properties.contentId.eq(getContentId())
                        )
                .list();
        if ((items == null || items.isEmpty()) && (getId() != null && getId() > 0)) {
            items = itemDao.queryBuilder()
                    .where(GDDownloadItemDao.Properties.id.eq(getId()))
                    .list();
        }
        GDDownloadItem item = (items == null || items.isEmpty()) ? null : items.get(0);
        if (item != null) {
            // The matched row's id is copied onto this item before update runs; with no match, insert runs
            // instead.
            setId(item.getId());
            try {
                itemDao.update(this);
            } catch (SQLiteDatabaseLockedException e) {
                Logger.error(TAG, e.getMessage());
            }
        } else {
            itemDao.insert(this);
        }
    }

    /**
     * Queries by course only, then filters by term in memory, so every row of the course is
     * converted, including its JSON parse, before filtering.
     */
    public static List<CourseDownloadItem> doLoadAll(String courseId, long termId) {
        List<CourseDownloadItem> items = new ArrayList<CourseDownloadItem>();
        GDDownloadItemDao itemDao = UcmoocApplication.getInstance().daoSession.getGDDownloadItemDao();
        List<GDDownloadItem> gdItems = itemDao.queryBuilder()
                .where(GDDownloadItemDao.Properties.courseId.eq(courseId))
                .list();
        if (gdItems != null && !gdItems.isEmpty()) {
            CourseDownloadItem item;
            for (GDDownloadItem gdItem : gdItems) {
                item = new CourseDownloadItem(gdItem);
                items.add(item);
            }
        }
        List<CourseDownloadItem> termItems = new ArrayList<CourseDownloadItem>();
        for (CourseDownloadItem item : items) {
            if (item.getTermId() == termId) {
                termItems.add(item);
            }
        }
        return termItems;
    }

    /**
     * Deletes the given items in one transaction; a null or empty collection does nothing.
     */
    public static void deleteItems(Collection<CourseDownloadItem> collection) {
        if (collection != null && !collection.isEmpty()) {
            GDDownloadItemDao dao = UcmoocApplication.getInstance().daoSession.getGDDownloadItemDao();
            GDDownloadItem[] items = new GDDownloadItem[collection.size()];
            int i = 0;
            for (CourseDownloadItem item : collection) {
                items[i++] = item;
            }
            dao.deleteInTx(items);
        }
    }

    /**
     * Removes every download row for all courses.
     */
    public static void clear() {
        UcmoocApplication.getInstance().daoSession.getGDDownloadItemDao().deleteAll();
    }

    public static List<CourseDownloadItem> doQueryAll() {
        List<CourseDownloadItem> items = new ArrayList<CourseDownloadItem>();
        GDDownloadItemDao itemDao = UcmoocApplication.getInstance().daoSession.getGDDownloadItemDao();
        List<GDDownloadItem> gdItems = itemDao.queryBuilder().list();
        if (gdItems != null && !gdItems.isEmpty()) {
            CourseDownloadItem item;
            for (GDDownloadItem gdItem : gdItems) {
                item = new CourseDownloadItem(gdItem);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns the first row matching the course, unit and file type, or null when there is none.
     */
    public static CourseDownloadItem queryItem(long courseId, long unitId, int fileType) {
        GDDownloadItemDao itemDao = UcmoocApplication.getInstance().daoSession.getGDDownloadItemDao();
        List<GDDownloadItem> gdItems = itemDao.queryBuilder()
                .where(GDDownloadItemDao.Properties.courseId.eq(courseId),
                        GDDownloadItemDao.Properties.fileType.eq(fileType),
                        GDDownloadItemDao.Properties.unitId.eq(unitId))
                .list();
        return (gdItems == null || gdItems.isEmpty()) ? null :
                new CourseDownloadItem(gdItems.get(0));
    }

    /**
     * Replaces the task with the merged copy, then mirrors the task's custom status into the row
     * status; nothing is saved.
     */
    public CourseDownloadItem copyData(XTask task) {
        this.info = this.info.copyData(task);

        setStatus(info.getCustomStatus());

        return this;
    }

    /**
     * Clears the progress, speed and task id, sets both statuses to 0, and then writes the row
     * immediately.
     */
    public void reset() {
        info.setCustomStatus(0);
        info.mCurrentBytes = 0;
        info.mSpeedBytes = 0;
        info.mId = 0;
        setStatus(0);
        save();
    }

    /**
     * A null address becomes an empty string rather than a tagged URL.
     */
    public String updateUri(String uri, String tag) {
        return (uri == null) ? "" : UrlUtils.appendParam(uri, "Xtask", tag);
    }
}
