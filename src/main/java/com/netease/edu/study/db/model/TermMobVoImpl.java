/*
 * Wraps a greenDAO term row and adds nested objects that the row keeps as JSON strings. doLoad is
 * the way in: the private constructor copies the row's columns, parses the JSON columns and parses
 * the GDEXTRA blob into extra fields. save() serializes those objects back and inserts or updates
 * the row by id. Derived getters classify the term as on-demand, scheduled online or scheduled
 * offline. getEnrollStatusEnum combines entry mode, schedule times and authorization into one
 * enrollment status. Chapter and sub-term lists live only in memory and are not written by save().
 */
package com.netease.edu.study.db.model;

import de.greenrobot.dao.query.WhereCondition;

import com.google.gson.reflect.TypeToken;
import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDTermMobVo;
import com.netease.edu.study.db.greendao.GDTermMobVoDao;
import com.netease.edu.study.model.constant.ChargeType;
import com.netease.edu.study.model.constant.CourseAuthorizationStatus;
import com.netease.edu.study.model.constant.EnrollStatus;
import com.netease.edu.study.model.course.CourseAuthorizationMobVo;
import com.netease.edu.study.model.course.IntroduceCourseTeacher;
import com.netease.edu.study.model.course.LectorMobVo;
import com.netease.edu.study.model.course.LessonMobVo;
import com.netease.edu.study.model.course.SingleTermCompositeMobVo;
import com.netease.edu.study.model.course.TermDetailDocMobVo;
import com.netease.edu.study.model.course.TermOnDemandMobVo;
import com.netease.edu.study.model.course.TermScheduleMobVo;
import com.netease.edu.study.model.course.TermSupportSettingMobVo;
import com.netease.edu.study.model.course.ChapterMobVo;
import com.netease.edu.study.model.course.SubTermMobVo;
import com.netease.edu.study.model.course.TermMobVo;
import com.netease.edu.study.util.mode.ModeUtil;
import com.netease.framework.annotation.JsonField;
import com.netease.framework.log.Logger;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.IdParser;
import com.netease.framework.util.TimeUtil;
import com.netease.framework.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class TermMobVoImpl extends GDTermMobVo implements TermMobVo, LegalModel {
    private static final String TAG = "TermMobVoImpl";
    /**
     * These nested objects are parsed from JSON columns in the constructor and written back by
     * save(). Each is null when its column is absent or parsing stopped before reaching it.
     */
    private List<LectorMobVo> lectorVos;
    private TermOnDemandMobVo termOnDemandMobVo;
    private TermScheduleMobVo termScheduleMobVo;
    @JsonField
    private List<TermSupportSettingMobVo> supportTabs;
    private SingleTermCompositeMobVo singleTermCompositeMobVo;
    private CourseAuthorizationMobVo courseAuthorizationMobVo;


    /**
     * Held in memory only, because save() never writes chapters or sub-terms.
     * doLoadWithChapterList fills the chapter list from ChapterMobVoImpl.
     */
    private List<ChapterMobVo> mChapterMobVoImplList;
    private List<SubTermMobVo> mSubTermList;

    /**
     * 报名类型
     */
    private TermEntryMode termEntryMode;
    /**
     * 用户报名状态
     */
    private int userEnrollStatus;
    /**
     * 在线标志
     */
    private int onlineFlag;
    /**
     * 学期详情文档
     */
    private TermDetailDocMobVo termDetailDoc;
    /**
     * 有效期描述
     */
    private String periodOfValidityStr;


    /**
     * Private, so instances come only from doLoad and each one mirrors a stored row. Plain columns
     * are copied first, so their getters work even if the JSON parsing below fails.
     */
    private TermMobVoImpl(GDTermMobVo source){
        setId(source.getId());
        setCourseId(source.getCourseId());
        setTermType(source.getTermType());

        setPublishStatus(source.getPublishStatus());
        setName(source.getName());
        setFirstPublishTime(source.getFirstPublishTime());
        setTargetUser(source.getTargetUser());
        setPrice(source.getPrice());
        setLiveFlag(source.getLiveFlag());
        setIsEnroll(source.getIsEnroll());
        setReleaseType(source.getReleaseType());
        setOptions(source.getOptions());
        setIsAssist(source.getIsAssist());
        setDisconutPrice(source.getDisconutPrice());
        setDescription(source.getDescription());
        setIsSupportCert(source.getIsSupportCert());
        setCommonDiscountLeftTime(source.getCommonDiscountLeftTime());
        setCommonDiscountRate(source.getCommonDiscountRate());
        setCompositeType(source.getCompositeType());
        setIsEvaluated(source.getIsEvaluated());
        setEnrollStatus(source.getEnrollStatus());
        setTermCompositeContentTitle(source.getTermCompositeContentTitle());

        // One try covers all six parses. An exception in one skips the ones after it, leaving
        // those fields null, and the error is only logged.
        try {
            JsonMapper jsonMapper = new JsonMapper();
            lectorVos = jsonMapper.fromJson(source.getJsonForLectorVos(), new TypeToken<List<LectorMobVo>>() {
            }.getType());
            termOnDemandMobVo = jsonMapper.fromJson(source.getJsonForTermOnDemandMobVo(), TermOnDemandMobVo.class);
            termScheduleMobVo = jsonMapper.fromJson(source.getJsonForTermScheduleMobVo(), TermScheduleMobVo.class);
            supportTabs = jsonMapper.fromJson(source.getJsonForSupportTabs(), new TypeToken<List<TermSupportSettingMobVo>>() {
            }.getType());
            singleTermCompositeMobVo = jsonMapper.fromJson(source.getJsonForSingleTermCompositeMobVo(), SingleTermCompositeMobVo.class);
            courseAuthorizationMobVo = jsonMapper.fromJson(source.getJsonForCourseAuthorizationVo(), CourseAuthorizationMobVo.class);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        // When GDEXTRA is null or parses to null, the five extra fields keep their defaults: the
        // objects stay null, and userEnrollStatus and onlineFlag stay 0.
        if (source.getGDEXTRA() != null) {
            ExtroInfo extroInfo = new JsonMapper().fromJson(source.getGDEXTRA(), ExtroInfo.class);
            if (extroInfo != null) {
                termEntryMode = extroInfo.termEntryMode;
                userEnrollStatus = extroInfo.userEnrollStatus;
                onlineFlag = extroInfo.onlineFlag;
                termDetailDoc = extroInfo.termDetailDoc;
                periodOfValidityStr = extroInfo.periodOfValidityStr;
            }
        }
    }

    /**
     * Copies in-memory objects into their JSON columns, then upserts the row by id. A null or
     * empty value leaves its column string untouched, so a list emptied in memory keeps its old
     * JSON in the row. Serialization errors are only logged, and the method returns true whenever
     * it returns.
     */
    public boolean save() {
        JsonMapper jsonMapper = new JsonMapper();

        if (lectorVos != null && !lectorVos.isEmpty()) {
            try {
                String json4LectorVos = jsonMapper.toJson(lectorVos);
                setJsonForLectorVos(json4LectorVos);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (termScheduleMobVo != null) {
            try {
                String json4termSchedule = jsonMapper.toJson(termScheduleMobVo);
                setJsonForTermScheduleMobVo(json4termSchedule);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (termOnDemandMobVo != null) {
            try {
                String json4termOndemand = jsonMapper.toJson(termOnDemandMobVo);
                setJsonForTermOnDemandMobVo(json4termOndemand);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (supportTabs != null && !supportTabs.isEmpty()) {
            try {
                String json4supportTabs = jsonMapper.toJson(supportTabs);
                setJsonForSupportTabs(json4supportTabs);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (singleTermCompositeMobVo != null) {
            try {
                String json4singleTermCompositeMobVo = jsonMapper.toJson(singleTermCompositeMobVo);
                setJsonForSingleTermCompositeMobVo(json4singleTermCompositeMobVo);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        if (courseAuthorizationMobVo != null) {
            try {
                String json4courseAuthorizationMobVo = jsonMapper.toJson(courseAuthorizationMobVo);
                setJsonForCourseAuthorizationVo(json4courseAuthorizationMobVo);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        // ExtroInfo is rebuilt and serialized on every save. Clearing one of its fields in memory
        // therefore does clear it in GDEXTRA, unlike the JSON columns above.
        ExtroInfo extroInfo = new ExtroInfo();
        extroInfo.termEntryMode = termEntryMode;
        extroInfo.userEnrollStatus = userEnrollStatus;
        extroInfo.onlineFlag = onlineFlag;
        extroInfo.termDetailDoc = termDetailDoc;
        extroInfo.periodOfValidityStr = periodOfValidityStr;

        try {
            String json4extro = jsonMapper.toJson(extroInfo);
            setGDEXTRA(json4extro);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        GDTermMobVoDao gdTermMobVoDao = StudyDbManager.getInstance().getDaoMaster().getDaoSession().getTermMobVoDao();

        // The lookup uses getIdLong(), which maps a null id to 0. The result only decides between
        // update and insert.
        List<GDTermMobVo> termMobVos = gdTermMobVoDao.queryBuilder().where(GDTermMobVoDao.Properties.Id.eq(Long.valueOf(getIdLong())), new WhereCondition[0]).list();
        GDTermMobVo termMobVoImpl = null;
        if(termMobVos !=null && !termMobVos.isEmpty()){
            termMobVoImpl = termMobVos.get(0);
        }

        // An existing row with this id is updated in place; otherwise this object is inserted as a
        // new row.
        if(termMobVoImpl != null){
            gdTermMobVoDao.update(this);
        }else{
            gdTermMobVoDao.insert(this);
        }

        return true;
    }

    /**
     * Returns null when no row has this id. Each call builds a new wrapper without caching, so
     * edits must be saved before a later load can see them.
     */
    public static TermMobVo doLoad(long termId){
        GDTermMobVoDao gdTermMobVoDao = StudyDbManager.getInstance().getDaoMaster().getDaoSession().getTermMobVoDao();

        List<GDTermMobVo> termMobVos = gdTermMobVoDao.queryBuilder().where(GDTermMobVoDao.Properties.Id.eq(Long.valueOf(termId)), new WhereCondition[0]).limit(1).list();

        if(termMobVos !=null && !termMobVos.isEmpty()) {
            return new TermMobVoImpl(termMobVos.get(0));
        }
        return null;
    }

    /**
     * Chapters are attached only when the term exists and ChapterMobVoImpl returns a non-empty
     * list. In every other case getChapterMobVoList stays null.
     */
    public static TermMobVo doLoadWithChapterList(long termId){
        TermMobVo termMobVo = doLoad(termId);
        if(termMobVo != null){
            List<ChapterMobVo> chapterMobVoList = ChapterMobVoImpl.doLoadList(termId);
            if(chapterMobVoList != null && !chapterMobVoList.isEmpty()){
                termMobVo.setChapterMobVoList(chapterMobVoList);
            }
        }
        return termMobVo;
    }

    /**
     * Deletes every term row in the table, whatever its id.
     */
    public static void clear(){
        GDTermMobVoDao gdTermMobVoDao = StudyDbManager.getInstance().getDaoMaster().getDaoSession().getTermMobVoDao();
        gdTermMobVoDao.deleteAll();
    }

    /**
     * On-demand means termType 0 with a parsed on-demand object. The fee getters below rely on
     * this check before they read that object.
     */
    public boolean isTermOndemandType() {
        return getTermTypeInt() == 0 && termOnDemandMobVo != null;
    }

    /**
     * 是否为线上的排期学期
     */
    public boolean isTermScheduleOnlineType() {
        // With ModeUtil disabled, any termType 3 term with a schedule counts as online. With it
        // enabled, terms whose onlineFlag is 2 are excluded. Example: termType 3, schedule
        // present, onlineFlag 2 is online only while ModeUtil is disabled.
        return !ModeUtil.isEnabled()
                ? getTermTypeInt() == 3 && termScheduleMobVo != null
                : !isTermScheduleOfflineType() && getTermTypeInt() == 3 && termScheduleMobVo != null;
    }

    /**
     * Depends only on the schedule object and onlineFlag, not on termType. While ModeUtil is
     * disabled, a term can therefore be online and offline at the same time.
     */
    public boolean isTermScheduleOfflineType() {
        return termScheduleMobVo != null && onlineFlag == 2;
    }

    /**
     * These wrappers turn the row's nullable boxed columns into primitives or strings. Null maps
     * to 0, 0f, false or an empty string, and a null termType maps to -1.
     */
    public long getIdLong(){
        return super.getId() == null ? 0 : super.getId();
    }

    public int getTermTypeInt(){
        return super.getTermType() == null ? -1 : super.getTermType();
    }

    public boolean isPublishOffline(){
        // True only when IdParser.toInt turns the stored publish status into 1.
        return IdParser.toInt(super.getPublishStatus()) == 1;
    }

    @Override
    public String getName(){
        return super.getName() == null ? "" : super.getName();
    }

    public long getFirstPublishTimeLong(){
        return super.getFirstPublishTime() == null ? 0 : super.getFirstPublishTime();
    }

    @Override
    public String getTargetUser(){
        return super.getTargetUser() == null ? "" : super.getTargetUser();
    }

    public float getPriceFloat(){
        return super.getPrice() == null ? 0f : super.getPrice();
    }

    public int getLiveFlagInt(){
        return super.getLiveFlag() == null ? 0 : super.getLiveFlag();
    }

    public boolean isEnroll(){
        return super.getIsEnroll() == null ? false : super.getIsEnroll();
    }

    public int getReleaseTypeInt(){
        return super.getReleaseType() == null ? 0 : super.getReleaseType();
    }

    public int getOptionsInt(){
        return super.getOptions() == null ? 0 : super.getOptions();
    }

    public boolean isAssist(){
        return super.getIsAssist() == null ? false : super.getIsAssist();
    }

    public float getDisconutPriceFolat(){
        return super.getDisconutPrice() == null ? 0f : super.getDisconutPrice();
    }

    @Override
    public String getDescription(){
        return super.getDescription() == null ? "" : super.getDescription();
    }

    public boolean isSupportCert(){
        return super.getIsSupportCert() == null ? false : super.getIsSupportCert();
    }

    public long getCommonDiscountLeftTimeLong(){
        return super.getCommonDiscountLeftTime() == null ? 0 : super.getCommonDiscountLeftTime();
    }

    public float getCommonDiscountRateFloat(){
        return super.getCommonDiscountRate() == null ? 0f : super.getCommonDiscountRate();
    }

    public int getCompositeTypeInt(){
        return super.getCompositeType() == null ? 0 : super.getCompositeType();
    }

    public boolean isEvaluated(){
        return super.getIsEvaluated() == null ? false : super.getIsEvaluated();
    }

    public SingleTermCompositeMobVo getSingleTermCompositeMobVo() {
        return singleTermCompositeMobVo;
    }

    public List<LectorMobVo> getLectorVos() {
        return lectorVos;
    }

    public List<TermSupportSettingMobVo> getSupportTabs(){
        return supportTabs;
    }

    public List<ChapterMobVo> getChapterMobVoList() {
        return mChapterMobVoImplList;
    }

    @Override
    public void setChapterMobVoList(List<ChapterMobVo> chapterMobVoList) {
        this.mChapterMobVoImplList = chapterMobVoList;
    }

    /**
     * Scans chapters in list order and returns the first lesson with this id. Returns null when
     * chapters were never attached or none of them holds the id.
     */
    public LessonMobVo getLessonMobVo(long lessonId) {
        if(mChapterMobVoImplList == null || mChapterMobVoImplList.isEmpty()){
            return null;
        }

        LessonMobVo lessonMobVo;
        for(ChapterMobVo chapter : mChapterMobVoImplList){
            lessonMobVo = chapter.getLesson(lessonId);
            if(lessonMobVo != null){
                return lessonMobVo;
            }
        }

        return null;
    }

    public List<SubTermMobVo> getSubTermList() {
        return mSubTermList;
    }

    public void setSubTermList(List<SubTermMobVo> subTermList) {
        this.mSubTermList = subTermList;
    }

    @Override
    public void setIsEvaluated(Boolean isEvaluated) {
        super.setIsEvaluated(isEvaluated);
    }

    @Override
    public void setIsEnroll(Boolean isEnroll) {
        super.setIsEnroll(isEnroll);
    }

    public int getEnrollEndTimeType() {
        // The schedule getters return 0 or false unless the term is scheduled online or offline.
        // Both of those checks require termScheduleMobVo to be non-null before it is read.
        return !isTermScheduleOnlineType() && !isTermScheduleOfflineType() ? 0 : termScheduleMobVo.getEnrollEndTimeType();
    }

    public long getRecommendLearningTime() {
        return !isTermScheduleOnlineType() && !isTermScheduleOfflineType() ? 0L : termScheduleMobVo.getRecommendLearningTime();
    }

    public boolean isTermFinish() {
        return !isTermScheduleOnlineType() && !isTermScheduleOfflineType() ? false : termScheduleMobVo.isTermFinished();
    }

    /**
     * Once end time plus the close-visible delay has passed, status 1 is promoted to 2 in the
     * schedule object itself. The change persists in memory and is written by the next save().
     * Example: end 1000, delay 500, now 1600; since 1500 <= 1600, the status becomes 2.
     */
    public int getCloseVisableStatus() {
        if (!isTermScheduleOnlineType() && !isTermScheduleOfflineType()) {
            return 0;
        } else {
            if (termScheduleMobVo.getCloseVisableStatus() == 1 && 0L < this.getCloseVisableTime() && this.getEndTime() + this.getCloseVisableTime() <= System.currentTimeMillis()) {
                termScheduleMobVo.setCloseVisableStatus(2);
            }

            return termScheduleMobVo.getCloseVisableStatus();
        }
    }

    public long getPeriodTimeOfFee() {
        // The fee getters read the on-demand object only after isTermOndemandType has confirmed it
        // is present. Otherwise they fall back to 0 or false.
        return this.isTermOndemandType() ? termOnDemandMobVo.getPeriodTimeOfFee() : 0L;
    }

    public long getDeadlineTimeOfFee() {
        return this.isTermOndemandType() ? termOnDemandMobVo.getDeadlineTimeOfFee() : 0L;
    }

    public int getRemainedDaysOfFee() {
        return this.isTermOndemandType() ? termOnDemandMobVo.getRemainedDaysOfFee() : 0;
    }

    public long getStartTime() {
        return !isTermScheduleOnlineType() && !isTermScheduleOfflineType() ? 0L : termScheduleMobVo.getStartTime();
    }

    public long getEndTime() {
        return !isTermScheduleOnlineType() && !isTermScheduleOfflineType() ? 0L : termScheduleMobVo.getEndTime();
    }

    public long getEnrollEndTime() {
        return !isTermScheduleOnlineType() && !isTermScheduleOfflineType() ? 0L : termScheduleMobVo.getEnrollEndTime();
    }

    @Override
    public String getTermCompositeContentTitle() {
        return super.getTermCompositeContentTitle() != null ? super.getTermCompositeContentTitle() : "";
    }

    @Override
    public boolean check() {
        // Valid when field validation passes and supportTabs is valid. At least one of the
        // on-demand or schedule objects must exist and pass its own check. Lectors and the
        // composite object are optional, but must be valid when present.
        return Validator.isValid(TermMobVoImpl.class, this)
                && Validator.isValid(supportTabs)
                && (termOnDemandMobVo != null && termOnDemandMobVo.check()
                    || termScheduleMobVo != null && termScheduleMobVo.check())
                && (lectorVos == null || Validator.isValid(lectorVos))
                && (singleTermCompositeMobVo == null || singleTermCompositeMobVo.check());
    }

    public boolean isFeeValidForever() {
        return this.isTermOndemandType() ? termOnDemandMobVo.isFeeValidForever() : false;
    }

    public boolean isFeeValidByDeadline() {
        return this.isTermOndemandType() ? termOnDemandMobVo.isFeeValidByDeadline() : false;
    }

    public boolean isFeeValidByPeriod() {
        return this.isTermOndemandType() ? termOnDemandMobVo.isFeeValidByPeriod() : false;
    }

    public long getCourseIdLong() {
        return super.getCourseId() != null ? super.getCourseId().longValue() : 0L;
    }

    public int getCourseAuthorizationStatus() {
        // A missing authorization object reads as INVALID, which matches isInvalidateStatus.
        return this.courseAuthorizationMobVo != null ? this.courseAuthorizationMobVo.getValidStatus() : CourseAuthorizationStatus.INVALID.intValue();
    }

    public TermEntryMode getTermEntryMode() {
        return termEntryMode;
    }

    public TermDetailDocMobVo getTermDetailDoc() {
        return termDetailDoc;
    }

    public List<IntroduceCourseTeacher> getCourseTeaches() {
        // Returns a fresh empty list instead of null, so callers can iterate without a null check.
        if (termDetailDoc != null && termDetailDoc.getIntroduceCourseTeachers() != null) {
            return termDetailDoc.getIntroduceCourseTeachers();
        }
        return new ArrayList<IntroduceCourseTeacher>();
    }

    public long getCloseVisableTime() {
        return !this.isTermScheduleOfflineType() && !this.isTermScheduleOnlineType() ? 0L : termScheduleMobVo.getCloseVisableTime();
    }

    public String getTeachingAddress() {
        return this.termDetailDoc != null && this.termDetailDoc.getTeachingAddress() != null ? this.termDetailDoc.getTeachingAddress() : "";
    }

    public int getObligatoryType() {
        // Returns -1 when no composite object was loaded.
        return this.singleTermCompositeMobVo != null ? this.singleTermCompositeMobVo.getObligatoryType() : -1;
    }

    public String getPeriodOfValidity() {
        return periodOfValidityStr;
    }

    public boolean isAssigned() {
        return isAllAssigned() || isPartAssigned();
    }

    public boolean isAllAssigned() {
        // Both kinds of assignment need enrollType 1. Range 1 gives all-assigned, range 2 gives
        // part-assigned, and any other range gives neither.
        return termEntryMode != null && termEntryMode.getEnrollType() == 1 && termEntryMode.getEnrollRange() == 1;
    }

    public boolean isPartAssigned() {
        return termEntryMode != null && termEntryMode.getEnrollType() == 1 && termEntryMode.getEnrollRange() == 2;
    }

    public ChargeType getChargeType() {
        // With no entry mode, UNKNOWN is returned directly instead of passing a default code to
        // fromCode.
        if (termEntryMode == null) {
            return ChargeType.UNKNOWN;
        }
        return ChargeType.fromCode(termEntryMode.getChargeType());
    }

    public double getChargePrice() {
        if (termEntryMode == null) {
            return 0;
        }
        return termEntryMode.getEstimateAvgCharge();
    }

    public boolean isNeedVerify() {
        // Only audit type 2 requires verification, and a missing entry mode never requires it.
        return termEntryMode != null
                && termEntryMode.getEnrollAuditType() == 2;
    }

    /**
     * Decides in priority order. No entry mode gives CAN_SIGNUP, and a finished term is resolved
     * from its close-visible status. Expired authorization gives PERMISSION_OUT_OF_DATE. Otherwise
     * the stored status is used, with LEARNING refined by the schedule.
     */
    public EnrollStatus getEnrollStatusEnum() {
        if (termEntryMode == null) {
            return EnrollStatus.CAN_SIGNUP;
        }

        EnrollStatus orginEnrollStatus = EnrollStatus.fromCode(userEnrollStatus);
        long currentTime = System.currentTimeMillis();

        if (isTermFinish()) {
            // Close status 1 or 2 closes everyone except learners. At status 0, CAN_SIGNUP stays.
            // Learners stay LEARNING unless status is 2, and all others become CLOSED. Example:
            // stored LEARNING with status 1 gives LEARNING; with status 2 it gives CLOSED. Each
            // getCloseVisableStatus call may promote 1 to 2.
            return (getCloseVisableStatus() == 1 || getCloseVisableStatus() == 2)
                    && orginEnrollStatus != EnrollStatus.LEARNING ? EnrollStatus.CLOSED : orginEnrollStatus == EnrollStatus.CAN_SIGNUP ? getCloseVisableStatus() == 0 ? EnrollStatus.CAN_SIGNUP : EnrollStatus.CLOSED : orginEnrollStatus == EnrollStatus.LEARNING ? getCloseVisableStatus() == 2 ? EnrollStatus.CLOSED : EnrollStatus.LEARNING : EnrollStatus.CLOSED;
        } else if (this.courseAuthorizationMobVo != null && this.courseAuthorizationMobVo.getValidStatus() == CourseAuthorizationStatus.EXPIRED.intValue()) {
            return EnrollStatus.PERMISSION_OUT_OF_DATE;
        } else {
            // Only LEARNING is reinterpreted through the schedule; every other stored code is
            // returned as decoded.
            switch (EnrollStatus.fromCode(this.userEnrollStatus)) {
                case LEARNING:
                    return convertLearningScheduleToEnrollStatus(getStartTime(), getEndTime());
                default:
                    return EnrollStatus.fromCode(this.userEnrollStatus);
            }
        }
    }

    public void setEnrollStatusEnum(EnrollStatus enrollStatusEnum) {
        // Changes only the stored code. getEnrollStatusEnum may still report something else,
        // derived from the schedule, finish state and authorization.
        this.userEnrollStatus = enrollStatusEnum.getCode();
    }

    public boolean isInvalidateStatus() {
        // Also true when no authorization object was loaded at all.
        return this.courseAuthorizationMobVo == null || this.courseAuthorizationMobVo.getValidStatus() == CourseAuthorizationStatus.INVALID.intValue();
    }

    /**
     * Computes three flags from the current time and the schedule: can learn, enrollment legal,
     * and enrollment over. It then chooses a status branch by branch: assigned, needs audit,
     * enrollment open, or enrollment closed.
     */
    private EnrollStatus convertLearningScheduleToEnrollStatus(long startTime, long endTime) {
        boolean isCouldLearn = false;
        boolean isEnrollLegal = false;
        boolean isEnrollOver;
        long tCurrentTime = TimeUtil.now();

        // Taken together, the two branches set the flag whenever now >= startTime. This requires
        // start to be no later than end and below the constant. Example: start 100, end 200, now
        // 250 gives true.
        if (startTime <= endTime && startTime < 32503651201000L) {
            if (tCurrentTime > startTime && tCurrentTime < endTime) {
                isCouldLearn = true;
            } else if (tCurrentTime >= startTime) {
                isCouldLearn = true;
            }
        }

        // Scheduled terms accept enrollment up to and including enrollEndTime. Non-scheduled terms
        // always accept it.
        if (isTermScheduleOnlineType() || isTermScheduleOfflineType()) {
            if (tCurrentTime <= termScheduleMobVo.getEnrollEndTime()) {
                isEnrollLegal = true;
            }
        } else {
            isEnrollLegal = true;
        }

        if (termScheduleMobVo == null) {
            isEnrollOver = false;
        } else {
            // enrollEndTimeType 0 forces enrollment open and sets isEnrollOver. That flag later
            // turns a not-yet-learnable online enrollment into WAITING_LEARN instead of
            // WAITING_VERIFY.
            int enrollEndType = termScheduleMobVo.getEnrollEndTimeType();
            if (enrollEndType == 0) {
                isEnrollLegal = true;
                isEnrollOver = true;
            } else {
                isEnrollOver = false;
            }
        }

        // On-demand terms are always learnable and open, which overrides the flags computed above.
        if (isTermOndemandType()) {
            isCouldLearn = true;
            isEnrollLegal = true;
        }

        if (isAssigned()) {//指派
            // An assigned learner waits only for an online scheduled term that has not started;
            // every other assigned case is LEARNING.
            return isTermScheduleOnlineType() && !isCouldLearn ? EnrollStatus.WAITING_LEARN : EnrollStatus.LEARNING;
        } else if (isNeedVerify()) {//需审核
            // Offline and on-demand terms go straight to LEARNING. Other terms are LEARNING once
            // learnable and WAITING_LEARN before that.
            return !isTermScheduleOfflineType() && !isTermOndemandType() ? (isCouldLearn ? EnrollStatus.LEARNING : EnrollStatus.WAITING_LEARN) : EnrollStatus.LEARNING;
        } else if (isEnrollLegal) {//可报名
            if (isTermOndemandType()) {//点播
                return EnrollStatus.LEARNING;
            } else {
                if (isTermScheduleOfflineType()) {//线下无需审核
                    return EnrollStatus.WAITING_VERIFY;
                } else {//线上无需审核
                    if (isCouldLearn) {
                        return EnrollStatus.LEARNING;
                    } else {
                        if (isEnrollOver) {
                            return EnrollStatus.WAITING_LEARN;
                        } else {
                            return EnrollStatus.WAITING_VERIFY;
                        }
                    }
                }
            }
        } else {//报名结束
            // Enrollment closed uses the same rule as the audit branch: offline and on-demand give
            // LEARNING, while others depend on isCouldLearn.
            return !isTermScheduleOfflineType() && !isTermOndemandType() ? (isCouldLearn ? EnrollStatus.LEARNING : EnrollStatus.WAITING_LEARN) : EnrollStatus.LEARNING;
        }
    }

    /**
     * Carries the five fields that have no column of their own between an instance and the GDEXTRA
     * JSON. Its check() always accepts.
     */
    private static class ExtroInfo implements LegalModel{
        private TermEntryMode termEntryMode;
        private int userEnrollStatus;
        private int onlineFlag;
        private TermDetailDocMobVo termDetailDoc;
        private String periodOfValidityStr;
        @Override
        public boolean check() {
            return true;
        }
    }

}
