/*
 * Draws adapter items around a fixed centre row and lets the user drag them. Dragging adds to
 * mOffset, and normalizeOffset turns each crossed half-row into a change of mCurrentItem, so the
 * offset stays within half a row of the current item. On release settle() animates the offset back
 * to zero, leaving the nearest item selected. onDraw paints from mCurrentItem and mOffset alone,
 * and clampOrWrap keeps indexes in range, wrapping when cyclic and clamping otherwise.
 */
package com.telmeto.hprinter.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telmeto.hprinter.wheelview.adapter.WheelAdapter;

/**
 * 滚轮选择器：上下拖动，松手后停在最近的一项；中间一项为选中项，上下各有分割线。
 * cyclic 时首尾相接循环滚动。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private boolean mCyclic = true;
    private int mCurrentItem;
    /** 拖动中相对当前项的偏移（像素） */
    private float mOffset;
    private float mLastY;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
        mDividerPaint.setColor(Color.LTGRAY);
        mDividerPaint.setStrokeWidth(1);
    }

    /**
     * @param size 字号（sp）
     */
    public void setTextSize(float size) {
        // Converts sp to pixels with the display's scaled density; layout is requested because row
        // height, and with it the measured height, follows the text size.
        mTextPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setDividerWidth(int width) {
        mDividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // The selection goes back to the first item because the old index may not exist in the new
        // data.
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = clampOrWrap(currentItem);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampOrWrap(int index) {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        // Cyclic indexes wrap with negatives folded back: with 12 items, -1 gives 11 and 13 gives
        // 1; otherwise they clamp to 0..count-1.
        return mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private float getItemHeight() {
        return (mTextPaint.descent() - mTextPaint.ascent()) * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for five rows unless the parent's spec limits it, then fixes that height
        // exactly.
        int height = resolveSize((int) (getItemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mDividerPaint);
        if (count == 0) {
            return;
        }
        // Three rows are drawn on each side of centre, one more than fit in view, so rows sliding
        // in during a drag already show.
        int half = VISIBLE_ITEMS / 2 + 1;
        // Shifts the baseline so the glyphs sit centred on y instead of resting on it.
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (!mCyclic && (index < 0 || index >= count)) {
                continue;
            }
            Object item = mAdapter.getItem(clampOrWrap(index));
            float y = centerY + i * itemHeight + mOffset;
            // Fades with distance from centre: alpha is 255 on the centre row and 76 three rows
            // out, since distance caps at 1 and 255 × 0.3 truncates to 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            // setColor also resets alpha, so it must come before setAlpha; only the settled centre
            // row is black.
            mTextPaint.setColor(i == 0 && mOffset == 0 ? Color.BLACK : Color.GRAY);
            mTextPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    // Stops a running settle so its updates don't overwrite the new drag's offset.
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                normalizeOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 偏移超过一项高度就换当前项；不循环时到了首尾不再拖动
     */
    private void normalizeOffset() {
        float itemHeight = getItemHeight();
        // Dragging down moves to earlier items: with 60-pixel rows, an offset of 35 selects the
        // previous item and leaves -25, so the same pixels stay under the finger.
        while (mOffset > itemHeight / 2) {
            if (!mCyclic && mCurrentItem == 0) {
                // Caps the pull past the first item at half a row, so release snaps back to it.
                mOffset = Math.min(mOffset, itemHeight / 2);
                return;
            }
            mCurrentItem = clampOrWrap(mCurrentItem - 1);
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2) {
            if (!mCyclic && mCurrentItem == getCount() - 1) {
                mOffset = Math.max(mOffset, -itemHeight / 2);
                return;
            }
            mCurrentItem = clampOrWrap(mCurrentItem + 1);
            mOffset += itemHeight;
        }
    }

    private void settle() {
        // Animates only the offset back to zero over 150 ms; the current item was already fixed
        // during the drag.
        mAnimator = ValueAnimator.ofFloat(mOffset, 0);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }
}
