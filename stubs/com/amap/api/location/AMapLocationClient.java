// Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK. The location is
// a device, and there is none here: the position comes from the setting (system property)
// app.location = "latitude,longitude", by default 31.49099,120.31237 (the centre the app's own map
// picker uses, in Wuxi). Each fix names the nearest place of the local data set
// (com.amap.api.services.core.LocalPlaces) as its address. Fixes arrive on the main thread, once
// or every interval until stopLocation, like the SDK's.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;

public class AMapLocationClient {

    public static final String SETTING = "app.location";
    public static final double DEFAULT_LATITUDE = 31.49099;
    public static final double DEFAULT_LONGITUDE = 120.31237;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnce()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** The privacy notice was shown to the user; nothing here depends on it. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** The user agreed to the privacy policy; nothing here depends on it. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The device's position: the setting, or the default when it is absent or not two numbers. */
    static AMapLocation fix() {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String setting = System.getProperty(SETTING);
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                if (parts.length == 2) {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    latitude = lat;
                    longitude = lng;
                }
            } catch (NumberFormatException e) {
                // not two numbers: the default stays
            }
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        LocalPlaces.Place place = LocalPlaces.nearest(latitude, longitude);
        location.setAddress(LocalPlaces.PROVINCE + LocalPlaces.CITY + place.district + place.address + place.name);
        location.setPoiName(place.name);
        location.setCityCode(LocalPlaces.CITY_CODE);
        return location;
    }
}
