/*
 * Shows one forum thread as a ListView. Its header holds the thread's status, title, author,
 * content, vote count and reply link, and its rows are the presenter's replies. The data lives in
 * a PostDetailPresenter, taken from ActivityPostDetail or, with the key_in_player argument, made
 * here with this fragment as its Handler callback. Public methods such as showPostContent,
 * finishLoading and showLoadError take the presenter's results, and in the player handleMessage
 * calls them. Each of these methods checks for views that are not made yet. Scrolling to the
 * list's end asks for more replies, and bus event 1553 reloads a thread that has loaded.
 */
package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.netease.edu.ucmooc.activity.ActivityEditPostAndReply;
import com.netease.edu.ucmooc.activity.ActivityPostDetail;
import com.netease.edu.ucmooc.activity.ActivityReplyDetail;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.model.forum.MocPostDto;
import com.netease.edu.ucmooc.model.forum.MocReplyDto;
import com.netease.edu.ucmooc.presenter.PostDetailPresenter;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.util.DisplayUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * A thread with its replies: vote, reply, and a reply opens the reply screen. On the thread
 * screen it shows that screen's presenter; in the player (newInstance(true)) it keeps its own,
 * told which thread by loadPost.
 */
public class PostDetailFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; it decides whether this fragment owns and releases its
     * presenter.
     */
    private boolean inPlayer;
    /**
     * Owned here only in the player. Otherwise it is ActivityPostDetail's presenter, read in
     * onCreate, so the activity must have made it by then.
     */
    private PostDetailPresenter presenter;
    private TextView titleView;
    private TextView authorView;
    private TextView contentView;
    private TextView voteView;
    private TextView statusView;
    private BaseAdapter adapter;
    private ListView listView;

    public static BaseFragment newInstance() {
        return new PostDetailFragment();
    }

    public static BaseFragment newInstance(boolean inPlayer) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreate; the newInstance() overload without arguments
        // leaves inPlayer false.
        args.putBoolean("key_in_player", inPlayer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inPlayer = getArguments() != null && getArguments().getBoolean("key_in_player");
        presenter = inPlayer ? new PostDetailPresenter(getActivity(), new Handler(this), 0)
                : ((ActivityPostDetail) getActivity()).getPresenter();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only a presenter made by this fragment is released here.
        if (inPlayer) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setBackgroundColor(0xffffffff);
        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.VERTICAL);
        // The order of the addText calls is the header's order from top to bottom, so load-error
        // and deleted notices appear above the title.
        statusView = addText(header, 0xff999999, 14);
        titleView = addText(header, 0xff333333, 18);
        authorView = addText(header, 0xff999999, 12);
        contentView = addText(header, 0xff333333, 15);
        voteView = addText(header, 0xff3cb371, 14);
        voteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.votePost();
            }
        });
        TextView replyView = addText(header, 0xff3cb371, 14);
        replyView.setText("回复");
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the thread has loaded, getPost is null and the tap does nothing.
                MocPostDto post = getPost();
                if (post != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_page_type", 3);
                    bundle.putLong("key_post_id", post.getId());
                    bundle.putString("key_post_name", post.getTitle());
                    ActivityEditPostAndReply.start(getActivity(), bundle);
                }
            }
        });
        // Added as not selectable, so taps on the header do not reach the item listener. It also
        // shifts every reply row down by one list position.
        listView.addHeaderView(header, null, false);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the presenter's list on each call and keeps no copy, so the adapter must
                // be notified after the presenter changes it.
                return presenter.getReplies().size();
            }

            @Override
            public Object getItem(int position) {
                return presenter.getReplies().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MocReplyDto reply = presenter.getReplies().get(position);
                TextView view = convertView == null ? newText(0xff333333, 14) : (TextView) convertView;
                // A reply without a replyer is shown without the name prefix.
                String name = reply.getReplyer() == null ? "" : reply.getReplyer().getNickName() + "：";
                // Html.fromHtml renders the reply's markup, followed by a small line of counts.
                // For example, 3 votes and 1 comment give 3 and 1 before the two labels.
                view.setText(Html.fromHtml(name + reply.getContent() + "<br/><small>" + reply.getCountVote()
                        + "赞  " + reply.getCountComment() + "评论</small>"));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every loaded reply id is passed, so the reply screen can page through all of
                // them starting at the tapped one.
                ArrayList<Long> replyIds = new ArrayList<Long>();
                for (MocReplyDto reply : presenter.getReplies()) {
                    replyIds.add(reply.getId());
                }
                // Subtracts the header rows: with the one header, list position 1 is reply index
                // 0.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                ActivityReplyDetail.startReplyDetailAtPosition(getActivity(), replyIds, presenter.getPostId(),
                        index, false);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last row is in view, including at rest on a list shorter than
                // the screen. It is skipped until the thread detail exists.
                if (firstVisibleItem + visibleItemCount == totalItemCount && presenter.getPostDetail() != null) {
                    presenter.loadMoreReplies();
                }
            }
        });
        // Fills the header at once if the presenter already holds the thread, for example when the
        // view is rebuilt on the thread screen.
        showPostContent();
        return listView;
    }

    private TextView addText(LinearLayout layout, int color, int sizeSp) {
        TextView text = newText(color, sizeSp);
        layout.addView(text);
        return text;
    }

    private TextView newText(int color, int sizeSp) {
        TextView text = new TextView(getActivity());
        // 12 dp in pixels on the left and right, and half of that on the top and bottom.
        int padding = DisplayUtil.dpToPx(getActivity(), 12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextColor(color);
        text.setTextSize(sizeSp);
        return text;
    }

    private MocPostDto getPost() {
        // Null until the thread detail has loaded.
        return presenter.getPostDetail() == null ? null : presenter.getPostDetail().getMocPostDto();
    }

    public void showPostContent() {
        MocPostDto post = getPost();
        // titleView is null before onCreateView, so an early call is ignored; onCreateView calls
        // this itself once the views exist.
        if (titleView == null || post == null) {
            return;
        }
        // A successful load hides any earlier error or deleted notice.
        statusView.setVisibility(View.GONE);
        titleView.setText(post.getTitle());
        authorView.setText(post.getPoster() == null ? "" : post.getPoster().getNickName());
        contentView.setText(post.getContent() == null ? "" : Html.fromHtml(post.getContent()));
        showVote();
        adapter.notifyDataSetChanged();
    }

    private void showVote() {
        MocPostDto post = getPost();
        if (voteView != null && post != null) {
            // The prefix shows whether the user has already voted, followed by the vote count.
            voteView.setText((post.getHasVoteUp() ? "已赞 " : "赞 ") + post.getCountVote());
        }
    }

    /** The replies are in; the one the screen was opened for is scrolled to. */
    public void finishLoading() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Every matching id moves the selection, so if ids repeat the last match wins. The
            // header count is added to turn a reply index into a list position.
            for (int i = 0; i < presenter.getReplies().size(); i++) {
                if (presenter.getReplies().get(i).getId() == presenter.getReplyId()) {
                    listView.setSelection(i + listView.getHeaderViewsCount());
                }
            }
        }
    }

    public void showFilteredReplies() {
        finishLoading();
    }

    public void showLoadError() {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("加载失败，点击重试");
            // The retry listener is set on each error; onPostDeleted clears it, so a deleted
            // thread offers no retry.
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.reload();
                }
            });
        }
    }

    /**
     * Success and failure both redraw from the vote state the presenter now holds for the thread.
     */
    public void onPraiseSucceeded() {
        showVote();
    }

    public void onPraiseFailed() {
        showVote();
    }

    /** In the player: shows this thread. */
    public void loadPost(Long postId) {
        // Points the presenter at the new thread before reloading; the answers come back through
        // handleMessage.
        presenter.setPostId(postId);
        presenter.reload();
    }

    public void onPostDeleted() {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("该主题不存在或已被删除");
            statusView.setOnClickListener(null);
        }
    }

    /** In the player, the presenter's answers come here. */
    @Override
    public boolean handleMessage(Message msg) {
        // MSG_FILTER_OFF redraws the whole thread, as a fresh load does. Every message not listed
        // ends in finishLoading.
        switch (msg.what) {
            case PostDetailPresenter.MSG_POST_LOADED:
            case PostDetailPresenter.MSG_FILTER_OFF:
                showPostContent();
                break;
            case PostDetailPresenter.MSG_POST_FAILED:
            case PostDetailPresenter.MSG_REPLIES_FAILED:
            case PostDetailPresenter.MSG_MORE_REPLIES_FAILED:
                showLoadError();
                break;
            case PostDetailPresenter.MSG_VOTE_DONE:
                onPraiseSucceeded();
                break;
            case PostDetailPresenter.MSG_VOTE_FAILED:
                CommonUtils.showNetworkError();
                onPraiseFailed();
                break;
            default:
                finishLoading();
                break;
        }
        // Every message counts as handled.
        return true;
    }

    /** A new reply (1553) shows in the thread. */
    public void onEventMainThread(BusEvent event) {
        // Ignored until the thread has loaded, so a reply event never starts a first load.
        if (event.type == 1553 && presenter.getPostDetail() != null) {
            presenter.reload();
        }
    }
}
