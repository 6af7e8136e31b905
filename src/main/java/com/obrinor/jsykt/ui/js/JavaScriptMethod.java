/*
 * Bridge object exposed to the WebView page. SDK-backed methods hop to the UI thread and call
 * JsyktCardEntrance with a callback from report bound to that method's request code. Navigation,
 * card-read and physical-card methods pass their raw arguments straight to RefreshCallback.
 * Bluetooth scanning keeps one ScanCallback so the same instance can stop the scan when a device
 * is chosen. Every result reaches the page as a request code plus a string, usually JSON.
 */
package com.obrinor.jsykt.ui.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.webkit.JavascriptInterface;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.bluetooth.BluetoothEntity;
import com.obrinor.jsykt.bluetooth.JstBluetoothManager;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.utils.JsonUtil;

/**
 * H5 页面调用的客户端方法（window.jstClient）。结果以请求码交给 RefreshCallback：
 * -1 退出，1 登录，2 可办卡检查，3 查询芯片标识，4 查询卡片信息，5 开卡，6 充值，7 扫描到的蓝牙设备，
 * 8 连接蓝牙卡，9 绑定蓝牙卡，10 解绑蓝牙卡，11 查询绑定的蓝牙卡，12 页面跳转（url---referer），
 * 13 实体卡读取开关（"1" 打开），14 实体卡充值（JSON）
 */
public class JavaScriptMethod {

    private final Activity activity;
    private final RefreshCallback callback;
    /**
     * Created on the first scan request and reused afterwards; while it is still null, connecting
     * skips stopping the scan.
     */
    private ScanCallback scanCallback;

    public JavaScriptMethod(Activity activity, RefreshCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * SDK 结果转为 JSON 交给页面：成功为响应本身，失败为 resultCd/resultMsg
     */
    private <T> JsyktCallback<T> report(final int requestCode) {
        // A new callback for each request, so each SDK call reports under its own code.
        return new JsyktCallback<T>() {
            @Override
            public void onJsyktSuccess(T response) {
                // A null response serializes as the text "null".
                callback.refreshWebView(requestCode, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCd, String resultMsg) {
                // On failure the page always gets a JSON object carrying resultCd and resultMsg.
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd(resultCd);
                response.setResultMsg(resultMsg);
                callback.refreshWebView(requestCode, JsonUtil.toJson(response));
            }
        };
    }

    @JavascriptInterface
    public void finish() {
        // Runs on the JavaScript bridge thread, not the UI thread, as do the other methods below
        // that call refreshWebView directly.
        callback.refreshWebView(-1, "");
    }

    @JavascriptInterface
    public void userLogin(final String param) {
        // JavaScript interface methods run off the UI thread, so the SDK call is posted to it;
        // report(1) is created there too.
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().userLogin(activity, param, report(1)));
    }

    @JavascriptInterface
    public void checkIssueConditions(final String param) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().checkIssueConditions(activity, param, report(2)));
    }

    @JavascriptInterface
    public void querySeId(final String param) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().querySeId(activity, param, report(3)));
    }

    @JavascriptInterface
    public void queryCardInfo(final String param) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().queryCardInfo(activity, param, report(4)));
    }

    @JavascriptInterface
    public void issueCard(final String param) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().issueCard(activity, param, report(5)));
    }

    @JavascriptInterface
    public void recharge(final String param) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().recharge(activity, param, report(6)));
    }

    /**
     * 每扫描到一个设备回调一次（BluetoothEntity 的 JSON），连接设备时停止扫描
     */
    @SuppressLint("MissingPermission")
    @JavascriptInterface
    public void startScanBluetoothDevices(String param) {
        if (scanCallback == null) {
            // Each scan result builds a fresh entity from the device's name, which can be null,
            // and its address.
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    BluetoothEntity entity = new BluetoothEntity();
                    entity.setDeviceName(result.getDevice().getName());
                    entity.setDeviceAddr(result.getDevice().getAddress());
                    callback.refreshWebView(7, JsonUtil.toJson(entity));
                }
            };
        }
        // Reusing the stored callback lets stopBluetooth later match the scan it started.
        JstBluetoothManager.getInstance(activity).startBluetooth(scanCallback);
    }

    /**
     * @param device BluetoothEntity 的 JSON（deviceName、deviceAddr）
     */
    @JavascriptInterface
    public void connectToBluetoothDevice(final String device) {
        if (scanCallback != null) {
            JstBluetoothManager.getInstance(activity).stopBluetooth(scanCallback);
        }
        // The device JSON is parsed on the UI thread inside the posted task; an empty string
        // yields a null entity.
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().connectToBluetoothDevice(activity,
                JsonUtil.fromJson(device, BluetoothEntity.class), report(8)));
    }

    @JavascriptInterface
    public void bindBluetoothCard(final String device, final String cardNumber) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().bindBluetoothCard(activity,
                JsonUtil.fromJson(device, BluetoothEntity.class), cardNumber, report(9)));
    }

    @JavascriptInterface
    public void unbindBluetoothCard(final String cardNumber) {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().unbindBluetoothCard(activity, cardNumber, report(10)));
    }

    @JavascriptInterface
    public void queryBindedBluetoothCard() {
        activity.runOnUiThread(() -> JsyktCardEntrance.getInstance().queryBindedBluetoothCard(activity, report(11)));
    }

    @JavascriptInterface
    public void openUrl(String url, String referer) {
        // Joins both arguments into one string; for example, "a.html" and "b.html" become
        // "a.html---b.html".
        callback.refreshWebView(12, url + "---" + referer);
    }

    @JavascriptInterface
    public void setEntityCardRead(String open) {
        // The flag string is passed through unchanged, so the receiver decides what "1" means.
        callback.refreshWebView(13, open);
    }

    @JavascriptInterface
    public void entityCardRecharge(String param) {
        // The recharge JSON is passed through without parsing.
        callback.refreshWebView(14, param);
    }

    public interface RefreshCallback {
        void refreshWebView(int requestCode, String str);
    }
}
