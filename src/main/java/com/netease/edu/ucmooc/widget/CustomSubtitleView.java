/*
 * Shows Chinese and English subtitle lines over a video and offers a popup to pick them.
 * loadSubtitles starts one download per subtitle key into a cache file named from the stored
 * position and the key's language. bindPlayer later reads the Chinese and English files, named the
 * same way, into the two SubtitleView children, marks which languages loaded, notifies the
 * listener and starts their display. The loaded flags decide which rows the selection popup shows
 * and how far above its anchor it opens. position is shared state and must be set before any path
 * is built, which both entry points do first.
 */
package com.netease.edu.ucmooc.widget;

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

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.constant.AppConstants;
import com.netease.edu.ucmooc.model.SrtKey;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomSubtitleView extends LinearLayout {
    private SubtitleView englishSubtitle;
    private SubtitleView chineseSubtitle;
    private View spaceView;

    CustomVideoPlayer player;

    ViewGroup chineseContainer;
    ViewGroup englishContainer;
    CheckBox chineseCheckBox;
    CheckBox englishCheckBox;
    TextView chineseTitle;
    TextView englishTitle;
    private View dividerView;
    private Context context;
    private PopupWindow selectionWindow;

    /**
     * These become true only when the matching file parses in bindPlayer; nothing here sets them
     * back to false.
     */
    private boolean chineseLoaded = false;
    private boolean englishLoaded = false;

    /**
     * Part of every cache file name, so the downloads and the later reads must run with the same
     * value.
     */
    private long position;
    private List<SrtKey> subtitleKeys = new ArrayList<SrtKey>();
    private OnSubtitleLoadListener subtitleLoadListener;

    public interface OnSubtitleLoadListener {
        void onSubtitleLoaded();
    }

    public CustomSubtitleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomSubtitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public CustomSubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates without attaching, then adds the root once, so the layout's root becomes this
     * view's single child.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_subtitle_controller_layout, this, false);
        this.addView(view);
        // 上下两个view
        chineseSubtitle = (SubtitleView) view.findViewById(R.id.subtitle_chinese);
        englishSubtitle = (SubtitleView) view.findViewById(R.id.subtitle_englist);
        spaceView = view.findViewById(R.id.subtitle_space);
    }

    /**
     * Copies the keys rather than keeping the caller's list; a null list just clears them and
     * starts no downloads.
     */
    public void loadSubtitles(CustomVideoPlayer player, List<SrtKey> keyList, long position) {
        this.player = player;
        subtitleKeys.clear();
        this.position = position;
        if (keyList != null) {
            subtitleKeys.addAll(keyList);
        }

        // Each key gets its own callback holding this view, the key and the player; the target
        // path comes from the key's language and the position stored above.
        for (int i = 0; i < subtitleKeys.size(); i++) {
            SrtKey srtKey = subtitleKeys.get(i);
            SubtitleDownloadCallback downloadCallback = new SubtitleDownloadCallback(this, srtKey, player);
            RequestManager.getInstance().downloadSubtitle(srtKey.getNosUrl(), getSubtitlePath(srtKey.getLang()), downloadCallback);
        }
    }

    public void setSubtitleEnabled(boolean enabled) {
    }

    //调用这个方法，会触发字幕的显示
    public void bindPlayer(CustomVideoPlayer player, long position) {
        // Both languages are tried on each call, and the position is stored first because the
        // paths below are built from it.
        this.player = player;
        this.position = position;
        //绑定中文字幕
        String subPath = getSubtitlePath(AppConstants.LANG_CHINESE);
        bindChineseSubtitle(player, subPath);
        //绑定英文字幕
        String englishPath = getSubtitlePath(AppConstants.LANG_ENGLISH);
        bindEnglishSubtitle(player, englishPath);
    }

    /**
     * The listener fires once per language that loads, so one bindPlayer call can notify it twice.
     * The player is bound and display started even when loading fails; SubtitleView then only
     * logs, unless it kept an earlier track.
     */
    final void bindEnglishSubtitle(CustomVideoPlayer player, String subEnPath) {
        if (englishSubtitle.loadSubtitle(subEnPath)) {
            englishLoaded = true;
            if (subtitleLoadListener != null) {
                subtitleLoadListener.onSubtitleLoaded();
            }
        }
        englishSubtitle.bindPlayer(player);
        englishSubtitle.showSubtitle();
    }

    private void bindChineseSubtitle(CustomVideoPlayer player, String subChPath) {
        if (chineseSubtitle.loadSubtitle(subChPath)) {
            chineseLoaded = true;
            if (subtitleLoadListener != null) {
                subtitleLoadListener.onSubtitleLoaded();
            }
        }
        chineseSubtitle.bindPlayer(player);
        chineseSubtitle.showSubtitle();
    }

    final void hideChineseSubtitle() {
        chineseSubtitle.hideSubtitle();
    }

    final void hideEnglishSubtitle() {
        englishSubtitle.hideSubtitle();
    }

    /**
     * Only hides both lines and stops their refresh; showing them again needs bindPlayer or the
     * views' own showSubtitle.
     */
    public void refreshSubtitles() {
        hideChineseSubtitle();
        hideEnglishSubtitle();
    }

    /**
     * Example: a position of 1203 and language value L give <external cache dir>/subtitle/1203_L.
     */
    private String getSubtitlePath(int type) {
        String path = UcmoocApplication.getInstance().getExternalCacheDir() + "/subtitle/" + position + "_" + type;
        return path;
    }

    public void showSelectionWindow(Context context, View anchorView) {
        // The popup is built once and reused, so its rows reflect the loaded flags as they were on
        // the first call.
        if (selectionWindow == null) {
            View contentView = View.inflate(context, R.layout.player_sub_selection_window, null);
            chineseContainer = (ViewGroup) contentView.findViewById(R.id.sub_chi_checkbox_container);
            englishContainer = (ViewGroup) contentView.findViewById(R.id.sub_eng_checkbox_container);
            chineseContainer.setOnClickListener(clickListener);
            englishContainer.setOnClickListener(clickListener);

            chineseCheckBox = (CheckBox) contentView.findViewById(R.id.sub_chi_checkbox);
            englishCheckBox = (CheckBox) contentView.findViewById(R.id.sub_eng_checkbox);
            chineseTitle = (TextView) contentView.findViewById(R.id.sub_chi_title);
            englishTitle = (TextView) contentView.findViewById(R.id.sub_eng_title);
            dividerView = contentView.findViewById(R.id.subtitle_divider);

            selectionWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Not focusable, so the popup does not take focus from the window beneath it.
            selectionWindow.setFocusable(false);

            // Both rows start hidden and unclickable; each is revealed below only if its language
            // loaded.
            chineseContainer.setVisibility(View.GONE);
            chineseContainer.setClickable(false);
            englishContainer.setVisibility(View.GONE);
            englishContainer.setClickable(false);

            if (chineseLoaded) {
                chineseTitle.setText("中文");
                chineseCheckBox.setEnabled(true);
                chineseContainer.setVisibility(View.VISIBLE);
                chineseContainer.setClickable(true);
                chineseCheckBox.setChecked(true);
                chineseTitle.setSelected(true);
            }

            if (englishLoaded) {
                englishTitle.setText("英文");
                englishCheckBox.setEnabled(true);
                englishContainer.setVisibility(View.VISIBLE);
                englishContainer.setClickable(true);
                englishCheckBox.setChecked(true);
                englishTitle.setSelected(true);
                englishContainer.setVisibility(View.VISIBLE);
            }
        }

        // Shows only while the anchor is visible and the popup is not already up; with neither
        // language loaded nothing opens.
        if (anchorView.getVisibility() == View.VISIBLE && !selectionWindow.isShowing()) {
            Logger.debug("CustomSubtitleView", "显示字幕弹窗");
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // The popup opens at the anchor's screen x and rises 90dp above it for two rows, 53dp
            // for one.
            if (chineseLoaded && englishLoaded) {
                selectionWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]
                        - DisplayUtil.dpToPx(this.context, 90.0F));
            } else if (chineseLoaded || englishLoaded) {
                selectionWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]
                        - DisplayUtil.dpToPx(this.context, 53.0F));
            }
            // Marks the anchor selected only if the popup really opened.
            anchorView.setSelected(selectionWindow.isShowing());
        }
    }

    /**
     * False before the popup has ever been built.
     */
    public boolean isSelectionShowing() {
        return selectionWindow != null && selectionWindow.isShowing();
    }

    public void hideSelectionWindow(View anchorView) {
        if (selectionWindow != null && selectionWindow.isShowing()) {
            selectionWindow.dismiss();
            anchorView.setSelected(false);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any popup
     * is built.
     */
    private View.OnClickListener clickListener = new SubtitleSelectionClickListener(this);

    /**
     * GONE rather than INVISIBLE, so the space is taken out of the layout when hidden.
     */
    public void setSubSpaceVisiable(boolean visiable) {
        if (visiable) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
    }

    public void setOnSubtitleLoadListener(OnSubtitleLoadListener listener) {
        subtitleLoadListener = listener;
    }
}
