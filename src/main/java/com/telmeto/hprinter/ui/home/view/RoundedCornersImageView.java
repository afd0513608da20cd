/*
 * Clips an image to a rounded rectangle and can stroke a border along the same outline. The
 * three-argument constructor reads the radius, border width and border colour from XML.
 * generateMaskPath turns the radius into the parent's mask path, and onDraw paints the border over
 * what the parent drew.
 */
package com.telmeto.hprinter.ui.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.telmeto.hprinter.R;

public class RoundedCornersImageView extends MaskedImage {
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#ffffff");
    private int mCornerRadius = 0;
    private int mBorderWidth = 0;
    Paint paint = new Paint();

    /**
     * Null attributes go straight to the parent, so no styled values are read here and both the
     * radius and the border width stay 0.
     */
    public RoundedCornersImageView(Context context) {
        super(context, null);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersImageView);
        // styleable indices: 0 border color, 1 corner radius, 2 border width
        mCornerRadius = a.getDimensionPixelSize(1, 0);
        mBorderWidth = a.getDimensionPixelSize(2, 0);
        int borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);

        // The paint is set up only when a border exists; with a width of 0, onDraw never uses it.
        if (mBorderWidth != 0) {
            paint.setAntiAlias(false);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(mBorderWidth);
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBorderWidth != 0) {
            RectF drawbleRect = new RectF();
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // stroke inside the view. A 4 px border gives a 2 px inset, and a 5 px border also
            // gives 2 because of integer division.
            drawbleRect.top = mBorderWidth / 2;
            drawbleRect.left = mBorderWidth / 2;
            drawbleRect.right = getWidth() - mBorderWidth / 2;
            drawbleRect.bottom = getHeight() - mBorderWidth / 2;
            canvas.drawRoundRect(drawbleRect, mCornerRadius, mCornerRadius, paint);
        }
    }

    @Override
    public void generateMaskPath(int w, int h) {
        if (mMaskPath == null) {
            mMaskPath = new Path();
        }
        mMaskPath.reset();
        if (mBorderWidth != 0) {
            mMaskPath.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CW);
        } else {
            mMaskPath.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // Inverse winding makes the path cover everything outside the rounded rectangle, which is
        // the corner areas, not the interior.
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    public void setCornerRadius(int cornerRadius) {
        // A negative radius is clamped to 0, giving square corners. The value is only read on the
        // next onDraw or generateMaskPath call.
        if (cornerRadius < 0) {
            mCornerRadius = 0;
        } else {
            mCornerRadius = cornerRadius;
        }
    }
}
