/*
 * Drives a ViewPager as an endless carousel over a fixed set of views. It reports
 * Integer.MAX_VALUE pages and maps each page index onto the view list by remainder, so the same
 * View objects serve many pages. A tap on a page reports that view's index in the list through
 * ClickCallback.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class HomeFragmentPageAdapter extends PagerAdapter {
    private ArrayList<View> mViewList; //显示的view
    public HomeFragmentPageAdapter(ArrayList<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // The pager sees a near-endless page count, and the content repeats every mViewList.size()
        // pages.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 views, position 7 gives 7 % 3 = 1. A negative position gives a negative
        // remainder, for example -1 % 3 = -1, which the next step turns into 2. An empty list
        // makes % divide by zero and throw ArithmeticException.
        position %=mViewList.size();
        if (position < 0){
            position = mViewList.size() + position;
        }
        View view = mViewList.get(position);
        // A view can have only one parent. Because one view serves several page indexes, it is
        // detached from its current container first, otherwise addView would throw
        // IllegalStateException.
        ViewParent vp =view.getParent();
        if (vp!= null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(view);
        }
        final int position1 = position;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClickCallback must have been called before any tap, or this throws
                // NullPointerException. The value passed is the list index, not the pager's page
                // index.
                mClickCallback.callback(position1);
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Views are not removed here. Instead, instantiateItem detaches a view from its old container
     * when the view is reused.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    private ClickCallback mClickCallback;

    public void setClickCallback(ClickCallback clickCallback) {
        this.mClickCallback = clickCallback;
    }

    public interface ClickCallback{
        void callback(int position);
    }
}
