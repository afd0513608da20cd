/*
 * Stacks a barcode sprite above a label sprite in a vertical LinearLayout, both centred
 * horizontally. The constructor adds them once in that order, so the barcode is child 0 and the
 * label child 1.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 垂直排列条码和文本的线性布局
 */
public class VerticalGroupSprite extends LinearLayout {
    private BarCodeSprite mBarCodeSprite;
    private LabelSprite mLabelSprite;


    public VerticalGroupSprite(Context context, BarCodeSprite barCodeSprite, LabelSprite labelSprite) {
        super(context);
        mBarCodeSprite = barCodeSprite;
        mLabelSprite = labelSprite;

        init();
    }

    /**
     * 初始化；
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        addView(mBarCodeSprite);
        addView(mLabelSprite);
    }
}
