/*
 * Starts the pay-success page through the same call PayUtils makes after Alipay succeeds, for a
 * special-ticket order already marked paid on the server. The page must neither jump at once nor
 * stay open: no SkipOrderPage event arrives within the first wait, then it finishes and posts the
 * event with flag 3. The main screen built earlier must then show the page at index 3, the my tab.
 */
package com.jalrorex.app.customBus.activity.paySuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.customBus.fragment.MyFragment;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.Rows;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The pay-success page of a special ticket confirms with the server, counts down and sends the buyer to the order page, on the main screen's my tab. */
public class PaySuccessJobTest extends OrderServerTest {

    /**
     * Collects every SkipOrderPage posted while this test object is registered.
     */
    private final List<SkipOrderPage> events = new ArrayList<>();

    @Subscribe
    public void on(SkipOrderPage event) {
        events.add(event);
    }

    @Test
    public void paidTicketCountsDownToTheOrderPage() throws Exception {
        login();
        String mainCode = orderTickets("c200101");
        // The ticket under the main code returned by orderTickets is marked paid, so the page's
        // check with the server finds it paid.
        markPaid("orders", server.state().find("orders", "orderMainCode", mainCode).get("orderCode").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().register(this);
        try {
            // what PayUtils does when Alipay answers 9000 for mode 3 (a special ticket)
            Activity buyer = Robolectric.buildActivity(Activity.class).setup().get();
            PayUtils.payResult(buyer, 3, true, mainCode, "");
            Intent intent = shadowOf(buyer).getNextStartedActivity();
            PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
            // After this first wait the countdown must still be running, so no event has been
            // posted yet.
            settle(1500);
            assertTrue(events.isEmpty());
            // Up to 30 further rounds of settle(500) are allowed; the loop stops as soon as the
            // page is finishing.
            for (int i = 0; i < 30 && !page.isFinishing(); i++) {
                settle(500);
            }
            assertTrue(page.isFinishing());
            assertEquals(3, events.get(0).flag);
            assertEquals(3, main.mViewPager.getCurrentItem());
            assertTrue(Rows.page(main, MyFragment.class).isShown());
        } finally {
            // Unregistered even when an assertion fails, so the test object does not stay
            // subscribed.
            EventBus.getDefault().unregister(this);
        }
    }
}
