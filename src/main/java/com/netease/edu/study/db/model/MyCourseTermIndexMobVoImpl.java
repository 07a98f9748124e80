/*
 * Wraps a greenDAO row of enrolled course terms as a SubTermMobVo. Each row carries three nested
 * objects (authorization, on-demand and schedule data), plus a score, a delete flag and an online
 * flag that have no columns of their own. The private constructor copies the row's columns, parses
 * the nested objects from their JSON columns, and reads the extra fields from the GDEXTRA JSON.
 * save() runs the reverse, serialising them back into those columns before updating or inserting
 * by id. Static loaders and deletes reach the table through the DAO obtained from StudyDbManager,
 * and the derived getters choose between on-demand and schedule data by termType, onlineFlag and
 * the offline-term config.
 */
package com.netease.edu.study.db.model;

import android.text.TextUtils;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDMyCourseTermIndexMobVo;
import com.netease.edu.study.db.greendao.GDMyCourseTermIndexMobVoDao;
import com.netease.edu.study.model.constant.CourseAuthorizationStatus;
import com.netease.edu.study.model.course.CourseAuthorizationMobVo;
import com.netease.edu.study.model.course.SubTermMobVo;
import com.netease.edu.study.model.course.TermDetailDocMobVo;
import com.netease.edu.study.model.course.TermOnDemandMobVo;
import com.netease.edu.study.model.course.TermScheduleMobVo;
import com.netease.edu.study.util.config.OfflineTermConfig;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.IdParser;
import com.netease.framework.util.TextFormatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Implements LegalModel so check() can reject rows whose JSON produced neither usable on-demand
 * nor usable schedule data.
 */
public class MyCourseTermIndexMobVoImpl extends GDMyCourseTermIndexMobVo implements SubTermMobVo,
        LegalModel {

    /**
     * Null unless the constructor parsed them from their JSON columns; save() writes back only the
     * ones that are non-null, so a null field leaves its column unchanged.
     */
    private CourseAuthorizationMobVo courseAuthorizationMobVo;
    private TermOnDemandMobVo termOnDemandMobVo;
    private TermScheduleMobVo termScheduleMobVo;

    /**
     * Held only in memory and inside the GDEXTRA JSON; -1 is the score a row keeps when GDEXTRA is
     * absent.
     */
    private double termScore = -1;
    private boolean isDelete;
    private int onlineFlag;

    /**
     * Serialises each non-null nested object into its column and packs the extra fields into
     * GDEXTRA, then writes this row. A failed serialisation is only logged, so the row is still
     * written with that column's previous content, and the method returns true once the write
     * completes.
     */
    public boolean save() {
        JsonMapper jsonMapper = new JsonMapper();
        if (termScheduleMobVo != null) {
            try {
                String json = jsonMapper.toJson(termScheduleMobVo);
                setJsonForTermScheduleMobVo(json);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (termOnDemandMobVo != null) {
            try {
                String json = jsonMapper.toJson(termOnDemandMobVo);
                setJsonForTermOnDemandMobVo(json);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (courseAuthorizationMobVo != null) {
            try {
                String json = jsonMapper.toJson(courseAuthorizationMobVo);
                setJsonForCourseAuthorizationMobVo(json);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        // A fresh ExtraInfo is built on each save, so GDEXTRA is rewritten from the current score,
        // delete flag and online flag rather than merged with what was stored.
        ExtraInfo info = new ExtraInfo();
        info.termScore = termScore;
        info.isDelete = isDelete;
        info.onlineFlag = onlineFlag;
        try {
            String json = jsonMapper.toJson(info);
            setGDEXTRA(json);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        GDMyCourseTermIndexMobVoDao dao = StudyDbManager.getInstance().getDbHelper().getDaoSession()
                .getGDMyCourseTermIndexMobVoDao();
        // Looks the id up to choose between update and insert. A null id reads as 0 through
        // getIdLong, so a row without an id is inserted unless a row with id 0 already exists.
        List<GDMyCourseTermIndexMobVo> vo = dao.queryBuilder().where(
                GDMyCourseTermIndexMobVoDao.Properties.Id.eq(Long.valueOf(getIdLong())))
                .list();
        // update an existing row, otherwise insert a new one
        if ((vo == null || vo.isEmpty() ? null : vo.get(0)) != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return true;
    }

    /**
     * Deletes, in one transaction, only the items that are GDMyCourseTermIndexMobVo rows; other
     * SubTermMobVo kinds are skipped, and null or empty input touches nothing.
     */
    public static void deleteItems(Collection<SubTermMobVo> items) {
        if (items != null && items.size() > 0) {
            GDMyCourseTermIndexMobVoDao dao = StudyDbManager.getInstance().getDbHelper().getDaoSession()
                    .getGDMyCourseTermIndexMobVoDao();
            GDMyCourseTermIndexMobVo[] itemMobVos = new GDMyCourseTermIndexMobVo[items.size()];
            int i = 0;
            for (SubTermMobVo itemMobVo : items) {
                if (itemMobVo instanceof GDMyCourseTermIndexMobVo) {
                    GDMyCourseTermIndexMobVo indexMobVo = (GDMyCourseTermIndexMobVo) itemMobVo;
                    itemMobVos[i] = indexMobVo;
                    i++;
                }
            }
            // Trims the array to the i slots actually filled, so no null entries reach deleteInTx;
            // for example, 5 items of which 3 match gives a 3-element array.
            dao.deleteInTx(Arrays.copyOf(itemMobVos, i));
        }
    }

    /**
     * Returns every stored term whose IsEnroll is true, each wrapped by the private constructor so
     * its JSON is parsed. The result is an empty list, not null, when the query yields null.
     */
    public static List<SubTermMobVo> doLoadTerms() {
        List<GDMyCourseTermIndexMobVo> rests = StudyDbManager
                .getInstance()
                .getDbHelper()
                .getDaoSession()
                .getGDMyCourseTermIndexMobVoDao()
                .queryBuilder()
                .where(GDMyCourseTermIndexMobVoDao.Properties.IsEnroll.eq(Boolean
                        .valueOf(true))).list();
        List<SubTermMobVo> vos = null;
        if (rests != null) {
            vos = new ArrayList<SubTermMobVo>();
            for (GDMyCourseTermIndexMobVo vo : rests) {
                vos.add(new MyCourseTermIndexMobVoImpl(vo));
            }
        } else {
            vos = new ArrayList<SubTermMobVo>();
        }
        return vos;
    }

    /**
     * Reads at most one row with the given id and returns it wrapped, or null when none matches.
     */
    public static SubTermMobVo doLoad(long termId) {
        List<GDMyCourseTermIndexMobVo> rests = StudyDbManager
                .getInstance()
                .getDbHelper()
                .getDaoSession()
                .getGDMyCourseTermIndexMobVoDao()
                .queryBuilder()
                .where(GDMyCourseTermIndexMobVoDao.Properties.Id.eq(Long.valueOf(termId)))
                .limit(1).list();
        SubTermMobVo vo = null;
        if (!(rests == null || rests.isEmpty())) {
            vo = new MyCourseTermIndexMobVoImpl(rests.get(0));
        }
        return vo;
    }

    /**
     * Removes all rows of this table; in-memory instances are not affected.
     */
    public static void clear() {
        StudyDbManager.getInstance().getDbHelper().getDaoSession().getGDMyCourseTermIndexMobVoDao().deleteAll();
    }

    /**
     * Maps a null id to 0, and save() relies on that value for its existence check.
     */
    @SuppressWarnings("deprecation")
    public long getIdLong() {
        return super.getId() != null ? super.getId() : 0;
    }

    public boolean isTermOndemandType() {
        return super.getTermType() != null && super.getTermType() == 0;
    }

    /**
     * Requires termType 3 and parsed schedule data. When the offline-term config is enabled it
     * also excludes the offline case; for example, termType 3 with onlineFlag 2 counts as online
     * only while the config is off.
     */
    public boolean isTermScheduleOnlineType() {
        return OfflineTermConfig.isOfflineTermEnabled() ? (isTermScheduleOfflineType() ? false : getTermTypeInt() == 3
                && termScheduleMobVo != null) : getTermTypeInt() == 3 && termScheduleMobVo != null;
    }

    /**
     * onlineFlag comes only from GDEXTRA, so a row without that column reads onlineFlag 0 and is
     * not offline.
     */
    public boolean isTermScheduleOfflineType() {
        return termScheduleMobVo != null && onlineFlag == 2;
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getName() {
        return super.getName() != null ? super.getName() : "";
    }

    public boolean isEnrolled() {
        return super.getIsEnroll() != null ? super.getIsEnroll() : false;
    }

    public int getPositionInt() {
        return super.getPosition() != null ? super.getPosition() : 0;
    }

    public int getTermTypeInt() {
        return super.getTermType() != null ? super.getTermType() : 0;
    }

    public boolean isPublishOffline() {
        return IdParser.toInt(super.getPublishStatus()) == 1;
    }

    @SuppressWarnings("deprecation")
    public long getCourseIdLong() {
        return super.getCourseId() != null ? super.getCourseId() : 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getCourseName() {
        return super.getCourseName() != null ? super.getCourseName() : "";
    }

    public int getObligatoryTypeInt() {
        return super.getObligatoryType() != null ? super.getObligatoryType() : 0;
    }

    public long getCompositeTermIdLong() {
        return super.getCompositeTermId() != null ? super.getCompositeTermId() : 0;
    }

    public int getCompositeTypeInt() {
        return super.getCompositeType() != null ? super.getCompositeType() : 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getCoursePhoto() {
        return super.getCoursePhoto() != null ? super.getCoursePhoto() : "";
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getCourseIntroduction() {
        return super.getCourseIntroduction() != null ? super.getCourseIntroduction() : "";
    }

    /**
     * The schedule-derived getters read termScheduleMobVo only after one of the two schedule
     * checks, both of which require it to be non-null, and otherwise fall back to false or 0.
     */
    public boolean isTermFinish() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .isTermFinished() : false;
    }

    public int getCloseVisableStatus() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .getCloseVisableStatus() : 0;
    }

    /**
     * The fee getters read the on-demand data only for termType 0, and return false or 0 for any
     * other type, including a null type.
     */
    public boolean isFeeValidForever() {
        return isTermOndemandType() ? termOnDemandMobVo.isFeeValidForever() : false;
    }

    public boolean isFeeValidByDeadline() {
        return isTermOndemandType() ? termOnDemandMobVo.isFeeValidByDeadline() : false;
    }

    public boolean isFeeValidByPeriod() {
        return isTermOndemandType() ? termOnDemandMobVo.isFeeValidByPeriod() : false;
    }

    public long getPeriodTimeOfFee() {
        return isTermOndemandType() ? termOnDemandMobVo.getPeriodTimeOfFee() : 0;
    }

    public long getDeadlineTimeOfFee() {
        return isTermOndemandType() ? termOnDemandMobVo.getDeadlineTimeOfFee() : 0;
    }

    public int getRemainedDaysOfFee() {
        return isTermOndemandType() ? termOnDemandMobVo.getRemainedDaysOfFee() : 0;
    }

    public long getStartTime() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .getStartTime() : 0L;
    }

    public long getEndTime() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .getEndTime() : 0L;
    }

    public int getCourseTimeStatus() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .getCourseTimeStatus() : 0;
    }

    public int getLessonTotalCountInt() {
        return getLessonTotalCount() == null ? 0 : getLessonTotalCount();
    }

    public int getLearnedLessonCountInt() {
        return getHasLearnCount() == null ? 0 : getHasLearnCount();
    }

    /**
     * Prefers the stored status text, formatted by TextFormatUtil. Otherwise it builds progress
     * from the counts, e.g. 3 of 10 lessons gives 已学习3/10课时. It returns an empty string when the
     * total is 0 or missing.
     */
    public String getLearnScheduleDesc() {
        if (!TextUtils.isEmpty(getUserLearnStatusDesc())) {
            return TextFormatUtil.format(getUserLearnStatusDesc());
        }
        if (getLearnedLessonCountInt() >= 0 && getLessonTotalCountInt() > 0) {
            return "已学习" + getLearnedLessonCountInt() + "/" + getLessonTotalCountInt() + "课时";
        }

        return "";
    }

    public long getLastLearnTimestampLong() {
        return getLastLearnTime() == null ? 0 : getLastLearnTime();
    }

    public boolean isAssigned() {
        return getIsEnterpriseAssign() != null ? getIsEnterpriseAssign() : false;
    }

    /**
     * Valid when at least one nested object exists and passes its own check; the authorization
     * object takes no part in this decision.
     */
    @Override
    public boolean check() {
        if (termOnDemandMobVo != null && termOnDemandMobVo.check()) {
            return true;
        }

        if (termScheduleMobVo != null && termScheduleMobVo.check()) {
            return true;
        }
        return false;
    }

    /**
     * Copies every mapped column, then parses the nested JSON in one try block in the order
     * authorization, on-demand, schedule. An exception in an earlier parse therefore leaves the
     * later fields null.
     */
    private MyCourseTermIndexMobVoImpl(GDMyCourseTermIndexMobVo vo) {
        setId(vo.getId());
        setCompositeTermId(vo.getCompositeTermId());
        setCompositeType(vo.getCompositeType());
        setCourseId(vo.getCourseId());
        setCourseIntroduction(vo.getCourseIntroduction());
        setCourseName(vo.getCourseName());
        setCoursePhoto(vo.getCoursePhoto());
        setIsEnroll(vo.getIsEnroll());
        setName(vo.getName());
        setObligatoryType(vo.getObligatoryType());
        setPosition(vo.getPosition());
        setPrice(vo.getPrice());
        setPublishStatus(vo.getPublishStatus());
        setTermType(vo.getTermType());
        setLessonTotalCount(vo.getLessonTotalCount());
        setHasLearnCount(vo.getHasLearnCount());
        setLastLearnTime(vo.getLastLearnTime());
        setIsEnterpriseAssign(vo.getIsEnterpriseAssign());
        setUserLearnStatusDesc(vo.getUserLearnStatusDesc());

        try {
            JsonMapper jsonMapper = new JsonMapper();
            String json4CourseAuthorizationMobVo = vo.getJsonForCourseAuthorizationMobVo();
            courseAuthorizationMobVo = jsonMapper.fromJson(json4CourseAuthorizationMobVo,
                    CourseAuthorizationMobVo.class);
            String termOndemandMobVoJson = vo.getJsonForTermOnDemandMobVo();
            termOnDemandMobVo = jsonMapper
                    .fromJson(termOndemandMobVoJson, TermOnDemandMobVo.class);
            String termScheduleMobVoJson = vo.getJsonForTermScheduleMobVo();
            termScheduleMobVo = jsonMapper.fromJson(termScheduleMobVoJson,
                    TermScheduleMobVo.class);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        // GDEXTRA is parsed outside the try block, so a failure here propagates to the loader.
        // When the column is null, the fields keep their defaults of -1, false and 0.
        if (vo.getGDEXTRA() != null) {
            JsonMapper jsonMapper = new JsonMapper();
            ExtraInfo info = jsonMapper.fromJson(vo.getGDEXTRA(), ExtraInfo.class);
            termScore = info.termScore;
            isDelete = info.isDelete;
            onlineFlag = info.onlineFlag;
        }

    }

    @SuppressWarnings("deprecation")
    public void setLastLearnTime(long lastlearnTime) {
        super.setLastLearnTime(lastlearnTime);
    }

    private static final String TAG = "MyCourseTermIndexMobVoImpl";

    public double getTermScore() {
        return termScore;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * This table stores no detail document, so callers always receive null here.
     */
    public TermDetailDocMobVo getTermDetailDocMobVo() {
        return null;
    }

    /**
     * True only when authorization data exists and its valid status equals OUT_OF_DATE.
     */
    public boolean isAuthorizteValidedOutOfDate() {
        if (courseAuthorizationMobVo != null) {
            int validStatus = courseAuthorizationMobVo.getValidStatus();
            return validStatus == CourseAuthorizationStatus.OUT_OF_DATE;
        }
        return false;
    }

    /**
     * Without authorization data the status reads as NORMAL, so callers cannot tell missing data
     * from a normal status.
     */
    public int getCourseAuthorizationStatus() {

        if (courseAuthorizationMobVo != null) {
            int tmp = courseAuthorizationMobVo.getValidStatus();
            return tmp;
        }
        return CourseAuthorizationStatus.NORMAL;

    }

    /**
     * The result matches isAuthorizteValidedOutOfDate, because any OUT_OF_DATE status also passes
     * the inner NORMAL comparison.
     */
    public boolean isInvalidateStatus() {
        if (courseAuthorizationMobVo != null) {
            int validStatus = courseAuthorizationMobVo.getValidStatus();
            if (validStatus != CourseAuthorizationStatus.NORMAL) {
                if (validStatus == CourseAuthorizationStatus.OUT_OF_DATE) {
                    return true;
                }
            }
        }
        return false;
    }

    // extra fields stored as JSON in the GDEXTRA column
    private static class ExtraInfo implements LegalModel {
        private double termScore = -1;
        private boolean isDelete;
        private int onlineFlag;

        /**
         * Places no constraint on the stored extra values.
         */
        @Override
        public boolean check() {
            return true;
        }
    }

}
