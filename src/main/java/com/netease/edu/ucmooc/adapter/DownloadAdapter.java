/*
 * Presents the DownloadManager's groups as an expandable list, one group per term, with each
 * group's CourseDownloadItem units as its children. Counts and items are read from the manager at
 * call time, so the list shows new data only once the screen notifies it. A term row shows its
 * title and an action whose tag is the group position; ActionClickListener reads that tag back to
 * call doGroupAction. A unit row shows its name and CourseDownloadManager's status text.
 */
package com.netease.edu.ucmooc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActionClickListener;
import com.netease.edu.ucmooc.activity.ActivityDownload;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.logic.DownloadData;
import com.netease.edu.ucmooc.logic.DownloadManager;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;

/**
 * The downloads screen's list: a row per term with its action, under it a row per unit with its
 * download state.
 */
public class DownloadAdapter extends BaseExpandableListAdapter {
    private final ActivityDownload activity;
    private final DownloadManager downloadManager;

    public DownloadAdapter(ActivityDownload activity, DownloadManager downloadManager) {
        this.activity = activity;
        this.downloadManager = downloadManager;
    }

    @Override
    public int getGroupCount() {
        return downloadManager.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getItems().size();
    }

    @Override
    public DownloadData.DownloadGroupInfo getGroup(int groupPosition) {
        return downloadManager.getGroup(groupPosition);
    }

    @Override
    public CourseDownloadItem getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getItems().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list does not match rows across
     * data changes by id.
     */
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
        // Reuses the recycled row when given one. Otherwise it inflates the group layout without
        // attaching it, because the list adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_download_group, parent, false);
        DownloadData.DownloadGroupInfo group = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.title_text)).setText(group.getTitle());
        TextView actionView = (TextView) view.findViewById(R.id.action_text);
        actionView.setText(group.getActionText());
        // The tag must be the boxed group position: ActionClickListener casts it to Integer and
        // passes it to doGroupAction.
        actionView.setTag(groupPosition);
        // A fresh listener per bind; it holds only the activity and takes the group from the tag
        // set above.
        actionView.setOnClickListener(new ActionClickListener(activity));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_course_download_unit, parent, false);
        CourseDownloadItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.unit_name)).setText(item.getUnitName());
        ((TextView) view.findViewById(R.id.unit_state)).setText(CourseDownloadManager.getStatusText(activity, item));
        return view;
    }

    /**
     * Units are not selectable, so the list treats unit rows as disabled.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
