/*
 * Shows a list of strings in a RecyclerView, with one TextView row for each string, and reports
 * row taps through the listener that BaseRcvAdapter holds. addDatas turns an array into the
 * adapter's data and refreshes the list. Each ViewHolder binds its views in onBindViews, and
 * onUpdateViews then writes that row's string into them.
 */
package com.telmeto.hprinter.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.utils.ListUtils;

public class CustomOptionsAdapter extends BaseRcvAdapter<String> {
    public CustomOptionsAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
            // This bind fills mTvOptions and attaches the click handler, and onUpdateViews
            // dereferences mTvOptions, so the bind must run first.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(String bean, int position) {
            mTvOptions.setText(bean);
        }

        @OnClick(R.id.my_item_options_tv)
        public void onClick(View view) {
            // When no listener is set, taps are ignored rather than causing a null dereference.
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(view, position);
        }
    }

    public void addDatas(String[] stringArray) {
        // The array is converted to a List for the base class. notifyDataSetChanged then redraws
        // every row, not just a changed range.
        super.addDataList(ListUtils.convertToList(stringArray));
        notifyDataSetChanged();
    }
}
