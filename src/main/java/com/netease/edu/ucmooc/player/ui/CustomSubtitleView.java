/*
 * Shows a Chinese and an English subtitle line over a video player, and offers a popup for
 * switching each one on or off. On construction it gets the player presenter and its
 * SubtitleManager from the hosting activity, then inflates a layout that holds two SubtitleView
 * children. loadSubtitles downloads each language's subtitle to a cache file for the video and
 * passes the File to the manager. bindPlayer picks up files already cached and starts both lines.
 * The popup rows call setChineseEnabled or setEnglishEnabled on the manager. While attached, the
 * view is the manager's switch listener, so onChineseSwitch and onEnglishSwitch start or stop each
 * line.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer;
import com.netease.edu.ucmooc.api.ApiServiceUtils;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.SrtKey;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;
import com.netease.edu.ucmooc.player.subtitle.SubtitleManager;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomSubtitleView extends LinearLayout implements SubtitleManager.SubtitleSwitchListener {

    /**
     * Receives ApiServiceUtils.LANG_CHINESE or LANG_ENGLISH each time the matching SubtitleView
     * parses a file without error in showChineseSubtitle or showEnglishSubtitle.
     */
    public interface SubtitleLoadListener {
        void onSubtitleLoaded(int type);
    }

    private Context context;
    private PlayerPresenter playerController;
    /**
     * Stays null when the context is neither of the two activity types checked in initView. The
     * click listener, attach/detach and switch callbacks check for null. bindPlayer and
     * showSubtitleWindow reach the manager through playerController without a check, so they need
     * one of those hosts.
     */
    private SubtitleManager subtitleManager;

    private SubtitleView chineseSubtitle;
    private SubtitleView englishSubtitle;
    /**
     * Set by loadSubtitles or bindPlayer and handed to each SubtitleView when it is shown;
     * SubtitleView.startTicker does nothing until it has a player.
     */
    private CustomVideoPlayer player;

    private ViewGroup chineseContainer;
    private ViewGroup englishContainer;
    private CheckBox chineseCheckBox;
    private CheckBox englishCheckBox;
    private TextView chineseTitle;
    private TextView englishTitle;
    /**
     * Built on the first showSubtitleWindow call, together with the container, checkbox and title
     * fields above; until then all of them are null.
     */
    private PopupWindow subtitlePopup;
    private SubtitleLoadListener loadListener;
    /**
     * Holds a copy of the keys from the latest loadSubtitles call; each call clears it first, so
     * keys never pile up across videos.
     */
    private List<SrtKey> srtKeys = new ArrayList();
    private long videoId;
    private View subSpace;

    /**
     * A click on a whole language row flips that row. It reads the checkbox, inverts it, tells the
     * manager, then updates the checkbox and the title's selected state. For example, with English
     * checked, a click calls setEnglishEnabled(false) and unchecks the box.
     */
    private OnClickListener checkClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(chineseContainer)) {
                //中文字幕
                boolean nextFlag = !chineseCheckBox.isChecked();
                if (nextFlag) {
                    //true
                    if (subtitleManager != null) {
                        subtitleManager.setChineseEnabled(true);
                    }
                } else {
                    //false
                    if (subtitleManager != null) {
                        subtitleManager.setChineseEnabled(false);
                    }
                }
                // The popup state is updated even when there is no manager, so the checkbox can
                // differ from what the manager holds until the next showSubtitleWindow resyncs it.
                chineseCheckBox.setChecked(nextFlag);
                chineseTitle.setSelected(nextFlag);
            } else if (v.equals(englishContainer)) {
                //英文字幕
                boolean nextFlag = !englishCheckBox.isChecked();
                if (nextFlag) {
                    //true
                    if (subtitleManager != null) {
                        subtitleManager.setEnglishEnabled(true);
                    }
                } else {
                    //false
                    if (subtitleManager != null) {
                        subtitleManager.setEnglishEnabled(false);
                    }
                }
                englishCheckBox.setChecked(nextFlag);
                englishTitle.setSelected(nextFlag);
            }
        }
    };

    public CustomSubtitleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomSubtitleView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        initView();
    }

    public CustomSubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context type decides where the presenter comes from; with any other context,
     * playerController and subtitleManager stay null.
     */
    private void initView() {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (context instanceof ActivityPlayer) {
            playerController = ((ActivityPlayer) context).getContentPlayer();
            subtitleManager = playerController.getComponents().getSubtitleManager();
        } else if (context instanceof com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer) {
            playerController = ((ActivitySimpleVideoPlayer) context).getPlayer();
            subtitleManager = playerController.getComponents().getSubtitleManager();
        }
        // The layout is inflated without attaching it and then added as this view's only child, so
        // the lookups below search that child.
        View view = factory.inflate(R.layout.custom_subtitle_controller_layout, this, false);
        addView(view);
        this.chineseSubtitle = (SubtitleView) view.findViewById(R.id.subtitle_chinese);
        this.englishSubtitle = (SubtitleView) view.findViewById(R.id.subtitle_englist);
        subSpace = view.findViewById(R.id.subtitle_space);
    }

    // Paired with the removal in onDetachedFromWindow, so the manager stops calling this view
    // once it leaves the window and calls it again when it is attached.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (subtitleManager != null) {
            subtitleManager.addSwitchListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subtitleManager != null) {
            subtitleManager.removeSwitchListener(this);
        }
    }

    public void loadSubtitles(CustomVideoPlayer player, List<SrtKey> srtKeys, long videoId) {
        this.player = player;
        this.srtKeys.clear();
        // videoId has to be stored before the loop because subtitleCachePath reads it to build
        // each target path.
        this.videoId = videoId;
        if (srtKeys != null) {
            this.srtKeys.addAll(srtKeys);
        }
        for (int i = 0; i < this.srtKeys.size(); i++) {
            // Captured as final so that each callback still knows its own key's language when the
            // download finishes, after the loop has moved on.
            final SrtKey srtKey = this.srtKeys.get(i);
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onSucceed(Object object) {
                    if (subtitleManager != null) {
                        // Only the two known language codes reach the manager; a key with any
                        // other code is still downloaded but its file is not used.
                        if (srtKey.getLang() == ApiServiceUtils.LANG_CHINESE) {
                            // The cast requires downloadSubtitle to deliver the saved File as the
                            // success object.
                            subtitleManager.setChineseFile((File) object);
                        } else if (srtKey.getLang() == ApiServiceUtils.LANG_ENGLISH) {
                            subtitleManager.setEnglishFile((File) object);
                        }
                    }
                    RequestManager.getInstance().removeCallback(getId());
                }

                @Override
                public boolean onFailed(VolleyError error, boolean networkError) {
                    // The registration is removed on failure as well as on success, so each
                    // download's callback is unregistered whichever way it ends.
                    RequestManager.getInstance().removeCallback(getId());
                    return super.onFailed(error, networkError);
                }
            };
            RequestManager.getInstance().downloadSubtitle(srtKey.getNosUrl(), subtitleCachePath(srtKey.getLang()), callback);
        }
    }

    public void onSubtitleStateChanged(boolean enableSubtitle) {

    }

    /**
     * Hands the manager any subtitle file already in the cache for this video, then loads and
     * starts both lines from the cache paths. If a file is absent or fails to parse, that
     * SubtitleView hides itself. Its ticker only runs if some file was parsed earlier.
     */
    public void bindPlayer(CustomVideoPlayer player, long videoId) {
        this.player = player;
        this.videoId = videoId;
        String path = subtitleCachePath(ApiServiceUtils.LANG_CHINESE);
        String pathEnglish = subtitleCachePath(ApiServiceUtils.LANG_ENGLISH);
        File subChinese = new File(path);
        if (subChinese.exists()) {
            playerController.getComponents().getSubtitleManager().setChineseFile(subChinese);
        }
        File subEnglish = new File(pathEnglish);
        if (subEnglish.exists()) {
            playerController.getComponents().getSubtitleManager().setEnglishFile(subEnglish);
        }
        showChineseSubtitle(player, subtitleCachePath(ApiServiceUtils.LANG_CHINESE));
        showEnglishSubtitle(player,subtitleCachePath(ApiServiceUtils.LANG_ENGLISH));
    }

    /**
     * Stops both lines' tickers; stopping a ticker also sets that line GONE.
     */
    public void showSubtitles() {
        hideChineseSubtitle();
        hideEnglishSubtitle();
    }

    /**
     * Builds the cache path as the external cache dir plus "/subtitle/", the videoId, "_" and the
     * language code. For videoId 42 the Chinese file is <cache>/subtitle/42_ followed by
     * LANG_CHINESE. loadSubtitles writes these paths and bindPlayer reads them, so each video and
     * language gets one file.
     */
    private String subtitleCachePath(int lang) {
        return UcmoocApplication.getInstance().getExternalCacheDir()
                + "/subtitle/" + videoId + "_" + lang;
    }

    /**
     * The listener hears only of a successful parse. Binding and starting run either way, and
     * startTicker returns early when no parser has been loaded.
     */
    private void showChineseSubtitle(CustomVideoPlayer player, String chinesePath) {
        if (chineseSubtitle.loadSubtitleFile(chinesePath)) {
            if (loadListener != null) {
                loadListener.onSubtitleLoaded(ApiServiceUtils.LANG_CHINESE);
            }
        }
        chineseSubtitle.bindVideoPlayer(player);
        chineseSubtitle.startTicker();
    }

    private void showEnglishSubtitle(CustomVideoPlayer player, String englishPath) {
        if (englishSubtitle.loadSubtitleFile(englishPath)) {
            if (loadListener != null) {
                loadListener.onSubtitleLoaded(ApiServiceUtils.LANG_ENGLISH);
            }
        }
        englishSubtitle.bindVideoPlayer(player);
        englishSubtitle.startTicker();
    }

    @Override
    public void onChineseSwitch(boolean enableSubtitle) {
        //控制中文字幕的显示和隐藏
        if (enableSubtitle) {
            // Enabling reloads from the manager's current file, so a file that finished
            // downloading after bindPlayer is shown now. With no file yet, nothing changes.
            if (subtitleManager != null && subtitleManager.getChineseFile() != null) {
                showChineseSubtitle(player, subtitleManager.getChineseFile().getAbsolutePath());
            }
        } else {
            hideChineseSubtitle();
        }
    }

    @Override
    public void onEnglishSwitch(boolean enableSubtitle) {
        //控制英文字幕的显示和隐藏
        if (enableSubtitle) {
            if (subtitleManager != null && subtitleManager.getEnglishFile() != null) {
                showEnglishSubtitle(player, subtitleManager.getEnglishFile().getAbsolutePath());
            }
        } else {
            hideEnglishSubtitle();
        }
    }

    /**
     * stopTicker removes the pending tick and sets the view GONE, so the line disappears at once.
     */
    private void hideChineseSubtitle() {
        chineseSubtitle.stopTicker();
    }

    private void hideEnglishSubtitle() {
        englishSubtitle.stopTicker();
    }

    /**
     * On the first call it builds the popup, with both rows hidden and not clickable, and reveals
     * only the languages the manager reports having; which rows exist is fixed from then on. Every
     * call resyncs the checkboxes from the manager. If the anchor is visible and the popup is
     * closed, it opens it above the anchor.
     */
    public void showSubtitleWindow(Context context, View v) {
        if (subtitlePopup == null) {
            View view = View.inflate(context, R.layout.player_sub_selection_window, null);
            chineseContainer = (ViewGroup) view.findViewById(R.id.sub_chi_checkbox_container);
            englishContainer = (ViewGroup) view.findViewById(R.id.sub_eng_checkbox_container);
            chineseContainer.setOnClickListener(checkClickListener);
            englishContainer.setOnClickListener(checkClickListener);
            chineseCheckBox = (CheckBox) view.findViewById(R.id.sub_chi_checkbox);
            englishCheckBox = (CheckBox) view.findViewById(R.id.sub_eng_checkbox);
            chineseTitle = (TextView) view.findViewById(R.id.sub_chi_title);
            englishTitle = (TextView) view.findViewById(R.id.sub_eng_title);
            subtitlePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-focusable popup does not take input focus away from the player's window.
            subtitlePopup.setFocusable(false);
            chineseContainer.setVisibility(View.GONE);
            chineseContainer.setClickable(false);
            englishContainer.setVisibility(View.GONE);
            englishContainer.setClickable(false);
            if (playerController.getComponents().getSubtitleManager().hasChinese()) {
                chineseTitle.setText("中文");
                chineseCheckBox.setEnabled(true);
                chineseContainer.setVisibility(View.VISIBLE);
                chineseContainer.setClickable(true);
            }
            if (playerController.getComponents().getSubtitleManager().hasEnglish()) {
                englishTitle.setText("英文");
                englishCheckBox.setEnabled(true);
                englishContainer.setVisibility(View.VISIBLE);
                englishContainer.setClickable(true);
                englishContainer.setVisibility(View.VISIBLE);
            }
        }
        // Read again on every call because the manager's enabled flags can change while the popup
        // is closed.
        chineseCheckBox.setChecked(playerController.getComponents().getSubtitleManager().isChineseEnabled());
        chineseTitle.setSelected(playerController.getComponents().getSubtitleManager().isChineseEnabled());
        englishCheckBox.setChecked(playerController.getComponents().getSubtitleManager().isEnglishEnabled());
        englishTitle.setSelected(playerController.getComponents().getSubtitleManager().isEnglishEnabled());

        if (v.getVisibility() == VISIBLE) {
            if (!subtitlePopup.isShowing()) {
                Logger.debug("CustomSubtitleView", "显示字幕弹窗");
                int[] location = new int[2];
                // The popup's top-left corner goes at the anchor's screen x and a fixed distance
                // above its top. With the anchor at y 1000 px on a density-3 screen and both
                // languages present, the popup's top lands at 1000 - 270 = 730. With only one
                // language it is 53 dp up instead.
                v.getLocationOnScreen(location);
                if (playerController.getComponents().getSubtitleManager().hasChinese() && playerController.getComponents().getSubtitleManager().hasEnglish()) {
                    subtitlePopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtil.dpToPx(this.context,90));
                } else if (playerController.getComponents().getSubtitleManager().hasChinese() || playerController.getComponents().getSubtitleManager().hasEnglish()) {
                    subtitlePopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtil.dpToPx(this.context,53));
                }
                // With neither language present no branch shows the popup, so the anchor ends up
                // not selected.
                v.setSelected(subtitlePopup.isShowing());
            }
        }
    }

    /**
     * Does nothing if the popup was never built or is already closed; the anchor is only
     * deselected when a dismiss happens.
     */
    public void dismissSubtitleWindow(View v) {
        if (subtitlePopup != null && subtitlePopup.isShowing()) {
            subtitlePopup.dismiss();
            v.setSelected(false);
        }
    }

    public boolean isSubtitleWindowShowing() {
        return subtitlePopup != null && subtitlePopup.isShowing();
    }

    /**
     * Shows or removes the spacer view found in initView; GONE also frees its layout space.
     */
    public void setSubSpaceVisible(boolean visible) {
        if (visible) {
            subSpace.setVisibility(VISIBLE);
        } else {
            subSpace.setVisibility(GONE);
        }
    }

    public void setOnSubtitleLoadListener(SubtitleLoadListener listener) {
        loadListener = listener;
    }

}
