/*
 * Stores time-on-content entries, each holding the course, term, lesson, unit and content of a
 * LessonUnitMobVo plus a start and end time. Callers build an entry with the public constructor
 * and persist it with save; loadAll rebuilds entries through the private copying constructor, and
 * clear wipes the table.
 */
package com.netease.edu.study.db.model;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDLearnTimeRecordDao;
import com.netease.edu.study.db.greendao.GDLearnTimeRecord;
import com.netease.edu.study.model.course.LearnTimeRecordMobVo;
import com.netease.edu.study.model.course.LessonUnitMobVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库实现学习时长类
 */
public class LearnTimeRecordMobVoImpl extends GDLearnTimeRecord implements LearnTimeRecordMobVo {

    /**
     * Takes all ids and the content type from lessonVo, with only the course id passed separately.
     * The row id stays unset, so getIdLong reports 0 until one is assigned.
     */
    public LearnTimeRecordMobVoImpl(long cid, LessonUnitMobVo lessonVo, long startTime, long endTime){
        setCourseId(cid);
        setTermId(lessonVo.getTermId());
        setLessonId(lessonVo.getLessonId());
        setUnitId(lessonVo.getId());
        setContentId(lessonVo.getContentId());
        setContentType(lessonVo.getContentType());
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * Copies every column, the id included, so save on the copy updates the same row.
     */
    private LearnTimeRecordMobVoImpl(GDLearnTimeRecord gdLearnTimeRecord){
        setId(gdLearnTimeRecord.getId());
        setCourseId(gdLearnTimeRecord.getCourseId());
        setTermId(gdLearnTimeRecord.getTermId());
        setLessonId(gdLearnTimeRecord.getLessonId());
        setUnitId(gdLearnTimeRecord.getUnitId());
        setContentId(gdLearnTimeRecord.getContentId());
        setContentType(gdLearnTimeRecord.getContentType());
        setStartTime(gdLearnTimeRecord.getStartTime());
        setEndTime(gdLearnTimeRecord.getEndTime());
    }

    @Override
    public long getIdLong() {
        // A null id is reported as 0 rather than thrown, which lets save query with it on an entry
        // that has never been stored.
        return null != super.getId() ? super.getId() : 0;
    }

    /**
     * Looks the row up by getIdLong, updates it if found and inserts otherwise. It always returns
     * true.
     */
    public boolean save() {
        GDLearnTimeRecordDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnTimeRecordDao();
        List<GDLearnTimeRecord> gdList = dao.queryBuilder().where(GDLearnTimeRecordDao.Properties.id.eq(getIdLong())).list();
        GDLearnTimeRecord gdTerm = (null != gdList && gdList.size() > 0) ? gdList.get(0) : null;
        if(null != gdTerm)
            dao.update(this);
        else
            dao.insert(this);
        return true;
    }

    public static List<LearnTimeRecordMobVo> loadAll() {
        // Returns null, not an empty list, when the table holds no rows, so callers must
        // null-check.
        List<GDLearnTimeRecord> gdList = StudyDbManager.getInstance().getDatabase()
                .getDaoSession().getGDLearnTimeRecordDao().queryBuilder().list();
        if (null != gdList && gdList.size() > 0) {
            List<LearnTimeRecordMobVo> list = new ArrayList<LearnTimeRecordMobVo>();
            for (GDLearnTimeRecord rec : gdList) {
                list.add(new LearnTimeRecordMobVoImpl(rec));
            }
            return list;
        }
        return null;
    }

    public static void clear() {
        StudyDbManager.getInstance().getDatabase().getDaoSession().getGDLearnTimeRecordDao().deleteAll();
    }
}
