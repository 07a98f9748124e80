package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.framework.util.DisplayUtil;

import java.util.List;

/**
 * Header of a forum's thread list: its sub-forums, its description and the announcement of why
 * the user may not post here.
 */
public class SubForumHeaderView extends LinearLayout {

    /** By announcement code: 1 closed, 2 forbidden site-wide, 3 forbidden in this term, 4 teachers only. */
    private static final String[] ANNOUNCEMENTS = {null, "该讨论区已关闭", "你已被禁言，暂时不能发帖",
            "你在本学期已被禁言，暂时不能发帖", "该讨论区仅老师和助教可以发帖"};

    private ForumHeaderWidget forumsWidget;
    private TextView descriptionView;
    private TextView announcementView;

    public SubForumHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        forumsWidget = new ForumHeaderWidget(context);
        addView(forumsWidget);
        descriptionView = addText(0xff999999);
        announcementView = addText(0xffe64340);
    }

    private TextView addText(int color) {
        TextView text = new TextView(getContext());
        int padding = DisplayUtil.dpToPx(getContext(), 12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextColor(color);
        text.setVisibility(GONE);
        addView(text);
        return text;
    }

    public void setSubForums(List<MocForumDto> forums) {
        forumsWidget.setForums(forums);
    }

    public void setClickListener(ForumHeaderWidget.ForumHeaderListener listener) {
        forumsWidget.setListener(listener);
    }

    public void setDescription(CharSequence description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /** The line over a lesson's discussion; null hides it. */
    public void setDescriptionCourse(String description) {
        setDescription(description);
    }

    /** 0 hides the announcement. */
    public void setAnnouncement(int code) {
        if (code > 0 && code < ANNOUNCEMENTS.length) {
            announcementView.setText(ANNOUNCEMENTS[code]);
            announcementView.setVisibility(View.VISIBLE);
        } else {
            announcementView.setVisibility(View.GONE);
        }
    }
}
