/*
 * Builds a vertical stack of five text rows in code: status, author, content, vote count and
 * reply. The update methods fill these rows, and each returns quietly when called before
 * onCreateView, since the views are null then. The status row is shown by the load-error and
 * deleted messages and hidden again once a comment arrives.
 */
package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.activity.ActivityCommentDetail;
import com.netease.edu.ucmooc.model.forum.CommentDetailPackage;
import com.netease.framework.util.DisplayUtil;

/**
 * One page of the comment screen: the comment, its votes and (when kept) the reply it was made on.
 */
public class CommentFragment extends Fragment {

    private TextView statusView;
    private TextView authorView;
    private TextView contentView;
    private TextView voteView;
    private TextView replyView;

    public static Fragment newInstance() {
        return new CommentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        statusView = addText(layout, 0xff999999);
        authorView = addText(layout, 0xff999999);
        contentView = addText(layout, 0xff333333);
        voteView = addText(layout, 0xff3cb371);
        replyView = addText(layout, 0xff999999);
        return layout;
    }

    private TextView addText(LinearLayout layout, int color) {
        TextView text = new TextView(getActivity());
        int padding = DisplayUtil.dpToPx(getActivity(), 12);
        // Vertical padding is half the horizontal: 12dp at the sides and 6dp at the top and
        // bottom.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextColor(color);
        layout.addView(text);
        return text;
    }

    /** This page now shows the comment at position: it is loaded. */
    public void setPosition(int position) {
        ((ActivityCommentDetail) getActivity()).getCommentPresenter().load();
    }

    public void updateComment(CommentDetailPackage data) {
        // A package without a comment changes nothing, so an error or deleted status already shown
        // stays on screen.
        if (contentView == null || data.mocComment == null) {
            return;
        }
        statusView.setVisibility(View.GONE);
        // A missing commentor shows an empty author instead of failing.
        authorView.setText(data.mocComment.getCommentor() == null ? "" : data.mocComment.getCommentor().getNickName());
        contentView.setText(data.mocComment.getContent());
        // The reply is empty when the reply or its content is null; otherwise the prefix and
        // content are parsed as HTML, so markup in the reply is rendered rather than shown as
        // tags.
        replyView.setText(data.mocReply == null || data.mocReply.getContent() == null ? ""
                : Html.fromHtml("回复：" + data.mocReply.getContent()));
    }

    public void setVoteCount(int count) {
        if (voteView != null) {
            voteView.setText(count + "赞");
        }
    }

    public void showLoadError() {
        showStatus("加载失败，点击屏幕重新加载");
    }

    public void showDeletedView() {
        showStatus("该评论不存在或已被删除");
    }

    private void showStatus(String text) {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(text);
        }
    }
}
