package com.jalrorex.app.payUtils.alipayUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalrorex.app.customBus.activity.paySuccess.PaySuccessActivity;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.event.order.PaySchoolCallBack;
import com.jalrorex.app.event.order.PaySpecialCallBack;
import com.jalrorex.data.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付
 * payCode is the signed order string the app's server handed back from zxOrderPay/save. mode tells
 * where the result goes: 3 special line, 4 school line, 5 charter, 6 unpaid special orders, 7
 * unpaid school orders.
 */
public class PayUtils {

    private Activity mActivity;
    private int mode;
    private String orderMainCode;
    private String orderCodes;

    protected PayUtils(Activity activity, int mode, String orderMainCode, String orderCodes) {
        this.mActivity = activity;
        this.mode = mode;
        this.orderMainCode = orderMainCode;
        this.orderCodes = orderCodes;
    }

    public static PayUtils getInstance(Activity activity, int mode) {
        return new PayUtils(activity, mode, null, null);
    }

    public static PayUtils getInstance(Activity activity, int mode, String orderMainCode, String orderCodes) {
        return new PayUtils(activity, mode, orderMainCode, orderCodes);
    }

    /**
     * subject, body and price are already signed into payCode by the server. PayTask blocks, so it
     * runs off the main thread; the result comes back on it.
     */
    public void pay(String subject, String body, String price, final String payCode) {
        DebugLog.e("alipay " + subject + " " + price);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(payCode, true);
                final String resultStatus = result == null ? null : result.get("resultStatus");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 9000 支付成功，其余为未支付（6001 取消，4000 失败，8000 处理中）
                        payResult(mActivity, mode, "9000".equals(resultStatus), orderMainCode, orderCodes);
                    }
                });
            }
        }).start();
    }

    /**
     * Paid: PaySuccessActivity checks the order with the server and moves on by mode. Unpaid: the
     * page for the unpaid order, as each buying screen does when it cannot pay.
     */
    public static void payResult(Context context, int mode, boolean paid, String orderMainCode, String orderCodes) {
        if (paid) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("mode", mode);
            intent.putExtra("orderMainCode", TextUtils.isEmpty(orderMainCode) ? "" : orderMainCode);
            intent.putExtra("orderCodes", TextUtils.isEmpty(orderCodes) ? "" : orderCodes);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        switch (mode) {
            case 3:
                EventBus.getDefault().post(new SkipOrderPage(SkipOrderPage.FLAG_SPECIAL_FAILED));
                break;
            case 4:
                EventBus.getDefault().post(new SkipOrderPage(SkipOrderPage.FLAG_SCHOOL_FAILED));
                break;
            case 5:
                EventBus.getDefault().post(new SkipHireCarPage());
                break;
            case 6:
                EventBus.getDefault().post(new PaySpecialCallBack(PaySpecialCallBack.PAY_FAILED));
                break;
            case 7:
                EventBus.getDefault().post(new PaySchoolCallBack(PaySchoolCallBack.PAY_FAILED));
                break;
        }
    }
}
