/*
 * Holds one course category as parsed data: its name, id, parent id, icon and child list. The
 * getters for name, icon and children turn a null field into an empty value and store it, so
 * callers never get null from them.
 */
package com.netease.edu.ucmooc.category.model;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class Category implements LegalModel {
    public static final int ID_ALL = -1;

    /** 分类名称 */
    private String name;

    /** 分类id */
    private long id;

    /** 父分类id，为-1时表明该分类为父分类 */
    private long parentId;

    /** 图标 */
    private String mobIcon;

    /** 子分类列表 */
    private List<Category> children;

    public Category(String name) {
        this.name = name;
    }

    /**
     * A category made with the name-only constructor keeps parentId at 0, so it is not a parent
     * until parentId is set to -1.
     */
    public boolean isParent() {
        return parentId == (long) -1;
    }

    public boolean hasSubCategories() {
        return (children != null && !children.isEmpty());
    }

    /**
     * Returns the index of the first child whose id equals this id. A null parent or no match also
     * gives 0, the same as the first slot. Calling parent.getChildren() creates an empty list if
     * the parent has none, so a childless parent just gives 0.
     */
    public int getPosInParent(Category parent) {
        int pos = 0;
        if (parent != null) {
            for (int i = 0; i < parent.getChildren().size(); i++) {
                if (parent.getChildren().get(i).id == this.id) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    public String getImageUrl() {
        if (mobIcon == null) {
            mobIcon = "";
        }
        return mobIcon;
    }

    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public List<Category> getChildren() {
        if (children == null) {
            children = new ArrayList<Category>();
        }
        return children;
    }

    @Override
    public boolean check() {
        return true;
    }
}
