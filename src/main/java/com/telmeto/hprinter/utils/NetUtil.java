/*
 * Reports whether the active network is connected, returning false for a null context, a missing
 * ConnectivityManager or no active network.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected becomes true only once the network can carry data, not while it is still
        // connecting.
        return info != null && info.isConnected();
    }
}
