package com.netease.edu.study.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * The study module's DAOs on one database. Their constructors pass no config, so each is made
 * by the DAO adapter from its class.
 */
public class DaoSession extends AbstractDaoSession {

    private final GDCourseMobVoDao courseMobVoDao;
    private final GDDownloadItemDao downloadItemDao;
    private final GDLearnRecordTermDao gDLearnRecordTermDao;
    private final GDLearnRecordUnitDao gDLearnRecordUnitDao;
    private final GDLearnTimeRecordDao gDLearnTimeRecordDao;
    private final GDMyCourseTermIndexMobVoDao gDMyCourseTermIndexMobVoDao;
    private final GDSubTermIndexMobVoDao gDSubTermIndexMobVoDao;
    private final GDTermMobVoDao termMobVoDao;

    public DaoSession(SQLiteDatabase db) {
        super(db);
        courseMobVoDao = register(CourseMobVoEntity.class, GDCourseMobVoDao.class);
        downloadItemDao = register(DownloadItemEntity.class, GDDownloadItemDao.class);
        gDLearnRecordTermDao = register(GDLearnRecordTerm.class, GDLearnRecordTermDao.class);
        gDLearnRecordUnitDao = register(GDLearnRecordUnit.class, GDLearnRecordUnitDao.class);
        gDLearnTimeRecordDao = register(GDLearnTimeRecord.class, GDLearnTimeRecordDao.class);
        gDMyCourseTermIndexMobVoDao = register(GDMyCourseTermIndexMobVo.class, GDMyCourseTermIndexMobVoDao.class);
        gDSubTermIndexMobVoDao = register(GDSubTermIndexMobVo.class, GDSubTermIndexMobVoDao.class);
        termMobVoDao = register(GDTermMobVo.class, GDTermMobVoDao.class);
        register(GDCourseDto.class, GDCourseDtoDao.class);
        register(GDMyCourse.class, GDMyCourseDao.class);
        register(GDMyCoursePlansListData.class, GDMyCoursePlansListDataDao.class);
        register(PdfEntrypt2.class, GDPdfEntryptDao.class);
        register(GDYocCourseDto.class, GDYocCourseDtoDao.class);
        register(LessonLearnRecord2.class, GDYocLessonLearnRecordDao.class);
        register(TermDto.class, GDYocTermDtoDao.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <D> D register(Class entityClass, Class<D> daoClass) {
        D dao = a.a.a.a_2.create(daoClass, getDatabase());
        registerDao(entityClass, (AbstractDao) dao);
        return dao;
    }

    public GDCourseMobVoDao getCourseMobVoDao() {
        return courseMobVoDao;
    }

    public GDDownloadItemDao getDownloadItemDao() {
        return downloadItemDao;
    }

    public GDLearnRecordTermDao getGDLearnRecordTermDao() {
        return gDLearnRecordTermDao;
    }

    public GDLearnRecordUnitDao getGDLearnRecordUnitDao() {
        return gDLearnRecordUnitDao;
    }

    public GDLearnTimeRecordDao getGDLearnTimeRecordDao() {
        return gDLearnTimeRecordDao;
    }

    public GDMyCourseTermIndexMobVoDao getGDMyCourseTermIndexMobVoDao() {
        return gDMyCourseTermIndexMobVoDao;
    }

    public GDSubTermIndexMobVoDao getGDSubTermIndexMobVoDao() {
        return gDSubTermIndexMobVoDao;
    }

    public GDTermMobVoDao getTermMobVoDao() {
        return termMobVoDao;
    }
}
