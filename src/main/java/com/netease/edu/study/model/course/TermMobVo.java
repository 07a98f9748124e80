package com.netease.edu.study.model.course;

import java.util.List;

/**
 * A term with its chapters.
 */
public interface TermMobVo {
    void setChapterMobVoList(List<ChapterMobVo> chapterMobVoList);
}
