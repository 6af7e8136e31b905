package com.jalrorex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.data.utils.DataSpUtils;
import com.syrifen.qrcodesdk.QrCodeSdk;
import com.tellalin.offline.db.DaoMaster;
import com.tellalin.offline.db.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * The Application: keeps the application context for static use, opens the offline database
 * (line/station history and search history), restores the login token for the requests and
 * installs the riding-code SDK.
 */
public class MyApplication extends Application {

    private static final String DB_NAME = "offline-db";

    public static Context mContext;

    private static MyApplication instances;

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        mContext = getApplicationContext();
        InitApplication.mContext = mContext;
        setDatabase();
        TokenHelper.initToken();
        QrCodeSdk.install(this);
    }

    public static MyApplication getInstances() {
        return instances;
    }

    private void setDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Runs when the user has agreed to the privacy terms (start screen): from here on the
     * location SDK may be used.
     */
    public static void initWelecome(Activity activity) {
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
    }

    /**
     * Locates the user once and keeps the position ("my_lngLat" = "lng,lat") and address
     * ("my_location") for the real-time bus requests.
     */
    public static void initMapLocation() {
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    DataSpUtils.setCache(mContext, "my_lngLat", location.getLongitude() + "," + location.getLatitude());
                    DataSpUtils.setCache(mContext, "my_location", location.getAddress());
                }
            }
        });
    }
}
