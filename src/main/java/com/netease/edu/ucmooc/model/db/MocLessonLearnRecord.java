/*
 * Stores per-unit learning records through greenDAO and finds the ones whose LAST_MODIFY exceeds
 * BASE_LINE, meaning they changed since the baseline. The static loaders copy the DAO rows into
 * this subclass through the copy constructor. save() looks up the row by unitId and updates it, or
 * inserts one when there is none. deleteRecords removes the rows of one term and clear removes all
 * rows. isDirty applies in Java the same lastModify > baseLine test that the raw SQL conditions
 * use.
 */
package com.netease.edu.ucmooc.model.db;

import de.greenrobot.dao.query.WhereCondition;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDMocLessonLearnRecord;
import com.netease.edu.ucmooc.db.greendao.GDMocLessonLearnRecordDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MocLessonLearnRecord extends GDMocLessonLearnRecord implements
        DBModel {

    public MocLessonLearnRecord() {
        super();
    }

    /**
     * Copies each column of a DAO row, so callers get an object that has save() and isDirty().
     */
    public MocLessonLearnRecord(final GDMocLessonLearnRecord gdML) {
        super();
        setId(gdML.getId());
        setBaseLine(gdML.getBaseLine());
        setTermId(gdML.getTermId());
        setUnitId(gdML.getUnitId());
        setFinishMark(gdML.getFinishMark());
        setLastModify(gdML.getLastModify());
        setLessonType(gdML.getLessonType());
        setProgress(gdML.getProgress());
        setStatus(gdML.getStatus());
    }

    /**
     * Returns the first row with this unitId, or null when there is none.
     */
    public static MocLessonLearnRecord load(long unitId) {
        MocLessonLearnRecord learnRecord = null;
        GDMocLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao();
        List<GDMocLessonLearnRecord> list = dao.queryBuilder()
                .where(GDMocLessonLearnRecordDao.Properties.unitId.eq(unitId))
                .limit(1).list();
        if (!list.isEmpty()) {
            learnRecord = new MocLessonLearnRecord(list.get(0));
        }
        return learnRecord;
    }

    public static List<MocLessonLearnRecord> loadRecords(long termId) {
        List<MocLessonLearnRecord> list = new ArrayList<MocLessonLearnRecord>();
        GDMocLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao();
        List<GDMocLessonLearnRecord> temp = dao
                .queryBuilder()
                .where(GDMocLessonLearnRecordDao.Properties.termId.eq(termId)).list();

        for (GDMocLessonLearnRecord gdML : temp) {
            list.add(new MocLessonLearnRecord(gdML));
        }
        return list;
    }

    /**
     * Copies the term's rows into an array and deletes them in one transaction; nothing happens
     * when the term has no rows.
     */
    public static void deleteRecords(long termId) {
        GDMocLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao();
        List<GDMocLessonLearnRecord> list = dao
                .queryBuilder()
                .where(GDMocLessonLearnRecordDao.Properties.termId.eq(termId)).list();

        if (list != null && !list.isEmpty()) {
            GDMocLessonLearnRecord[] array = new GDMocLessonLearnRecord[list.size()];
            Iterator<GDMocLessonLearnRecord> iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                array[i] = iterator.next();
                i++;
            }
            dao.deleteInTx(array);
        }
    }

    /**
     * load which record for unitId was modified but not reported
     */
    public static List<MocLessonLearnRecord> loadModified(long unitId) {
        List<MocLessonLearnRecord> list = new ArrayList<MocLessonLearnRecord>();
        GDMocLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao();

        // The raw SQL uses the column names as stored and is combined with the unitId condition by
        // AND.
        List<GDMocLessonLearnRecord> temp = dao
                .queryBuilder()
                .where(new WhereCondition.StringCondition("LAST_MODIFY > BASE_LINE"),
                        GDMocLessonLearnRecordDao.Properties.unitId.eq(unitId)).list();
        for (GDMocLessonLearnRecord gdML : temp) {
            list.add(new MocLessonLearnRecord(gdML));
        }
        return list;
    }

    /**
     * Keeps one dirty record per termId, the one with the largest lastModify; for equal times the
     * first row read wins. Example: rows for term 5 modified at 100 and 200 give the 200 row. The
     * LinkedHashMap returns terms in the order their first dirty row was read.
     */
    public static Collection<MocLessonLearnRecord> loadLastDirtyRecordForEachCourse() {
        Map<Long, MocLessonLearnRecord> map = new LinkedHashMap<Long, MocLessonLearnRecord>();
        GDMocLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao();
        List<GDMocLessonLearnRecord> dirtyList = dao.queryBuilder()
                .where(new WhereCondition.StringCondition("LAST_MODIFY > BASE_LINE")).list();

        for (GDMocLessonLearnRecord dirty : dirtyList) {
            MocLessonLearnRecord cur = map.get(dirty.getTermId());
            if (cur == null) {
                map.put(dirty.getTermId(), new MocLessonLearnRecord(dirty));
            } else if (dirty.getLastModify() > cur.getLastModify()) {
                map.put(dirty.getTermId(), new MocLessonLearnRecord(dirty));
            }
        }

        return map.values();
    }

    public boolean isDirty() {
        return getLastModify() > getBaseLine();
    }

    @Override
    public boolean check() {
        return true;
    }


    /**
     * Takes the id of the existing row with the same unitId, so update() overwrites that row
     * instead of inserting a second one.
     */
    @Override
    public synchronized void save() {
        GDMocLessonLearnRecordDao dao = UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao();
        List<GDMocLessonLearnRecord> list = dao
                .queryBuilder()
                .where(GDMocLessonLearnRecordDao.Properties.unitId.eq(getUnitId()))
                .limit(1).list();
        GDMocLessonLearnRecord learnRecord = list.isEmpty() ? null : list
                .get(0);
        if (learnRecord != null) {
            this.setId(learnRecord.getId());
            dao.update(this);
        } else {
            dao.insert(this);
        }
    }

    /**
     * Deletes every learning record row.
     */
    public static void clear() {
        UcmoocApplication.getInstance().daoSession.getMocLessonLearnRecordDao().deleteAll();
    }
}
