/*
 * Converts sizes in two separate systems. Label sizes use a fixed 8 printer dots per millimetre,
 * so they are the same on every device. Screen sizes go through the application context's
 * DisplayMetrics.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.telmeto.hprinter.app.MyApp;

/**
 * 尺寸换算：标签以打印机点为像素（203 dpi，每毫米 8 点），屏幕尺寸取自显示参数。
 */
public class DensityUtil {

    /** 打印机每毫米的点数 */
    private static final float PRINTER_DOTS_PER_MM = 8.0f;

    /** 主题图片铺满的标签宽、高（毫米） */
    public static final float TELMETO_ZN_PRINTER_WIDTH = 50;
    /**
     * Through mmTpx, a 50 x 12 mm label becomes 400 x 96 dots.
     */
    public static final float TELMETO_ZN_PRINTER_HEIGHT = 12;

    /**
     * 打印机每毫米的点数，像素与毫米互换的倍数
     */
    public static float getDensityDpi() {
        // Returns the fixed constant, not a screen density, so mmTpx and pxTmm give the same
        // result on every device.
        return PRINTER_DOTS_PER_MM;
    }

    /**
     * 毫米转打印机点
     */
    public static float mmTpx(float mm) {
        // 50 mm times 8 gives 400 dots.
        return mm * getDensityDpi();
    }

    /**
     * 打印机点转毫米
     */
    public static float pxTmm(float px) {
        // 96 dots divided by 8 gives 12 mm.
        return px / getDensityDpi();
    }

    /**
     * 按毫米计算打印机点数
     */
    public static float byMmComputePx(float mm) {
        return mmTpx(mm);
    }

    /**
     * 屏幕上真实的毫米转像素
     */
    public static float realMmTpx(float mm) {
        // Millimetres are converted with the display's horizontal dpi (xdpi), so the result
        // matches physical size on the screen, not on the label.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, getDisplayMetrics());
    }

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values: 10dp at density 2.75 is 27.5 + 0.5,
        // which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp 转像素，不取整
     */
    public static float dip2fpx(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        // Uses the application context, so any per-activity override of resources is not seen
        // here.
        return MyApp.getContext().getResources().getDisplayMetrics();
    }
}
