/*
 * Lets the user zoom the second child, a FrameLayout, with two fingers and drag it sideways with
 * one, while the first child, a LinearLayout, gets a bottom margin that follows the zoomed height.
 * initChildView fetches both children by index and casts them, so the layout must hold exactly
 * that pair in that order. onInterceptTouchEvent takes horizontal drags away from the children,
 * onTouchEvent turns moves into setScale or setMoveChild calls, and on release setUpEvent
 * recentres a child that fits. The scale bounds are static and so shared by every instance.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.utils.DensityUtil;

/**
 * 可双指缩放、单指横向拖动子控件的布局
 *
 */

public class FlexLinearLayout extends LinearLayout {

    /**
     * setChildPaintViewScale overwrites both bounds, setting the maximum to 2.5 above the new
     * minimum.
     */
    public static float SCALE_MAX = 2.5f;
    private static float SCALE_MIN = 1.0f;

    /**
     * 0 means no distance has been recorded; the first two-finger move stores the current distance
     * here.
     */
    private float mBaseValue;             //双指初始距离

    LinearLayout mChildLinearLayout;
    FrameLayout mChildRelativeLayout;

    private boolean mMoveFlag;

    private static final int TOUCH_NONE = 0x00;
    private static final int TOUCH_ONE = 0x20;
    private static final int TOUCH_TWO = 0x21;
    private float mDownX = 0f;
    /**
     * Child X captured at touch down; each drag step is applied to this value, not to the current
     * X.
     */
    float mOldRlX = 0f;
    private int mCurrentTouchMode = TOUCH_NONE;

    public FlexLinearLayout(Context context) {
        this(context, null);
    }

    public FlexLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The minimum scale is the ratio of two 15 mm pixel conversions, e.g. 90 px over 60 px gives
     * 1.5 and a maximum of 4.0.
     */
    public void setChildPaintViewScale(){
        initChildView();
        float realShowPx = DensityUtil.mmTpx(15);
        float showPx = DensityUtil.realMmTpx(15);
        SCALE_MIN = showPx/realShowPx;
        SCALE_MAX = 2.5f + SCALE_MIN;
        // setScale is posted to the child's message queue rather than run now, so it reads the
        // child's height when the runnable runs later.
        mChildRelativeLayout.post(new Runnable() {
            @Override
            public void run() {
                setScale(SCALE_MIN);
                mChildRelativeLayout.removeCallbacks(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move past touch slop is intercepted and then handled by onTouchEvent, which never sees
        // this ACTION_DOWN. That is why the start X, the child X and the touch mode are recorded
        // here too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            initChildView();
            mCurrentTouchMode = TOUCH_ONE;
            mDownX = ev.getX();
            mOldRlX = mChildRelativeLayout.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only horizontal distance counts, so vertical gestures stay with the children.
            if ( Math.abs(mDownX - ev.getX()) >= ViewConfiguration.get(MyApp.getContext()).getScaledTouchSlop()){
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void initChildView() {
        if (mChildRelativeLayout != null) {
            return;
        }
        mChildLinearLayout = (LinearLayout) getChildAt(0);
        mChildRelativeLayout = (FrameLayout) getChildAt(1);
    }

    //移动区域
    private void setMoveChild(float movePx) {
        float paddingPx = DensityUtil.dip2fpx(20f);
        float maxMoveWidth = (int) (getWidth() - paddingPx * 2);
        float rlWidth = mChildRelativeLayout.getWidth();
        float scaleWidth = rlWidth * mChildRelativeLayout.getScaleX();
        if (maxMoveWidth >= scaleWidth) {    //缩放后宽度不超过可移动区域，无法移动
            return;
        }
        // movePx is downX minus the current X, so a rightward finger gives a negative value and
        // moves the child right.
        float curRlX = mOldRlX + -1 * movePx;

        // With the default centre pivot the scaled child overhangs its bounds by diff on each
        // side. E.g. width 200, scale 2, padding 20, layout width 300: diff is 100, leftFitX is
        // 120 and rightFitX is -20, so the visual edges land at 20 and 280.
        float diff = (scaleWidth - rlWidth)/2;
        float leftFitX = diff + paddingPx;
        float rightFitX = maxMoveWidth - scaleWidth + diff + paddingPx;

        //到边缘不能移动了
        if ((curRlX >= leftFitX) && (movePx < 0.0f)) {
            curRlX = leftFitX;
        }
        else if ((movePx > 0.0f) && (curRlX <= rightFitX)) {
            curRlX = rightFitX;
        }

        mChildRelativeLayout.setX(curRlX);
    }

    public void setUpEvent(){
        float paddingPx = DensityUtil.dip2fpx(20f);
        float maxMoveWidth = (int) (getWidth() - paddingPx * 2);
        float rlWidth = mChildRelativeLayout.getWidth();
        float scaleWidth = rlWidth * mChildRelativeLayout.getScaleX();
        if (maxMoveWidth >= scaleWidth) {    //缩放后宽度不超过可移动区域，居中显示
            // The unscaled width is used because centre-pivot scaling leaves the visual centre in
            // place.
            float middleX = (maxMoveWidth + paddingPx*2 - rlWidth)/2;
            mChildRelativeLayout.setX(middleX);
        }
    }


    public void setScale(float scale){
        mChildRelativeLayout.setScaleX(scale);
        mChildRelativeLayout.setScaleY(scale);

        LinearLayout.LayoutParams params = (LayoutParams) mChildLinearLayout.getLayoutParams();
        float scaleH = mChildRelativeLayout.getHeight() * mChildRelativeLayout.getScaleY();
        // Half of the extra scaled height plus 10 dp; e.g. a height of 100 at scale 1.5 gives 25
        // px plus 10 dp.
        int marginBottom = ((int) scaleH - mChildRelativeLayout.getHeight()) / 2
                + DensityUtil.dip2px(MyApp.getContext(), 10);
        params.setMargins(0, 0, 0, marginBottom);
        mChildLinearLayout.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking strips the pointer index, so a second finger matches ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                initChildView();
                mCurrentTouchMode = TOUCH_ONE;

                mBaseValue = 0;
                mOldRlX = mChildRelativeLayout.getX();
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mCurrentTouchMode = TOUCH_TWO;
                mBaseValue = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveFlag = !mMoveFlag;
                if (event.getPointerCount() == 2) {

                    //双指变换大小
                    float x = event.getX(0) - event.getX(1);
                    float y = event.getY(0) - event.getY(1);

                    float curDis = (float) Math.sqrt(x * x + y * y);//两点间距离
                    if (mBaseValue == 0) {
                        mBaseValue = curDis;
                    }  else if ((curDis-mBaseValue >=10f)
                            || (curDis-mBaseValue<=-10f) ){
                        float scale = curDis / mBaseValue;// 当前两点间距离和开始距离之比为缩放比例
                        // Growing adds ratio/10, e.g. 220/200 adds 0.11; shrinking subtracts the
                        // inverse ratio/10, e.g. 200/180 subtracts about 0.111, and both are
                        // clamped to the bounds.
                        if (scale > 1.0f){
                            if (mChildRelativeLayout.getScaleX() + scale/10 > SCALE_MAX) {
                                setScale(SCALE_MAX);
                            } else {
                                setScale(mChildRelativeLayout.getScaleX() + scale/10);
                            }
                        }else{
                            if (mChildRelativeLayout.getScaleX() - (mBaseValue/curDis)/10 < SCALE_MIN) {
                                setScale(SCALE_MIN);
                            } else {
                                setScale(mChildRelativeLayout.getScaleX() - (mBaseValue/curDis)/10);
                            }
                        }
                    }

                } else if (mCurrentTouchMode == TOUCH_ONE) {    //单指移动逻辑
                    //移动
                    float movePx = mDownX - event.getX();
                    setMoveChild(movePx);
                }
                break;
            case MotionEvent.ACTION_UP:
                mBaseValue = 0;
                mDownX = 0f;
                setUpEvent();
                break;

            default:
                // Every other action, such as ACTION_POINTER_UP or ACTION_CANCEL, ends the gesture
                // mode.
                mCurrentTouchMode = TOUCH_NONE;
                break;
        }
        // Consuming every event keeps the move and up events arriving at this view.
        return true;
    }
}
