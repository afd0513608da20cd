/*
 * Shows characters of a given typeface as tiles in a RecyclerView and reports taps through
 * EventBusUtils. When item is 2, the default, each tile uses the symbol layout, and a tap posts a
 * SymbolSprite.SpriteData holding the character and the font string as event 1140. With any other
 * item value the frame layout is used, and a tap posts a Pair of the position and item + 1 as
 * event 1120. Each glyph is drawn into a bitmap through the TextView's drawing cache and shown in
 * the ImageView, with the TextView hidden.
 */
package com.telmeto.hprinter.component.adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.sprite.SymbolSprite;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;
import com.telmeto.hprinter.utils.EventBusUtils;

public class SymbolAdapter extends BaseRcvAdapter<Character> {
    private Typeface mTf;
    private String mTtf;
    /**
     * Chooses the layout and the tap event; it stays 2 unless the three-argument constructor sets
     * it.
     */
    private int mItem = 2;

    public SymbolAdapter(Typeface tf, String ttf) {
        mTf = tf;
        mTtf = ttf;
    }

    public SymbolAdapter(Typeface tf, String ttf, int item) {
        mTf = tf;
        mTtf = ttf;
        mItem = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = (mItem == 2) ? R.layout.my_item_h_symbol : R.layout.my_item_h_frame;
        return new ViewHolder(layoutId, parent);
    }

    class ViewHolder extends BaseRcvViewHolder<Character> {

        private TextView mTvSymbol;
        private ImageView mIvSymbol;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void onBindViews() {
            mIvSymbol = itemView.findViewById(R.id.my_item_symbol_iv);
            mTvSymbol = itemView.findViewById(R.id.my_item_symbol_tv);
        }

        @Override
        public void onSetViews() {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mItem == 2) {     // 符号
                        SymbolSprite.SpriteData spriteData = new SymbolSprite.SpriteData();
                        // Uses the outer adapter's item at the holder's position, paired with the
                        // font string given to the constructor.
                        spriteData.setText(SymbolAdapter.this.getItem(position).toString());
                        spriteData.setTtf(mTtf);

                        EventBusUtils.postDataEvent(spriteData, 1140);
                    }

                    if (mItem != 2) {
                        // For example, item 1 posts Pair(position, 2) and item 0 posts
                        // Pair(position, 1).
                        EventBusUtils.postDataEvent(new Pair<>(position, mItem + 1), 1120);
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(Character character, int position) {
            // Without a typeface neither view is changed, so a reused holder keeps what it showed
            // before; only the tag below is updated.
            if (mTf != null) {
                // A null character shows the "none" text in place of a glyph image.
                if (character == null) {
                    mTvSymbol.setText(R.string.none);
                    mTvSymbol.setVisibility(View.VISIBLE);
                    mIvSymbol.setVisibility(View.GONE);
                } else {
                    mTvSymbol.setTypeface(mTf);
                    mTvSymbol.setText(String.valueOf(character));

                    // render the glyph through the TextView's drawing cache into a bitmap
                    mTvSymbol.setDrawingCacheEnabled(true);
                    // UNSPECIFIED specs let the TextView take its natural size for the glyph, and
                    // layout then gives it the bounds the drawing cache captures.
                    mTvSymbol.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // The top at -12 makes the laid-out height 12 px more than measured, e.g. a
                    // measured 40 gives 52.
                    mTvSymbol.layout(0, -12, mTvSymbol.getMeasuredWidth(), mTvSymbol.getMeasuredHeight());
                    Bitmap bitmap = Bitmap.createBitmap(mTvSymbol.getDrawingCache());
                    mIvSymbol.setImageBitmap(bitmap);
                    mTvSymbol.destroyDrawingCache();

                    mTvSymbol.setVisibility(View.GONE);
                    mIvSymbol.setVisibility(View.VISIBLE);
                }
            }
            // The font string is stored as the TextView's tag on every bind, including when no
            // typeface was given.
            mTvSymbol.setTag(mTtf);
        }
    }
}
