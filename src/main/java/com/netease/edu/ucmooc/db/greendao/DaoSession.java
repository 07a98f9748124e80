/*
 * Gives a single session its own DAO instances for the nine entities. For each entity the
 * constructor clones the master's shared DaoConfig, gives the clone an identity scope of the
 * requested type, builds the DAO on it, and registers the DAO under an entity class. That
 * registration lets the base session's generic insert, load and delete calls find the right DAO.
 * Because of the cloning, one session's identity cache stays apart from other sessions built from
 * the same master. The getters return the instances fixed at construction.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master's configs; each one holds this session's identity scope.
     */
    private final DaoConfig gDDownloadItemDaoConfig;
    private final DaoConfig gDLessonLearnRecordDaoConfig;
    private final DaoConfig gDMobMessageDtoDaoConfig;
    private final DaoConfig gDMocCourseDtoDaoConfig;
    private final DaoConfig gDMocLessonLearnRecordDaoConfig;
    private final DaoConfig gDMocTermDtoDaoConfig;
    private final DaoConfig gDMyCourseDataDaoConfig;
    private final DaoConfig gDPdfEntryptDaoConfig;
    private final DaoConfig gDAccountDataDaoConfig;

    private final GDDownloadItemDao gDDownloadItemDao;
    private final GDLessonLearnRecordDao gDLessonLearnRecordDao;
    private final GDMobMessageDtoDao gDMobMessageDtoDao;
    private final GDMocCourseDtoDao gDMocCourseDtoDao;
    private final GDMocLessonLearnRecordDao gDMocLessonLearnRecordDao;
    private final GDMocTermDtoDao gDMocTermDtoDao;
    private final GDMyCourseDataDao gDMyCourseDataDao;
    private final GDPdfEntryptDao gDPdfEntryptDao;
    private final GDAccountDataDao gDAccountDataDao;

    @SuppressWarnings("unchecked")
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO map that registerDao fills below.
        super(db);

        // get returns null for a DAO class the master never registered, and clone would then throw
        // a NullPointerException. All nine classes are registered in DaoMaster's constructor.
        gDDownloadItemDaoConfig = daoConfigMap.get(GDDownloadItemDao.class).clone();
        // With Session scope, two loads of the same key in this session return one object; with
        // None, no objects are cached.
        gDDownloadItemDaoConfig.initIdentityScope(type);
        gDDownloadItemDao = new GDDownloadItemDao(gDDownloadItemDaoConfig, this);
        // The map key is the entity class, so a GDDownloadItem passed to the session's generic
        // methods reaches this DAO.
        registerDao(GDDownloadItem.class, gDDownloadItemDao);

        gDLessonLearnRecordDaoConfig = daoConfigMap.get(GDLessonLearnRecordDao.class).clone();
        gDLessonLearnRecordDaoConfig.initIdentityScope(type);
        gDLessonLearnRecordDao = new GDLessonLearnRecordDao(gDLessonLearnRecordDaoConfig, this);
        // This DAO is registered under LessonLearnRecord2, so the session's generic methods send
        // objects of that class here. The cast makes the DAO's type fit registerDao.
        registerDao(LessonLearnRecord2.class, (AbstractDao<LessonLearnRecord2, ?>) gDLessonLearnRecordDao);

        gDMobMessageDtoDaoConfig = daoConfigMap.get(GDMobMessageDtoDao.class).clone();
        gDMobMessageDtoDaoConfig.initIdentityScope(type);
        gDMobMessageDtoDao = new GDMobMessageDtoDao(gDMobMessageDtoDaoConfig, this);
        // Registered under MobMessageDto2, so objects of that class are sent to this DAO.
        registerDao(MobMessageDto2.class, (AbstractDao<MobMessageDto2, ?>) gDMobMessageDtoDao);

        gDMocCourseDtoDaoConfig = daoConfigMap.get(GDMocCourseDtoDao.class).clone();
        gDMocCourseDtoDaoConfig.initIdentityScope(type);
        gDMocCourseDtoDao = new GDMocCourseDtoDao(gDMocCourseDtoDaoConfig, this);
        // Registered under MocCourseDto2, so objects of that class are sent to this DAO.
        registerDao(MocCourseDto2.class, (AbstractDao<MocCourseDto2, ?>) gDMocCourseDtoDao);

        gDMocLessonLearnRecordDaoConfig = daoConfigMap.get(GDMocLessonLearnRecordDao.class).clone();
        gDMocLessonLearnRecordDaoConfig.initIdentityScope(type);
        gDMocLessonLearnRecordDao = new GDMocLessonLearnRecordDao(gDMocLessonLearnRecordDaoConfig, this);
        registerDao(GDMocLessonLearnRecord.class, gDMocLessonLearnRecordDao);

        gDMocTermDtoDaoConfig = daoConfigMap.get(GDMocTermDtoDao.class).clone();
        gDMocTermDtoDaoConfig.initIdentityScope(type);
        gDMocTermDtoDao = new GDMocTermDtoDao(gDMocTermDtoDaoConfig, this);
        registerDao(GDMocTermDto.class, gDMocTermDtoDao);

        gDMyCourseDataDaoConfig = daoConfigMap.get(GDMyCourseDataDao.class).clone();
        gDMyCourseDataDaoConfig.initIdentityScope(type);
        gDMyCourseDataDao = new GDMyCourseDataDao(gDMyCourseDataDaoConfig, this);
        registerDao(GDMyCourseData.class, gDMyCourseDataDao);

        gDPdfEntryptDaoConfig = daoConfigMap.get(GDPdfEntryptDao.class).clone();
        gDPdfEntryptDaoConfig.initIdentityScope(type);
        gDPdfEntryptDao = new GDPdfEntryptDao(gDPdfEntryptDaoConfig, this);
        registerDao(GDPdfEntrypt.class, gDPdfEntryptDao);

        gDAccountDataDaoConfig = daoConfigMap.get(GDAccountDataDao.class).clone();
        gDAccountDataDaoConfig.initIdentityScope(type);
        gDAccountDataDao = new GDAccountDataDao(gDAccountDataDaoConfig, this);
        registerDao(GDAccountData.class, gDAccountDataDao);
    }

    public GDDownloadItemDao getGDDownloadItemDao() {
        return gDDownloadItemDao;
    }

    public GDLessonLearnRecordDao getGDLessonLearnRecordDao() {
        return gDLessonLearnRecordDao;
    }

    public GDMobMessageDtoDao getGDMobMessageDtoDao() {
        return gDMobMessageDtoDao;
    }

    /**
     * This getter and the next one leave out the GD prefix that the other getters use.
     */
    public GDMocCourseDtoDao getMocCourseDtoDao() {
        return gDMocCourseDtoDao;
    }

    public GDMocLessonLearnRecordDao getMocLessonLearnRecordDao() {
        return gDMocLessonLearnRecordDao;
    }

    public GDMocTermDtoDao getGDMocTermDtoDao() {
        return gDMocTermDtoDao;
    }

    public GDMyCourseDataDao getGDMyCourseDataDao() {
        return gDMyCourseDataDao;
    }

    public GDPdfEntryptDao getGDPdfEntryptDao() {
        return gDPdfEntryptDao;
    }

    public GDAccountDataDao getGDAccountDataDao() {
        return gDAccountDataDao;
    }
}
