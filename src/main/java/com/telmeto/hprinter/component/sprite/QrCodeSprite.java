/*
 * Renders a square QR code for the text in QrCodeSprite.SpriteData through ScanUtil.buildBitmap,
 * with a side equal to the data's size. The overridden width and height setters keep that size at
 * the smaller of the two. initBySpriteData only stores the data and must come before measuring or
 * drawing. Each draw regenerates the bitmap and recycles it once it has been painted.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

public class QrCodeSprite extends BaseSprite {

    /**
     * Regenerated on every draw and recycled straight afterwards.
     */
    private Bitmap mBitmap;

    private SpriteData mSpriteData;

    public QrCodeSprite(Context context) {
        super(context);
        this.labelKind = "二维码";
    }

    public QrCodeSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrCodeSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base drawing happens first, so the code is painted over it.
        drawBitmap(canvas);
    }

    private void drawBitmap(Canvas canvas) {

        // Any exception during generation or drawing is printed, and that frame shows no code.
        try {
            createBitmap();
            canvas.drawBitmap(this.mBitmap, 0, 0, null);
            if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
                this.mBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();
        setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(mWidth, mHeight);
    }

    /**
     * Both sides take the size, so the view is always measured as a square.
     */
    private void computeSize() {
        mWidth = mSpriteData.getSize();
        mHeight = mSpriteData.getSize();
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
        mSpriteData = (SpriteData) spriteData;
    }

    public void createBitmap() {
        try {
            if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
                this.mBitmap.recycle();
                this.mBitmap = null;
            }

            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapBackgroundColor(Color.TRANSPARENT)
                    .create();
            // A transparent background lets whatever was drawn underneath show between the
            // modules; the bitmap is size x size pixels.
            this.mBitmap = ScanUtil.buildBitmap(mSpriteData.getCode(), HmsScan.QRCODE_SCAN_TYPE, mSpriteData.getSize(), mSpriteData.getSize(), options);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class SpriteData extends BaseSprite.SpriteData {

        private String code;
        /**
         * format, showCheckcode and textAlign are stored but not read by this class.
         */
        private BarcodeFormat format;
        private boolean showCheckcode;
        private Paint.Align textAlign;
        /**
         * Kept equal to the smaller of width and height by the setters below; for example, 200 and
         * 150 give 150.
         */
        private int size;

        public SpriteData() {
            super();
        }

        public String getCode() {
            return this.code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public BarcodeFormat getFormat() {
            return this.format;
        }

        public void setFormat(BarcodeFormat format) {
            this.format = format;
        }

        public boolean isShowCheckcode() {
            return this.showCheckcode;
        }

        public void setShowCheckcode(boolean showCheckcode) {
            this.showCheckcode = showCheckcode;
        }

        public Paint.Align getTextAlign() {
            return this.textAlign;
        }

        public void setTextAlign(Paint.Align textAlign) {
            this.textAlign = textAlign;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public void setWidth(int width) {
            super.setWidth(width);
            // The new width is compared with the stored height, so whichever setter runs last,
            // size ends up as the minimum.
            setSize(getWidth() < getHeight() ? getWidth() : getHeight());
        }

        @Override
        public void setHeight(int height) {
            super.setHeight(height);
            // The passed height and the stored width give the same minimum as reading the height
            // back.
            setSize(getWidth() < height ? getWidth() : height);
        }
    }
}
