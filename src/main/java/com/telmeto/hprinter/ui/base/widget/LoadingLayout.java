/*
 * Frame layout that switches its XML children between content, loading and empty states. The
 * constructor adds the empty view and a centered spinner before inflation adds the XML children,
 * and onFinishInflate records every other child as content. Each show method sets all three parts
 * at once, so the last call decides what is visible.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telmeto.hprinter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包住内容（布局里写的子控件）的布局，在内容、加载中、无数据三种状态间切换。
 * 默认的无数据视图是 common_view_empty，其中的 common_empty_view_bt 为重试按钮。
 */
public class LoadingLayout extends FrameLayout {

    private final List<View> mContentViews = new ArrayList<>();
    private final ProgressBar mLoadingView;
    private View mEmptyView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated against this layout but not attached, so the root's layout attributes become
        // its layout params when addView adds it.
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.common_view_empty, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 除自己加的两个视图外，布局里写的子控件即内容
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mEmptyView && child != mLoadingView) {
                mContentViews.add(child);
            }
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    /**
     * @param keepContent 加载时内容是否仍然显示
     */
    public void showLoading(boolean keepContent) {
        // With keepContent true the spinner shows together with the content.
        setContentVisibility(keepContent);
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void showContent() {
        setContentVisibility(true);
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
    }

    public void showEmpty() {
        setContentVisibility(false);
        mLoadingView.setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    /**
     * 换上新的无数据视图并显示它
     */
    public void setEmptyView(View emptyView) {
        removeView(mEmptyView);
        mEmptyView = emptyView;
        // The new view fills the layout; a listener set by setOnRetryClickListener stays on the
        // old view, so set it again after replacing.
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showEmpty();
    }

    /**
     * 点默认无数据视图里的重试按钮时回调
     */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        // Looks only in the current empty view; one without this id gets no listener.
        View retry = mEmptyView.findViewById(R.id.common_empty_view_bt);
        if (retry != null) {
            retry.setOnClickListener(onRetryClickListener);
        }
    }

    private void setContentVisibility(boolean visible) {
        for (View view : mContentViews) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
