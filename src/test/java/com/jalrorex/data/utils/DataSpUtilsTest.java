package com.jalrorex.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brimevan.basetool.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSpUtilsTest {

    /** shaped like the address history entries (place, lngLat, adName) */
    public static class Place {
        public String place;
        public String lngLat;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginIsSharedWithSpUtilsAndLogOutClearsIt() {
        DataSpUtils.login(context, "t", "13800000000", "n");
        assertTrue(SpUtils.isLogin(context));
        assertEquals("13800000000", SpUtils.getCache(context, "phone"));

        SpUtils.logOut(context);
        assertFalse(DataSpUtils.isLogin(context));
        assertEquals("", DataSpUtils.getCache(context, "phone"));
    }

    @Test
    public void listComesBackWithItsElementType() {
        assertNull(DataSpUtils.getList(context, "position_history"));
        Place place = new Place();
        place.place = "火车站";
        place.lngLat = "120.3,31.5";
        DataSpUtils.putList(context, "position_history", Arrays.asList(place));

        List<Place> list = DataSpUtils.getList(context, "position_history");
        assertEquals("火车站", list.get(0).place);
        assertEquals("120.3,31.5", list.get(0).lngLat);
    }
}
