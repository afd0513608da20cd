/*
 * Bottom sheet dialog whose window is sized in onCreate to full width and the display height minus
 * the status bar height.
 */
package com.telmeto.hprinter.ui.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * BottomSheetDialog 默认铺满整屏会把状态栏变黑：窗口高度改为屏幕高度减去状态栏高度
 */
public class FixStatusBarBottomSheetDialog extends BottomSheetDialog {

    public FixStatusBarBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public FixStatusBarBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = getStatusBarHeight();
        int dialogHeight = screenHeight - statusBarHeight;
        // Example: a 2400-pixel display with a 96-pixel status bar gives a 2304-pixel window; a
        // result of zero or less falls back to MATCH_PARENT.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                dialogHeight <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
    }

    private int getStatusBarHeight() {
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimen is looked up by name; if it is not found the height is 0 and the
        // window takes the full display height.
        return resourceId > 0 ? getContext().getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
