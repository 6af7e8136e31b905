/*
 * Runs on the channel handler's thread, parses the SDK result string and reports one of four
 * status codes to PayManager according to the result status.
 */
package com.syrifen.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

class AlipayResultHandler implements Handler.Callback {
    final AlipayChannel channel;

    AlipayResultHandler(AlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1, as sent by AlipayPayTask, is handled; other messages fall through and are
        // still reported as handled.
        switch (msg.what) {
            case 1: {
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);

                String resultInfo = alipayResult.getResultInfo();
                String resultStatus = alipayResult.getResultStatus();
                Log.i("resultStatus=====", resultStatus);
                Log.i("resultInfo=====", resultInfo);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    PayManager.getInstance().notifyResult(0, "支付宝");

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    //支付结果确认中
                    PayManager.getInstance().notifyResult(2, "支付宝");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //支付取消
                    PayManager.getInstance().notifyResult(3, "支付宝");
                } else {
                    // 其他值就可以判断为支付失败，
                    PayManager.getInstance().notifyResult(1, "支付宝");
                }
                break;
            }
        }
        // Returning true stops the Handler from passing the message on to its own handleMessage.
        return true;
    }
}
