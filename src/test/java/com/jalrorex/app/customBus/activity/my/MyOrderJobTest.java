package com.jalrorex.app.customBus.activity.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.OrderServerTest;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitPayFragment;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitRideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;



/** J18: my special-line orders: an unpaid ticket is cancelled in 待支付, a paid one refunded in 待乘车. */
public class MyOrderJobTest extends OrderServerTest {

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
        orderTickets("c200101", "c200102");
        String unpaid = server.state().find("orders", "classesId", "c200101").get("orderCode").getAsString();
        String paid = server.state().find("orders", "classesId", "c200102").get("orderCode").getAsString();
        markPaid("orders", paid);

        
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle(200);
        View row = firstRow(child(screen, SpecialWaitPayFragment.class));
        assertEquals(unpaid, ((TextView) row.findViewById(R.id.tv_orderNo)).getText().toString());
        row.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "4".equals(order("orders", unpaid).get("orderStatus").getAsString()));

        Fragment waitRide = child(screen, SpecialWaitRideFragment.class);
        row = firstRow(waitRide);
        assertEquals(paid, ((TextView) row.findViewById(R.id.tv_orderNo)).getText().toString());
        row.findViewById(R.id.rl_orderNo).performClick();
        waitRide.getView().findViewById(R.id.tv_pay).performClick();
        settle(50);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !"1".equals(order("orders", paid).get("orderStatus").getAsString()));
        assertEquals("3", order("orders", paid).get("orderStatus").getAsString());
    }
}
