/*
 * Reuses the course-message list, adapter and ListCallback, replacing the request, the row title
 * and the tap. Each message's link content is parsed from JSON into a ForumMessageLinkContent; the
 * title becomes the nickname plus a fixed phrase for the message type, and a tap opens a comment
 * or a post. Unlike the parent, a tap here never sends a mark request and never changes a
 * message's read state.
 */
package com.netease.edu.ucmooc.fragment;

import com.netease.edu.ucmooc.activity.ActivityCommentDetail;
import com.netease.edu.ucmooc.activity.ActivityPostDetail;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.model.JsonMapper;

/**
 * Forum messages of the message centre: who did what to the user's post, reply or comment.
 * Listing them marks them read on the server (notMarkRead 0).
 */
public class ForumMessageFragment extends CourseMessageFragment {

    public static ForumMessageFragment newInstance(long scrollToMessageId) {
        return withArguments(new ForumMessageFragment(), scrollToMessageId);
    }

    @Override
    protected void load() {
        RequestManager.getInstance().doGetForumMessageList(1, PAGE_SIZE, 0, new ListCallback());
    }

    /**
     * Parsed again on every call, so every row bind and every tap parses the JSON anew; null link
     * content gives null.
     */
    private static MobMessageDto.ForumMessageLinkContent getLink(MobMessageDto message) {
        return message.getLinkContent() == null ? null
                : new JsonMapper().fromJson(message.getLinkContent(), MobMessageDto.ForumMessageLinkContent.class);
    }

    @Override
    protected String getTitle(MobMessageDto message) {
        MobMessageDto.ForumMessageLinkContent link = getLink(message);
        // Without link content or a type, the server's title is shown; an unknown type below falls
        // back the same way.
        if (link == null || message.getType() == null) {
            return message.getTitle();
        }
        switch (message.getType()) {
            case MobMessageDto.ForumMessageType.POST_REPLIED:
                return link.getNickName() + MobMessageDto.ForumMessageType.POST_REPLIED_STRING;
            case MobMessageDto.ForumMessageType.REPLY_COMMENTED:
                return link.getNickName() + MobMessageDto.ForumMessageType.REPLY_COMMENTED_STRING;
            case MobMessageDto.ForumMessageType.COMMENT_VOTED:
                return link.getNickName() + MobMessageDto.ForumMessageType.COMMENT_VOTED_STRING;
            case MobMessageDto.ForumMessageType.POST_VOTED:
                return link.getNickName() + MobMessageDto.ForumMessageType.POST_VOTED_STRING;
            case MobMessageDto.ForumMessageType.REPLY_VOTED:
                return link.getNickName() + MobMessageDto.ForumMessageType.REPLY_VOTED_STRING;
            default:
                return message.getTitle();
        }
    }

    /** A comment's message opens the comment; the others open the thread at their reply. */
    @Override
    protected void onMessageClick(MobMessageDto message) {
        MobMessageDto.ForumMessageLinkContent link = getLink(message);
        // A message with no link content ignores the tap.
        if (link == null) {
            return;
        }
        if (link.getCommentId() > 0) {
            ActivityCommentDetail.launchSingle(getActivity(), link.getCommentId());
        } else if (link.getPostId() > 0) {
            // The reply id goes with the post id so the thread opens at that reply.
            ActivityPostDetail.start(getActivity(), link.getPostId(), link.getReplyId());
        }
    }
}
