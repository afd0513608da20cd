/*
 * Pages through a list of image URLs, inflating a new view for each page with a rounded image and
 * a selection marker. setImageSelect stores the selected page, whether selection is on, and the
 * position of the parent item that owns this pager. A tap posts an EventBus data event with code
 * 1129 carrying the pair (page index, parent position). getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page, and this is how new URLs or a new selection appear.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.ui.home.view.RoundedCornersImageView;
import com.telmeto.hprinter.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends PagerAdapter {
    private List<String> ivList = new ArrayList<>();
    private Context context;
    public MaterialAdapter( Context context) {
        this.context = context;
    }

    /**
     * The given URLs are copied into ivList, and null just empties it. Pages are then rebuilt.
     */
    public void changeImageURLList(List<String> ivUrlList){
        ivList.clear();
        if (ivUrlList != null){
            ivList.addAll(ivUrlList);
        }
        notifyDataSetChanged();
    }

    private int currentItem;
    private boolean isSelect;
    private int parentPosition;
    /**
     * When isPosition is false, the values are only stored, and pages already built keep their
     * marker until the next rebuild. When it is true, every page is rebuilt at once.
     */
    public void setImageSelect(boolean isSelect,int selectPosition,int parentPosition,boolean isPosition){
        this.currentItem = selectPosition;
        this.isSelect = isSelect;
        this.parentPosition = parentPosition;
        if (!isPosition){
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * This returns the internal list itself, so changes made through it take effect without
     * calling notifyDataSetChanged.
     */
    public List<String> getDataList(){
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

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageView  = getImageView(position);
        container.addView(imageView);
        return imageView;
    }

    private View getImageView(final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_h_info_recomm_heardview, null);
        RoundedCornersImageView image = view.findViewById(R.id.ivInfoRecommendHeard);
        View selectV = view.findViewById(R.id.vInfoRecommend);
        // For example, with isSelect true and currentItem 2, only the page at index 2 shows the
        // marker.
        selectV.setVisibility(isSelect && currentItem == position?View.VISIBLE:View.GONE);
        if (ivList.size() > 0){
            Glide.with(MyApp.getContext()).load(ivList.get(position)).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parentPosition is read when the tap happens, so a later setImageSelect changes
                // which parent a tap reports. The page position is fixed when the view is built.
                EventBusUtils.postDataEvent(new Pair(position,parentPosition),1129);
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page is stale. Each
        // notifyDataSetChanged then destroys and rebuilds all of them.
        return POSITION_NONE;
    }

}
