/*
 * Turns a list of sub-forums into a column of tappable text rows, adding a "more" row when the
 * list is longer than MAX_SHOWN. Each call to setForums rebuilds the rows from scratch. Click
 * handlers read the listener when the click happens, so a listener set after setForums still gets
 * the clicks.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.framework.util.DisplayUtil;

import java.util.List;

/**
 * The sub-forums of a forum, at most MAX_SHOWN of them and then a "more" entry; hidden when there
 * are none.
 */
public class ForumHeaderWidget extends LinearLayout {

    private static final int MAX_SHOWN = 4;

    public interface ForumHeaderListener {
        void onSubForumClick(long forumId);

        void onMoreClick();
    }

    private ForumHeaderListener listener;

    public ForumHeaderWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setListener(ForumHeaderListener listener) {
        this.listener = listener;
    }

    public void setForums(List<MocForumDto> forums) {
        // Clears earlier rows so that repeated calls replace the rows rather than adding to them.
        removeAllViews();
        // An empty list hides the widget, and the loop below then adds nothing.
        setVisibility(forums == null || forums.isEmpty() ? GONE : VISIBLE);
        if (forums == null) {
            return;
        }
        for (int i = 0; i < forums.size() && i < MAX_SHOWN; i++) {
            // The id is captured per row, so each click handler reports its own forum.
            final long forumId = forums.get(i).getId();
            addEntry(forums.get(i).getName()).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubForumClick(forumId);
                    }
                }
            });
        }
        // The "more" row appears only when forums are left out; for example, 6 forums give 4 rows
        // plus "more", while exactly 4 give no "more" row.
        if (forums.size() > MAX_SHOWN) {
            addEntry("更多").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    /**
     * Builds one row with 12 dp padding all round and dark grey text, appends it and returns it so
     * the caller can attach a click handler.
     */
    private TextView addEntry(String text) {
        TextView entry = new TextView(getContext());
        int padding = DisplayUtil.dpToPx(getContext(), 12);
        entry.setPadding(padding, padding, padding, padding);
        entry.setTextColor(0xff333333);
        entry.setText(text);
        addView(entry);
        return entry;
    }
}
