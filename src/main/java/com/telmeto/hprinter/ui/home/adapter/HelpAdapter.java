/*
 * Shows help videos, each row holding a Course title and a preview picture, and sends a tap on the
 * row to the click listener held by BaseRcvAdapter. onBindViews fills the @BindView fields through
 * ButterKnife using HelpAdapter$ViewHolder_ViewBinding. onUpdateViews then sets the title and
 * loads the image with Glide.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.Course;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;

public class HelpAdapter extends BaseRcvAdapter<Course> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<Course> {

        @BindView(R.id.my_item_h_help_name)
        TextView mName;
        @BindView(R.id.my_item_h_help_video_picture)
        ImageView mVideoPicture;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_help, parent);
        }

        @Override
        public void onBindViews() {
            // This must run before onUpdateViews uses mName or mVideoPicture, because both stay
            // null until bound.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onSetViews() {
            // The whole row takes clicks. The position passed on is the base holder's field, read
            // when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener == null) return;

                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        @Override
        public void onUpdateViews(Course model, int position) {
            mName.setText(model.getTitle());

            // The application context keeps the request independent of any activity's lifecycle.
            // When the load fails, help_video_picture is shown instead.
            Glide.with(MyApp.getContext())
                    .load(model.getImage())
                    .error(R.mipmap.help_video_picture)
                    .into(mVideoPicture);
        }
    }
}
