package com.jalrorex.app.customBus;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalrorex.app.ServerTest;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateOrder;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Job tests of the order screens: a user logged in as LoginPresenter leaves it (token and nonce
 * in TokenHelper, the login in DataSpUtils), with a token the stand-in issued.
 */
public abstract class OrderServerTest extends ServerTest {

    protected static final String PHONE = "13912345678";

    protected void login() {
        logIn(PHONE);
    }

    /** The stand-in's record of an order (orders or charterOrders) by its code. */
    protected JsonObject order(String list, String code) {
        synchronized (server.state()) {
            return server.state().find(list, "orderCode", code);
        }
    }

    /** What a paid order is on the stand-in; only the test sets it, never the app. */
    protected void markPaid(String list, String code) {
        synchronized (server.state()) {
            JsonObject o = server.state().find(list, "orderCode", code);
            o.addProperty("orderStatus", "1");
            if (list.equals("orders")) {
                o.addProperty("payStatus", "1");
            }
        }
    }

    /** Orders tickets of tomorrow's classes in one purchase through the app's own call (as SpecialBuyActivity does); returns its orderMainCode. */
    protected String orderTickets(String... classesIds) throws Exception {
        List<RE_GenerateOrder.Ticket> tickets = new ArrayList<>();
        for (String id : classesIds) {
            tickets.add(new RE_GenerateOrder.Ticket(LocalDate.now().plusDays(1).toString(), id, ""));
        }
        final String[] code = new String[1];
        HttpMethods.getInstance().generateOrder(tickets, new Subscriber<BaseBean<OrderBean>>() {
            public void onCompleted() { }
            public void onError(Throwable e) { code[0] = "error " + e; }
            public void onNext(BaseBean<OrderBean> b) { code[0] = b.detail.getOrderMainCode(); }
        });
        waitFor(() -> code[0] != null);
        return code[0];
    }

    /** The first view of a class under root (depth first). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
