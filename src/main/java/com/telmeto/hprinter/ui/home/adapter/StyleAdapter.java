/*
 * Lists style templates in a RecyclerView, each row showing a name and a ViewPager of its
 * background images, with one row selected at a time. mSelectedMap, keyed by row index, holds
 * whether a row is selected and which image page it shows. addDataList and changeDataList seed the
 * map, and a row click or setSelectPosition moves the selection. The pager callback records the
 * page of the selected row, onUpdateViews restores the map into each row's pager, and
 * getSelectPair reports the chosen row and page.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StyleAdapter extends BaseRcvAdapter<SystemTemplate> {

    // <是否被选，图片的position>
    private Map<Integer, Pair<Boolean, Integer>> mSelectedMap = new HashMap<>();

    /**
     * Returns (row, page) of the first selected entry, e.g. (2, 1) when row 2 is selected on its
     * second image, and falls back to (0, 0) when nothing is selected.
     */
    public Pair<Integer, Integer> getSelectPair() {
        for (int i = 0; i < mSelectedMap.size(); i++) {
            if (mSelectedMap.get(i).first) {
                return new Pair<>(i, mSelectedMap.get(i).second);
            }
        }
        return new Pair<>(0, 0);
    }

    @Override
    public void addDataList(List<SystemTemplate> list) {
        // New rows are keyed from the current map size, so with 3 rows present a list of 2 adds
        // keys 3 and 4 as unselected on page 0 and leaves the existing selection alone.
        int start = mSelectedMap.size();
        for (int i = 0; i < list.size(); i++) {
            mSelectedMap.put(start + i, new Pair<>(false, 0));
        }
        // On the first load, row 0 starts selected on page 0.
        if (start == 0) mSelectedMap.put(0, new Pair<>(true, 0));
        super.addDataList(list);
    }

    @Override
    public void changeDataList(List<SystemTemplate> list) {
        // Clearing first drops entries for rows beyond the new list, and every stored page resets
        // to 0.
        mSelectedMap.clear();
        for (int i = 0; i < list.size(); i++) {
            mSelectedMap.put(i, new Pair<>(false, 0));
        }
        mSelectedMap.put(0, new Pair<>(true, 0));
        super.changeDataList(list);
    }

    public void setSelectPosition(int position, int imagePosition) {
        // Re-selecting the row that is already selected returns early and does not change its
        // stored page.
        if (mSelectedMap.get(position).first) return;
        int oldPosition = 0;
        for (int i = 0; i < mSelectedMap.size(); i++) {
            if (mSelectedMap.get(i).first) {
                oldPosition = i;
            }
            // Every row is unselected but keeps its page; oldPosition stays 0 if no row was
            // selected, which then just refreshes row 0 along with the new row.
            mSelectedMap.put(i, new Pair<>(false, mSelectedMap.get(i).second));
        }
        mSelectedMap.put(position, new Pair<>(true, imagePosition));
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<SystemTemplate> {

        @BindView(R.id.my_item_style_tv)
        TextView mTvStyle;
        @BindView(R.id.my_item_style_vp)
        ViewPager mVpStyle;

        private MaterialAdapter mMaterialAdapter;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_style, parent);
        }

        @Override
        public void onBindViews() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onSetViews() {
            mMaterialAdapter = new MaterialAdapter(itemView.getContext());
            mVpStyle.setAdapter(mMaterialAdapter);
            mVpStyle.setPageMargin(30);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedMap.get(position).first) return;
                    int oldPosition = 0;
                    for (int i = 0; i < getItemCount(); i++) {
                        if (mSelectedMap.get(i).first) {
                            oldPosition = i;
                        }
                        int temp = mSelectedMap.get(i).second;
                        mSelectedMap.put(i, new Pair<>(false, temp));
                    }
                    // Works like setSelectPosition, except the clicked row keeps the page it last
                    // stored instead of taking a new one.
                    int temp = mSelectedMap.get(position).second;
                    mSelectedMap.put(position, new Pair<>(true, temp));

                    notifyItemChanged(oldPosition);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public void onUpdateViews(SystemTemplate data, int position) {
            // The image list is reloaded on every bind because a holder is reused for different
            // rows.
            mMaterialAdapter.changeImageURLList(data.getBackgroundImageUrls());
            mTvStyle.setText(getItem(position).getName());
            // Without map entries the row shows its name and images, but no selection state or
            // page is restored.
            if (mSelectedMap.size() <= 0) return;
            mMaterialAdapter.setImageSelect(mSelectedMap.get(position).first, mSelectedMap.get(position).second, position, false);
            mVpStyle.setCurrentItem(mSelectedMap.get(position).second);
        }

        @OnPageChange(R.id.my_item_style_vp)
        public void onPageSelected(int position1) {
            mMaterialAdapter.setImageSelect(mSelectedMap.get(position).first, position1, position, true);
            // Only the selected row records the page it was swiped to; an unselected row keeps its
            // stored page, so the next bind moves its pager back there.
            if (mSelectedMap.get(position).first) {
                mSelectedMap.put(position, new Pair<>(true, position1));
            }
        }

    }

}
