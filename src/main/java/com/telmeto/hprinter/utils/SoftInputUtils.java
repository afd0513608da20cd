/*
 * Hides, toggles or shows the soft keyboard for an activity through its InputMethodManager.
 */
package com.telmeto.hprinter.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class SoftInputUtils {

    public static void hide(Activity activity) {
        InputMethodManager inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view has
            // focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void toggleDisplayState(Activity activity) {
        InputMethodManager inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            // Toggles with no flags, so the keyboard is shown or hidden depending on its current
            // state.
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    public static void toggleShowState(Activity activity) {
        InputMethodManager inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * @param activity
     * @param view     接收输入的视图
     */
    public static void show(Activity activity, View view) {
        InputMethodManager inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Asks for the keyboard with SHOW_IMPLICIT for the given view, which should be the one
        // receiving input.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
