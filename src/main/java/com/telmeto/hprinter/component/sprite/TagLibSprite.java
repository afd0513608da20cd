/*
 * A LabelSprite whose typeface comes from MyConstant.SymbolLabelFontsHash, keyed by the data's ttf
 * path. computeSize adds a font-metrics height to the inherited sizing and stores it in the sprite
 * data. onMeasure then reports that stored size.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Paint;

import com.telmeto.hprinter.utils.MyConstant;

public class TagLibSprite extends LabelSprite {
    /**
     * 宽高
     */
    protected float mWidth, mHeight;
    protected Paint.FontMetricsInt mFontMetricsInt;
    /**
     * 字符串宽度
     */
    protected float mStringWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        computeSize();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so these values replace whatever the parent measured.
        setMeasuredDimension(mSpriteData.getWidth(), mSpriteData.getHeight());
    }

    public TagLibSprite(Context context) {
        super(context);
        labelKind = "标签库";
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
        SpriteData libSpriteData = (SpriteData) spriteData;
        mPaint.setTypeface(MyConstant.SymbolLabelFontsHash.get(libSpriteData.getTtf()));
        invalidate();
    }

    @Override
    public void computeSize() {
        super.computeSize();
        mFontMetricsInt = mPaint.getFontMetricsInt();

        mStringWidth = mPaint.measureText(mSpriteData.getText());
        // fontSize/5 is integer division: the default fontSize of 6 adds 1 pixel, and sizes below
        // 5 add nothing. Only the height is written back to the data.
        mWidth = mStringWidth + (mSpriteData.getFontSize() / 5);
        mHeight = mFontMetricsInt.bottom - mFontMetricsInt.top;


        mSpriteData.setHeight((int) mHeight);
    }

    public static class SpriteData extends LabelSprite.SpriteData {

        private String ttf;

        public SpriteData() {
            // New data starts at font size 6, which also sets the extra width above to 1.
            setFontSize(6);
        }

        public String getTtf() {
            return ttf;
        }

        public void setTtf(String ttf) {
            this.ttf = ttf;
        }
    }
}
