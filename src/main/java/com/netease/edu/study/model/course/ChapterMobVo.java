package com.netease.edu.study.model.course;

/**
 * A chapter of a term and its lessons.
 */
public interface ChapterMobVo {
    LessonMobVo getLesson(long lessonId);
}
