/*
 * Holds one row of sprite views (labels, serial numbers, barcodes) inside an HPaintView and keeps
 * that row within a width budget. After each layout it sums the children's widths against half the
 * parent's width. It then either records the label's current values as the fallback state, shrinks
 * the label's font by one step, restores the label's earlier content, or removes the last child.
 * The failure paths show a toast. Selection is exclusive: a selected container deselects its
 * children and draws a frame around itself in onDraw.
 */
package com.telmeto.hprinter.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.sprite.BarCodeSprite;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.component.sprite.SerialNumberSprite;
import com.telmeto.hprinter.component.sprite.VerticalGroupSprite;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ToastUtil;

/**
 * 标签原料的容器
 */

public class JewelryTagsView extends LinearLayout {

    /**
     * Created lazily on the first selected draw and reused afterwards; every draw resets its style
     * before use.
     */
    private Paint mPaint;

    public JewelryTagsView(Context context, int width, int height) {
        super(context);

        LayoutParams params = new LayoutParams(width, height);
        setLayoutParams(params);
        // A ViewGroup skips onDraw by default; without this the selection frame would never be
        // drawn.
        setWillNotDraw(false);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {

        // Children are re-deselected even when the state does not change, so a child selected
        // since the last call is cleared again.
        if (isSelected() == selected) {
            setChildViewSelected();
            return;
        } else {
            super.setSelected(selected);

            setChildViewSelected();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after the base layout so the children's widths used in the overflow check are the
        // ones just laid out.
        handlerContentCrossesLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSelectedStatusBg(canvas);
    }

    /**
     * Only acts when the container is selected; deselecting the container leaves the children's
     * states as they are.
     */
    private void setChildViewSelected() {
        if (isSelected()) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    private void handlerContentCrossesLine() {

        // The parent must be an HPaintView or the cast throws; auto mode and a 90° rotation skip
        // the check entirely.
        if (((HPaintView) getParent()).isAuto) return;
        if (((HPaintView) getParent()).mRotation == 90) return;
        if (getChildCount() <= 0) return;

        // Budget is half the parent's width, e.g. a parent 800 px wide allows 400 px of children
        // in total.
        int tapeMinVisibleLength = ((HPaintView)getParent()).getWidth() / 2;
        int childVisibleTotalLength = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childVisibleTotalLength += childView.getWidth();
            // The decision is made once, on the last child, so the sum covers every child and that
            // last child is the one handled on overflow.
            if (i == getChildCount() -1 ) {

                LabelSprite labelSprite = null;
                // isContainLabelSprite ignores serial number sprites, so getBaseSprite(0) here
                // finds a plain label; otherwise the serial number sprite is tried, which may be
                // null.
                if (isContainLabelSprite()) {
                    labelSprite = (LabelSprite) getBaseSprite(0);
                }
                if(labelSprite == null){
                    labelSprite = (LabelSprite) getBaseSprite(1);
                }
                else if(((LabelSprite.SpriteData) labelSprite.getSpriteData()).getFontSize() == 2 && getBaseSprite(1) != null){
                    labelSprite = (LabelSprite) getBaseSprite(1);
                }

                // Within the width budget a label that also fits its height has its current values
                // saved as the "previous" state; a height overflow falls through to eventHandle.
                if (childVisibleTotalLength <= tapeMinVisibleLength) {
                    if (labelSprite == null) return;
                    LabelSprite.SpriteData data = ((LabelSprite.SpriteData) labelSprite.getSpriteData());
                    if (!labelSprite.isHeightOutOfRange()) {
                        data.setPreFromOldVariables();
                        return;
                    }
                }

                eventHandle(labelSprite, childView);
            }
        }
    }

    /**
     * Fallbacks in order: no label, remove the last child; font above 2, shrink by one; last child
     * is itself a label, drop it or restore its previous content; otherwise restore or remove
     * depending on the parent's selected sprite.
     */
    private void eventHandle(LabelSprite labelSprite, View childView) {

        if (labelSprite == null) {
            // Removal is posted rather than done now because this runs from onLayout.
            eventHandleEndPost(childView);
            ToastUtil.show(MyApp.getContext(),getContext().getString(R.string.content_out_of_bounds));
            return;
        }

        LabelSprite.SpriteData data = (LabelSprite.SpriteData) labelSprite.getSpriteData();
        // E.g. font 5 becomes 4 and the label is reselected; this path returns without a toast and
        // the overflow is checked again on a later layout.
        if (data.getFontSize() > 2) {
            // 先尝试缩小字号
            data.setFontSize(data.getFontSize() - 1);
            labelSprite.setSelected(true);
            return;
        }

        if (childView instanceof LabelSprite) {

            // Unchanged content cannot be rolled back to anything shorter, so the sprite is
            // removed instead.
            if (data.isContentSame()) {
                removeOverstepSprite(childView);
                return;
            }
            data.setOldFromPreVariables();
            if(data.isContentEmpty()){
                removeOverstepSprite(childView);
                return;
            }
            if(childView instanceof SerialNumberSprite){
                ((SerialNumberSprite.SpriteData) data).setSerialNumber(0);
            }
            childView.setSelected(true);
        }
        //元素存在没有文本框，且有选中的文本框时退回上一个状态
        else {
            //判断是否已经没有选中文本框
            BaseSprite lastSelectBaseSprite = ((HPaintView)getParent()).getCurrentSelectedSprite();
            // With no selected sprite, or a selected label, the label's previous content is
            // restored; any other selection removes the overflowing child.
            if (lastSelectBaseSprite == null) {
                data.setOldFromPreVariables();
                labelSprite.setSelected(true);
            } else {
                if (lastSelectBaseSprite instanceof LabelSprite) {
                    data.setOldFromPreVariables();
                    labelSprite.setSelected(true);
                } else {
                    removeView(childView);
                    refreshUILayout();
                }
            }

        }

        // Reached only after a restore or the direct removal above; the four early returns show
        // their own toast or none.
        ToastUtil.show(MyApp.getContext(),getContext().getString(R.string.content_out_of_bounds));
        EventBusUtils.postEmpty(1149);
    }

    /**
     * Sums data width × scale per child; a vertical group counts only the wider of its first two
     * children, e.g. 100×1.5=150 and 80×2=160 gives 160. Every child must be a BaseSprite or the
     * cast throws.
     */
    public int getChildSpriteTotalLength() {

        int totalLength = 0;

        for (int i = 0; i < this.getChildCount(); i++) {
            float frameLength = 0;

            View childView = getChildAt(i);
            if (childView instanceof VerticalGroupSprite) {
                VerticalGroupSprite groupSprite = (VerticalGroupSprite) childView;
                View childView1 = groupSprite.getChildAt(0);
                View childView2 = groupSprite.getChildAt(1);
                int childView1Width = (int) (((BaseSprite) childView1).getSpriteData().getWidth() * ((BaseSprite) childView1).getScale());
                int childView2Width = (int) (((BaseSprite) childView2).getSpriteData().getWidth() * ((BaseSprite) childView2).getScale());

                frameLength = childView1Width > childView2Width ? childView1Width : childView2Width;
            } else {
                BaseSprite baseSprite = ((BaseSprite) childView);
                float width = baseSprite.getSpriteData().getWidth();
                float scale = baseSprite.getScale();
                frameLength = width * scale;
            }

            // Compound assignment to an int truncates after each addition, so 150.6 + 120.7 totals
            // 270, not 271.
            totalLength += frameLength;
        }

        return totalLength;
    }

    private void removeOverstepSprite(View view) {
        removeView(view);
        ToastUtil.show(MyApp.getContext(), getContext().getString(R.string.content_out_of_bounds));
        this.refreshUILayout();
    }

    /**
     * Layout is requested on a later message so the removal above finishes first.
     */
    private void refreshUILayout() {
        this.post(new Runnable() {
            @Override
            public void run() {
                JewelryTagsView.this.requestLayout();
                JewelryTagsView.this.removeCallbacks(this);
            }
        });
    }

    private void eventHandleEndPost(View view){
        this.post(new Runnable() {
            @Override
            public void run() {
                removeView(view);
                JewelryTagsView.this.removeCallbacks(this);
            }
        });
    }

    private void drawSelectedStatusBg(Canvas canvas) {
        if (!isSelected()) return;

        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        mPaint.setAntiAlias(false);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rectangle's edge, so about half of its 6 px lies inside the
        // view.
        mPaint.setStrokeWidth(6.f);
        mPaint.setColor(ContextCompat.getColor(MyApp.getContext(), R.color.colorPrimary));

        RectF frameRect = new RectF(0, 0, getWidth(), getHeight());

        canvas.drawRect(frameRect, mPaint);
    }

    /**
     * Codes: 1 left, 0 and 2 centre, 3 right, each vertically centred; any other value leaves the
     * gravity unchanged.
     */
    public void setAlignGravity(int align_type) {
        //对齐样式
        switch (align_type) {
            //居左
            case 1:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            //居中
            case 2:
            case 0:
                setGravity(Gravity.CENTER);
                break;
            //居右
            case 3:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }

    }

    public boolean isContainLabelSprite() {

        for (int i = 0; i < getChildCount(); i++) {

            // Serial number sprites are tested before LabelSprite so they never count as a label
            // here.
            if (getChildAt(i) instanceof SerialNumberSprite) {
                continue;
            } else if (getChildAt(i) instanceof LabelSprite) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 0 label, 1 serial number, 2 barcode; the first matching child in child order is
     * returned.
     */
    public BaseSprite getBaseSprite(int type) {
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View childView = getChildAt(i);
            if (type == 0 && childView instanceof LabelSprite) {
                return (BaseSprite) childView;
            }
            if (type == 1 && childView instanceof SerialNumberSprite) {
                return (BaseSprite) childView;
            }
            if (type == 2 && childView instanceof BarCodeSprite) {
                return (BaseSprite) childView;
            }
        }
        // For type 0 with no match a new detached LabelSprite with default data is returned, so
        // type 0 never yields null; types 1 and 2 return null.
        if(type == 0){
            LabelSprite labelSprite = new LabelSprite(getContext());
            LabelSprite.SpriteData labelData = new LabelSprite.SpriteData();
            labelSprite.initBySpriteData(labelData);
            return labelSprite;
        }
        return null;
    }

}
