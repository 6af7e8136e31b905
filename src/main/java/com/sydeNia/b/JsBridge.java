package com.sydeNia.b;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sydeNia.Vfuchong.LoginMsgApi;
import com.sydeNia.Vfuchong.LoginMsgApiTool;
import com.sydeNia.a.SpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the recharge page. Each request is a JSON text naming the page function to answer in
 * "callback" (or "attachBack"); its "data" holds the APDUs (hex, comma separated) or the order.
 * The answer is {"code": "000000" ok / "000001" failed / a pay state, "data": ...}.
 */
public class JsBridge {

    private static final String OK = "000000";
    private static final String FAIL = "000001";
    private static final String TAG = "JsBridge";

    private final Activity activity;
    private final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Tells the page who is logged in. */
    public void verification(String str, Activity activity) {
        LoginMsgApi login = LoginMsgApiTool.getMloginTool();
        JSONObject data = new JSONObject();
        try {
            data.put("phone", login == null ? "" : login.getPhone());
            data.put("openid", login == null ? "" : login.getSessionKey());
        } catch (JSONException e) {
            Logger.info(TAG, e.toString());
        }
        answer(str, login == null ? FAIL : OK, data);
    }

    /** The card's id now if a card is on the reader, else when one arrives. */
    public void getId(String str) {
        if (ApduUtil.tag != null) {
            backId(str);
        }
    }

    public void backApdu(String str, String apdu, String code) {
        answer(str, code, apdu);
    }

    public void backId(String str) {
        String id = ApduUtil.cardId();
        answer(str, id == null ? FAIL : OK, id);
    }

    public void backHistoricalBytes(String str) {
        CardState.isGetHistoricalBytes = false;
        try {
            answer(str, OK, ApduUtil.historicalBytes());
        } catch (Exception e) {
            answer(str, FAIL, e.getMessage());
        }
    }

    public void isNfcEnable(String str, Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        answer(str, OK, adapter != null && adapter.isEnabled());
    }

    public void hasFeatureNfc(String str, Activity activity) {
        answer(str, OK, NfcAdapter.getDefaultAdapter(activity) != null);
    }

    public void closeConnect(String str) {
        CardState.readerApduList = null;
        CardState.writerApduList = null;
        CardState.operationType = 0;
        try {
            ApduUtil.close();
            answer(str, OK, null);
        } catch (Exception e) {
            answer(str, FAIL, e.getMessage());
        }
    }

    /** Keeps the load commands for the card; with a card on the reader they are sent now. */
    public void recharge(String str) {
        CardState.writerApduList = data(str);
        CardState.operationType = CardState.WRITE;
        if (ApduUtil.tag != null) {
            try {
                String back = ApduUtil.writeCard(CardState.writerApduList);
                backApdu(str, back, TextUtils.isEmpty(back) ? FAIL : OK);
            } catch (Exception e) {
                backApdu(str, null, FAIL);
            }
        }
    }

    /** Keeps the read commands for the card; with a card on the reader they are sent now. */
    public void readCardInfo(String str) {
        CardState.readerApduList = data(str);
        CardState.operationType = CardState.READ;
        if (ApduUtil.tag != null) {
            try {
                String back = ApduUtil.readCard(CardState.readerApduList);
                backApdu(str, back, TextUtils.isEmpty(back) ? FAIL : OK);
            } catch (Exception e) {
                backApdu(str, null, FAIL);
            }
        }
    }

    public void getHistoricalBytes(String str) {
        CardState.isGetHistoricalBytes = true;
        if (ApduUtil.tag != null) {
            backHistoricalBytes(str);
        }
    }

    /**
     * Pays the order in "data" (appid, partnerid, prepayid, noncestr, timestamp, package, sign)
     * with WeChat; WechatPayInfo hands WeChat's answer back to the page.
     */
    public void sendAttach(String str) {
        try {
            JSONObject order = new JSONObject(str).getJSONObject("data");
            PayReq req = new PayReq();
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.packageValue = order.getString("package");
            req.sign = order.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
            api.registerApp(req.appId);
            SpHelper.getInstance(activity).putString(PayKeys.PAY_FLAG, "vfc");
            if (!api.sendReq(req)) {
                SpHelper.getInstance(activity).putString(PayKeys.PAY_FLAG, "");
                sendState(str, 102);
            }
        } catch (Exception e) {
            Logger.info(TAG, "sendAttach " + e);
            sendState(str, 102);
        }
    }

    /** Pay state for the page: 101 paid, 102 not paid. */
    public void sendState(String str, int state) {
        answer(str, String.valueOf(state), null);
    }

    private static String data(String str) {
        try {
            return new JSONObject(str).optString("data", null);
        } catch (JSONException e) {
            return null;
        }
    }

    private void answer(String str, String code, Object data) {
        final String function;
        final JSONObject result = new JSONObject();
        try {
            JSONObject request = new JSONObject(str);
            function = request.optString("callback", request.optString("attachBack"));
            result.put("code", code);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (Exception e) {
            Logger.info(TAG, "no callback in " + str);
            return;
        }
        if (TextUtils.isEmpty(function)) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + function + "(" + result + ")");
            }
        });
    }
}
