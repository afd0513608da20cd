/*
 * Delivers device location to one callback object through a process-wide instance. getLngAndLat
 * stores the callback, checks permission and picks a provider. It hands over the cached fix at
 * once and then registers for live updates, which arrive through mLocationListener on the main
 * thread. removeListener stops those updates. isOPen and openGPS are separate static helpers for
 * checking whether location is on and opening the system location settings.
 */
package com.telmeto.hprinter.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class GPSUtils {

    /**
     * Created by the first getInstance call; later calls ignore their context argument and return
     * this same object.
     */
    private static GPSUtils sInstance;
    /**
     * The application context is kept so the long-lived instance does not hold on to an activity.
     */
    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Replaced on every getLngAndLat call, so both the cached fix and later updates go to
     * whichever callback was set last.
     */
    private OnLocationResultListener mOnLocationListener;

    /**
     * The same listener object is passed to both requestLocationUpdates and removeUpdates, so
     * removeListener can unregister it.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The check covers a getLngAndLat call that passed null.
            if (mOnLocationListener != null) {
                mOnLocationListener.OnLocationChange(location);
            }
        }

        // Changes in provider status and enablement are not acted on.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private GPSUtils(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GPSUtils(context);
        }
        return sInstance;
    }

    /**
     * 取最近一次的定位（网络优先于 GPS）交给 onLocationResult，并监听之后的位置变化；
     * 没有定位权限或没有可用的定位方式时什么也不做。
     */
    public void getLngAndLat(OnLocationResultListener onLocationResultListener) {
        // Stored before the permission and provider checks, so even a call that returns early
        // replaces the previous callback.
        mOnLocationListener = onLocationResultListener;
        // Either fine or coarse permission is enough; only when both are denied does the method
        // return without any callback.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String provider = null;
        // The network provider is preferred, and GPS is used only while network location is off;
        // with both off nothing happens.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        // The cached fix is null when the provider has none yet; then only live updates reach the
        // callback.
        Location location = mLocationManager.getLastKnownLocation(provider);
        if (location != null && mOnLocationListener != null) {
            mOnLocationListener.onLocationResult(location);
        }
        // Updates come at most every 60,000 ms and only after 100 m of movement. They run on the
        // main looper whatever thread calls this, and continue until removeListener is called.
        mLocationManager.requestLocationUpdates(provider, 60000, 100, mLocationListener, Looper.getMainLooper());
    }

    public void removeListener() {
        mLocationManager.removeUpdates(mLocationListener);
    }

    public interface OnLocationResultListener {
        /**
         * Receives the cached fix once per getLngAndLat call, before any live update.
         */
        void onLocationResult(Location location);

        /**
         * Receives each live update.
         */
        void OnLocationChange(Location location);
    }
    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static final boolean isOPen(final Context context) {
        // Returns true when either the GPS or the network provider is enabled; only both being off
        // gives false.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * 打开系统定位设置页面
     *
     * @param context
     */
    public static final void openGPS(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. The result comes
        // back with request code 0.
        Intent GPSIntent = new Intent();
        // This action string is the one behind Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        GPSIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        ((Activity)context).startActivityForResult(GPSIntent,0);
    }
}
