/*
 * Wraps a stored course term row and adds parsed object forms of its JSON columns. doLoad reads a
 * row by id, and the private constructor copies each column, then parses the chapter, lecturer,
 * prior-course, announcement and exam JSON into lists and objects. Callers edit those objects and
 * call save, which writes each non-null object (for lists, each non-empty one) back into its JSON
 * column and then updates the row with the same id or inserts a new one. setCustomInfo works on
 * the chapter tree, so it needs chapters set first. The remaining methods derive display state
 * (status, weeks, menu text) from the start and end times, the clock and the close-visibility
 * setting.
 */
package com.netease.edu.ucmooc.model.db;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDMocTermDto;
import com.netease.edu.ucmooc.db.greendao.GDMocTermDtoDao;
import com.netease.edu.ucmooc.model.card.MocLectorCardDto;
import com.netease.edu.ucmooc.model.dto.MocAnnouncementDto;
import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.model.dto.PreviousCourseDto;
import com.netease.edu.ucmooc.quiz.model.MocExamDto;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MocTermDto extends GDMocTermDto implements DBModel,Comparable<MocTermDto> {
    private static final String TAG = MocTermDto.class.getSimpleName();

    public static final long UNDETERMINDED_ENDTIME  = 32535187201000L;
    /**
     * Start time that marks an undetermined start; getDurationStatus returns 0 for a term whose
     * start equals it exactly.
     */
    public static final long UNDETERMINDED_STARTTIME  = 32503651201000L;


    /**
     * null/0:未上线 1:即将开课 2:已开课 3:已结束
     */
    public static final int STATUS_UNREADY      = 0;
    /**
     * getDurationStatus returns these numbers as literals rather than through the constants, so
     * the two must stay equal.
     */
    public static final int STATUS_READY        = 1;
    public static final int STATUS_START        = 2;
    public static final int STATUS_FINISHED     = 3;

    /**
     * These match the values getTermsMenuDesc switches on for an ended term: 0 always shows the
     * content as viewable, 1 does so only for enrolled users, and 2 never does. Any other value
     * adds no text.
     */
    public static final int CLOSE_VISIBLE_ALL_OPEN         = 0;
    public static final int CLOSE_VISIBLE_HALF_OPEN        = 1;
    public static final int CLOSE_VISIBLE_CLOSED           = 2;


    /**
     * Reports null as false, so callers such as getTermsMenuDesc can branch on the result without
     * a null check.
     */
    @Override
    public Boolean getEnrolled() {
        Boolean isEnrolled = super.getEnrolled();
        if (isEnrolled == null)
        {
            isEnrolled = false;
        }
        return isEnrolled;
    }

    public MocTermDto(){}

    /**
     * Copies every column of the stored row, then turns the JSON columns into objects. All seven
     * parses share one try block, so if one throws, every field after it stays null. For example,
     * bad chapters JSON also leaves the lecturers, prior courses, announcements and exams
     * unparsed. getChapters and getExams hide a null as an empty list; the other getters return
     * the null.
     */
    private MocTermDto(GDMocTermDto gdData) {
        setId(gdData.getId());
        setGmtCreate(gdData.getGmtCreate());
        setGmtModified(gdData.getGmtModified());
        setCourseId(gdData.getCourseId());
        setCloseVisableStatus(gdData.getCloseVisableStatus());
        setStartTime(gdData.getStartTime());
        setDuration(gdData.getDuration());
        setEndTime(gdData.getEndTime());
        setNeedPassword(gdData.getNeedPassword());
        setPublishStatus(gdData.getPublishStatus());
        setCourseLoad(gdData.getCourseLoad());
        setSmallPhoto(gdData.getSmallPhoto());
        setBigPhoto(gdData.getBigPhoto());
        setFirstPublishTime(gdData.getFirstPublishTime());
        setVideoId(gdData.getVideoId());
        setDescription(gdData.getDescription());
        setBgKnowledge(gdData.getBgKnowledge());
        setOutline(gdData.getOutline());
        setReommendRead(gdData.getReommendRead());
        setCourseStyle(gdData.getCourseStyle());
        setFaq(gdData.getFaq());
        setJsonContent(gdData.getJsonContent());
        setRequirementsForCert(gdData.getRequirementsForCert());
        setDescriptionForCert(gdData.getDescriptionForCert());
        setRequirements(gdData.getRequirements());
        setSpecialChargeableTerm(gdData.getSpecialChargeableTerm());
        setTimeToFreeze(gdData.getTimeToFreeze());
        setMode(gdData.getMode());
        setTimes(gdData.getTimes());
        setFromTermId(gdData.getFromTermId());
        setSchoolId(gdData.getSchoolId());
        setEnrolled(gdData.getEnrolled());
        setJson_chapters(gdData.getJson_chapters());
        setJson_chiefLector(gdData.getJson_chiefLector());
        setJson_staffLectors(gdData.getJson_staffLectors());
        setJson_staffAssists(gdData.getJson_staffAssists());
        setJson_previousCourseDtos(gdData.getJson_previousCourseDtos());
        setJson_announcementDtos(gdData.getJson_announcementDtos());
        setJson_exams(gdData.getJson_exams());
        setExtraInfo(gdData.getExtraInfo());

        setGDEXTRA(gdData.getGDEXTRA());

        JsonMapper mapper = new JsonMapper();
        try {
            chapters = mapper.fromJsonType(gdData.getJson_chapters(), new TypeToken<List<MocChapterDto>>(){}.getType());
            chiefLectorDto = mapper.fromJson(gdData.getJson_chiefLector(), MocLectorCardDto.class);
            staffLectorDtos = mapper.fromJsonType(gdData.getJson_staffLectors(), new TypeToken<List<MocLectorCardDto>>(){}.getType());
            staffAssistDtos = mapper.fromJsonType(gdData.getJson_staffAssists(), new TypeToken<List<MocLectorCardDto>>(){}.getType());
            previousCourseDtos = mapper.fromJsonType(gdData.getJson_previousCourseDtos(), new TypeToken<List<PreviousCourseDto>>(){}.getType());
            announcementDtos = mapper.fromJsonType(gdData.getJson_announcementDtos(), new TypeToken<List<MocAnnouncementDto>>(){}.getType());
            exams = mapper.fromJsonType(gdData.getJson_exams(), new TypeToken<List<MocExamDto>>(){}.getType());

        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }

    /**
     * Shape of one entry in the extraInfo JSON list, as read by parseMemberTitle; check accepts
     * every instance.
     */
    public class ExtraInfo implements LegalModel{
        public String lectorSignaturePic;
        public String lectorDesc;
        public String lectorTitle;
        public String lectorJob;
        public String id;
        public String memberId;
        public String gmtCreate;
        public String gmtModified;
        public String status;

        @Override
        public boolean check() {
            return true;
        }
    }


    private void parseMemberTitle
    ()
    {
        // Returns before parsing when there is no extraInfo text; a parse failure is logged and
        // leaves the list null.
        if (getExtraInfo() == null || getExtraInfo().isEmpty())
            return;

        JsonMapper          mapper  = new JsonMapper();
        List<ExtraInfo>     list    = null;
        try {
            list = mapper.fromJsonType(getExtraInfo(), new TypeToken<List<ExtraInfo>>() {}.getType());
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        if (list != null && list.isEmpty())
        {

        }
    }

    /**
     * Reads at most one row with this id and returns null when none exists, so callers must handle
     * a missing term. A found row goes through the parsing constructor.
     */
    public static MocTermDto doLoad(long termId) {
        GDMocTermDtoDao gdDao = UcmoocApplication.getInstance().daoSession.getGDMocTermDtoDao();
        List<GDMocTermDto> gdList = gdDao.queryBuilder().where(GDMocTermDtoDao.Properties.Id.eq(termId)).limit(1).list();

        MocTermDto dto = null;
        if (gdList != null && !gdList.isEmpty()) {
            GDMocTermDto gdDto = gdList.get(0);
            dto = new MocTermDto(gdDto);
        }

        return dto;
    }

    /**
     * term时间状态。1:即将开课 2:已开课 3:已结束
     * @return 0：未知状态
     */
    public int getDurationStatus()
    {
        // A start of 0 (unset, since getStartTime maps null to 0) or a start equal to the end also
        // gives 0. For example, a start tomorrow gives 1; a start yesterday with an end next week
        // gives 2; an end yesterday gives 3. An end exactly equal to now still counts as started
        // (2).
        if (getStartTime() == UNDETERMINDED_STARTTIME) return 0;
        long now = System.currentTimeMillis() ;
        if (getStartTime() == null || getStartTime() == 0 || getStartTime().longValue() == getEndTime().longValue()) return 0;
        if (getStartTime() > now)
        {
            return 1;
        }else if (getEndTime() < now)
        {
            return 3;
        }else {
            return 2;
        }
    }

    /**
     * Unset start and end times come back as 0 and an unset duration as an empty string, so the
     * arithmetic and comparisons in this class never unbox null.
     */
    @Override
    public Long getEndTime() {
        Long lEnd = super.getEndTime();
        if (lEnd == null) {
            lEnd = 0l;
        }
        return lEnd;
    }

    @Override
    public Long getStartTime() {
        Long lStart = super.getStartTime();
        if (lStart == null) {
            lStart = 0l;
        }
        return lStart;
    }
    
    @Override
    public String getDuration() {
        String duration = super.getDuration();
        if (duration == null) {
            duration = "";
        }
        return duration;
    }


    //章节
    private List<MocChapterDto>              chapters;

    /**
     * Returns a fresh empty list when no chapters are set, so adding to that list stores nothing
     * on this term.
     */
    public List<MocChapterDto> getChapters() {
        if (chapters == null) {
            return new ArrayList<MocChapterDto>();
        }
        return chapters;
    }

    public void setChapters(List<MocChapterDto> chapters) {
        this.chapters = chapters;
    }

    //教师
    private MocLectorCardDto                 chiefLectorDto;
    private List<MocLectorCardDto>           staffLectorDtos;
    private List<MocLectorCardDto>           staffAssistDtos;

    /**
     * Unlike getChapters and getExams, the lecturer, prior-course and announcement getters return
     * null when unset.
     */
    public MocLectorCardDto getChiefLectorDto() {
        return chiefLectorDto;
    }

    public void setChiefLectorDto(MocLectorCardDto chiefLectorDto) {
        this.chiefLectorDto = chiefLectorDto;
    }

    public List<MocLectorCardDto> getStaffLectorsDto() {
        return staffLectorDtos;
    }

    public void setStaffLectorsDto(List<MocLectorCardDto> staffLectorDtos) {
        this.staffLectorDtos = staffLectorDtos;
    }

    public List<MocLectorCardDto> getStaffAssistsDto() {
        return this.staffAssistDtos;
    }

    public void setStaffAssistsDto(List<MocLectorCardDto> staffAssistDtos) {
        this.staffAssistDtos = staffAssistDtos;
    }

    //先修开
    private List<PreviousCourseDto>        previousCourseDtos;

    public List<PreviousCourseDto> getPreviousCourseDtos() {
        return previousCourseDtos;
    }

    public void setPreviousCourseDtos(List<PreviousCourseDto> previousCourseDtos) {
        this.previousCourseDtos = previousCourseDtos;
    }

    //公告
    private List<MocAnnouncementDto>           announcementDtos;

    public List<MocAnnouncementDto> getAnnouncementDtos() {
        return announcementDtos;
    }

    public void setAnnouncementDtos(List<MocAnnouncementDto> announcementDtos) {
        this.announcementDtos = announcementDtos;
    }
    //测验
    private List<MocExamDto>                 exams;

    public List<MocExamDto> getExams() {
        if (exams == null) {
            return new ArrayList<MocExamDto>();
        }
        return exams;
    }
    //成绩
    private Integer                          achievementStatus;


    /**
     * Sorts the stored exam list in place by the exams' own ordering; a null or empty list is left
     * alone.
     */
    public void sortAllExams() {
        if (exams != null && exams.size() > 0) {
            Collections.sort(exams);
        }
    }

    /**
     * Linear search returning the first chapter with this id, or null when none matches or no
     * chapters are set.
     */
    public MocChapterDto getChapterMobVo(long nChapterId) {

        if (chapters != null && !chapters.isEmpty()) {
            for (MocChapterDto vo : chapters) {
                if (vo.getId() == nChapterId) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first chapter whose getLesson finds the lesson, or null.
     */
    public MocChapterDto getChapterMobVoByLessonId(long lessonId) {

        if (chapters != null && !chapters.isEmpty()) {
            for (MocChapterDto vo : chapters) {
                if (vo.getLesson(lessonId) != null) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * Same chapter walk as getChapterMobVoByLessonId, but it returns the lesson itself.
     */
    public MocLessonDto getLessonMobVo(long lessonId) {

        if (chapters != null && !chapters.isEmpty()) {
            for (MocChapterDto chapterVo : chapters) {
                MocLessonDto vo = chapterVo.getLesson(lessonId);
                if (vo != null) {
                    return vo;
                }
            }
        }
        return null;
    }

    @Override
    public boolean check()
    {
        return true;
    }

    @Override
    public synchronized void save() {
        parseMemberTitle();

        JsonMapper mapper = new JsonMapper();
        if (chapters != null && !chapters.isEmpty())
            try {
                setJson_chapters(mapper.toJson(chapters));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        if (chiefLectorDto != null )
            try {
                setJson_chiefLector(mapper.toJson(chiefLectorDto));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        if (staffLectorDtos != null && !staffLectorDtos.isEmpty() )
            try {
                setJson_staffLectors(mapper.toJson(staffLectorDtos));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        if (staffAssistDtos != null && !staffAssistDtos.isEmpty() )
            try {
                setJson_staffAssists(mapper.toJson(staffAssistDtos));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        if (previousCourseDtos != null && !previousCourseDtos.isEmpty() )
            try {
                setJson_previousCourseDtos(mapper.toJson(previousCourseDtos));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        if (announcementDtos != null && !announcementDtos.isEmpty() )
            try {
                setJson_announcementDtos(mapper.toJson(announcementDtos));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        if (exams != null && !exams.isEmpty() )
            try {
                setJson_exams(mapper.toJson(exams));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

        GDMocTermDtoDao gdDao = UcmoocApplication.getInstance().daoSession.getGDMocTermDtoDao();
        // Looks up a stored row with this term's id to choose between update and insert.
        List<GDMocTermDto> gdList = gdDao.queryBuilder().where(GDMocTermDtoDao.Properties.Id.eq(getId())).list();
        GDMocTermDto gdData = null;
        if (gdList != null && !gdList.isEmpty()) {
            gdData = gdList.get(0);
        }

        if (gdData != null) {
            setId(gdData.getId());
            // Keeps the stored chapters JSON when this object has none, so saving a term without
            // chapters does not blank out chapters saved earlier.
            if (TextUtils.isEmpty(getJson_chapters()) && !TextUtils.isEmpty(gdData.getJson_chapters())) {
                setJson_chapters(gdData.getJson_chapters());
            }
            gdDao.update(this);

        } else {
            // No row with this id exists yet, so the term is written as a new row.
            gdDao.insert(this);
        }
    }


    /**
     * Numbers the whole chapter tree and stamps the term's mode on it. Chapters get their index,
     * and lessons get an order that runs across the whole course. Units restart at 0 in each
     * lesson and also receive this term's course id and id. For example, two lessons in chapter 0
     * and three in chapter 1 get orders 0, 1, 2, 3, 4. A chapter whose lessons are null gets a
     * position but no mode and adds no lesson numbers.
     */
    public void setCustomInfo() {
        int disorderVideoMode = getMode();
        int nLessonOrderInCourse = 0;
        // getChapters gives an empty list when none are set, so the loop then does nothing.
        List<MocChapterDto> chapters = getChapters();
        for (int i = 0; i < chapters.size(); ++i) {
            MocChapterDto chapterDto = chapters.get(i);
            chapterDto.setPosition(i);

            if (chapterDto.getLessons() != null) {
                chapterDto.setMode(disorderVideoMode);

                List<MocLessonDto> lessonDtos = chapterDto.getLessons();
                for (int j = 0; j < lessonDtos.size(); ++j) {
                    MocLessonDto lessonDto = lessonDtos.get(j);
                    lessonDto.orderInCourse = nLessonOrderInCourse;
                    lessonDto.setMode(disorderVideoMode);

                    ++nLessonOrderInCourse;

                    if (lessonDto.getUnits() != null) {
                        List<MocLessonUnitDto> unitDtos = lessonDto.getUnits();
                        for (int k = 0; k < unitDtos.size(); ++k) {
                            MocLessonUnitDto unitDto = unitDtos.get(k);
                            unitDto.orderInLesson = k;
                            unitDto.setMode(disorderVideoMode);
                            unitDto.setWrapCourseId(getCourseId());
                            unitDto.setWrapTermId(getId());
                            unitDto.updateVideoRate();
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回课程总周数
     * 
     * @return int------周数
     */
    public int getTotalWeeks() {
        // Both getters return 0 in place of null, so an unset time counts as 0 in the span passed
        // to toWeeks.
        int iTotalWeeks = 0;
        Long endTime = getEndTime();
        Long startTime = getStartTime();
        if(endTime != null && startTime != null ) {
            iTotalWeeks = DisplayUtil.toWeeks(endTime.longValue() - startTime.longValue());
        }
        return iTotalWeeks;
    }

    /**
     * 返回当前周
     * 
     * @return int------当前周
     */
    public int getCurrentWeek() {
        // Converts the milliseconds since the start into a week number with
        // DisplayUtil.millisToWeeks. Before the start the span is negative, and an unset start of
        // 0 makes it the full current epoch time.
        int nCurrentWeek = 0;
        long currentTime = System.currentTimeMillis();
        Long startTime = getStartTime();
        if (startTime != null ) {
            nCurrentWeek = DisplayUtil.millisToWeeks(currentTime - startTime.longValue());
        }
        return nCurrentWeek;
    }

    //返回我的课程中目录页面显示的描述
    public String getTermsMenuDesc() {

        StringBuilder sb = new StringBuilder();
        // Picks the text from getDurationStatus: 0 gives the undetermined-start text, 2 gives the
        // current and total weeks, and 3 gives an ended text shaped by close visibility.
        int statue = getDurationStatus();
        switch (statue)
        {
            case 0:
                sb.append("开课时间未定");
                break;
            case 1:
                // The clock is read again here, so the start may have passed since
                // getDurationStatus ran. A negative gap then falls back to the week-progress text
                // instead of a negative day count.
                long outDays = getStartTime() - System.currentTimeMillis();

                if (outDays < 0)
                {
                    sb.append("进行至第").append(getCurrentWeek()).append("周,共").append(getTotalWeeks()).append("周");
                }
                else {
                    // A future start is shown as its date in yyyy-M-d form, followed by the day
                    // count from DisplayUtil.millisToDays.
                    int days = DisplayUtil.millisToDays(outDays);
                    sb.append(DisplayUtil.formatDate(getStartTime(),"yyyy-M-d"))
                            .append(" ")
                            .append("还有").append(days)
                            .append("天");
                }
                break;
            case 2:
                sb.append("进行至第").append(getCurrentWeek()).append("周,共").append(getTotalWeeks()).append("周");
                break;
            case 3:
                switch (getCloseVisableStatus())
                {
                    case 0:
                        sb.append("已结束，可查看内容");
                        break;
                    case 1:
                        // getEnrolled maps null to false, so a term with no enrollment flag shows
                        // only the plain ended text.
                        if (getEnrolled())  sb.append("已结束，可查看内容");
                        else sb.append("已结束");
                        break;
                    case 2:
                        sb.append("已结束");
                        break;
                }
                break;
        }

        return sb.toString();
    }


    public static void clear() {
    }

    /**
     * Orders terms by getTimes, descending: times 3 against 1 returns -1, so a sorted list puts
     * the term with more times first.
     */
    @Override
    public int compareTo(MocTermDto termDto) {
        if (this.getTimes() > termDto.getTimes()){
            return -1;
        } else if(this.getTimes() < termDto.getTimes())
            return 1;
        else
            return 0;

    }
}
