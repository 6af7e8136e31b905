package com.jalrorex.app.customBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarTicketItemView;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.ui.component.custom.CustomContainer;
import com.jalrorex.app.ui.component.custom.CustomSpecial;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * J8-J14: the custom-bus jobs from CustomContainer (the home grid's 定制公交 page) against the
 * stand-in backend, on the seeded lines (custom line 2001 has no seat left on its 07:30 class the
 * day after tomorrow).
 */
public class CustomBusJobsTest extends OrderServerTest {

    private final List<Object> posted = new ArrayList<>();
    private FragmentActivity host;
    private CustomContainer container;

    @Subscribe
    public void onSkip(SkipOrderPage event) {
        posted.add(event);
    }

    @Before
    public void openContainer() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new CustomContainer(host, () -> { }, host.getFragmentManager());
        host.setContentView(container);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The views under root of a class, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** J8 + J9: the 专线 tab lists the line; its calendar shows seats and a sold-out day; a ticket is ordered and sent to Alipay, which leaves it unpaid. */
    @Test
    public void specialTicketIsOrderedFromTheCalendar() throws Exception {
        login();
        open();
        container.findViewById(R.id.rb_special).performClick();
        CustomSpecial special = all(container, CustomSpecial.class).get(0);
        RecyclerView rows = all(special, RecyclerView.class).get(0);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_routeNo) != null);
        assertEquals("定制1号线", text(rows.getChildAt(0), R.id.tv_routeNo));
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();

        Intent buy = shadowOf(host).getNextStartedActivity();
        assertEquals(SpecialBuyActivity.class.getName(), buy.getComponent().getClassName());
        SpecialBuyActivity screen = Robolectric.buildActivity(SpecialBuyActivity.class, buy).setup().get();
        waitFor(() -> all(screen.getWindow().getDecorView(), SpecialSalesTicketCalendarTicketItemView.class).size() == 14);
        List<SpecialSalesTicketCalendarTicketItemView> cells = all(screen.getWindow().getDecorView(), SpecialSalesTicketCalendarTicketItemView.class);
        // class 07:30: tomorrow 30 seats, the day after sold out
        assertEquals("余30张", text(cells.get(0), R.id.tv));
        assertEquals("已售罄", text(cells.get(1), R.id.tv));

        cells.get(0).performClick();
        settle(50);
        screen.findViewById(R.id.ll_buy_ticket).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JsonObject order;
        synchronized (server.state()) {
            order = server.state().find("orders", "classesId", "c200101");
        }
        assertEquals(LocalDate.now().plusDays(1).toString(), order.get("saleDate").getAsString());
        assertEquals("0", order.get("orderStatus").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay).performClick();
        waitFor(() -> !posted.isEmpty());
        assertEquals(SkipOrderPage.FLAG_SPECIAL_FAILED, ((SkipOrderPage) posted.get(0)).flag);
        assertEquals("1", order.get("payType").getAsString());
        assertTrue(order.get("payStatus").getAsString().equals("0"));
    }
}
