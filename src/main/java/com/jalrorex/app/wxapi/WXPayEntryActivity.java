/*
 * Receives the result of a WeChat pay request through the WeChat open SDK. The SDK's handleIntent
 * turns the incoming intent into an onReq or onResp call. onResp hands pay results to
 * PayUtils.payResult along with the static values read from WxPayUtils, then closes the activity.
 */
package com.jalrorex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：errCode 0 为支付成功
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent reads the launch intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newer intent for the rest of the activity's life.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode ERR_OK counts as success, and every other code is reported as failure.
            // The mode and order codes are read from WxPayUtils's static fields at the moment the
            // response arrives.
            PayUtils.payResult(this, WxPayUtils.MODE, resp.errCode == BaseResp.ErrCode.ERR_OK,
                    WxPayUtils.ORDER_MAIN_CODE, WxPayUtils.ORDER_CODES);
        }
        // The activity finishes after every response, pay or not, so it never stays on screen.
        finish();
    }
}
