/*
 * The position comes from the "app.location" system property as "lat,lng". The test asks once,
 * idles the main looper to deliver the fix, then checks the fix, its cached copy, and that the
 * client field is null again.
 */
package com.jalrorex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking for the location (through the location stand-in, whose position is a setting). */
@RunWith(RobolectricTestRunner.class)
public class MapLocationUtilTest {

    @After
    public void clearSetting() {
        // Cleared after each test so the position cannot leak into later tests in the same JVM.
        System.clearProperty("app.location");
    }

    @Test
    public void oneFixArrivesAndTheRequestIsReleased() {
        System.setProperty("app.location", "31.579,120.301");
        final AMapLocation[] got = new AMapLocation[1];
        MapLocationUtil.getLocation(location -> got[0] = location);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31.579, got[0].getLatitude(), 1e-9);
        assertEquals(120.301, got[0].getLongitude(), 1e-9);
        assertSame(got[0], MapLocationUtil.mAmapLoction);
        assertNull(MapLocationUtil.mLocationClient);
    }
}
