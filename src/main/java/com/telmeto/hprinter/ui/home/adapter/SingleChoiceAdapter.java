/*
 * Shows a list of strings in a RecyclerView where one row at a time is marked selected. The
 * selection lives in mSelectedMap, keyed by row index. addDataList seeds it with row 0 selected, a
 * row click rewrites it and redraws every row, and onUpdateViews reads it to set each label's
 * selected state. getSelectPosition reads the chosen index back for callers.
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

public class SingleChoiceAdapter extends BaseRcvAdapter<String> {

    private Map<Integer, Boolean> mSelectedMap = new HashMap<>();

    /**
     * Scans keys 0 to size-1 and returns the first row mapped to true, or -1 when no row is.
     */
    public int getSelectPosition() {
        for (int i = 0; i < mSelectedMap.size(); i++) {
            if (mSelectedMap.get(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addDataList(List<String> list) {
        // Resets keys 0 to list.size()-1 to false and then selects row 0, so a new list of 3
        // leaves {0:true, 1:false, 2:false}.
        for (int i = 0; i < list.size(); i++) {
            mSelectedMap.put(i, false);
        }
        mSelectedMap.put(0, true);
        super.addDataList(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<String> {

        @BindView(R.id.my_item_single_choice_tv)
        TextView mTvChoice;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_single_choice, parent);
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
                    for (int i = 0; i < getItemCount(); i++) {
                        mSelectedMap.put(i, false);
                    }
                    // position is read when the click happens, not when the listener is made, so a
                    // recycled holder marks the row it currently shows.
                    mSelectedMap.put(position, true);

                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onUpdateViews(String data, int position) {
            // With an empty map only row 0 is forced selected, and other rows keep whatever
            // selected state their TextView already had.
            if (mSelectedMap.size() > 0) {
                mTvChoice.setSelected(mSelectedMap.get(position));
            } else if (position == 0) {
                mTvChoice.setSelected(true);
            }
            mTvChoice.setText(data);
        }

    }

}
