/*
 * Keeps one value per course, lesson and unit in the local database. save writes the value to
 * every row with the same three keys, or inserts a new row when none exists. The two load methods
 * read the first match back as a new object. A null unit id is stored and queried as 0, since
 * getUnitId and setUnitId both map null to 0.
 */
package com.netease.edu.ucmooc.model.db;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDPdfEntrypt;
import com.netease.edu.ucmooc.db.greendao.GDPdfEntryptDao;

import java.security.InvalidParameterException;
import java.util.List;

public class PdfEntrypt extends GDPdfEntrypt implements DBModel{
    public static final String NO_ENTRYPT = "no_entrypt";

    public PdfEntrypt() {
    }

    private PdfEntrypt(GDPdfEntrypt gdData) {
        setId(gdData.getId());
        setCourseId(gdData.getCourseId());
        setLessonId(gdData.getLessonId());
        setUnitId(gdData.getUnitId());
        setValue(gdData.getValue());
    }

    @Override
    public boolean check(){
        return true;
    }

    @Override
    public synchronized void save() {
        // Matches on course, lesson and unit. When rows exist, all of them get the new value in
        // one transaction. A new row is written from a fresh copy, so this object itself does not
        // become the inserted entity.
        GDPdfEntryptDao dao = UcmoocApplication.getInstance().daoSession.getGDPdfEntryptDao();
        List<GDPdfEntrypt> gdList = dao
                .queryBuilder()
                .where(GDPdfEntryptDao.Properties.CourseId.eq(this.getCourseId())
                        , GDPdfEntryptDao.Properties.LessonId.eq(this.getLessonId())
                        , GDPdfEntryptDao.Properties.UnitId.eq(this.getUnitId())).list();
        if (gdList.isEmpty()){
            GDPdfEntrypt instance = new PdfEntrypt();
            instance.setCourseId(getCourseId());
            instance.setLessonId(getLessonId());
            instance.setUnitId(getUnitId());
            instance.setValue(getValue());
            dao.insert(instance);
        }else {
            for (GDPdfEntrypt instance : gdList){
                instance.setValue(getValue());
            }
            dao.updateInTx(gdList);
        }
    }

    /**
     * Ignores the unit and returns the first row for this course and lesson, whatever its unit, or
     * null.
     */
    public static PdfEntrypt load(long courseId, long lessonId) {
        GDPdfEntryptDao gdDao = UcmoocApplication.getInstance()
                .daoSession.getGDPdfEntryptDao();
        List<GDPdfEntrypt> gdList = gdDao
                .queryBuilder()
                .where(GDPdfEntryptDao.Properties.CourseId.eq(courseId)
                        , GDPdfEntryptDao.Properties.LessonId.eq(lessonId)).limit(1).list();
        if (gdList.isEmpty())
            return null;

        return new PdfEntrypt(gdList.get(0));
    }

    public static PdfEntrypt load(long courseId, long lessonId, long unitId) {
        // A unit id of 0 is refused with InvalidParameterException, because 0 is how a missing
        // unit is stored.
        if (unitId == 0)
        {
            throw new InvalidParameterException();
        }
        GDPdfEntryptDao gdDao = UcmoocApplication.getInstance()
                .daoSession.getGDPdfEntryptDao();
        List<GDPdfEntrypt> gdList = gdDao
                .queryBuilder()
                .where(GDPdfEntryptDao.Properties.CourseId.eq(courseId)
                        , GDPdfEntryptDao.Properties.LessonId.eq(lessonId)
                        , GDPdfEntryptDao.Properties.UnitId.eq(unitId)).limit(1).list();
        if (gdList.isEmpty())
            return null;

        return new PdfEntrypt(gdList.get(0));
    }

    @Override
    public Long getUnitId() {
        // Also writes the 0 back, so a null unit read from the database is 0 on the next save or
        // query.
        Long unitId = super.getUnitId();
        if (unitId == null)
        {
            unitId = new Long(0);
        }
        setUnitId(unitId);
        return unitId;
    }

    @Override
    public void setUnitId(Long unitId) {
        super.setUnitId(unitId == null?new Long(0):unitId);
    }

    public static void clear() {
        GDPdfEntryptDao gdDao = UcmoocApplication.getInstance().daoSession.getGDPdfEntryptDao();
        gdDao.deleteAll();
    }
}
