/*
 * Wraps one stored download row as a DownloadItem. The private constructor copies an entity's
 * columns and decodes its JSON columns into an XTask (transfer state) and an ExtraInfo (course
 * name, title, protection mode, chapter, video secret), and the static loaders build instances
 * this way from greenDAO queries. Getters read live progress from the task and descriptive fields
 * from ExtraInfo, falling back to zero, empty or null when either failed to decode. Changes stay
 * in memory until save() re-encodes both objects and upserts the row, and
 * DownloadItemBuilder.applyTo attaches a task and target path for a chosen file type.
 */
package com.netease.edu.study.db.model;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.text.TextUtils;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.DownloadItemEntity;
import com.netease.edu.study.db.greendao.GDDownloadItemDao;
import com.netease.edu.study.model.constant.ProtectedSolutionType;
import com.netease.edu.study.model.course.ConfidentialDataDto;
import com.netease.edu.study.model.course.DownloadItem;
import com.netease.edu.xdownload.task.XTask;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.FileUtils;
import com.netease.framework.util.IdParser;
import com.netease.framework.util.StorageUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 下载记录
 */
public class CourseDownloadItemImpl extends DownloadItemEntity implements DownloadItem, LegalModel{
    private static final String TAG = "CourseDownloadItemImpl";

    /**
     * Decoded from the GDEXTRA column; null when that column is absent or cannot be parsed, and
     * every ExtraInfo-based getter then returns its default.
     */
    private ExtraInfo extraInfo;
    /**
     * Decoded from the jsonForTask column; its mUri is kept equal to the url column through
     * setUrl.
     */
    private XTask task;
    private DownloadItemBuilder mBuilderData;

    @Override
    public Long getId() {
        return super.getId();
    }

    @Override
    public int getCourseTypeInt() {
        return IdParser.parseId(super.getCourseType());
    }

    @Override
    public long getResourseId() {
        // Course type 0 identifies its resource by lesson id, and every other type by unit id;
        // queryItem and save() use the same split.
        return getCourseTypeInt() == 0 ? getLessonIdLong() : getUnitIdLong();
    }

    public long getCourseIdLong() {
        return IdParser.parseId(super.getCourseId());
    }

    @Override
    public long getTermIdLong() {
        return IdParser.parseId(super.getTermId());
    }

    public long getChapterId() {
        return extraInfo == null ? 0 : extraInfo.chapterId;
    }

    public long getLessonIdLong() {
        return IdParser.parseId(super.getLessonId());
    }

    public long getUnitIdLong() {
        return IdParser.parseId(super.getUnitId());
    }

    public long getContentIdLong() {
        return IdParser.parseId(super.getContentId());
    }

    public long getCreatedTimeLong() {
        return IdParser.parseId(super.getCreatedTime());
    }

    public int getOrderInLesson() {
        return extraInfo == null ? 0 : extraInfo.orderInLesson;
    }

    public ConfidentialDataDto getVideoSecret() {
        return extraInfo == null ? null : extraInfo.videoSecret;
    }

    /**
     * Returns false and stores nothing when no ExtraInfo was decoded; the secret reaches the
     * database only on the next save().
     */
    public boolean setVideoSecret(ConfidentialDataDto videoSecret) {
        if (extraInfo == null) {
            return false;
        }else {
            extraInfo.videoSecret = videoSecret;
            return true;
        }
    }

    public String getCourseName() {
        return extraInfo == null ? "" : extraInfo.courseName;
    }

    public String getTitle() {
        return extraInfo == null ? "" : extraInfo.title;
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    public boolean isSame(DownloadItem other) {
        // Two items match when both have equal non-null database ids, or otherwise when course
        // type, resource id and file type all agree, so an unsaved item can still match its stored
        // row.
        if(  (other.getId() != null && getId() != null &&  other.getId().equals(getId()))
             || (other.getCourseTypeInt() == getCourseTypeInt()
                 && other.getResourseId() == getResourseId()
                 && other.getFileTypeInt() == getFileTypeInt())
             ) return true;
        return false;
    }

    public boolean isSame( int courseType, long resourseId, int fileType) {
        return  getCourseType() == courseType
                && getResourseId() == resourseId
                && getFileType() == fileType;
    }

    public boolean isSameCourse(int courseType, long courseId, long termId){
        // For course type 0 the term is ignored and any termId matches; other types also require
        // equal term ids.
        return getCourseTypeInt() == courseType
                && getCourseIdLong() == courseId
                && (courseType == 0 || termId == getTermIdLong()) ;
    }

    public boolean isSameIgnoreVideoRate( int courseType, long resourseId, int fileType) {
        // Only pdf versus video is told apart: stored file type 0 matches only 0, while any
        // nonzero stored type matches any nonzero argument, e.g. stored 2 with argument 1 gives
        // true.
        if(  getCourseTypeInt() == courseType
                && getResourseId() == resourseId ) {
            if(getFileType() == 0){
                return fileType == 0;
            }else{
                return fileType != 0;
            }
        }
        return false;
    }

    private String generateAbsoluteFilePath(){

        // 没有task时使用版本4的路径规则
        int taskVersion = task != null ? task.mTaskVersion : 4;
        // The directory comes from the dao manager for the item's sdcard column, or the default
        // storage path when that column is empty, plus the task version; the file name is appended
        // with no separator added here.
        return StudyDbManager.getInstance().getDaoManager().getDownloadDir(
                TextUtils.isEmpty(getSdcard()) ? StorageUtils.getStoragePath() : getSdcard(), taskVersion)
                + getFileName();
    }

    public String getAbsoluteFilePath() {
        String absoluteFilePath = "";
        // With no task the result is empty; a task's custom file name, which
        // DownloadItemBuilder.applyTo sets, wins over the path rebuilt from columns.
        if(task != null ) {
            if (!TextUtils.isEmpty(task.mCustomFileName))
                absoluteFilePath = task.mCustomFileName;
            else
                absoluteFilePath = generateAbsoluteFilePath();
        }
        return absoluteFilePath;
    }

    public boolean isFileExits(){
        // Any exception, for example from building the path, is logged and reported as a missing
        // file.
        try {
            return FileUtils.exists(getAbsoluteFilePath());
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
        return false;
    }

    public long getFileSizeLong() {
        return task != null ? task.mTotalBytes : 0;
    }

    public String getFileSizeString() {
        // An unknown or zero total size gives an empty string, while the downloaded size and speed
        // below fall back to literal zero strings.
        return task != null &&  task.mTotalBytes  > 0  ?
                 FileUtils.formatSize( task.mTotalBytes) : "";
    }

    public String getDownloadedSize() {
        return  task != null &&  task.mCurrentBytes  > 0  ?
                FileUtils.formatSize( task.mCurrentBytes) : "0.0B";
    }

    public String getSpeed() {
       return  task != null &&  task.mSpeedBytes  > 0  ?
                 (FileUtils.formatSize( task.mSpeedBytes) + "/S") : "0.0B/S";
    }

    public int getProgress() {
        return task != null ? task.getProgress() : 0;
    }



    public long getTaskId() {
        return task != null ? task.mId : 0;
    }


    public int getStatusInt() {
        Integer status = super.getStatus();
        // A null status column reads as 0, the same value reset() writes.
        return status == null ? 0 : status.intValue();
    }

    public void setStatus(int status) {
        super.setStatus(status);
    }

    public int getReason() {
        return task != null ? task.getReason() : 0;
    }

    @Override
    public void setUrl(String mUri) {
        // Keeps the task's URI equal to the url column so that save() writes matching values into
        // both columns.
        super.setUrl(mUri);
        if (task != null) {
            task.mUri = mUri;
        }
    }

    public boolean initTask(int fileType) {
        // Sets the chosen file type on the builder data, then lets applyTo rename the file and
        // attach the task; returns false when no builder data is held.
        if(null != mBuilderData){
            mBuilderData.fileType = fileType;
            return mBuilderData.applyTo(this);
        }
        return false;
    }


    private CourseDownloadItemImpl(){}
    private CourseDownloadItemImpl( DownloadItemEntity entity){
        // Columns are copied first; the setUrl call among them touches only the column because
        // task is still null at this point.
        setId(entity.getId());
        setCourseId(entity.getCourseId());
        setTermId(entity.getTermId());
        setLessonId(entity.getLessonId());
        setUnitId(entity.getUnitId());
        setContentId(entity.getContentId());
        setCreatedTime(entity.getCreatedTime());
        setUrl(entity.getUrl());
        setStatus(entity.getStatus());
        setCourseType(entity.getCourseType());
        setFileType(entity.getFileType());
        setFileName(entity.getFileName());
        setSdcard(entity.getSdcard());
        setJsonForTask(entity.getJsonForTask());
        setGDEXTRA(entity.getGDEXTRA());

        // Both decodes share one try, so a failure on the task JSON also leaves extraInfo null.
        try {
            JsonMapper mapper = new JsonMapper();
            task = mapper.fromJson(entity.getJsonForTask(), XTask.class);
            extraInfo = mapper.fromJson(entity.getGDEXTRA(),ExtraInfo.class);
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }

        //task解析后重新设置url, 使task.mUri与数据库中的url一致
        setUrl(entity.getUrl());
    }

    public boolean isPdf() {
        // File type 0 is a pdf and every positive type a video; a negative type is neither.
        return getFileType() == 0;
    }

    public boolean isVideo() {
        return getFileType() > 0;
    }

    @Override
    public int getFileTypeInt() {
        return super.getFileType();
    }

    public boolean isYkt() {
        return getCourseTypeInt() == 0;
    }

    public boolean isYoc() {
        return getCourseTypeInt() == 1;
    }

    public boolean isGeneral() {
        return getCourseTypeInt() == 2;
    }

    public boolean isVideoPublic() {
        // Missing extra info counts as public, as does any protection value of zero or below.
        return extraInfo == null
                || extraInfo.protectedSolution <= 0;
    }

    public boolean isVideoNeedCDNAuthentication() {
        return extraInfo != null
                && extraInfo.protectedSolution == ProtectedSolutionType.CDN_Auth;
    }

    public boolean isVideoFileEncrypted() {
        return extraInfo != null
                && extraInfo.protectedSolution == ProtectedSolutionType.FILE_Encrypt;
    }

    public synchronized boolean save() {
        // Encoding failures are only logged, so the column keeps its previous JSON.
        if(task != null){
            try{
                JsonMapper mapper = new JsonMapper();
                String json = mapper.toJson(task);
                setJsonForTask(json);
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
        if(extraInfo != null){
            try{
                JsonMapper mapper = new JsonMapper();
                String json = mapper.toJson(extraInfo);
                setGDEXTRA(json);
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }

        GDDownloadItemDao downloadItemDao = StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao();
        List<DownloadItemEntity> oldList = null;
        // The lookup keys follow getResourseId: type 0 rows match on course type, course and
        // lesson, other types also on term and unit.
        if (getCourseTypeInt() == 0) {
            oldList = downloadItemDao.queryBuilder().where(
                    GDDownloadItemDao.Properties.CourseType.eq(getCourseType()),
                    GDDownloadItemDao.Properties.CourseId.eq(getCourseId()),
                    GDDownloadItemDao.Properties.LessonId.eq(getLessonId())
            ).list();
        } else {
            oldList = downloadItemDao.queryBuilder().where(
                    GDDownloadItemDao.Properties.CourseType.eq(getCourseType()),
                    GDDownloadItemDao.Properties.CourseId.eq(getCourseId()),
                    GDDownloadItemDao.Properties.TermId.eq(getTermId()),
                    GDDownloadItemDao.Properties.LessonId.eq(getLessonId()),
                    GDDownloadItemDao.Properties.UnitId.eq(getUnitId())
            ).list();
        }
        // When no row matches on those keys but this item already has a positive id, the row with
        // that id is used instead.
        if ((oldList == null || oldList.isEmpty()) && getId() != null
                && getId() > 0 ) {
            oldList = downloadItemDao.queryBuilder()
                    .where(GDDownloadItemDao.Properties.Id.eq(getId())).list();
        }

        DownloadItemEntity last = (oldList == null || oldList.isEmpty()) ? null : oldList.get(0);
        // The first matching row's id is adopted so the update overwrites that row instead of
        // adding another; a locked database skips the update after logging, and save() still
        // returns true.
        if(last != null){
            setId(last.getId());
            try {
                downloadItemDao.update(this);
            }catch (SQLiteDatabaseLockedException e){
                Logger.error(TAG, e.getMessage());
            }
        }else {
            downloadItemDao.insert(this);
        }

        return true;
    }

    //加载课程的所有 下载记录
    public static List<DownloadItem> doLoadAll(int courseType, String courseId, long termId){
        List<DownloadItem> itemList = new ArrayList<>();
        List<DownloadItemEntity> entityList = StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao()
                .queryBuilder().where(GDDownloadItemDao.Properties.CourseId.eq(courseId),
                        GDDownloadItemDao.Properties.CourseType.eq(courseType)
                ).list();

        if(entityList != null && !entityList.isEmpty()){
            for (DownloadItemEntity item: entityList){
                itemList.add(new CourseDownloadItemImpl(item));
            }
        }
        // Type 1 rows are filtered by term in memory after all rows of the course are loaded;
        // other types ignore termId.
        if (courseType == 1) {
            List<DownloadItem> temList = new ArrayList<>();
            for (DownloadItem item : itemList) {
                if (item.getTermIdLong() == termId) {
                    temList.add(item);
                }
            }
            itemList = temList;
        }
        return itemList;
    }

    //删除下载记录
    public static void deleteItems( Collection<DownloadItem> datas){
        if(datas !=null && !datas.isEmpty()){
            GDDownloadItemDao downloadItemDao = StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao();
            // The array has one slot per element and the index advances for every element, so slot
            // i corresponds to the i-th element of the collection.
            DownloadItemEntity[] array = new DownloadItemEntity[datas.size()];
            int i = 0;
            for (DownloadItem item: datas){
                if(item instanceof DownloadItemEntity)
                    array[i] = ((DownloadItemEntity)item);
                i++;
            }
            // All rows in the array are removed in a single transaction.
            downloadItemDao.deleteInTx(array);
        }
    }

    //删除所有 下载记录
    public static void clear(){
        StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao().deleteAll();
    }

    //加载所有下载记录
    public static List<DownloadItem> doQueryAll(){
        List<DownloadItem> ret = new ArrayList<>();
        // Loads every download row with no filter or ordering.
        List<DownloadItemEntity> entitys = StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao().queryBuilder().list();
        if(entitys !=null && !entitys.isEmpty()){
            for (DownloadItemEntity item: entitys){
                ret.add(new CourseDownloadItemImpl(item));
            }
        }
        return ret;
    }

    //加载数据库中符合条件的记录
    public static DownloadItem queryItem(int courseTypeId, long courseId, long resourseId){
        GDDownloadItemDao downloadItemDao =StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao();
        List<DownloadItemEntity> ret = null;
        // As in getResourseId, the resource id is compared with the lesson id for type 0 and with
        // the unit id otherwise; only the first match is wrapped, or null is returned.
        if(courseTypeId == 0){
            ret = downloadItemDao.queryBuilder()
                    .where(GDDownloadItemDao.Properties.CourseId.eq(courseId)
                                    ,GDDownloadItemDao.Properties.CourseType.eq(courseTypeId)
                                    ,GDDownloadItemDao.Properties.LessonId.eq(resourseId)
                    ).list();
        }else{
            ret = downloadItemDao.queryBuilder()
                    .where(GDDownloadItemDao.Properties.CourseId.eq(courseId)
                            ,GDDownloadItemDao.Properties.CourseType.eq(courseTypeId)
                            ,GDDownloadItemDao.Properties.UnitId.eq(resourseId)
                    ).list();
        }
        if(ret != null && !ret.isEmpty()){
            return new CourseDownloadItemImpl(ret.get(0));
        }else {
            return null;
        }
    }

    //加载数据库中符合条件的记录
    public static DownloadItem queryItem( int courseTypeId, long courseId, long resourseId, int fileType){
        GDDownloadItemDao downloadItemDao =StudyDbManager.getInstance().getDaoManager().getSession().getDownloadItemDao();
        List<DownloadItemEntity> ret = null;
        // Same lookup as the three-argument overload, narrowed by file type.
        if(courseTypeId == 0){
            ret =downloadItemDao.queryBuilder()
                    .where(GDDownloadItemDao.Properties.CourseId.eq(courseId)
                            ,GDDownloadItemDao.Properties.CourseType.eq(courseTypeId)
                            ,GDDownloadItemDao.Properties.FileType.eq(fileType)
                            ,GDDownloadItemDao.Properties.LessonId.eq(resourseId)
                    ).list();
        }else{
            ret=downloadItemDao.queryBuilder()
                    .where(GDDownloadItemDao.Properties.CourseId.eq(courseId)
                            ,GDDownloadItemDao.Properties.CourseType.eq(courseTypeId)
                            ,GDDownloadItemDao.Properties.FileType.eq(fileType)
                            ,GDDownloadItemDao.Properties.UnitId.eq(resourseId)
                    ).list();
        }
        if(ret != null && !ret.isEmpty()){
            return new CourseDownloadItemImpl(ret.get(0));
        }else {
            return null;
        }
    }


    //不回写到数据库, 如有更新数据需要调用回写接口  save()
    public DownloadItem copyData(XTask task) {
        if(this.task != null){
            // The current task merges the incoming one through XTask.copyData and the result
            // replaces it; url and status are then taken from it, and with no task the argument is
            // ignored.
            this.task = this.task.copyData(task);
            setUrl(this.task.mUri);
            setStatus(this.task.getCustomStatus());
        }
        return this;
    }


    public XTask getTask() {
        return task;
    }

    public void reset(){
        // Clears progress, speed, custom status and the download task id so the transfer starts
        // again from zero, then writes the row at once through save().
        if(task != null){
            task.setCustomStatus(0);
            task.mCurrentBytes = 0;
            task.mSpeedBytes = 0;
            task.mId = 0;
        }
        setStatus(0);
        save();
    }

    @Override
    public boolean check(){
        // Valid when there is no task, when the task version is below 2, or when the task carries
        // a custom file name.
        return task == null || task.mTaskVersion < 2 || !TextUtils.isEmpty(task.mCustomFileName);
    }

    /**
     * Serialized as JSON into the GDEXTRA column by save(); field initializers give zero and
     * empty-string defaults for a freshly built instance.
     */
    private static class ExtraInfo implements LegalModel{
        public String courseName = "";
        public int protectedSolution = 0;
        public int orderInLesson = 0;
        public String title = "";
        public long chapterId = 0;
        public ConfidentialDataDto videoSecret;

        @Override
        public boolean check() {
            return true;
        }
    }

    public static class DownloadItemBuilder {

        public DownloadItemBuilder() {
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Shallow copy: the task and extraInfo references are shared with the source builder.
         */
        public DownloadItemBuilder copy(){
            DownloadItemBuilder item = new DownloadItemBuilder();
            item.task = task;
            item.fileType = fileType;
            item.fileName = fileName;
            item.extraInfo = extraInfo;
            item.courseType = courseType;
            item.resourceId = resourceId;
            item.lessonId = item.resourceId;
            item.termId = termId;
            item.courseId = courseId;
            item.contentId = contentId;
            item.title = title;
            item.createdTime = createdTime;
            item.status = status;
            return item;
        }

        boolean applyTo(CourseDownloadItemImpl item){
            item.setFileType(fileType);
            // Replaces the last character of the current file name with the file type, e.g. "a_1"
            // with file type 2 becomes "a_2"; an empty or null name throws here, uncaught.
            item.setFileName(item.getFileName().substring(0,item.getFileName().length()-1) + fileType);

            String newFileName = "";
            try {
                // The path uses the item's current task version, or 4 when the item has no task;
                // on failure false is returned, but the file type and name set above stay changed.
                newFileName = item.generateAbsoluteFilePath();
            }catch (Exception e){
                return false;
            }

            XTask temTask = XTask.newInstance();
            // The new XTask replaces the builder's task when it has a positive id or when the
            // builder has none; otherwise the builder's existing task is reused.
            if(temTask.mId > 0 || task == null)
                task = temTask;

            task.mTitle = title;
            task.mDescription = title;

            // The item now shares the builder's task object, and the custom file name makes
            // getAbsoluteFilePath return the path built above.
            item.task = task;
            item.task.mCustomFileName = newFileName;

            return true;
        }
        private long resourceId;
        private String title;
        private long courseId;
        private long termId;
        private long contentId;
        private int courseType;
        private long lessonId;
        private int fileType;
        private int status;
        private long createdTime;
        private XTask task;
        private ExtraInfo extraInfo;
        private String fileName;
    }
}
