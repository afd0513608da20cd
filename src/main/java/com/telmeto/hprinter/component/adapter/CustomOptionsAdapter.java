/*
 * Shows a list of strings in a RecyclerView, one text row each, and reports a tap on a row to the
 * item click listener held by BaseRcvAdapter, together with the row's position. Each row's
 * TextView and click are wired through ButterKnife's generated binding when the holder binds its
 * views.
 */
package com.telmeto.hprinter.component.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;
import com.telmeto.hprinter.utils.ListUtils;

public class CustomOptionsAdapter extends BaseRcvAdapter<String> {

    /**
     * Passes the array as a list to addDataList, then refreshes every row rather than only the new
     * ones.
     */
    public void addDatas(String[] strings) {
        addDataList(ListUtils.convertToList(strings));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<String> {

        @BindView(R.id.my_item_options_tv)
        TextView mTvOptions;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_options, parent);
        }

        @Override
        public void onBindViews() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onUpdateViews(String s, int position) {
            mTvOptions.setText(s);
        }

        @OnClick(R.id.my_item_options_tv)
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(view, position);
        }
    }
}
