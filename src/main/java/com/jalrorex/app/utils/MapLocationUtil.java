/*
 * Runs a single high-accuracy AMap location request and reports the first non-null fix to a
 * listener. The state is static, so the current client, its options and the last location received
 * are shared by every caller. getLocation stops any client that is still running and then calls
 * getCurrentLocation. That method builds a new client on the application context and registers a
 * listener that stops the client, clears the static reference, stores the fix and forwards it.
 * Only after that does it start locating.
 */
package com.jalrorex.app.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrorex.app.MyApplication;

public class MapLocationUtil {

    public static AMapLocationClient mLocationClient;
    public static AMapLocationClientOption mLocationOption;

    public Context mContext;

    /**
     * Last fix received, which stays null until the first non-null callback arrives.
     */
    public static AMapLocation mAmapLoction;

    /** 获取当前位置 */
    public static void getCurrentLocation(final MyLocationListener listener) {
        // Each call replaces the static client and options. getLocation stops a previous client
        // first, but this method does not.
        mLocationClient = new AMapLocationClient(MyApplication.mContext);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Null callbacks are ignored, so the request keeps running until a real fix
                // arrives.
                if (amapLocation != null) {
                    mLocationClient.stopLocation();
                    mLocationClient = null;
                    mAmapLoction = amapLocation;
                    listener.onLocationChanged(amapLocation);
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }

    public static void getLocation(final MyLocationListener listener) {
        // A non-null client means an earlier request has not delivered a fix yet, because the
        // listener nulls the field once it does.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient = null;
        }
        getCurrentLocation(listener);
    }

    public interface MyLocationListener {
        void onLocationChanged(AMapLocation amapLocation);
    }

}
