// Stand-in for the NFC card SDK's payment sender (nfc.sdk.card, not available): pays the page's
// Alipay order with the Alipay SDK (blocking, so called off the UI thread) and then tells
// CardNfcActivity on the handler's thread: onAlipayPayDone when Alipay answered paid (9000), else
// Alipay's own answer goes to the page. It keeps the trade numbers (out_trade_no) Alipay answered
// paid, which the reader loads onto a card.
package nfc.sdk.card.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lormelin.zhnfc.activity.CardNfcActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NfcCommandSender {

    private static final Set<String> PAID = Collections.synchronizedSet(new HashSet<String>());

    private final Handler handler;
    private final Activity activity;

    public NfcCommandSender(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void send(String orderInfo, Handler callbackHandler) {
        final String result = new PayTask(activity).pay(orderInfo, true);
        Log.i("NfcCommandSender", "alipay result " + result);
        final boolean paid = record(orderInfo, result);
        (callbackHandler != null ? callbackHandler : handler).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    ((CardNfcActivity) activity).onAlipayPayDone();
                } else {
                    ((CardNfcActivity) activity).alipayCallbacks[0].onCallBack(result);
                }
            }
        });
    }

    /** Keeps the order's trade number as paid when Alipay's answer to it is 9000; whether it was. */
    public static boolean record(String orderInfo, String alipayResult) {
        boolean paid = alipayResult != null && alipayResult.contains("resultStatus={9000}");
        if (paid) {
            PAID.add(param(orderInfo, "out_trade_no"));
        }
        return paid;
    }

    /** Whether Alipay answered paid for the order's trade number. */
    public static boolean isPaid(String orderInfo) {
        return PAID.contains(param(orderInfo, "out_trade_no"));
    }

    /** The value of key in an order (key=value&amp;...), or "". */
    public static String param(String orderInfo, String key) {
        for (String pair : String.valueOf(orderInfo).split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }
}
