/*
 * Lets the user turn message notices on and off: three forum switches and a course total switch
 * sit in a list header, and each list row holds one course's switch. onCreate wires the views,
 * builds the presenter with this activity's handler and an adapter over the same presenter, then
 * starts the loading view. handleMessage reacts to numeric message codes by filling the switches,
 * showing a load failure, refreshing the rows or flipping a switch back after a failed update. The
 * header switches and the rows both read the presenter's switch info, so they show real states
 * only after a load succeeds.
 */
package com.netease.edu.ucmooc.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.AbstractListAdapter;
import com.netease.edu.ucmooc.message.model.MessageSwitchInfoPackage;
import com.netease.edu.ucmooc.message.presenter.MessageSettingsPresenter;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ToastHelper;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.RatioButton;

import java.util.HashMap;
import java.util.Map;

public class ActivityMessageSettings extends BaseActivity {

    /**
     * Row data comes from the presenter; the header occupies list position 0, so course row n sits
     * at list position n + 1.
     */
    private TermSettingsAdapter adapter;

    private ListView list;

    private MessageSettingsPresenter presenter;

    private View termTitle;
    private View termDividingLine;

    private RatioButton termTotalSwitch;
    private RatioButton forumReplySwitch;
    private RatioButton forumCommentSwitch;
    private RatioButton forumVoteSwitch;

    private LoadingView loadingView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMessageSettings.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        list = (ListView) findViewById(R.id.message_settings_list);
        View headerView = inflater.inflate(
                R.layout.view_message_settings_header, null);
        forumReplySwitch = (RatioButton) headerView
                .findViewById(R.id.switch_message_setting_forum_reply);

        forumCommentSwitch = (RatioButton) headerView
                .findViewById(R.id.switch_message_setting_forum_comment);

        forumVoteSwitch = (RatioButton) headerView
                .findViewById(R.id.switch_message_setting_forum_vote);

        termTotalSwitch = (RatioButton) headerView
                .findViewById(R.id.switch_message_setting_total_terms);

        termTitle = headerView.findViewById(R.id.message_setting_term_title);

        termDividingLine = headerView
                .findViewById(R.id.message_setting_term_title_dividing_line);

        // Added before setAdapter, so the header is part of the list from its first layout.
        list.addHeaderView(headerView);

        // The presenter posts its results to this handler, and the adapter uses the same presenter
        // as its data source.
        presenter = new MessageSettingsPresenter(this, handler);
        adapter = new TermSettingsAdapter(this, presenter);
        list.setAdapter(adapter);

        forumReplySwitch
                .setOnRatioChangedListener(new RatioButton.RatioChangedListener() {

                    @Override
                    public void onRatioChanged(boolean isOn) {
                        // Type 1 marks the reply switch; the same type comes back in arg1 of
                        // message 4 so that exact switch can be flipped back.
                        presenter.setForumSwitch(isOn, 1);
                        ActionLogger.log(25, "主题被回复", isOn ? "打开"
                                        : "关闭");
                    }
                });

        forumCommentSwitch
                .setOnRatioChangedListener(new RatioButton.RatioChangedListener() {

                    @Override
                    public void onRatioChanged(boolean isOn) {
                        presenter.setForumSwitch(isOn,
                                2);
                        ActionLogger.log(25, "回复被评论", isOn ? "打开"
                                        : "关闭");
                    }
                });

        forumVoteSwitch
                .setOnRatioChangedListener(new RatioButton.RatioChangedListener() {

                    @Override
                    public void onRatioChanged(boolean isOn) {
                        // Type 3 marks the vote switch, matched again by the arg1 check in message
                        // 4.
                        presenter.setForumSwitch(isOn,
                                3);
                        ActionLogger.log(25, "被顶", isOn ? "打开" : "关闭");
                    }
                });

        termTotalSwitch
                .setOnRatioChangedListener(new RatioButton.RatioChangedListener() {
                    @Override
                    public void onRatioChanged(boolean isOn) {
                        // The total switch has its own failure code, 6, and its state also decides
                        // whether the course rows accept taps.
                        presenter.setTermTotalSwitch(isOn);
                        ActionLogger.log(25, "设置课程消息总开关", isOn ? "开启"
                                        : "关闭");
                    }
                });

        // Settings are requested from the loading view's listener instead of directly in onCreate.
        loadingView.setOnLoadingListener(new LoadingView.LoadingListener() {
            @Override
            public void onLoading() {
                presenter.requestSettings();

            }
        });
        loadingView.startLoading();
        ActionLogger.log(25, "页面展示", "");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 fills the switches and ends loading, 2 marks the load failed, 5 redraws rows, 4
        // and 6 and 8 undo a failed forum, total or course switch change. Every code, known or
        // not, returns true.
        switch (msg.what) {
            case 1:
                // Switches are filled before loading ends, so they already hold the loaded states
                // when the loading view finishes.
                loadSettings();
                loadingView.onLoadingFinished();
                break;

            case 2:
                loadingView.onLoadingFailed();
                break;

            case 5:
                adapter.notifyDataSetChanged();
                break;

            case 4:
                int updateType = msg.arg1;

                // roll the switch back to its state before the failed update
                if (updateType == 1) {
                    // The request was sent with the switch's new state, so inverting it once
                    // restores the state the user changed it from.
                    forumReplySwitch.setRatioState(!forumReplySwitch
                            .getRatioState());
                } else if (updateType == 2) {
                    forumCommentSwitch.setRatioState(!forumCommentSwitch
                            .getRatioState());
                } else if (updateType == 3) {
                    forumVoteSwitch.setRatioState(!forumVoteSwitch
                            .getRatioState());
                }
                ToastHelper.show("设置失败，请重新尝试");
                break;

            case 6:
                // Same rollback for the total switch; the course rows keep their dimming until
                // they are redrawn.
                termTotalSwitch
                        .setRatioState(!termTotalSwitch.getRatioState());
                ToastHelper.show("设置失败，请重新尝试");
                break;

            case 8:
                int position = msg.arg1;
                // +1 skips the header view; child indexes start at the first visible row
                View termView = list.getChildAt(position + 1
                        - list.getFirstVisiblePosition());
                RatioButton termSwicth = termView == null ? null
                        : (RatioButton) termView.findViewById(
                        R.id.switch_message_setting_term);
                if (termSwicth != null) {
                    termSwicth.setRatioState(!termSwicth.getRatioState());
                }
                ToastHelper.show("设置失败，请重新尝试");
                break;
            default:
                break;
        }
        return true;
    }

    private void loadSettings() {
        // Runs only after message 1 and reads the settings without a null check, unlike getView.
        MessageSwitchInfoPackage settings = presenter.getSwitchInfo();

        forumReplySwitch.setRatioState(settings
                .isForumTotalMessageSwitchOn(1));
        forumCommentSwitch.setRatioState(settings
                .isForumTotalMessageSwitchOn(2));
        forumVoteSwitch.setRatioState(settings.isForumTotalMessageSwitchOn(3));

        termTotalSwitch.setRatioState(settings.isTermTotalMessageSwitchOn());

        // A null or empty course list hides the course title and divider and leaves the rows
        // untouched.
        if (settings.getMocTermMobileMessageSwitchDtos() == null
                || settings.getMocTermMobileMessageSwitchDtos().isEmpty()) {
            termTitle.setVisibility(View.GONE);
            termDividingLine.setVisibility(View.GONE);
        } else {
            termTitle.setVisibility(View.VISIBLE);
            termDividingLine.setVisibility(View.VISIBLE);
            // Redraws the rows, which also picks up the total switch state used for dimming.
            adapter.notifyDataSetChanged();
        }
    }

    class TermSettingsAdapter extends AbstractListAdapter<MessageSettingsPresenter> {

        public TermSettingsAdapter(Context context, MessageSettingsPresenter presenter) {
            super(context, presenter);
        }

        @Override
        protected void loadItems() {
            // Reads the same switch info as loadSettings; with no course list nothing is added and
            // only the header shows.
            MessageSwitchInfoPackage settings = dataSource.getSwitchInfo();
            if (settings.getMocTermMobileMessageSwitchDtos() == null
                    || settings.getMocTermMobileMessageSwitchDtos().isEmpty()) {
                return;
            } else {
                items.addAll(settings.getMocTermMobileMessageSwitchDtos());
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView =
                        layoutInflater.inflate(R.layout.item_list_term_message_setting, null);
            }
            final MessageSwitchInfoPackage.TermSwitchInfo term
                    = (MessageSwitchInfoPackage.TermSwitchInfo) items.get(position);
            TextView title = (TextView) convertView.findViewById(R.id.message_setting_term_title);
            final RatioButton termSwitch = (RatioButton) convertView
                    .findViewById(R.id.switch_message_setting_term);
            title.setText(term.getTermName());
            termSwitch.setRatioState(term.isTermMessageSwitchOn());
            termSwitch
                    .setOnRatioChangedListener(new RatioButton.RatioChangedListener() {

                        @Override
                        public void onRatioChanged(boolean isOn) {
                            // The row position is passed along so that failure message 8 can find
                            // this row's switch to flip back.
                            dataSource.setTermSwitch(term
                                    .getTermId(), term.getTermName(),
                                    isOn, position);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("课程名称", term.getTermName());
                            map.put("课程id", term.getTermId() + "");
                            ActionLogger.log(25, "设置课程消息", isOn ? "开启"
                                            : "关闭",
                                    map);
                        }
                    });
            // term switches are disabled while the total switch is off
            if (dataSource.getSwitchInfo() != null
                    && !dataSource.getSwitchInfo().isTermTotalMessageSwitchOn()) {
                // Alpha 0.4 dims the row; the else branch restores full alpha and taps, because a
                // recycled row may arrive dimmed.
                convertView.setAlpha(0.4f);
                termSwitch.setClickable(false);
            } else {
                convertView.setAlpha(1f);
                termSwitch.setClickable(true);
            }
            return convertView;
        }
    }

}
