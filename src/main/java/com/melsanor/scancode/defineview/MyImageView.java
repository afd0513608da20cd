/*
 * Draws the image as a plain ImageView does, then overlays an L-shaped mark at each of the four
 * corners, with each arm 18 dp long and a 5 dp stroke. dp2px and its short alias t turn those dp
 * sizes into pixels using the stored context.
 */
package com.melsanor.scancode.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 四角画出边框线的ImageView
 *
 */
public class MyImageView extends ImageView {
    /**
     * Kept from construction so dp2px can read the display metrics.
     */
    private Context context;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super.onDraw keeps the corner marks on top of the image.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.rgb(9, 187, 7));
        paint.setAntiAlias(false);
        paint.setStrokeWidth(t(5));

        canvas.drawLine(0, 0, 0, t(18), paint);
        canvas.drawLine(0, 0, t(18), 0, paint);

        canvas.drawLine(0, height - t(18), 0, height, paint);
        canvas.drawLine(0, height, t(18), height, paint);

        canvas.drawLine(width - t(18), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, t(18), paint);

        canvas.drawLine(width, height - t(18), width, height, paint);
        canvas.drawLine(width - t(18), height, width, height, paint);
    }

    /**
     * The cast truncates toward zero. For example, at density 1.5, 18 dp gives 27 px and 5 dp
     * gives 7 px, because 7.5 is cut down.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    public int t(float dips) {
        return dp2px(dips);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
