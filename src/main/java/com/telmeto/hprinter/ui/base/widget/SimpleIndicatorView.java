/*
 * Draws one dot per page of a ViewPager: the current page's dot is opaque white and the rest are
 * half-transparent white. setViewPager hooks page selection, adapter swaps and adapter data
 * changes, and each path updates mCount or mCurrent and redraws.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图下方的圆点指示器：每页一个点，当前页的点高亮；页数变化时跟着重画
 */
public class SimpleIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public SimpleIndicatorView(Context context) {
        this(context, null);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3dp and a gap of 8dp between dot edges, converted to pixels for this display.
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                // Moves the data observer from the old adapter to the new, so count changes follow
                // whichever adapter is set.
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(mDataSetObserver);
                }
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(mDataSetObserver);
                }
                updateCount();
            }
        });
        // Covers an adapter set before this call, which the adapter change listener does not
        // report.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
        }
        updateCount();
    }

    private void updateCount() {
        mCount = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // The current page is re-read too, so the highlight stays in step after a count change.
        mCurrent = mViewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or one page draws nothing.
        if (mCount <= 1) {
            return;
        }
        // Span between the first and last centers. Example at density 2: radius 6, gap 16, step
        // 28; three dots span 56, so in a 200-pixel view they sit at 72, 100 and 128.
        float width = (mCount - 1) * (mSpacing + 2 * mRadius);
        float x = (getWidth() - width) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * (mSpacing + 2 * mRadius), y, mRadius, mPaint);
        }
    }
}
