/*
 * A course chapter with its id, name and lessons, all read through getters; position and mode are
 * written only through their setters. getLesson looks a lesson up by id within this chapter, and
 * check() always passes.
 */
package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

import java.util.List;

public class MocChapterDto implements LegalModel {

    private long id;

    private String name;

    private List<MocLessonDto> lessons;

    // 以下由 MocTermDto.setCustomInfo 填写
    private int position;

    private int mode;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MocLessonDto> getLessons() {
        return lessons;
    }

    /**
     * The lesson of this chapter with that id, or null.
     */
    public MocLessonDto getLesson(long lessonId) {
        // A null lesson list, or null entries in it, are skipped; if nothing matches, the result
        // is null.
        if (lessons != null) {
            for (MocLessonDto lesson : lessons) {
                if (lesson != null && lesson.getId() == lessonId) {
                    return lesson;
                }
            }
        }
        return null;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean check() {
        return true;
    }
}
