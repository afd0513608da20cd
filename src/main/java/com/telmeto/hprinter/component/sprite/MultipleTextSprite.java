/*
 * Draws two lines of text stacked vertically, each with its own TextPaint styled from a
 * MultipleTextSprite.SpriteData. initBySpriteData stores the data and builds both paints, and it
 * must run before measuring or drawing, since mSpriteData is used without a null check. During
 * measuring, computeSize sets the width to the wider of the two lines and the height to the sum of
 * both font heights, and writes both back into the data. It then re-applies the paints so the
 * horizontal anchor follows the new width. onDraw places the first line at the top and the second
 * line directly beneath it.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.telmeto.hprinter.utils.DensityUtil;

/**
 * <pre>
 *     desc   : 第一行、第二行文本组成的数据
 * </pre>
 */
public class MultipleTextSprite extends BaseSprite {

    /**
     * Alignment codes compared against SpriteData.getAlign(); any value other than CENTER or RIGHT
     * is drawn left-aligned.
     */
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;

    /**
     * Two separate paints let each line have its own size, underline, bold and skew; initPaint
     * creates them once and reuses them afterwards.
     */
    private TextPaint mFirstPaint, mSecondPaint;

    private SpriteData mSpriteData;

    /**
     * Anchor x for both lines; together with the paints' text align it places text from the left
     * edge, the middle or the right edge.
     */
    private float mDrawX = 0;

    public MultipleTextSprite(Context context) {
        super(context);
        this.labelKind = "多文本";
    }

    public MultipleTextSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleTextSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the paints only on the first call, then resets the fixed properties (no
     * anti-aliasing, fill, black) and applies the data-dependent ones; computeSize calls it again
     * after every size change.
     */
    private void initPaint() {
        if (mFirstPaint == null) {
            mFirstPaint = new TextPaint();
        }
        if (mSecondPaint == null) {
            mSecondPaint = new TextPaint();
        }

        mFirstPaint.setAntiAlias(false);
        mFirstPaint.setStyle(Paint.Style.FILL);
        mFirstPaint.setColor(Color.BLACK);

        mSecondPaint.setAntiAlias(false);
        mSecondPaint.setStyle(Paint.Style.FILL);
        mSecondPaint.setColor(Color.BLACK);

        initPaintBySpriteData();
    }

    /**
     * mDrawX depends on mWidth, so this must run after the width is known; for example, a width of
     * 120 with CENTER gives an anchor of 60, and with RIGHT an anchor of 120. Edits made to the
     * data only show after this runs again.
     */
    public void initPaintBySpriteData() {
        if (mSpriteData.getAlign() == CENTER) {
            mDrawX = mWidth / 2;
            mFirstPaint.setTextAlign(Paint.Align.CENTER);
            mSecondPaint.setTextAlign(Paint.Align.CENTER);
        } else if (mSpriteData.getAlign() == RIGHT) {
            mDrawX = mWidth;
            mFirstPaint.setTextAlign(Paint.Align.RIGHT);
            mSecondPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            mDrawX = 0;
            mFirstPaint.setTextAlign(Paint.Align.LEFT);
            mSecondPaint.setTextAlign(Paint.Align.LEFT);
        }

        // Text sizes are stored as ints and converted through DensityUtil.mmTpx before use; the
        // data defaults them to 5 and 4.
        mFirstPaint.setTextSize(DensityUtil.mmTpx(mSpriteData.getFirstTextSize()));
        mFirstPaint.setUnderlineText(mSpriteData.isFirstUnderLine());
        mFirstPaint.setFakeBoldText(mSpriteData.isFirstBold());
        // Italic is simulated with a skew of -0.25, and 0 is set explicitly so that turning italic
        // off takes effect on the reused paint.
        mFirstPaint.setTextSkewX(mSpriteData.isFirstItalic() ? -0.25f : 0.0f);

        mSecondPaint.setTextSize(DensityUtil.mmTpx(mSpriteData.getSecondTextSize()));
        mSecondPaint.setUnderlineText(mSpriteData.isSecondUnderLine());
        mSecondPaint.setFakeBoldText(mSpriteData.isSecondBold());
        mSecondPaint.setTextSkewX(mSpriteData.isSecondItalic() ? -0.25f : 0.0f);
    }

    /**
     * The cast requires a MultipleTextSprite.SpriteData; any other subclass throws
     * ClassCastException here.
     */
    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
        mSpriteData = (MultipleTextSprite.SpriteData) spriteData;
        initPaint();
    }

    /**
     * The parent's constraints are ignored; the reported size is the one computeSize has just
     * written into the data.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeSize();
        setMeasuredDimension(mSpriteData.getWidth(), mSpriteData.getHeight());
    }

    /**
     * The line with the larger measured width decides the width, and a tie goes to the second
     * line; for example, 90 px and 110 px give 110. Re-running initPaint afterwards matters,
     * because otherwise CENTER and RIGHT would keep an anchor based on the old width.
     */
    private void computeSize() {
        TextPaint firstPaint = mFirstPaint.measureText(mSpriteData.getFirstText()) > mSecondPaint.measureText(mSpriteData.getSecondText()) ? mFirstPaint : mSecondPaint;
        String text = mFirstPaint.measureText(mSpriteData.getFirstText()) > mSecondPaint.measureText(mSpriteData.getSecondText()) ? mSpriteData.getFirstText() : mSpriteData.getSecondText();
        // 采用较大的测量值
        mWidth = (int) firstPaint.measureText(text);
        mSpriteData.setWidth(mWidth);

        // Font metrics depend only on the paint and not on the text, so an empty line still
        // contributes its full height.
        Paint.FontMetrics firstFontMetrics = mFirstPaint.getFontMetrics();
        Paint.FontMetrics secondFontMetrics = mSecondPaint.getFontMetrics();
        // 计算元素总高度
        mHeight = (int) ((firstFontMetrics.bottom - firstFontMetrics.top) + (secondFontMetrics.bottom - secondFontMetrics.top));
        mSpriteData.setHeight(mHeight);

        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        super.onDraw(canvas);
    }

    /**
     * The first baseline is at |top| so the glyph tops touch y = 0, and the second is shifted down
     * by the first line's full height. For example, a first top of -40 and bottom of 10 give a
     * height of 50, and a second top of -30 puts the second baseline at 80.
     */
    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetricsFirst = mFirstPaint.getFontMetrics();
        Paint.FontMetrics fontMetricsSecond = mSecondPaint.getFontMetrics();
        float height = fontMetricsFirst.bottom - fontMetricsFirst.top;
        canvas.drawText(mSpriteData.getFirstText(), mDrawX, Math.abs(fontMetricsFirst.top), mFirstPaint);
        canvas.drawText(mSpriteData.getSecondText(), mDrawX, Math.abs(fontMetricsSecond.top) + height, mSecondPaint);
    }

    public static class SpriteData extends BaseSprite.SpriteData {

        private String firstText;
        private String secondText;
        private int firstTextSize;
        private int secondTextSize;
        private int align;
        private boolean firstUnderLine;
        private boolean secondUnderLine;
        private boolean firstBold;
        private boolean secondBold;
        private boolean firstItalic;
        private boolean secondItalic;


        /**
         * Defaults are empty texts, sizes 5 and 4, left alignment and no underline, bold or
         * italic.
         */
        public SpriteData() {
            super();
            this.firstText = "";
            this.secondText = "";
            this.firstTextSize = 5;
            this.secondTextSize = 4;
            this.firstUnderLine = false;
            this.secondUnderLine = false;
            this.firstBold = false;
            this.secondBold = false;
            this.firstItalic = false;
            this.secondItalic = false;
            this.align = LEFT;
        }

        public String getFirstText() {
            return this.firstText;
        }

        public void setFirstText(String firstText) {
            this.firstText = firstText;
        }

        public String getSecondText() {
            return this.secondText;
        }

        public void setSecondText(String secondText) {
            this.secondText = secondText;
        }

        public int getFirstTextSize() {
            return this.firstTextSize;
        }

        public void setFirstTextSize(int firstTextSize) {
            this.firstTextSize = firstTextSize;
        }

        public int getSecondTextSize() {
            return this.secondTextSize;
        }

        public void setSecondTextSize(int secondTextSize) {
            this.secondTextSize = secondTextSize;
        }

        public int getAlign() {
            return this.align;
        }

        /**
         * The value is not validated; a change only reaches the paints when initPaintBySpriteData
         * runs again.
         */
        public void setAlign(int align) {
            this.align = align;
        }

        public boolean isFirstUnderLine() {
            return this.firstUnderLine;
        }

        public void setFirstUnderLine(boolean firstUnderLine) {
            this.firstUnderLine = firstUnderLine;
        }

        public boolean isSecondUnderLine() {
            return this.secondUnderLine;
        }

        public void setSecondUnderLine(boolean secondUnderLine) {
            this.secondUnderLine = secondUnderLine;
        }

        public boolean isFirstBold() {
            return this.firstBold;
        }

        public void setFirstBold(boolean firstBold) {
            this.firstBold = firstBold;
        }

        public boolean isSecondBold() {
            return this.secondBold;
        }

        public void setSecondBold(boolean secondBold) {
            this.secondBold = secondBold;
        }

        public boolean isFirstItalic() {
            return this.firstItalic;
        }

        public void setFirstItalic(boolean firstItalic) {
            this.firstItalic = firstItalic;
        }

        public boolean isSecondItalic() {
            return this.secondItalic;
        }

        public void setSecondItalic(boolean secondItalic) {
            this.secondItalic = secondItalic;
        }

    }
}
