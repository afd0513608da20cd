/*
 * Lists pinyin groups as rows that each show an image loaded from the group's URL. A tap on any
 * part of a row forwards the view and row position to the item click listener. The last row also
 * shows a label and two side views that other rows hide.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.PinYinClass;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

public class PhoneticParadiseAdapter extends BaseRcvAdapter<PinYinClass> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<PinYinClass> {
        private ImageView mIvPhonetic;
        private TextView mTvPhonetic;
        private View mVLeft;
        private View mVRight;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_phonetic_paradise_adapter, parent);
        }

        @Override
        public void onBindViews() {
            mIvPhonetic = itemView.findViewById(R.id.my_item_phonetic_iv);
            mTvPhonetic = itemView.findViewById(R.id.my_item_phonetic_tv);
            mVLeft = itemView.findViewById(R.id.my_item_phonetic_left_v);
            mVRight = itemView.findViewById(R.id.my_item_phonetic_right_v);
        }

        @Override
        public void onSetViews() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so one must be set before rows
                    // can be tapped.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        @Override
        public void onUpdateViews(PinYinClass pyc, int position) {
            // The image is replaced on every bind, so a recycled holder gets the new group's
            // picture.
            Glide.with(MyApp.getContext()).load(pyc.getImageUrl()).into(mIvPhonetic);
            // The label and both side views are switched to visible for the last row only; other
            // rows hide them.
            if (position == getItemCount() - 1) {
                mTvPhonetic.setVisibility(View.VISIBLE);
                mVLeft.setVisibility(View.VISIBLE);
                mVRight.setVisibility(View.VISIBLE);
            } else {
                mTvPhonetic.setVisibility(View.GONE);
                mVLeft.setVisibility(View.GONE);
                mVRight.setVisibility(View.GONE);
            }
        }
    }
}
