/*
 * A clickable view for one element, paired with a serializable SpriteData that records its
 * position, rotation, scale and size. The setters for x, y, rotation and scale update both the
 * view and that data, so the data must be attached through initBySpriteData before any of them
 * run. Subclasses fill mWidth and mHeight, which onMeasure reports as the view size. When the view
 * is selected, it draws a dashed frame around that area. getJsonData pairs the data's JSON with
 * the concrete class name.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.SpriteJsonVO;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.JsonUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

public class BaseSprite extends View implements Serializable {
    /**
     * Plain state for a sprite, copied and stored as JSON. Its defaults are a 9 mm square at the
     * origin, unrotated, at scale 1, black on transparent.
     */
    public static class SpriteData implements Serializable, Cloneable {
        private String uuid;
        private float x = 0;
        private float y = 0;
        private boolean autoSize = true;
        private int width = (int) DensityUtil.mmTpx(9),height = (int) DensityUtil.mmTpx(9);

        private float rotation = 0;
        private float scale = 1;
        private float scaleX = 1,scaleY = 1;

        private boolean locked = false;

        private int color = Color.BLACK;
        private boolean inverse = false;
        private int backgroundColor = Color.TRANSPARENT;

        private int jewelryTagsLeftOrRight = 0;


        public SpriteData() {
            // Each new instance gets a random UUID.
            newUuid();
        }

        @Override
        public BaseSprite.SpriteData clone() {
            // Makes a deep copy through a JSON round trip. Using getClass() means a subclass's
            // data comes back as that subclass.
            return (BaseSprite.SpriteData) JsonUtil.json2Object(JsonUtil.object2Json(this), getClass());
        }

        public BaseSprite.SpriteData clone(boolean newId) {
            SpriteData ret = clone();
            // With newId set, the copy gets a fresh UUID so it can sit beside the original.
            // Otherwise it keeps whatever UUID the JSON copy carried.
            if (newId) {
                ret.newUuid();
            }
            return ret;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void newUuid() {
            uuid = UUID.randomUUID().toString();
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public boolean isAutoSize() {
            return autoSize;
        }

        public void setAutoSize(boolean autoSize) {
            this.autoSize = autoSize;
        }

        public float getScaleX() {
            return scaleX;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

        public int getJewelryTagsLeftOrRight() {
            return jewelryTagsLeftOrRight;
        }

        public void setJewelryTagsLeftOrRight(int jewelryTagsLeftOrRight) {
            this.jewelryTagsLeftOrRight = jewelryTagsLeftOrRight;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public boolean isInverse() {
            return inverse;
        }

        public void setInverse(boolean inverse) {
            this.inverse = inverse;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }

    public interface OnMovedListener {
        void onMoved(PointF downPoint, PointF upPoint);
    }

    /**
     * Set by some subclass constructors and null here.
     */
    public String labelKind = null;
    /**
     * Sizes in pixels that subclasses compute. onMeasure and drawFrame read them.
     */
    protected int mHeight, mWidth;
    private boolean mSelected = false;

    protected BaseSprite.SpriteData mBaseSpriteData;

    protected TextPaint mPaint ;

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        // Skipping an unchanged state avoids a needless redraw.
        if (mSelected == selected) {
            return;
        }
        mSelected = selected;

        invalidate();
    }

    public BaseSprite(Context context) {
        this(context, null);
    }

    public BaseSprite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mPaint exists before init runs, and createPaint makes a new one only if it is missing.
        mPaint = new TextPaint();
        init();
    }

    protected void init() {
        setClickable(true);
        createPaint();
    }


    public void createPaint(){
        if (mPaint == null) {
            mPaint = new TextPaint();
        }
        mPaint.setAntiAlias(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
    }


    @Override
    public void setX(float x) {
        super.setX(x);
        // Writes through to the data, so this throws NullPointerException if initBySpriteData has
        // not run yet.
        mBaseSpriteData.setX(x);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        mBaseSpriteData.setY(y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored, and the measured size is always mWidth x mHeight.
        super.onMeasure(mWidth, mHeight);
        setMeasuredDimension(mWidth, mHeight);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isSelected()) {
            return;
        }
        // The frame is drawn only while the view is selected. setSelected invalidates the view, so
        // this runs whenever selection changes.
        drawFrame(canvas);
    }

    public void drawFrame(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(false);
        // Dashes are 8 px long with 4 px gaps, drawn in colorPrimary with a 4 px stroke.
        // setAntiAlias(false) above clears the flag passed to the constructor.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawRect(new RectF(0, 0, mWidth, mHeight), paint);
    }

    public SpriteData getSpriteData() {
        return mBaseSpriteData;
    }

    public SpriteJsonVO getJsonData() {
        String json = JsonUtil.object2Json(getSpriteData());
        SpriteJsonVO spriteJsonVO = new SpriteJsonVO();
        spriteJsonVO.setJson(json);
        // The class name lets the stored JSON be matched to the concrete sprite type.
        spriteJsonVO.setClassName(getClass().getName());
        return spriteJsonVO;
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void release() {
        setSelected(false);
    }

    public void removeFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        // Does nothing when the view is not attached.
        if (null != parent) {
            parent.removeView(this);
        }
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        mBaseSpriteData.setRotation(rotation);
    }

    public void setScaleZoomIn() {
        float scale = getScale();
        // Changes the scale in steps of 0.1, and setScale then rounds the result to two decimals.
        scale += 0.1f;
        setScale(scale);
    }

    public void setScaleZoomOut() {
        float scale = getScale();
        scale -= 0.1f;
        setScale(scale);
    }

    public float getScale() {
        return mBaseSpriteData.getScale();
    }

    public void setScale(float scale) {
        // Rounds to two decimals with a '.' separator (Locale.ROOT), which Float.parseFloat needs.
        // For example, about 1.2000000476 formats as "1.20" and parses to 1.2, and 0.5 formats as
        // ".50", which still parses.
        DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        scale = Float.parseFloat(decimalFormat.format(scale));
        setScaleX(scale);
        setScaleY(scale);
        mBaseSpriteData.setScale(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public void initBySpriteData(SpriteData baseSpriteData) {
        mBaseSpriteData = baseSpriteData;
        // These setters write the same values back into the data. The scale goes straight to the
        // view's scaleX and scaleY, so it skips the rounding in setScale.
        setX(mBaseSpriteData.getX());
        setY(mBaseSpriteData.getY());
        setRotation(mBaseSpriteData.getRotation());
        setScaleX(mBaseSpriteData.getScale());
        setScaleY(mBaseSpriteData.getScale());
    }


}
