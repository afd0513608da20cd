/*
 * Seek bar that draws its current progress number in black 10sp text centered on the thumb, after
 * the normal bar is drawn.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 拖动条，滑块上写着当前进度
 */
public class TextThumbSeekBar extends AppCompatSeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the size follow the user's font scale.
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) {
            return;
        }
        String text = String.valueOf(getProgress());
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are relative to the track, which the seek bar draws shifted by left padding
        // minus thumb offset and by top padding; the same shift is applied here.
        float x = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        // Half the text height goes below the thumb center so the digits sit centered vertically:
        // text 20 pixels tall gets its baseline 10 pixels down.
        float y = getPaddingTop() + thumb.exactCenterY() + mTextBounds.height() / 2f;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
