/*
 * A plain wrapper around a nested DialogFragment that lists the term's units and restarts the
 * player on the one tapped. newInstance puts the presenter and the activity straight into the
 * fragment's fields, and onCreateDialog reads both when it builds the list. show, isMenuAdded,
 * isMenuVisible and close pass through to that fragment, and hide is close with state loss
 * allowed. The course is read from the presenter each time the dialog is built, so the rows follow
 * whatever getCourseInfo returns at that moment.
 */
package com.netease.edu.ucmooc.player.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.edu.ucmooc.model.dto.MocLessonDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's table of contents: every unit of the term, lesson by lesson; a tap opens it.
 */
public class PlayerMenuDialog {
    /**
     * Created along with the wrapper, so every wrapper call reaches this same fragment instance.
     */
    private final MenuFragment fragment = new MenuFragment();

    public static PlayerMenuDialog newInstance(PlayerPresenter presenter, ActivityPlayer activity) {
        PlayerMenuDialog dialog = new PlayerMenuDialog();
        dialog.fragment.presenter = presenter;
        dialog.fragment.activity = activity;
        return dialog;
    }

    public void show(FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public boolean isMenuAdded() {
        return fragment.isAdded();
    }

    public boolean isMenuVisible() {
        return fragment.isVisible();
    }

    public void close(boolean allowStateLoss) {
        fragment.close(allowStateLoss);
    }

    public void hide() {
        close(true);
    }

    public static class MenuFragment extends DialogFragment {
        private PlayerPresenter presenter;
        private ActivityPlayer activity;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system, the presenter and the activity are gone, so the menu is dropped.
            if (presenter == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // units and names grow in step, so one position indexes both. For example, the third
            // row shown is units.get(2).
            final List<MocLessonUnitDto> units = new ArrayList<MocLessonUnitDto>();
            List<String> names = new ArrayList<String>();
            MocCourseDto course = presenter.getCourseInfo();
            // With no course or no current term, both lists stay empty and the dialog shows no
            // rows.
            if (course != null && course.getCurrentTerm() != null) {
                for (MocChapterDto chapter : course.getCurrentTerm().getChapters()) {
                    // Chapters without a lesson list and lessons without a unit list add no rows;
                    // nothing else is filtered, so every unit, of any content type, gets a row.
                    if (chapter.getLessons() == null) {
                        continue;
                    }
                    for (MocLessonDto lesson : chapter.getLessons()) {
                        if (lesson.getUnits() == null) {
                            continue;
                        }
                        for (MocLessonUnitDto unit : lesson.getUnits()) {
                            units.add(unit);
                            // Each row shows the lesson name, a space, then the unit name.
                            names.add(lesson.getName() + " " + unit.getName());
                        }
                    }
                }
            }
            ListView list = new ListView(activity);
            list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The unit comes from the list built above, so the tapped row and the unit
                    // match.
                    MocLessonUnitDto unit = units.get(position);
                    // The menu is dismissed, without allowing state loss, before the player is
                    // started for the chosen unit.
                    close(false);
                    // The course and term come from the presenter; the content type and the
                    // lesson, unit and content ids come from the chosen unit.
                    ActivityPlayer.start(activity, unit.getContentType(), presenter.getCourseId(),
                            presenter.getTermId(), unit.getLessonId(), unit.getId(), unit.getContentId());
                }
            });
            Dialog dialog = new Dialog(activity);
            dialog.setTitle("目录");
            dialog.setContentView(list);
            return dialog;
        }

        /**
         * Does nothing when the fragment is not added, so closing a menu that was never shown, or
         * was already removed, has no effect.
         */
        void close(boolean allowStateLoss) {
            if (!isAdded()) {
                return;
            }
            // With allowStateLoss the fragment can be dismissed after the activity has saved its
            // state; plain dismiss would throw in that case.
            if (allowStateLoss) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        }
    }
}
