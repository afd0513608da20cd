/*
 * RecyclerView adapter for a list of SystemTemplate items, with one view type. Each row shows the
 * scene image, the name, the description and an edit icon. Taps on the image and on the edit icon
 * both report the same position through mOnItemClickListener, so the listener must use the view to
 * tell them apart. Taps elsewhere on the row are not reported.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

public class FamilyLifeAdapter extends BaseRcvAdapter<SystemTemplate> {
    /**
     * Context given to the constructor; used only as the Glide context for scene images.
     */
    private Context mContext;

    public FamilyLifeAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<SystemTemplate>{
        private ImageView mImage;
        private TextView mTheme;
        private TextView mSlogan;
        private ImageView mEdit;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_adapter_h_family_life, parent);
        }

        @Override
        public void onBindViews() {
            mImage = itemView.findViewById(R.id.my_adapter_family_life_image);
            mTheme = itemView.findViewById(R.id.my_adapter_family_life_theme);
            mSlogan = itemView.findViewById(R.id.my_adapter_family_life_slogan);
            mEdit = itemView.findViewById(R.id.my_adapter_family_life_edit);
        }

        @Override
        public void onSetViews() {
            // The image and edit listeners are identical apart from their view; both read the
            // holder's position at tap time.
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });

            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(SystemTemplate model, int position) {
            // No error drawable is set, so a failed load leaves the ImageView with whatever Glide
            // shows on failure; Glide's into() also replaces any earlier request made on this
            // recycled view.
            Glide.with(mContext).load(model.getSceneImageUrl()).into(mImage);
            mTheme.setText(model.getName());
            mSlogan.setText(model.getDescription());
        }
    }
}
