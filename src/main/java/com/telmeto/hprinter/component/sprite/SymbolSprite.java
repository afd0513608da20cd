/*
 * Draws one symbol glyph in a fixed square. initBySpriteData must run first, since every other
 * method reads mSpriteData. It casts the data to this class's SpriteData and takes the typeface
 * from MyConstant.SymbolLabelFontsHash, keyed by the data's ttf path. onMeasure sizes the view
 * through computeSize, which also writes the size back into the data. onDraw lays the text out
 * centred at that stored width, and draws the selection frame only while the view is selected.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;

import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.MyConstant;

/**
 * 符号精灵
 */
public class SymbolSprite extends BaseSprite {
    /**
     * The data passed to initBySpriteData, kept cast to this class's SpriteData so text and ttf
     * can be read.
     */
    private SpriteData mSpriteData;

    public SymbolSprite(Context context) {
        super(context);
        labelKind = "符号";
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
        mSpriteData=(SpriteData) spriteData;
        mPaint.setTypeface(MyConstant.SymbolLabelFontsHash.get(mSpriteData.getTtf()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();

        setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(mWidth, mHeight);
    }

    /**
     * 计算宽高
     * 宽高固定为9毫米
     */
    public void computeSize() {
        // Width and height both become mmTpx(9.0f) cast to int, so any fractional pixel is
        // dropped. The value is stored in the sprite data as well, because drawSymbolSprite lays
        // the text out at the data's width.
        int symbolSpriteSize = (int) DensityUtil.mmTpx(9.0f);
        mSpriteData.setWidth(symbolSpriteSize);
        mSpriteData.setHeight(symbolSpriteSize);
        mWidth = symbolSpriteSize;
        mHeight = symbolSpriteSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSymbolSprite(canvas);

        if (!isSelected()) {
            return;
        }

        // mWidth and mHeight are reloaded from the sprite data before the frame is drawn.
        mWidth = mSpriteData.getWidth();
        mHeight = mSpriteData.getHeight();
        drawFrame(canvas);
    }


    /**
     * 绘制符号精灵；
     *     <p>1.Paint.Style.FILL_AND_STROKE;<p/>
     *
     * @param canvas 画布引用
     */
    private void drawSymbolSprite(Canvas canvas) {
        mPaint.setColor(mSpriteData.getColor());
        // The typeface is looked up again on every draw, so a new ttf in the data shows up without
        // calling initBySpriteData again.
        mPaint.setTypeface(MyConstant.SymbolLabelFontsHash.get(mSpriteData.getTtf()));
        byAppIdSetTextSize();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        String text = mSpriteData.getText();
        // Each line is wrapped to the stored width and centred in it; a spacing multiplier of 1.0
        // with 0 extra keeps the font's own line height.
        StaticLayout staticLayout = new StaticLayout(text, mPaint, mSpriteData.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

        canvas.save();
        // The glyph is shifted down by mmTpx(1.0f); save and restore keep that shift from moving
        // the frame that onDraw draws afterwards.
        canvas.translate(0.0f, DensityUtil.mmTpx(1.0f));
        staticLayout.draw(canvas);
        canvas.restore();
    }


    /**
     * 设置Text的大小；
     *     <p>1.'A'字符做特殊处理;<p/>
     */
    private void byAppIdSetTextSize() {
        float textSize = DensityUtil.mmTpx(6.5f);
        // Only the text "A" in the labelfonts/插画符号.ttf font gets the smaller mmTpx(5f) size; all
        // other text uses mmTpx(6.5f). equals is called on getTtf() and getText(), so both must be
        // non-null here.
        if (mSpriteData.getTtf().equals("labelfonts/插画符号.ttf")
                && mSpriteData.getText().equals("A")) {
            textSize = DensityUtil.mmTpx(5f);
        }

        // 1.设置字体大小；
        mPaint.setTextSize(textSize);
    }


    /**
     * 符号精灵的数据
     */
    public static class SpriteData extends BaseSprite.SpriteData {
        /**
         * 文本内容
         */
        private String text;
        /**
         * 字体集路径
         */
        private String ttf;
        /**
         * 字体大小
         */
        private int fontSize;


        /**
         * 1.设置可变向字段的值；
         *
         * @param ttf               字体集路径
         * @param textContent       文本内容
         */
        public void setPortionVariable(String ttf, String textContent) {
            // Changes only the data; a sprite that is already shown picks up the new ttf and text
            // on its next draw.
            setTtf(ttf);
            setText(textContent);
        }


        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTtf() {
            return ttf;
        }

        public void setTtf(String ttf) {
            this.ttf = ttf;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }


    }


}
