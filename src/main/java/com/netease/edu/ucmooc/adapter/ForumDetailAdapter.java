/*
 * Lists the forum threads the data manager holds, read on every call rather than copied, so the
 * count stays in step with the manager. Each row shows the title, and under it the poster's
 * nickname when there is a poster, the reply count and the vote count. A tap opens the thread only
 * when openOnClick was set at construction.
 */
package com.netease.edu.ucmooc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityPostDetail;
import com.netease.edu.ucmooc.logic.ForumDataManager;
import com.netease.edu.ucmooc.model.forum.MocPostDto;
import com.netease.framework.view.holder.ViewFinder;

/**
 * The threads of a forum: title, then author, replies and votes; a tap opens the thread when
 * openOnClick is set.
 */
public class ForumDetailAdapter extends BaseAdapter {

    private final Context context;
    private final ForumDataManager dataManager;
    private final boolean openOnClick;

    public ForumDetailAdapter(Context context, ForumDataManager dataManager, boolean openOnClick) {
        this.context = context;
        this.dataManager = dataManager;
        this.openOnClick = openOnClick;
    }

    @Override
    public int getCount() {
        return dataManager.getThreads().size();
    }

    @Override
    public Object getItem(int position) {
        return dataManager.getThreads().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MocPostDto post = dataManager.getThreads().get(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_forum, parent, false);
        }
        ((TextView) ViewFinder.get(view, R.id.title)).setText(post.getTitle());
        // With a null poster the author part is empty, so the line starts at the reply count;
        // otherwise two spaces separate the nickname from it.
        String author = post.getPoster() == null ? "" : post.getPoster().getNickName() + "  ";
        ((TextView) ViewFinder.get(view, R.id.content)).setText(author + post.getCountReply() + "回复  "
                + post.getCountVote() + "赞");
        // The listener is set on every bind, null included, so a recycled row never keeps a
        // listener for another thread when opening is off.
        view.setOnClickListener(!openOnClick ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPostDetail.start(context, post.getId());
            }
        });
        return view;
    }
}
