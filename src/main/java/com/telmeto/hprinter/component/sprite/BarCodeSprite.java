/*
 * A view that draws a barcode for SpriteData.code, rendered into a bitmap by EncodingHandler. When
 * showCheckcode is set and the format is neither EAN-13 nor EAN-8, it also draws the code text
 * below the bars. initBySpriteData must run first: it stores the data, makes the text paint and
 * builds the first bitmap, and onMeasure sizes the view only once a bitmap exists. computeSize
 * clamps the width and writes it back into the data, and each onDraw rebuilds the bitmap from that
 * data before drawing the bitmap and then the text. The jewelry and vertical variants use fixed
 * millimetre sizes instead of the data's own size.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.huawei.hms.ml.scan.HmsScan;
import com.melsanor.scancode.zxing.encode.EncodingHandler;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.StringUtil;

public class BarCodeSprite extends BaseSprite {
    /**
     * Only this constructor sets labelKind. The other two leave it null, as BaseSprite does.
     */
    public BarCodeSprite(Context context) {
        super(context);
        labelKind = "条形码";
    }

    public BarCodeSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarCodeSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class SpriteData extends BaseSprite.SpriteData {
        private String code;
        private BarcodeFormat format;
        private boolean showCheckcode;
        /**
         * Defaults to 3 mm in pixels. drawCodeText may draw smaller text, but it never changes
         * this value.
         */
        private float fontSize = DensityUtil.mmTpx(3);

        public Paint.Align getTextAlign() {
            // A null alignment reads as CENTER, so the centred branch of drawCodeText is the
            // default.
            return textAlign == null ? Paint.Align.CENTER : textAlign;
        }

        public void setTextAlign(Paint.Align textAlign) {
            this.textAlign = textAlign;
        }

        private Paint.Align textAlign;
        private int fontType = 0;
        private boolean isVertical = false;
        private boolean isJewelry = false;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public BarcodeFormat getFormat() {
            return format;
        }

        public void setFormat(BarcodeFormat format) {
            this.format = format;
        }

        public boolean isShowCheckcode() {
            return showCheckcode;
        }

        public void setShowCheckcode(boolean showCheckcode) {
            this.showCheckcode = showCheckcode;
        }

        public float getFontSize() {
            return fontSize;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public int getFontType() {
            return fontType;
        }

        public void setFontType(int fontType) {
            this.fontType = fontType;
        }

        public boolean isVertical() {
            return isVertical;
        }

        public void setVertical(boolean vertical) {
            isVertical = vertical;
        }

        public boolean isJewelry() {
            return isJewelry;
        }

        public void setJewelry(boolean jewelry) {
            isJewelry = jewelry;
        }
    }

    protected BarCodeSprite.SpriteData mSpriteData;
    private Paint mTextPaint;
    private StringBuilder mPadding = new StringBuilder("0,0,0,0");
    private Bitmap mBitmap;
    private Rect mSrc = new Rect();
    private Rect mDet = new Rect();

    public void createBitmap(Canvas canvas) {
        try {
            // This runs on every draw, so the previous bitmap is recycled before a new one is
            // made.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
            // When the text is drawn separately below the bars, the bars are made 3 mm shorter to
            // leave room for it (2 mm when fontSize is exactly 2). For example, a 10 mm-high
            // sprite gets 7 mm of bars.
            if (mSpriteData.isShowCheckcode() && mSpriteData.getFormat() != BarcodeFormat.EAN_13 && mSpriteData.getFormat() != BarcodeFormat.EAN_8){
                int height = (int) (mSpriteData.getHeight() - DensityUtil.mmTpx(3));
                if (mSpriteData.getFontSize() ==2){
                    height = (int) (mSpriteData.getHeight() - DensityUtil.mmTpx(2));
                }
                mBitmap = EncodingHandler.createBarCode(mSpriteData.getCode(), mSpriteData.getFormat(), mSpriteData.getWidth(),
                        height, mSpriteData.getFontSize(), mPadding, mSpriteData.isShowCheckcode(), canvas);
            }else if(mSpriteData.isJewelry()){
                // Jewelry uses a fixed 24 x 6 mm bitmap with font size 16 and no canvas. The
                // vertical branch below uses 27 x 5 mm.
                mBitmap = EncodingHandler.createBarCode(mSpriteData.getCode(), mSpriteData.getFormat(), (int) DensityUtil.mmTpx(24),
                        (int) DensityUtil.mmTpx(6), 16, mPadding, mSpriteData.isShowCheckcode(), null);
            } else if(mSpriteData.isVertical){
                mBitmap = EncodingHandler.createBarCode(mSpriteData.getCode(), mSpriteData.getFormat(), (int) DensityUtil.mmTpx(27),
                        (int) DensityUtil.mmTpx(5), 16, mPadding, mSpriteData.isShowCheckcode(), canvas);
            }
            else {
                mBitmap = EncodingHandler.createBarCode(mSpriteData.getCode(), mSpriteData.getFormat(), mSpriteData.getWidth(),
                        mSpriteData.getHeight(), mSpriteData.getFontSize(), mPadding, mSpriteData.isShowCheckcode(), canvas);
            }
            // mSrc spans the whole bitmap and is the source rectangle that drawBitmap uses.
            mSrc.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取扫描格式
     */
    private int getFormatType() {
        // Maps the barcode format to the matching HmsScan type. Any format not listed falls back
        // to CODE128.
        int format = HmsScan.CODE128_SCAN_TYPE;
        switch (mSpriteData.getFormat()) {
            case EAN_8:
                format = HmsScan.EAN8_SCAN_TYPE;
                break;
            case EAN_13:
                format = HmsScan.EAN13_SCAN_TYPE;
                break;
            case UPC_A:
                format = HmsScan.UPCCODE_A_SCAN_TYPE;
                break;
            case UPC_E:
                format = HmsScan.UPCCODE_E_SCAN_TYPE;
                break;
            case CODE_39:
                format = HmsScan.CODE39_SCAN_TYPE;
                break;
            case CODE_93:
                format = HmsScan.CODE93_SCAN_TYPE;
                break;
            case CODE_128:
                format = HmsScan.CODE128_SCAN_TYPE;
                break;
        }
        return format;
    }

    public void createTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new Paint();
        }
        // setFlags replaces the whole flag set, so the paint ends up anti-aliased despite the line
        // above.
        mTextPaint.setAntiAlias(false);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(mSpriteData.getFontSize());
        // With CENTER alignment, the x passed to drawText is the midpoint of the text. This is why
        // drawCodeText adds or subtracts half the text width.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmap(canvas);
        // This uses the same condition as the height reduction in createBitmap, so the text fills
        // the strip left free below the bars.
        if (mSpriteData.isShowCheckcode() && mSpriteData.getFormat() != BarcodeFormat.EAN_13 && mSpriteData.getFormat() != BarcodeFormat.EAN_8) {
            drawCodeText(canvas);
        }
    }

    private void drawCodeText(Canvas canvas) {
        createTextPaint();
        String text = mSpriteData.getCode();
        float texWithd = mTextPaint.measureText(text);
        int size = (int) mSpriteData.getFontSize();
        // Text that is too wide is shrunk one size step at a time until it is narrower than the
        // sprite. If it never fits, the loop stops at size 1. texWithd keeps the width measured at
        // the final size.
        if (texWithd > mSpriteData.getWidth()) {
            for (int i = size - 1;i > 0;i--){
                mTextPaint.setTextSize(i);
                texWithd = mTextPaint.measureText(text);
                if (texWithd < mSpriteData.getWidth()){
                    break;
                }
            }
        }
        int left, top;
        // Example for left alignment: text 100 px wide with padding "0,0,0,0" gives left = 50, so
        // the centred text spans 0 to 100. The right-alignment branch mirrors this from mWidth,
        // using the third padding field.
        if (mSpriteData.getTextAlign() == Paint.Align.LEFT) {
            if (StringUtil.isEmpty(mPadding.toString().split(",")[0])) {
                left = (int) (texWithd / 2);
            } else {
                left = (int) (texWithd / 2) + Integer.parseInt(mPadding.toString().split(",")[0]);
            }
        } else if (mSpriteData.getTextAlign() == Paint.Align.CENTER) {
            left = mWidth / 2;
        } else {
            if (StringUtil.isEmpty(mPadding.toString().split(",")[2])) {
                left = mWidth - (int) (texWithd / 2);
            } else {
                left = mWidth - (int) (texWithd / 2) - Integer.parseInt(mPadding.toString().split(",")[2]);
            }
        }
        // The baseline sits 2 px above the view's bottom edge.
        top = mHeight - 2;
        canvas.drawText(text, left, top, mTextPaint);
    }

    private void drawBitmap(Canvas canvas) {
        createBitmap(canvas);
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        // The bitmap keeps its own height but is stretched or squeezed to the view width.
        mDet.set(0, 0, mWidth, mSrc.bottom);
        canvas.drawBitmap(mBitmap, mSrc, mDet, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();
        setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(mWidth, mHeight);
    }

    /**
     * Without a bitmap this returns early, and mWidth and mHeight keep their previous values (zero
     * before the first successful build). Otherwise the width is raised to at least 18 mm, or 27
     * mm for EAN-13 with the check code shown. Jewelry then forces 22 mm and vertical forces 27
     * mm. The result is stored back into the data, so later bitmaps built from the data's width
     * use it.
     */
    private void computeSize() {
        if (mBitmap == null) {
            return;
        }
        mWidth = mSpriteData.getWidth();
        mHeight = mSpriteData.getHeight();

        mTextPaint.setTextSize(mSpriteData.getFontSize());
        mTextPaint.measureText(mSpriteData.getCode());
        float minWidth = DensityUtil.mmTpx(18);
        if (mSpriteData.isShowCheckcode() && mSpriteData.getFormat() == BarcodeFormat.EAN_13){
            minWidth = DensityUtil.mmTpx(27);
        }
        if (mWidth < minWidth) {
            mWidth = (int) minWidth;
        }
        if (mSpriteData.isJewelry()){
            mWidth = (int) DensityUtil.mmTpx(22);
        }else if(mSpriteData.isVertical){
            mWidth = (int) DensityUtil.mmTpx(27);
        }
        mSpriteData.setWidth(mWidth);
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData baseSpriteData) {
        super.initBySpriteData(baseSpriteData);
        // The cast requires a BarCodeSprite.SpriteData. The paint is made before the bitmap, and
        // the null canvas is passed through to EncodingHandler.
        mSpriteData = (BarCodeSprite.SpriteData) baseSpriteData;
        createTextPaint();
        createBitmap(null);
    }
}
