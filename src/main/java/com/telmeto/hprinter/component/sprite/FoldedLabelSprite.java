/*
 * Draws a fold-over label: a fixed-size box split by a dashed centre line, with a middle strip as
 * wide as the wire's circumference and text centred in each half on either side of it.
 * accordCardinalCalculateFontSize picks the pixel font size and the first-line baseline for each
 * side. It stores the sizes in SpriteData and the baselines in mLeftTextY and mRightTextY. onDraw
 * then reads those values, so that method must run first or text is drawn at y 0. When bothSame is
 * 1, the left text and size are drawn on both halves.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.telmeto.hprinter.utils.DensityUtil;

/**
 * 对折标签
 */

public class FoldedLabelSprite extends BaseSprite {

    /** 对折标签左右对应的y值  */
    private float mLeftTextY, mRightTextY;


    public FoldedLabelSprite(Context context)
    {
        super(context);
        // labelKind tags the sprite with the FOLDED name; each constructor sets it.
        labelKind = LabelConstants.FOLDED;
    }

    public FoldedLabelSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelKind = LabelConstants.FOLDED;
    }

    public FoldedLabelSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelKind = LabelConstants.FOLDED;
    }

    /**
     * Measured size comes only from SpriteData width and height, in pixels, whatever the parent's
     * specs are.
     */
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

        drawCentreLine(canvas);
    }


    private void computeSize()
    {
        SpriteData spriteData = (SpriteData) getSpriteData();

        mWidth = spriteData.getWidth();
        mHeight = spriteData.getHeight();
    }


    /** 设置标签大小 */
    public void setSpriteSize(int width, int height)
    {
        SpriteData spriteData = (SpriteData) getSpriteData();

        // Width and height arrive in millimetres and are stored as pixels.
        spriteData.setHeight((int) DensityUtil.mmTpx(height * 1.0f));
        spriteData.setWidth((int) DensityUtil.mmTpx(width * 1.0f));

        requestLayout();
    }


    /**
     * 画文本
     * @param canvas
     */
    private void drawText(Canvas canvas)
    {
        SpriteData spriteData = (SpriteData) getSpriteData();
        mPaint.setStyle(Paint.Style.FILL);

        String text = null;

        int maxLen = spriteData.getMaxCharLength();
        float mWidth = spriteData.getWidth();

        // 绕绳直径
        float wireWidth = (float) (spriteData.getWireDiameter() * Math.PI);
        // The wire's circumference in millimetres, diameter times pi, is converted to pixels and
        // becomes the gap between the halves.
        wireWidth = DensityUtil.mmTpx(wireWidth);

        // leftX is the width of each half and rightX is where the right half starts. Example:
        // width 400 px and gap 40 px give leftX 180 and rightX 220, so the right half spans 220 to
        // 400 and is also 180 wide.
        float leftX = mWidth / 2 - wireWidth / 2, rightX = mWidth / 2 + wireWidth / 2;

        // 设置和左边相同
        if(spriteData.getBothSame() == 1)
        {

            // Null or empty left text draws nothing when both sides are the same.
            String leftText[] = getEachLineTextContent(1);
            if (leftText==null) return;

            // 如果一样的话，只取左边的字符等参数进行设置
            mPaint.setTextSize(spriteData.getLeftFontSize());
            float textHeight = mPaint.getTextSize();

            float leftTextX;
            for(int i = 0; i < leftText.length; i++) {

                // 看看哪些文字长于最大字符，进行截取
                if (leftText[i].length() > maxLen) {
                    leftText[i] = leftText[i].substring(0, maxLen);
                }

                // Lines are cut to maxCharLength before trimming, so leading spaces count toward
                // the limit.
                text = leftText[i].trim();

                // 计算左上侧的文字居中坐标
                leftTextX = (leftX - mPaint.measureText(text)) / 2;
                // Each line sits one text size below the previous one, starting from the first
                // baseline. In the example above, text 100 px wide gives leftTextX 40 on the left
                // and 260 on the right, centring it in both halves.
                canvas.drawText(text, leftTextX, mLeftTextY + (i * textHeight), mPaint);
                // 右上侧也从左上侧同步
                canvas.drawText(text, leftTextX + rightX, mLeftTextY + (i * textHeight), mPaint);
            }

            canvas.save();
        }
        // 设置左右不相同
        else
        {
            // 左边的文本
            // 两边字体不一样大，先计算左边，再计算右边
            String leftText[] = getEachLineTextContent(1);
            // Unlike the shared case, missing left text still lets the right side draw.
            if (leftText==null) leftText = new String[0];

            mPaint.setTextSize(spriteData.getLeftFontSize());
            float textHeight = mPaint.getTextSize();

            float leftTextX;
            for(int i = 0; i < leftText.length; i++) {

                // 看看哪些文字长于最大字符，进行截取
                if (leftText[i].length() > maxLen) {
                    leftText[i] = leftText[i].substring(0, maxLen);
                }

                text = leftText[i].trim();

                // 计算左上侧的文字居中坐标
                leftTextX = (leftX - mPaint.measureText(text)) / 2;
                canvas.drawText(leftText[i].trim(), leftTextX, mLeftTextY + (i * textHeight), mPaint);
            }

            canvas.save();

            // 右边的文本
            String rightText[] = getEachLineTextContent(2);
            if (rightText==null) return;

            mPaint.setTextSize(spriteData.getRightFontSize());
            textHeight = mPaint.getTextSize();

            // 计算右上侧的文字居中坐标
            float rightTextX;
            for(int i = 0; i < rightText.length; i++) {

                // 看看哪些文字长于最大字符，进行截取
                if (rightText[i].length() > maxLen) {
                    rightText[i] = rightText[i].substring(0, maxLen);
                }

                text = rightText[i].trim();

                // 计算右上侧的文字居中坐标
                rightTextX = (leftX - mPaint.measureText(text)) / 2 + rightX;

                // The right text is centred in a span of width leftX starting at rightX, which is
                // exactly the right half because both halves are equally wide.
                canvas.drawText(rightText[i].trim(), rightTextX, mRightTextY + i * textHeight, mPaint);
            }

            canvas.save();
        }
    }


    /** 画中心线 */
    private void drawCentreLine(Canvas canvas)
    {
        SpriteData spriteData = (SpriteData) getSpriteData();

        float mWidth = spriteData.getWidth();
        float mHeight = spriteData.getHeight();

        float startX = mWidth / 2;

        mPaint.setStrokeWidth(4);
        // Dashes are 16 px on and 8 px off with a 4 px stroke, and the line runs 16 px past the
        // top and bottom edges; the path effect stays set on mPaint afterwards.
        mPaint.setPathEffect(new DashPathEffect(new float[]{16, 8}, 0));
        canvas.drawLine(startX, -16, startX, mHeight+16, mPaint);

        canvas.save();

    }



    /**
     * 根据进制单位和最大值计算出字体大小
     */
    public void accordCardinalCalculateFontSize(int cardinalScale, int cardinalUnit)
    {
        SpriteData spriteData = (SpriteData) getSpriteData();

        // cardinalUnit is the step between candidate sizes and cardinalScale the largest multiple
        // tried. Fit is judged from the longest line's character count and the line count.
        int maxLength = getLongestLineOfText(1);
        int fontLine = getNumberLinesOfText(1);

        // 绕绳直径
        int wireWidth = (int) DensityUtil.mmTpx((float) (spriteData.getWireDiameter() * Math.PI));

        float mWidth = spriteData.getWidth();
        float mHeight = spriteData.getHeight();

        // 半边可用宽度，绕绳宽度按整数除二
        float fontSize = mWidth / 2 - wireWidth / 2;
        // The smallest candidate, two units, is also the fallback when no candidate fits or
        // cardinalScale is below 2.
        float minSize = cardinalUnit * 2;

        float leftFontSize;
        // 右边未找到合适字号时使用最小字号
        float rightFontSize = minSize;

        float computeTextY = 0;
        boolean leftFontSizeAuto = spriteData.isLeftFontSizeAuto();
        boolean rightFontSizeAuto = spriteData.isRightFontSizeAuto();

        // 左边的字体大小
        if(leftFontSizeAuto)
        {
            leftFontSize = minSize;
            for(int i = cardinalScale; i>=2; i--)
            {
                int computeFontSize = cardinalUnit * i;

                // 计算文本块的X和Y大小
                /**
                 * 宽为     字符数 * 一个字符的宽
                 *
                 * 高为     每个字要空一点  因此是字符的总行数 * 一个字符的高 再加上顶部的那一个字符的高
                 *
                 */
                if((maxLength * computeFontSize < fontSize)&&(fontLine * computeFontSize < mHeight))
                {
                    leftFontSize = computeFontSize;
                    break;
                }
            }
        }
        // 字体大小自定义
        else
        {
            leftFontSize = spriteData.getLeftFontSize();
            // A custom size is stored as a multiple of cardinalUnit; the product is written back
            // to SpriteData at the end, so after this call the field holds pixels.
            leftFontSize *= cardinalUnit;
        }

        // 计算左边的坐标
        computeTextY = (mHeight - fontLine * leftFontSize) / 2 + leftFontSize;
        mLeftTextY = computeTextY;

        // 一样大的情况，直接返回
        if(spriteData.getBothSame() == 1)
        {
            spriteData.setLeftFontSize(leftFontSize);
            spriteData.setRightFontSize(leftFontSize);
            return;
        }


        maxLength = getLongestLineOfText(2);
        fontLine = getNumberLinesOfText(2);

        // 右边的字体大小
        if(rightFontSizeAuto)
        {
            // Same search as the left side against the same half width; rightFontSize keeps the
            // two-unit minimum if no candidate fits.
            for(int i = cardinalScale; i>=2; i--)
            {
                int computeFontSize = cardinalUnit * i;

                if((maxLength * computeFontSize < fontSize)&&(fontLine * computeFontSize < mHeight))
                {
                    rightFontSize = computeFontSize;
                    break;
                }
            }
        }
        // 字体大小自定义
        else
        {
            rightFontSize = spriteData.getRightFontSize();
            rightFontSize *= cardinalUnit;
        }

        // 计算右边的坐标
        computeTextY = (mHeight - fontLine * rightFontSize) / 2 + rightFontSize;
        mRightTextY = computeTextY;

        spriteData.setLeftFontSize(leftFontSize);
        spriteData.setRightFontSize(rightFontSize);
    }


    /**
     * 获取文本的行数 ， 对折标签的话只能取左右
     * @return
     */
    private int getNumberLinesOfText(int position)
    {
        // Counts '\n' plus one, so "a\n" counts 2 while split gives 1 line. Null text counts 0
        // lines.
        String text = null;

        SpriteData spriteData = (SpriteData) getSpriteData();

        text = spriteData.getLeftText();
        if(position == 2) {
            text = spriteData.getRightText();
        }

        if (text == null) return 0;

        int line = 1;

        for(int i = 0; i < text.length(); i++)
        {
            if(text.charAt(i) == '\n')   line++;
        }

        return line;
    }

    /**
     * 获取一块文本中到底哪个是最长的那一行 ， 对折标签的话只能取左右
     * @return  最长的一行
     */
    private int getLongestLineOfText(int position)
    {
        // Lengths are counted in characters on the split lines before trimming; null or empty text
        // gives 0.
        String temp[] = getEachLineTextContent(position);
        if (temp==null) return 0;

        int len = 0;

        for(String str : temp)
        {
            if(str.length() > len) {
                len = str.length();
            }
        }

        return len;
    }

    /**
     * 按回车换行拆分文本，对折标签的话只能取左右
     */
    private String[] getEachLineTextContent(int position)
    {
        String content = null;

        SpriteData spriteData = (SpriteData) getSpriteData();

        // Position 2 selects the right text; any other value selects the left.
        content = spriteData.getLeftText();
        if(position == 2) {
            content = spriteData.getRightText();
        }

        if(content == null) {
            return null;
        }

        if(content.equals("")) {
            return null;
        }

        // split drops trailing empty strings, so "a\n\n" yields one line, while a blank line in
        // the middle stays as an empty entry.
        String temp[] = content.split("\n");

        return temp;
    }


    /**
     * Holds the folded label settings: sizes from setSpriteSize are pixels and wireDiameter is in
     * millimetres. The font size fields hold either a unit multiple or pixels, depending on
     * whether the sizing method has run.
     */
    public static class SpriteData extends BaseSprite.SpriteData
    {
        /** 绕线直径  */
        private int wireDiameter;
        /** 左边文本框的内容  */
        private String leftText;
        /** 右边文本框的内容  */
        private String rightText;

        /** 左右两边是否字号相同  */
        private int bothSame=1;
        /** 最大字符串长度 */
        private int maxCharLength;

        /** 左边的字符大小  */
        private float leftFontSize;
        /** 右边的字符大小  */
        private float rightFontSize;

        /** 左右两边的字号是否自适应  */
        private boolean isLeftFontSizeAuto=true;
        /**
         * Both sides size automatically by default, and bothSame defaults to 1, so only the left
         * text is drawn on both halves until it is changed; any value other than 1 draws the sides
         * separately.
         */
        private boolean isRightFontSizeAuto=true;


        public int getWireDiameter() {
            return wireDiameter;
        }

        public void setWireDiameter(int wireDiameter) {
            this.wireDiameter = wireDiameter;
        }

        public String getLeftText() {
            return leftText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public int getBothSame() {
            return bothSame;
        }

        public void setBothSame(int bothSame) {
            this.bothSame = bothSame;
        }

        public float getLeftFontSize() {
            return leftFontSize;
        }

        public void setLeftFontSize(float leftFontSize) {
            this.leftFontSize = leftFontSize;
        }

        public float getRightFontSize() {
            return rightFontSize;
        }

        public void setRightFontSize(float rightFontSize) {
            this.rightFontSize = rightFontSize;
        }

        public int getMaxCharLength() {
            return maxCharLength;
        }

        public void setMaxCharLength(int maxCharLength) {
            this.maxCharLength = maxCharLength;
        }

        public boolean isLeftFontSizeAuto() {
            return isLeftFontSizeAuto;
        }

        public void setLeftFontSizeAuto(boolean leftFontSizeAuto) {
            isLeftFontSizeAuto = leftFontSizeAuto;
        }

        public boolean isRightFontSizeAuto() {
            return isRightFontSizeAuto;
        }

        public void setRightFontSizeAuto(boolean rightFontSizeAuto) {
            isRightFontSizeAuto = rightFontSizeAuto;
        }
    }
}
