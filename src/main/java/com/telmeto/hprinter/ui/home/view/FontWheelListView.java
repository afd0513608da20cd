/*
 * Turns a ListView into a five-row wheel picker. Each row is sized to about a fifth of the list
 * height, and rows shrink and fade with distance from the middle. The row two above the last
 * visible one is reported as the selection. Scroll state changes snap the list and notify the
 * ScrollCallback, which must be set before the user scrolls because it is called without a null
 * check.
 */
package com.telmeto.hprinter.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 字体卷轴选择ListView
 */

public class FontWheelListView extends ListView implements AbsListView.OnScrollListener {

    /** 滑动监听 */
    private ScrollCallback mCallback;


    /** 选择项的位置 */
    public static int mCurPosition = 2;
    /** 选择项中心的y坐标 */
    private float mSelectItemY = 0F;
    /** 可见项个数 */
    private int mVisibleItemCount = 5;
    /** 开始的item高度 */
    private float mOldItemHeight = 0F;
    /** 异步获取的item高度 */
    private float mNewItemHeight = -1F;

    public FontWheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        getNewItemHeight();
        reSetItemHeight();
    }

    public void reSetItemHeight() {
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.height = (int) mNewItemHeight;
            child.setLayoutParams(lp);
        }
    }

    private void getNewItemHeight() {
        // A 500 px list gives 500 / 5 + 1 = 101 px per row; the extra pixel is added after the
        // integer division.
        mNewItemHeight = this.getHeight() / mVisibleItemCount + 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("scrollState", scrollState + "");
        if (scrollState == SCROLL_STATE_IDLE) {
            smoothScrollToPosition(getFirstVisiblePosition());
            // With five visible rows this is the last visible position minus 2, the middle row.
            mCurPosition = getLastVisiblePosition() - (mVisibleItemCount / 2);
            mCallback.scrollIdle(mCurPosition);
        }

        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mCurPosition = getLastVisiblePosition() - (mVisibleItemCount / 2);
            mCallback.scrolling(mCurPosition);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Integer arithmetic: a 500 px list gives 100 * 3 - 50 = 250, its vertical center.
        mSelectItemY = this.getHeight() / 5 * 3 - this.getHeight() / 10;
        if (mSelectItemY <= 0) return;
        for (int i = 0; i < visibleItemCount; i++) {
            View item = getChildAt(i);
            float itemY = item.getBottom() - (item.getHeight() / 2);
            float distance = itemY > mSelectItemY ? itemY - mSelectItemY : mSelectItemY - itemY;
            // p is distance relative to the center y; any value above 0.3 jumps to 0.4, so scale
            // is 1 - p in 0.7 to 1 near the middle and 0.6 farther out. A row 50 px off center in
            // a 500 px list gets p = 0.2 and scale 0.8.
            float p = distance / mSelectItemY;
            p = p > 0.3 ? 0.4f : p;
            float scale = 1.1f - p < 0 ? 0 : 1f - p;
            item.setScaleY(scale);
            item.setScaleX(scale);
            item.setAlpha(scale);
        }
    }

    /**
     * 设置滚动监听
     */
    public void setCallback(ScrollCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 滚动监听接口
     */
    public interface ScrollCallback{
        /**
         * 滑动中
         */
        void scrolling(int index);

        /**
         * 滑动停止
         */
        void scrollIdle(int index);
    }
}
