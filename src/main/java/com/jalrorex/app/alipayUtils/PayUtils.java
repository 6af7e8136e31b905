package com.jalrorex.app.alipayUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jalrorex.app.customBus.activity.PaySuccessActivity;

import java.util.Map;

/**
 * 支付宝支付（老版页面用）：把后台下单返回的订单串交给支付宝；支付成功后打开支付成功页，
 * 由 mode 决定那里发出的事件；其它结果提示失败或取消。
 */
public class PayUtils {

    private static final String SUCCESS = "9000";
    private static final String CANCEL = "6001";

    private final Activity activity;
    private final int mode;

    private PayUtils(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public static PayUtils getInstance(Activity activity, int mode) {
        return new PayUtils(activity, mode);
    }

    /**
     * @param orderInfo 后台签好的支付宝订单串
     */
    public void pay(String subject, String body, String price, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay page returns.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result == null ? null : result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, SUCCESS)) {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtra("mode", mode);
            activity.startActivity(intent);
        } else if (TextUtils.equals(resultStatus, CANCEL)) {
            Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
