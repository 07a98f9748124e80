/*
 * ImageView that, when a blend drawable is set, clips its content to that drawable's shape. The
 * drawable is painted in an offscreen layer. The image is then drawn in a second layer composited
 * with SRC_IN, so content survives only where the drawable has pixels. Without a drawable it draws
 * as a plain ImageView.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MsgThumbImageView extends ImageView {

    /**
     * A single static paint shared by all instances.
     */
    private static final Paint maskPaint = createMaskPaint();

    private Drawable blendDrawable;

    private static final Paint createMaskPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blendDrawable != null) {
            final int w = getWidth();
            final int h = getHeight();

            // The first layer keeps the masking from touching what is already on the canvas.
            canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, w, h);
                blendDrawable.draw(canvas);
            }
            canvas.saveLayer(0, 0, w, h, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas); // draw actual content
            // The two restores pair with the two saveLayer calls: the first merges the masked
            // content onto the drawable, and the second merges the result onto the canvas.
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Reports non-opaque because masked-out areas are transparent.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }

    /**
     * A resource id of 0 clears the drawable, and onDraw then falls back to normal drawing.
     */
    private void setBlendDrawable(int drawableRes) {
        blendDrawable = (drawableRes == 0) ? null : getResources()
                .getDrawable(drawableRes);
    }
}
