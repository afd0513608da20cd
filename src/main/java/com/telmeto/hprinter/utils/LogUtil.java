/*
 * Writes log messages under a single tag. Error messages are always printed, verbose messages only
 * in debug builds, and a null message is logged as the text "null".
 */
package com.telmeto.hprinter.utils;

import android.util.Log;

import com.telmeto.hprinter.BuildConfig;

public class LogUtil {

    private static final String TAG = "hprinter";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    /**
     * 详细日志只在调试版输出
     */
    public static void v(String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, String.valueOf(msg));
        }
    }
}
