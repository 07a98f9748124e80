package com.diegocarloslima.byakugallery.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for ByakuGallery's TouchImageView (not served). Working replacement: the image view of
 * a gallery page, showing its image whole; the app uses only what ImageView offers.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
