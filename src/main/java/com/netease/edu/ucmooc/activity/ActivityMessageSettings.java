/*
 * Shows and edits the user's message-notification switches: a forum switch and a master switch for
 * course messages sit in a list header, and one switch per course appears as a list row below
 * them. The presenter loads the settings, answers through handler messages, and is the data source
 * that both the activity and the inner adapter read. A flip of any switch goes straight to the
 * presenter. If the change fails, handleMessage flips the switch back and shows a toast. Rows are
 * dimmed and locked while the master switch is off.
 */
package com.netease.edu.ucmooc.activity;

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
import com.netease.edu.ucmooc.adapter.BaseListAdapter;
import com.netease.edu.ucmooc.presenter.MessageSettingsPresenter;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.model.MessageSwitchInfoPackage;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.RatioButton;

import java.util.HashMap;
import java.util.Map;

public class ActivityMessageSettings
    extends BaseActivity
{
    private LoadingView loadingView;

    private RatioButton forumSwitch;

    private RatioButton totalSwitch;

    private View termTitle;

    private View termDividingLine;

    private ListView listView;

    private MessageSettingsPresenter presenter;

    private MessageSettingsAdapter settingsAdapter;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ActivityMessageSettings.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);

        // The loading view covers the list until the presenter reports success, or it shows an
        // error that the user can retry from.
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView = (ListView) findViewById(R.id.message_settings_list);

        // `inflater` comes from BaseActivity. The header is inflated with no parent so that
        // addHeaderView can attach it to the list.
        View headerView = inflater.inflate(R.layout.view_message_settings_header, null);
        forumSwitch = (RatioButton) headerView.findViewById(R.id.switch_message_setting_forum);
        totalSwitch = (RatioButton) headerView.findViewById(R.id.switch_message_setting_total_terms);

        termTitle = headerView.findViewById(R.id.message_setting_term_title);
        termDividingLine = headerView.findViewById(R.id.message_setting_term_title_dividing_line);
        // The header is added before setAdapter, which older ListView versions require. Because of
        // the header, adapter position p is list position p + 1.
        listView.addHeaderView(headerView);

        // The adapter receives the presenter as its dataProvider, so rows read the same switch
        // info that refreshSwitches reads.
        presenter = new MessageSettingsPresenter(this, handler);
        settingsAdapter = new MessageSettingsAdapter(this, presenter);
        listView.setAdapter(settingsAdapter);

        forumSwitch.setOnRatioChangedListener(new RatioButton.OnRatioChangedListener()
        {
            @Override
            public void onRatioChanged(boolean isChecked)
            {
                presenter.setForumSwitch(isChecked);
                Analytics.logEvent(25, "设置讨论区消息", isChecked ? "开启" : "关闭");
            }
        });

        totalSwitch.setOnRatioChangedListener(new RatioButton.OnRatioChangedListener()
        {
            @Override
            public void onRatioChanged(boolean isChecked)
            {
                presenter.setTermTotalSwitch(isChecked);
                Analytics.logEvent(25, "设置课程消息总开关", isChecked ? "开启" : "关闭");
            }
        });

        loadingView.setOnLoadingListener(new LoadingView.OnLoadingListener()
        {
            @Override
            public void onLoading()
            {
                presenter.loadSettings();
            }
        });

        // reload is called only after the loading listener is registered, because that listener is
        // what calls presenter.loadSettings.
        loadingView.reload();

        Analytics.logEvent(25, "页面展示", "");
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // The switches are set from the loaded data before the loading view hides, so the
                // user never sees their default state.
                refreshSwitches();
                loadingView.hideView();
                break;
            case 2:
                loadingView.showLoadError();
                break;
            case 5:
                settingsAdapter.notifyDataSetChanged();
                break;
            case 4:
                // 讨论区开关设置失败，恢复原状态
                forumSwitch.setRatioState(!forumSwitch.getRatioState());
                ToastUtil.show("设置失败，请重新尝试");
                break;
            case 8:
                // 单个课程开关设置失败，arg1 为课程在列表中的位置（不含表头）
                int position = (int) msg.arg1;
                // The child index is adapter position + 1 for the header, minus the first visible
                // row. For example, position 3 with first visible 2 gives child 2. If the row has
                // scrolled off screen, getChildAt returns null and only the toast is shown.
                View child = listView.getChildAt(position + 1 - listView.getFirstVisiblePosition());
                RatioButton ratioButton = child != null
                    ? (RatioButton) child.findViewById(R.id.switch_message_setting_term)
                    : null;
                if (ratioButton != null)
                    ratioButton.setRatioState(!ratioButton.getRatioState());
                ToastUtil.show("设置失败，请重新尝试");
                break;
            case 6:
                // 课程消息总开关设置失败，恢复原状态
                totalSwitch.setRatioState(!totalSwitch.getRatioState());
                ToastUtil.show("设置失败，请重新尝试");
                break;
        }

        return true;
    }

    private void refreshSwitches()
    {
        // The header and its divider for the course section are shown only when the per-course
        // list has entries. The adapter is refreshed only in that case.
        MessageSwitchInfoPackage feedback = presenter.getSwitchInfo();
        forumSwitch.setRatioState(feedback.isForumTotalMessageSwitchOn());
        totalSwitch.setRatioState(feedback.isTermTotalMessageSwitchOn());

        if (feedback.getMocTermMobileMessageSwitchDtos() == null
            || feedback.getMocTermMobileMessageSwitchDtos().isEmpty()) {
            termTitle.setVisibility(View.GONE);
            termDividingLine.setVisibility(View.GONE);
        } else {
            termTitle.setVisibility(View.VISIBLE);
            termDividingLine.setVisibility(View.VISIBLE);
            settingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows are term switches. loadItems fills items from the presenter's switch info, and a null
     * or empty list adds nothing.
     */
    class MessageSettingsAdapter
        extends BaseListAdapter<MessageSettingsPresenter>
    {
        public MessageSettingsAdapter(Context context, MessageSettingsPresenter presenter)
        {
            super(context, presenter);
        }

        @Override
        protected void loadItems()
        {
            // Unlike getView, this reads getSwitchInfo without a null check, so it expects the
            // settings to be loaded already.
            final MessageSwitchInfoPackage feedback = dataProvider.getSwitchInfo();
            if (feedback.getMocTermMobileMessageSwitchDtos() != null
                && !feedback.getMocTermMobileMessageSwitchDtos().isEmpty()) {
                items.addAll(feedback.getMocTermMobileMessageSwitchDtos());
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null) {
                // Recycled views are reused as they are, so every binding below must reset the
                // title, the switch state, the listener and the alpha.
                convertView = inflater.inflate(R.layout.item_list_term_message_setting, null);
            }

            final MessageSwitchInfoPackage.TermSwitchInfo info =
                (MessageSwitchInfoPackage.TermSwitchInfo) items.get(position);
            TextView titleView =
                (TextView) convertView.findViewById(R.id.message_setting_term_title);
            final RatioButton ratioButton =
                (RatioButton) convertView.findViewById(R.id.switch_message_setting_term);
            titleView.setText(info.getTermName());
            ratioButton.setRatioState(info.isTermMessageSwitchOn());
            // A new listener replaces the one left by the view's previous row, so a tap reports
            // this row's term. The position goes to the presenter with the term id, and
            // handleMessage's failure case reads a list position from arg1 to find the row.
            ratioButton.setOnRatioChangedListener(new RatioButton.OnRatioChangedListener()
            {
                @Override
                public void onRatioChanged(boolean isChecked)
                {
                    dataProvider.setTermSwitch(info.getTermId(), info.getTermName(), isChecked, position);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("课程名称", info.getTermName());
                    map.put("课程id", info.getTermId() + "");

                    Analytics.logEvent(25, "设置课程消息",
                        isChecked ? "开启" : "关闭", map);
                }
            });
            // While the master switch is off, each row is drawn at 40% opacity and its switch
            // ignores taps. The else branch restores both, because a recycled view may still carry
            // the dimmed state.
            if (dataProvider.getSwitchInfo() != null && !dataProvider.getSwitchInfo().isTermTotalMessageSwitchOn()) {
                convertView.setAlpha(0.4f);
                ratioButton.setClickable(false);
            } else {
                convertView.setAlpha(1f);
                ratioButton.setClickable(true);
            }

            return convertView;
        }
    }
}
