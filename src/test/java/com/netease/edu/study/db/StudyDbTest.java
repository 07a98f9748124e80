/*
 * Robolectric test of LearnRecordTermImpl storage. Saving twice for the same course and term
 * leaves one row holding the later values. load finds that row by term id, and clear empties the
 * stored records.
 */
package com.netease.edu.study.db;

import com.netease.edu.study.db.model.LearnRecordTermImpl;
import com.netease.edu.ucmooc.app.UcmoocApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class StudyDbTest {

    @Test
    public void termLearnRecordIsStoredOncePerCourseAndTerm() {
        LearnRecordTermImpl record = (LearnRecordTermImpl) LearnRecordTermImpl.create();
        record.setCourseId(3L);
        record.setTermId(30L);
        record.setLastLearnUnitName("第一讲");
        record.save();
        LearnRecordTermImpl again = (LearnRecordTermImpl) LearnRecordTermImpl.create();
        again.setCourseId(3L);
        again.setTermId(30L);
        again.setLastLearnUnitName("第二讲");
        // This second save uses the same course 3 and term 30, so it must replace the first record
        // rather than add another.
        again.save();

        assertEquals(1, LearnRecordTermImpl.loadAll().size());
        // Loading by 30, the term id rather than the course id 3, must return the later unit name.
        assertEquals("第二讲", ((LearnRecordTermImpl) LearnRecordTermImpl.load(30)).getLastLearnUnitName());
        LearnRecordTermImpl.clear();
        // After clear, the same lookup gives null.
        assertNull(LearnRecordTermImpl.load(30));
    }
}
