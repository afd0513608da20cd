/*
 * Shows one card per pinyin item with its 1-based index and total count, an image, a tip, the
 * character, a play-voice button and a print button. Both buttons hand their clicks to the shared
 * item click listener with the row position. The owner decides which row is printing through
 * setEnabled, and each rebind redraws the print icon from the enabled flag and the recorded row.
 * The static mCurrentPlayPosition is read here to choose the play icon.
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
import com.telmeto.hprinter.model.PinYinItem;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;
import com.telmeto.hprinter.utils.ToastUtil;

public class PhoneParadiseDetailAdapter extends BaseRcvAdapter<PinYinItem> {
    /**
     * False while a print is running; it gates print clicks and the print icon of every row.
     */
    private boolean mIsEnabled = true;
    /**
     * Row whose print icon shows the animated printing image while printing is disabled; -1 means
     * none.
     */
    private int mPosition = -1;
    /**
     * Static, so its value is shared by every instance of this adapter; this file only reads it.
     */
    public static int mCurrentPlayPosition=-1;

    /**
     * notifyDataSetChanged rebinds every row, so the old printing row loses its animation and the
     * new one gains it in the same pass.
     */
    public void setEnabled(boolean isEnabled,int position) {
        mIsEnabled = isEnabled;
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<PinYinItem> {
        private TextView mIndex;
        private TextView mTotalNum;
        public ImageView mCharacterImage;
        private TextView mTips;
        private TextView mCharacter;
        public ImageView mPlayVoice;
        public ImageView mPrint;
        /**
         * Recomputed on each play click and used only to pick the icon shown right after that
         * click.
         */
        private boolean isPlayVoice=false;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_phonetic_paradise_detail_adapter, parent);
        }

        @Override
        public void onBindViews() {
            mIndex = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_index);
            mTotalNum = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_total_num);
            mCharacterImage = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_display_play_voice);
            mTips = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_tips);
            mCharacter = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_character);
            mPlayVoice = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_play_voice);
            mPrint = itemView.findViewById(R.id.item_phonetic_paradise_detail_adapter_print);
        }

        @Override
        public void onSetViews() {
            mPlayVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentPlayPosition!=-1){
                        // With row 4 recorded as playing, a click on row 4 gives false (play icon)
                        // and a click on row 2 gives true (stop icon); with -1 recorded any row
                        // gives true.
                        isPlayVoice=mCurrentPlayPosition!=position?true:false;
                    }else {
                        isPlayVoice=true;
                    }
                    if (isPlayVoice) {
                        mPlayVoice.setImageResource(R.mipmap.item_phonetic_paradise_stop_voice);
                    } else {
                        mPlayVoice.setImageResource(R.mipmap.item_phonetic_paradise_play_voice);
                    }
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
            mPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsEnabled) {
                        mOnItemClickListener.onItemClick(v, position);
                        return;
                    }
                    // While printing is disabled, a click on the printing row itself does nothing,
                    // and any other row shows the please-try-again-later toast.
                    if (mPosition != position) {
                        ToastUtil.show(MyApp.getContext(), MyApp.getContext().getString(R.string.printing_progress_please_try_again_later));
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(PinYinItem entity, int position) {
        	// Holders are recycled, so the play icon is put back to its idle image on every bind;
        	// a stop icon set by a click lasts until the row is rebound.
        	mPlayVoice.setImageResource(R.mipmap.item_phonetic_paradise_play_voice);
            // Position 0 shows "1", and the total is the full list size, so a list of 5 reads 1 to
            // 5 of 5.
            mIndex.setText(String.valueOf(position + 1));
            mTotalNum.setText(String.valueOf(getDataList().size()));
            Glide.with(MyApp.getContext())
                    .load(entity.getImageUrl())
                    .error(R.mipmap.a)
                    .into(mCharacterImage);
            mTips.setText(entity.getTip());
            mCharacter.setText(entity.getPinyinChar());

            // Each branch sets the print icon explicitly, so a recycled holder never keeps the
            // animation from another row.
            if (mIsEnabled) {
                mPrint.setImageResource(R.mipmap.icon_spell_print);
                return;
            }
            if (mPosition == position) {
                Glide.with(MyApp.getContext())
                        .asGif()
                        .load(R.mipmap.printing_icon)
                        .into(mPrint);
                return;
            }
            mPrint.setImageResource(R.mipmap.icon_spell_print);
        }
    }
}
