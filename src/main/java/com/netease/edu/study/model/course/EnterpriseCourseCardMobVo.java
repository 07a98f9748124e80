/*
 * Course card model whose validity needs a name and a big photo, and whose identity is its id
 * alone.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.ModelChecker;

import java.util.List;

public class EnterpriseCourseCardMobVo implements LegalModel {
    private long id;
    @Required
    private String name;
    private long columnTermId;
    private int compositeType;
    private String providerName;
    @Required
    private String bigPhoto;
    private List<CourseCardTag> courseCardTagList;

    @Override
    public boolean check() {
        return ModelChecker.verify(String.class, name)
                && ModelChecker.verify(String.class, bigPhoto);
    }

    public long getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public long getColumnTermId(){
        return columnTermId;
    }

    public int getCompositeType(){
        return compositeType;
    }

    public String getProviderName(){
        return providerName;
    }

    public String getBigPhoto(){
        return bigPhoto;
    }

    public List<CourseCardTag> getCourseCardTagList(){
        return courseCardTagList;
    }

    /**
     * Equal only when both ids match and are positive, so a card with id 0 is not even equal to
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof EnterpriseCourseCardMobVo
                && ((EnterpriseCourseCardMobVo)obj).id == id
                && id > 0;
    }

    /**
     * The cast keeps the low 32 bits of the id; cards that are equal share an id, so they share a
     * hash.
     */
    @Override
    public int hashCode() {
        return (int) id;
    }
}
