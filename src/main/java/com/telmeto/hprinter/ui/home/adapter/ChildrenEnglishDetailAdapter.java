/*
 * Shows EnglishItem words one per row. Each row has its index out of the total, an image, the
 * word, British and American phonetics split from one pronunciation string, a description, and
 * play and print buttons. Both buttons hand the tapped view and its position to
 * mOnItemClickListener, so the caller must tell them apart by view. The play icon is chosen from
 * the static ChildrenEnglishDetailActivity.mCurrentPlayPosition. Print state is adapter-wide:
 * setEnabled records whether printing is allowed and which row is printing, then redraws every
 * row. While disabled, the printing row shows an animated GIF and taps on other rows' print
 * buttons show a toast.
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
import com.telmeto.hprinter.model.EnglishItem;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;
import com.telmeto.hprinter.ui.home.activity.ChildrenEnglishDetailActivity;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

public class ChildrenEnglishDetailAdapter extends BaseRcvAdapter<EnglishItem> {
    /**
     * True while prints may be started; false while a print is running for the row at mPosition.
     */
    private boolean isEnabled = true;
    /**
     * Row currently printing; -1 means none, and it matters only while isEnabled is false.
     */
    private int mPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<EnglishItem>{
        private TextView mIndex;
        private TextView mTotal;
        private ImageView mWordImage;
        private TextView mWordName;
        private TextView mEngSpeakVoice;
        private TextView mAmeSpeakVoice;
        private ImageView mPlayVoice;
        private TextView mCommentate;
        private ImageView mPrint;

        /**
         * Recomputed on every play tap from the shared play position, so its earlier value never
         * affects the result.
         */
        private boolean isPlayVoice = false;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_item_h_children_english_detail_adapter, parent);
        }

        @Override
        public void onBindViews() {
            mIndex = itemView.findViewById(R.id.my_item_children_english_detail_adapter_index);
            mTotal = itemView.findViewById(R.id.my_item_children_english_detail_adapter_total_num);
            mWordImage = itemView.findViewById(R.id.my_item_children_english_detail_adapter_image);
            mWordName = itemView.findViewById(R.id.my_item_children_english_detail_adapter_character);
            mPlayVoice = itemView.findViewById(R.id.my_item_children_english_detail_adapter_play_voice);
            mEngSpeakVoice = itemView.findViewById(R.id.my_item_children_english_detail_adapter_show_voice);
            mAmeSpeakVoice = itemView.findViewById(R.id.my_item_children_english_detail_adapter_america_show_voice);
            mCommentate = itemView.findViewById(R.id.my_item_children_english_detail_adapter_paraphrase);
            mPrint = itemView.findViewById(R.id.my_item_children_english_detail_adapter_print);
        }

        @Override
        public void onSetViews() {
            mPlayVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing playing (-1) the tap counts as a start. Otherwise it counts as
                    // a start only if another row is playing. For example, with row 3 playing, a
                    // tap on row 3 gives false and the play icon; a tap on row 5 gives true and
                    // the stop icon.
                    if (ChildrenEnglishDetailActivity.mCurrentPlayPosition != -1) {
                        isPlayVoice = ChildrenEnglishDetailActivity.mCurrentPlayPosition != position;
                    }else{
                        isPlayVoice = true;
                    }

                    if (isPlayVoice){
                        mPlayVoice.setImageResource(R.mipmap.item_phonetic_paradise_stop_voice);
                    }else{
                        mPlayVoice.setImageResource(R.mipmap.item_phonetic_paradise_play_voice);
                    }
                    // The listener is told in both cases, and the adapter itself never changes
                    // mCurrentPlayPosition.
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

            mPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When disabled, a tap on the row that is printing does nothing; taps on any
                    // other row show the "try again later" toast and are not forwarded.
                    if (isEnabled){
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, position);
                        }
                    }else {
                        if (mPosition != position){
                            ToastUtil.show(MyApp.getContext(), MyApp.getContext().getString(R.string.printing_progress_please_try_again_later));
                        }
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(EnglishItem model, int position) {
            // Every bind resets the play icon, so a recycled holder never keeps a stop icon from
            // another row; a rebind through setEnabled also shows play.
            mPlayVoice.setImageResource(R.mipmap.item_phonetic_paradise_play_voice);
            // The index is 1-based and the total is the full list size; position 0 in a list of 20
            // shows "1" and "20".
            mIndex.setText(String.valueOf(position+1));
            mTotal.setText(String.valueOf(getDataList().size()));
            Glide.with(MyApp.getContext())
                    .load(model.getImageUrl())
                    .error(R.mipmap.fruits)
                    .into(mWordImage);
            String word = model.getWord();
            // Letter spacing is in ems. Words containing "Firefighter" get 0.05, and every other
            // word is set back to 0, because a recycled holder would otherwise keep the wider
            // spacing.
            if (word.contains("Firefighter")){
                mWordName.setLetterSpacing(0.05f);
            }else{
                mWordName.setLetterSpacing(0f);
            }
            mWordName.setText(word);

            if (!StringUtil.isEmpty(model.getPronunciation())){
                // The trimmed string is split on "] ". "[a] [b]" gives "[a" and "[b]"; the first
                // part gets its "]" back for the British field and the second goes to the American
                // field. With no "] " the whole string goes to the British field and the American
                // field is cleared.
                String value = model.getPronunciation().trim();
                String[] values = value.split("] ");
                mEngSpeakVoice.setText(values.length > 1 ? values[0]+"]" : values[0]);
                if (values.length > 1){
                    mAmeSpeakVoice.setText(values[1]);
                }else{
                    mAmeSpeakVoice.setText("");
                }
            }else{
                mEngSpeakVoice.setText("");
                mAmeSpeakVoice.setText("");
            }
            mCommentate.setText(model.getDescription());
            // While enabled every row shows the static print icon; while disabled only the row at
            // mPosition shows the GIF.
            if (isEnabled){
                mPrint.setImageResource(R.mipmap.icon_spell_print);
            }else{
                if (mPosition == position){
                    // Glide loads the print icon resource as an animated GIF into the print
                    // button, replacing the static image for the printing row.
                    Glide.with(MyApp.getContext()).asGif()
                            .load(R.mipmap.printing_icon)
                            .into(mPrint);
                }else{
                    mPrint.setImageResource(R.mipmap.icon_spell_print);
                }
            }
        }
    }

    /**
     * For example, setEnabled(false, 4) makes row 4 animate and blocks the other rows, and
     * setEnabled(true, …) restores all icons whatever position is passed. notifyDataSetChanged
     * rebinds every row, which is why the icons update.
     */
    public void setEnabled(boolean enabled, int position) {
        isEnabled = enabled;
        mPosition = position;
        notifyDataSetChanged();
    }
}
