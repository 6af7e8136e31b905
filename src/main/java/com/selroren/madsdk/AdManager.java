/*
 * Builds the JSON ad request and gathers the device, app and network details it needs. App id,
 * channel id, shell version and display metrics are cached in static fields. The first three load
 * lazily from Base64-encoded preferences through SharedPreferenceUtil, and their setters update
 * both the cache and the stored value. createAdReqQuery drives the work: it calls the getters,
 * getMetrics, getDeviceId, getLocalMacAddress and getVersion, then getNetObject, which uses
 * isWifiEnabled, getCell, getWIFI and list2Json. Most collectors catch their own exceptions and
 * return an empty or default value, so one failed probe leaves a field blank instead of aborting
 * the request.
 */
package com.selroren.madsdk;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.selroren.madsdk.util.AdUtil;
import com.selroren.madsdk.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AD SDK manager
 * Facilitates user service and information acquisition
 */
public class AdManager {
    /**
     * Zero doubles as the "not loaded" marker, so a stored value of 0 or one that cannot be parsed
     * is re-read from preferences on every call.
     */
    private static double shellV = 0;
    /**
     * Null means not yet loaded. A missing preference decodes to an empty string, which is
     * non-null, so it is cached and not re-read.
     */
    private static String appId = null;
    private static String channelId = null;
    /**
     * Filled on the first getMetrics call and never reset here, so later calls reuse the width and
     * height captured then.
     */
    private static DisplayMetrics displayMetrics = null;
    /**
     * Upper bound on the number of scan results getWIFI returns.
     */
    private static final int MAX_WIFI = 5;

    public static String getAppId(Context context) {
        if (appId == null)
            appId = SharedPreferenceUtil.getParam(context, SharedPreferenceUtil.APPSID, true);
        return appId;
    }

    public static String getChannelId(Context context) {
        if (channelId == null)
            channelId = SharedPreferenceUtil.getParam(context, SharedPreferenceUtil.CHANNELID, true);
        return channelId;
    }

    /**
     * If parsing fails, the error is logged, 0 is returned and the next call tries again.
     */
    public static double getShellV(Context context) {
        if (shellV == 0) {
            try {
                shellV = Double.parseDouble(
                        SharedPreferenceUtil.getParam(
                                context, SharedPreferenceUtil.SHELLV, true
                        )
                );
            } catch (Exception e) {
                Log.e("shellv" + shellV);
            }
        }

        return shellV;
    }

    /**
     * Uses the application context, so any context works. The metrics describe the default
     * display.
     */
    public static DisplayMetrics getMetrics(Context context) {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            WindowManager windowManager =
                    (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);
        }

        return displayMetrics;
    }

    /**
     * Turns each String[] into an inner JSONArray, e.g. [{"a","b"}] becomes [["a","b"]]. A null
     * list throws inside the try, so the result is an empty array.
     */
    public static JSONArray list2Json(List<String[]> data) {
        JSONArray ss = new JSONArray();

        try {
            for (int i = 0; i < data.size(); ++i) {
                JSONArray array = new JSONArray();

                for (int j = 0; j < data.get(i).length; ++j)
                    array.put(data.get(i)[j]);

                ss.put(array);
            }
        } catch (Exception e) {
            Log.d(e);
        }

        return ss;
    }

    /**
     * Has no permission check and no try block, so any exception from the telephony service
     * reaches the caller. createAdReqQuery skips a null or empty result.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Returns "" when ACCESS_WIFI_STATE is not granted or when reading the connection info throws.
     */
    public static String getLocalMacAddress(Context mContext) {
        if (AdUtil.hasPermission(mContext, Manifest.permission.ACCESS_WIFI_STATE) == false) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            Log.d(wifiInfo.getMacAddress());
            return wifiInfo.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns an empty list without ACCESS_WIFI_STATE, with Wi-Fi disabled, or on any exception.
     */
    public static List<String[]> getWIFI(Context context) {
        List<String[]> items = new ArrayList<>();

        try {
            if (AdUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                if (wifiManager.isWifiEnabled()) {
                    List<ScanResult> listS = wifiManager.getScanResults();
                    // Sorts the scan list in place, strongest first. Levels are negative dBm, so
                    // -40 comes before -70.
                    Collections.sort(listS, new Comparator<ScanResult>() {
                        @Override
                        public int compare(ScanResult o1, ScanResult o2) {
                            return o2.level - o1.level;
                        }
                    });

                    for (int i = 0; i < listS.size() && i < MAX_WIFI; ++i) {
                        ScanResult scanResult = listS.get(i);
                        // Example: BSSID "AA:BB:CC:DD:EE:FF" at level -52 becomes {"aabbccddeeff",
                        // "52"}.
                        items.add(new String[]
                                {scanResult.BSSID.replace(":", "").toLowerCase(), "" + Math.abs(scanResult.level)}
                        );
                    }
                }
            }
        } catch (Exception e) {
            Log.d(e);
        }

        return items;
    }


    /**
     * Returns at most one entry, {cellid, lac, strength}. The list is empty when there is no cell
     * location or when anything throws.
     */
    public static List<String[]> getCell(Context context) {
        List<String[]> items = new ArrayList<>();

        // for phone state permission , maybe return null
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation location = tm.getCellLocation();
            Log.d("getLocation cell:", location + "");

            if (location != null) {
                String cellid = "";
                String lac = "";
                String strength = "0";

                // GSM locations supply cid and lac directly. Strength keeps its default of "0".
                if (location instanceof GsmCellLocation) {
                    GsmCellLocation gsm = (GsmCellLocation) location;
                    cellid = gsm.getCid() + "";
                    lac = gsm.getLac() + "";
                } else {
                    // Other location types are parsed from their text form: brackets are removed,
                    // the text is split on commas, and fields 0, 3 and 4 are taken. Text with
                    // fewer than five fields throws an index exception, which is caught, leaving
                    // the list empty.
                    String[] infoArr = location.toString().replace("[", "").replace("]", "").split(",");
                    cellid = infoArr[0];
                    lac = infoArr[3];
                    strength = infoArr[4];
                }

                items.add(new String[]{cellid, lac, strength});
            }

        } catch (Exception e) {
            Log.d(e);
        }

        return items;
    }

    /**
     * Only the Wi-Fi network is checked, and "available" is the test rather than "connected". The
     * single-element array makes the loop run at most once.
     */
    public static boolean isWifiEnabled(Context context) {
        boolean isWifiConnecte = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] networkInfos = {
                    cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI),
            };

            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo != null && networkInfo.isAvailable()) {
                    isWifiConnecte = true;
                    break;
                }
            }

            Log.d("VideoManager.isWifiEnabled" + isWifiConnecte);
        } catch (Exception e) {
            Log.d("isWifiEnabled", e);
        }

        return isWifiConnecte;
    }

    /**
     * Returns {fix time in ms, longitude, latitude} from the last known GPS fix. Returns null
     * without ACCESS_FINE_LOCATION, when there is no fix, or on an exception.
     */
    public static double[] getGPS(Context context) {
        double[] location = null;

        if (AdUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == true) {
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location lo = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (lo != null) {
                    location = new double[]{
                            lo.getTime(),
                            lo.getLongitude(),
                            lo.getLatitude()
                    };
                }
            } catch (Exception e) {
                Log.d(e);
            }
        }

        return location;
    }


    /**
     * Starts from the framework's config_showNavigationBar flag, then applies the qemu.hw.mainkeys
     * system property, read by reflection. "1" forces false, "0" forces true, and any other value,
     * or a reflection failure, keeps the resource value.
     */
    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }

        return hasNavigationBar;
    }

    /**
     * 获取导航栏高度
     *
     * @param context 上下文
     * @return 高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Devices judged to have no navigation bar get 0. Otherwise the framework's
        // navigation_bar_height dimension is returned in pixels.
        if (!checkDeviceHasNavigationBar(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void setAppId(Context context, String appId) {
        // An empty id is ignored, so a stored id is never overwritten with "". A null id throws
        // here, before anything changes.
        if (appId.equals(""))
            return;

        AdManager.appId = appId;
        SharedPreferenceUtil.writeParam(context, SharedPreferenceUtil.APPSID, appId, true);
    }

    public static void setChannelId(Context context, String channelId) {
        // Unlike setAppId, this has no empty check, so "" replaces both the cached and the stored
        // value.
        AdManager.channelId = channelId;
        SharedPreferenceUtil.writeParam(context, SharedPreferenceUtil.CHANNELID, channelId, true);
    }

    public static void setShellV(Context context, double shellv) {
        // The value is stored as its decimal text, e.g. 2.5 becomes "2.5". Setting 0 makes
        // getShellV read preferences again on its next call.
        AdManager.shellV = shellv;
        SharedPreferenceUtil.writeParam(context, SharedPreferenceUtil.SHELLV, shellv + "", true);
    }

    /**
     * Splits on dots and parses up to four integers. A part that is not numeric stays 0 and is
     * logged. For example, "8.1.0" gives 8, 1, 0, 0 and "3.97" gives 3, 97, 0, 0.
     */
    public static JSONObject getVersion(String osVersion) {
        JSONObject jsonVersion = new JSONObject();
        int[] items = {0, 0, 0, 0};

        // major.minor.micro-build
        String[] versions = osVersion.split("\\.");

        for (int i = 0; i < versions.length && i < items.length; ++i) {
            try {
                items[i] = Integer.parseInt(versions[i]);
            } catch (Exception e) {
                Log.e("version:" + Build.VERSION.RELEASE);
            }
        }

        try {
            jsonVersion.put("major", items[0]);
            jsonVersion.put("minor", items[1]);
            jsonVersion.put("micro", items[2]);
            jsonVersion.put("build", items[3]);
        } catch (Exception e) {
            Log.d(e);
        }

        return jsonVersion;
    }


    /**
     * Network type codes: 1 when Wi-Fi is available. Otherwise mobile type unknown gives 2, GPRS,
     * EDGE or CDMA give 3, and every other type gives 4; both remaining branches put 4. The ip and
     * rssi fields are fixed placeholders.
     */
    public static JSONObject getNetObject(Context context) throws JSONException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int netType = tm.getNetworkType();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        JSONObject jsonNet = new JSONObject();

        jsonNet.put("ip", "");

        if (isWifiEnabled(context)) {
            jsonNet.put("type", 0x1);
        } else {
            if (netType == TelephonyManager.NETWORK_TYPE_UNKNOWN)
                jsonNet.put("type", 0x2);
            else if (netType == TelephonyManager.NETWORK_TYPE_GPRS ||
                    netType == TelephonyManager.NETWORK_TYPE_EDGE ||
                    netType == TelephonyManager.NETWORK_TYPE_CDMA) {
                jsonNet.put("type", 0x3);
            } else if (netType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    netType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                    netType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                jsonNet.put("type", 0x4);
            } else {
                jsonNet.put("type", 0x4);
            }
        }

        // The SIM serial number is written under "cellular_operator". A null value makes
        // JSONObject.put drop the key.
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        jsonNet.put("cellular_operator", simOperator);

        // Each cell and Wi-Fi entry becomes a nested array, e.g. [["aabbccddeeff","52"]].
        JSONArray cellular = list2Json(getCell(context));
        jsonNet.put("cellular_id", cellular);

        JSONArray wifis = list2Json(getWIFI(context));
        jsonNet.put("wifis", wifis);

        jsonNet.put("mac", getLocalMacAddress(context));
        jsonNet.put("rssi", 0);

        return jsonNet;
    }

    /**
     * Metrics are read outside the try, so a failure there propagates to the caller. Any exception
     * inside the try is logged, and the partly filled request is still returned.
     */
    public static JSONObject createAdReqQuery(Context context) {
        JSONObject request = new JSONObject();
        int width = getMetrics(context).widthPixels;
        int height = getMetrics(context).heightPixels;
        float density = getMetrics(context).density;

        try {

            JSONObject media = new JSONObject();

            media.put("id", getAppId(context));
            media.put("channel_id", getChannelId(context));
            media.put("type", 1);


            JSONObject app = new JSONObject();
            app.put("package_name", context.getPackageName());
            app.put("categories", new JSONArray());

            media.put("app", app);

            JSONObject site = new JSONObject();
            site.put("domain", "");
            site.put("categories", "[]");
            site.put("urls", "");

            media.put("site", site);

            request.put("media", media);


            JSONObject device = new JSONObject();

            JSONArray deviceIds = new JSONArray();
            // The device id entry is added only when the id is non-null and non-empty. The MAC
            // entry is added even when the MAC is "".
            String deviceId = getDeviceId(context);

            if (deviceId != null && deviceId.equals("") == false) {
                JSONObject dvc = new JSONObject();
                dvc.put("type", 0x01);
                dvc.put("id", deviceId);
                dvc.put("md5", false);
                dvc.put("compact", false);
                deviceIds.put(dvc);
            }

            JSONObject mac = new JSONObject();
            mac.put("type", 0x02);
            mac.put("id", getLocalMacAddress(context));
            mac.put("md5", false);
            mac.put("compact", false);
            deviceIds.put(mac);

            // The numeric type codes here are fixed values. Screen size comes from the cached
            // metrics in pixels.
            device
                    .put("type", 2)
                    .put("ids", deviceIds)
                    .put("os_type", 1)
                    .put("screen_density", density)
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put(
                            "screen_size",
                            new JSONObject().put("width", width).put("height", height)
                    )
                    .put("os_version", getVersion(Build.VERSION.RELEASE));

            request.put("device", device);
            request.put("network", getNetObject(context));

            JSONObject client_sdk = new JSONObject();
            // getVersion("3.97") reports the client version as major 3, minor 97.
            client_sdk
                    .put("type", 1)
                    .put("version", getVersion("3.97"));

            request.put("client", client_sdk);

            request.put("geo", new JSONObject());

            // json array adslots: [adslot]
            JSONArray adslots = new JSONArray();

            // A single slot with fixed id and type "8", sized to the full screen in pixels.
            JSONObject adslot = new JSONObject();
            adslot
                    .put("id", "8")
                    .put("type", "8")
                    // size
                    .put("size", new JSONObject().put("width", width).put("height", height))
                    .put("styles", new JSONArray())
                    .put("capacity", 0x1)
                    .put("templates", new JSONArray())
                    .put("promotions", new JSONArray());

            adslots.put(adslot);

            request.put("adslots", adslots);


            // getShellV yields 0 when no shell version is stored or it cannot be parsed.
            request.put(
                    "extra",
                    new JSONObject().put("shellv", getShellV(context))
            );
        } catch (Exception e) {
            Log.d("core", "params" + e.toString());
        }

        return request;
    }
}
