package com.jalrorex.app.customBus;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.utils.DataSpUtils;

/**
 * Job tests of the order screens: a user logged in as LoginPresenter leaves it (token and nonce
 * in TokenHelper, the login in DataSpUtils), with a token the stand-in issued.
 */
public abstract class OrderServerTest extends ServerTest {

    protected static final String PHONE = "13912345678";

    protected void login() {
        String token = server.state().login(PHONE, server.state().newCode(PHONE));
        TokenHelper.addToken(token, "nonce");
        DataSpUtils.login(MyApplication.mContext, token, PHONE, "nonce");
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
