/*
 * Shows frame images in a RecyclerView, each Integer being a drawable resource id set on the row's
 * ImageView. Tapping a row posts a Pair of that row's position and 2 through EventBusUtils as
 * event 1120.
 */
package com.telmeto.hprinter.component.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;
import com.telmeto.hprinter.utils.EventBusUtils;

public class FrameAdapter extends BaseRcvAdapter<Integer> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<Integer> {
        @BindView(R.id.my_item_symbol_iv)
        ImageView mIv;

        ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_frame, parent);
        }

        @Override
        public void onBindViews() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onSetViews() {
            // The listener is set once per holder and reads the holder's position field when
            // tapped, not when the listener was created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // SymbolAdapter built with item 1 sends the same second value (1 + 1 = 2) on
                    // event 1120, so receivers get the same marker from both adapters.
                    EventBusUtils.postDataEvent(new Pair<>(position, 2),
                            1120);
                }
            });
        }

        @Override
        public void onUpdateViews(Integer integer, int position) {
            mIv.setImageResource(integer);
        }
    }
}
