/*
 * Wraps a stored course row with its loaded current term and its decoded JSON columns, and walks
 * that term's chapters, lessons and units to find a given or following item. doLoad resolves the
 * course (through the term when the course id is 0), the private copy constructor copies every
 * column and parses the category and extra JSON, and save() encodes those fields again before
 * updating or inserting the row. Several getters turn null text into "" so callers can show it
 * directly. All lesson and unit lookups read currentTerm, which load fills from MocTermDto.doLoad
 * and setCurrentTerm replaces.
 */
package com.netease.edu.ucmooc.model.db;

import com.google.gson.reflect.TypeToken;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDMocCourseDtoDao;
import com.netease.edu.ucmooc.db.greendao.MocCourseDto2;
import com.netease.edu.ucmooc.model.MocTagDto;
import com.netease.edu.ucmooc.model.card.MocLectorCardDto;
import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.DisplayUtil;

import java.util.Collections;
import java.util.List;

public class MocCourseDto extends MocCourseDto2 implements DBModel {
    private static final String TAG = "MocCourseDto";

    private MocTermDto currentTerm;
    private List<MocTermDto> allTerms;
    private List<Long> categoryIds;
    private List<String> categoryNames;
    /**
     * Parsed from the GDEXTRA column by the copy constructor and otherwise null; save() writes
     * videoUrl back into the JSON only while this object exists.
     */
    private ExtraInfo extraInfo;
    /**
     * Filled on the first call to getIntroFromJsContent that finds the spContent= prefix; later
     * calls return it without reading the term again.
     */
    private String mCacheIntro;
    private List<MocTagDto> mocTagDtos;

    /**
     * Mirrors extraInfo.videoUrl: copied in when the row is decoded and copied back out in save().
     */
    private String videoUrl;

    /**
     * Shape of the GDEXTRA JSON column; only videoUrl is mapped.
     */
    public class ExtraInfo implements LegalModel {
        public String videoUrl = null;

        @Override
        public boolean check() {
            return true;
        }
    }

    public MocCourseDto(){
    }

    public long getCourseId(){
        return getId();
    }

    public MocTermDto getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(MocTermDto currentTerm) {
        this.currentTerm = currentTerm;
    }

    public List<MocTermDto> getAllTerms() {
        return allTerms;
    }

    public void setAllTerms(List<MocTermDto> allTerms) {
        this.allTerms = allTerms;
    }

    /**
     * False whenever the lesson and unit lookups below have no chapters to search.
     */
    public boolean hasLearnContent() {
        return (getCurrentTerm() != null && getCurrentTerm().getChapters() != null && !getCurrentTerm()
                .getChapters().isEmpty());
    }

    /**
     * List.toString gives "[Math, CS]", and removing the first and last characters leaves "Math,
     * CS"; a null or empty list gives "".
     */
    public String getCategoryNames(){
        String temp;
        if(categoryNames != null && !categoryNames.isEmpty()){
            temp = categoryNames.toString();
            if(temp.length() > 2){
                temp = temp.substring(1, temp.length() - 1);
            }
        }else{
            temp = "";
        }

        return temp;
    }

    /**
     * This and the next three getters return "" in place of a null column.
     */
    @Override
    public String getShortName(){
        if(super.getShortName() == null){
            return "";
        }
        return super.getShortName();
    }

    @Override
    public String getName(){
        if(super.getName() == null){
            return "";
        }
        return super.getName();
    }

    @Override
    public String getSchoolName(){
        if(super.getSchoolName() == null){
            return "";
        }
        return super.getSchoolName();
    }

    @Override
    public String getDescription(){
        if(super.getDescription() == null){
            return "";
        }
        return super.getDescription();
    }

    /**
     * Gives "" when there is no term, no chief lector, or the lector's real name is null.
     */
    public String getLectorName() {
        String lectorName = "";
        if(currentTerm != null){
            MocLectorCardDto lectorCardDto = currentTerm.getChiefLectorDto();
            if(lectorCardDto != null){
                lectorName = lectorCardDto.getRealName();
            }
        }
        if(lectorName == null){
            lectorName = "";
        }
        return lectorName;
    }

    /**
     * A missing term or a null staff list counts as zero lectors, so the result is false.
     */
    public boolean hasOtherStaffLectors() {
        int size = (currentTerm != null && currentTerm.getStaffLectorsDto() != null) ? currentTerm
                .getStaffLectorsDto().size() : 0;

        return (size >= 1);
    }

    /**
     * Only term JSON starting with "spContent=" is used, and the text after the prefix is the
     * intro, e.g. "spContent=<p>Hi</p>" gives "<p>Hi</p>". Without the prefix the cache stays
     * null, so each call reads the term again and returns "".
     */
    public String getIntroFromJsContent() {
        if (mCacheIntro == null && currentTerm != null) {
            String text = currentTerm.getJsonContent();
            if (text != null && text.startsWith("spContent=")) {
                mCacheIntro = text.substring("spContent=".length());
                if (mCacheIntro == null) {
                    mCacheIntro = "";
                }
            }
        }
        return mCacheIntro == null ? "" : mCacheIntro;
    }

    public List<MocTagDto> getMocTagDtos(){
        return this.mocTagDtos;
    }

    /**
     * Copies every column, then decodes the JSON columns. The raw JSON strings are kept as well,
     * so save() can write them back unchanged. A parse exception is only logged, and the fields
     * after the failing step stay null; for example, bad category ids leave categoryNames and
     * extraInfo unset.
     */
    private MocCourseDto(final MocCourseDto2 course) {
        setId(course.getId());
        setGmtCreate(course.getGmtCreate());
        setGmtModified(course.getGmtModified());
        setShortName(course.getShortName());
        setName(course.getName());

        setSchoolId(course.getSchoolId());
        setSchoolName(course.getSchoolName());
        setSchoolShortName(course.getSchoolShortName());
        setSchoolPhotoUrl(course.getSchoolPhotoUrl());
        setStatus(course.getStatus());
        setCurrentTermId(course.getCurrentTermId());
        setStartTime(course.getStartTime());
        setDuration(course.getDuration());
        setEndTime(course.getEndTime());
        setFirstPublishTime(course.getFirstPublishTime());
        setDescription(course.getDescription());
        setCourseLoad(course.getCourseLoad());
        setBigPhoto(course.getBigPhoto());

        setVideoId(course.getVideoId());
        setMode(course.getMode());
        setFromCourseId(course.getFromCourseId());
        setFromCourseName(course.getFromCourseName());
        setFromCourseSchoolName(course.getFromCourseSchoolName());

        setJson_categoryIds(course.getJson_categoryIds());
        setJson_categoryNames(course.getJson_categoryNames());
        setGDEXTRA(course.getGDEXTRA());

        try {
            JsonMapper jsonMapper = new JsonMapper();
            // The TypeToken keeps the element type, so a JSON array such as [3,7] becomes a
            // List<Long>.
            categoryIds = (List<Long>) jsonMapper.fromJson(course.getJson_categoryIds(), new TypeToken<List<Long>>() {
            }.getType());
            categoryNames = (List<String>) jsonMapper.fromJson(course.getJson_categoryNames(), new TypeToken<List<String>>() {
            }.getType());
            if (course.getGDEXTRA() != null) {
                extraInfo = jsonMapper.fromJson(course.getGDEXTRA(), ExtraInfo.class);
                setVideoUrl(extraInfo.videoUrl);
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * A courseId of 0 looks the course up through the term with termId.
     */
    public static MocCourseDto doLoad(final long courseId, final long termId) {
        MocCourseDto course = null;
        // For id 0 the term is loaded first to learn its course id, and the course is then loaded
        // with that id and the same termId; null comes back when the term or the course row is
        // missing.
        if (courseId == 0) {
            MocTermDto term = MocTermDto.doLoad(termId);
            if (term != null) {
                course = doLoad(term.getCourseId(), termId);
            }
        } else {
            course = load(courseId, termId);
        }

        return course;
    }

    /**
     * Looks up at most one row by primary id. The term is loaded by termId as given and is not
     * matched against the course.
     */
    private static MocCourseDto load(final long courseId, final long termId) {
        MocCourseDto mocCourseDto = null;
        List<MocCourseDto2> list = UcmoocApplication.getInstance().daoSession.getMocCourseDtoDao()
                .queryBuilder().where(GDMocCourseDtoDao.Properties.id.eq(courseId)).limit(1).list();
        if (list != null && !list.isEmpty()) {
            MocCourseDto2 course = list.get(0);
            mocCourseDto = new MocCourseDto(course);
            mocCourseDto.currentTerm = MocTermDto.doLoad(termId);
        }

        return mocCourseDto;
    }

    /**
     * Deletes every row in the course table.
     */
    public static void clear(){
        UcmoocApplication.getInstance().daoSession.getMocCourseDtoDao().deleteAll();
    }

    /**
     * Also counts as out of date when there is no term; the end time is compared with
     * System.currentTimeMillis(), so both are milliseconds since the epoch.
     */
    public boolean isOutOfDate() {
        if (currentTerm == null || System.currentTimeMillis() > currentTerm.getEndTime()) {
            return true;
        }
        return false;
    }

    public boolean isJoined(){
        return false;
    }

    /**
     * Searches chapters in order and then their lessons, and stops at the first lesson whose id
     * matches; chapters with a null lesson list are skipped. A negative id returns null, while 0
     * is searched.
     */
    public static MocLessonDto getLessonDto(final MocCourseDto mocCourse, final long lessonId){
        MocLessonDto lessonDto = null;
        if(mocCourse != null && lessonId >= 0){
            if(mocCourse.currentTerm != null && mocCourse.currentTerm.getChapters() != null && !mocCourse.currentTerm.getChapters().isEmpty()){
                Label:
                for(MocChapterDto chapterDto : mocCourse.currentTerm.getChapters()){
                    if(chapterDto.getLessons() != null){
                        for(MocLessonDto lesson : chapterDto.getLessons()){
                            if(lesson.getId() == lessonId){
                                lessonDto = lesson;
                                break Label;
                            }
                        }
                    }
                }
            }
        }
        return lessonDto;
    }

    /**
     * A flag is set when the current lesson is seen, and the next lesson visited is returned, even
     * across chapters. Example: chapters {1,2} and {3} with current id 2 give lesson 3. The last
     * lesson, or an id that is not found, gives null.
     */
    public static MocLessonDto getNextLessonDto(final MocCourseDto mocCourse, final long curLessonId){
        MocLessonDto nextLessonDto = null;
        if(mocCourse != null && curLessonId >= 0){
            if(mocCourse.currentTerm != null && mocCourse.currentTerm.getChapters() != null && !mocCourse.currentTerm.getChapters().isEmpty()){
                boolean find = false;
                Label:
                for(MocChapterDto chapterDto : mocCourse.currentTerm.getChapters()){
                    if(chapterDto.getLessons() != null){
                        for(MocLessonDto lesson : chapterDto.getLessons()){
                            if(find){
                                nextLessonDto = lesson;
                                break Label;
                            }
                            if(lesson.getId() == curLessonId){
                                find = true;
                            }
                        }
                    }
                }
            }
        }
        return nextLessonDto;
    }

    /**
     * Both ids must be positive, unlike getLessonDto; the unit is searched only inside that
     * lesson.
     */
    public static MocLessonUnitDto getLessonUnitDto(final MocCourseDto mocCourse, final long lessonId, final long unitId){
        MocLessonUnitDto unitDto = null;
        if(mocCourse != null && lessonId > 0 && unitId > 0){
            MocLessonDto lessonDto = getLessonDto(mocCourse, lessonId);
            if(lessonDto != null && lessonDto.getUnits() != null && !lessonDto.getUnits().isEmpty()){
                for(MocLessonUnitDto unit : lessonDto.getUnits()){
                    // getId() returns an object compared with equals, and unitId is boxed to Long,
                    // so equal values match.
                    if(unit.getId().equals(unitId)){
                        unitDto = unit;
                        break;
                    }
                }
            }
        }
        return unitDto;
    }

    /**
     * Searches every lesson of the term and compares the decimal text of each unit id, so "123"
     * matches id 123 but "0123" does not. Null lessons and empty unit lists are skipped.
     */
    public static MocLessonUnitDto getLessonUnitDto(final MocCourseDto mocCourse, String unitId){
        MocLessonUnitDto dto = null;
        if (mocCourse != null && !DisplayUtil.isEmpty(unitId) && mocCourse.currentTerm != null
                && mocCourse.currentTerm.getChapters() != null && !mocCourse.currentTerm.getChapters().isEmpty()) {
            outterFor: for (MocChapterDto chapterDto : mocCourse.currentTerm.getChapters()) {
                if (chapterDto.getLessons() != null) {
                    for (MocLessonDto lesson : chapterDto.getLessons()) {
                        if (lesson != null && lesson.getUnits() != null && !lesson.getUnits().isEmpty()) {
                            for (MocLessonUnitDto unit : lesson.getUnits()) {
                                if (String.valueOf(unit.getId()).equals(unitId)) {
                                    dto = unit;
                                    break outterFor;
                                }
                            }
                        }
                    }
                }
            }
        }
        return dto;
    }

    /**
     * -1 accepts any content type, because getNextLessonUnitDto treats contentType <= 0 as no
     * filter.
     */
    public MocLessonUnitDto getNextLessonUnitDto(final MocLessonUnitDto curLessonUnit){
        return getNextLessonUnitDto(curLessonUnit, -1);
    }

    /**
     * Returns true when the unit's id appears in the unit list of the lesson named by its
     * lessonId; it does not look for a unit after it.
     */
    public boolean hasNextLessonUnitDto(final MocLessonUnitDto curLessonUnit) {
        if (curLessonUnit == null) {
            return false;
        }
        MocLessonDto lessonDto = MocCourseDto.getLessonDto(this, curLessonUnit.getLessonId());
        if (lessonDto != null && lessonDto.getUnits() != null && !lessonDto.getUnits().isEmpty()) {
            for (MocLessonUnitDto unit : lessonDto.getUnits()) {
                if (unit.getId().equals(curLessonUnit.getId())) {
                    return true;
                }
            }

            return false;
        }

        return false;
    }


    /**
     * Starts in the current unit's lesson and skips units until the current one is seen. After
     * that it returns the first unit whose content type matches. If that lesson has none, it moves
     * on with getNextLessonDto; find stays true, so the first match in a later lesson wins.
     * Example: [u1, u2(type 3)] then [u3(type 1), u4(type 3)], current u2 with type 3, returns u4.
     * It returns null when the lesson is missing or no later unit matches.
     */
    public MocLessonUnitDto getNextLessonUnitDto(final MocLessonUnitDto curLessonUnit, final int contentType){
        MocLessonUnitDto unitDto = null;
        if(null != curLessonUnit){
            MocLessonDto nextLesson;
            boolean find = false;
            MocLessonDto lessonDto = MocCourseDto.getLessonDto(this, curLessonUnit.getLessonId());
            while(lessonDto != null){
                // A null unit list is treated as empty, so that lesson is passed over.
                for(MocLessonUnitDto unit : lessonDto.getUnits() != null ? lessonDto.getUnits() : Collections.<MocLessonUnitDto>emptyList()){
                    if(find){
                        boolean legal = (contentType <= 0 || unit.getContentType() == contentType);
                        if (legal) {
                            unitDto = unit;
                            break;
                        }
                    }
                    if(unit.getId().equals(curLessonUnit.getId())){
                        find = true;
                    }
                }
                // Leaves the while loop once a unit is found; otherwise the next lesson is tried,
                // and null ends the loop.
                if(null != unitDto){
                    break;
                }else{
                    nextLesson = MocCourseDto.getNextLessonDto(this, lessonDto.getId());
                    lessonDto = nextLesson;
                }
            }
        }

        return unitDto;
    }

    /**
     * Sorts in place by MocTermDto's natural order.
     */
    public void sortAllTerms() {
        if (allTerms != null && allTerms.size() > 0) {
            Collections.sort(allTerms);
        }
    }

    @Override
    public boolean check() {
        return true;
    }

    /**
     * Saves the current term first, then encodes the category lists and extraInfo into their JSON
     * columns and updates or inserts the row by course id. A null or empty category list leaves
     * its existing JSON column as it was. Encoding errors are only logged, and the row is still
     * written.
     */
    @Override
    public synchronized void save(){
         if(currentTerm != null){
             currentTerm.save();
         }

        JsonMapper jsonMapper = new JsonMapper();
        if(categoryIds != null && !categoryIds.isEmpty()){
            try {
                setJson_categoryIds(jsonMapper.toJson(categoryIds));
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
        if(categoryNames != null && !categoryNames.isEmpty()){
            try {
                setJson_categoryNames(jsonMapper.toJson(categoryNames));
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
        if(extraInfo != null){
            try {
                // Copies videoUrl back so that a value changed through setVideoUrl is kept in the
                // stored JSON.
                extraInfo.videoUrl = videoUrl;
                setGDEXTRA(jsonMapper.toJson(extraInfo));
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }

        GDMocCourseDtoDao dao = UcmoocApplication.getInstance().daoSession.getMocCourseDtoDao();
        // An existing row with this id is updated; otherwise a new row is inserted.
        List<MocCourseDto2> list = dao.queryBuilder()
                .where(GDMocCourseDtoDao.Properties.id.eq(getCourseId())).list();

        MocCourseDto2 courseDto = (list != null && !list.isEmpty()) ? list.get(0) : null;
        if(courseDto != null){
            setId(courseDto.getId());
            dao.update(this);
        }else {
            dao.insert(this);
        }
    }
}
