/*
 * Hosts the course download screen for one term: a loading view, a title-bar button that switches
 * between edit and cancel, and a back stack of DownloadFragment screens. prepareLogic routes a
 * Handler to handleMessage and builds a DownloadPresenter for the term id in the intent. Messages
 * with what 10 also hide the loading view if it is still loading, and both 10 and 11 go to
 * dispatchMessage, which adds the home fragment when none exists and otherwise forwards the
 * message to every DownloadFragment. currentFragment, kept in step by a back stack listener,
 * decides what the title-bar button shows and does. onNewIntent removes all fragments and back
 * stack entries, then rebuilds the presenter.
 */
package com.netease.edu.ucmooc.coursedownload.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.coursedownload.fragment.DownloadFragment;
import com.netease.edu.ucmooc.coursedownload.fragment.DownloadHomeFragment;
import com.netease.edu.ucmooc.coursedownload.fragment.EditModeListener;
import com.netease.edu.ucmooc.coursedownload.fragment.EditableFragment;
import com.netease.edu.ucmooc.coursedownload.presenter.DownloadPresenter;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActivityCourseDownload extends BaseActivity implements View.OnClickListener, LoadingView
        .OnLoadingListener {

    private TextView         titleBarEdit;
    private LoadingView      loadingView;
    private DownloadFragment currentFragment;

    private DownloadPresenter presenter;

    public DownloadPresenter getPresenter() {
        return presenter;
    }

    /**
     * Fragments report edit mode through this listener so the title-bar text follows them: true
     * shows cancel, false shows edit.
     */
    private EditModeListener editModeListener = new EditModeListener() {
        @Override
        public void onEditModeChanged(boolean isEditMode) {
            setEditMode(isEditMode);
        }
    };

    public EditModeListener getEditModeListener() {
        return editModeListener;
    }

    public static void launch(Context context, long termId) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityCourseDownload.class);
        // prepareLogic reads this key back, taking 0 when it is absent.
        intent.putExtra("key_term_id", termId);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        loadingView.reload();
    }

    @Override
    public void prepareLogic() {
        Logger.debug("ActivityCourseDownload", "prepareLogic");
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivityCourseDownload.this.handleMessage(msg);
            }
        });

        if (presenter != null) {
            // Needed because onNewIntent calls prepareLogic again on the same activity.
            presenter.release(); // 若重新构造presenter，先原presenter释放
        }

        presenter = new DownloadPresenter(this, handler);
        // getIntent returns the intent stored by onNewIntent, so a new launch loads the new term.
        presenter.loadTerm(getIntent().getLongExtra("key_term_id", 0));
    }

    public void parseIntent(Intent intent) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                handleLoadMessage(msg);
                break;
            case 11:
                handleRefreshMessage(msg);
                break;
            default:
                Logger.debug("ActivityCourseDownload", "NOT SUPPORT MSG");
                break;
        }
        // Returns true for every what, unknown ones included, so each message counts as handled.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ActivityCourseDownload", "hashCode = " + hashCode());
        setContentView(R.layout.activity_course_download);
        findViews();
        bindListeners();
        // Shows the loading state before any fragment exists; a later load message hides it.
        showLoading();
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager
                .OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Logger.debug("ActivityCourseDownload", "getBackStackEntryCount "
                        + getSupportFragmentManager()
                        .getBackStackEntryCount());

                // With an empty stack, currentFragment keeps its last value.
                if (getSupportFragmentManager()
                        .getBackStackEntryCount()
                        >= 1) {
                    // The top entry's name is looked up as a fragment tag, which works because
                    // addHomeFragment uses one string for both; the cast expects every fragment
                    // found this way to be a DownloadFragment.
                    String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager()
                            .getBackStackEntryCount()
                            - 1).getName();
                    currentFragment = (DownloadFragment) getSupportFragmentManager().findFragmentByTag
                            (fragmentTag);

                    Logger.debug("ActivityCourseDownload", "mCurrentFragment " +
                            currentFragment.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so prepareLogic below reads the new term id.
        setIntent(intent);
        List<Fragment> fragments = getFragments();
        for (Fragment fragment : fragments) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();

        }
        // Popping with a null name and the inclusive flag clears every entry, so dispatchMessage
        // can start over with a fresh home fragment.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        prepareLogic();
        showLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onLoading() {
        // Needs prepareLogic to have run first, since presenter is null until then.
        presenter.loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_edit:
                Fragment fragment = getCurrentFragment();
                // Only an EditableFragment can toggle; for any other current fragment the button
                // is hidden.
                if (fragment != null && (fragment instanceof EditableFragment)) {
                    ((EditableFragment) fragment).toggleEditMode();
                } else {
                    hideTitleBarEdit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        Fragment fragment = getCurrentFragment();
        if (fragment != null && (fragment instanceof EditableFragment)) {
            // Keeps the button in step with the current fragment's edit state each time the title
            // changes.
            setEditMode(((EditableFragment) fragment).isEditMode());
        } else {
            hideTitleBarEdit();
        }
    }

    @Override
    public void onBackPressed() {
        // With only the home entry left, finishing avoids popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
            Fragment fragment = getCurrentFragment();
            // After the pop, the fragment that is now current is told it is visible again.
            if (fragment != null && (fragment instanceof DownloadFragment)) {
                ((DownloadFragment) fragment).onShownAgain();
            }
        }
    }

    private void findViews() {
        titleBarEdit = (TextView) findViewById(R.id.titlebar_edit);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    private void bindListeners() {
        loadingView.setOnLoadingListener(this);
        titleBarEdit.setOnClickListener(this);
    }

    private void showCancelButton() {
        titleBarEdit.setVisibility(View.VISIBLE);
        titleBarEdit.setText(R.string.course_download_cancel);
    }

    private void showEditButton() {
        titleBarEdit.setVisibility(View.VISIBLE);
        titleBarEdit.setText(R.string.course_download_edit);
    }

    public void hideTitleBarEdit() {
        titleBarEdit.setVisibility(View.GONE);
    }

    // Fragment管理

    private void addHomeFragment() {
        // Creates the home fragment and wires its edit-mode changes to the title-bar button.
        currentFragment = DownloadHomeFragment.newInstance();
        ((DownloadHomeFragment) currentFragment).setEditModeListener(getEditModeListener());
        FragmentTransaction
                ft = getSupportFragmentManager()
                .beginTransaction();
        // Tag and back stack name are the same string, which the back stack listener relies on to
        // find the fragment; this first entry gives the stack count of 1 that onBackPressed
        // checks.
        ft.replace(R.id.fragment_container, currentFragment, "FragmentCourseDownloadHome");
        ft.addToBackStack("FragmentCourseDownloadHome");
        // commitAllowingStateLoss lets the transaction run even after the activity's state was
        // saved, at the cost of losing it on restore.
        ft.commitAllowingStateLoss();
    }

    private Fragment getCurrentFragment() {
        return currentFragment;
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = getSupportFragmentManager()
                .getFragments();
        // Maps a null list to an empty one so callers can iterate without checks.
        return fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            showCancelButton();
        } else {
            showEditButton();
        }
    }

    // 在Activity中调用

    private void handleLoadMessage(Message msg) {
        // Hides the view only while it is still loading, so later load messages leave it as it is.
        if (loadingView.isLoading()) {
            loadingView.hideView();
        }
        dispatchMessage(msg);
    }

    private void handleRefreshMessage(Message msg) {
        dispatchMessage(msg);
    }

    private void dispatchMessage(Message msg) {
        // With no fragment added yet, the home fragment is added and this message reaches no fragment.
        if (getFragments().isEmpty()) {
            addHomeFragment();
        } else {
            List<Fragment> fragments = getFragments();
            // Every DownloadFragment the manager holds gets the message, not just currentFragment.
            for (Fragment fragment : fragments) {
                if (fragment instanceof DownloadFragment) {
                    ((DownloadFragment) fragment).handleMessage(msg);
                }
            }
        }
    }

}
