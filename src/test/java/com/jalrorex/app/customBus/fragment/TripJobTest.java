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
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateOrder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Collections;

import rx.Subscriber;

/** J19: a paid ticket of tomorrow's school class is an upcoming trip; it opens the map of its line and its e-ticket. */
public class TripJobTest extends OrderServerTest {

    @Test
    public void paidTicketIsATripWithMapAndETicket() throws Exception {
        login();
        final Object[] made = new Object[1];
        HttpMethods.getInstance().generateOrder(Collections.singletonList(new RE_GenerateOrder.Ticket(
                LocalDate.now().plusDays(1).toString(), "c300101", "")), new Subscriber<BaseBean<OrderBean>>() {
            public void onCompleted() { }
            public void onError(Throwable e) { made[0] = e; }
            public void onNext(BaseBean<OrderBean> b) { made[0] = b; }
        });
        waitFor(() -> made[0] != null);
        markPaid("orders", server.state().find("orders", "classesId", "c300101").get("orderCode").getAsString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TripFragment()).commitNow();
        RecyclerView rows = first(host.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_routeNo) != null);
        View row = rows.getChildAt(0);
        assertEquals("校园专线", ((TextView) row.findViewById(R.id.tv_routeNo)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(TripMapActivity.class.getName(), map.getComponent().getClassName());
        TripMapActivity mapScreen = Robolectric.buildActivity(TripMapActivity.class, map).setup().get();
        TextView line = mapScreen.findViewById(R.id.tv_routeNo);
        waitFor(() -> "校园专线".equals(line.getText().toString()));
        mapScreen.findViewById(R.id.btn_ticket).performClick();
        Intent ticket = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(ShowETicketActivity.class.getName(), ticket.getComponent().getClassName());
        ShowETicketActivity eTicket = Robolectric.buildActivity(ShowETicketActivity.class, ticket).setup().get();
        assertEquals("校园专线", ((TextView) eTicket.findViewById(R.id.tv_routeNo)).getText().toString());
        assertEquals(View.VISIBLE, eTicket.findViewById(R.id.ll_passenger).getVisibility());
    }
}
