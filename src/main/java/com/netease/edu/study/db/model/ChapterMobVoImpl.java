package com.netease.edu.study.db.model;

import com.netease.edu.study.model.course.ChapterMobVo;
import com.netease.edu.study.model.course.LessonMobVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a term with its lessons.
 */
public class ChapterMobVoImpl implements ChapterMobVo {
    private List<LessonMobVo> lessons;

    @Override
    public LessonMobVo getLesson(long lessonId) {
        if (lessons != null) {
            for (LessonMobVo lesson : lessons) {
                if (lesson.getId() == lessonId) {
                    return lesson;
                }
            }
        }
        return null;
    }

    /**
     * The study database keeps no chapter table: a term's chapters come with the term from the
     * server, so none are stored for any term.
     */
    public static List<ChapterMobVo> doLoadList(long termId) {
        return new ArrayList<ChapterMobVo>();
    }
}
