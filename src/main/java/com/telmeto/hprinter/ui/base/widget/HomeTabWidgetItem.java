package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.utils.StringUtil;

/**
 * tabbar中每一项
 *
 */

public class HomeTabWidgetItem extends RelativeLayout {

    private Drawable mDrawableIcon;
    private String mStrText, mUnreadText;
    private ColorStateList mTvTextColor, mUnreadColor;
    /**
     * Boxed fields stay null until an attribute or setter supplies them. Null means the inflated
     * layout's value is left in place.
     */
    private Integer mIconWidth, mIconHeight, mTvTextSize, mUnreadTextSize;
    private Integer mIconTextMargin, mTabMarginTop, mTabMarginBottom;
    private Drawable mUnreadBackground;

    TextView mTvUnread, mTvText;
    ImageView mIvIcon;

    public HomeTabWidgetItem(Context context) {
        this(context, null);
    }

    public HomeTabWidgetItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views are inflated before the attributes are read because initAttrs ends by writing into
     * them. With no XML attributes, the text and badge receive null and the blank checks hide
     * them.
     */
    public HomeTabWidgetItem(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

        TypedArray tabbar = getContext().obtainStyledAttributes(attrs,
                R.styleable.HomeTabWidgetItem);
        initAttrs(tabbar);
    }

    public HomeTabWidgetItem(Context context,int resId) {
        this(context, null);
        initViews();
        setStyle(resId);
    }

    /**
     * 初始化属性
     */
    public void initAttrs(TypedArray tabbar) {
        if (null != tabbar) {
            mDrawableIcon = tabbar.getDrawable(R.styleable.HomeTabWidgetItem_icon);
            mStrText = tabbar.getString(R.styleable.HomeTabWidgetItem_text);
            mUnreadText = tabbar.getString(R.styleable.HomeTabWidgetItem_unread);
            mUnreadBackground = tabbar.getDrawable(R.styleable.HomeTabWidgetItem_unreadBackground);
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_iconWidth)) {
                mIconWidth = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_iconWidth,
                        -1);
            }
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_iconHeight)) {
                mIconHeight = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_iconHeight,
                        -1);
            }
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_textSize)) {
                mTvTextSize = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_textSize, 15);
            }
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_unreadTextSize)) {
                mUnreadTextSize = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_unreadTextSize, 4);
            }
            mTvTextColor = tabbar.getColorStateList(R.styleable.HomeTabWidgetItem_textColor);
            mUnreadColor = tabbar.getColorStateList(R.styleable.HomeTabWidgetItem_unreadColor);
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_iconTvMargin)) {
                mIconTextMargin = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_iconTvMargin,
                        -1);
            }
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_tabMarginTop)) {
                mTabMarginTop = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_tabMarginTop,
                        0);
            }
            if (tabbar.hasValue(R.styleable.HomeTabWidgetItem_tabMarginBottom)) {
                mTabMarginBottom = tabbar.getDimensionPixelSize(
                        R.styleable.HomeTabWidgetItem_tabMarginBottom,
                        0);
            }

            // The array is recycled here, so callers must not read it after this call.
            tabbar.recycle();
        }
        initViewsValues();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // attachToRoot is true, so the children are found under this layout.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.common_view_tab_widget_item, this, true);
        mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
        mTvText = (TextView) view.findViewById(R.id.tvText);
        mTvUnread = (TextView) view.findViewById(R.id.tvUnread);
    }

    /**
     * 初始化控件值
     */
    private void initViewsValues() {
        mIvIcon.setImageDrawable(mDrawableIcon);
        mTvText.setText(mStrText);
        mTvUnread.setText(mUnreadText);
        // View.setBackground exists only from API 16. Older devices keep the layout's badge
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTvUnread.setBackground(mUnreadBackground);
        }
        if (StringUtil.isBlank(mStrText)) {
            mTvText.setVisibility(View.GONE);
        } else {
            mTvText.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isBlank(mUnreadText)) {
            mTvUnread.setVisibility(View.GONE);
        } else {
            mTvUnread.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) mIvIcon
                .getLayoutParams();
        RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) mTvText
                .getLayoutParams();
        // Only supplied values are written. The icon-text gap is the icon's bottom margin.
        if (null != mIconWidth) {
            ivLp.width = mIconWidth;
        }
        if (null != mIconHeight) {
            ivLp.height = mIconHeight;
        }
        if (null != mIconTextMargin) {
            ivLp.bottomMargin = mIconTextMargin;
        }

        if (null != mTvTextColor) {
            mTvText.setTextColor(mTvTextColor);
        }
        if (null != mTvTextSize) {
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX avoids scaling them
            // a second time.
            mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvTextSize);
        }

        if (null != mUnreadColor) {
            mTvUnread.setTextColor(mUnreadColor);
        }
        if (null != mUnreadTextSize) {
            mTvUnread.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnreadTextSize);
        }

        if (null != mTabMarginTop) {
            ivLp.topMargin = mTabMarginTop;
        }
        if (null != mTabMarginBottom) {
            tvLp.bottomMargin = mTabMarginBottom;
        }

        // Setting the params again makes the view group lay out with the changes.
        mIvIcon.setLayoutParams(ivLp);
        mTvText.setLayoutParams(tvLp);
    }

    /**
     * 设置样式
     */
    public void setStyle(int resid) {
        // Attributes come from a style resource. Text, icon, colours and badge background missing
        // from the style are reset to null.
        TypedArray tabbar = getContext().obtainStyledAttributes(resid,
                R.styleable.HomeTabWidgetItem);
        initAttrs(tabbar);
    }

    /**
     * 修改txt
     */
    public void setText(String str) {
        mTvText.setText(str);
        this.mStrText = str;
        if (StringUtil.isBlank(mStrText)) {
            mTvText.setVisibility(View.GONE);
        } else {
            mTvText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 小圆点显数字数
     */
    public void setTvUnread(String str) {
        // The string is shown as given, and a blank string hides the badge.
        mTvUnread.setText(str);
        this.mUnreadText = str;
        if (StringUtil.isBlank(mUnreadText)) {
            mTvUnread.setVisibility(View.GONE);
        } else {
            mTvUnread.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置显示个数的字体大小
     */
    public void setTvUnreadSize(int size) {
        // size is in pixels.
        this.mUnreadTextSize = size;
        mTvUnread.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnreadTextSize);
    }

    /**
     * 设置显示个数的字体颜色
     */
    public void setUnreadColor(ColorStateList colorStateList) {
        this.mUnreadColor = colorStateList;
        if (null != mUnreadColor) {
            mTvUnread.setTextColor(mUnreadColor);
        }
    }

    /**
     * 设置显示个数的背景
     */
    public void setUnreadBackground(Drawable drawable) {
        this.mUnreadBackground = drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTvUnread.setBackground(mUnreadBackground);
        }
    }

    /**
     * 修改图标
     */
    public void setIcon(Drawable mDrawableIcon) {
        this.mDrawableIcon = mDrawableIcon;
        mIvIcon.setImageDrawable(this.mDrawableIcon);
    }

    /**
     * 修改图标大小
     */
    public void setIconSize(int width, int height, int iconTvMargin) {
        // All three values are in pixels. The margin is the gap between the icon and the text.
        this.mIconWidth = width;
        this.mIconHeight = height;
        RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) mIvIcon
                .getLayoutParams();
        ivLp.width = mIconWidth;
        ivLp.height = mIconHeight;
        ivLp.bottomMargin = iconTvMargin;
        mIvIcon.setLayoutParams(ivLp);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int mTvTextSize) {
        // Size is in pixels.
        this.mTvTextSize = mTvTextSize;
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvTextSize);
    }

    /**
     * 修改上下间距
     */
    public void setTabMargin(int topMargin, int bottomMargin) {
        RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) mIvIcon
                .getLayoutParams();
        RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) mTvText
                .getLayoutParams();
        ivLp.topMargin = topMargin;
        tvLp.bottomMargin = bottomMargin;
        mIvIcon.setLayoutParams(ivLp);
        mTvText.setLayoutParams(tvLp);
    }

    /**
     * 修改字体颜色
     */
    public void setTextColor(ColorStateList colorStateList) {
        this.mTvTextColor = colorStateList;
        mTvText.setTextColor(mTvTextColor);
    }
}
