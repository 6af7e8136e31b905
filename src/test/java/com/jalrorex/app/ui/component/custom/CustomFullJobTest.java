package com.jalrorex.app.ui.component.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiCarSceneryActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.customBus.fragment.child.other.LamaiStationFragment;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.component.home.HomeFragment;
import com.jalrorex.app.utils.NumberUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * From the app's start, home 定制公交 → tab 拉麦 shows the charter form (CustomFull) in the
 * pager. Start and end are picked in PositionQueryActivity (map-search stand-in), the route is
 * measured by the route-search stand-in; vehicles, a ride time and the agreement, then the order is
 * created and sent to Alipay, which leaves it unpaid, and the app goes on to the charter order list.
 * A second charter from the same places after it is priced with its own vehicles only.
 */
public class CustomFullJobTest extends OrderServerTest {

    private MainActivity main;
    private CustomFull form;
    private RecyclerView cars;
    /** The charter order list MainActivity opened after the last order. */
    private Intent orderList;

    /** The next screen MainActivity started (it starts the intents the form posts as CustomIntent). */
    private Intent next(Class<?> screen) throws Exception {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row of the vehicle list at that position, scrolled into view. */
    private View car(int position) throws Exception {
        cars.scrollToPosition(position);
        waitFor(() -> cars.getLayoutManager().findViewByPosition(position) != null);
        return cars.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the place button, searches the keyword in the place search it opens and takes the first place. */
    private void pick(int button, String keyword) throws Exception {
        form.findViewById(button).performClick();
        PositionQueryActivity search = Robolectric.buildActivity(PositionQueryActivity.class, next(PositionQueryActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_position)).setText(keyword);
        RecyclerView rows = ((EasyRecyclerView) search.findViewById(R.id.rv_position)).getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.ll_position_query) != null);
        rows.getChildAt(0).findViewById(R.id.ll_position_query).performClick();
        waitFor(search::isFinishing);
    }

    /**
     * Fills the form (start and end, count times the vehicle of that row, ride time the day after
     * tomorrow, agreement) and orders; returns the stand-in's new order, checked to carry the price
     * shown.
     * Alipay answers unpaid here: the order stays unpaid and the app goes on to the order list.
     */
    private JsonObject charter(String start, String end, int row, int count) throws Exception {
        waitFor(() -> cars.getAdapter().getItemCount() == 3);
        View car = car(row);
        assertEquals("0", ((TextView) car.findViewById(R.id.tv_num)).getText().toString());
        pick(R.id.btn_start, start);
        pick(R.id.btn_end, end);
        settle(200);
        for (int i = 0; i < count; i++) {
            car.findViewById(R.id.iv_add).performClick();
        }
        String price = ((TextView) form.findViewById(R.id.tv_prices)).getText().toString();

        form.findViewById(R.id.btn_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        firstPicker(popup.getContentView()).setValue(2);
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        settle(50);

        form.findViewById(R.id.iv_agree).performClick();
        settle(50);
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        JsonObject order = server.state().list("charterOrders").get(server.state().list("charterOrders").size() - 1);
        assertEquals(start, order.get("startPlaceName").getAsString());
        assertEquals(end, order.get("endPlaceName").getAsString());
        assertEquals(price, order.get("payPrice").getAsString());
        String ride = order.get("departTime").getAsString();
        assertTrue(ride, ride.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay).performClick();
        orderList = next(LamaiOrderListActivity.class);
        assertEquals("0", order.get("orderStatus").getAsString());
        return order;
    }

    @Test
    public void charterIsOrderedFromTheCustomBusPage() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = Rows.page(main, HomeFragment.class);
        RecyclerView grid = Rows.laidOut(home.findViewById(R.id.rv_type));
        View custom = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("定制公交", ((TextView) custom.findViewById(R.id.tv_type)).getText().toString());
        custom.findViewById(R.id.ll_item).performClick();
        home.findViewById(R.id.rb_lamai).performClick();
        ShadowLooper.idleMainLooper();

        // the pager shows the charter form, its fifth page, in its window
        ViewPager pager = home.findViewById(R.id.vp_main);
        assertEquals(4, pager.getCurrentItem());
        form = first(pager, CustomFull.class);
        assertSame(pager, form.getParent());
        waitFor(() -> form.getWidth() > 0 && form.getLeft() == pager.getScrollX());
        cars = ((EasyRecyclerView) form.findViewById(R.id.rv_cars)).getRecyclerView();

        // two 中巴 (row 0)
        JsonObject order = charter("无锡火车站", "鼋头渚", 0, 2);
        assertTrue(Double.parseDouble(order.get("payPrice").getAsString()) > 600);
        JsonArray vehicles = order.getAsJsonArray("zxChartereOrderVehicleTypes");
        assertEquals(1, vehicles.size());
        assertEquals("2", vehicles.get(0).getAsJsonObject().get("carCount").getAsString());
        // a vehicle's photos open on a tap
        car(0).findViewById(R.id.ll_item).performClick();
        next(LamaiCarSceneryActivity.class);

        // The new charter heads the charter order list
        LamaiOrderListActivity list = Robolectric.buildActivity(LamaiOrderListActivity.class, orderList).setup().get();
        RecyclerView orders = ((EasyRecyclerView) list.findViewById(R.id.rv)).getRecyclerView();
        waitFor(() -> orders.getChildCount() > 0 && orders.getChildAt(0).findViewById(R.id.tv_order_id) != null);
        assertEquals(order.get("orderCode").getAsString(),
                ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString());

        // a second charter from the same places, one 大巴 (row 1), is priced with that vehicle alone
        JsonObject second = charter("无锡火车站", "鼋头渚", 1, 1);
        vehicles = second.getAsJsonArray("zxChartereOrderVehicleTypes");
        assertEquals(1, vehicles.size());
        JsonObject bus = vehicles.get(0).getAsJsonObject();
        assertEquals("大巴", bus.get("vehicleShortName").getAsString());
        assertEquals("1", bus.get("carCount").getAsString());
        // the total is that vehicle's price, its last digit snapped down to 0 or 5 as the form shows prices
        assertEquals(NumberUtil.roundMoney(Double.parseDouble(bus.get("price").getAsString())), second.get("payPrice").getAsString());

        // a via station on each trip; a tap on the outward one edits an outward station (3), not a return one (4)
        pick(R.id.btn_start, "无锡火车站");
        pick(R.id.btn_end, "鼋头渚");
        pick(R.id.iv_start_station, "太湖广场");
        pick(R.id.iv_end_station, "南禅寺");
        ViewGroup outward = form.findViewById(R.id.lv_single);
        ViewGroup back = form.findViewById(R.id.lv_two);
        waitFor(() -> outward.getChildCount() == 1 && back.getChildCount() == 1);
        outward.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals(3, next(PositionActivity.class).getIntExtra("type", -1));
    }

    /** The older station fragment measures the route a second after a station is picked, and does nothing once its screen is left. */
    @Test
    public void oldStationFragmentLeftWithinASecondDoesNothingMore() throws Exception {
        for (boolean leave : new boolean[]{false, true}) {
            List<String> told = new ArrayList<>();
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            LamaiStationFragment stations = new LamaiStationFragment(() -> told.add("enabled"),
                    new LamaiStationFragment.OnGoDriveRouteSearchListener() {
                        public void searchGoRouteMileageSuccess(float km) { told.add("measured"); }
                        public void searchGoRouteMileageFailed() { told.add("failed"); }
                    }, null);
            screen.get().getFragmentManager().beginTransaction().add(android.R.id.content, stations).commitNow();
            stations.onActivityResult(LamaiStationFragment.LAMAI_ONE_TRIP, Activity.RESULT_OK, new Intent()
                    .putExtra("place", "太湖广场").putExtra("latitude", 31.55).putExtra("longitude", 120.30).putExtra("adName", "梁溪区"));
            if (leave) {
                screen.pause().stop().destroy();
            }
            settle(1500);
            assertEquals(leave ? "[]" : "[enabled, measured]", told.toString());
            if (!leave) {
                screen.pause().stop().destroy();
            }
        }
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
