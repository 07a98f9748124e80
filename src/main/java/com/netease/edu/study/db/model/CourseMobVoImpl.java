/*
 * Caches a course description as a greenDAO row: scalar fields map to columns, while the
 * evaluation stats, consultation role relations and term list are stored as JSON text columns. The
 * private constructor decodes those columns, and doLoad is the only caller, so instances come from
 * the database; save() re-encodes them and upserts by id. Boxed column values are read through
 * getters that turn null into 0 or false, and mTermMobVo is held in memory only.
 */
package com.netease.edu.study.db.model;

import com.google.gson.reflect.TypeToken;
import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.CourseMobVoEntity;
import com.netease.edu.study.db.greendao.GDCourseMobVoDao;
import com.netease.edu.study.model.course.ConsulationRoleRelationMobVo;
import com.netease.edu.study.model.course.CourseMobVo;
import com.netease.edu.study.model.course.EvaluateStatMobVo;
import com.netease.edu.study.model.course.SubTermMobVo;
import com.netease.edu.study.model.course.TermIndexMobVoImpl;
import com.netease.edu.study.model.course.TermMobVo;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseMobVoImpl extends CourseMobVoEntity implements CourseMobVo, LegalModel {

    private static final String TAG = "CourseMobVoImpl";

    /**
     * Decoded from the term-list JSON column; null when that column is missing or cannot be
     * parsed.
     */
    private List<TermIndexMobVoImpl> allTermMobVos;
    private List<ConsulationRoleRelationMobVo> consulationRoleRelationMobVos;
    private EvaluateStatMobVo evalStatVo;
    /**
     * Not written to any column, so an instance reloaded through doLoad has it null.
     */
    private TermMobVo mTermMobVo;

    private CourseMobVoImpl(CourseMobVoEntity entity) {
        setId(entity.getId());
        setCurrentTermId(entity.getCurrentTermId());
        setIsOnlineService(entity.getIsOnlineService());
        setTermSupportMode(entity.getTermSupportMode());
        setCompositeType(entity.getCompositeType());
        setName(entity.getName());
        setShortIntroduction(entity.getShortIntroduction());
        setBigPhoto(entity.getBigPhoto());
        setVideoUrl(entity.getVideoUrl());
        setProvider(entity.getProvider());
        setProviderPhotoUrl(entity.getProviderPhotoUrl());
        // One try covers all three decodes, so a failure on an earlier one leaves the later fields
        // null.
        try {
            JsonMapper mapper = new JsonMapper();
            evalStatVo = mapper.fromJson(entity.getJsonForEvalStatVo(), EvaluateStatMobVo.class);
            consulationRoleRelationMobVos = mapper.fromJson(entity.getJsonForConsulationRoleRelationMobVos(), new TypeToken<List<ConsulationRoleRelationMobVo>>() {
            }.getType());
            allTermMobVos = mapper.fromJson(entity.getJsonForAllTermMobVos(), new TypeToken<List<TermIndexMobVoImpl>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    public boolean save() {
        JsonMapper mapper = new JsonMapper();
        // A null value is skipped rather than cleared, so the column keeps the JSON it held
        // before; encoding errors are only logged.
        if (evalStatVo != null) {
            try {
                String json = mapper.toJson(evalStatVo);
                setJsonForEvalStatVo(json);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        // An empty list is skipped like null, so emptying a list never clears its stored JSON.
        if (consulationRoleRelationMobVos != null && !consulationRoleRelationMobVos.isEmpty()) {
            try {
                String json = mapper.toJson(consulationRoleRelationMobVos);
                setJsonForConsulationRoleRelationMobVos(json);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        if (allTermMobVos != null && !allTermMobVos.isEmpty()) {
            try {
                String json = mapper.toJson(allTermMobVos);
                setJsonForAllTermMobVos(json);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        GDCourseMobVoDao courseMobVoDao = StudyDbManager.getInstance().getDaoManager().getSession().getCourseMobVoDao();
        // The row is found by id, with a null id looked up as 0; when found, its id is adopted and
        // the row updated, otherwise a row is inserted, and true is returned either way.
        List<CourseMobVoEntity> oldList = courseMobVoDao.queryBuilder().where(
                GDCourseMobVoDao.Properties.Id.eq(getIdLong()))
                .list();

        CourseMobVoEntity last = (oldList == null || oldList.isEmpty()) ? null : oldList.get(0);
        if (last != null) {
            setId(last.getId());
            courseMobVoDao.update(this);
        } else {
            courseMobVoDao.insert(this);
        }

        return true;
    }

    public static CourseMobVo doLoad(long id) {
        // At most one row is fetched; the result is null when no row has that id.
        List<CourseMobVoEntity> entitys = StudyDbManager.getInstance().getDaoManager().getSession().getCourseMobVoDao()
                .queryBuilder()
                .where(GDCourseMobVoDao.Properties.Id.eq(id)).limit(1)
                .list();
        if (entitys == null || entitys.isEmpty()) return null;
        CourseMobVoEntity entity = entitys.get(0);

        return new CourseMobVoImpl(entity);
    }

    public static void clear() {
        StudyDbManager.getInstance().getDaoManager().getSession().getCourseMobVoDao().deleteAll();
    }

    public long getIdLong() {
        // A null id reads as 0, the same value save() uses for its lookup.
        return super.getId() == null ? 0 : super.getId();
    }

    public long getCurrentTermIdLong() {
        return super.getCurrentTermId() == null ? 0 : super.getCurrentTermId();
    }

    public boolean isOnlineService() {
        return super.getIsOnlineService() == null ? false : super.getIsOnlineService();
    }
    public int getCompositeTypeInt() {
        return super.getCompositeType() == null ? 0 : super.getCompositeType();
    }

    public int getTermSupportModeInt() {
        return super.getTermSupportMode() == null ? 0 : super.getTermSupportMode();
    }

    public String getName() {
        return super.getName();
    }

    public String getShortIntroduction() {
        return super.getShortIntroduction();
    }

    public String getBigPhoto() {
        return super.getBigPhoto();
    }

    public String getVideoUrl() {
        return super.getVideoUrl();
    }

    public String getProviderPhotoUrl() {
        return super.getProviderPhotoUrl();
    }

    public String getProvider() {
        return super.getProvider();
    }

    public EvaluateStatMobVo getEvalStatVo() {
        return evalStatVo;
    }

    public List<ConsulationRoleRelationMobVo> getConsulationRoleRelationMobVos() {
        return consulationRoleRelationMobVos;
    }

    public ArrayList<SubTermMobVo> getAllTermMobVos() {
        // Returns a new list every time, empty when none was decoded, so callers can change it
        // without touching this object's list.
        if (allTermMobVos == null) {
            return new ArrayList<SubTermMobVo>();
        }
        return new ArrayList<SubTermMobVo>(allTermMobVos);
    }

    public TermMobVo getTermMobVo() {
        return mTermMobVo;
    }

    public void setTermMobVo(TermMobVo mTermMobVo) {
        this.mTermMobVo = mTermMobVo;
    }

    @Override
    public boolean check() {
        // Each part passes when absent; a present part must pass its own check or
        // CollectionUtils.isValid.
        return (evalStatVo == null || evalStatVo.check())
                && (consulationRoleRelationMobVos == null || CollectionUtils.isValid(consulationRoleRelationMobVos))
                && (allTermMobVos == null || CollectionUtils.isValid(allTermMobVos));
    }

}
