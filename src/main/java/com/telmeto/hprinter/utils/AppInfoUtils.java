/*
 * Reports facts about the running app itself through the application context held by MyApp: its
 * package name, the PackageInfo for that package, the version name and code read from it, and
 * whether a permission is granted. Every package lookup goes through getPackageName(), so MyApp's
 * context must be available before any call. Failed lookups fall back to null, "0.0.0" or 0 rather
 * than throwing.
 */
package com.telmeto.hprinter.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.telmeto.hprinter.app.MyApp;

/**
 * Class: AppInfoUtils.java 当前包信息
 */
public class AppInfoUtils {

    /**
     * 包信息（始终查询当前应用包）
     * @param packName
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfo(String packName) {
        PackageInfo packageInfo = null;
        PackageManager pm = MyApp.getContext().getPackageManager();
        try {
            // Looks up the app's own package with flags 0. A NameNotFoundException is swallowed,
            // so callers must handle a null result.
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }


    // 当前版本versionName
    public static String getCurrentVersionName() {
        final PackageInfo packageInfo = AppInfoUtils.getPackageInfo(AppInfoUtils.getPackageName());
        // A null PackageInfo means the lookup failed, so a placeholder version is returned.
        if (packageInfo == null)
            return "0.0.0";
        return packageInfo.versionName;
    }

    // 当前版本versionCode
    public static int getCurrentVersionCode() {
        final PackageInfo packageInfo = AppInfoUtils.getPackageInfo(AppInfoUtils.getPackageName());
        if (packageInfo == null)
            return 0;
        return packageInfo.versionCode;
    }

    public static boolean checkPermission(final String permission) {
        // 如果SDK版本 < 6.0 那么默认权限都是有的
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        boolean booCheckPermission = false;
        // An app targeting M or later checks through the context directly. Older targets use the
        // AndroidX PermissionChecker, which also consults app-op state.
        if (MyApp.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            booCheckPermission = MyApp.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            booCheckPermission = PermissionChecker.checkSelfPermission(MyApp.getContext(), permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return booCheckPermission;
    }

    public static String getPackageName() {
        return MyApp.getContext().getPackageName();
    }
}
