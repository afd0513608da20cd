/*
 * Shows a list of SystemTemplate items as rows with a thumbnail, a scene logo, a name and a
 * description, and sends taps on one inner view to the item click listener held by BaseRcvAdapter.
 * The holder's three overrides split the work: onBindViews finds the child views, onSetViews
 * attaches the click handler, and onUpdateViews fills the views from a model using Glide for both
 * images.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

public class FamilyLifeEditAdapter extends BaseRcvAdapter<SystemTemplate> {

    /**
     * Held for the adapter's lifetime and used only as the Glide request context in onUpdateViews.
     */
    private Context mContext;

    public FamilyLifeEditAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<SystemTemplate> {

        private ImageView mImage;
        private TextView mTitleTv;
        private ImageView mLogo;
        private TextView mSubTitleTv;
        private View mView;

        public ViewHolder(ViewGroup parent) {
            // The row layout resource and the parent go to BaseRcvViewHolder, which builds
            // itemView from them.
            super(R.layout.my_adapter_family_life_edit, parent);
        }

        @Override
        public void onBindViews() {
            mImage = (ImageView) itemView.findViewById(R.id.my_adapter_family_life_edit_image);
            mTitleTv = (TextView) itemView.findViewById(R.id.my_adapter_family_life_edit_title_tv);
            mLogo = (ImageView) itemView.findViewById(R.id.my_adapter_family_life_edit_logo);
            mSubTitleTv = (TextView) itemView.findViewById(R.id.my_adapter_family_life_edit_sub_title_tv);
            mView = itemView.findViewById(R.id.my_adapter_family_life_edit_v);
        }

        @Override
        public void onSetViews() {
            // Only the view with id my_adapter_family_life_edit_v takes clicks, not the whole row.
            // The position passed on is the base holder's field, read when the tap happens.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(SystemTemplate model, int position) {

            // skipMemoryCache(true) keeps these bitmaps out of Glide's memory cache, so each bind
            // reloads them from the disk cache or the network.
            Glide.with(mContext).load(model.getSceneImageUrl()).skipMemoryCache(true).into(mLogo);

            Glide.with(mContext).load(model.getThumbnailUrl()).skipMemoryCache(true).into(mImage);
            mTitleTv.setText(model.getName());
            mSubTitleTv.setText(model.getDescription());
        }
    }


}
