package com.jalrorex.app.ui.component.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J15: charter a whole vehicle on the CustomFull form: start and end picked in PositionQueryActivity
 * (map-search stand-in), the route measured by the route-search stand-in, a vehicle, a ride time,
 * the agreement, then the order is created and paid.
 */
public class CustomFullJobTest extends OrderServerTest {

    /** The intents the form posts as CustomIntent; MainActivity would start them. */
    private final List<Intent> posted = new ArrayList<>();

    @Subscribe
    public void onIntent(CustomIntent event) {
        posted.add(event.getIntent());
    }

    /** Where an unpaid charter goes on (PayUtils mode 5): the charter order list. */
    private boolean toOrderList;

    @Subscribe
    public void onHireCarPage(SkipHireCarPage event) {
        toOrderList = true;
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** Opens the place search the form asked for, searches the keyword and takes the first place. */
    private void pick(String keyword) throws Exception {
        Intent intent = posted.get(posted.size() - 1);
        assertEquals(PositionQueryActivity.class.getName(), intent.getComponent().getClassName());
        PositionQueryActivity search = Robolectric.buildActivity(PositionQueryActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_position)).setText(keyword);
        RecyclerView rows = ((EasyRecyclerView) search.findViewById(R.id.rv_position)).getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.ll_position_query) != null);
        rows.getChildAt(0).findViewById(R.id.ll_position_query).performClick();
        waitFor(search::isFinishing);
    }

    @Test
    public void charterIsOrderedAndPaid() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomFull form = new CustomFull(host, null);
        host.setContentView(form);
        RecyclerView cars = ((EasyRecyclerView) form.findViewById(R.id.rv_cars)).getRecyclerView();
        waitFor(() -> cars.getChildCount() > 0 && cars.getAdapter().getItemCount() == 3);

        form.findViewById(R.id.btn_start).performClick();
        pick("无锡火车站");
        form.findViewById(R.id.btn_end).performClick();
        pick("鼋头渚");
        settle(200);

        // two of the first vehicle type; its photos open on a tap
        cars.getChildAt(0).findViewById(R.id.iv_add).performClick();
        cars.getChildAt(0).findViewById(R.id.iv_add).performClick();
        TextView price = form.findViewById(R.id.tv_prices);
        assertTrue(Double.parseDouble(price.getText().toString()) > 600);
        cars.getChildAt(0).findViewById(R.id.ll_item).performClick();

        // ride time: the day after tomorrow, from the week wheel
        settle(50);
        form.findViewById(R.id.btn_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        firstPicker(popup.getContentView()).setValue(2);
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        settle(50);

        form.findViewById(R.id.iv_agree).performClick();
        settle(50);
        form.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        JsonObject order = server.state().list("charterOrders").get(0);
        assertEquals("无锡火车站", order.get("startPlaceName").getAsString());
        assertEquals("鼋头渚", order.get("endPlaceName").getAsString());
        assertEquals(price.getText().toString(), order.get("payPrice").getAsString());
        assertEquals("2", order.getAsJsonArray("zxChartereOrderVehicleTypes").get(0).getAsJsonObject().get("carCount").getAsString());
        assertEquals("0", order.get("orderStatus").getAsString());

        Dialog payWith = ShadowDialog.getLatestDialog();
        payWith.findViewById(R.id.ll_alipay).performClick();
        // Alipay answers unpaid here: the order stays unpaid and the app goes on to the order list
        waitFor(() -> toOrderList);
        assertEquals("0", order.get("orderStatus").getAsString());

        // J16: the new charter heads the charter order list
        LamaiOrderListActivity list = Robolectric.buildActivity(LamaiOrderListActivity.class).setup().get();
        RecyclerView orders = ((EasyRecyclerView) list.findViewById(R.id.rv)).getRecyclerView();
        waitFor(() -> orders.getChildCount() > 0 && orders.getChildAt(0).findViewById(R.id.tv_order_id) != null);
        assertEquals(order.get("orderCode").getAsString(),
                ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString());
    }

    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
