/*
 * ImageView that draws its bitmap clipped to a round shape over a white disc. Each onDraw takes
 * the bitmap from the current drawable and builds a clamped BitmapShader. A matrix maps a
 * rectangle inset by 5 pixels on the bitmap onto one inset by 5 pixels on the view, and a rounded
 * rectangle is filled with that shader.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 以圆形绘制图片的ImageView
 */
public class URoundedImageView extends ImageView {

    private Paint fillPaint;

    private Paint backgroundPaint;

    private Bitmap bitmap;

    private int inset;

    private BitmapShader shader;

    private Matrix matrix;

    private RectF srcRect;

    private RectF dstRect;

    public URoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public URoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public URoundedImageView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
        // Pixels trimmed from each bitmap edge and left as a white ring around the image.
        inset = 5;
        dstRect = new RectF();
        matrix = new Matrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only delegates; the drawing geometry is recomputed in onDraw instead.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制一个圆形图片
        bitmap = null == getDrawable() ? null : ((BitmapDrawable) getDrawable()).getBitmap();
        // Nothing is drawn without a size or a bitmap; the cast above requires the drawable to be
        // a BitmapDrawable.
        if (0 == getWidth() || 0 == getHeight() || null == bitmap) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Example: a 100 by 100 view gives rx 50, a white disc of radius 50 and a dstRect from 5
        // to 95; the canvas limits the corner radius to half the 90 pixel side, so the image fills
        // a circle of diameter 90 inside a 5 pixel white ring. A wider view gives a pill shape
        // instead.
        int rx = Math.min(width, height) / 2;
        int ry = rx;

        canvas.drawCircle(width / 2, height / 2, rx, backgroundPaint);

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        srcRect = new RectF(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);
        fillPaint.setShader(shader);
        dstRect.set(inset, inset, width - inset, height - inset);
        // FILL stretches the trimmed bitmap to the destination without keeping its aspect ratio.
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);

        canvas.drawRoundRect(dstRect, rx, ry, fillPaint);
    }
}
