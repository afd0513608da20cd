/*
 * Shows style class names in a RecyclerView with one row selected, tracked in mSelectMap by row
 * index. addDataList extends the map for the new rows and keeps any earlier selection. A click
 * moves the selection and tells the item listener, and onUpdateViews turns the map into each
 * label's selected state.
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

public class StyleClassAdapter extends BaseRcvAdapter<String> {

    // <是否被选>
    private Map<Integer, Boolean> mSelectMap = new HashMap<>();

    @Override
    public void addDataList(List<String> list) {
        // getItemCount is read before super.addDataList, so total is the old count plus the new
        // one; with 3 rows and 2 added, only keys 3 and 4 are added as false.
        int total = getItemCount() + list.size();
        for (int i = 0; i < total; i++) {
            if (!mSelectMap.containsKey(i)) {
                mSelectMap.put(i, false);
            }
        }
        // The first item starts selected when nothing is selected yet.
        if (!mSelectMap.containsValue(true)) {
            mSelectMap.put(0, true);
        }
        super.addDataList(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<String> {

        @BindView(R.id.my_item_style_class_tv)
        TextView mTvStyle;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_style_class, parent);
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
                    // Without an item listener the click is ignored entirely and the selection
                    // does not move.
                    if (mOnItemClickListener == null) return;

                    for (int i = 0; i < getItemCount(); i++) {
                        mSelectMap.put(i, false);
                    }
                    mSelectMap.put(position, true);
                    // The whole list is redrawn before the listener is told which row was picked.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        @Override
        public void onUpdateViews(String data, int position) {
            // An empty map forces only row 0 selected and leaves the other rows' selected state
            // untouched.
            if (mSelectMap.size() > 0) {
                mTvStyle.setSelected(mSelectMap.get(position));
            } else if (position == 0) {
                mTvStyle.setSelected(true);
            }
            mTvStyle.setText(data);
        }
    }
}
