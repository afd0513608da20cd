/*
 * Sizes a wrapping-text sprite from its sprite data. setSpriteSize stores the width as π times
 * mmTpx(labelWidth) and the height as mmTpx(labelHeight). onMeasure copies those values back
 * through computeSize, so setSpriteSize must be called before the view is measured. The text
 * helpers split the data's text on newlines to count lines and find the longest one. Every helper
 * casts getSpriteData() to this class's SpriteData.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.telmeto.hprinter.utils.DensityUtil;

/**
 * 缠绕精灵
 */
public class TwineLabelSprite extends BaseSprite {
    // 1.字的数量；
    private int mTextNumber;
    // 3.在一个标签上文字大小的绝对高度；
    private float mSingleLabelHeight;
    // 4.字距离；
    private float mSpace;


    public TwineLabelSprite(Context context) {
        this(context, null);
    }

    public TwineLabelSprite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwineLabelSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        labelKind = "缠绕";
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();
        setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(mWidth, mHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawText(canvas);
    }


    /**
     * 计算缠绕精灵的宽高；
     */
    private void computeSize() {
        // Copies the stored size without changing it; if the data still holds zero, the view
        // measures as zero.
        SpriteData spriteData = (SpriteData) getSpriteData();

        // 1.高度和宽度;
        mWidth = spriteData.getWidth();
        mHeight = spriteData.getHeight();
    }


    public void setSpriteSize(int labelWidth, int labelHeight) {
        SpriteData spriteData = (SpriteData) getSpriteData();
        // The width is the circumference of a circle whose diameter is labelWidth. For example, if
        // mmTpx(10) gave 80 px, the width would be (int)(80 × π) = 251.
        spriteData.setWidth((int) (DensityUtil.mmTpx(labelWidth) * Math.PI));
        spriteData.setHeight((int) (DensityUtil.mmTpx(labelHeight)));
    }


    public void accordCardinalCalculateFontSize(int eachPrintWidth, int eachPrintHeight) {
    }


    /**
     * 获取文本内容的行数；
     */
    private int getNumberLinesOfText() {
        SpriteData spriteData = (SpriteData) getSpriteData();
        String textContent = spriteData.getText();
        // Counting starts at 1, so text without a newline is one line. "a\nb\n" counts 3, because
        // the trailing newline adds a line. The text must be non-null.
        int number = 1;

        for (int index = 0 ; index < textContent.length() ; index++) {
            if (textContent.charAt(index) == '\n') {
                number++;
            }
        }

        return number;
    }


    /**
     * 获取文本内容最长的一行的字符个数；
     *
     * @return int
     */
    private int getLongestLineOfText() {
        String[] textContentArray = getEachLineTextContent();
        // Null or empty text gives 0 here.
        if (textContentArray == null) {
            return 0;
        }
        int longest = 0;

        for (String textContent : textContentArray) {
            if (textContent.length() > longest) {
                longest = textContent.length();
            }
        }

        return longest;
    }


    /**
     * 分割文本内容成字符串数组；
     */
    private String[] getEachLineTextContent() {
        SpriteData spriteData = (SpriteData) getSpriteData();
        String textContent = spriteData.getText();
        if (textContent == null)  return null;
        if ("".equals(textContent)) return null;
        // split drops trailing empty strings, so "ab\n" yields the single element "ab", while
        // getNumberLinesOfText counts that same text as 2 lines.
        return textContent.split("\n");
    }


    private void drawText(Canvas canvas) {
    }


    /**
     * 缠绕精灵的数据
     */
    public static class SpriteData extends BaseSprite.SpriteData {
        /**
         * 定义字的大小；
         */
        private float fontSize;
        /**
         * 文本内容;
         */
        private String text;
        /**
         * 缠绕精灵缠绕导体的直径
         */
        private int wireDiameter;



        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public float getFontSize() {
            return fontSize;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public int getWireDiameter() {
            return wireDiameter;
        }

        public void setWireDiameter(int wireDiameter) {
            this.wireDiameter = wireDiameter;
        }
    }

}
