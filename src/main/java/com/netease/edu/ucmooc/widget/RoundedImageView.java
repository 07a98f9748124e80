/*
 * Draws its image as a circle inside a white ring, in place of the usual ImageView rendering.
 * onDraw fills a circle of half the shorter side. It then asks circleCrop for a round copy of the
 * bitmap, with a radius of that size minus borderWidth, and draws it centred on the ring.
 * circleCrop scales, masks and returns a new bitmap, reusing maskPaint.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private Paint borderPaint;
    private Paint maskPaint;
    /**
     * Ring width in pixels; it must stay below half the shorter side, or the inner radius drops to
     * zero or below and creating the cropped bitmap fails.
     */
    private int borderWidth;
    private Rect bounds;

    public RoundedImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xFFFFFFFF); // 边缘默认为白色
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        borderWidth = 5;
        bounds = new Rect();
    }

    public void setBorderWidth(int width) {
        // Zero and negative widths are ignored and the current width is kept.
        if (width > 0) {
            borderWidth = width;
            invalidate(); // 需要重绘
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (getWidth() == 0 || getHeight() == 0 || drawable == null) {
            // 要绘制的Bitmap没有被初始化，或ImageView的长宽为0，不绘制
            return;
        }

        int w = getWidth();
        int h = getHeight();
        int outerRadius = Math.min(w, h) / 2; // 外边缘的半径
        // super.onDraw is never called, so only this ring and the cropped image are drawn.
        canvas.drawCircle(w / 2, h / 2, outerRadius, borderPaint); // 绘制边缘

        // The drawable must be a BitmapDrawable; any other type fails this cast.
        Bitmap originalBitmap = ((BitmapDrawable) drawable).getBitmap();

        int innerRadius = outerRadius - borderWidth;

        /**
         * 将原始的方形图像 裁剪成正圆形图片
         */
        Bitmap roundedImage = circleCrop(originalBitmap, innerRadius);

        // 绘制圆形图片(会认为圆形图片的区域会被缩放为drawableRect的大小)
        bounds.set(w / 2 - innerRadius, h / 2 - innerRadius, w / 2 + innerRadius, h / 2 + innerRadius);
        // For a 200 x 160 view with the default 5-pixel border, outerRadius is 80, innerRadius is
        // 75 and bounds becomes (25, 5, 175, 155).
        canvas.drawBitmap(roundedImage, null, bounds, null);
    }

    /**
     * 切圆形，先缩放到合适的大小
     * 
     * @param originalBitmap
     *            原始Bitmap
     * @param radius
     *            半径
     * @return 切圆后的图片
     */
    public Bitmap circleCrop(Bitmap originalBitmap, int radius) {
        // Scales so the shorter side equals the diameter, e.g. a 300 x 200 bitmap with radius 75
        // gives a scale of 0.75 and a 225 x 150 copy.
        float scale = radius * 2f / Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,
                (int) (originalBitmap.getWidth() * scale), (int) (scale * originalBitmap.getHeight()),
                false);
        int bitmapWidth = scaledBitmap.getWidth();
        int bitmapHeight = scaledBitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // maskPaint is shared, so the SRC_IN mode left by the previous call is cleared before the
        // opaque circle is drawn.
        maskPaint.setXfermode(null);
        maskPaint.setColor(0xFF000000);
        canvas.drawCircle(radius, radius, radius, maskPaint); // 绘制圆形
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 取两层绘制交集

        /**
         * 从缩放后图片的中心裁剪
         */
        Rect originalRect = new Rect(bitmapWidth / 2 - radius, bitmapHeight / 2 - radius, bitmapWidth
                / 2 + radius, bitmapHeight / 2 + radius);
        Rect destRect = new Rect(0, 0, radius * 2, radius * 2);
        // In the example above the source rect is (37, 0, 187, 150), the centred 150-pixel square,
        // and SRC_IN keeps only the pixels that fall inside the circle.
        canvas.drawBitmap(scaledBitmap, originalRect, destRect, maskPaint);

        return output;
    }

}
