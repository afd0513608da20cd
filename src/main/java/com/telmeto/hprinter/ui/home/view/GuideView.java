/*
 * Shows a full-window dimmed overlay with a hole cut over one target view, plus an optional hint
 * view placed relative to it. The Builder collects target, hint, shape, direction, color and click
 * listener. create then builds the overlay, copies the settings through initParams and reads the
 * target's on-screen position and size. show attaches the overlay to the activity's decor view
 * only after that reading succeeded, and onDraw paints the mask and cut-out. hide detaches
 * everything so a later show starts fresh. The context must be an Activity, since the constructor
 * and the id-based setTargetView cast it.
 */
package com.telmeto.hprinter.ui.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class GuideView extends RelativeLayout {

    private final String TAG = "GuideView";

    /**
     * 遮罩颜色
     */
    private int MASK_LAYER_COLOR = 0xD9000000;

    /**
     *  背景画笔
     */
    private Paint mBackgroundPaint;
    /**
     * 透明画笔
     */
    private Paint mTransparentPaint;

    /**
     * 目标view
     */
    private View mTargetView;
    /**
     * 提示
     */
    private View mHintView;
    /**
     * 是否测量完毕
     */
    private boolean hasMeasure = false;
    /**
     * 是否已经添加提示View
     */
    private boolean hasAddHintView = false;

    private FrameLayout mDecorView;
    private boolean isShowing = false;
    /**
     * 目标view的起始位置
     */
    private int mTargetViewLocationX;
    private int mTargetViewWidth;
    private int mTargetViewHeight;
    /**
     * 提示框 位置 上 下方
     */
    private int mHintViewDirection;
    /**
     * 形状
     */
    private int mFormType;
    /**
     * 提示框距离目标view的间隔
     */
    private int mHintViewSpace = 0;

    /**
     * 提示View布局
     */
    private RelativeLayout.LayoutParams mHintLayoutParams;

    /**
     * 坐标 数组
     */
    private int[] mTargetViewLocation = new int[2];

    private int mScreenWidth;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // show and hide add this overlay to and remove it from this decor view.
        mDecorView = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();

        mBackgroundPaint = new Paint();
        mTransparentPaint = new Paint();
        // Replaced by the Builder's color in initParams.
        mBackgroundPaint.setColor(MASK_LAYER_COLOR);
    }

    public static class Builder {
        private GuideViewParams mParams;
        private Context mContext;

        public Builder(Context context) {
            mParams = new GuideViewParams();
            mContext = context;
        }

        public Builder setTargetView(View targetView) {
            mParams.mTargetView = targetView;
            return this;
        }

        public Builder setForm(int form) {
            mParams.mForm = form;
            return this;
        }

        public Builder setTargetView(int targetView) {
            // The id is looked up in the activity's current layout; an id not found there leaves
            // the target null and create then throws.
            mParams.mTargetView = ((Activity) mContext).findViewById(targetView);
            return this;
        }

        public Builder setHintView(View hintView) {
            mParams.mHintView = hintView;
            return this;
        }

        public Builder setHintViewDirection(int direction) {
            mParams.mDirection = direction;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mParams.MASK_LAYER_COLOR = color;
            return this;
        }

        public Builder setHintLayoutParams(RelativeLayout.LayoutParams params) {
            mParams.mHintLayoutParams = params;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            mParams.mClickListener = clickListener;
            return this;
        }

        public GuideView create() {
            if (mParams.mTargetView == null)
                throw new RuntimeException("please set a targetView");
            // Built with the builder's context, which the constructor casts to Activity.
            GuideView guideView = new GuideView(mContext);
            guideView.initParams(mParams);
            guideView.setOnClickListener(mParams.mClickListener);
            // If the target has not been laid out yet, hasMeasure stays false and show on the
            // result does nothing.
            guideView.getTargetViewPosition();
            return guideView;
        }

        public void show() {
            create().show();
        }

        private static class GuideViewParams {
            /** 目标View */
            View mTargetView;
            /** 提示View */
            View mHintView;
            /** 提示View显示方向 */
            int mDirection;
            /** 形状 */
            int mForm;
            /** 提示View和目标View之间的空隙 */
            int mHintViewSpace = 20;
            /** 布局 */
            RelativeLayout.LayoutParams mHintLayoutParams;
            /** 背景颜色 */
            int  MASK_LAYER_COLOR = 0xCC1D1C1C;
            /** 点击监听 */
            View.OnClickListener mClickListener;
        }
    }

    /**
     * Must run before show; the color is pushed into the mask paint here because the paint was set
     * up with the constructor default.
     */
    public void initParams(Builder.GuideViewParams params){
        mTargetView = params.mTargetView;
        mHintView = params.mHintView;
        mHintViewSpace = params.mHintViewSpace;
        mHintViewDirection = params.mDirection;
        MASK_LAYER_COLOR = params.MASK_LAYER_COLOR;
        mBackgroundPaint.setColor(MASK_LAYER_COLOR);
        mHintLayoutParams = params.mHintLayoutParams;
        mFormType = params.mForm;
    }

    public interface Direction {
        int ABOVE = 1;
        int BOTTOM = 2;
        int BOTTOM_ALIGN_RIGHT = 3;
    }

    public interface Form {
        int REACTANGLE = 2;
        int CIRCLE_LONG = 11;
        int CIRCLE_SHORT = 12;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMaskLayer(canvas);
    }

    private void drawMaskLayer(Canvas canvas) {
        // A new canvas-sized bitmap is allocated on every draw; compositing the mask there lets
        // the cut-out clear only the mask, not what lies beneath the overlay.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bitmap);
        mCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBackgroundPaint);
        // SRC_OUT keeps the shape's pixels only where the mask is absent, so inside the shape the
        // mask is replaced rather than drawn over.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        mTransparentPaint.setXfermode(xfermode);
        mTransparentPaint.setAntiAlias(false);

        mTargetViewLocationX = mTargetViewLocation[0];
        // Screen coordinates from getLocationOnScreen are used directly as canvas coordinates.
        RectF rectReactange = new RectF(mTargetViewLocationX, mTargetViewLocation[1], mTargetViewLocationX + mTargetViewWidth, mTargetViewLocation[1] + mTargetViewHeight);

        int redius;
        // A form matching no case, including the unset 0, leaves the mask with no hole.
        switch (mFormType) {
            case Form.REACTANGLE:
                mCanvas.drawRoundRect(rectReactange, 10, 10, mTransparentPaint);
                break;

            case Form.CIRCLE_LONG:
                 // The longer side sets the diameter, so the circle encloses the target: a 100 x
                 // 40 target gets radius 50, while CIRCLE_SHORT below gives 20 and sits inside it.
                 redius = Math.max(mTargetViewWidth, mTargetViewHeight);
                mCanvas.drawCircle(mTargetViewLocation[0] + mTargetViewWidth / 2, mTargetViewLocation[1] + mTargetViewHeight / 2, redius / 2, mTransparentPaint);
                break;

            case Form.CIRCLE_SHORT:
                 redius = Math.min(mTargetViewWidth, mTargetViewHeight);
                mCanvas.drawCircle(mTargetViewLocation[0] + mTargetViewWidth / 2, mTargetViewLocation[1] + mTargetViewHeight / 2, redius / 2, mTransparentPaint);
                break;
            default:
                break;
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    private void addHintView() {
        // The hint is added at most once per show. Repeated show() calls reuse it.
        if (hasAddHintView) return;
        if (mHintView != null) {
            RelativeLayout.LayoutParams params = mHintLayoutParams;
            if(params == null) params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switch (mHintViewDirection) {
                case Direction.ABOVE:
                    setGravity(Gravity.CENTER_HORIZONTAL);
                    // ABOVE and BOTTOM use a fixed 200 px offset and ignore mHintViewSpace; only
                    // BOTTOM_ALIGN_RIGHT uses it.
                    params.setMargins(0, mTargetViewLocation[1] - mTargetViewHeight - 200, 0, 0);
                    break;
                case Direction.BOTTOM:
                    setGravity(Gravity.CENTER_HORIZONTAL);
                    params.setMargins(0, mTargetViewLocation[1] + mTargetViewHeight + 200, 0, 0);
                    break;
                case Direction.BOTTOM_ALIGN_RIGHT:
                    setGravity(Gravity.TOP | Gravity.RIGHT);
                    // The right margin is the gap from the target's right edge to the screen edge,
                    // e.g. 1080 - 900 - 100 = 80, so the hint's right edge lines up with the
                    // target's.
                    params.setMargins(0, mTargetViewLocation[1] + mTargetViewHeight + mHintViewSpace, mScreenWidth - mTargetViewLocation[0] - mTargetViewWidth, 0);
                    break;
                default:
                    break;
            }
            addView(mHintView, params);
            hasAddHintView = true;
        }
    }

    public void hide() {
        // Removing the hint and clearing hasAddHintView lets the next show add it again.
        removeAllViews();
        mDecorView.removeView(this);
        hasAddHintView = false;
        isShowing = false;
    }

    public void show() {
        if (!isShowing && hasMeasure) {
            // Giving this ViewGroup a background makes it draw, so onDraw runs and paints the
            // mask.
            setBackgroundColor(Color.TRANSPARENT);
            addHintView();
            mDecorView.addView(this);
            isShowing = true;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Width and height are captured once, while still zero; the location is re-read on each call.
     * A zero-sized target sets hasMeasure false, while a sized target at x below 0 or y at 0 or
     * less leaves it unchanged.
     */
    public void getTargetViewPosition() {
        if (mTargetView.getWidth() > 0 && mTargetView.getHeight() > 0) {
            mTargetView.getLocationOnScreen(mTargetViewLocation);
            if(mTargetViewWidth == 0 || mTargetViewHeight ==0) {
                mTargetViewWidth = mTargetView.getWidth();
                mTargetViewHeight = mTargetView.getHeight();
            }
            if (mTargetViewLocation[0] >= 0 && mTargetViewLocation[1] > 0) {
                hasMeasure = true;
            }
        } else {
            hasMeasure = false;
        }
    }
}
