/*
 * Title bar built entirely in code: a left icon, a title centered in the whole bar, and a row of
 * items on the right. The constructor creates the three views before reading the titleText and
 * leftIcon attributes, since the setters write into them. Right items come from builder objects
 * whose settings are read only when addRightItem calls build.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmeto.hprinter.R;

/**
 * 标题栏：左边返回图标，中间标题，右边依次添加的菜单项（图片或文字）
 */
public class TitleBar extends RelativeLayout {

    private ImageView mIvLeft;
    private TextView mTvTitle;
    private LinearLayout mLlRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before the setters below, which use the views it creates.
        initViews();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getString(R.styleable.TitleBar_titleText));
        // A missing leftIcon attribute gives 0, which hides the icon.
        setLeftIcon(a.getResourceId(R.styleable.TitleBar_leftIcon, 0));
        // Returned to the system once both values are read.
        a.recycle();
    }

    private void initViews() {
        int padding = dp(12);
        mIvLeft = new ImageView(getContext());
        mIvLeft.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mIvLeft, leftParams);

        mTvTitle = new TextView(getContext());
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered on the whole bar, not between the side views, so the title keeps its place
        // whatever the sides hold.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleParams);

        mLlRight = new LinearLayout(getContext());
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mLlRight, rightParams);
    }

    /**
     * 0 表示不显示左边图标
     */
    public void setLeftIcon(int resId) {
        mIvLeft.setImageResource(resId);
        // Resource 0 clears the image and hides the view, so no empty padded area is left.
        mIvLeft.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
    }

    /**
     * 在右边已有菜单项之后再加一项，返回新建的控件
     */
    public <V extends View> V addRightItem(RightViewBuilder<V> builder) {
        V view = builder.build();
        // Every item gets 12dp padding on each side, applied after build so it replaces any
        // padding the builder set.
        view.setPadding(dp(12), 0, dp(12), 0);
        // Appended, so items appear left to right in the order they were added.
        mLlRight.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(int dp) {
        // Truncates: 12dp at density 2.625 is 31.5, giving 31 pixels.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 右边菜单项的构建器
     */
    public abstract static class RightViewBuilder<V extends View> {
        protected final Context mContext;
        protected OnClickListener mClickListener;

        public RightViewBuilder(Context context) {
            mContext = context;
        }

        /**
         * Only stored; each subclass's build decides how to attach it.
         */
        public void clickListener(OnClickListener clickListener) {
            mClickListener = clickListener;
        }

        protected abstract V build();
    }

    public static class RightImageViewBuilder extends RightViewBuilder<ImageView> {
        private int mDrawableRes;

        public RightImageViewBuilder(Context context) {
            super(context);
        }

        public void drawable(int drawableRes) {
            mDrawableRes = drawableRes;
        }

        @Override
        protected ImageView build() {
            ImageView imageView = new ImageView(mContext);
            // A drawable left unset stays 0, so the item shows no image.
            imageView.setImageResource(mDrawableRes);
            imageView.setOnClickListener(mClickListener);
            return imageView;
        }
    }

    public static class RightTextViewBuilder extends RightViewBuilder<TextView> {
        private CharSequence mText;

        public RightTextViewBuilder(Context context) {
            super(context);
        }

        public void text(CharSequence text) {
            mText = text;
        }

        public void text(int textRes) {
            // Resolved to a string at once, so a later call of either text method replaces it.
            mText = mContext.getString(textRes);
        }

        @Override
        protected TextView build() {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setText(mText);
            if (mClickListener != null) {
                textView.setOnClickListener(mClickListener);
            }
            return textView;
        }
    }
}
