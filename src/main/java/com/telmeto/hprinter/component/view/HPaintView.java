/*
 * Holds label sprites as child views, arranges them in one horizontal row, sizes itself to their
 * combined scaled width, and draws an empty-board hint and a tiled border image under them. When
 * mPaperProfessionType is 1 it instead holds two JewelryTagsView halves, and the add, remove,
 * index and count helpers redirect to whichever half is selected. Measuring derives the width,
 * writes it to the grandparent FrameLayout and posts event 1146; layout then shrinks label fonts
 * or removes the last sprite when content overflows. mCurrentSelectedSprite is kept in step by the
 * click listeners from addSpriteEvents, with changes reported as events 1147 or 1148.
 * buildCurrentPageRecordSpriteData serialises the children into ProjectPageVO records held by
 * UnDoReDoManager, and loadPaintViewBySpriteJsonData rebuilds children from such lists by
 * reflection.
 */
package com.telmeto.hprinter.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.sprite.BarCodeSprite;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.component.sprite.PhotoSprite;
import com.telmeto.hprinter.component.sprite.SerialNumberSprite;
import com.telmeto.hprinter.component.sprite.SymbolSprite;
import com.telmeto.hprinter.component.sprite.VerticalGroupSprite;
import com.telmeto.hprinter.dal.UnDoReDoManager;
import com.telmeto.hprinter.model.ProjectPageVO;
import com.telmeto.hprinter.model.SpriteJsonVO;
import com.telmeto.hprinter.utils.CommonUtils;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板
 */
public class HPaintView extends RelativeLayout{
    /**
     * Time in ms of the previous press on the board. initListener compares each new press against
     * it and resets it to 0 after a double-click, so a third quick press is not counted as a
     * second double-click.
     */
    private long mDoubleClickCurTime=0; //上次按下画板的时间，用于判断双击
    /**
     * True: the measure pass derives the width from the content. False: it uses the layout-params
     * width set through setWidth.
     */
    public boolean isAuto = true;
    /**
     * Read by layoutSpriteChild: 1 is left, 3 is right, 0 and 2 centre. In mode 1 setAlign
     * forwards it to the selected half instead.
     */
    public int mAlign=0; //画板对齐方式

    private Paint mPaint = null;
    /**
     * Sum of scaled child widths from the last measure pass, in px. layoutSpriteChild sets it back
     * to 0 after an aligned pass, and a 0 makes the next layout measure again.
     */
    private int mAllChildViewsTotalLength; //所有组件长度之和

    /**
     * Pixel paddings kept apart from the View's own padding. They only change through
     * setPadding(left, right), whose setters can refuse to shrink them.
     */
    private int mPaddingLeft=0;
    private int mPaddingRight=0;
    /**
     * Any value above 0 stops the left padding from shrinking; the value 15037 also stops the
     * right padding from shrinking.
     */
    private int mBackgroundSn=0; //背景边框id
    private int mPaperType=3; //纸张类型
    /**
     * Only 0 and 90 are used. At 90, addView turns new sprites vertical and
     * handlerContentCrossesLine skips its overflow checks.
     */
    public int mRotation = 0; // 0 或 90
    /**
     * Both border positions are copied into each undo snapshot by
     * buildCurrentPageRecordSpriteData. They change only when
     * isCanSetBorderTabPositionAndItemViewPosition accepts a value.
     */
    private int mBorderTabPosition=0; //边框标签位置
    private int mBorderItemPosition=0; //边框条目位置

    /**
     * Mode switch read by almost every method below; setPaperProfessionType creates or removes the
     * two halves to match it.
     */
    private int mPaperProfessionType = 0; // 0默认模式 1珠宝模式
    /**
     * May be null. It is set by addSprite, handleVerticalGroup, the click listeners and
     * deleteSprite, and it does not always match the views' own selected flags.
     */
    private BaseSprite mCurrentSelectedSprite; //画板当前选中的组件
    /**
     * Height in mm; converted with DensityUtil.mmTpx for the measured height and for the halves in
     * mode 1.
     */
    private int mHeight=11; //画板默认高度
    /**
     * Width in mm added to the grandparent's width in setParentWidth, and subtracted twice from
     * the 200 mm cap in auto mode.
     */
    private int mWidthSpace=3; //画板宽度间距
    private UnDoReDoManager mUnDoReDoManage = new UnDoReDoManager(); //撤销重做管理类
    /**
     * Row index into mFrameSourceId; -1 means no frame is drawn.
     */
    private int mFramePosition=-1; //边框图片定位

    /**
     * ViewGroups skip onDraw by default; without setWillNotDraw(false), drawPreviewText and
     * drawFrame would never run.
     */
    public HPaintView(Context context) {
        super(context);
        setWillNotDraw(false);
    }
    public HPaintView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setWillNotDraw(false);
    }

    /**
     * The framework calls onDraw before it draws the children, so the hint and the frame lie
     * beneath the sprites.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPreviewText(canvas);
        drawFrame(canvas);
    }

    /**
     * Any non-zero value hides the empty-board hint in drawPreviewText.
     */
    private int border=0;
    public void setBorder(int border)
    {
        this.border = border;
    }

    /**
     * Both helpers call setMeasuredDimension after super, so their size replaces RelativeLayout's.
     * Only one of them acts, depending on the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildSpriteTotalLength();
        measureJewelryTagsViewWidth(); //珠宝标签宽度测量
    }

    /**
     * RelativeLayout places the children first; the custom pass then re-lays them, either in one
     * row or as the two halves.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutSpriteChild();
        layoutJewelryTagsView(); //珠宝标签布局
    }

    /**
     * Outside mode 1, each ACTION_DOWN only feeds double-click detection, and the event still goes
     * to RelativeLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //第一种模式:检测双击后委托父容器处理
        if(mPaperProfessionType != 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) initListener();
            return super.onTouchEvent(event);
        }

        //第二种模式:仅处理父容器的聚焦管理, 子组件的事件穿透
        int VGWidth = getWidth();
        if (event.getAction() == MotionEvent.ACTION_DOWN) { //注意：EventBus 小心选中后body 宽度的变化
            float pressX = event.getX();
            getChildAt(0).setSelected(pressX < (VGWidth / 2.0f));
            getChildAt(1).setSelected(pressX > (VGWidth / 2.0f));
            initListener();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取经过重新包装场景下真实的子容器
     * @param index
     * @return
     */
    public View getRealChildAt(int index) {
        // In mode 1, index counts within the selected half only, not across both halves.
        if(this.mPaperProfessionType != 1) return getChildAt(index);
        return getSelectedJewelryTagsView().getChildAt(index);
    }

    /**
     * 重新包装场景下添加子组件
     * @param child
     * @param index
     */
    public void addViewToRealViewGroup(View child, int index) {
        // This uses the indexed addView overload, so the rotation handling and side routing of
        // addView(View) below are not applied to the child.
        if(this.mPaperProfessionType != 1) super.addView(child, index);
        else getSelectedJewelryTagsView().addView(child, index);
    }

    @Override
    public void addView(View child) {
        // On a board turned 90 degrees, a new horizontal label is switched to vertical text. Other
        // sprites except barcodes are turned -90 degrees when their data rotation is 0, and photos
        // are turned in every case.
        if(mRotation == 90) {
            if(child instanceof LabelSprite) {
                LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData)((LabelSprite)child).getSpriteData();
                if (labelSpriteData.getFontOrientation() == LabelSprite.FontOrientation.HORIZONTAL) {
                    labelSpriteData.setFontOrientation(LabelSprite.FontOrientation.VERTICAL);
                }
            } else if (child instanceof BaseSprite && !(child instanceof BarCodeSprite)) {
                BaseSprite.SpriteData bData = ((BaseSprite)child).getSpriteData();
                if (bData.getRotation() == 0 || child instanceof PhotoSprite) {
                    child.setRotation(-90);
                }
            }
        }

        // 默认行为保持不变
        if(this.mPaperProfessionType != 1) {
            super.addView(child);
            return;
        }

        // 珠宝模式下
        if (child instanceof VerticalGroupSprite) { // 老数据加载及初始化
            ((JewelryTagsView)getChildAt(1)).addView(child);
            return;
        }
        if (child instanceof JewelryTagsView) { // 珠宝标签容器添加
            // The two halves are direct children. setPaperProfessionType sets the mode to 1 before
            // adding them, so they reach this branch.
            super.addView(child);
            return;
        }

        // 选中状态会导致父容器body的大小变化
        BaseSprite baseSprite = (BaseSprite)child;
        BaseSprite.SpriteData spriteData = baseSprite.getSpriteData();
        int cusLeftOrRight = spriteData.getJewelryTagsLeftOrRight();
        if(cusLeftOrRight == 0) { // 添加到当前选中的一边
            JewelryTagsView curGroupView = getSelectedJewelryTagsView();
            curGroupView.addView(baseSprite);
            // Side 0 means unassigned. The sprite goes to the selected half, and its data records
            // 1 (left) or 2 (right) so that a later reload puts it back on the same side.
            spriteData.setJewelryTagsLeftOrRight(getChildAt(0).isSelected() ? 1 : 2);
            return;
        }
        if(cusLeftOrRight == 1 || cusLeftOrRight == 2) { // 1 左边, 2 右边
            // Side 1 maps to child 0 and side 2 to child 1. A sprite with any other side value is
            // not added.
            JewelryTagsView tagsView = (JewelryTagsView)getChildAt(cusLeftOrRight - 1);
            tagsView.addView(baseSprite);
        }
    }

    /**
     * 删除符号组件
     * @param o
     */
    public void removeSymbolSprite(View o) {
        // Only SymbolSprite views are removed. Removal goes through the removeView override, so in
        // mode 1 only the selected half is searched.
        if(o == null) return;
        if(o instanceof SymbolSprite) removeView(o);
    }

    /**
     * 删除组件
     * @param o
     */
    @Override
    public void removeView(View o) {
        // In mode 1 only the selected half is searched, so a sprite in the other half stays in
        // place.
        if(o == null) return;
        if(this.mPaperProfessionType != 1) super.removeView(o);
        else getSelectedJewelryTagsView().removeView(o);
    }

    @Override
    public void removeAllViews() {
        // In mode 1 both halves are emptied, but the two containers remain as children.
        if(this.mPaperProfessionType != 1) super.removeAllViews();
        else {
            ((JewelryTagsView) getChildAt(0)).removeAllViews();
            ((JewelryTagsView) getChildAt(1)).removeAllViews();
        }
    }

    /**
     * 获取子控件所有内容长度
     * @return
     */
    public int getChildSpriteTotalLength() {
        //珠宝模式下获取左右其中一边
        if(this.mPaperProfessionType == 1) {
            // In mode 1 the total covers the selected half only.
            return getSelectedJewelryTagsView().getChildSpriteTotalLength();
        }

        int totalWidth = 0;
        for (int index = 0; index < this.getChildCount(); index++) {
            View child = this.getChildAt(index);
            float cWidth;
            if(child instanceof VerticalGroupSprite) {
                VerticalGroupSprite vg = (VerticalGroupSprite)child;
                View first = vg.getChildAt(0);
                View second = vg.getChildAt(1);
                // A vertical group takes the width of its wider member, each member's data width
                // times its scale.
                int firstWidth = (int)(((BaseSprite)first).getSpriteData().getWidth() * (((BaseSprite)first).getScale()));
                int secondWidth = (int)(((BaseSprite)second).getSpriteData().getWidth() * (((BaseSprite)second).getScale()));
                cWidth = firstWidth > secondWidth ? firstWidth : secondWidth;
            } else {
                BaseSprite bs = (BaseSprite)child;
                float rW = bs.getSpriteData().getWidth();
                cWidth = rW * (bs.getScale()); //根据组件伸缩因子
            }
            // += with an int target truncates after each addition: widths 10.6 and 10.6 give 10,
            // then 20, not 21.
            totalWidth += cWidth;
        }
        return totalWidth;
    }

    /**
     * 测量子控件所有内容的长度
     */
    private void measureChildSpriteTotalLength() {
        // In mode 1, measureJewelryTagsViewWidth sets the size instead.
        if(this.mPaperProfessionType == 1) return;

        if (this.getChildCount() == 0) {
            if (this.isAuto) {
                // An empty auto board is 20 mm plus both paddings wide. The width goes to
                // setMeasuredDimension, to the grandparent and to event 1146 alike.
                int width = (int) (DensityUtil.mmTpx(20) + this.mPaddingLeft + this.mPaddingRight);
                setMeasuredDimension(width, (int) DensityUtil.mmTpx(mHeight)); //加入默认宽度
                setParentWidth(width);
                EventBusUtils.postDataEvent(width, 1146);
            } else {
                EventBusUtils.postDataEvent(getLayoutParams().width, 1146);
                setMeasuredDimension(getLayoutParams().width, (int) DensityUtil.mmTpx(mHeight)); //加入默认宽度
                setParentWidth(getLayoutParams().width);
            }
            return;
        }

        int totalWidth = 0;
        for (int index = 0; index < this.getChildCount(); index++) {
            View child = this.getChildAt(index);
            float cWidth;
            if(child instanceof VerticalGroupSprite) {
                VerticalGroupSprite vg = (VerticalGroupSprite)child;
                View first = vg.getChildAt(0);
                View second = vg.getChildAt(1);
                int firstWidth = (int)(((BaseSprite)first).getSpriteData().getWidth() * (((BaseSprite)first).getScale()));
                int secondWidth = (int)(((BaseSprite)second).getSpriteData().getWidth() * (((BaseSprite)second).getScale()));
                cWidth = firstWidth > secondWidth ? firstWidth : secondWidth;
            } else {
                BaseSprite bs = (BaseSprite)child;
                float rW = bs.getSpriteData().getWidth();
                cWidth = rW * (bs.getScale()); //根据组件伸缩因子
            }
            totalWidth += cWidth;
        }
        // Saved for layoutSpriteChild, which uses it to choose the alignment offset.
        this.mAllChildViewsTotalLength = totalWidth;
        if (this.isAuto) {
            // 宽度限制在 20mm 到 (200 - 2 * 宽度间距)mm 之间
            int width = (int) (totalWidth + defPaintViewLeftAndRightBackGauge() + this.mPaddingLeft + this.mPaddingRight); //画板左右两边空白间距
            int MIN = (int) DensityUtil.mmTpx(20); //最小宽度
            int MAX = (int) DensityUtil.mmTpx(200 - (this.mWidthSpace * 2)); //最大宽度
            width = width < MIN ? MIN : width;
            width = width > MAX ? MAX : width;

            EventBusUtils.postDataEvent(width, 1146);
            setMeasuredDimension(width, (int) DensityUtil.mmTpx(mHeight));
            setParentWidth(width);
        } else {
            EventBusUtils.postDataEvent(getLayoutParams().width, 1146);
            setMeasuredDimension(getLayoutParams().width, (int) DensityUtil.mmTpx(mHeight));
            setParentWidth(getLayoutParams().width);
        }
    }

    /**
     * 测量子控件所有内容的长度(珠宝模式下直接使用默认长度)
     */
    private void measureJewelryTagsViewWidth() {
        if(this.mPaperProfessionType != 1) return;

        // The halves have fixed sizes, so the width comes straight from the layout params; the
        // view must already have them.
        int width = getLayoutParams().width;
        EventBusUtils.postDataEvent(width, 1146);
        setMeasuredDimension(width, (int) DensityUtil.mmTpx(mHeight));
        setParentWidth(width);
    }

    /**
     * 组件布局
     */
    private void layoutSpriteChild() {
        if(this.mPaperProfessionType == 1) return;

        // An empty board keeps the positions RelativeLayout gave it.
        if (this.getChildCount() == 0) return; //子组件中不存在内容体，不进行编排

        // Runs before positions are computed, so shrunken fonts or a removed sprite affect the
        // widths used below. A removal schedules a further layout pass.
        handlerContentCrossesLine();
        int thisWidth = this.getWidth();

        // 当内容总长度未被设置 且 仍然存在子控件时,计算内容总长度.
        if (mAllChildViewsTotalLength == 0 && getChildCount() > 0) {
            measureChildSpriteTotalLength();
        }

        int padding = 0;
        // Alignment applies only when the content fits. Example: width 400, paddings 10 and 10,
        // content 300 gives a centred start of (400-20-300)/2+10 = 50 and a right-aligned start of
        // 400-300-10 = 90. An mAlign value outside 0 to 3 starts at 0.
        if (mAllChildViewsTotalLength <= getSpendablePaintWidth()) {
            // 居中
            if (mAlign == 0 || mAlign == 2) {
                padding = (int) ((thisWidth - this.mPaddingLeft - this.mPaddingRight - mAllChildViewsTotalLength) / 2) + this.mPaddingLeft; // 左间距
            }
            // 靠左
            if (mAlign == 1) {
                padding = this.mPaddingLeft;
            }
            // 靠右
            if (mAlign == 3) {
                padding = thisWidth - mAllChildViewsTotalLength - this.mPaddingRight;// 加上右边距
            }
            mAllChildViewsTotalLength = 0; //布局完毕后置位数值：此数值只在组件被删除或增加的时候才进行计算
        } else {
            //内容超出画版长度
            padding = this.mPaddingLeft;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width;
            int offset;
            int top;
            int bottom;
            if (child instanceof VerticalGroupSprite) {
                VerticalGroupSprite vg = (VerticalGroupSprite)child;
                int firstWidth = vg.getChildAt(0).getWidth();
                int secondWidth = vg.getChildAt(1).getWidth();
                // firstWidth is made equal to width in both branches, so a group's offset below is
                // always 0.
                if(firstWidth > secondWidth) {
                    width = firstWidth;
                } else {
                    firstWidth = secondWidth;
                    width = secondWidth;
                }
                offset = (int) ((width / 2) - (firstWidth / 2));
                // Groups are centred vertically as a fixed 9 mm block.
                top = ((getHeight() - (int) (DensityUtil.mmTpx(9))) / 2);
                bottom = top + (int) (DensityUtil.mmTpx(9));
            } else {
                BaseSprite bs = (BaseSprite)child;
                width = bs.getSpriteData().getWidth() * (bs.getScale());
                // offset centres the unscaled view inside its scaled slot. With a data width of
                // 100 and scale 1.2, the slot is 120 and offset is 10, so the child starts 10 px
                // into its slot.
                offset = (int) ((width / 2) - (bs.getSpriteData().getWidth() / 2));
                top = ((getHeight() - bs.getSpriteData().getHeight()) / 2);
                if(child instanceof SymbolSprite) {
                    SymbolSprite symbolSprite = (SymbolSprite)child;
                    String ttf = ((SymbolSprite.SpriteData) symbolSprite.getSpriteData()).getTtf();
                    // Children using one of these two symbol font files are moved 20 px further
                    // down.
                    if(ttf.equals("labelfonts/superscript/LP Symbol 1.ttf") ||
                            ttf.equals("labelfonts/subscript/LP Symbol 2.ttf")) top += 20; //同步预览
                }
                bottom = top + bs.getSpriteData().getHeight();
            }
            int left = padding + offset;
            // The right edge uses the child's current width, while the bottom uses its data
            // height.
            child.layout(left, top, left + child.getWidth(), bottom);
            // Moves past the full scaled slot: with start x, offset 10 and width 120, the next
            // slot starts at x+120.
            padding = (int) (left + width - offset);
        }
    }

    /**
     * 珠宝标签组件布局
     */
    private void layoutJewelryTagsView() {
        // 非珠宝模式 不进行布局
        if(this.mPaperProfessionType != 1) return;

        int parentW = getWidth();
        // The halves use the configured height, not the view's measured height.
        int parentH = (int)DensityUtil.mmTpx(mHeight);

        JewelryTagsView leftJewelryView = (JewelryTagsView)getChildAt(0);
        JewelryTagsView rightJewelryView = (JewelryTagsView)getChildAt(1);
        // The split uses integer halves: with a width of 301, the left half is 0 to 150 and the
        // right half 150 to 301.
        leftJewelryView.layout(0, 0, parentW / 2, parentH);
        rightJewelryView.layout(parentW / 2, 0, parentW, parentH);
    }

    /**
     * 画板内容超出限定范围处理
     */
    private void handlerContentCrossesLine() {
        // A board turned 90 degrees skips the overflow checks.
        if(mRotation == 90) return;

        int totalWidth = 0; //子组件的总长度
        for (int index = 0; index < getChildCount(); index++) {
            View item = getChildAt(index);

            int itemWidth;
            if(item instanceof VerticalGroupSprite) {
                VerticalGroupSprite vg = (VerticalGroupSprite)item;
                int firstWidth = (int)(vg.getChildAt(0).getWidth() *(((BaseSprite)vg.getChildAt(0)).getScale()));
                int secondWidth = (int)(vg.getChildAt(1).getWidth() * (((BaseSprite)vg.getChildAt(1)).getScale()));
                itemWidth = firstWidth > secondWidth ? firstWidth : secondWidth;
            } else {
                BaseSprite bs = (BaseSprite) item;
                // Unlike the measure pass, this sums each view's current width times its scale,
                // not its data width.
                itemWidth = (int)(item.getWidth() * (bs.getScale())); //实际缩放后内容宽度
            }
            totalWidth += itemWidth;

            //内容超出框范围的则自动缩放字体，如果还不行，则删除组件
            if (index == this.getChildCount() - 1) {
                /*
                优先定位操作顺序
                1.定位主组件
                2.逐级缩小主组件的字体
                3.假如最后的组件不是文本组件，优先删除，否则继续适配正文字体
                 */
                LabelSprite currentSprite = null; //没有文本组件
                // The target is the first LabelSprite-typed child, but only when a plain label
                // exists. If none does, it is the first serial-number sprite, or null.
                if(this.isContainLabelSprite()) {
                    currentSprite = (LabelSprite)this.getByTypeBaseSprite(0);
                }
                if(currentSprite == null) currentSprite = (SerialNumberSprite)this.getByTypeBaseSprite(1);
                else {
                    //假如存在LabelSprite，但字体已缩到最小的情况
                    LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData) currentSprite.getSpriteData();
                    // A label already at the minimum size 2 hands over to a serial-number sprite,
                    // if there is one.
                    if (labelSpriteData.getFontSize() == 2) {
                        if(this.getByTypeBaseSprite(1) != null) {
                            currentSprite = (SerialNumberSprite)this.getByTypeBaseSprite(1);
                        }
                    }
                }

                //1.组件内容未超出范围, 假如最新的正文信息不符合规范则进行还原
                if (totalWidth <= getSpendablePaintWidth()) {
                    if(currentSprite == null) return;
                    LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData) currentSprite.getSpriteData();
                    if (!currentSprite.isHeightOutOfRange()) {
                        labelSpriteData.setPreFromOldVariables();
                        return; //高度符合规范的限制下
                    }
                }

                //没有文本组件时
                if(currentSprite == null) {
                    // Without any text sprite to shrink, the last child is removed.
                    this.removeOverstepSprite(item);
                    return;
                }

                //2.存在文本组件时逐级缩小字体
                LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData) currentSprite.getSpriteData();
                int fontSize = labelSpriteData.getFontSize();
                // The font shrinks by one step per layout pass, down to 2: size 5 becomes 4, and
                // the next pass checks the width again.
                if(fontSize > 2) {
                    labelSpriteData.setFontSize(fontSize - 1);
                    currentSprite.setSelected(true); //设置选中状态设置属性组件
                    return; //终止当前循环流程
                }

                //3. 分情况处理
                if (!(item instanceof LabelSprite)) { //当前创建的组件不是文本组件
                    //3.1 当前组件是否选中，选中了则进行还原，不删除
                    BaseSprite curSelectSprite = getCurrentSelectedSprite();
                    if (curSelectSprite == null) {
                        labelSpriteData.setOldFromPreVariables();
                        currentSprite.setSelected(true); //设置选中状态设置属性组件
                    } else {
                        if (!(curSelectSprite instanceof LabelSprite)) {
                            this.removeOverstepSprite(item);
                            return;
                        }
                        labelSpriteData.setOldFromPreVariables();
                        currentSprite.setSelected(true); //设置选中状态设置属性组件
                    }
                } else {
                    //正文内容未发生改变时，直接删除组件
                    if(labelSpriteData.isContentSame()) {
                        this.removeOverstepSprite(item);
                        return;
                    }

                    labelSpriteData.setOldFromPreVariables();
                    if(labelSpriteData.isContentEmpty()) { //还原后当前组件为空的情况
                        this.removeOverstepSprite(item);
                        return;
                    }
                    if(item instanceof SerialNumberSprite) {
                        SerialNumberSprite.SpriteData serialNumberSpriteData = (SerialNumberSprite.SpriteData)labelSpriteData;
                        serialNumberSpriteData.setSerialNumber(0);
                    }
                    item.setSelected(true); //设置选中状态设置属性组件
                }
                // Reached only on the paths that keep the last child; event 1149 follows the
                // warning toast.
                ToastUtil.show(MyApp.getContext(), getContext().getString(R.string.content_out_of_bounds));
                EventBusUtils.postEmpty(1149);
            }
        }
    }

    /**
     * 删除超出范围组件
     * @param spchild
     */
    private void removeOverstepSprite(View spchild) {
        // Goes through the removeView override, so in mode 1 only the selected half is searched.
        removeView(spchild);
        ToastUtil.show(MyApp.getContext(), getContext().getString(R.string.content_out_of_bounds)); //提示用户超出范围
        // Posting defers the new layout request until the current layout pass has finished.
        post(new Runnable() {
            @Override
            public void run() { // 重绘视图
                requestLayout();
                removeCallbacks(this);
            }
        });
    }

    /**
     * 画板可用于放置内容的宽度（去除Padding留白）
     * @return
     */
    public int getSpendablePaintWidth() {
        // In mode 1 each half gets half the board width, and the paddings are ignored.
        if (this.mPaperProfessionType == 1) {
            return this.getWidth() / 2;
        }
        // Example: width 400 with paddings 10 and 10 leaves 380 px.
        return this.getWidth() - this.mPaddingLeft - this.mPaddingRight;
    }

    /**
     * 画板左右两边默认留白
     * @return
     */
    private float defPaintViewLeftAndRightBackGauge() {
        // The 2 mm returned is added once to the content width in auto measuring, as a margin
        // shared by both sides.
        return DensityUtil.mmTpx(2);
    }

    /**
     * 空画板时绘制预览提示图
     * @param canvas
     */
    private void drawPreviewText(Canvas canvas) {
        if (this.mPaperProfessionType == 1) return;
        // The hint shows only on an empty board outside mode 1 and with border 0.
        if (this.getChildCount() != 0) return; //画板存在元素
        if (border != 0) return;

        if(mPaint ==null) mPaint = new Paint();
        mPaint.setAntiAlias(false);

        // 注意画布的 大小 和  图片的大小进行匹配
        Bitmap cartoonBitmap = imageScale(BitmapFactory.decodeResource(getResources(), R.mipmap.paintview_double_click_h_en));
        // Integer division runs before the float conversion: (101-50)/2 gives 25. The offset is
        // negative when the image is larger than the board.
        float offsetX = (getWidth() - cartoonBitmap.getWidth()) / 2;
        float offsetY = (getHeight() - cartoonBitmap.getHeight()) / 2;
        canvas.drawBitmap(cartoonBitmap, offsetX, offsetY, mPaint);
        if(!cartoonBitmap.isRecycled()) cartoonBitmap.recycle();
    }

    /**
     * 边框选择合适的边框图片填充
     * @param canvas
     */
    private void drawFrame(Canvas canvas)
    {
        // No frame is drawn in mode 1 or while mFramePosition is -1.
        if(this.mPaperProfessionType == 1) return;
        if(mPaint ==null) mPaint = new Paint();
        if(mFramePosition==-1) return;
        mPaint.setAntiAlias(false);

        // Columns are left, right, top, bottom. Rows 2 and 17 have only left and right; row 13 has
        // left, right and a bottom image in column 2.
        Bitmap leftBitmap = BitmapFactory.decodeResource(getResources(), mFrameSourceId[mFramePosition][0]);
        Bitmap rightBitmap = BitmapFactory.decodeResource(getResources(), mFrameSourceId[mFramePosition][1]);

        Bitmap topBitmap=null;
        Bitmap bottomBitmap=null;

        // 序号 2、13、17 的边框没有完整的上下边图片
        if(mFramePosition!=2&&mFramePosition!=17&&mFramePosition!=13) {
            topBitmap = BitmapFactory.decodeResource(getResources(), mFrameSourceId[mFramePosition][2]);
            bottomBitmap = BitmapFactory.decodeResource(getResources(), mFrameSourceId[mFramePosition][3]);
        }

        // 序号 13 只有下边图片
        if(mFramePosition==13)
            bottomBitmap = BitmapFactory.decodeResource(getResources(), mFrameSourceId[mFramePosition][2]);

        int drawableLeftWidth = leftBitmap.getWidth();// 获取图片本身大小
        int drawableLeftHeight = leftBitmap.getHeight();// 获取图片本身大小
        // The left image is scaled to the board height with its aspect ratio kept: a 30x60 image
        // on a 120 px high board becomes 60 px wide.
        float leftWidth=(float)(drawableLeftWidth*getHeight())/drawableLeftHeight; // 根据画板的高度 缩放左边边框图片的宽度

        // 绘制左边边框图片
        Rect dst = new Rect(0, 0,drawableLeftWidth,drawableLeftHeight); // 左边边框图片的显示区域
        RectF dst2 = new RectF(0, 0, leftWidth, getHeight()); // 左边边框图片的填充区域

        canvas.drawBitmap(leftBitmap, dst,dst2, mPaint);

        // 得到剩下的区域
        float rightWidth=(float)(rightBitmap.getWidth()*getHeight())/rightBitmap.getHeight(); // 减去右边部分
        // The space between the left and right images, which the top and bottom tiles fill.
        float remainingWidth=getWidth()-rightWidth-leftWidth; // 减去左边部分

        float dis=0; // 间距大小
        float width=0;

        int num=0;

        if(mFramePosition!=2&&mFramePosition!=17&&mFramePosition!=13){

            // 根据画板的高度，缩放上下边框的以及图片的大小
            width=(float)(topBitmap.getWidth()*getHeight())/(float)rightBitmap.getHeight();
            float height=(float)(topBitmap.getHeight()*getHeight())/(float)rightBitmap.getHeight();

            //  根据画板空余大小，计算出重复绘制的数量
            float netnum=remainingWidth/width;
            num= (int) Math.floor(netnum);

            // 根据计算出的数目，重新设置间距大小，使得图片排列对齐
            dis=(remainingWidth%width)/num;

            for (int i = 0; i < num; i++) {
                Rect dst3 = new Rect(0, 0,topBitmap.getWidth(),topBitmap.getHeight()); // 图片的显示区域
                RectF dst4 = new RectF(((width+dis)*i)+leftWidth, 0,((width+dis)*(i+1))+leftWidth, height);   // 图片的填充区域
                canvas.drawBitmap(topBitmap, dst3, dst4, mPaint);
            }
        }

        float width2=0;
        int num2=0;

       //绘制底部的边框和图片
        if(mFramePosition!=2&&mFramePosition!=17) {

            // 根据画板的高度，缩放上下边框的以及图片的大小
            width2= (float) (bottomBitmap.getWidth() * getHeight()) / (float) rightBitmap.getHeight();
            float height2= (float) (bottomBitmap.getHeight() * getHeight()) / (float) rightBitmap.getHeight();

            //  根据画板空余大小，计算出重复绘制的数量
            float num2wet=remainingWidth/width2;
            num2=(int)Math.floor(num2wet);

            // 根据计算出的数目，重新设置间距大小，使得图片排列对齐
            dis=(remainingWidth%width2)/num2;

            // 绘制图片
            for (int i=0;i<num2;i++)
            {
                Rect dst3 = new Rect(0, 0,bottomBitmap.getWidth(),bottomBitmap.getHeight());// 图片的显示区域
                RectF dst4 = new RectF(((width2+dis)*i)+leftWidth,getHeight()-height2,((width2+dis)*(i+1))+leftWidth,getHeight()); // 图片的填充区域
                canvas.drawBitmap(bottomBitmap, dst3,dst4, mPaint);
            }
        }

        float centerLeft=Math.max((leftWidth+width*num),(leftWidth+width2*num2));

        if(mFramePosition==2||mFramePosition==17)
        {
            float width3=getWidth();
            int drawableRightWidth = rightBitmap.getWidth();// 获取图片本身大小
            float height3=getHeight();
            int drawableRightHeight = rightBitmap.getHeight();// 获取图片本身大小
        }

        //  绘制右边边框和图片
        Rect dst7 = new Rect(0, 0,rightBitmap.getWidth(),rightBitmap.getHeight());// 图片的显示区域
        RectF dst8 = new RectF(leftWidth+remainingWidth,0,getWidth(),getHeight());//图片的填充区域
        canvas.drawBitmap(rightBitmap, dst7,dst8, mPaint);

        // 回收bitmap，避免内存泄露
        if(!leftBitmap.isRecycled()) leftBitmap.recycle();
        if(!rightBitmap.isRecycled()) rightBitmap.recycle();
        if(topBitmap!=null&&!topBitmap.isRecycled()) topBitmap.recycle();
        if(bottomBitmap!=null&&!bottomBitmap.isRecycled()) bottomBitmap.recycle();
    }

    /**
     * 设置边框图片定位
     * @param framePosition
     */
    public void setFramePosition(int framePosition)
    {
        // Accepted values are -1 or a row index of mFrameSourceId from 0 to 21; invalidate makes
        // the frame redraw with the new row.
        mFramePosition = framePosition;
        invalidate();
    }

    // 画板边框图标id
    private int[][] mFrameSourceId = {
                                        {R.mipmap.one_left,R.mipmap.one_right,R.mipmap.one_top,R.mipmap.one_bottom},
                                        {R.mipmap.two_left,R.mipmap.two_right,R.mipmap.two_top,R.mipmap.two_bottom},
                                        {R.mipmap.three_left,R.mipmap.three_right},
                                        {R.mipmap.four_left,R.mipmap.four_right,R.mipmap.four_top,R.mipmap.four_bottom},
                                        {R.mipmap.five_left,R.mipmap.five_right,R.mipmap.five_top,R.mipmap.five_bottom},
                                        {R.mipmap.six_left,R.mipmap.six_right,R.mipmap.six_top,R.mipmap.six_bottom},
                                        {R.mipmap.seven_left,R.mipmap.seven_right,R.mipmap.seven_top,R.mipmap.seven_bottom},
                                        {R.mipmap.eight_left,R.mipmap.eight_right,R.mipmap.eight_top,R.mipmap.eight_bottom},
                                        {R.mipmap.nine_left,R.mipmap.nine_right,R.mipmap.nine_top,R.mipmap.nine_bottom},
                                        {R.mipmap.ten_left,R.mipmap.ten_right,R.mipmap.ten_top,R.mipmap.ten_bottom},
                                        {R.mipmap.eleven_left,R.mipmap.eleven_right,R.mipmap.eleven_top,R.mipmap.eleven_bottom},
                                        {R.mipmap.twelve_left,R.mipmap.twelve_right,R.mipmap.twelve_top,R.mipmap.twelve_bottom},
                                        {R.mipmap.thirteen_left,R.mipmap.thirteen_right,R.mipmap.thirteen_top,R.mipmap.thirteen_bottom},
                                        {R.mipmap.fourteen_left,R.mipmap.fourteen_right,R.mipmap.fourteen_bottom},
                                        {R.mipmap.fifteen_left,R.mipmap.fifteen_right,R.mipmap.fifteen_top,R.mipmap.fifteen_bottom},
                                        {R.mipmap.sixteen_left,R.mipmap.sixteen_right,R.mipmap.sixteen_top,R.mipmap.sixteen_bottom},
                                        {R.mipmap.seventeen_left,R.mipmap.seventeen_right,R.mipmap.seventeen_top,R.mipmap.seventeen_bottom},
                                        {R.mipmap.eighteen_left,R.mipmap.eighteen_right,},
                                        {R.mipmap.nineteen_left,R.mipmap.nineteen_right,R.mipmap.nineteen_top,R.mipmap.nineteen_bottom},
                                        {R.mipmap.twenty_left,R.mipmap.twenty_right,R.mipmap.twenty_top,R.mipmap.twenty_bottom},
                                        {R.mipmap.twenty_one_left,R.mipmap.twenty_one_right,R.mipmap.twenty_one_top,R.mipmap.twenty_one_bottom},
                                        {R.mipmap.twenty_two_left,R.mipmap.twenty_two_right,R.mipmap.twenty_two_top,R.mipmap.twenty_two_bottom}
    };

    /**
     * 初始监听事件
     * @param
     */
    private void initListener() {
        // 触发双击后时间清零，避免连续多次按下被重复判定为双击
        long preTime = mDoubleClickCurTime;
        // Two presses less than 300 ms apart post event 1150. Example: presses at 1000 and 1200
        // count as a double-click and reset the time to 0; a third press at 1350 is then compared
        // with 0 and does not count.
        mDoubleClickCurTime = System.currentTimeMillis();
        if (mDoubleClickCurTime - preTime < 300) { //模拟双击事件（双击时间间隔小于300毫秒的）
            this.mDoubleClickCurTime = 0;
            EventBusUtils.postEmpty(1150);
        }
    }

    /**
     * 画板预览图片缩放
     * @param bitmap
     * @return
     */
    public static Bitmap imageScale(Bitmap bitmap){
        // The image shrinks by 15 px in width and 3 px in height: 200x40 becomes 185x37. It must
        // be wider than 15 px and taller than 3 px for the scale to stay positive.
        int dst_w = bitmap.getWidth();
        int dst_h = bitmap.getHeight();
        float fdst_w = (float)dst_w;
        float fdst_h = (float)dst_h;
        float fSrcX = fdst_w - 15;
        float fSrcY = fdst_h - 3;
        Matrix matrix = new Matrix();
        matrix.postScale(fSrcX / fdst_w, fSrcY / fdst_h);
        Bitmap correctBitmap = Bitmap.createBitmap(bitmap, 0, 0, dst_w, dst_h, matrix, true);
        return correctBitmap;
    }

    /**
     * 获取经过重新包装场景下的真实的Index
     * @param view
     * @return
     */
    public int getRealIndexOfChild(View view) {
        // In mode 1 the index is within the selected half; indexOfChild gives -1 when the view is
        // not there.
        if(this.mPaperProfessionType != 1) return indexOfChild(view);
        else return getSelectedJewelryTagsView().indexOfChild(view);
    }

    /**
     * 获取经过重新包装场景下的真实的子组件数量
     * @return
     */
    public int getRealChildCount(int realBody) {
        if(this.mPaperProfessionType != 1) return getChildCount();
        else {
            int finalCount = 0;
            JewelryTagsView curTagsView = getSelectedJewelryTagsView();
            // A realBody of 0 counts the selected half; any other value counts both halves.
            if(realBody == 0) { //0表示只获取当前标签的组件数量
                finalCount = curTagsView.getChildCount();
            } else {
                JewelryTagsView leftTagsView = (JewelryTagsView)getChildAt(0);
                JewelryTagsView rightTagsView = (JewelryTagsView)getChildAt(1);
                finalCount = leftTagsView.getChildCount() + rightTagsView.getChildCount();
            }
            return finalCount;
        }
    }

    /**
     * 是否存在选中的组件
     * @return
     */
    private boolean isExistSelectedSprite() {
        // Outside mode 1 this also returns true when the current sprite is a vertical label or
        // barcode, even if no direct child has its selected flag set.
        if(this.mPaperProfessionType != 1) {
            for (int index = 0; index < this.getChildCount(); index++) {
                if (this.getChildAt(index).isSelected()) return true;
            }
            if (isVerticalGroupSprite(this.mCurrentSelectedSprite)) return true;
        } else {
            JewelryTagsView leftJewelryView = (JewelryTagsView)getChildAt(0);
            JewelryTagsView rightJewelryView = (JewelryTagsView)getChildAt(1);
            int index;
            // The left half is checked first. A selected sprite in the half that is not selected
            // moves the selection to that half and returns false for this call.
            for (index = 0; index < leftJewelryView.getChildCount(); index++) {
                if (leftJewelryView.getChildAt(index).isSelected()) {
                    if(!leftJewelryView.isSelected()) {
                        // 将焦点切换到左边
                        leftJewelryView.setSelected(true);
                        rightJewelryView.setSelected(false);
                        return false; //如果不是对应的容器不算 (因子组件触发切换)
                    }
                    return true;
                }
            }
            for (index = 0; index < rightJewelryView.getChildCount(); index++) {
                if (rightJewelryView.getChildAt(index).isSelected()) {
                    if(!rightJewelryView.isSelected()) {
                        // 将焦点切换到右边
                        leftJewelryView.setSelected(false);
                        rightJewelryView.setSelected(true);
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public void setWidthSpace(int space) {
        // Takes effect in the next setParentWidth and auto measure; no layout is requested here.
        mWidthSpace = space; //画板左右两边空白间距
    }

    public void setWidth(int width) {
        // The layout params must be RelativeLayout.LayoutParams. The width is used only when
        // isAuto is false or in mode 1.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        params.width = width;
        setLayoutParams(params);
        invalidate();
    }

    public void setAuto(boolean auto) {
        this.isAuto = auto;
    }

    public void setAlign(int align) {
        this.mAlign = align;
        // Outside mode 1 the value is only stored and is applied at the next layout. In mode 1 it
        // goes to the selected half, once the halves exist.
        if(this.mPaperProfessionType == 1) {
            if(getChildCount() == 0) return;
            getSelectedJewelryTagsView().setAlignGravity(this.mAlign);
        }
    }

    public int getAlign() { return this.mAlign; }

    public void setBackgroundSn(int backgroundSn) {
        this.mBackgroundSn = backgroundSn;
    }

    /**
     * Despite its name, it leaves the View's own padding unchanged. Each side may refuse to
     * shrink, and then a layout is requested.
     */
    public void setPadding(int left, int right) {
        setPaddingLeft(left);
        setPaddingRight(right);
        requestLayout();
    }

    public boolean isFrameOverstep(float spriteWidth, int width) {
        int tol = 0;
        for (int index = 0; index < this.getChildCount(); index++) {
            int pixelW = this.getChildAt(index).getWidth();
            tol += pixelW;
        }
        // The summed child widths pass through a px-to-mm-and-back conversion, then spriteWidth is
        // added. Example: 300 px of children, spriteWidth 24 and width 320 give 324 > 320, which
        // counts as overstep. Only direct children are summed.
        return ((int)DensityUtil.mmTpx(DensityUtil.pxTmm(tol)) + spriteWidth) > width;
    }

    // 设置画板padding
    private void setPaddingRight(int paddingRight) {
        if(this.mBackgroundSn == 15037 &&
                this.mPaddingRight > paddingRight) return;

        if(this.mPaddingRight == paddingRight) return;
        this.mPaddingRight = paddingRight;
    }

    private void setPaddingLeft(int paddingLeft) {
        // Example: with padding 20 and mBackgroundSn 3, a request for 0 leaves the left padding at
        // 20.
        if(this.mBackgroundSn > 0 && this.mPaddingLeft > paddingLeft) return;
        if(this.mPaddingLeft == paddingLeft) return;
        this.mPaddingLeft = paddingLeft;
    }

    public int getPaperType() {
        return this.mPaperType;
    }

    public void setPaperType(int paperType) {
        this.mPaperType = paperType;
    }

    public int getPaperProfessionType() {
        return this.mPaperProfessionType;
    }

    public int getBorderTabPosition() {return this.mBorderTabPosition;}

    public void setCurrentSelectedSprite(BaseSprite baseSprite) {
        mCurrentSelectedSprite = baseSprite;
    }

    public BaseSprite getCurrentSelectedSprite() {
        return mCurrentSelectedSprite;
    }

    public void setPaperProfessionType(int paperProfessionType) {
        this.mPaperProfessionType = paperProfessionType;

        if(this.mPaperProfessionType != 1) {
            // The mode is already switched, so removeAllViews takes the plain path and drops both
            // halves along with their sprites.
            if(containJewelryTagsViewCount() != 0) removeAllViews(); //移除所有组件
            return;
        }

        // Halves are created only when none exist yet, so calling this twice with 1 does not add a
        // second pair.
        if(containJewelryTagsViewCount() > 0) return; // 珠宝标签只允许有两个

        // Each half starts at half the layout width and at the full configured height.
        int leftOrRightWidth = getLayoutParams().width; // 默认铺满行
        int leftOrRightheight = (int) DensityUtil.mmTpx(mHeight); // 默认铺满行
        JewelryTagsView jewelryTagsLView = new JewelryTagsView(getContext(), leftOrRightWidth / 2, leftOrRightheight);
        JewelryTagsView jewelryTagsRView = new JewelryTagsView(getContext(), leftOrRightWidth / 2, leftOrRightheight);
        // These calls reach the JewelryTagsView branch of addView because the mode was set to 1
        // first.
        addView(jewelryTagsLView);
        addView(jewelryTagsRView);

        // 默认选中左侧
        jewelryTagsLView.setSelected(true);
    }

    public boolean isCanSetBorderTabPositionAndItemViewPosition(int borderTabPosition,int borderItemPosition) {
        // Tab 1 with items 7 to 9 needs 3 mm of spare width in manual mode and uses 1.5 mm
        // padding; other items on tab 1 use no padding. Every other tab needs 4 mm spare width and
        // uses 2 mm padding. A failed check leaves the stored positions unchanged.
        if (borderTabPosition == 1) {
            if (borderItemPosition == 7 ||
                    borderItemPosition == 8 || borderItemPosition == 9) {
                if (!this.isAuto) { //手动下边框溢出判定
                    if (this.isFrameOverstep(DensityUtil.mmTpx(3), getWidth())) {
                        ToastUtil.show(MyApp.getContext(), getContext().getString(R.string.content_out_of_bounds));
                        return false;
                    }
                }
                setPadding((int) DensityUtil.mmTpx(1.5f), (int) DensityUtil.mmTpx(1.5f));
            } else {
                setPadding(0, 0);
            }
            this.mBorderTabPosition = borderTabPosition;
            this.mBorderItemPosition = borderItemPosition;
            return true;
        } else {
            if (!this.isAuto) { //手动
                if (this.isFrameOverstep(DensityUtil.mmTpx(4), getWidth())) {
                    ToastUtil.show(MyApp.getContext(), getContext().getString(R.string.content_out_of_bounds));
                    return false;
                }
            }
            this.mBorderTabPosition = borderTabPosition;
            this.mBorderItemPosition = borderItemPosition;
            setPadding((int) DensityUtil.mmTpx(2), (int) DensityUtil.mmTpx(2));
            return true;
        }
    }

    /**
     * 处理文字方向事件
     * @param direction 旋转角度, 90 时文字竖排
     */
    public void handlerTextDirectionEvents(int direction) {
        // In mode 1 both halves are updated, not just the selected one.
        if(this.mPaperProfessionType != 1) {
            handlerRealTextDirectionEvents(HPaintView.this, direction);
            return;
        }

        JewelryTagsView leftJewelryView = (JewelryTagsView)getChildAt(0);
        JewelryTagsView rightJewelryView = (JewelryTagsView)getChildAt(1);
        handlerRealTextDirectionEvents(leftJewelryView, direction);
        handlerRealTextDirectionEvents(rightJewelryView, direction);
    }

    /**
     * 是否可撤销
     * @return
     */
    public boolean isCanUndo() {return mUnDoReDoManage.isCanUndo();}

    /**
     * 撤销：返回撤销后的记录，为 null 时回到第一条记录之前（空画板）
     * @return
     */
    public ProjectPageVO undo() {return mUnDoReDoManage.undo();}

    /**
     * 重做：返回恢复的记录，为 null 时没有可恢复的记录
     * @return
     */
    public ProjectPageVO redo() {return mUnDoReDoManage.redo();}

    /**
     * 获取最后一个 或 被选中的那一个组件
     * @return
     */
    public BaseSprite getLastSpriteOrSelectedSprite(int status) {
        // Status 0 gives the last BaseSprite in the editing area. Status 1 gives the last selected
        // child, because later matches overwrite earlier ones. Any other status, or no match,
        // gives null.
        BaseSprite finalSprite = null;
        View childAt;
        for(int i = 0, totalCount = getRealEditContainChildViewCount(); i < totalCount; i++) {
            if(this.mPaperProfessionType == 1) {
                childAt = getSelectedJewelryTagsView().getChildAt(i);
            } else {
                childAt = getChildAt(i);
            }

            if(status == 0) { // 获取最后一个(非聚焦选中)
                if(childAt instanceof BaseSprite) finalSprite = (BaseSprite)childAt;
            } else if(status == 1) { // 获取聚焦选中的组件
                if(childAt.isSelected()) finalSprite = (BaseSprite)childAt;
            }
        }
        return finalSprite;
    }

    /**
     * 获取实际编辑区域组件总数
     * @return
     */
    private int getRealEditContainChildViewCount() {
        // In mode 1 the editing area is the selected half; otherwise it is the board itself.
        int totalCount = this.getChildCount();
        if(this.mPaperProfessionType == 1) {
            JewelryTagsView curGroupView = getSelectedJewelryTagsView();
            totalCount = curGroupView.getChildCount();
        }
        return totalCount;
    }

    /**
     *  返回珠宝标签容器的个数
     * @return
     */
    public int containJewelryTagsViewCount() {
        // Counts only direct children, so the result is 0 or 2 after setPaperProfessionType.
        int count = 0;
        for(int i = 0; i < getChildCount(); i++) {
            if(getChildAt(i) instanceof JewelryTagsView) {
                count++;
            }
        }
        return count;
    }

    /**
     * 存在文本内容的组件
     * @return
     */
    public boolean isContainLabelSprite() {
        for(int i = 0, totalCount = getRealEditContainChildViewCount(); i < totalCount; i++) {
            View childAt;
            if(this.mPaperProfessionType == 1) {
                childAt = getSelectedJewelryTagsView().getChildAt(i);
            } else {
                childAt = getChildAt(i);
            }
            // Serial-number sprites are LabelSprites too, so they are excluded explicitly here.
            if(!(childAt instanceof SerialNumberSprite) && childAt instanceof LabelSprite) return true;
        }
        return false;
    }

    /**
     * 查询第一个该类型对应的Sprite
     * @param type 0 文本, 1 序列号, 2 条形码
     * @return
     */
    public BaseSprite getByTypeBaseSprite(int type) {
        BaseSprite finalSprite = null;
        View childAt;
        for(int i = 0, totalCount = getRealEditContainChildViewCount(); i < totalCount; i++) {
            if(this.mPaperProfessionType == 1) {
                childAt = getSelectedJewelryTagsView().getChildAt(i);
            } else {
                childAt = getChildAt(i);
            }
            // The first match in child order is returned. Because of instanceof, type 0 can also
            // match a serial-number sprite.
            if(type == 0 && (childAt instanceof LabelSprite)) return (LabelSprite)childAt;
            if(type == 1 && (childAt instanceof SerialNumberSprite)) return (SerialNumberSprite)childAt;
            if(type == 2 && (childAt instanceof BarCodeSprite)) return (BarCodeSprite)childAt;
        }
        //LabelSprite
        if(type == 0) {
            // Type 0 never returns null: with no label it returns a new, unattached LabelSprite
            // with empty data. Types 1 and 2 return null when nothing matches.
            finalSprite = new LabelSprite(getContext());
            finalSprite.initBySpriteData(new LabelSprite.SpriteData()); //以避免出现空指针异常
        }
        return finalSprite;
    }

    /**
     * 查询垂直容器组件
     * @return
     */
    public VerticalGroupSprite getVerticalGroupSprite() {
        // Only direct children are searched, so in mode 1 groups inside the halves are not found.
        int count = this.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = this.getChildAt(index);
            if (child instanceof VerticalGroupSprite) { return (VerticalGroupSprite)child; }
        }
        return null;
    }

    /**
     * 是否为垂直组件
     * @param tempBaseSprite
     * @return
     */
    public boolean isVerticalGroupSprite(BaseSprite tempBaseSprite) {
        // Decided only by the sprite data's vertical flag; null or any other sprite type gives
        // false.
        if(tempBaseSprite instanceof LabelSprite) {
            LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData)tempBaseSprite.getSpriteData();
            if(labelSpriteData.isVertical()) return true;
        } else if(tempBaseSprite instanceof BarCodeSprite) {
            BarCodeSprite.SpriteData barcodeSpriteData = (BarCodeSprite.SpriteData)tempBaseSprite.getSpriteData();
            if(barcodeSpriteData.isVertical()) return true;
        }
        return false;
    }

    /**
     * 释放除传入组件外其他组件的选中状态
     * @param newSprite
     */
    public void initCurrentSelectedSprites(BaseSprite newSprite) {
        // Releases every sprite in the editing area except newSprite, including both members of
        // each vertical group.
        for(int j = getRealEditContainChildViewCount() - 1; j >= 0; j--) {
            View childAt;
            if(this.mPaperProfessionType == 1) {
                childAt = getSelectedJewelryTagsView().getChildAt(j);
            } else {
                childAt = getChildAt(j);
            }
            if(childAt instanceof BaseSprite) {
                BaseSprite baseSprite = (BaseSprite)childAt;
                if (baseSprite != newSprite) {
                    baseSprite.release();
                }
            }
            if(childAt instanceof VerticalGroupSprite) {
                VerticalGroupSprite vg = (VerticalGroupSprite)childAt;
                for(int x = 0; x < vg.getChildCount(); x++) {
                    BaseSprite baseSprite = (BaseSprite)vg.getChildAt(x);
                    if (baseSprite != newSprite) {
                        baseSprite.release();
                    }
                }
            }
        }
    }

    public void loadPaintViewBySpriteJsonData(List<SpriteJsonVO> childSprites) {
        // 清理画板所有组件
        removeAllViews();
        if (childSprites == null) return;

        try {
            for (int i = 0; i < childSprites.size(); i++) {
                SpriteJsonVO spriteJsonVO = childSprites.get(i);
                // Each entry names a sprite class; its data class is the nested SpriteData, which
                // is filled from the entry's JSON.
                Class spriteClass = Class.forName(spriteJsonVO.getClassName());
                Class spriteDataClass = Class.forName(spriteJsonVO.getClassName()+"$SpriteData");
                BaseSprite.SpriteData spriteData = (BaseSprite.SpriteData) JsonUtil.json2Object(spriteJsonVO.getJson(), spriteDataClass);
                if(spriteJsonVO.getClassName().equals("com.telmeto.hprinter.component.sprite.BarCodeSprite") &&
                        (((BarCodeSprite.SpriteData) spriteData).isVertical())) {
                    // A vertical barcode must be followed by its label entry, the order that
                    // byPaperProfessionTypeGetProjectSpriteJsonVOs writes. That label is skipped
                    // when the loop reaches it.
                    handleVerticalGroup(childSprites, i); //垂直编排组件，由条形码及其后的文字组件组成
                } else if(spriteJsonVO.getClassName().equals("com.telmeto.hprinter.component.sprite.LabelSprite") &&
                        (((LabelSprite.SpriteData) spriteData).isVertical())) {
                    //垂直文字已在垂直编排组件中一并添加
                } else {
                    addSprite(spriteClass, spriteData);
                }
            }
        } catch (Exception ex) {
            // An exception stops the remaining entries, but sprites already added stay on the
            // board.
            ex.printStackTrace();
        }
    }

    /**
     * 处理垂直组件
     * @param childSprites
     * @param i
     */
    private void handleVerticalGroup(List<SpriteJsonVO> childSprites, int i) {
        try {
            SpriteJsonVO spriteJsonVO = childSprites.get(i);

            Class spriteClass = Class.forName(spriteJsonVO.getClassName());
            Class spriteDataClass = Class.forName(spriteJsonVO.getClassName() + "$SpriteData");
            BarCodeSprite.SpriteData barSpriteData = (BarCodeSprite.SpriteData) JsonUtil.json2Object(spriteJsonVO.getJson(), spriteDataClass);
            // The (Context) constructor is called.
            BarCodeSprite barCodeSprite = (BarCodeSprite)spriteClass.getConstructor(Context.class).newInstance(getContext());
            barCodeSprite.initBySpriteData(barSpriteData);

            // If no entry follows the barcode, the exception is caught below and no group is
            // added.
            SpriteJsonVO spriteJsonVO2 = childSprites.get(i + 1);
            Class spriteClass2 = Class.forName(spriteJsonVO2.getClassName());
            Class spriteDataClass2 = Class.forName(spriteJsonVO2.getClassName() + "$SpriteData");
            LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData) JsonUtil.json2Object(spriteJsonVO2.getJson(), spriteDataClass2);
            LabelSprite labelSprite = (LabelSprite)spriteClass2.getConstructor(Context.class).newInstance(getContext());
            labelSprite.initBySpriteData(labelSpriteData);

            VerticalGroupSprite verticalGroupSprite = new VerticalGroupSprite(getContext(), barCodeSprite, labelSprite);
            // Added through the addView override, so in mode 1 the group lands in the right half.
            addView(verticalGroupSprite);

            addSpriteEvents(barCodeSprite);
            addSpriteEvents(labelSprite);

            // Later sprites loaded by addSprite overwrite this, so the last sprite loaded ends up
            // as the current one.
            mCurrentSelectedSprite = barCodeSprite; //默认聚焦垂直编排组件
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 添加组件
     * @param spriteClass
     * @param spriteData
     * @return
     */
    public BaseSprite addSprite(Class spriteClass, BaseSprite.SpriteData spriteData) {
        try {
            // The sprite class needs a public constructor taking a Context. On failure the stack
            // trace is printed and null is returned.
            BaseSprite sprite = (BaseSprite)spriteClass.getConstructor(Context.class).newInstance(getContext());
            sprite.initBySpriteData(spriteData);
            addView(sprite);
            addSpriteEvents(sprite);
            // The new sprite becomes the current one without having its selected flag set.
            mCurrentSelectedSprite = sprite;
            return sprite;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 添加组件事件
     * @param sprite
     */
    public void addSpriteEvents(BaseSprite sprite) {
        CommonUtils.registerDoubleClickListener(sprite, new CommonUtils.OnDoubleClickListener() {
            @Override
            public void OnSingleClick(View v) {
                // A single click toggles the sprite. Selecting it releases all other sprites in
                // the editing area; deselecting it clears the current sprite.
                sprite.setSelected(!sprite.isSelected());
                if(sprite.isSelected()) {
                    mCurrentSelectedSprite = sprite;
                    initCurrentSelectedSprites(sprite); //初始化保存当前选择的组件，其余组件的释放
                } else {
                    mCurrentSelectedSprite = null;
                }
                EventBusUtils.postEmpty(isExistSelectedSprite() ? 1147 : 1148); //画板属性组件切换事件
            }

            @Override
            public void OnDoubleClick(View v) {
                // A double click releases the previous current sprite before selecting this one,
                // and posts event 1159 before the selection event.
                releaseCurrentSelectedSprite();
                sprite.setSelected(true);
                mCurrentSelectedSprite = sprite;
                EventBusUtils.postEmpty(1159); //双击聚焦事件
                EventBusUtils.postEmpty(isExistSelectedSprite() ? 1147 : 1148); //画板属性组件切换事件
            }
        });
    }

    /**
     * 全部画板创建组件释放
     */
    public void releaseCurrentSelectedSprites() {
        // Only direct children are cleared. In mode 1 those are the two halves, so afterwards
        // getSelectedJewelryTagsView returns the right half.
        int count = this.getChildCount();
        for(int i = 0; i < count; i++) {
            this.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 画板单个组件释放
     */
    public void releaseCurrentSelectedSprite() {
        // The selection event is posted even when nothing was selected.
        if(mCurrentSelectedSprite != null) {
            mCurrentSelectedSprite.release();
            mCurrentSelectedSprite = null;
        }
        EventBusUtils.postEmpty(isExistSelectedSprite() ? 1147 : 1148); //画板属性组件切换事件
    }

    /**
     * 删除组件
     */
    public void deleteSprite() {
        if (this.getCurrentSelectedSprite()== null) {
            ToastUtil.show(MyApp.getContext(), R.string.fragment_task_no_select_tips); //未选中组件提示
            return;
        }
        //1.移除聚焦组件
        if(isVerticalGroupSprite(this.mCurrentSelectedSprite)
                && this.mCurrentSelectedSprite.getParent() instanceof VerticalGroupSprite) { //垂直组件删除
            // A vertical sprite inside a group removes the whole group, barcode and label
            // together.
            VerticalGroupSprite verticalGroup = (VerticalGroupSprite)this.mCurrentSelectedSprite.getParent();
            ((ViewGroup)verticalGroup.getParent()).removeView(verticalGroup);
        } else { //水平子控件删除
            this.getCurrentSelectedSprite().removeFromParent();
        }
        //2.重新记录数据(新记录)
        buildCurrentPageRecordSpriteData();
        //3.重置聚焦-》（聚焦倒数第一个）
        if(this.getRealChildCount(0) <= 0) {
            this.mCurrentSelectedSprite= null; //置空当前选中组件
            EventBusUtils.postEmpty(!isExistSelectedSprite() ? 1148 : 1147); //画板属性组件切换事件
            return;
        }
        // Selects the last unselected sprite in the editing area, searching from the end. If every
        // remaining child is selected or is not a BaseSprite, no new selection is made and no
        // event is posted.
        for (int index = this.getRealChildCount(0) - 1; index >= 0; index--) {
            View child = this.getRealChildAt(index);
            if (child instanceof BaseSprite && !child.isSelected()) {
                this.mCurrentSelectedSprite= (BaseSprite)child;
                child.setSelected(!child.isSelected());
                this.mCurrentSelectedSprite.invalidate();
                EventBusUtils.postEmpty(!isExistSelectedSprite() ? 1148 : 1147); //画板属性组件切换事件
                return;
            }
        }
    }

    /**
     * 设置组件的层级
     * @param baseSprite
     * @param transToRelativeIndex 目标层级（相对于当前编辑区域的 index）
     */
    public void setSpriteZIndex(View baseSprite, int transToRelativeIndex) {
        if (baseSprite == null) return;
        if (this.getRealIndexOfChild(baseSprite) == transToRelativeIndex )return;

        try {
            int _transToRelativeIndex = transToRelativeIndex;
            // The target is clamped using the count before removal. Example: with 4 children, a
            // target of 9 becomes 3; after the removal 3 children remain, so index 3 appends at
            // the end.
            if(_transToRelativeIndex > this.getRealChildCount(0) - 1) {
                _transToRelativeIndex = this.getRealChildCount(0) - 1;
            }
            this.removeView(baseSprite);
            this.addViewToRealViewGroup(baseSprite, _transToRelativeIndex);

            //更新数据
            buildCurrentPageRecordSpriteData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearDoRedoRecord() {
        removeAllViews();
        mUnDoReDoManage.clearDoRedoRecord();
    }

    public List<SpriteJsonVO> getRefreshProjectSpriteJsonVOs() {
        // Outside mode 1 the board's children are serialised; in mode 1 the left half's sprites
        // come before the right half's.
        if(this.mPaperProfessionType != 1) return byPaperProfessionTypeGetProjectSpriteJsonVOs(HPaintView.this);

        List<SpriteJsonVO> container = new ArrayList<>();
        List<SpriteJsonVO> leftList = byPaperProfessionTypeGetProjectSpriteJsonVOs((JewelryTagsView)getChildAt(0));
        List<SpriteJsonVO> rightList = byPaperProfessionTypeGetProjectSpriteJsonVOs((JewelryTagsView)getChildAt(1));
        container.addAll(leftList);
        container.addAll(rightList);
        return container;
    }

    public List<SpriteJsonVO> getProjectSpriteJsonVOs() {
        // Snapshots use this list. Its order is the order loadPaintViewBySpriteJsonData re-adds
        // the sprites.
        if(this.mPaperProfessionType != 1) return byPaperProfessionTypeGetProjectSpriteJsonVOs(HPaintView.this);

        List<SpriteJsonVO> container = new ArrayList<>();
        List<SpriteJsonVO> leftList = byPaperProfessionTypeGetProjectSpriteJsonVOs((JewelryTagsView)getChildAt(0));
        List<SpriteJsonVO> rightList = byPaperProfessionTypeGetProjectSpriteJsonVOs((JewelryTagsView)getChildAt(1));
        container.addAll(leftList);
        container.addAll(rightList);
        return container;
    }

    public void buildCurrentPageRecordSpriteData() {
        // Direction 0 when the board is not rotated, otherwise 1.
        buildCurrentPageRecordSpriteData(this.mBorderTabPosition,this.mBorderItemPosition,mRotation == 0 ? 0 : 1);
    }

    public void buildCurrentPageRecordSpriteData(int direction) {
        buildCurrentPageRecordSpriteData(this.mBorderTabPosition,this.mBorderItemPosition,direction);
    }

    public void buildCurrentPageRecordSpriteData(int borderTabPosition,int borderItemPosition) {
        buildCurrentPageRecordSpriteData(borderTabPosition,borderItemPosition,mRotation == 0 ? 0 : 1);
    }

    private void buildCurrentPageRecordSpriteData(int borderTabPosition, int borderItemPosition, int direction) {
        //重新记录数据(新记录)
        ProjectPageVO projectPageVO = new ProjectPageVO();
        projectPageVO.setTextDirection(direction); // 文字方向
        projectPageVO.setSpriteJsonVOList(getProjectSpriteJsonVOs());
        // Border fields are written only when both positions are set; a -1 in either leaves them
        // out of the record.
        if(borderTabPosition != -1 && borderItemPosition != -1) {
            projectPageVO.setBorder(borderTabPosition); //边框定位
            projectPageVO.setBorderPosition(borderItemPosition);
        }

        // Each call adds one record to the undo history.
        mUnDoReDoManage.addUnDoRedoRecord(projectPageVO);
    }

    private void handlerRealTextDirectionEvents(ViewGroup target, int rotation) {
        int targetChildCount = target.getChildCount();
        for (int index = 0; index < targetChildCount; index++) {
            View child = target.getChildAt(index);
            // Every other child must be a BaseSprite, or the cast below throws.
            if((child instanceof BarCodeSprite) || (child instanceof PhotoSprite) || (child instanceof VerticalGroupSprite)) continue; //条形码、图片及垂直组件不需要编辑方向调整
            BaseSprite bs = (BaseSprite)child;
            if(bs instanceof LabelSprite) {
                LabelSprite labelSprite = (LabelSprite)child;
                LabelSprite.SpriteData labelSpriteData = (LabelSprite.SpriteData)labelSprite.getSpriteData();
                // Labels change text orientation and are laid out again, while other sprites are
                // turned -90 or 0 degrees.
                if (rotation == 90) {
                    labelSpriteData.setFontOrientation(LabelSprite.FontOrientation.VERTICAL);
                } else {
                    labelSpriteData.setFontOrientation(LabelSprite.FontOrientation.HORIZONTAL);
                }
                bs.requestLayout();
            } else {
                bs.setRotation(rotation == 90 ? -90: 0);
                bs.invalidate();
            }
        }
        // In mode 1 this runs once per half, setting the same value each time.
        this.mRotation = rotation; //记录调整完后的方向
        invalidate();
    }

    private void setParentWidth(int width) {
        // The grandparent must be a FrameLayout whose layout params are LinearLayout.LayoutParams.
        FrameLayout parentLayout = (FrameLayout) getParent().getParent();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
        // Returning when the width is unchanged stops each measure pass from requesting another
        // layout.
        if (params.width == (int) DensityUtil.mmTpx(mWidthSpace) + width) return;
        // Example: content width 500 px with mWidthSpace converting to 30 px gives 530 px.
        params.width = width + (int) DensityUtil.mmTpx(mWidthSpace);
        // Posted because this runs inside onMeasure, where a layout request would arrive too
        // early.
        parentLayout.post(new Runnable() {
            @Override
            public void run() {
                parentLayout.requestLayout();
                parentLayout.removeCallbacks(this);
            }
        });
        invalidate();
    }

    private JewelryTagsView getSelectedJewelryTagsView() {
        JewelryTagsView left = (JewelryTagsView)getChildAt(0);
        // Returns the left half when it is selected, and otherwise the right half, whether or not
        // the right half is selected.
        boolean isExistSelectedTagsView = left.isSelected(); //检测进来的时候第一边是否被选中
        JewelryTagsView curView = isExistSelectedTagsView ? left : (JewelryTagsView)getChildAt(1);
        return curView;
    }

    /**
     * 按照标签模式获取实体组件管理信息
     * @param vg
     * @return
     */
    private List<SpriteJsonVO> byPaperProfessionTypeGetProjectSpriteJsonVOs(ViewGroup vg) {
        List<SpriteJsonVO> container = new ArrayList<>();
        for(int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if(child instanceof BaseSprite) {
                BaseSprite baseSprite = (BaseSprite)child;
                try {
                    // A sprite that fails to serialise is left out of the list, and the others are
                    // still written.
                    container.add(baseSprite.getJsonData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(child instanceof VerticalGroupSprite) { //垂直组件由条形码和文字组成
                VerticalGroupSprite vg_child = (VerticalGroupSprite)child;
                // The barcode is written before its label, matching the pair order that
                // handleVerticalGroup reads.
                BarCodeSprite bc = (BarCodeSprite)vg_child.getChildAt(0);
                container.add(bc.getJsonData());
                LabelSprite lk = (LabelSprite)vg_child.getChildAt(1);
                container.add(lk.getJsonData());
            }
        }
        return container;
    }

    public void startOrEndPrint(boolean pre) {
        if(this.mPaperProfessionType != 1) return;

        JewelryTagsView leftJewelryTagsView = (JewelryTagsView)getChildAt(0);
        JewelryTagsView rightJewelryTagsView = (JewelryTagsView)getChildAt(1);

        // true saves each half's selection in its tag and clears both; false restores the saved
        // selection. The true call must come first, since a missing tag cannot be unboxed.
        if(pre) {
            leftJewelryTagsView.setTag(leftJewelryTagsView.isSelected());
            rightJewelryTagsView.setTag(rightJewelryTagsView.isSelected());
        }
        leftJewelryTagsView.setSelected(!pre && (Boolean)leftJewelryTagsView.getTag());
        rightJewelryTagsView.setSelected(!pre && (Boolean)rightJewelryTagsView.getTag());
    }

    /**
     * 通过画板生成图片
     * @return
     */
    public Bitmap loadBitmapFromView() {
        // Drops the old cache so that the current content is captured.
        this.destroyDrawingCache(); //重置打印缓存
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap drawingBitmap = getDrawingCache(true);
        // The result is null when no cache could be built. If setConfig or createBitmap throws,
        // the cache bitmap itself is returned.
        if(drawingBitmap != null) {
            try {
                drawingBitmap.setConfig(Bitmap.Config.ARGB_8888);
                int number = 0;
                drawingBitmap = Bitmap.createBitmap(drawingBitmap,
                        number,
                        number,
                        drawingBitmap.getWidth(),
                        drawingBitmap.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawingBitmap;
    }
}
