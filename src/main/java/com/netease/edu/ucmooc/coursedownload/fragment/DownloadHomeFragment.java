/*
 * Shows the presenter's rows in a ListView with two row types, lesson headers and unit rows, and
 * redraws whenever the term loads, a download changes or the page is on top again. Outside edit
 * mode a unit tap goes to the presenter. In edit mode a tap adds the unit's download record to the
 * selected list or removes it. The delete button passes a copy of that list to the presenter and
 * then leaves edit mode. The adapter keeps no data of its own: each call reads
 * getPresenter().getRows(), so the list always mirrors the presenter's current rows.
 */
package com.netease.edu.ucmooc.coursedownload.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.coursedownload.presenter.DownloadPresenter;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The term's lessons and their units with each unit's download state. A tap starts, pauses or
 * resumes a unit's download; in edit mode taps choose downloaded units, which the delete button
 * removes.
 */
public class DownloadHomeFragment extends EditableFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private ListView listView;
    private TextView emptyView;
    private View deleteButton;
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Download records chosen in edit mode. The list is emptied on every mode switch, so a choice
     * never carries over into the next edit session.
     */
    private final List<CourseDownloadItem> selected = new ArrayList<CourseDownloadItem>();

    public static DownloadHomeFragment newInstance() {
        return new DownloadHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_home, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        deleteButton = view.findViewById(R.id.delete_button);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        deleteButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getTitle gives an empty string while the presenter has no course.
        getActivity().setTitle(getPresenter().getTitle());
        refresh();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The term-loaded message (10) and the download-changed message (11) both lead to the same
        // full redraw.
        refresh();
        return true;
    }

    @Override
    public void onShownAgain() {
        refresh();
    }

    private void refresh() {
        // Messages can arrive before onCreateView has built the views. The null check ignores them
        // until then, and onActivityCreated refreshes once the views exist.
        if (listView != null) {
            emptyView.setVisibility(getPresenter().getRows().isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEditModeChanged(boolean isEditMode) {
        // The list is cleared both on entering and on leaving edit mode, so checks from an earlier
        // session never show again.
        selected.clear();
        deleteButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadPresenter.Row row = adapter.getItem(position);
        // Lesson header rows ignore taps.
        if (row.unit == null) {
            return;
        }
        if (!isEditMode()) {
            getPresenter().onUnitClick(row);
            return;
        }
        // Only units that already have a record can be chosen; a unit with no record only triggers
        // a redraw. remove returns false when the item was not chosen yet, so the same tap adds
        // it, and a second tap takes it out.
        CourseDownloadItem item = getPresenter().getItem(row.unit);
        if (item != null && !selected.remove(item)) {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (!selected.isEmpty()) {
            // A copy is passed because toggleEditMode, called next, clears selected through
            // onEditModeChanged.
            getPresenter().delete(new ArrayList<CourseDownloadItem>(selected));
        }
        // This also runs when nothing was chosen, so the button always leaves edit mode.
        toggleEditMode();
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getPresenter().getRows().size();
        }

        @Override
        public DownloadPresenter.Row getItem(int position) {
            return getPresenter().getRows().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // There are two view types so that a recycled convertView always matches its row's
            // layout. getItemViewType keeps lesson TextViews and unit layouts apart, which keeps
            // the casts in getView valid.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).unit == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadPresenter.Row row = getItem(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (row.unit == null) {
                TextView view = convertView != null ? (TextView) convertView
                        : (TextView) inflater.inflate(R.layout.item_course_download_lesson, parent, false);
                view.setText(row.lesson.getName());
                return view;
            }
            View view = convertView != null ? convertView
                    : inflater.inflate(R.layout.item_course_download_unit, parent, false);
            CourseDownloadItem item = getPresenter().getItem(row.unit);
            CheckBox check = (CheckBox) view.findViewById(R.id.unit_check);
            // The check box appears only in edit mode and only for units with a record, which are
            // the same units a tap can select.
            check.setVisibility(isEditMode() && item != null ? View.VISIBLE : View.GONE);
            // contains(null) is false here, so a unit without a record is never shown as checked.
            check.setChecked(selected.contains(item));
            ((TextView) view.findViewById(R.id.unit_name)).setText(row.unit.getName());
            ((TextView) view.findViewById(R.id.unit_state)).setText(item == null
                    ? getString(R.string.course_download_start) : CourseDownloadManager.getStatusText(getActivity(), item));
            return view;
        }
    }
}
