/*
 * Lays out children in lines and wraps to a new line when the next child would pass the available
 * main-axis size, or when the child's params set newLine. Orientation 0 builds rows; any other
 * value builds columns by swapping the roles of width and height. onMeasure works out every
 * visible child's position and stores it in its FlowLayoutParams; onLayout only applies those
 * stored positions. The gap after a child comes from its own params when they set one, and
 * otherwise from the layout-wide spacing. With the debug attribute set, markers for gaps and
 * forced breaks are drawn over the children.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.netease.edu.ucmooc.R;

public class FlowLayout extends ViewGroup {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    // 0 lays children out horizontally, anything else vertically
    private int orientation = 0;
    private boolean debugDraw = false;

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createFromAttributes(attrs);
    }

    /**
     * Params of other types are converted here, keeping only width and height, so margins become
     * UNSET and newLine false.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return createFromParams(p);
    }

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int xpad = getPaddingRight() + getPaddingLeft();
        int ypad = getPaddingTop() + getPaddingBottom();

        // Available space excludes padding; in UNSPECIFIED mode it is no limit.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - xpad;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - ypad;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Convert us into the conventional horizontal flow
        int maxMainSize;
        int mainMode;
        if (orientation == 0) {
            maxMainSize = widthSize;
            mainMode = widthMode;
        } else {
            maxMainSize = heightSize;
            mainMode = heightMode;
        }

        // prevLinePosition is where the next child on this line would start (previous end plus
        // spacing). linePosition is the current line's cross-axis offset. The two thickness values
        // hold the line's thickest child without and with spacing.
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        int prevLinePosition = 0;
        int linePosition = 0;
        int maxLength = 0;
        int maxThickness = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Gone children take no space and get no new position.
            if (child.getVisibility() == View.GONE) continue;

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            // Each child is measured against the whole padded parent, not the space left on its
            // line.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, xpad, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, ypad, lp.height));

            int hSpacing = horizontalSpaceFor(lp);
            int vSpacing = verticalSpaceFor(lp);

            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();

            int childLength;
            int childThickness;
            int spacingLength;
            int spacingThickness;
            // For columns, height is the length along the line and width the thickness across it.
            if (orientation == 0) {
                childLength = cw;
                childThickness = ch;
                spacingLength = hSpacing;
                spacingThickness = vSpacing;
            } else {
                childLength = ch;
                childThickness = cw;
                spacingLength = vSpacing;
                spacingThickness = hSpacing;
            }

            // Example: with 100 available, 40-wide children and spacing 10, the first child ends
            // at 40 and the second at 90. The third would end at 140, so it wraps and ends at 40
            // on the next line.
            int posX = prevLinePosition + childLength;
            prevLinePosition = posX + spacingLength;

            // Only a bounded main axis causes wrapping; newLine forces a break in any mode.
            boolean newLine = lp.newLine || (mainMode != MeasureSpec.UNSPECIFIED && posX > maxMainSize);

            if (newLine) {
                // For a first child that wraps, the offset stays 0 because
                // lineThicknessWithSpacing is still 0, so no empty line is left.
                linePosition += lineThicknessWithSpacing;
                lineThickness = childThickness;
                lineThicknessWithSpacing = childThickness + spacingThickness;
                prevLinePosition = spacingLength + childLength;
                posX = childLength;
            }

            // The thickest child plus its spacing decides where the next line starts.
            lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, spacingThickness + childThickness);
            lineThickness = Math.max(lineThickness, childThickness);

            // Store back our results
            int childX;
            int childY;
            if (orientation == 0) {
                // posX is the child's far edge, so subtracting its length gives its start.
                childX = getPaddingLeft() + posX - childLength;
                childY = getPaddingTop() + linePosition;
            } else {
                childX = getPaddingLeft() + linePosition;
                childY = getPaddingTop() + posX - childLength;
            }
            lp.setPosition(childX, childY);

            maxLength = Math.max(maxLength, posX);
            // Overwritten on each child, so it ends as the last line's offset plus its thickness,
            // with no trailing spacing.
            maxThickness = linePosition + lineThickness;
        }

        int measuredLength;
        int measuredThickness;
        if (orientation == 0) {
            measuredLength = getPaddingLeft() + getPaddingRight() + maxLength;
            measuredThickness = maxThickness + (getPaddingBottom() + getPaddingTop());
        } else {
            measuredLength = getPaddingBottom() + getPaddingTop() + maxLength;
            measuredThickness = maxThickness + (getPaddingLeft() + getPaddingRight());
        }

        if (orientation == 0) {
            // resolveSize keeps the content size within each spec's limit.
            setMeasuredDimension(resolveSize(measuredLength, widthMeasureSpec), resolveSize(measuredThickness, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(measuredThickness, widthMeasureSpec), resolveSize(measuredLength, heightMeasureSpec));
        }

    }

    private int verticalSpaceFor(FlowLayoutParams lp) {
        return lp.hasVerticalMargin() ? lp.verticalMargin : verticalSpacing;
    }

    private int horizontalSpaceFor(FlowLayoutParams lp) {
        return lp.hasHorizontalMargin() ? lp.horizontalMargin : horizontalSpacing;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Markers are drawn after the child, so they appear on top of it.
        boolean more = super.drawChild(canvas, child, drawingTime);

        drawDebugMarkers(canvas, child);

        return more;
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    protected FlowLayoutParams createDefaultParams() {
        return new FlowLayoutParams(
                FlowLayoutParams.WRAP_CONTENT,
                FlowLayoutParams.WRAP_CONTENT);
    }

    public FlowLayoutParams createFromAttributes(AttributeSet attrs) {
        return new FlowLayout.FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams createFromParams(ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(p);
    }


    /**
     * Indices are positional: 0 is horizontal spacing, 1 vertical spacing, 2 orientation, 3 the
     * debug flag. With null attrs every field keeps its default. The finally block recycles the
     * array even if a read throws.
     */
    private void readAttributes(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing = a.getDimensionPixelSize(1, 0);
            orientation = a.getInteger(2, 0);
            debugDraw = a.getBoolean(3, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Draws an arrow across the gap after each child: one paint for a positive own margin, another
     * for positive layout spacing otherwise. Children that force a new line get a short tick.
     * Three new Paints are made on every call.
     */
    private void drawDebugMarkers(Canvas canvas, View child) {
        if (debugDraw) {
            Paint spaceDebug = createDebugPaint(0xffffff00);
            Paint marginDebug = createDebugPaint(0xff00ff00);
            Paint fillDebug = createDebugPaint(0xffff0000);

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            if (lp.horizontalMargin > 0) {
                float x1 = child.getRight();
                float y1 = child.getTop();
                float y2 = y1 + child.getHeight() / 2.0f;

                // The shaft runs at mid-height from the right edge, then two 4-pixel strokes form
                // the arrowhead at the gap's end.
                canvas.drawLine(x1, y2, x1 + lp.horizontalMargin, y2, spaceDebug);
                canvas.drawLine(x1 + lp.horizontalMargin - 4, y2 - 4, x1 + lp.horizontalMargin, y2, spaceDebug);
                canvas.drawLine(x1 + lp.horizontalMargin - 4, y2 + 4, x1 + lp.horizontalMargin, y2, spaceDebug);
            } else if (horizontalSpacing > 0) {
                float x1 = child.getRight();
                float y1 = child.getTop();
                float y2 = y1 + child.getHeight() / 2.0f;

                canvas.drawLine(x1, y2, x1 + horizontalSpacing, y2, marginDebug);
                canvas.drawLine(x1 + horizontalSpacing - 4, y2 - 4, x1 + horizontalSpacing, y2, marginDebug);
                canvas.drawLine(x1 + horizontalSpacing - 4, y2 + 4, x1 + horizontalSpacing, y2, marginDebug);
            }

            if (lp.verticalMargin > 0) {
                float y1 = child.getBottom();
                float x1 = child.getLeft();
                float x2 = x1 + child.getWidth() / 2.0f;

                canvas.drawLine(x2, y1, x2, y1 + lp.verticalMargin, spaceDebug);
                canvas.drawLine(x2 - 4, y1 + lp.verticalMargin - 4, x2, y1 + lp.verticalMargin, spaceDebug);
                canvas.drawLine(x2 + 4, y1 + lp.verticalMargin - 4, x2, y1 + lp.verticalMargin, spaceDebug);
            } else if (verticalSpacing > 0) {
                float y1 = child.getBottom();
                float x1 = child.getLeft();
                float x2 = x1 + child.getWidth() / 2.0f;

                canvas.drawLine(x2, y1, x2, y1 + verticalSpacing, marginDebug);
                canvas.drawLine(x2 - 4, y1 + verticalSpacing - 4, x2, y1 + verticalSpacing, marginDebug);
                canvas.drawLine(x2 + 4, y1 + verticalSpacing - 4, x2, y1 + verticalSpacing, marginDebug);
            }

            if (lp.newLine) {
                // The tick crosses the flow: vertical at the left edge for rows, horizontal at the
                // top for columns.
                if (orientation == 0) {
                    float x = child.getLeft();
                    float y1 = child.getTop();
                    float y2 = y1 + child.getHeight() / 2.0f;

                    canvas.drawLine(x, y2 - 6, x, y2 + 6, fillDebug);
                } else {
                    float x1 = child.getLeft();
                    float x2 = x1 + child.getWidth() / 2.0f;
                    float y = child.getTop();

                    canvas.drawLine(x2 - 6, y, x2 + 6, y, fillDebug);
                }
            }
        }
    }

    private Paint createDebugPaint(int c) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(c);
        paint.setStrokeWidth(2);
        return paint;
    }


    /**
     * Per-child settings: optional spacing overrides, a forced break, and the x/y position written
     * by onMeasure and read by onLayout.
     */
    public static class FlowLayoutParams extends ViewGroup.LayoutParams {

        /**
         * Sentinel for no own margin, which makes the layout-wide spacing apply.
         */
        private static int UNSET = -1;

        private int horizontalMargin = UNSET;
        private int verticalMargin = UNSET;

        private boolean newLine = false;

        private int x;
        private int y;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            readAttributes(context, attrs);
        }

        public FlowLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public boolean hasHorizontalMargin() {
            return horizontalMargin != UNSET;
        }

        public boolean hasVerticalMargin() {
            return verticalMargin != UNSET;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        private void readAttributes(Context ctx, AttributeSet attrs) {
            // Positional indices: 0 is newLine, 1 horizontal margin, 2 vertical margin; a missing
            // margin stays UNSET.
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalMargin = a.getDimensionPixelSize(1, UNSET);
                verticalMargin = a.getDimensionPixelSize(2, UNSET);
                newLine = a.getBoolean(0, false);

            } finally {
                a.recycle();
            }
        }


    }

}
