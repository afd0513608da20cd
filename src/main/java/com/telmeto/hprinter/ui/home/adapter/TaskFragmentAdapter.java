/*
 * Fills a ListView with saved label templates, one row per PersonalTemplate in the list given to
 * the constructor. getView inflates a row only once, keeps its child views in a TaskFragmentHolder
 * stored as the view's tag, and then fills in the time, the thumbnail, an optional memo block and
 * the print controls. Clicks on the thumbnail, the memo lines and both action blocks all go to the
 * one SelectCallback with the row index. mPrintHistory switches rows to a history form without
 * memo or print button, and notifyItem marks one row as printing.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.List;

public class TaskFragmentAdapter extends BaseAdapter {

    private List<PersonalTemplate> mSavedLabelList;
    private SelectCallback mCallback;
    /**
     * Row whose print label reads as printing; -1 means no row is marked.
     */
    private int mSelectPosition = -1;

    private Context mContext;

    private boolean mPrintHistory;

    public TaskFragmentAdapter(Context context, List<PersonalTemplate> list, boolean printHistory) {
        mContext = context;
        mPrintHistory = printHistory;
        mSavedLabelList = list;
    }

    @Override
    public int getCount() {
        return mSavedLabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSavedLabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row indexes, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        TaskFragmentHolder holder;
        // A row is inflated only when no recycled view is passed in; otherwise the holder comes
        // back from the view's tag, which is why setTag is required below.
        if (convertView == null) {
            holder = new TaskFragmentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.my_item_h_task_fragment, null);

            // 时间
            holder.time = (TextView) view.findViewById(R.id.item_task_fragment_time);
            // 模板缩略图
            holder.image = (ImageView) view.findViewById(R.id.item_task_fragment_image);
            // 备忘录模块
            holder.memorialModule = (LinearLayout) view
                    .findViewById(R.id.item_task_fragment_memorial_module);
            // 位置
            holder.position = (TextView) view
                    .findViewById(R.id.item_task_fragment_memorial_position);
            // 时间
            holder.memorialTime = (TextView) view
                    .findViewById(R.id.item_task_fragment_memorial_time);
            // 便签标题
            holder.noteTitle = (TextView) view
                    .findViewById(R.id.item_task_fragment_memorial_note_title);
            // 便签内容
            holder.note = (TextView) view.findViewById(R.id.item_task_fragment_memorial_note);

            holder.mTvDel = (TextView) view.findViewById(R.id.my_item_task_fragment_del_tv);
            holder.mTvPrint = (TextView) view.findViewById(R.id.my_item_task_fragment_print_tv);
            holder.mIvDel = (ImageView) view.findViewById(R.id.my_item_task_fragment_del_iv);
            holder.mIvPrint = (ImageView) view.findViewById(R.id.my_item_task_fragment_print_iv);

            holder.mVDiv = view.findViewById(R.id.my_item_task_fragment_div_v);

            holder.mDeleteModule = (LinearLayout) view.findViewById(R.id.my_item_task_fragment_del_ll);
            holder.mPrintModule = (LinearLayout) view.findViewById(R.id.my_item_task_fragment_print_ll);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TaskFragmentHolder) view.getTag();
        }
        PersonalTemplate personalTemplate = mSavedLabelList.get(position);

        // Every bind sets the print text again, so a recycled view from the printing row does not
        // keep the printing label.
        if (mSelectPosition == position) {
            holder.mTvPrint.setText(R.string.printing);
        } else {
            holder.mTvPrint.setText(R.string.print);
        }

        // 更新标签的时间
        if (StringUtil.isEmpty(personalTemplate.getUpdateTime())) {
            // Shows the update time, falling back to the creation time when no update time is set.
            holder.time.setText(personalTemplate.getCreateTime());
        } else {
            holder.time.setText(personalTemplate.getUpdateTime());
        }
        // 更新标签的缩略图
        Glide.with(mContext).load(personalTemplate.getThumbnailUrl())
                .error(R.drawable.shape_template_background).into(holder.image);

        // 标签的备忘录显示与否
        if (StringUtil.isEmpty(personalTemplate.getAddress())
                && StringUtil.isEmpty(personalTemplate.getTipTime())
                && StringUtil.isEmpty(personalTemplate.getTipContent())
                || mPrintHistory) {
            // Reached when all three memo fields are empty or in history mode, since && binds
            // tighter than ||; either case hides the memo block and its divider.
            holder.memorialModule.setVisibility(View.GONE);
            holder.mVDiv.setVisibility(View.GONE);
        } else {
            holder.memorialModule.setVisibility(View.VISIBLE);
            holder.mVDiv.setVisibility(View.VISIBLE);
            // 有位置
            if (StringUtil.isEmpty(personalTemplate.getAddress())) {
                holder.position.setVisibility(View.GONE);
            } else {
                // The prefixed text goes through Html.fromHtml, so markup in the address is
                // rendered rather than shown as plain text.
                String positionString = "Location: " + personalTemplate.getAddress();
                holder.position.setVisibility(View.VISIBLE);
                holder.position.setText(Html.fromHtml(positionString));
            }
            // 有有效期
            if (StringUtil.isEmpty(personalTemplate.getTipTime())) {
                holder.memorialTime.setVisibility(View.GONE);
            } else {
                String positionString = "Validity: " + personalTemplate.getTipTime();
                holder.memorialTime.setVisibility(View.VISIBLE);
                holder.memorialTime.setText(Html.fromHtml(positionString));
            }
            // 有备忘录
            if (StringUtil.isEmpty(personalTemplate.getTipContent())) {
                holder.note.setVisibility(View.GONE);
                holder.noteTitle.setVisibility(View.GONE);
            } else {
                // The note title is shown and hidden together with the note, so it only appears
                // when there is memo content.
                holder.note.setVisibility(View.VISIBLE);
                holder.noteTitle.setVisibility(View.VISIBLE);
                holder.note.setText(personalTemplate.getTipContent());
            }
        }

        // History rows hide the print label and icon; visibility is set on every bind so recycled
        // rows switch back correctly.
        holder.mTvPrint.setVisibility(mPrintHistory ? View.GONE : View.VISIBLE);
        holder.mIvPrint.setVisibility(mPrintHistory ? View.GONE : View.VISIBLE);

        // Listeners are set again on each bind so a recycled view reports the row it now shows,
        // not the one it was created for.
        initListener(holder.image, position);
        initListener(holder.position, position);
        initListener(holder.memorialTime, position);
        initListener(holder.note, position);

        initListener(holder.mDeleteModule, position);
        initListener(holder.mPrintModule, position);

        return view;
    }

    private void initListener(View widget, final int position) {
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallback is only set through setCallback, so it must be set before any row is
                // clicked or this call throws a NullPointerException.
                mCallback.onTaskClick(v, position);
            }
        });
    }

    /**
     * Marks one row as printing and redraws the list; passing -1 clears the mark.
     */
    public void notifyItem(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Per-row cache of child views, so getView avoids repeated findViewById calls on recycled
     * rows.
     */
    class TaskFragmentHolder {
        TextView time;
        ImageView image;

        LinearLayout memorialModule;
        TextView position;
        TextView memorialTime;
        TextView noteTitle;
        TextView note;

        TextView mTvDel;
        TextView mTvPrint;
        ImageView mIvDel;
        ImageView mIvPrint;

        LinearLayout mDeleteModule;
        LinearLayout mPrintModule;

        View mVDiv;
    }

    public void setCallback(SelectCallback callback) {
        mCallback = callback;
    }

    public interface SelectCallback {
        void onTaskClick(View view, int position);
    }

}
