package com.jalrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.hubcloud.adhubsdk.NativeAd;
import com.hubcloud.adhubsdk.NativeAdListener;
import com.hubcloud.adhubsdk.NativeAdResponse;
import com.renlefen.adsdk.mine.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's two uses of the ad SDKs, through the entries it calls: the device id HenryTool.getDeviceUUid
 * builds from DeviceUtils.getAndroidId, and the home ad HomeContainer asks of the AdHub NativeAd (with
 * no ad, it shows its carousel).
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkUseTest {

    @Test
    public void androidIdIsTheDevicesOwn() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        assertEquals("9774d56d682e549c", DeviceUtils.getAndroidId(context));
    }

    @Test
    public void homeAdReportsNoAd() {
        final StringBuilder calls = new StringBuilder();
        new NativeAd(RuntimeEnvironment.getApplication(), "4157", new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                calls.append("failed;");
            }

            @Override
            public void onAdLoaded(NativeAdResponse response) {
                calls.append("loaded;");
            }
        }).loadAd();
        assertTrue(calls.length() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("failed;", calls.toString());
    }
}
