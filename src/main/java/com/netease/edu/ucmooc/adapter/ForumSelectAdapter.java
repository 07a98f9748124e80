/*
 * Shows forums as groups and their sub-forums as children, and handles the list's clicks itself,
 * so the list must register it as both group and child click listener. selectedId is its only
 * changing state. Choosing a forum stores the id, passes the id and name to ActivitySelectForum,
 * and redraws so that rows with that id get the highlight. Because the highlight compares ids, a
 * group and a child with the same id would both be highlighted.
 */
package com.netease.edu.ucmooc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.activity.ActivitySelectForum;
import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.framework.util.DisplayUtil;

import java.util.List;

/**
 * The forums a post can go to, sub-forums under their forum. A tap on a forum without
 * sub-forums or on a sub-forum chooses it (shown green); a forum with sub-forums opens or closes.
 */
public class ForumSelectAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private final List<MocForumDto> forums;
    private final ActivitySelectForum activity;
    /**
     * Starts from the constructor value; if that matches no row, nothing is highlighted until a
     * choice is made.
     */
    private long selectedId;

    public ForumSelectAdapter(List<MocForumDto> forums, ActivitySelectForum activity, long selectedId) {
        this.forums = forums;
        this.activity = activity;
        this.selectedId = selectedId;
    }

    private void select(MocForumDto forum) {
        selectedId = forum.getId();
        activity.setSelectedForum(forum.getId(), forum.getName());
        notifyDataSetChanged();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MocForumDto forum = forums.get(groupPosition);
        // Returning true consumes the click, so a forum without sub-forums is chosen and never
        // expanded. Returning false lets the list expand or collapse a forum that has sub-forums,
        // and such a forum cannot itself be chosen.
        if (forum.getChildrens().isEmpty()) {
            select(forum);
            return true;
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        select(forums.get(groupPosition).getChildrens().get(childPosition));
        return true;
    }

    @Override
    public int getGroupCount() {
        return forums.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return forums.get(groupPosition).getChildrens().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return forums.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return forums.get(groupPosition).getChildrens().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups are indented 16dp and children 40dp, so sub-forums sit under their forum.
        return bindView(forums.get(groupPosition), convertView, parent, 16);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return bindView(forums.get(groupPosition).getChildrens().get(childPosition), convertView, parent, 40);
    }

    private View bindView(MocForumDto forum, View convertView, ViewGroup parent, int indentDp) {
        TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        int padding = DisplayUtil.dpToPx(parent.getContext(), 14);
        view.setPadding(DisplayUtil.dpToPx(parent.getContext(), indentDp), padding, padding, padding);
        view.setText(forum.getName());
        // Green for the selected id, dark gray otherwise. The color is set on every bind, so a
        // recycled row loses an old highlight.
        view.setTextColor(forum.getId() == selectedId ? 0xff3cb371 : 0xff333333);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to pass their taps to onChildClick.
        return true;
    }
}
