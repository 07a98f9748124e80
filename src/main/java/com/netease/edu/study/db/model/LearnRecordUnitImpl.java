/*
 * Wraps the greenDAO unit-level learning-progress table as LearnRecordUnit objects, following the
 * same pattern as the term records. Static readers look rows up by unit id or term id and copy
 * each one into a new instance. The static writers save, saveUnitHasLearned, update and
 * updateSyncTimestamp each build or reload a record, change some fields and call the instance
 * save. That save upserts on the combined course, term, chapter, lesson and unit ids. A single
 * learnedElapse value is stored either as a PDF page index or as a video elapse, depending on the
 * resource type.
 */
package com.netease.edu.study.db.model;

import android.support.v4.util.LongSparseArray;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDLearnRecordUnitDao;
import com.netease.edu.study.db.greendao.GDLearnRecordUnit;
import com.netease.edu.study.model.constant.ProtectedSolutionType;
import com.netease.edu.study.model.course.LessonUnitMobVo;
import com.netease.edu.study.model.course.LearnRecordUnit;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.IdParser;
import com.netease.framework.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnRecordUnitImpl extends GDLearnRecordUnit implements LearnRecordUnit, LegalModel {

    private LearnRecordUnitImpl() {
    }

    /**
     * Copies every column, the row id included, so the result stands for the same row that was
     * read.
     */
    private LearnRecordUnitImpl(GDLearnRecordUnit gdLearnRecordUnit) {
        setId(gdLearnRecordUnit.getId());
        setCourseId(gdLearnRecordUnit.getCourseId());
        setTermId(gdLearnRecordUnit.getTermId());
        setChapterId(gdLearnRecordUnit.getChapterId());
        setLessonId(gdLearnRecordUnit.getLessonId());
        setUnitId(gdLearnRecordUnit.getUnitId());
        setResourceType(gdLearnRecordUnit.getResourceType());
        setVideoElapse(gdLearnRecordUnit.getVideoElapse());
        setPdfLearnedPageIndex(gdLearnRecordUnit.getPdfLearnedPageIndex());
        setLastLearnTimestamp(gdLearnRecordUnit.getLastLearnTimestamp());
        setSynchronizedTimestamp(gdLearnRecordUnit.getSynchronizedTimestamp());
        setViewStatus(gdLearnRecordUnit.getViewStatus());
        setGDEXTRA(gdLearnRecordUnit.getGDEXTRA());
    }

    /**
     * A non-positive unit id returns null without querying. Otherwise the result is the first row
     * with that unit id, or null when none exists.
     */
    public static LearnRecordUnit load(long unitId) {
        if (unitId > 0) {
            List<GDLearnRecordUnit> list = StudyDbManager.getInstance().getDatabase().getDaoSession()
                    .getGDLearnRecordUnitDao()
                    .queryBuilder()
                    .where(
                            GDLearnRecordUnitDao.Properties.UnitId.eq(unitId)
                    )
                    .list();
            if (null != list && !list.isEmpty()) {
                return new LearnRecordUnitImpl(list.get(0));
            }
        }
        return null;
    }

    /**
     * Map from unit id to record for every row of the term. It is empty when termId is not
     * positive or no rows match; a later row with a repeated unit id replaces the earlier one.
     */
    public static LongSparseArray<LearnRecordUnit> loadAllInTerm(long termId) {
        LongSparseArray<LearnRecordUnit> learnRecordUnitMap = new LongSparseArray<LearnRecordUnit>();
        if (termId > 0) {
            List<GDLearnRecordUnit> list = StudyDbManager.getInstance().getDatabase().getDaoSession()
                    .getGDLearnRecordUnitDao()
                    .queryBuilder()
                    .where(
                            GDLearnRecordUnitDao.Properties.TermId.eq(termId)
                    )
                    .list();
            if (null != list && !list.isEmpty()) {
                for (GDLearnRecordUnit gdUnit : list) {
                    learnRecordUnitMap.put(gdUnit.getUnitId(), new LearnRecordUnitImpl(gdUnit));
                }
            }
        }
        return learnRecordUnitMap;
    }

    /**
     * Builds a fresh record from lessonUnit rather than loading the stored row. save then matches
     * the stored row by the five ids and updates it, or inserts a new one. The written object
     * carries only the fields set here. The view status is always set to learned, and null
     * lessonUnit returns null without touching the database.
     */
    public static LearnRecordUnit save(long courseId, long currentTimeStamp, long learnedElapse, long lastSyncTimestamp, LessonUnitMobVo lessonUnit) {
        if (null != lessonUnit) {
            LearnRecordUnitImpl learnRecordUnit = new LearnRecordUnitImpl();
            learnRecordUnit.setCourseId(courseId);
            learnRecordUnit.setTermId(lessonUnit.getTermId());
            learnRecordUnit.setChapterId(lessonUnit.getChapterId());
            learnRecordUnit.setLessonId(lessonUnit.getLessonId());
            learnRecordUnit.setUnitId(lessonUnit.getId());
            learnRecordUnit.setResourceType(lessonUnit.getContentType());
            if (lessonUnit.isPdf()) {
                // learnedElapse is cast to int for PDFs, so for example 12 is stored as page index
                // 12. Video and record units keep the full long value, and other content types
                // store neither field.
                learnRecordUnit.setPdfLearnedPageIndex((int) learnedElapse);
            } else if (lessonUnit.isVideo() || lessonUnit.isRecord()) {
                learnRecordUnit.setVideoElapse(learnedElapse);
            }
            learnRecordUnit.setLastLearnTimestamp(currentTimeStamp);
            learnRecordUnit.setSynchronizedTimestamp(lastSyncTimestamp);
            learnRecordUnit.setViewStatus(ProtectedSolutionType.VIEW_STATUS_LEARNED);
            learnRecordUnit.save();
            return learnRecordUnit;
        }
        return null;
    }

    /**
     * Marks a unit as learned, returning null unless lessonUnitMobVo is non-null and courseId is
     * positive. When no row exists for the unit id, it creates one stamped with the current time
     * and no sync timestamp, so isSynchonizedWithServer reports it as not synchronized.
     */
    public static LearnRecordUnit saveUnitHasLearned(long courseId, LessonUnitMobVo lessonUnitMobVo) {
        if (null != lessonUnitMobVo && courseId > 0) {
            List<GDLearnRecordUnit> list = StudyDbManager.getInstance().getDatabase().getDaoSession()
                    .getGDLearnRecordUnitDao().queryBuilder()
                    .where(GDLearnRecordUnitDao.Properties.UnitId.eq(lessonUnitMobVo.getId()))
                    .list();
            LearnRecordUnitImpl learnRecordUnit;
            if (null == list || list.isEmpty()) {
                learnRecordUnit = new LearnRecordUnitImpl();
                learnRecordUnit.setCourseId(courseId);
                learnRecordUnit.setTermId(lessonUnitMobVo.getTermId());
                learnRecordUnit.setChapterId(lessonUnitMobVo.getChapterId());
                learnRecordUnit.setLessonId(lessonUnitMobVo.getLessonId());
                learnRecordUnit.setUnitId(lessonUnitMobVo.getId());
                learnRecordUnit.setResourceType(lessonUnitMobVo.getContentType());
                learnRecordUnit.setLastLearnTimestamp(TimeUtil.getCurrentTime());
                learnRecordUnit.setViewStatus(ProtectedSolutionType.VIEW_STATUS_LEARNED);
            } else {
                // An existing row keeps its progress and timestamps; only the view status changes.
                // save then matches on the loaded row's own ids, so the courseId argument is not
                // used on this path.
                learnRecordUnit = new LearnRecordUnitImpl(list.get(0));
                learnRecordUnit.setViewStatus(ProtectedSolutionType.VIEW_STATUS_LEARNED);
            }
            learnRecordUnit.save();
            return learnRecordUnit;
        }
        return null;
    }

    /**
     * Updates an existing row only, returning null when the unit id is not positive or no row
     * exists. The timestamp and resource type are always written. A negative learnedElapse leaves
     * progress as stored.
     */
    public static LearnRecordUnit update(long unitId, long currentTimeStamp, long learnedElapse, int resourceType) {
        if (unitId > 0) {
            List<GDLearnRecordUnit> list = StudyDbManager.getInstance().getDatabase().getDaoSession()
                    .getGDLearnRecordUnitDao().queryBuilder()
                    .where(GDLearnRecordUnitDao.Properties.UnitId.eq(unitId))
                    .list();
            if (null != list && !list.isEmpty()) {
                LearnRecordUnitImpl learnRecordUnit = new LearnRecordUnitImpl(list.get(0));
                learnRecordUnit.setLastLearnTimestamp(currentTimeStamp);
                if (learnedElapse >= 0) {
                    // resourceType 3 stores the value as the PDF page index, while 1 and 101 store
                    // it as video elapse; any other type stores neither.
                    if (resourceType == 3) {
                        learnRecordUnit.setPdfLearnedPageIndex((int) learnedElapse);
                    } else if (resourceType == 1 || resourceType == 101) {
                        learnRecordUnit.setVideoElapse(learnedElapse);
                    }
                }
                learnRecordUnit.setResourceType(resourceType);
                learnRecordUnit.save();
                return learnRecordUnit;
            }
        }
        return null;
    }

    /**
     * Records the server sync time for one unit. If the unit id is not positive or no row exists,
     * it silently does nothing.
     */
    public static void updateSyncTimestamp(long unitId, long syncTimestamp){
        if(unitId > 0){
            List<GDLearnRecordUnit> list = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordUnitDao()
                    .queryBuilder()
                    .where(GDLearnRecordUnitDao.Properties.UnitId.eq(unitId))
                    .list();
            if (null != list && !list.isEmpty()) {
                LearnRecordUnitImpl learnRecordUnit = new LearnRecordUnitImpl(list.get(0));
                learnRecordUnit.setSynchronizedTimestamp(syncTimestamp);
                learnRecordUnit.save();
            }
        }
    }

    /**
     * Returns null when termId is not positive, but an empty list when the term has no
     * unsynchronized rows, so callers must handle both. The filter is the same strict comparison:
     * sync 500 with learn 800 is included.
     */
    public static List<LearnRecordUnit> loadUnSynchronizedRecordUnits(long termId) {
        if (termId > 0) {
            List<LearnRecordUnit> unSynRecordUnits = new ArrayList<LearnRecordUnit>();
            List<GDLearnRecordUnit> list = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordUnitDao()
                    .queryBuilder()
                    .where(GDLearnRecordUnitDao.Properties.TermId.eq(termId))
                    .list();
            if (null != list && !list.isEmpty()) {
                for (GDLearnRecordUnit gdUnit : list) {
                    if(IdParser.toLong(gdUnit.getSynchronizedTimestamp()) < IdParser.toLong(gdUnit.getLastLearnTimestamp())){
                        unSynRecordUnits.add(new LearnRecordUnitImpl(gdUnit));
                    }
                }
            }
            return unSynRecordUnits;
        }
        return null;
    }

    /**
     * Upsert that always returns true; conditions passed together to where are combined with AND.
     * Taking the found row's id makes update overwrite that row, and otherwise the id generated by
     * insert is stored back on this object.
     */
    public boolean save() {
        GDLearnRecordUnitDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordUnitDao();
        List<GDLearnRecordUnit> gdUnits = dao.queryBuilder()
            .where(
                GDLearnRecordUnitDao.Properties.CourseId.eq(getCourseIdLong()),
                GDLearnRecordUnitDao.Properties.TermId.eq(getTermIdLong()),
                GDLearnRecordUnitDao.Properties.ChapterId.eq(getChapterIdLong()),
                GDLearnRecordUnitDao.Properties.LessonId.eq(getLessonIdLong()),
                GDLearnRecordUnitDao.Properties.UnitId.eq(getUnitIdLong())
            )
            .list();
        GDLearnRecordUnit gdExist = (null == gdUnits || gdUnits.isEmpty()) ? null : gdUnits.get(0);
        if (null != gdExist) {
            setId(gdExist.getId());
            dao.update(this);
        } else {
            long id = dao.insert(this);
            setId(id);
        }
        return true;
    }

    public static void clear() {
        StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordUnitDao().deleteAll();
    }
    
    /**
     * Deletes all unit rows of a term in one transaction and ignores non-positive term ids.
     */
    public static void delete(long termId){
        if(termId > 0){
            GDLearnRecordUnitDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordUnitDao();
            List<GDLearnRecordUnit> gdList = dao.queryBuilder()
                    .where( GDLearnRecordUnitDao.Properties.TermId.eq(termId))
                    .list();
            if(null != gdList && !gdList.isEmpty()){
                dao.deleteInTx(gdList);
            }
        }
    }

    public long getRecordId() {
        return IdParser.toLong(super.getId());
    }

    public long getCourseIdLong() {
        return IdParser.toLong(super.getCourseId());
    }

    public long getTermIdLong() {
        return IdParser.toLong(super.getTermId());
    }

    public long getChapterIdLong() {
        return IdParser.toLong(super.getChapterId());
    }

    public long getLessonIdLong() {
        return IdParser.toLong(super.getLessonId());
    }

    public long getUnitIdLong() {
        return IdParser.toLong(super.getUnitId());
    }

    public int getResourceTypeInteger() {
        return IdParser.toInt(super.getResourceType());
    }

    /**
     * Anything other than the unlearned constant counts as learned, not just the learned value
     * that the writers above set.
     */
    public boolean isLearned() {
        return IdParser.toInt(super.getViewStatus()) != ProtectedSolutionType.VIEW_STATUS_UNLEARNED;
    }

    public long getVideoElapseMilliseconds() {
        return IdParser.toLong(super.getVideoElapse());
    }

    public int getPdfLearnPageIndex() {
        return IdParser.toInt(super.getPdfLearnedPageIndex());
    }

    public long getUnitLearnTimestamp() {
        return IdParser.toLong(super.getLastLearnTimestamp());
    }

    /**
     * Same rule as for term records: a missing learn time counts as synchronized, a missing sync
     * time with a learn time does not, and otherwise sync must be at least learn.
     */
    public boolean isSynchonizedWithServer() {
        if(null == super.getLastLearnTimestamp()){
            return true;
        }
        if(null == super.getSynchronizedTimestamp()){
            return false;
        }
        return super.getSynchronizedTimestamp() >= super.getLastLearnTimestamp();
    }

    @Override
    public boolean check() {
        // Valid only when all five ids used as the save key are positive.
        return getCourseIdLong() > 0
                && getTermIdLong() > 0
                && getChapterIdLong() > 0
                && getLessonIdLong() > 0
                && getUnitIdLong() > 0;
    }

}
