/*
 * Covers an area with one of several states: loading with an animated GIF, load error, no content,
 * no network, or hidden. Every show or hide method goes through setType, which records the state
 * and clears any click listener. It then sets the icon, label, progress and the view's own
 * visibility for that state. Only the error and no-network states install a click listener, which
 * calls reload when reloading is allowed. reload switches to loading and asks the
 * OnLoadingListener to load, after which the caller reports the result with hideView,
 * showLoadError or showNoNetwork.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

/**
 * 加载视图的封装<br>
 * 可以直接使用 {@link #setType(int)} 设置加载状态、显示不同的文字图标等<br>
 * 还可以直接设置带{@link View.OnClickListener} 如果需要点击重新加载<br>
 *
 */
public class LoadingView extends LinearLayout {

    private static final String TAG = LoadingView.class.getSimpleName();
    protected Context context;
    protected ImageView loadingIcon;
    protected TextView loadingLabel;
    protected ImageView loadingProgress;

    /**
     * Each constructor stores the context before initView, which inflates the layout with it.
     */
    public LoadingView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView();
    }

    public interface OnLoadingListener {
        /**
         * 被点击后，需要在方法中执行加载动作,并在合适的地方(比如加载结果返回后)调用
         * {@link LoadingView#showLoading()}
         * 或以下三种UI之一 <br>
         * {@link LoadingView#hideView()}<br>
         * {@link LoadingView#showLoadError()}<br>
         * {@link LoadingView#showNoNetwork()}
         */
        public void onLoading();

    }

    /**
     * State codes taken by setType; any other value only records the type and clears the click
     * listener.
     */
    private final int stateLoading = 10;
    private final int stateLoadError = 11;
    private final int stateNoContent = 12;
    private final int stateHidden = 13;
    private final int stateNoNetwork = 14;

    /**
     * These texts are read when setType enters a state, so a setter changes the label only on the
     * next state change.
     */
    private String loadingMessage = "加载中...";
    private String noContentMessage = "该内容不存在或已被删除";
    private String loadErrorMessage = "点击屏幕，重新加载";
    private String noNetworkMessage = "无法连接到网络，点击屏幕刷新";

    private int type;
    /**
     * Checked by both reload listeners; when false, taps in the error states do nothing.
     */
    private boolean canReload = true;
    private OnLoadingListener loadingListener;

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view,
                this);

        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        loadingLabel = (TextView) findViewById(R.id.loading_txt);
        loadingProgress = (ImageView) findViewById(R.id.loading_progress);

        // If loading.gif cannot be read from assets, the error is logged and the progress view is
        // left without the GIF.
        try {
            GifDrawable gifDrawable = new GifDrawable(
                    getContext().getAssets(), "loading.gif");
            loadingProgress.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            Logger.error(TAG, e.getMessage());
        }
        // The view starts hidden, so it shows nothing until a state is chosen.
        hideView();
    }

    public void setLoadingText(String text) {
        loadingMessage = text;
    }

    public void setNocontentText(String text) {
        noContentMessage = text;
    }

    public void setLoadingErrorText(String text) {
        loadErrorMessage = text;
    }

    /**
     * 当前情况是否可以重新加载数据
     */
    public void setCanReload(boolean canReload) {
        this.canReload = canReload;
    }

    protected void setType(int type) {
        this.type = type;
        // Cleared first so that a listener from an error state does not carry over into another
        // state.
        setOnClickListener(null); // 重置参数
        switch (type) {
            case stateLoading:
                loadingIcon.setVisibility(View.GONE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                loadingLabel.setText(loadingMessage);
                setVisibility(View.VISIBLE);
                break;
            case stateLoadError: {// 当前页面出现错误，用户可以点击重新加载
                loadingIcon.setImageResource(R.drawable.no_data);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLabel.setText(loadErrorMessage);
                setVisibility(View.VISIBLE);
                setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (canReload) {
                            reload();
                        }
                    }
                });
            }
                break;
            case stateHidden:
                // Only the label, the progress and the view itself are changed. The progress
                // becomes INVISIBLE rather than VISIBLE, so isLoading reports false once hidden.
                loadingLabel.setVisibility(View.INVISIBLE);
                loadingProgress.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
                break;
            case stateNoContent:
                loadingIcon.setImageResource(R.drawable.no_data);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLabel.setText(noContentMessage);
                setVisibility(View.VISIBLE);
                break;
            case stateNoNetwork: {// 网络出现错误，用户可以点击重新加载
                loadingIcon.setImageResource(R.drawable.no_network);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLabel.setText(noNetworkMessage);
                setVisibility(View.VISIBLE);
                setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (canReload) {
                            // With no network the tap shows a notice instead of reloading, so the
                            // view stays in the no-network state.
                            if(NetworkMonitor.getInstance().isNetworkAvailable()){
                                reload();
                            }else{
                                CommonUtils.notifyNoNetwork();
                            }
                        }
                    }
                });
            }
                break;
            default:
                break;
        }

    }

    /**
     * 当前是否正在Loading
     */
    public boolean isLoading() {
        // Loading is judged by the progress view alone, which only the loading state sets to
        // VISIBLE.
        return loadingProgress.getVisibility() == View.VISIBLE;
    }

    /**
     * 当前正在加载数据，内部调用
     */
    public void reload() {
        // Skipped while already loading, so calling it again during a load does not call onLoading
        // a second time.
        if (!isLoading()) {
            setType(stateLoading);
            if (loadingListener != null) {
                loadingListener.onLoading();
            }
        }
    }

    /**
     * 正在Loading，主动调用此接口显示loading进度条
     */
    public void showLoading() {
        // Unlike reload, this does not call the OnLoadingListener; it suits callers that start the
        // load themselves.
        if (!isLoading()) {
            setType(stateLoading);
        }
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * 当数据加载出来后调用
     */
    public void hideView() {
        setType(stateHidden);
    }

    /**
     * 当网络访问出错，调用此方法显示错误UI, 用户可以点击屏幕重新加载
     */
    public void showLoadError() {
        setType(stateLoadError);
    }

    /**
     * 没有网络，调用此方法显示错误UI, 用户可以点击屏幕重新加载
     */
    public void showNoNetwork() {
        setType(stateNoNetwork);
    }

}
