/*
 * Initialises the SDK by setting up ConfigManager, registering ad adapters in the shared
 * AdViewAdRegistry and, when an app id is given, starting statistics. The no-argument init calls
 * the three-argument form with fixed app id and channel values and swallows any exception. The
 * three-argument form lets exceptions from ConfigManager or statistics setup reach the caller.
 * Adapter registration always runs after ConfigManager.init, and statistics setup comes last.
 */
package com.yd.ydsdk.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hmt.analytics.a_2;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.config.ConfigManager;
import com.yd.gdt.GdtBannerAdapter;
import com.yd.gdt.GdtInterstitialAdapter;
import com.yd.gdt.GdtNativeAdapter;
import com.yd.gdt.GdtSplashAdapter;
import com.yd.s2s.S2sBannerAdapter;
import com.yd.s2s.S2sInterstitialAdapter;
import com.yd.s2s.S2sNativeAdapter;
import com.yd.s2s.S2sSplashAdapter;
import com.yd.s2s.S2sVideoAdapter;

public class YdConfig {

    private static YdConfig sInstance;

    public static YdConfig getInstance() {
        if (sInstance == null) {
            synchronized (YdConfig.class) {
                sInstance = new YdConfig();
            }
        }
        return sInstance;
    }

    /**
     * The fixed appId is non-empty, so this path always reaches initStatistics.
     */
    public void init(Context context) {
        try {
            init(context, "YOUR_HMT_APP_ID", "v3.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context, String appId, String channelId) {
        initConfig(context, appId, channelId);
    }

    /**
     * Registration order is Gdt, then whichever tt classes exist, then S2s. The outer catch is
     * silent, so an exception from one Gdt or S2s load skips every registration after it; for
     * example, a throw in GdtNativeAdapter.load also skips the interstitial, tt and S2s adapters.
     */
    private void loadAdapters(AdViewAdRegistry adViewAdRegistry) {
        try {
            GdtSplashAdapter.load(adViewAdRegistry);
            GdtBannerAdapter.load(adViewAdRegistry);
            GdtNativeAdapter.load(adViewAdRegistry);
            GdtInterstitialAdapter.load(adViewAdRegistry);
            // The tt adapters are optional and are only loaded when present.
            try {
                // Each lookup has its own empty catch, so a missing or failing tt class skips only
                // that one and the remaining loads continue.
                if (Class.forName("com.yd.tt.d") != null) {
                    com.yd.tt.d.load(adViewAdRegistry);
                }
            } catch (Exception e) {
            }
            try {
                if (Class.forName("com.yd.tt.a") != null) {
                    com.yd.tt.a.load(adViewAdRegistry);
                }
            } catch (Exception e) {
            }
            try {
                if (Class.forName("com.yd.tt.c") != null) {
                    com.yd.tt.c.load(adViewAdRegistry);
                }
            } catch (Exception e) {
            }
            try {
                if (Class.forName("com.yd.tt.b") != null) {
                    com.yd.tt.b.load(adViewAdRegistry);
                }
            } catch (Exception e) {
            }
            S2sSplashAdapter.load(adViewAdRegistry);
            S2sBannerAdapter.load(adViewAdRegistry);
            S2sInterstitialAdapter.load(adViewAdRegistry);
            S2sNativeAdapter.load(adViewAdRegistry);
            S2sVideoAdapter.load(adViewAdRegistry);
        } catch (Exception e) {
        }
    }

    private void initConfig(Context context, String appId, String channelId) {
        ConfigManager.getInstance().init(context);
        AdViewAdRegistry adViewAdRegistry = AdViewAdRegistry.getInstance();
        loadAdapters(adViewAdRegistry);
        // A null or empty appId skips statistics but leaves the config and adapters initialised.
        if (!TextUtils.isEmpty(appId)) {
            initStatistics(context, appId, channelId);
        }
    }

    private void initStatistics(Context context, String appId, String channelId) {
        // Only an Application context leads to the a_2 calls; any other Context, such as an
        // Activity, makes this method do nothing without reporting it.
        if (context instanceof Application) {
            a_2.b(context, appId);
            a_2.a(context, channelId);
            a_2.a(context, 0);
            a_2.a(context);
        }
    }
}
