/*
 * Persists push and in-app messages in the GDMobMessageDto table and answers questions about them.
 * isReaded reads the status column, supportRead checks the link type against a fixed set of
 * constants, and check requires id, both timestamps and the link type. doLoad and doLoadAll copy
 * stored rows into new instances, and save upserts by message id.
 */
package com.netease.edu.study.db.model;

import com.netease.edu.study.db.StudyDbManager;
import com.netease.edu.study.db.greendao.GDMobMessageDtoDao;
import com.netease.edu.study.db.greendao.GDMobMessageDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class MobMessageDto extends GDMobMessageDto implements LegalModel {

    /**
     * Link type codes compared against getLinkType in supportRead.
     */
    public static final int LINK_TYPE_COURSE = 1;
    public static final int LINK_TYPE_MESSAGE = 2;
    public static final int LINK_TYPE_URL = 3;
    public static final int LINK_TYPE_MESSAGE_LIST = 4;
    public static final int LINK_TYPE_YKT_COURSE = 5;
    public static final int LINK_TYPE_YKT_COURSE_INTRO = 6;
    public static final int LINK_TYPE_RICH_MESSAGE = 10;
    public static final int LINK_TYPE_COURSE_LEARN = 20;
    public static final int LINK_TYPE_COURSE_ANNOUNCEMENT = 21;


    public static final int TYPE_NEW_ANNOUNCEMENT = 551;
    public static final int TYPE_NEW_COURSEWARE = 552;
    public static final int TYPE_YKT_NEW_COURSEWARE = 555;

    /**
     * Plain fields outside the copied columns; the copying constructor never sets them, so
     * messages from doLoad or doLoadAll hold null here until set.
     */
    private String richContent;
    private String title;

    public String getRichContent() {
        return richContent;
    }

    public void setRichContent(String richContent) {
        this.richContent = richContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MobMessageDto() {
    }

    /**
     * 是否已读
     */
    public boolean isReaded() {
        Integer status = super.getStatus();
        // A null status counts as unread, and any non-zero status as read, so 0 is the only stored
        // unread value.
        return status == null ? false : status != 0;
    }

    /**
     * 支持的消息类型
     */
    public boolean supportRead() {
        // getLinkType is compared with null in check, so it is a boxed Integer. Unboxing it here
        // throws NullPointerException when it is null; records that pass check are safe to ask.
        int linkType = getLinkType();
        // True only for course learn, course announcement, YKT course, URL, rich message and YKT
        // course intro links; course, message and message-list links return false.
        return linkType == LINK_TYPE_COURSE_LEARN
                || linkType == LINK_TYPE_COURSE_ANNOUNCEMENT
                || linkType == LINK_TYPE_YKT_COURSE
                || linkType == LINK_TYPE_URL
                || linkType == LINK_TYPE_RICH_MESSAGE
                || linkType == LINK_TYPE_YKT_COURSE_INTRO
                ;
    }

    /**
     * Copies every stored column, the id included, so save on the copy updates the same row.
     */
    private MobMessageDto(GDMobMessageDto gd) {
        setBigType(gd.getBigType());
        setContent(gd.getContent());
        setGDEXTRA(gd.getGDEXTRA());
        setGmtCreate(gd.getGmtCreate());
        setGmtModified(gd.getGmtModified());
        setId(gd.getId());
        setLinkContent(gd.getLinkContent());
        setLinkType(gd.getLinkType());
        setMessageBody(gd.getMessageBody());
        setStatus(gd.getStatus());
        setType(gd.getType());
    }

    public static void clear() {
        GDMobMessageDtoDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDMobMessageDtoDao();
        dao.deleteAll();
    }

    /**
     * Upserts by message id: it updates when a row with this id exists and inserts otherwise. It
     * always returns true.
     */
    public boolean save() {
        GDMobMessageDtoDao dao = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDMobMessageDtoDao();
        List<GDMobMessageDto> gds = dao.queryBuilder().where(GDMobMessageDtoDao.Properties.Id.eq(getId())).list();
        GDMobMessageDto gd = gds == null || gds.isEmpty() ? null : gds.get(0);
        if (null != gd) {
            setId(getId());
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return true;
    }

    /**
     * limit(1) makes the query fetch at most one row; returns null when no message has this id.
     */
    public static MobMessageDto doLoad(long id) {
        List<GDMobMessageDto> list = StudyDbManager.getInstance().getDatabase()
                .getDaoSession().getGDMobMessageDtoDao().queryBuilder()
                .where(GDMobMessageDtoDao.Properties.Id.eq(id))
                .limit(1)
                .list();
        if (null != list && !list.isEmpty()) {
            GDMobMessageDto gd = list.get(0);
            return new MobMessageDto(gd);
        }
        return null;
    }



    /**
     * Returns an empty list, never null, when the table is empty.
     */
    public static List<MobMessageDto> doLoadAll() {
        List<MobMessageDto> mobMessageDtoList = new ArrayList<MobMessageDto>();
        List<GDMobMessageDto> list = StudyDbManager.getInstance().getDatabase().getDaoSession().getGDMobMessageDtoDao()
                .loadAll();
        if (null != list && !list.isEmpty()) {
            for (GDMobMessageDto gdm : list) {
                mobMessageDtoList.add(new MobMessageDto(gdm));
            }
        }
        return mobMessageDtoList;
    }

    @Override
    public boolean check() {
        // A message is valid only when its id, both creation and modification times, and its link
        // type are all present.
        return getId() != null
                && getGmtCreate() != null
                && getGmtModified() != null
                && getLinkType() != null;
    }

}
