/*
 * Follows one ticket from order to display. After login, an order is placed for class c300101, and
 * its order code is marked paid; the code is read back from the server state's orders by that
 * class id. A TripFragment is then added to a bare FragmentActivity. Clicks lead from the first
 * trip row to TripMapActivity and on to ShowETicketActivity. Each next screen is built from the
 * intent the previous one started, and the route title and the start and end times are checked
 * along the way.
 */
package com.jalrorex.app.customBus.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.customBus.activity.trip.ShowETicketActivity;
import com.jalrorex.app.customBus.activity.trip.TripMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;



/** A paid ticket of tomorrow's school class is an upcoming trip; it opens the map of its line and its e-ticket, with the class times. */
public class TripJobTest extends OrderServerTest {

    @Test
    public void paidTicketIsATripWithMapAndETicket() throws Exception {
        login();
        orderTickets("c300101");
        // The order code is made when the order is placed, so it is looked up in the server state
        // by the class id just ordered rather than written into the test.
        markPaid("orders", server.state().find("orders", "classesId", "c300101").get("orderCode").getAsString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views already exist when the
        // RecyclerView is searched for on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TripFragment()).commitNow();
        RecyclerView rows = first(host.getWindow().getDecorView(), RecyclerView.class);
        // Rows appear only once the list has loaded, so the test waits for a first child that also
        // holds the route view before reading it.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_routeNo) != null);
        View row = rows.getChildAt(0);
        assertEquals("校园专线", ((TextView) row.findViewById(R.id.tv_routeNo)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        // Robolectric records a started activity without running it, so the intent is taken from
        // the shadow and the screen is built by hand below.
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(TripMapActivity.class.getName(), map.getComponent().getClassName());
        TripMapActivity mapScreen = Robolectric.buildActivity(TripMapActivity.class, map).setup().get();
        TextView line = mapScreen.findViewById(R.id.tv_routeNo);
        // The map screen fills its title after it loads, so the time tag is read only after the
        // title has the expected line.
        waitFor(() -> "校园专线".equals(line.getText().toString()));
        assertEquals("07:00", ((TextView) mapScreen.findViewById(R.id.tv_tag)).getText().toString());
        mapScreen.findViewById(R.id.btn_ticket).performClick();
        Intent ticket = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(ShowETicketActivity.class.getName(), ticket.getComponent().getClassName());
        ShowETicketActivity eTicket = Robolectric.buildActivity(ShowETicketActivity.class, ticket).setup().get();
        assertEquals("校园专线", ((TextView) eTicket.findViewById(R.id.tv_routeNo)).getText().toString());
        assertEquals(View.VISIBLE, eTicket.findViewById(R.id.ll_passenger).getVisibility());
        assertEquals("07:00", ((TextView) eTicket.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("07:10", ((TextView) eTicket.findViewById(R.id.tv_end_time)).getText().toString());
    }
}
