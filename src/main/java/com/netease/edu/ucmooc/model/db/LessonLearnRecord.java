/*
 * Persists per-lesson learning progress for a course, keeping one row per course and lesson pair.
 * Stored rows are wrapped by copying each field into a new instance, and save looks up the pair to
 * choose between update and insert. A record counts as changed when its last-modify value exceeds
 * its baseline, and loadModified applies the same test in SQL so that only those records of a
 * course are returned.
 */
package com.netease.edu.ucmooc.model.db;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDLessonLearnRecordDao;
import com.netease.edu.ucmooc.db.greendao.LessonLearnRecord2;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class LessonLearnRecord extends LessonLearnRecord2 implements DBModel
{
    public LessonLearnRecord() {
        super();
    }

    /**
     * Copies every column of a stored row, including its id, so a later save updates that same
     * row.
     */
    public LessonLearnRecord(LessonLearnRecord2 record) {
        super();
        setId(record.getId());
        setBaseLine(record.getBaseLine());
        setCourseId(record.getCourseId());
        setFinishMark(record.getFinishMark());
        setLastModify(record.getLastModify());
        setLessonId(record.getLessonId());
        setLessonType(record.getLessonType());
        setProgress(record.getProgress());
        setStatus(record.getStatus());
    }

    /**
     * Always passes; no field is checked.
     */
    @Override
    public boolean check() {
        return true;
    }

    @Override
    public synchronized void save() {
        GDLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getGDLessonLearnRecordDao();
        // Looks up by course and lesson. Reusing the found id before update keeps a single row per
        // pair; with no match, insert adds a new one.
        List<LessonLearnRecord2> result = dao.queryBuilder()
                .where(GDLessonLearnRecordDao.Properties.courseId.eq(getCourseId()),
                        GDLessonLearnRecordDao.Properties.lessonId.eq(getLessonId()))
                .limit(1)
                .list();
        if (result.isEmpty()) {
            dao.insert(this);
        } else {
            setId(result.get(0).getId());
            dao.update(this);
        }
    }

    /**
     * Returns null when no row exists for the pair; limit(1) keeps only the first match.
     */
    public static LessonLearnRecord load(long courseId, long lessonId) {
        GDLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getGDLessonLearnRecordDao();
        List<LessonLearnRecord2> result = dao.queryBuilder()
                .where(GDLessonLearnRecordDao.Properties.courseId.eq(courseId),
                        GDLessonLearnRecordDao.Properties.lessonId.eq(lessonId))
                .limit(1)
                .list();
        return result.isEmpty() ? null : new LessonLearnRecord(result.get(0));
    }

    /**
     * Returns an empty list rather than null when the course has no records.
     */
    public static List<LessonLearnRecord> load(String courseId) {
        List<LessonLearnRecord> records = new ArrayList<LessonLearnRecord>();
        GDLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getGDLessonLearnRecordDao();
        List<LessonLearnRecord2> result = dao.queryBuilder()
                .where(GDLessonLearnRecordDao.Properties.courseId.eq(courseId))
                .list();
        if (!result.isEmpty()) {
            for (LessonLearnRecord2 record : result) {
                records.add(new LessonLearnRecord(record));
            }
        }
        return records;
    }

    /**
     * Loads the course's rows first, then deletes them together in one transaction; nothing
     * happens when there are none.
     */
    public static void deleteRecords(String courseId) {
        GDLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getGDLessonLearnRecordDao();
        List<LessonLearnRecord2> result = dao.queryBuilder()
                .where(GDLessonLearnRecordDao.Properties.courseId.eq(courseId))
                .list();
        if (result != null && !result.isEmpty()) {
            LessonLearnRecord2[] records = new LessonLearnRecord2[result.size()];
            int i = 0;
            for (LessonLearnRecord2 record : result) {
                records[i++] = record;
            }
            dao.deleteInTx(records);
        }
    }

    /**
     * Deletes every record for every course.
     */
    public static void clear() {
        UcmoocApplication.getInstance().daoSession.getGDLessonLearnRecordDao().deleteAll();
    }

    /**
     * The raw SQL condition compares two columns of the same row. For example, LAST_MODIFY 20 with
     * BASE_LINE 15 is returned, but equal values are not. These column names must match the
     * generated table.
     */
    public static List<LessonLearnRecord> loadModified(String courseId) {
        List<LessonLearnRecord> records = new ArrayList<LessonLearnRecord>();
        GDLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getGDLessonLearnRecordDao();
        List<LessonLearnRecord2> result = dao.queryBuilder()
                .where(new WhereCondition.StringCondition("LAST_MODIFY > BASE_LINE"),
                        GDLessonLearnRecordDao.Properties.courseId.eq(courseId))
                .list();
        if (!result.isEmpty()) {
            for (LessonLearnRecord2 record : result) {
                records.add(new LessonLearnRecord(record));
            }
        }
        return records;
    }

    /**
     * Applies the same rule as loadModified in memory: a record is dirty only when the last-modify
     * value is strictly greater than the baseline.
     */
    public boolean isDirty() {
        return getLastModify() > getBaseLine();
    }
}
