/*
 * Wraps a greenDAO row describing one sub-term of a composite course as a SubTermMobVo. Each row
 * carries parsed on-demand and schedule data, plus a score, a delete flag and an online flag kept
 * in the GDEXTRA JSON. The private constructor copies the columns and parses that JSON, and save()
 * serialises it back before updating or inserting by id. Static loaders fetch a sub-term by its
 * own id or all sub-terms of a composite term. No authorization or enterprise-assignment data is
 * kept, so those queries answer false.
 */
package com.netease.edu.study.db.model;

import android.text.TextUtils;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDSubTermIndexMobVo;
import com.netease.edu.study.db.greendao.GDSubTermIndexMobVoDao;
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
public class SubTermIndexMobVoImpl extends GDSubTermIndexMobVo implements SubTermMobVo,
        LegalModel {

    /**
     * Null unless the constructor parsed them from their JSON columns; save() writes back only the
     * non-null ones.
     */
    private TermOnDemandMobVo termOnDemandMobVo;
    private TermScheduleMobVo termScheduleMobVo;

    /**
     * Stored only inside GDEXTRA; -1 remains the score when that column is absent.
     */
    private double termScore = -1;
    private boolean isDelete;
    private int onlineFlag;

    /**
     * Serialises the non-null nested objects and the extra fields into their columns, logging and
     * skipping any that fail, then updates or inserts this row. It returns true once the write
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

        GDSubTermIndexMobVoDao dao = StudyDbManager.getInstance().getDbHelper().getDaoSession()
                .getGDSubTermIndexMobVoDao();
        // A null id reads as 0 through getIdLong, so a row without an id is inserted unless a row
        // with id 0 exists.
        List<GDSubTermIndexMobVo> vo = dao.queryBuilder()
                .where(GDSubTermIndexMobVoDao.Properties.Id
                        .eq(Long.valueOf(getIdLong()))).list();
        // update an existing row, otherwise insert a new one
        if ((vo == null || vo.isEmpty() ? null : vo.get(0)) != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return true;
    }

    /**
     * Deletes in one transaction only the items that are GDSubTermIndexMobVo rows; other kinds are
     * skipped, and null or empty input touches nothing.
     */
    public static void deleteItems(Collection<SubTermMobVo> items) {
        if (items != null && items.size() > 0) {
            GDSubTermIndexMobVoDao dao = StudyDbManager.getInstance().getDbHelper().getDaoSession()
                    .getGDSubTermIndexMobVoDao();

            GDSubTermIndexMobVo[] itemMobVos = new GDSubTermIndexMobVo[items.size()];
            int i = 0;
            for (SubTermMobVo itemMobVo : items) {
                if (itemMobVo instanceof GDSubTermIndexMobVo) {
                    GDSubTermIndexMobVo indexMobVo = (GDSubTermIndexMobVo) itemMobVo;
                    itemMobVos[i] = indexMobVo;
                    i++;
                }
            }
            // Trims the array to the i filled slots; for example, 4 items with 2 matches gives a
            // 2-element array.
            dao.deleteInTx(Arrays.copyOf(itemMobVos, i));


        }
    }

    /**
     * Returns the single row with this id wrapped, or null when none matches.
     */
    public static SubTermMobVo doLoad(long termId) {
        List<GDSubTermIndexMobVo> rests = StudyDbManager
                .getInstance()
                .getDbHelper()
                .getDaoSession()
                .getGDSubTermIndexMobVoDao()
                .queryBuilder()
                .where(GDSubTermIndexMobVoDao.Properties.Id.eq(Long.valueOf(termId))).limit(1)
                .list();
        SubTermMobVo vo = null;
        if (!(rests == null || rests.isEmpty())) {
            vo = new SubTermIndexMobVoImpl(rests.get(0));
        }
        return vo;
    }

    /**
     * Collects every sub-term whose CompositeTermId equals the given id, each parsed by the
     * private constructor. Unlike doLoadTerms in MyCourseTermIndexMobVoImpl, this returns null
     * rather than an empty list when the query yields null.
     */
    public static List<SubTermMobVo> doLoadCompositeCourseSubTerms(long termId) {
        List<GDSubTermIndexMobVo> rests = StudyDbManager
                .getInstance()
                .getDbHelper()
                .getDaoSession()
                .getGDSubTermIndexMobVoDao()
                .queryBuilder()
                .where(GDSubTermIndexMobVoDao.Properties.CompositeTermId
                        .eq(Long.valueOf(termId))).list();
        List<SubTermMobVo> subs = null;
        if (rests != null) {
            subs = new ArrayList<SubTermMobVo>();
            for (GDSubTermIndexMobVo rest : rests) {
                subs.add(new SubTermIndexMobVoImpl(rest));
            }
        }
        return subs;
    }

    /**
     * Removes all rows of this table; in-memory instances are not affected.
     */
    public static void clear() {
        StudyDbManager.getInstance().getDbHelper().getDaoSession().getGDSubTermIndexMobVoDao().deleteAll();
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
     * Needs termType 3 and parsed schedule data. With the offline-term config enabled it also
     * excludes the case where onlineFlag is 2.
     */
    public boolean isTermScheduleOnlineType() {
        return OfflineTermConfig.isOfflineTermEnabled() ? (isTermScheduleOfflineType() ? false : getTermTypeInt() == 3
                && termScheduleMobVo != null) : getTermTypeInt() == 3 && termScheduleMobVo != null;
    }

    /**
     * onlineFlag is read only from GDEXTRA, so a row without that column is not offline.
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
     * The schedule getters dereference termScheduleMobVo only after a check that requires it to be
     * non-null, and otherwise return false or 0.
     */
    public boolean isTermFinish() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .isTermFinished() : false;
    }

    public int getCloseVisableStatus() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo
                .getCloseVisableStatus() : 0;
    }

    public boolean isFeeValidForever() {
        return isTermScheduleOnlineType() ? termOnDemandMobVo.isFeeValidForever() : false;
    }

    public boolean isFeeValidByDeadline() {
        return isTermScheduleOnlineType() ? termOnDemandMobVo.isFeeValidByDeadline() : false;
    }

    public boolean isFeeValidByPeriod() {
        return isTermScheduleOnlineType() ? termOnDemandMobVo.isFeeValidByPeriod() : false;
    }

    public long getPeriodTimeOfFee() {
        if (isTermOndemandType()) {
            termOnDemandMobVo.getPeriodTimeOfFee();
        }
        return 0;
    }

    public long getDeadlineTimeOfFee() {
        if (isTermOndemandType()) {
            termOnDemandMobVo.getDeadlineTimeOfFee();
        }
        return 0;
    }

    public int getRemainedDaysOfFee() {
        if (isTermOndemandType()) {
            termOnDemandMobVo.getRemainedDaysOfFee();
        }
        return 0;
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
     * Prefers the formatted stored status text, otherwise builds progress from the counts, e.g. 3
     * of 10 gives 已学习3/10. It returns an empty string when the total is 0 or missing.
     */
    public String getLearnScheduleDesc() {
        if (!TextUtils.isEmpty(getUserLearnStatusDesc())) {
            return TextFormatUtil.format(getUserLearnStatusDesc());
        }
        if (getLearnedLessonCountInt() >= 0 && getLessonTotalCountInt() > 0) {
            return "已学习" + getLearnedLessonCountInt() + "/" + getLessonTotalCountInt();
        }

        return "";
    }

    public long getLastLearnTimestampLong() {
        return getLastLearnTime() == null ? 0 : getLastLearnTime();
    }

    /**
     * Valid when at least one nested object exists and passes its own check.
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
     * UserLearnStatusDesc is not copied here, so unless it is set later, getLearnScheduleDesc on a
     * loaded instance falls back to the lesson counts.
     */
    private SubTermIndexMobVoImpl(GDSubTermIndexMobVo vo) {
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

        // On-demand data is parsed before schedule data, so an exception during the first parse
        // leaves termScheduleMobVo null.
        try {
            JsonMapper jsonMapper = new JsonMapper();
            String termOndemandMobVoJson = vo.getJsonForTermOnDemandMobVo();
            termOnDemandMobVo = jsonMapper
                    .fromJson(termOndemandMobVoJson, TermOnDemandMobVo.class);
            String termScheduleMobVoJson = vo.getJsonForTermScheduleMobVo();
            termScheduleMobVo = jsonMapper.fromJson(termScheduleMobVoJson,
                    TermScheduleMobVo.class);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        // Parsed outside the try block, so a failure propagates to the caller. When GDEXTRA is
        // null, the fields keep -1, false and 0.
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

    private static final String TAG = "SubTermIndexMobVoImpl";

    public double getTermScore() {
        return termScore;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Sub-term rows hold no detail document, so callers get null.
     */
    public TermDetailDocMobVo getTermDetailDocMobVo() {
        return null;
    }

    /**
     * No authorization data is stored for sub-terms, so this and isAssigned answer false.
     */
    public boolean isAuthorizteValidedOutOfDate() {
        return false;
    }

    public boolean isAssigned() {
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
