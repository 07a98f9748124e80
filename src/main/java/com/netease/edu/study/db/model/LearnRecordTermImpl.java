/*
 * Wraps the greenDAO term-level learning-progress table as LearnRecord objects. The static loaders
 * query rows by term id, by referencing component term id, or all at once, and copy each row into
 * a new instance through the copying constructor. Callers change instances through the typed
 * setters and persist them with save, an upsert keyed on course id plus term id. Sync state comes
 * from comparing the synchronized timestamp with the last learn timestamp, both in
 * doLoadUnSynchronizedRecordTerms and in isSynchonizedWithServer. Every database call goes through
 * the StudyDbManager singleton's DAO session.
 */
package com.netease.edu.study.db.model;

import android.support.v4.util.LongSparseArray;
import android.util.Pair;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDLearnRecordTermDao;
import com.netease.edu.study.db.greendao.GDLearnRecordTerm;
import com.netease.edu.study.model.course.LearnRecord;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.IdParser;
import com.netease.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnRecordTermImpl extends GDLearnRecordTerm implements LearnRecord, LegalModel {

    /**
     * Used only by create; every column starts unset, including the id, so the first save inserts
     * a new row unless a row with the same course and term ids already exists.
     */
    private LearnRecordTermImpl() {
    }

    /**
     * Copies every column, the row id included, so the new object stands for the same database row
     * and a later save updates it rather than adding one.
     */
    private LearnRecordTermImpl(GDLearnRecordTerm gdLearnRecordTerm) {
        setId(gdLearnRecordTerm.getId());
        setCourseId(gdLearnRecordTerm.getCourseId());
        setTermId(gdLearnRecordTerm.getTermId());
        setHasLearnedLessonCount(gdLearnRecordTerm.getHasLearnedLessonCount());
        setLastLearnUnitId(gdLearnRecordTerm.getLastLearnUnitId());
        setLastLearnUnitName(gdLearnRecordTerm.getLastLearnUnitName());
        setLastLearnTimestamp(gdLearnRecordTerm.getLastLearnTimestamp());
        setRefComponentCourseId(gdLearnRecordTerm.getRefComponentCourseId());
        setRefComponentTermId(gdLearnRecordTerm.getRefComponentTermId());
        setSynchronizedTimestamp(gdLearnRecordTerm.getSynchronizedTimestamp());
        setGDEXTRA(gdLearnRecordTerm.getGDEXTRA());
    }

    /**
     * Returns the first row with this term id, or null when there is none. Because save keys on
     * course id as well, several rows may share a term id; only the first in query order is
     * returned.
     */
    public static LearnRecord load(long termId){
        List<GDLearnRecordTerm> gdLearnRecordTermList = StudyDbManager.getInstance().getDatabase()
            .getDaoSession().getGDLearnRecordTermDao().queryBuilder()
            .where(GDLearnRecordTermDao.Properties.TermId.eq(termId))
            .list();
        if(null != gdLearnRecordTermList && !gdLearnRecordTermList.isEmpty()){
            return new LearnRecordTermImpl(gdLearnRecordTermList.get(0));
        }
        return null;
    }

    /**
     * The record is not persisted; set course and term ids before save, since save matches
     * existing rows on exactly those two values.
     */
    public static LearnRecord create(){
        return new LearnRecordTermImpl();
    }

    /**
     * Collects every record whose RefComponentTermId equals refTermId, as set through
     * setRefComponentCidAndTid. Returns an empty list, never null, when nothing matches.
     */
    public static List<LearnRecord> loadSubTermLearnRecords(long refTermId){
        List<LearnRecord> learnRecordTermList = new ArrayList<LearnRecord>();
        List<GDLearnRecordTerm> gdList = StudyDbManager.getInstance().getDatabase().getDaoSession()
                .getGDLearnRecordTermDao().queryBuilder()
                .where(GDLearnRecordTermDao.Properties.RefComponentTermId.eq(refTermId))
                .list();
        if (null != gdList && !gdList.isEmpty()) {
            for (GDLearnRecordTerm gdTerm : gdList) {
                learnRecordTermList.add(new LearnRecordTermImpl(gdTerm));
            }
        }
        return learnRecordTermList;
    }

    /**
     * Keyed by term id, so when two rows share a term id the one later in load order overwrites
     * the earlier entry in the map.
     */
    public static LongSparseArray<LearnRecord> loadAll(){
        LongSparseArray<LearnRecord> learnRecordTermList = new LongSparseArray<LearnRecord>();
        List<GDLearnRecordTerm> gdList = StudyDbManager.getInstance().getDatabase().getDaoSession()
                .getGDLearnRecordTermDao().loadAll();
        if (null != gdList && !gdList.isEmpty()) {
            for (GDLearnRecordTerm gdTerm : gdList) {
                learnRecordTermList.put(gdTerm.getTermId(), new LearnRecordTermImpl(gdTerm));
            }
        }
        return learnRecordTermList;
    }

    /**
     * Loads the whole table and filters in memory. A row counts as unsynchronized only when its
     * synchronized timestamp is strictly below its last learn timestamp: sync 1000 with learn 1500
     * is included, while sync 1500 with learn 1500 is not.
     */
    public static List<LearnRecord> doLoadUnSynchronizedRecordTerms() {
        List<LearnRecord> learnRecordTermList = new ArrayList<LearnRecord>();
        List<GDLearnRecordTerm> gdList = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordTermDao().loadAll();
        if (null != gdList && !gdList.isEmpty()) {
            for (GDLearnRecordTerm gdTerm : gdList) {
                if(IdParser.toLong(gdTerm.getSynchronizedTimestamp()) < IdParser.toLong(gdTerm.getLastLearnTimestamp())){
                    learnRecordTermList.add(new LearnRecordTermImpl(gdTerm));
                }
            }
        }
        return learnRecordTermList;
    }

    /**
     * Upsert that always returns true. It looks for a row with the same course id and term id. If
     * one is found, the object takes over that row's id and updates it; otherwise it inserts and
     * keeps the generated id.
     */
    public boolean save(){
        GDLearnRecordTermDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordTermDao();
        List<GDLearnRecordTerm> gdExists = dao.queryBuilder()
            .where(
                GDLearnRecordTermDao.Properties.CourseId.eq(getCourseId()),
                GDLearnRecordTermDao.Properties.TermId.eq(getTermId())
            ).list();
        GDLearnRecordTerm gdExist = (null == gdExists || gdExists.isEmpty()) ? null : gdExists.get(0);
        if(null != gdExist){
            // Taking the stored id is what makes update hit the existing row; an object from
            // create has no id of its own.
            setId(gdExist.getId());
            dao.update(this);
        }else{
            long id = dao.insert(this);
            setId(id);
        }
        return true;
    }

    public static void clear(){
        StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordTermDao().deleteAll();
    }

    /**
     * Removes every row for this term id, whatever its course id, in a single transaction; nothing
     * happens when no row matches.
     */
    public static void delete(long termId){
        GDLearnRecordTermDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnRecordTermDao();
        List<GDLearnRecordTerm> gdList = dao.queryBuilder().where(GDLearnRecordTermDao.Properties.TermId.eq(termId)).list();
        if(null != gdList && !gdList.isEmpty()){
            dao.deleteInTx(gdList);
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

    public long getLastLearnUnitIdLong() {
        return IdParser.toLong(super.getLastLearnUnitId());
    }

    @Override
    public String getLastLearnUnitName() {
        return StringUtil.safeString(super.getLastLearnUnitName());
    }

    public int getLearnedLessonCount() {
        return IdParser.toInt(super.getHasLearnedLessonCount());
    }

    public long getTermLearnTimestamp() {
        return IdParser.toLong(super.getLastLearnTimestamp());
    }

    /**
     * Saves straight away, so the new sync time goes through the course-id plus term-id upsert in
     * save.
     */
    public void updateSynchronTime(long lastSyncTime) {
        setSynchronizedTimestamp(lastSyncTime);
        save();
    }

    /**
     * No last learn timestamp means there is nothing to upload, so the record counts as
     * synchronized. If a learn time exists but no sync time, it does not. Otherwise sync must be
     * at least learn: sync 2000 with learn 2000 gives true, and sync 1999 with learn 2000 gives
     * false.
     */
    public boolean isSynchonizedWithServer() {
        if(null == super.getLastLearnTimestamp()){
            return true;
        }
        if(null == super.getSynchronizedTimestamp()){
            return false;
        }
        // Both Long values are unboxed by the >= operator, so values are compared, not object
        // references.
        return super.getSynchronizedTimestamp() >= super.getLastLearnTimestamp();
    }

    public void setCourseId(long courseId) {
        super.setCourseId(courseId);
    }

    public void setTermId(long termId) {
        super.setTermId(termId);
    }

    public void setHasLearnedLessonCount(int hasLearnedLessonCount) {
        super.setHasLearnedLessonCount(hasLearnedLessonCount);
    }

    public void setLastLearnUnitId(long lastLearnUnitId) {
        super.setLastLearnUnitId(lastLearnUnitId);
    }

    public void setLastLearnTimestamp(long lastLearnTimestamp) {
        super.setLastLearnTimestamp(lastLearnTimestamp);
    }

    /**
     * The pair's first element becomes the referenced course id and its second the referenced term
     * id; loadSubTermLearnRecords later finds records by that term id.
     */
    public void setRefComponentCidAndTid(Pair<Long, Long> cidTidPair) {
        super.setRefComponentCourseId(cidTidPair.first);
        super.setRefComponentTermId(cidTidPair.second);
    }

    public void setSynchronizedTimestamp(long synchronizedTimestamp) {
        super.setSynchronizedTimestamp(synchronizedTimestamp);
    }

    @Override
    public boolean check() {
        // A record is valid only when both course id and term id are positive.
        return getCourseIdLong() > 0 && getTermIdLong() > 0;
    }

}
