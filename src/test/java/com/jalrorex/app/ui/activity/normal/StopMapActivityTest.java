/*
 * Two Robolectric checks of StopMapActivity. The first posts one stop, parsed from JSON, as a
 * sticky EventBus event before the screen is built, so the screen finds it on setup. It then taps
 * the map centre to open that pin's window and taps a corner to close it. The second checks that
 * the back button finishes the screen.
 */
package com.jalrorex.app.ui.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.wayline.LineListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The stop map (through the map stand-in): posted stops become pins, a tap on one shows it. */
@RunWith(RobolectricTestRunner.class)
public class StopMapActivityTest {

    @Test
    public void postedStopBecomesAPinWhoseWindowATapOpensAndClosesAgain() {
        List<LineListBean> stops = new Gson().fromJson(
                "[{\"stationName\":\"三阳广场\",\"lineName\":\"1路\",\"lat\":31.579,\"lng\":120.301}]",
                new TypeToken<List<LineListBean>>() { }.getType());
        // Posted sticky and before buildActivity, so the list is still on the bus when the
        // activity looks for it during setup.
        EventBus.getDefault().postSticky(stops);
        StopMapActivity activity = Robolectric.buildActivity(StopMapActivity.class).setup().get();
        // Runs the tasks setup posted to the main looper, so the title and pins are in place
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三阳广场", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The camera fits the one stop, so its pin sits in the middle of the map.
        MapView map = activity.findViewById(R.id.map_view);
        // The centre in pixels, e.g. a 1080 by 1600 map gives (540, 800), where the fitted camera
        // puts the single pin.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals("三阳广场", ((TextView) map.findViewById(R.id.stop_name_textview)).getText().toString());
        assertEquals("1路", ((TextView) map.findViewById(R.id.tip_textview)).getText().toString());

        // A point far from the pin; the tap closes the window, so its views leave the hierarchy
        // and findViewById returns null.
        tap(map, 1, 1);
        assertNull(map.findViewById(R.id.stop_name_textview));
    }

    @Test
    public void backButtonClosesTheScreen() {
        ActivityController<StopMapActivity> controller = Robolectric.buildActivity(StopMapActivity.class).setup();
        controller.get().findViewById(R.id.imb_back).performClick();
        // the click's debouncer enables clicks again on the next loop of the attached view
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, so the map sees a tap rather than a
     * drag.
     */
    private static void tap(MapView map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
