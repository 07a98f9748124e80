/*
 * Flattens the current term of the presenter's course into one list of chapter, lesson and unit
 * rows in nesting order, and a single adapter draws all three kinds with growing indent. A long
 * press turns edit mode on, and only setEditable(false) turns it off. While edit mode is on, a tap
 * on a video or document unit asks the presenter to download it, and any other unit tap opens the
 * player. The forum button opens the term's board, the other button asks before dropping the
 * course, and a term-score message from the presenter refreshes the score line.
 */
package com.netease.edu.ucmooc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivitySubForumDetail;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.presenter.CourseDetailPresenter;
import com.netease.framework.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A joined course: the current term's chapters, lessons and units; a unit opens in the player.
 * A long press starts picking units to download, a tap then queues one; the term's score, the
 * term's forum and the drop are above the list.
 */
public class CourseDownloadFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private CourseDetailPresenter presenter;
    private TextView scoreText;
    private TextView progressText;
    /**
     * Holds chapter, lesson and unit objects mixed together; a row's position in this list is both
     * its adapter position and its item id.
     */
    private final List<Object> rows = new ArrayList<Object>();
    private final RowAdapter adapter = new RowAdapter();
    private boolean editable = false;

    public static BaseFragment newInstance() {
        return new CourseDownloadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_download, container, false);
        // The presenter belongs to the host activity, so this fragment must be attached to
        // ActivityCourseDetail or the cast fails.
        presenter = ((ActivityCourseDetail) getActivity()).getPresenter();
        // The introduction's enrol bar is the screen's; a joined course has none.
        ((View) getActivity().findViewById(R.id.intro_enroll).getParent()).setVisibility(View.GONE);
        scoreText = (TextView) root.findViewById(R.id.learn_score);
        progressText = (TextView) root.findViewById(R.id.learn_download_progress);
        root.findViewById(R.id.learn_forum).setOnClickListener(this);
        root.findViewById(R.id.learn_drop).setOnClickListener(this);
        ListView list = (ListView) root.findViewById(R.id.learn_chapter_list);
        // Cleared first because onCreateView runs again whenever the view is recreated, and the
        // list field would otherwise gain a second copy of every row.
        rows.clear();
        // For example, a chapter with one lesson of two units gives the rows chapter, lesson,
        // unit, unit; a lesson with null units adds only its own row.
        for (MocChapterDto chapter : presenter.getCourse().getCurrentTerm().getChapters()) {
            rows.add(chapter);
            if (chapter.getLessons() != null) {
                for (MocLessonDto lesson : chapter.getLessons()) {
                    rows.add(lesson);
                    if (lesson.getUnits() != null) {
                        rows.addAll(lesson.getUnits());
                    }
                }
            }
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        showScore();
        return root;
    }

    /**
     * Picking units to download, or opening them.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Redrawing the rows is what shows or hides each unit's download mark.
        adapter.notifyDataSetChanged();
    }

    /**
     * @param progress the downloads' progress in percent
     */
    public void updateProgress(long progress) {
        if (progressText != null) {
            progressText.setVisibility(View.VISIBLE);
            // The progress line stays hidden until the first update and is not hidden again here.
            progressText.setText("下载中 " + progress + "%");
        }
    }

    private void showScore() {
        Double score = presenter.getTermScore();
        // A null score leaves the line empty until a MSG_TERM_SCORE message calls this again.
        scoreText.setText(score == null ? "" : "成绩：" + score + "分");
    }

    private static boolean isDownloadable(MocLessonUnitDto unit) {
        return unit.getContentType() == MocLessonUnitDto.CONTENT_TYPE_VIDEO
                || unit.getContentType() == MocLessonUnitDto.CONTENT_TYPE_DOC;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Chapter and lesson rows ignore taps.
        if (!(rows.get(position) instanceof MocLessonUnitDto)) {
            return;
        }
        MocLessonUnitDto unit = (MocLessonUnitDto) rows.get(position);
        MocCourseDto course = presenter.getCourse();
        // In edit mode, a unit that is neither video nor document falls to the player branch, so
        // it still opens.
        if (editable && isDownloadable(unit)) {
            presenter.download(MocCourseDto.getLessonDto(course, unit.getLessonId()), unit);
        } else {
            // A null content id is passed to the player as 0.
            ActivityPlayer.start(getActivity(), unit.getContentType(), course.getId(),
                    course.getCurrentTerm().getId(), unit.getLessonId(), unit.getId(),
                    unit.getContentId() == null ? 0 : unit.getContentId());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no ordinary tap follows it.
        setEditable(true);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the forum button reaches the drop prompt; only the drop button is
        // registered besides it.
        if (v.getId() == R.id.learn_forum) {
            // the board loads the term's forum of its default type
            Bundle forumInfo = new Bundle();
            forumInfo.putLong("key_term_id", presenter.getCourse().getCurrentTerm().getId());
            ActivitySubForumDetail.start(getActivity(), forumInfo);
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage("确定退出该课程？")
                .setPositiveButton("退课", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The course is dropped only from the positive button; the negative button
                        // has a null listener and just closes the prompt.
                        presenter.dropCourse();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // getView is null when the message arrives after the view is gone, and scoreText would
        // then belong to a discarded view.
        if (msg.what == CourseDetailPresenter.MSG_TERM_SCORE && getView() != null) {
            showScore();
        }
        // Every message is reported as handled, not only the score one.
        return true;
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, so every branch below sets the name, padding and download
            // mark again rather than keeping a previous row's values.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_chapter_row, parent, false);
            TextView name = (TextView) view.findViewById(R.id.row_name);
            Object row = rows.get(position);
            boolean downloadable = false;
            int indent;
            if (row instanceof MocChapterDto) {
                name.setText(((MocChapterDto) row).getName());
                indent = 12;
            } else if (row instanceof MocLessonDto) {
                name.setText(((MocLessonDto) row).getName());
                indent = 24;
            } else {
                MocLessonUnitDto unit = (MocLessonUnitDto) row;
                name.setText(unit.getName());
                downloadable = isDownloadable(unit);
                indent = 36;
            }
            // The indent in dp times the density gives pixels; for example, a unit's 36 at density
            // 2 becomes 72 px.
            name.setPadding((int) (indent * view.getResources().getDisplayMetrics().density), 0, 0, 0);
            // The download mark needs both edit mode and a video or document unit; chapters and
            // lessons leave downloadable false.
            view.findViewById(R.id.row_download).setVisibility(editable && downloadable ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
