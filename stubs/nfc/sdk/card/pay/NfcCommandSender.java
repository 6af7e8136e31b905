// Stand-in for the NFC card SDK's payment sender (nfc.sdk.card, not available): pays the page's
// Alipay order with the Alipay SDK (blocking, so called off the UI thread) and then tells
// CardNfcActivity on the handler's thread.
package nfc.sdk.card.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lormelin.zhnfc.activity.CardNfcActivity;

public class NfcCommandSender {

    private final Handler handler;
    private final Activity activity;

    public NfcCommandSender(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void send(String orderInfo, Handler callbackHandler) {
        String result = new PayTask(activity).pay(orderInfo, true);
        Log.i("NfcCommandSender", "alipay result " + result);
        (callbackHandler != null ? callbackHandler : handler).post(new Runnable() {
            @Override
            public void run() {
                ((CardNfcActivity) activity).onAlipayPayDone();
            }
        });
    }
}
