/*
 * A SeekBar that draws its current progress as gray text at its right edge. The constructor widens
 * the right padding so the track stops before the number, and onDraw paints the number after the
 * bar itself.
 */
package com.telmeto.hprinter.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 可拖动的进度条，右端写着当前数值
 */
public class NumberProgressBar extends AppCompatSeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Passing seekBarStyle keeps the normal SeekBar look when inflated from XML.
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Twelve scaled pixels follow the user's font-size setting. The right padding reserved
        // below is as wide as "0000", so values up to four digits, such as 9999, fit in the gap,
        // and any padding set in XML is kept and extended.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // 右边留出写数值的位置
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) mTextPaint.measureText("0000"), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ascent is negative and descent positive, so subtracting their average centres the text
        // vertically: with height 40, ascent -11 and descent 3, y = 20 + 4 = 24.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        // Right alignment at x = getWidth() puts the last digit flush with the view's right edge,
        // inside the reserved padding.
        canvas.drawText(String.valueOf(getProgress()), getWidth(), y, mTextPaint);
    }
}
