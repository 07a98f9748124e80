/*
 * Fills the course introduction page from the presenter of the hosting ActivityCourseDetail: term
 * dates, teacher names, description, outline and the mark label. The mark and enrol buttons are
 * looked up in the activity's layout rather than this fragment's, so the fragment shows their bar
 * and takes their clicks itself. Enrolling disables the enrol button until the presenter answers;
 * a failure message or cancelling the agreement dialog turns it back on. refreshContent can be
 * called again once the presenter's introduction arrives, and handleMessage applies the
 * presenter's enrolment, mark and agreement messages to the views.
 */
package com.netease.edu.ucmooc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.model.card.MocLectorCardDto;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.db.MocTermDto;
import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.edu.ucmooc.presenter.CourseDetailPresenter;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.util.DisplayUtil;

/**
 * A course not joined (or one whose introduction must show): its term's time, teachers,
 * description and outline, the enrolment and the mark. Their bar is the screen's, at the bottom of
 * the window however the header moves the page; it shows with this page.
 */
public class CourseIntroFragment extends BaseFragment implements View.OnClickListener {

    private CourseDetailPresenter presenter;
    private TextView scheduleText;
    private TextView teachersText;
    private TextView descriptionText;
    private TextView outlineText;
    private TextView markButton;
    private TextView enrollButton;

    public static BaseFragment newInstance() {
        return new CourseIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_intro, container, false);
        // The presenter is shared with the host, which must be ActivityCourseDetail or this cast
        // throws ClassCastException.
        presenter = ((ActivityCourseDetail) getActivity()).getPresenter();
        scheduleText = (TextView) root.findViewById(R.id.intro_schedule);
        teachersText = (TextView) root.findViewById(R.id.intro_teachers);
        descriptionText = (TextView) root.findViewById(R.id.intro_description);
        outlineText = (TextView) root.findViewById(R.id.intro_outline);
        // Both buttons are searched in the activity, not in root; if the activity layout lacks
        // either id, the calls below throw NullPointerException.
        markButton = (TextView) getActivity().findViewById(R.id.intro_mark);
        enrollButton = (TextView) getActivity().findViewById(R.id.intro_enroll);
        // Turned back on for each new view, since a click on an earlier view may have left the
        // shared button disabled.
        enrollButton.setEnabled(true);
        ((View) enrollButton.getParent()).setVisibility(View.VISIBLE);
        markButton.setOnClickListener(this);
        enrollButton.setOnClickListener(this);
        // The course fields come first; refreshContent may do nothing here if the introduction has
        // not arrived, and must then be called again later.
        bindCourse();
        refreshContent();
        return root;
    }

    private void bindCourse() {
        MocCourseDto course = presenter.getCourse();
        MocTermDto term = course.getCurrentTerm();
        // Both term times are formatted as yyyy-MM-dd and joined with " ~ " after the schedule
        // label.
        scheduleText.setText("开课时间：" + DisplayUtil.formatDate(term.getStartTime(), "yyyy-MM-dd")
                + " ~ " + DisplayUtil.formatDate(term.getEndTime(), "yyyy-MM-dd"));
        // Starts with the course's lector name, then appends each staff lector; the separator is
        // added only after some text, so lector A with staff B and C gives "A、B、C", and an empty
        // lector name gives "B、C".
        StringBuilder teachers = new StringBuilder(course.getLectorName());
        if (term.getStaffLectorsDto() != null) {
            for (MocLectorCardDto lector : term.getStaffLectorsDto()) {
                teachers.append(teachers.length() > 0 ? "、" : "").append(lector.getRealName());
            }
        }
        teachersText.setText("授课老师：" + teachers);
        descriptionText.setText(course.getDescription());
        // The same label expression is repeated in handleMessage for MSG_MARK_CHANGED; both must
        // change together.
        markButton.setText(presenter.isMarked() ? "已收藏" : "收藏");
    }

    /**
     * Shows the outline once it has arrived.
     */
    public void refreshContent() {
        // A null outlineText means the view is not built yet, so calls before onCreateView return
        // quietly; a null introduction or chapter list also leaves the outline untouched.
        if (outlineText == null || presenter.getIntroduce() == null
                || presenter.getIntroduce().getChapters() == null) {
            return;
        }
        // The heading is followed by one line per chapter, so two chapters produce three lines of
        // text.
        StringBuilder outline = new StringBuilder("课程大纲");
        for (MocChapterDto chapter : presenter.getIntroduce().getChapters()) {
            outline.append('\n').append(chapter.getName());
        }
        outlineText.setText(outline);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intro_enroll:
                // Disabled so a second tap cannot start another enrolment while one is pending;
                // MSG_ENROLL_FAILED or the dialog's cancel button re-enables it.
                enrollButton.setEnabled(false);
                presenter.enroll();
                break;
            case R.id.intro_mark:
                presenter.toggleMark();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message that arrives after the view is gone is still consumed, without touching any
        // view.
        if (getView() == null) {
            return true;
        }
        switch (msg.what) {
            case CourseDetailPresenter.MSG_ENROLL_FAILED:
                enrollButton.setEnabled(true);
                break;
            case CourseDetailPresenter.MSG_MARK_CHANGED:
                markButton.setText(presenter.isMarked() ? "已收藏" : "收藏");
                break;
            case CourseDetailPresenter.MSG_AGREEMENT:
                showAgreement();
                break;
            default:
                break;
        }
        return true;
    }

    private void showAgreement() {
        // Not cancelable, so the user must choose a button; dismissing with back would skip the
        // negative listener and leave the enrol button disabled.
        new AlertDialog.Builder(getActivity())
                .setTitle("用户协议")
                .setMessage(presenter.getAgreement())
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing hands the enrolment back to the presenter; the button stays
                        // disabled until a result message arrives.
                        presenter.acceptAgreementAndEnroll();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enrollButton.setEnabled(true);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
