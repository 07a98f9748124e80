/*
 * Draws a horizontal strip cut into equal segments, one for each entry of colorFlags, and paints
 * each one with the colour colorAt picks from its flag and the current status. A flag of 0 always
 * gets the main green. Any other flag gets color_ff9302 when status is 1 and the value 0
 * otherwise. The setters only store their values, so a change shows up on the next draw.
 */
package com.netease.edu.ucmooc.quiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.netease.edu.ucmooc.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionsIndicatorBar extends View {
    private int status;
    private Paint paint = new Paint();
    /**
     * Constructors that take a list keep the caller's list itself, so later changes to that list
     * show up on the next draw.
     */
    private List<Integer> colorFlags = new ArrayList<Integer>();

    public QuestionsIndicatorBar(Context context) {
        super(context);
        status = 0;
        colorFlags = new ArrayList<Integer>();
    }

    public QuestionsIndicatorBar(Context context, int status, List<Integer> colorFlags) {
        super(context);
        this.status = status;
        this.colorFlags = colorFlags;
    }

    public QuestionsIndicatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = 0;
        colorFlags = new ArrayList<Integer>();
    }

    public QuestionsIndicatorBar(Context context, AttributeSet attrs, int status, List<Integer> colorFlags) {
        super(context, attrs);
        this.status = status;
        this.colorFlags = colorFlags;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setColorFlags(List<Integer> colorFlags) {
        this.colorFlags = colorFlags;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        // A null or empty list draws nothing past the cleared canvas, which also avoids dividing
        // by zero below.
        if (null == colorFlags || colorFlags.isEmpty()) {
            return;
        }
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float itemLeft = 0;
        // Example: width 300 with 4 flags gives segments 75 wide: 0–75, 75–150, 150–225, 225–300.
        float itemRight = (float) (width / colorFlags.size());
        for (int i = 0; i < colorFlags.size(); i++) {
            paint.setColor(colorAt(i));
            canvas.drawRect(itemLeft, 0, itemRight, height, paint);
            // Both edges move by the same step, so neighbouring segments touch with no gap; float
            // rounding can leave the last right edge slightly off the exact width.
            itemLeft += (float) (width / colorFlags.size());
            itemRight += (float) (width / colorFlags.size());
        }
    }

    /**
     * A position past the end returns 0. Elements are unboxed for the comparison, so a null
     * element throws.
     */
    private int colorAt(int position) {
        if (null == colorFlags || position >= colorFlags.size()) {
            return 0;
        }

        if (colorFlags.get(position) == 0) {
            return getContext().getResources().getColor(R.color.color_main_green);
        }

        if (0 == status) {
            return 0;
        } else if (1 == status) {
            return getContext().getResources().getColor(R.color.color_ff9302);
        }

        return 0;
    }
}
