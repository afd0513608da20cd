/*
 * Tab bar that ties its children to the pages of a ViewPager2 by index. A click on a tab moves the
 * pager, and the page change callback, not the click, updates which tab is selected, so swipes and
 * changes made in code also move the selection.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 底部标签栏：布局里的每个子控件（如 HomeTabWidgetItem）是一个标签，第 i 个对应 ViewPager2 的第 i 页。
 * 点击标签先问 OnClickTabListener，返回 false 则不切换；当前页的标签处于选中状态。
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager2 mViewPager;
    private OnClickTabListener mOnClickTabListener;

    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 viewPager) {
        // Calling again detaches the callback from the previous pager so it no longer drives this
        // strip.
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        mViewPager = viewPager;
        // Only children present at this call get click listeners; tabs added later stay unwired.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setViewPager. Returning false leaves the page and the selection unchanged.
                    if (mOnClickTabListener != null && !mOnClickTabListener.onClickTab(v, position)) {
                        return;
                    }
                    mViewPager.setCurrentItem(position, false);
                }
            });
        }
        viewPager.registerOnPageChangeCallback(mPageChangeCallback);
        // Registering does not report the page already showing, so the selection is set here once.
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
        mOnClickTabListener = onClickTabListener;
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnClickTabListener {
        /**
         * @return false 不切换到该页
         */
        boolean onClickTab(View view, int position);
    }
}
