/*
 * Stores received messages through the generated DAO and defines the link-type and message-type
 * codes used to read them. Rows are wrapped by copying their columns into a new instance, and the
 * two extra fields declared on this class are not filled by that copy. save matches by id to
 * choose between update and insert. doLoadAll returns rows in the reverse of the order loadAll
 * gives them. Nested classes group the type codes and the forum link content.
 */
package com.netease.edu.ucmooc.model.db;

import android.text.TextUtils;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDMobMessageDtoDao;
import com.netease.edu.ucmooc.db.greendao.MobMessageDto2;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class MobMessageDto extends MobMessageDto2 implements DBModel {
    /**
     * Declared only on this class; the row copy constructor does not restore it.
     */
    private String richContent;
    private String androidMinVersion;

    public MobMessageDto() {
        super();
    }

    public String getRichContent() {
        return richContent;
    }

    public void setRichContent(String richContent) {
        this.richContent = richContent;
    }

    /**
     * A null or empty value reads as an empty string, so callers never get null.
     */
    public String getAndroidMinVersion() {
        return TextUtils.isEmpty(androidMinVersion) ? "" : androidMinVersion;
    }

    /**
     * A missing status counts as unread; any non-zero status counts as read.
     */
    public boolean isReaded(){
        return getStatus() != null && 0 != getStatus();
    }

    /**
     * Seven link types qualify. Any other type, including LINK_TYPE_MESSAGE and
     * LINK_TYPE_COURSE_FORUM, returns false.
     */
    public boolean isCourseMsgSupportRead() {
        return getLinkType() == LINK_TYPE_COURSE_ANNOUNCEMENT
                || getLinkType() == LINK_TYPE_COURSE_LEARN
                || getLinkType() == LINK_TYPE_COURSE_TEST
                || getLinkType() == LINK_TYPE_COURSE_POST
                || getLinkType() == LINK_TYPE_URL
                || getLinkType() == LINK_TYPE_COURSE_QUIZ
                || getLinkType() == LINK_TYPE_COURSE_LIVE;
    }

    /**
     * Copies the stored columns, including the id, so a later save updates the same row;
     * richContent and androidMinVersion stay unset.
     */
    private MobMessageDto(MobMessageDto2 message) {
        super();
        setBigType(message.getBigType());
        setContent(message.getContent());
        setGDEXTRA(message.getGDEXTRA());
        setGmtCreate(message.getGmtCreate());
        setGmtModified(message.getGmtModified());
        setId(message.getId());
        setLinkContent(message.getLinkContent());
        setLinkType(message.getLinkType());
        setMessageBody(message.getMessageBody());
        setStatus(message.getStatus());
        setType(message.getType());
        setTitle(message.getTitle());
    }

    /**
     * Always passes; no field is required.
     */
    @Override
    public boolean check() {
        return true;
    }

    /**
     * The lookup only decides which DAO call runs; the row found is not otherwise used.
     */
    @Override
    public synchronized void save() {
        // Matched by id alone. An existing row goes through update; otherwise insert runs.
        GDMobMessageDtoDao dao = UcmoocApplication.getInstance().daoSession.getGDMobMessageDtoDao();
        List<MobMessageDto2> result = dao.queryBuilder()
                .where(GDMobMessageDtoDao.Properties.id.eq(getId()))
                .list();
        MobMessageDto2 record = (result == null || result.isEmpty()) ? null : result.get(0);
        if (record != null) {
            setId(getId());
            dao.update(this);
        } else {
            dao.insert(this);
        }
    }

    /**
     * Returns null when no stored message has this id.
     */
    public static MobMessageDto doLoad(long id) {
        GDMobMessageDtoDao dao = UcmoocApplication.getInstance().daoSession.getGDMobMessageDtoDao();
        List<MobMessageDto2> result = dao.queryBuilder()
                .where(GDMobMessageDtoDao.Properties.id.eq(id))
                .limit(1)
                .list();
        MobMessageDto2 message = (result == null || result.isEmpty()) ? null : result.get(0);
        return message == null ? null : new MobMessageDto(message);
    }

    /**
     * Builds the list back to front, so rows loaded as A, B, C come out as C, B, A; an empty table
     * gives an empty list.
     */
    public static List<MobMessageDto> doLoadAll() {
        List<MobMessageDto> results = new ArrayList<MobMessageDto>();
        GDMobMessageDtoDao dao = UcmoocApplication.getInstance().daoSession.getGDMobMessageDtoDao();
        List<MobMessageDto2> messages = dao.loadAll();
        if (messages != null && !messages.isEmpty()) {
            MobMessageDto message;
            // newest entries first
            for (int i = messages.size() - 1; i >= 0; --i) {
                message = new MobMessageDto(messages.get(i));
                results.add(message);
            }
        }

        return results;
    }

    /**
     * Deletes every stored message.
     */
    public static void clear() {
        UcmoocApplication.getInstance().daoSession.getGDMobMessageDtoDao().deleteAll();
    }

    /**
     * 消息类型大类型
     *
     */
    public static class MessageBigType {
        public final static int BIG_TYPE_COURSE = 10;
        public final static int BIG_TYPE_FORUM = 11;
    }

    /**
     * 跳转类型，LinkType字段
     *
     */
    public final static int LINK_TYPE_MESSAGE = 2;// 消息详情
    public final static int LINK_TYPE_URL = 3; // 网页
    public final static int LINK_TYPE_MESSAGE_LIST = 4;// 消息列表
    public final static int LINK_TYPE_COURSE_901 = 5; // 课程首页-901
    public final static int LINK_TYPE_COURSE = 1;// 课程首页
    public final static int LINK_TYPE_COURSE_ANNOUNCEMENT = 21; // 课程首页-消息内容
    public final static int LINK_TYPE_COURSE_LEARN = 20; // 课程首页-课程学习
    public final static int LINK_TYPE_MESSAGE_RICH = 10;// 富文本详情
    public final static int LINK_TYPE_COURSE_TEST = 22; // 课程作业详情
    public final static int LINK_TYPE_COURSE_POST = 23; // 课程讨论主题详情
    public final static int LINK_TYPE_COURSE_FORUM = 25; // 课程讨论首页
    public final static int LINK_TYPE_COURSE_QUIZ = 26; // 课程测验详情
    public static final int LINK_TYPE_COURSE_LIVE = 27;  //课程直播通知

    /**
     * 消息类型type字段（大类）
     *
     */
    public static class MoocMessageType {
        // 课程相关消息
        public final static int ACTIVITY_URL = 1059;
        public final static int ACTIVITY_TERM = 1060;
    }

    /**
     * Holds display text for each forum action and a numeric code for each; the string and int
     * constants are separate, and nothing here maps one to the other.
     */
    public static class ForumMessageType {
        public static final String POST_REPLIED_STRING = "回复了你的主题";
        public static final String REPLY_COMMENTED_STRING = "评论了你的回复";
        public static final String COMMENT_VOTED_STRING = "顶了你的评论";
        public static final String POST_VOTED_STRING = "顶了你的主题";
        public static final String REPLY_VOTED_STRING = "顶了你的回复";
        public static final int POST_REPLIED = 1151;
        public static final int REPLY_COMMENTED = 1152;
        public static final int COMMENT_VOTED = 1155;
        public static final int POST_VOTED = 1153;
        public static final int REPLY_VOTED = 1154;
    }

    public final static int PUSH_TYPE_MSG_URL = 2060; // 课程课程系统消息
    public final static int PUSH_TYPE_MSG_TERM = 2061; // 学期课程系统消息


    /**
     * 论坛消息 内容（LinkContent字段）
     *
     */
    public static class ForumMessageLinkContent implements LegalModel {
        /**
         * Text of the post, reply and comment, plus the acting user's nickname; the long fields
         * below carry the matching ids.
         */
        private String post;
        private String reply;
        private String comment;
        private String nickName;
        private long actorId;
        private long postId;
        private long commentId;
        private long replyId;

        public long getActorId() {
            return actorId;
        }

        public void setActorId(long actorId) {
            this.actorId = actorId;
        }

        public long getReplyId() {
            return replyId;
        }

        public void setReplyId(long replyId) {
            this.replyId = replyId;
        }

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public long getPostId() {
            return postId;
        }

        public void setPostId(long postId) {
            this.postId = postId;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Always valid; none of the fields is required.
         */
        @Override
        public boolean check() {
            return true;
        }
    }
}
