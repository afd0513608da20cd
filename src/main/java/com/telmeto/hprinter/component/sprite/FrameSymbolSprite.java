/*
 * Draws a border as a string of symbol-font glyphs, with the typeface looked up by the data's ttf
 * name in MyConstant.SymbolLabelFontsHash. computeSize measures the text at the data's font size
 * and writes that size back into SpriteData. onDraw lays the text out centred within that width
 * and adds the inherited frame only while selected. adjustPosition stretches the view to fill a
 * parent group and centres it there.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;

import com.telmeto.hprinter.utils.MyConstant;

/**
 * 边框精灵类
 */

public class FrameSymbolSprite extends BaseSprite {

    public FrameSymbolSprite(Context context) {
        super(context);
        labelKind = LabelConstants.BORDER;
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);

        // The cast requires data created as this class's SpriteData; the typeface is set here so
        // measuring before the first draw already uses the symbol font.
        SpriteData spriteData1 = (SpriteData) spriteData;
        this.mPaint.setTypeface(MyConstant.SymbolLabelFontsHash.get(spriteData1.getTtf()));

        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();
        setMeasuredDimension(this.mWidth, this.mHeight);

        super.onMeasure(mWidth, mHeight);
    }

    /**
     * 计算尺寸
     */
    public void computeSize() {
        // Measures with whatever typeface mPaint holds now and the text size from SpriteData. The
        // text size is applied to mPaint here before measuring. The size is
        // written back into SpriteData.
        SpriteData spriteData = (SpriteData) getSpriteData();
        mPaint.setTextSize(spriteData.getFontSize());

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mWidth = (int) mPaint.measureText(spriteData.getText());
        mHeight = (int) Math.ceil(fm.descent - fm.ascent);

        this.getSpriteData().setWidth(mWidth);
        this.getSpriteData().setHeight(mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSymbolSprite(canvas);

        if(!isSelected()) {
            return;
        }

        drawFrame(canvas);
    }


    private void drawSymbolSprite(Canvas canvas){
        SpriteData spriteData = (SpriteData) getSpriteData();
        mPaint.setColor(spriteData.getColor());
        mPaint.setTypeface(MyConstant.SymbolLabelFontsHash.get(spriteData.getTtf()));
        mPaint.setTextSize(spriteData.getFontSize());
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        String text = spriteData.getText();

        // Layout width is the stored width, which computeSize sets to the measured text width, so
        // the text normally fits on one line.
        StaticLayout layout = new StaticLayout(text, mPaint, spriteData.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

        canvas.save();
        layout.draw(canvas);
        canvas.restore();


    }

    /**
     * 调整位置
     */
    public void adjustPosition(ViewGroup group) {
        computeSize();
        float parentW = group.getMeasuredWidth();
        float parentH = group.getMeasuredHeight();

        // Scale factors stretch the measured box to the parent's size separately per axis. For
        // example, a 200x100 box in a 600x300 parent gets 3 and 3, and the target is (200, 100),
        // the top-left that centres the unscaled box.
        float scaleW = parentW / mWidth;
        float scaleH = parentH / mHeight;
        setScaleX(scaleW);
        setScaleY(scaleH);

        float targetX = parentW / 2 - mWidth / 2.0f;
        float targetY = parentH / 2 - mHeight / 2.0f;
        setPosition(targetX, targetY);
    }


    /**
     * 数据类
     */
    public static class SpriteData extends BaseSprite.SpriteData {
        private String ttf;
        private String text;
        private int fontSize;

        /**
         * Default font size is 60.
         */
        public SpriteData() {
            setFontSize(60);
        }

        public String getTtf() {
            return ttf;
        }

        public void setTtf(String ttf) {
            this.ttf = ttf;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }
    }
}
