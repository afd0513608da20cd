/*
 * Lists price-tag templates as thumbnail rows whose image aspect depends on the tag type set by
 * the owner. A tap forwards the view and position to the item click listener when one is set. The
 * last row also shows the end-of-list text and two side views.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

public class PriceTagDataAdapter extends BaseRcvAdapter<SystemTemplate> {

    /**
     * 0 selects the taller 204:62 image shape; any other value selects 204:43.
     */
    private int mTagType;

    /**
     * Doesn't rebind rows, so the new shape appears only on rows bound after this call.
     */
    public void setTagType(int tagType) {
        mTagType = tagType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<SystemTemplate> {
        @BindView(R.id.my_item_price_tag_data_tv)
        View mTvNoMore;
        @BindView(R.id.my_item_price_tag_data_left_v)
        View mVLeft;
        @BindView(R.id.my_item_price_tag_data_right_v)
        View mVRight;
        @BindView(R.id.my_item_price_tag_data_iv)
        ImageView mIvPriceTag;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_price_tag_data, parent);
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
                    mOnItemClickListener.onItemClick(v, position);
                }
            });

        }

        @Override
        public void onUpdateViews(SystemTemplate priceTagData, int position) {
            // Assumes the image sits in a ConstraintLayout; the cast fails otherwise.
            ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) mIvPriceTag.getLayoutParams();
            // The ratio is written on every bind, so recycled rows take the current tag type's
            // shape.
            if (mTagType == 0) {
                imageLayoutParams.dimensionRatio = "204:62";
            } else {
                imageLayoutParams.dimensionRatio = "204:43";
            }
            ((RequestBuilder) ((RequestBuilder) Glide.with(MyApp.getContext())
                    .load(priceTagData.getThumbnailUrl())
                    .placeholder(R.drawable.shape_template_background))
                    .error(R.drawable.shape_template_background))
                    .into(mIvPriceTag);

            // Only the row at getItemCount() - 1 shows these three views; with 6 templates that is
            // position 5.
            mTvNoMore.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            mVRight.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            mVLeft.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
