/*
 * Base ImageView that punches a subclass-defined path out of its drawn image. Subclasses build
 * mMaskPath in generateMaskPath, which runs when the view's size changes, and onDraw draws the
 * image first and then paints the path over it with the mask paint.
 */
package com.telmeto.hprinter.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 反向蒙版图
 */

public abstract class MaskedImage extends ImageView {

    /**
     * 蒙版画笔
     */
    protected Paint mMaskPaint;
    /**
     * 蒙版路径
     */
    protected Path mMaskPath;

    public MaskedImage(Context context) {
        super(context, null);

        // This constructor sets no transfer mode, so the path is painted with a plain anti-aliased
        // paint instead of erasing pixels.
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes every pixel under the path fully transparent within the layer.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only when a dimension actually changes.
        if (w != oldw || h != oldh) {
            generateMaskPath(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 在离屏图层上绘制，使蒙版路径能清除图像像素
        canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 0xFF, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (mMaskPath != null) {
            canvas.drawPath(mMaskPath, mMaskPaint);
        }
    }

    /**
     * 根据view的大小生成合适的蒙板图
     *
     * @param w View的宽
     * @param h View的高
     */
    public abstract void generateMaskPath(int w, int h);
}
