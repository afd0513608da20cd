/*
 * RecyclerView adapter listing EnglishClass entries. Each normal row shows an image with the
 * English and Chinese names, and the row at the last position is a "no more" footer.
 * getItemViewType marks that position with type 2, and onCreateViewHolder picks the holder class
 * from the type. Taps on a normal row report the row's position through mOnItemClickListener from
 * BaseRcvAdapter. The footer holder binds nothing and has no click handling.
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
import com.telmeto.hprinter.model.EnglishClass;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

public class ChildrenEnglishAdapter extends BaseRcvAdapter<EnglishClass> {
    /**
     * Context given to the constructor; used only for Glide.with when loading row images.
     */
    private Context mContext;

    public ChildrenEnglishAdapter(Context context){
        this.mContext = context;
    }

    // The last item is the "no more" footer (type 2), all others are normal items (type 1)
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1){
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the word row; any other type, including 2, gets the footer layout.
        if (viewType == 1){
            return new ViewHolder(parent);
        }
        return new NoMoreViewHolder(parent);
    }

    /**
     * Holder for one EnglishClass row; the view lookups in onBindViews must run before
     * onUpdateViews uses the fields.
     */
    class ViewHolder extends BaseRcvViewHolder<EnglishClass>{
        private ImageView mItemImage;
        private TextView mEnglishName;
        private TextView mChineseName;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_children_english_adapter, parent);
        }

        @Override
        public void onBindViews() {
            mItemImage = itemView.findViewById(R.id.item_children_english_adapter_iv);
            mEnglishName = itemView.findViewById(R.id.item_children_english_adapter_english_name);
            mChineseName = itemView.findViewById(R.id.item_children_english_adapter_chinese_name);
        }

        @Override
        public void onSetViews() {
            // The listener is attached once per holder and reads the holder's position field at
            // tap time, not a value fixed when the listener was created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(EnglishClass model, int position) {
            // Glide loads the entry's image URL and shows the background shape drawable if the
            // load fails; the names are set directly from the model.
            Glide.with(mContext)
                    .load(model.getImageUrl())
                    .error(R.drawable.shape_children_english_item_image_background)
                    .into(mItemImage);
            mEnglishName.setText(model.getNameEN());
            mChineseName.setText(model.getNameCN());
        }
    }

    /**
     * Footer holder: it inflates the no-more layout and leaves all three hooks empty, so the model
     * passed to it is ignored.
     */
    class NoMoreViewHolder extends BaseRcvViewHolder<EnglishClass>{

        public NoMoreViewHolder(ViewGroup parent) {
            super(R.layout.my_include_h_no_more, parent);
        }

        @Override
        public void onBindViews() {

        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(EnglishClass model, int position) {

        }
    }


}
