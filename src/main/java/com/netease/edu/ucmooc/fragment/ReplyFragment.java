/*
 * Shows one reply as a ListView, with a header for the reply's status, author, content and counts,
 * and with the reply's comments as rows. It holds no data of its own: every read goes through
 * getPresenter() to the host ActivityReplyDetail's ReplyDetailPresenter. Results arrive through
 * public calls. bindData fills the page, the show methods put a message in the status line, and
 * the comment, vote and update calls ask the presenter to refresh. position records which page
 * this fragment is, so updateReply acts only on its own page.
 */
package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.activity.ActivityCommentDetail;
import com.netease.edu.ucmooc.activity.ActivityReplyDetail;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.model.forum.MocCommentDto;
import com.netease.edu.ucmooc.model.forum.MocReplyDto;
import com.netease.edu.ucmooc.model.forum.ReplyDetailPackage;
import com.netease.edu.ucmooc.presenter.ReplyDetailPresenter;
import com.netease.framework.util.DisplayUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * One page of the reply screen: the reply and its comments; a comment opens the comment screen.
 * The screen's presenter loads what it shows.
 */
public class ReplyFragment extends Fragment {

    /**
     * Page index, set by loadReply and compared in updateReply; it is 0 until loadReply runs.
     */
    private int position;
    private TextView statusView;
    private TextView authorView;
    private TextView contentView;
    private TextView voteView;
    private BaseAdapter adapter;
    private ListView listView;

    public static Fragment newInstance() {
        return new ReplyFragment();
    }

    /**
     * Looked up on each use, so the host must be an ActivityReplyDetail whenever the adapter, a
     * listener or a public method runs.
     */
    private ReplyDetailPresenter getPresenter() {
        return ((ActivityReplyDetail) getActivity()).getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.VERTICAL);
        statusView = addText(header, 0xff999999);
        authorView = addText(header, 0xff999999);
        contentView = addText(header, 0xff333333);
        voteView = addText(header, 0xff3cb371);
        // Not selectable, and it shifts the comment rows down by one list position.
        listView.addHeaderView(header, null, false);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The presenter's list is read live, so the adapter must be notified after the
                // list changes.
                return getPresenter().getComments().size();
            }

            @Override
            public Object getItem(int position) {
                return getPresenter().getComments().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MocCommentDto comment = getPresenter().getComments().get(position);
                TextView view = convertView == null ? newText(0xff333333) : (TextView) convertView;
                // A comment without a commentor is shown without the name prefix. Unlike a reply,
                // the comment content is set as plain text, not parsed as HTML.
                String name = comment.getCommentor() == null ? "" : comment.getCommentor().getNickName() + "：";
                view.setText(name + comment.getContent());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All loaded comment ids go to the comment screen with the tapped comment's index,
                // which is the list position minus the header.
                ArrayList<Long> commentIds = new ArrayList<Long>();
                for (MocCommentDto comment : getPresenter().getComments()) {
                    commentIds.add(comment.getId());
                }
                ActivityCommentDetail.launchList(getActivity(), commentIds,
                        position - ((ListView) parent).getHeaderViewsCount());
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for more only once scrolling has stopped with the last row in view, so a
                // fling past the end sends one request and not one per scroll frame.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    getPresenter().loadMoreComments();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        return listView;
    }

    private TextView addText(LinearLayout layout, int color) {
        TextView text = newText(color);
        layout.addView(text);
        return text;
    }

    private TextView newText(int color) {
        TextView text = new TextView(getActivity());
        int padding = DisplayUtil.dpToPx(getActivity(), 12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextColor(color);
        return text;
    }

    /** This page now shows the reply at position. */
    public void loadReply(Long replyId, int position) {
        // Stores which page this is before the presenter loads.
        this.position = position;
        getPresenter().loadReply();
    }

    public void bindData(ReplyDetailPackage data) {
        // A package without a reply leaves the page as it was. contentView is null until
        // onCreateView, so an early call is ignored.
        MocReplyDto reply = data.reply == null ? null : data.reply.mocReplyDto;
        if (contentView == null || reply == null) {
            return;
        }
        // Hides any earlier status message.
        statusView.setVisibility(View.GONE);
        authorView.setText(reply.getReplyer() == null ? "" : reply.getReplyer().getNickName());
        contentView.setText(reply.getContent() == null ? "" : Html.fromHtml(reply.getContent()));
        // Reused to draw the vote and comment counts from the presenter's data.
        onVoteUpSuccess();
        adapter.notifyDataSetChanged();
        ((ActivityReplyDetail) getActivity()).setCannotLoadMore(!getPresenter().hasMoreComments());
        // Scrolls to the comment the screen was opened for; if ids repeat, the last match wins.
        for (int i = 0; i < getPresenter().getComments().size(); i++) {
            if (getPresenter().getComments().get(i).getId() == getPresenter().getCommentId()) {
                listView.setSelection(i + listView.getHeaderViewsCount());
            }
        }
    }

    private void showStatus(String text) {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(text);
        }
    }

    public void showLoadError() {
        showStatus("该回复不存在或已被删除");
    }

    public void showRefreshError() {
        showStatus("刷新失败");
    }

    public void handleLoadFailure() {
        showStatus("评论加载失败");
    }

    public void onCommentSent() {
        getPresenter().refresh();
    }

    public void onCommentUpdated() {
        getPresenter().refresh();
    }

    /** The thread's reply list loses this reply. */
    public void onReplyDeleted() {
        // Posts the event that PostDetailFragment listens for; it reloads its thread when that
        // thread has loaded.
        EventBus.getDefault().post(new BusEvent(1553));
    }

    public void onVoteUpSuccess() {
        // Reads the presenter's data, not bindData's argument, so it can also be called on its own
        // after a vote.
        MocReplyDto reply = getPresenter().getData().reply == null ? null
                : getPresenter().getData().reply.mocReplyDto;
        if (voteView != null && reply != null) {
            voteView.setText(reply.getCountVote() + "赞  " + reply.getCountComment() + "评论");
        }
    }

    /** A change to the reply at position (success) shows on its page. */
    public void updateReply(int position, boolean success, long replyId) {
        // Other pages ignore the change, and a failed change triggers no refresh.
        if (success && position == this.position) {
            getPresenter().refresh();
        }
    }
}
