/*
 * Pages through recommended themes, with each page an image loaded from the theme's resource URL.
 * changeImageURLList replaces the list and calls notifyDataSetChanged. Because getItemPosition
 * always answers POSITION_NONE, that call rebuilds every page through instantiateItem and
 * destroyItem. A tap on a page reports its position to the optional header click listener.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.Theme;
import com.telmeto.hprinter.ui.home.view.RoundedCornersImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendVPAdapter extends PagerAdapter {

    private Context context;
    /**
     * Replaced in place by changeImageURLList and returned as the live list by getDataList.
     */
    private List<Theme> ivList = new ArrayList<>();
    private NewsHeaderOnClickListener newsHeaderOnClickListener;

    public RecommendVPAdapter(Context context) {
        this.context = context;
    }

    public void setNewsHeaderOnClickListener(NewsHeaderOnClickListener newsHeaderOnClickListener) {
        this.newsHeaderOnClickListener = newsHeaderOnClickListener;
    }

    /**
     * 改变轮播图的data
     */
    public void changeImageURLList(List<Theme> pictureList) {
        // A null list leaves the pager empty, so getCount returns 0.
        ivList.clear();
        if (pictureList != null) {
            ivList.addAll(pictureList);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the internal list, so changes to it reach the pager only after notifyDataSetChanged.
     */
    public List<Theme> getDataList() {
        return ivList;
    }

    @Override
    public int getCount() {
        return ivList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The page view itself serves as the key object, which is why isViewFromObject compares by
     * identity and destroyItem casts it back to a View.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getImageView(position);
        container.addView(view);
        return view;
    }

    private View getImageView(final int position) {
        // No parent is passed during inflation, so layout attributes on the layout's root are not
        // applied; the container adds the view with default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.my_h_info_recomm_heardview, null,false);
        RoundedCornersImageView iv = view.findViewById(R.id.ivInfoRecommendHeard);

        if (ivList.size() > 0) {
            Glide.with(MyApp.getContext())
                    .load(ivList.get(position).getResourceURL())
                    .skipMemoryCache(true)
                    .into(iv);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsHeaderOnClickListener != null) {
                    // Reports the position the page was created with; pages are rebuilt on each
                    // data change, so that position matches the current list.
                    newsHeaderOnClickListener.newsHeaderOnClick(position);
                }
            }
        });

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {//返回 POSITION_NONE，notifyDataSetChanged() 时重建页面
        return POSITION_NONE;
    }

    public interface NewsHeaderOnClickListener {
        public void newsHeaderOnClick(int pos);
    }
}
