/*
 * Lists price-tag class names as selectable rows with exactly one row marked selected. mSelectMap
 * maps row position to its selected flag; addDataList seeds it with row 0 selected, and a tap
 * moves the mark and rebinds all rows. getSelectedPosition reads the same map for the owner.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceTagClassAdapter extends BaseRcvAdapter<String> {

    /**
     * Keys are row positions; a value of true marks the selected row.
     */
    private Map<Integer, Boolean> mSelectMap = new HashMap<>();

    @Override
    public void addDataList(List<String> dataList) {
        // Keys run over the incoming list's own indices 0 to size-1, all cleared, then row 0 is
        // marked; an empty list still leaves key 0 true.
        for (int i = 0;i < dataList.size(); i++){
            mSelectMap.put(i, false);
        }
        mSelectMap.put(0, true);
        super.addDataList(dataList);
    }

    /**
     * Scans keys 0 up to the map size and returns the first true one; with no true entry it falls
     * back to 0.
     */
    public int getSelectedPosition() {
        for (int i = 0;i < mSelectMap.size(); i++){
            if (mSelectMap.get(i)){
                return i;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<String> {
        @BindView(R.id.my_item_price_tag_class_tv)
        TextView mTvStyle;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_price_tag_class, parent);
        }

        @Override
        public void onBindViews() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onSetViews() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    // A tap on the row that is already selected neither rebinds nor notifies the
                    // listener.
                    if (mSelectMap.size() > 0 && mSelectMap.get(position)) {
                        return;
                    }
                    // Clearing every row then marking the tapped one keeps a single selection:
                    // tapping row 2 of 4 leaves {0:false, 1:false, 2:true, 3:false}.
                    for (int i = 0; i < getItemCount(); i++) {
                        mSelectMap.put(i, false);
                    }
                    mSelectMap.put(position, true);
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        @Override
        public void onUpdateViews(String sytleName, int position) {
            // Without map entries, only row 0 is marked selected and other rows keep whatever
            // selected state their recycled view had.
            if (mSelectMap.size() > 0) {
                mTvStyle.setSelected(mSelectMap.get(position));
            } else {
                if (position == 0) {
                    mTvStyle.setSelected(true);
                }
            }
            mTvStyle.setText(sytleName);
        }
    }
}
