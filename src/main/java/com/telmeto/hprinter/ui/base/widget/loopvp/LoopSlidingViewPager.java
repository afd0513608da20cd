/*
 * Wraps any index passed to the one-argument setCurrentItem into the adapter's range, so going
 * past the last page lands on the first and going before the first lands on the last.
 */
package com.telmeto.hprinter.ui.base.widget.loopvp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播用的 ViewPager：末页再往后翻回到首页，首页往前翻到末页
 */
public class LoopSlidingViewPager extends ViewPager {

    public LoopSlidingViewPager(Context context) {
        super(context);
    }

    public LoopSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // With no adapter or no pages, the call is ignored.
        if (count == 0) {
            return;
        }
        // 首尾相接时不做滑动动画，避免一路划过中间各页
        int page = ((item % count) + count) % count;
        // With 5 pages, item 5 gives page 0 and item -1 gives page 4, both switched without
        // animation; an in-range item such as 2 scrolls smoothly.
        super.setCurrentItem(page, page == item);
    }
}
