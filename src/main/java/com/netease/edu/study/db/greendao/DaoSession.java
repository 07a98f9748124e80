/*
 * Builds every study DAO over one database when it is constructed. Each DAO gets a fresh DaoConfig
 * from DaoMaster.config and is registered under its entity class, so greenDAO's generic session
 * calls such as insert or load reach the right DAO. Eight DAOs are also kept in final fields with
 * typed getters, and the other seven exist only through that registration. Each DAO is handed this
 * session, and the fifteen registered DAOs are the same fifteen listed in DaoMaster.DAOS.
 */
package com.netease.edu.study.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * The study module's DAOs on one database, each with a DaoConfig read from its class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Fields and getters exist only for these eight DAOs; code that needs any of the others must
     * go through the session's class-keyed methods.
     */
    private final GDCourseMobVoDao courseMobVoDao;
    private final GDDownloadItemDao downloadItemDao;
    private final GDLearnRecordTermDao gDLearnRecordTermDao;
    private final GDLearnRecordUnitDao gDLearnRecordUnitDao;
    private final GDLearnTimeRecordDao gDLearnTimeRecordDao;
    private final GDMyCourseTermIndexMobVoDao gDMyCourseTermIndexMobVoDao;
    private final GDSubTermIndexMobVoDao gDSubTermIndexMobVoDao;
    private final GDTermMobVoDao termMobVoDao;

    public DaoSession(SQLiteDatabase db) {
        // The superclass keeps db and the entity-to-DAO map that registerDao fills.
        super(db);
        courseMobVoDao = new GDCourseMobVoDao(DaoMaster.config(db, GDCourseMobVoDao.class), this);
        // The registered class must be the entity type the DAO reads and writes, because
        // registerDao keys the session's lookup on it.
        registerDao(CourseMobVoEntity.class, courseMobVoDao);
        downloadItemDao = new GDDownloadItemDao(DaoMaster.config(db, GDDownloadItemDao.class), this);
        registerDao(DownloadItemEntity.class, downloadItemDao);
        gDLearnRecordTermDao = new GDLearnRecordTermDao(DaoMaster.config(db, GDLearnRecordTermDao.class), this);
        registerDao(GDLearnRecordTerm.class, gDLearnRecordTermDao);
        gDLearnRecordUnitDao = new GDLearnRecordUnitDao(DaoMaster.config(db, GDLearnRecordUnitDao.class), this);
        registerDao(GDLearnRecordUnit.class, gDLearnRecordUnitDao);
        gDLearnTimeRecordDao = new GDLearnTimeRecordDao(DaoMaster.config(db, GDLearnTimeRecordDao.class), this);
        registerDao(GDLearnTimeRecord.class, gDLearnTimeRecordDao);
        gDMyCourseTermIndexMobVoDao = new GDMyCourseTermIndexMobVoDao(DaoMaster.config(db, GDMyCourseTermIndexMobVoDao.class), this);
        registerDao(GDMyCourseTermIndexMobVo.class, gDMyCourseTermIndexMobVoDao);
        gDSubTermIndexMobVoDao = new GDSubTermIndexMobVoDao(DaoMaster.config(db, GDSubTermIndexMobVoDao.class), this);
        registerDao(GDSubTermIndexMobVo.class, gDSubTermIndexMobVoDao);
        termMobVoDao = new GDTermMobVoDao(DaoMaster.config(db, GDTermMobVoDao.class), this);
        registerDao(GDTermMobVo.class, termMobVoDao);
        // From here on the DAOs are built inline and kept only in the session's registry, with no
        // field or getter.
        registerDao(GDCourseDto.class, new GDCourseDtoDao(DaoMaster.config(db, GDCourseDtoDao.class), this));
        registerDao(GDMyCourse.class, new GDMyCourseDao(DaoMaster.config(db, GDMyCourseDao.class), this));
        registerDao(GDMyCoursePlansListData.class, new GDMyCoursePlansListDataDao(DaoMaster.config(db, GDMyCoursePlansListDataDao.class), this));
        registerDao(PdfEntrypt2.class, new GDPdfEntryptDao(DaoMaster.config(db, GDPdfEntryptDao.class), this));
        registerDao(GDYocCourseDto.class, new GDYocCourseDtoDao(DaoMaster.config(db, GDYocCourseDtoDao.class), this));
        registerDao(LessonLearnRecord2.class, new GDYocLessonLearnRecordDao(DaoMaster.config(db, GDYocLessonLearnRecordDao.class), this));
        registerDao(TermDto.class, new GDYocTermDtoDao(DaoMaster.config(db, GDYocTermDtoDao.class), this));
    }

    /**
     * Every call returns the same instance made in the constructor. StudyDbManager caches a single
     * session, so all callers share these DAOs.
     */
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
