/*
 * Declares the card SDK's entry points: user login, issuing a card and checking whether it can be
 * issued, querying and recharging a card, and binding Bluetooth cards. Every method except
 * startJsyktActivity takes a Context and reports through a JsyktCallback whose response type fits
 * the call. startJsyktActivity instead takes an Activity and an authCode and has no callback.
 */
package com.obrinor.jsykt;

import android.app.Activity;
import android.content.Context;

import com.obrinor.jsykt.bluetooth.BluetoothEntity;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.sdk.response.JsyktBindedBTCardResponse;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.sdk.response.JsyktLoginResponse;
import com.obrinor.jsykt.sdk.response.JsyktQuerySeidResponse;

/**
 * SDK 接入接口；字符串参数为对应请求类的 JSON
 */
public interface JsyktCardEntranceInterface {

    /**
     * Takes a BluetoothEntity and a cardNumber, whereas unbindBluetoothCard needs only the
     * cardNumber.
     */
    void bindBluetoothCard(Context context, BluetoothEntity bluetoothEntity, String cardNumber, JsyktCallback<JsyktBaseResponse> callback);

    void checkIssueConditions(Context context, String param, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * The device is identified by a BluetoothEntity, not by a JSON string.
     */
    void connectToBluetoothDevice(Context context, BluetoothEntity bluetoothEntity, JsyktCallback<JsyktBaseResponse> callback);

    void issueCard(Context context, String param, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * Takes no request parameter, only the Context and the callback.
     */
    void queryBindedBluetoothCard(Context context, JsyktCallback<JsyktBindedBTCardResponse> callback);

    void queryCardInfo(Context context, String param, JsyktCallback<JsyktCardInfoResponse> callback);

    void querySeId(Context context, String param, JsyktCallback<JsyktQuerySeidResponse> callback);

    void recharge(Context context, String param, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * Takes a plain city code rather than a JSON string.
     */
    void setDefaultHWCard(Context context, String cityCode, JsyktCallback<JsyktBaseResponse> callback);

    void startJsyktActivity(Activity activity, String authCode);

    void unbindBluetoothCard(Context context, String cardNumber, JsyktCallback<JsyktBaseResponse> callback);

    void userLogin(Context context, String param, JsyktCallback<JsyktLoginResponse> callback);
}
