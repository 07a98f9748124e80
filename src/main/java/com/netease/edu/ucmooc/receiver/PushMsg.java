/*
 * Data model for one push item: an outer record with user, id, type and timestamp that wraps an
 * AppMsg holding the alert, the title and a JSON string in content. AppMsg.isBindWithUser reads
 * the "mt" key of content and reports whether it is one of the MoocPushType codes. The receiver
 * uses this to hide such messages from logged-out users. The outer check() defers to
 * AppMsg.check(), which accepts every message.
 */
package com.netease.edu.ucmooc.receiver;

import android.text.TextUtils;

import com.netease.framework.log.Logger;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.NoProguard;

import org.json.JSONObject;

public class PushMsg implements LegalModel, NoProguard {

    private static final String TAG = "PushMsg";

    public static class AppMsg implements LegalModel, NoProguard {
        public String alert;

        public String title;

        public int count;

        public String content;

        public int cutOffPolicy;

        /**
         * Android's JSONObject.getString coerces numbers to strings, so both {"mt":1053} and
         * {"mt":"1053"} yield true. A missing key, invalid JSON or a non-numeric value throws, is
         * logged and ends in false.
         */
        public boolean isBindWithUser() {
            try {
                if (!TextUtils.isEmpty(content)) {
                    JSONObject json = new JSONObject(content);
                    String mtValue = json.getString("mt");
                    if (!TextUtils.isEmpty(mtValue)) {
                        return MoocPushType.isMoocType(Integer.parseInt(mtValue));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
            // Also reached when content or the "mt" value is empty.
            return false;
        }

        @Override
        public boolean check() {
            return true;
        }
    }

    public String user;

    public String msgId;

    public int type;

    public long timestamp;

    public AppMsg message;

    @Override
    public boolean check() {
        return message.check();
    }

    /**
     * Codes 1051–1058 cover course events and 1151–1155 cover forum events; only the code matters,
     * and it is compared in isMoocType.
     */
    enum MoocPushType {
        /** 课程公告 */
        MOOC_COURSE_ANNOUNCEMENT(1051),

        /** 课程新内容 */
        MOOC_COURSE_NEW_CONTENT(1052),

        /** 作业deadline */
        MOOC_COURSE_HOMEWORK_DEADLINE(1053),

        /** 课程考试deadline */
        MOOC_COURSE_EXAM_DEADLINE(1054),
        
        /** 测验deadline */
        MOOC_COURSE_QUIZ_DEADLINE(1056),
        
        /** 课程开课提醒 */
        MOOC_TERM_START(1057),
        
        /** 考试发布 */
        MOOC_COURSE_EXAM_PUBLISHED(1058),

        /** 我的帖子有人回复 */
        MOOC_FORUM_POST_REPLIED(1151),
        
        /** 我的回复有人评论 */
        MOOC_FORUM_REPLY_COMMENTED(1152),

        /** 我的帖子有人赞*/
        MOOC_FORUM_POST_VOTE(1153),

        /** 我的回复有人赞 */
        MOOC_FORUM_REPLY_VOTE(1154),

        /** 我的评论有人赞*/
        MOOC_FORUM_COMMENT_VOTE(1155);

        private int code;

        private MoocPushType(int code) {
            this.code = code;
        }

        /**
         * Checks the value against each of the twelve constants in turn, so it returns true
         * exactly for their codes; for example 1151 gives true and 2060 gives false.
         */
        public static boolean isMoocType(int mtValue) {
            return mtValue == MOOC_COURSE_ANNOUNCEMENT.code
                    || mtValue == MOOC_COURSE_NEW_CONTENT.code || mtValue == MOOC_COURSE_HOMEWORK_DEADLINE.code
                    || mtValue == MOOC_COURSE_EXAM_DEADLINE.code || mtValue == MOOC_COURSE_QUIZ_DEADLINE.code
                    || mtValue == MOOC_TERM_START.code || mtValue == MOOC_COURSE_EXAM_PUBLISHED.code
                    || mtValue == MOOC_FORUM_POST_REPLIED.code
                    || mtValue == MOOC_FORUM_REPLY_COMMENTED.code
                    || mtValue == MOOC_FORUM_POST_VOTE.code || mtValue == MOOC_FORUM_REPLY_VOTE.code
                    || mtValue == MOOC_FORUM_COMMENT_VOTE.code;
        }
    }
}
