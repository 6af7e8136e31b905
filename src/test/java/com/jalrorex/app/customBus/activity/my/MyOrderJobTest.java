/*
 * Works through the special-line order tabs of MyOrderActivity with two tickets ordered through
 * the base test: selecting one, paying both together, cancelling the unpaid one and refunding the
 * paid one. Each step reads its outcome from the server's order records, keyed by order codes
 * looked up before the screen opens. The tab fragments are children of the activity's top
 * fragments, so child searches one level down, and firstRow waits until the list has bound a real
 * order row.
 */
package com.jalrorex.app.customBus.activity.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitPayFragment;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitRideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My special-line orders: one tapped row selected (a reload drops it), two unpaid tickets paid together (left unpaid), one cancelled in 待支付, a paid one refunded in 待乘车. */
public class MyOrderJobTest extends OrderServerTest {

    /**
     * Returns the first matching child fragment, scanning each top-level fragment in order, or
     * null when none is attached yet.
     */
    private static Fragment child(FragmentActivity activity, Class<?> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View firstRow(Fragment f) throws Exception {
        RecyclerView rv = first(f.getView(), RecyclerView.class);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_orderNo) != null);
        return rv.getChildAt(0);
    }

    @Test
    public void unpaidIsCancelledAndPaidIsRefunded() throws Exception {
        login();
        // Both tickets start unpaid; the second is marked paid later, which moves it from 待支付 to
        // 待乘车.
        orderTickets("c200101", "c200102");
        String unpaid = server.state().find("orders", "classesId", "c200101").get("orderCode").getAsString();
        String paid = server.state().find("orders", "classesId", "c200102").get("orderCode").getAsString();

        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle(200);
        Fragment waitPay = child(screen, SpecialWaitPayFragment.class);
        // one tap on a row's box selects it: the total is its price
        firstRow(waitPay).findViewById(R.id.cb_orderNo).performClick();
        settle(50);
        // With one row selected, the total is that single ticket's price.
        assertEquals("6.00", ((TextView) waitPay.getView().findViewById(R.id.tv_prices)).getText().toString());
        // a reload drops the selection: paying then asks for a choice instead of crashing
        ((SwipeRefreshLayout.OnRefreshListener) waitPay).onRefresh();
        settle(200);
        // After the reload no row is selected, so paying only shows the choose-an-order toast.
        waitPay.getView().findViewById(R.id.tv_pay).performClick();
        settle(50);
        assertEquals("请选择支付的订单!", ShadowToast.getTextOfLatestToast());
        // both paid together: one payment for the two (saveAll), which Alipay leaves unpaid
        waitPay.getView().findViewById(R.id.cb_check_all).performClick();
        settle(50);
        waitPay.getView().findViewById(R.id.tv_pay).performClick();
        settle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Paid together, the two orders carry the same payCode, and the failed Alipay answer
        // leaves the second order at status 0.
        assertEquals(order("orders", unpaid).get("payCode"), order("orders", paid).get("payCode"));
        assertEquals("0", order("orders", paid).get("orderStatus").getAsString());

        markPaid("orders", paid);
        ((SwipeRefreshLayout.OnRefreshListener) waitPay).onRefresh();
        // After the reload only the still-unpaid ticket remains on the unpaid tab, so it must be
        // the first row.
        waitFor(() -> unpaid.equals(((TextView) firstRow(waitPay).findViewById(R.id.tv_orderNo)).getText().toString()));
        View row = firstRow(waitPay);
        row.findViewById(R.id.btn_cancel).performClick();
        // Cancelling sets the order's status on the server to 4.
        waitFor(() -> "4".equals(order("orders", unpaid).get("orderStatus").getAsString()));

        Fragment waitRide = child(screen, SpecialWaitRideFragment.class);
        ((SwipeRefreshLayout.OnRefreshListener) waitRide).onRefresh();
        waitFor(() -> paid.equals(((TextView) firstRow(waitRide).findViewById(R.id.tv_orderNo)).getText().toString()));
        row = firstRow(waitRide);
        // Tapping rl_orderNo selects the row for tv_pay, which on this tab asks for a refund
        // confirmation.
        row.findViewById(R.id.rl_orderNo).performClick();
        waitRide.getView().findViewById(R.id.tv_pay).performClick();
        settle(50);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The test waits for any change away from 1 and then demands 3, so a wrong status fails as
        // an assertion rather than as a timeout.
        waitFor(() -> !"1".equals(order("orders", paid).get("orderStatus").getAsString()));
        assertEquals("3", order("orders", paid).get("orderStatus").getAsString());
    }
}
