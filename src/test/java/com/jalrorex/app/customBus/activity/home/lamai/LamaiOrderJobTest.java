/*
 * Exercises the charter order screens against orders created directly through HttpMethods,
 * checking results in the server's stored order records. The first test follows one order from its
 * list row into the detail, the cost page, an Alipay payment, the invoice form and the driver
 * list. The second stops the server under an open list and expects the refresh spinner to stop.
 * The third fills two pages of orders and turns the network off before a load-more, on both the
 * current and the older list screen. The toOrderList flag comes from an EventBus subscription that
 * is registered only around the payment step.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.lamai.LamaiCreateOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiInvoicePostBean;
import com.jalrorex.data.bean.home.lamai.PostBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/** The charter order list, an order's detail (price, vehicles, drivers once paid), its costs, payment and invoice request. */
public class LamaiOrderJobTest extends OrderServerTest {

    /** Creates a one-way charter of two minibuses as CustomFull does, through HttpMethods.lamaiCreateOrder. */
    private String createCharter() throws Exception {
        // One vehicle type with a count of 2, so the detail shows a single vehicle row but, once
        // paid, two drivers.
        PostBean bus = new PostBean();
        bus.vehicleTypeId = "vt19";
        bus.carCount = "2";
        bus.price = "860.0";
        List<PostBean> buses = new ArrayList<>();
        buses.add(bus);
        // A one-element array lets the anonymous Subscriber hand its result back. It is also
        // filled on error, so the wait below always ends and a failure shows up later as a wrong
        // order code.
        final String[] code = new String[1];
        // The departure is set two days after today's date, at 08:30.
        HttpMethods.getInstance().lamaiCreateOrder("1", LocalDate.now().plusDays(2) + " 08:30:00", "无锡火车站", "鼋头渚",
                "120.3039,31.5887", "120.224,31.514", "", "", "", "", "18.5", "18.5", "", "860", "0", buses,
                new LamaiInvoicePostBean(), new Subscriber<BaseBean<LamaiCreateOrderBean>>() {
                    public void onCompleted() { }
                    public void onError(Throwable e) { code[0] = "error " + e; }
                    public void onNext(BaseBean<LamaiCreateOrderBean> bean) { code[0] = bean.detail.orderCode; }
                });
        waitFor(() -> code[0] != null);
        return code[0];
    }

    /**
     * Set by onHireCarPage when the app posts SkipHireCarPage, which the payment step waits for.
     */
    private boolean toOrderList;

    @Subscribe
    public void onHireCarPage(SkipHireCarPage event) {
        toOrderList = true;
    }

    @Test
    public void listDetailInvoiceAndDriversOfACharterOrder() throws Exception {
        login();
        String code = createCharter();

        LamaiOrderListActivity list = Robolectric.buildActivity(LamaiOrderListActivity.class).setup().get();
        EasyRecyclerView rv = list.findViewById(R.id.rv);
        // A row counts only once its order id view exists, so the wait ignores any other view the
        // list may show first.
        waitFor(() -> rv.getRecyclerView().getChildCount() > 0
                && rv.getRecyclerView().getChildAt(0).findViewById(R.id.tv_order_id) != null);
        View row = rv.getRecyclerView().getChildAt(0);
        assertEquals(code, ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();

        // The row click only records the started intent under Robolectric, so the test builds the
        // detail activity from it.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LamaiOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LamaiOrderDetailActivity> detail = Robolectric.buildActivity(LamaiOrderDetailActivity.class, open).setup();
        TextView status = detail.get().findViewById(R.id.tv_order_status);
        // 待支付 is the unpaid state, and the 860 total from createCharter shows as ¥860.
        waitFor(() -> "待支付".equals(status.getText().toString()));
        assertEquals("¥860", ((TextView) detail.get().findViewById(R.id.tv_count_money)).getText().toString());
        assertEquals(1, ((ListView) detail.get().findViewById(R.id.lv_car_count)).getAdapter().getCount());

        // its costs
        detail.get().findViewById(R.id.iv_map).performClick();
        settle(50);
        // iv_map opens the cost breakdown, which repeats the same order total.
        LamaiCostDetailActivity costs = Robolectric.buildActivity(LamaiCostDetailActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        assertEquals("¥860", ((TextView) costs.findViewById(R.id.tv_count_money)).getText().toString());

        // pay it: Alipay answers unpaid, the app goes on to the charter list and the order stays unpaid
        EventBus.getDefault().register(this);
        // The test registers before the click so that the SkipHireCarPage event posted after
        // Alipay's answer is not missed.
        detail.get().findViewById(R.id.btn_pay).performClick();
        settle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay).performClick();
        waitFor(() -> toOrderList);
        // Unregistered right away so the subscription does not outlive the payment step.
        EventBus.getDefault().unregister(this);
        // The server still holds orderStatus 0 for the order after the unpaid answer.
        assertEquals("0", order("charterOrders", code).get("orderStatus").getAsString());

        // invoice request from the detail
        detail.get().findViewById(R.id.ll_invoice).performClick();
        settle(50);
        // The invoice form gets the order through this intent; rb1 picks the receipt type that the
        // second save finds unchanged.
        Intent invoiceIntent = shadowOf(detail.get()).getNextStartedActivity();
        LamaiInvoiceActivity invoice = Robolectric.buildActivity(LamaiInvoiceActivity.class, invoiceIntent).setup().get();
        ((EditText) invoice.findViewById(R.id.et_company_name)).setText("无锡某某公司");
        ((EditText) invoice.findViewById(R.id.et_ratepay_number)).setText("91320200MA1X000000");
        invoice.findViewById(R.id.rb1).performClick();
        invoice.findViewById(R.id.btn_save).performClick();
        waitFor(invoice::isFinishing);
        // isInvoice turns 1 on the server once the request is saved.
        assertEquals("1", order("charterOrders", code).get("isInvoice").getAsString());

        // once paid, the detail lists a driver for each vehicle
        markPaid("charterOrders", code);
        // Pausing and resuming the detail makes it load the order again, now in the 待乘车 state.
        detail.pause().resume();
        waitFor(() -> "待乘车".equals(status.getText().toString()));
        ListView drivers = detail.get().findViewById(R.id.lv_drivers);
        assertNotNull(drivers.getAdapter());
        // Two drivers, one for each of the two vehicles ordered in createCharter.
        assertEquals(2, drivers.getAdapter().getCount());
        assertTrue(drivers.isShown());

        // the invoice opened again and saved untouched stays mailed
        detail.get().findViewById(R.id.ll_invoice).performClick();
        settle(50);
        LamaiInvoiceActivity again = Robolectric.buildActivity(LamaiInvoiceActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        // Saved without edits, so the receipt type stays the one picked through rb1, stored as 1.
        again.findViewById(R.id.btn_save).performClick();
        waitFor(again::isFinishing);
        assertEquals("1", order("charterOrders", code).get("receiptType").getAsString());
    }

    @Test
    public void failedRefreshOfTheOrderListStopsItsSpinner() throws Exception {
        login();
        createCharter();
        LamaiOrderListActivity list = Robolectric.buildActivity(LamaiOrderListActivity.class).setup().get();
        EasyRecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getRecyclerView().getChildCount() > 0);

        // Stopping the server makes the next list request fail.
        server.stop();
        SwipeRefreshLayout swipe = first(rv, SwipeRefreshLayout.class);
        // The refresh spinner is switched on by hand and onRefresh is called directly, as a pull
        // would do; the failed load must switch it off again.
        swipe.setRefreshing(true);
        list.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    /** A load-more asked for while the network is down keeps the orders already listed, on both charter order lists. */
    @Test
    public void loadMoreWithoutNetworkKeepsTheListedOrders() throws Exception {
        login();
        // Eleven orders fill a first page of 10 and leave one for a second page.
        for (int i = 0; i < 11; i++) {
            createCharter();
        }
        // The current network info is kept so it can be put back after each screen.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // what the old version's login did for its own HTTP client, which the older list uses
        com.brimevan.data.http.RetrofitSetting.initToken(RuntimeEnvironment.getApplication(),
                DataSpUtils.getCache(RuntimeEnvironment.getApplication(), TokenHelper.TOKEN), "nonce");
        // The same check runs on the current list and on the older one under
        // com.jalrorex.app.ui.lamai.
        for (Class<? extends Activity> screen : Arrays.asList(LamaiOrderListActivity.class, com.jalrorex.app.ui.lamai.LamaiOrderListActivity.class)) {
            ActivityController<? extends Activity> list = Robolectric.buildActivity(screen).setup();
            EasyRecyclerView rv = list.get().findViewById(R.id.rv);
            RecyclerView rows = rv.getRecyclerView();
            // the first page of 10 and the "more" footer
            waitFor(() -> rows.getAdapter().getItemCount() == 11);
            // With no active network from here on, the load-more cannot reach the server.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // Counting toasts, rather than reading the latest one, tells a new toast apart from
            // one left by the previous screen.
            int shown = ShadowToast.shownToastCount();
            // Scrolling to position 10, the footer, asks for the next page.
            rows.scrollToPosition(10);
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("暂时连不上，请检查网络!", ShadowToast.getTextOfLatestToast());
            // The list stays visible and the full-screen loading view stays hidden, so the listed
            // orders are not replaced.
            assertEquals(View.VISIBLE, rv.getVisibility());
            assertEquals(View.GONE, list.get().findViewById(R.id.rel_base_loading).getVisibility());
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // The network is restored and the screen destroyed before the next list screen is
            // built.
            list.pause().stop().destroy();
        }
        // Clears the older client's token again once both screens are done.
        com.brimevan.data.http.RetrofitSetting.initToken(RuntimeEnvironment.getApplication(), null, null);
    }
}
