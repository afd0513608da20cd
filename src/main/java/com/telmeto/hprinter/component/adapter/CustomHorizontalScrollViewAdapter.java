/*
 * Builds item views for a horizontal strip of entries, each showing an icon and a name from a
 * HorizontalScrollViewItemBean, and inflates them with the application context. Views are recycled
 * through a ViewHolder stored as the view's tag. The left and right side views are reset to
 * visible on each bind, then hidden for particular drawables. The multiple-choice entry switches
 * between single-choice and multiple-choice icon and text according to a flag flipped by
 * setSwitchChoice. The class extends nothing, so getCount, getItem and getView are called directly
 * by whoever holds it.
 */
package com.telmeto.hprinter.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.HorizontalScrollViewItemBean;

import java.util.List;

public class CustomHorizontalScrollViewAdapter {

    private List<HorizontalScrollViewItemBean> mData;
    private LayoutInflater mInflater;

    /**
     * Flipped by setSwitchChoice; while true, the multiple-choice entry is drawn with the
     * single-choice icon and text.
     */
    private boolean mSelect = false;

    public CustomHorizontalScrollViewAdapter(List<HorizontalScrollViewItemBean> data) {
        this.mData = data;
        mInflater = LayoutInflater.from(MyApp.getContext());
    }

    /**
     * 获取当前条目数
     */
    public int getCount() {
        return mData.size();
    }

    /**
     * 获取指定条目数据
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * 获取条目Id
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取条目视图
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no view to reuse, the layout is inflated using the parent's layout params but not
        // attached (false), and the child lookups are cached in a holder kept as the tag.
        if (null == convertView) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_adapter_custom_horizontal_scroll_view, parent, false);
            holder.mImage = convertView.findViewById(R.id.item_adapter_custom_horizontal_scroll_view_iv);
            holder.mText =  convertView.findViewById(R.id.item_adapter_custom_horizontal_scroll_view_tv);
            holder.leftView = convertView.findViewById(R.id.item_adapter_custom_horizontal_scroll_view_left_view);
            holder.rightView = convertView.findViewById(R.id.item_adapter_custom_horizontal_scroll_view_right_view);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HorizontalScrollViewItemBean item = mData.get(position);
        int id = item.getDrawableId();

        // Both side views are made visible first because a reused view may still have one hidden
        // from the item it showed before.
        holder.leftView.setVisibility(View.VISIBLE);
        holder.rightView.setVisibility(View.VISIBLE);

        // The picture entry hides its left view and the inverse entry hides its right view; every
        // other entry keeps both.
        if (id == R.drawable.selector_horizontal_item_drawable_picture) {
            holder.leftView.setVisibility(View.GONE);
        }

        if (id == R.drawable.selector_horizontal_item_drawable_inverse) {
            holder.rightView.setVisibility(View.GONE);
        }

        holder.mImage.setImageResource(id);
        holder.mText.setText(item.getItemName());

        // For this entry the icon and label come from mSelect, overriding the bean's drawable and
        // name set just above.
        if (id == R.drawable.selector_horizontal_item_drawable_multiple_choice) {
            if (mSelect) {
                holder.mImage.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.selector_horizontal_item_drawable_single_choice));
                holder.mText.setText(R.string.thermal_single_choice);
            } else {
                holder.mImage.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.selector_horizontal_item_drawable_multiple_choice));
                holder.mText.setText(R.string.thermal_multiple_choice);
            }
        }

        return convertView;
    }

    /**
     * Only flips the flag; the change appears the next time getView binds the multiple-choice
     * entry.
     */
    public void setSwitchChoice() {
        mSelect = !mSelect;
    }

    public class ViewHolder {
        ImageView mImage;
        TextView mText;
        TextView leftView;
        TextView rightView;
    }
}
