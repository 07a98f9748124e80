/*
 * Category tree node that can be passed between Android components as a Parcelable. Each node
 * carries its own fields plus a list of child nodes. writeToParcel and the Parcel constructor must
 * write and read the fields in the same order. check() requires only a name, through ModelChecker.
 */
package com.netease.edu.study.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.ModelChecker;

import java.util.ArrayList;
import java.util.List;

public class FrontCategoryMobVo implements Parcelable, LegalModel {

    private long id;

    @Required
    private String name;

    private long parentId;

    private List<FrontCategoryMobVo> children;

    private int position;

    private int weight;

    private int courseCount;

    private int siteId;

    public FrontCategoryMobVo() {
    }

    /**
     * Copy constructor; the children list is shared with src, not duplicated, so changes to it
     * show in both nodes. A null src leaves every field at its default.
     */
    public FrontCategoryMobVo(FrontCategoryMobVo src) {
        if (src != null) {
            this.id = src.id;
            this.name = src.name;
            this.parentId = src.parentId;
            this.children = src.children;
            this.position = src.position;
            this.weight = src.weight;
            this.courseCount = src.courseCount;
            this.siteId = src.siteId;
        }
    }

    @Override
    public boolean check() {
        return  ModelChecker.verify(String.class, name);
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public List<FrontCategoryMobVo> getChildren() {
        return children;
    }

    public int getPosition() {
        return position;
    }

    public int getWeight() {
        return weight;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getSiteId() {
        return siteId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.parentId);
        // Children are written through the list, each in turn writing its own children, so the
        // whole subtree goes into the parcel.
        dest.writeList(this.children);
        dest.writeInt(this.position);
        dest.writeInt(this.weight);
        dest.writeInt(this.courseCount);
        dest.writeInt(this.siteId);
    }

    /**
     * Reads must mirror writeToParcel exactly; reordering either side shifts every later value.
     */
    protected FrontCategoryMobVo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.parentId = in.readLong();
        // A fresh list is always created here, so an unparceled node never has null children.
        this.children = new ArrayList<FrontCategoryMobVo>();
        // The class loader lets readList rebuild the nested FrontCategoryMobVo children.
        in.readList(this.children, FrontCategoryMobVo.class.getClassLoader());
        this.position = in.readInt();
        this.weight = in.readInt();
        this.courseCount = in.readInt();
        this.siteId = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to unparcel instances and arrays.
     */
    public static final Creator<FrontCategoryMobVo> CREATOR = new Creator<FrontCategoryMobVo>() {
        @Override
        public FrontCategoryMobVo createFromParcel(Parcel source) {
            return new FrontCategoryMobVo(source);
        }

        @Override
        public FrontCategoryMobVo[] newArray(int size) {
            return new FrontCategoryMobVo[size];
        }
    };
}
