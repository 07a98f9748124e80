/*
 * Avatar view that first shows the provider's default icon. If the account has a valid avatar URL,
 * it loads a square cropped thumbnail through Universal Image Loader. The loaded bitmap is applied
 * only if the view's tag still equals the requested account, so a recycled view now showing
 * another account ignores late results. Static helpers build the same thumbnail URL for other
 * callers, using avatarMaxSize by default.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.framework.util.DisplayUtil;
import com.netease.nim.uikit.ImageUrlUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.nos.model.NosThumbParam;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * 头像控件
 */
public class HeadImageView extends BaseImageView {

    /**
     * getDimension converts to pixels and the cast truncates. It reads NimUIKit's context when the
     * class loads, so that context must exist before first use.
     */
    public static final int avatarMaxSize = (int) NimUIKit.getContext().getResources().getDimension(
            R.dimen.avatar_max_size);

    public static final int avatarNotificationSize = (int) NimUIKit.getContext().getResources().getDimension(
            R.dimen.avatar_notification_size);

    private DisplayImageOptions displayOptions;

    public HeadImageView(Context context) {
        super(context);
        displayOptions = createDisplayOptions();
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayOptions = createDisplayOptions();
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        displayOptions = createDisplayOptions();
    }

    /**
     * The default icon is shown both while loading and on failure; RGB_565 drops alpha and uses
     * two bytes per pixel.
     */
    private static final DisplayImageOptions createDisplayOptions() {
        int res = NimUIKit.getUserInfoProvider().getDefaultIconResId();
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(res)
                .showImageOnFail(res)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     *  载入头像
     * @param account 账号
     * @param size 尺寸
     */
    public void loadAvatar(final String account, int size) {

    	// Shown at once so a previous account's avatar does not linger while the new one loads.
    	this.setImageResource(NimUIKit.getUserInfoProvider().getDefaultIconResId());

        UserInfoProvider.UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);

        boolean isValidImageUrl = userInfo != null && ImageUrlUtil.isValid(userInfo.getAvatar());

        if (isValidImageUrl) {

            // Set before the load starts so the completion callback can tell whether this request
            // is still current.
            setTag(account);

            // Thumbnail parameter for crop mode, e.g. size 100 gives "100y100".
            String imgName = String.valueOf(size) + HeadImageView.getThumbParamName(NosThumbParam.ThumbType.Crop) + String.valueOf(size);

            String url = DisplayUtil.addUrlParam(userInfo.getAvatar(), "thumbnail", imgName) + "&imageView";

            // A size of zero or less falls back to the original avatar URL without thumbnail
            // parameters.
            if (size <= 0) {
            	url = userInfo.getAvatar();
            }

            ImageSize imgSize = new ImageSize(size, size);

            ViewScaleType viewScaleType = ViewScaleType.CROP;

            // NonViewAware keeps the loader from binding to this view, so the bitmap is applied
            // only through the callback below.
            com.nostra13.universalimageloader.core.imageaware.NonViewAware imgViewAware = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imgSize, viewScaleType);

            ImageLoader.getInstance().displayImage(
                url,
                imgViewAware,
                displayOptions,
                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                        if (getTag() != null && getTag().equals(account)) {
                            setImageBitmap(loadedBitmap);
                        }
                    }
                }
            );
        } else {
            // Clearing the tag makes any pending load for an earlier account skip setImageBitmap.
            setTag(null);
        }
    }

    /**
     * 获取缩略图下载url
     */
    private static String buildThumbnailUrl(String avatarUrl, int size) {
        String thumbnailUrl = null;
        thumbnailUrl = DisplayUtil.addUrlParam(avatarUrl, "thumbnail", String.valueOf(size) + HeadImageView.getThumbParamName(NosThumbParam.ThumbType.Crop) + String.valueOf(size)) + "&imageView";

        if (size <= 0) {
            thumbnailUrl = avatarUrl;
        }
        return thumbnailUrl;
    }


    /**
     * 默认大小头像下载缩略图url
     */
    public static String getThumbnailUrl(String avatarUrl) {
        return buildThumbnailUrl(avatarUrl, avatarMaxSize);
    }


    /**
     * Maps each thumb type to its URL letter; any other type throws IllegalArgumentException.
     */
    private static final String getThumbParamName(NosThumbParam.ThumbType thumbType) {
        switch (thumbType) {
            case Internal:
                return "x";
            case Crop:
                return "y";
            case External:
                return "z";
            default:
                throw new IllegalArgumentException("thumb: " + thumbType);
        }
    }
}
