/*
 * Lets the user pick one forum from an expandable list of forums and their sub-forums and hands
 * the choice back to the calling activity. The starting id and name are read from the key_forum_id
 * and key_forum_name intent extras, and the list comes from the application's module config. The
 * group that holds the current id is selected and expanded, and ForumSelectAdapter handles the
 * group and child clicks. The confirm button returns the stored id and name under the same two
 * keys and closes the screen.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.ForumSelectAdapter;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocForumDto;

import java.util.List;

public class ActivitySelectForum extends BaseActivity implements View.OnClickListener {

    private ExpandableListView mForumListView;
    private ForumSelectAdapter mForumAdapter;
    private TextView mRightButton;
    private View mFooterView;
    /**
     * Defaults to 0 when the intent carries no forum id.
     */
    private long mForumId;
    private String mForumName;
    private ForumHomeResultPackage mForumHomeResult = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_forum);
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        mRightButton = (TextView) findViewById(R.id.select_forum_confirm_btn);
        mRightButton.setOnClickListener(this);

        mForumListView = (ExpandableListView) findViewById(R.id.select_forum_expand_listview);
        // An empty footer 50 pixels high leaves space below the last group.
        mFooterView = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 50);
        mFooterView.setLayoutParams(params);
        mForumListView.addFooterView(mFooterView);
        loadData();
    }

    private void readIntentExtras() {
        mForumId = this.getIntent().getLongExtra("key_forum_id", 0);
        mForumName = this.getIntent().getStringExtra("key_forum_name");
    }

    @Override
    public void loadData() {
        mForumHomeResult = UcmoocApplication.getInstance().getUcmoocModuleConfig()
                .getForumHomeResult();
        List<MocForumDto> list = mForumHomeResult.getListForumDtoForSelect();
        mForumAdapter = new ForumSelectAdapter(list, this, mForumId);
        mForumListView.setAdapter(mForumAdapter);
        mForumListView.setOnGroupClickListener(mForumAdapter);
        mForumListView.setOnChildClickListener(mForumAdapter);
        // The group holding the current forum is selected and expanded; when nothing matches this
        // falls back to group 0.
        int groupIndex = findSelectedGroupIndex(list);
        mForumListView.setSelectedGroup(groupIndex);
        mForumListView.expandGroup(groupIndex);
    }

    private int findSelectedGroupIndex(List<MocForumDto> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Starts at -1 and is raised before each check, so the first group is index 0; for
        // example, a match among the children of the third group returns 2.
        int groupIndex = -1;
        for (MocForumDto forum : list) {
            groupIndex++;
            if (forum.getId() == mForumId) {
                return groupIndex;
            }
            if (forum.getChildrens().size() > 0) {
                for (MocForumDto childForum : forum.getChildrens()) {
                    if (childForum.getId() == mForumId) {
                        return groupIndex;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Holds the chosen id and name until confirm writes them into the result.
     */
    public void setSelectedForum(long forumId, String forumName) {
        mForumId = forumId;
        mForumName = forumName;
    }

    private void returnSelectedForum() {
        Intent intent = new Intent();
        intent.putExtra("key_forum_id", mForumId);
        intent.putExtra("key_forum_name", mForumName);
        // A result is set only on confirm; leaving the screen another way sets no result here.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_forum_confirm_btn:
                returnSelectedForum();
                finish();
                break;

            default:
                break;
        }

    }
}
