/*
 * Round-trips the app's database models under Robolectric: messages, courses with their current
 * term, lesson units parsed from JSON, download records and learn records. Each test saves through
 * a model's own save method and reads back through its static load or query methods. The tests
 * check lookups by id, updates of existing rows and the selection of dirty records.
 */
package com.netease.edu.ucmooc.model.db;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.framework.model.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class DbModelTest {

    @Test
    public void messageRoundTripsAndSavingItAgainUpdatesTheRow() {
        MobMessageDto message = new MobMessageDto();
        message.setId(7L);
        message.setTitle("新课件");
        message.setLinkType(MobMessageDto.LINK_TYPE_URL);
        message.save();
        // A message saved with no status reads as unread.
        assertFalse(MobMessageDto.doLoad(7).isReaded());

        // Saving with status 1 updates the same row, so one row remains and it reads as read.
        message.setStatus(1);
        message.save();

        List<MobMessageDto> all = MobMessageDto.doLoadAll();
        assertEquals(1, all.size());
        assertEquals("新课件", all.get(0).getTitle());
        assertTrue(all.get(0).isReaded());
    }

    @Test
    public void courseIsFoundThroughItsTermWhenTheCourseIdIsUnknown() {
        MocTermDto term = new MocTermDto();
        term.setId(30L);
        term.setCourseId(3L);
        MocCourseDto course = new MocCourseDto();
        course.setId(3L);
        course.setName("数据结构");
        course.setCurrentTerm(term);
        course.save();

        // Course id 0 with term id 30 still finds course 3 through its stored current term.
        MocCourseDto loaded = MocCourseDto.doLoad(0, 30);

        assertEquals("数据结构", loaded.getName());
        assertEquals(30L, loaded.getCurrentTerm().getId().longValue());
    }

    @Test
    public void unitsAreFoundPastALessonWithoutUnits() {
        // Lesson 2 has no units, and both lookups must step past it into lesson 3.
        MocCourseDto course = new JsonMapper().fromJson("{\"currentTerm\":{\"chapters\":[{\"lessons\":["
                + "{\"id\":1,\"units\":[{\"id\":11,\"lessonId\":1}]},{\"id\":2},"
                + "{\"id\":3,\"units\":[{\"id\":31,\"lessonId\":3}]}]}]}}", MocCourseDto.class);

        // The lookup takes the unit id as a string. The next unit after unit 11 of lesson 1 is
        // unit 31.
        assertEquals(31L, MocCourseDto.getLessonUnitDto(course, "31").getId().longValue());
        assertEquals(31L, course.getNextLessonUnitDto(MocCourseDto.getLessonUnitDto(course, 1, 11)).getId().longValue());
    }

    @Test
    public void downloadRecordRoundTrips() {
        JsonMapper mapper = new JsonMapper();
        MocCourseDto course = new MocCourseDto();
        course.setId(3L);
        course.setName("数据结构");
        MocTermDto term = new MocTermDto();
        term.setId(30L);
        MocLessonDto lesson = mapper.fromJson("{\"id\":300,\"name\":\"第一讲\"}", MocLessonDto.class);
        MocLessonUnitDto unit = mapper.fromJson("{\"id\":3000,\"name\":\"课件\",\"contentType\":1,"
                + "\"contentId\":9,\"nosDownloadUrl\":\"http://files.example/9.pdf\"}", MocLessonUnitDto.class);
        new CourseDownloadItem(course, term, lesson, unit).save();

        // queryItem with course 3, unit 3000 and rate 0 finds the record saved for the pdf unit.
        CourseDownloadItem item = CourseDownloadItem.queryItem(3, 3000, 0);

        assertEquals("课件", item.getTitle());
        assertTrue(item.isPdf());
        // The check uses startsWith, so the stored url may carry more after the address.
        assertTrue(item.getUrl().startsWith("http://files.example/9.pdf"));
        // doLoadAll takes the course id as a string together with the term id.
        assertEquals(1, CourseDownloadItem.doLoadAll("3", 30).size());
    }

    @Test
    public void aStoredVideoRecordKeepsItsAddress() {
        JsonMapper mapper = new JsonMapper();
        MocCourseDto course = new MocCourseDto();
        course.setId(3L);
        MocTermDto term = new MocTermDto();
        term.setId(30L);
        MocLessonDto lesson = mapper.fromJson("{\"id\":300,\"name\":\"第一讲\"}", MocLessonDto.class);
        MocLessonUnitDto unit = mapper.fromJson("{\"id\":3001,\"name\":\"视频\",\"contentType\":3,\"contentId\":8,"
                + "\"mp4SdUrl\":\"http://files.example/8.mp4\"}", MocLessonUnitDto.class);
        // updateVideoRate is called before the record is built, and the same rate is then passed
        // to queryItem to find it.
        unit.updateVideoRate();
        CourseDownloadItem saved = new CourseDownloadItem(course, term, lesson, unit);
        saved.save();

        assertEquals(saved.getUrl(), CourseDownloadItem.queryItem(3, 3001, unit.getVideoRate()).getUrl());
    }

    @Test
    public void learnRecordIsUpdatedInPlaceForTheSameLesson() {
        LessonLearnRecord record = new LessonLearnRecord();
        record.setCourseId(3L);
        record.setLessonId(300L);
        record.setProgress(20);
        record.save();
        LessonLearnRecord again = new LessonLearnRecord();
        again.setCourseId(3L);
        again.setLessonId(300L);
        again.setProgress(80);
        // The course and the lesson are the same, so the second save replaces progress 20 with 80
        // in a single row.
        again.save();

        List<LessonLearnRecord> records = LessonLearnRecord.load("3");
        assertEquals(1, records.size());
        assertEquals(80, records.get(0).getProgress().intValue());
    }

    @Test
    public void onlyTheNewestDirtyRecordOfEachTermIsReported() {
        // Units 1 and 2 are in term 30 with lastModify 150 and 200. Unit 3 is in term 31 with
        // lastModify equal to its baseLine of 100. Only unit 2 is reported: it is the newer record
        // of term 30, and term 31 yields nothing.
        saveUnitRecord(1, 30, 100, 150);
        saveUnitRecord(2, 30, 100, 200);
        saveUnitRecord(3, 31, 100, 100);

        Collection<MocLessonLearnRecord> dirty = MocLessonLearnRecord.loadLastDirtyRecordForEachCourse();

        assertEquals(1, dirty.size());
        assertEquals(2L, dirty.iterator().next().getUnitId().longValue());
    }

    /**
     * Saves a learn record for the given unit and term with the given baseLine and lastModify.
     */
    private static void saveUnitRecord(long unitId, long termId, long baseLine, long lastModify) {
        MocLessonLearnRecord record = new MocLessonLearnRecord();
        record.setUnitId(unitId);
        record.setTermId(termId);
        record.setBaseLine(baseLine);
        record.setLastModify(lastModify);
        record.save();
    }
}
