/*
 * Exposes a single shared facade for transit-card operations: login, card issuing, recharge, card
 * and chip queries, Bluetooth card binding and connection, and setting a default card. Most
 * operations record the application context, parse a JSON parameter, reject an empty product type
 * or a switched-off Bluetooth radio, and then call `startService`, which may start an issue
 * service chosen by product-type prefix before running the rest of the operation. The operation
 * then calls either the HTTP API through `JustGoHttp` or the current binder from
 * `JustGoAirIssueServiceHelper`. Every result is returned through `responseSucc` or
 * `responseFail`, which post to the main looper. `userLogin` must succeed first, because it stores
 * the app configuration that `checkIssueConditions`, `queryCardInfo` and `querySeId` read back
 * (they fail with 104 without it) and it sets the SPID, app id and H5 URL statics. `isQuery` and
 * `isConnect` reject overlapping card queries and Bluetooth connects.
 */
package com.obrinor.jsykt;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mps.mpsblesdk.IBleConnectListener;
import com.mps.mpsblesdk.MPSBLESDK;
import com.obrinor.jsykt.bluetooth.BluetoothEntity;
import com.obrinor.jsykt.bluetooth.JstBluetoothManager;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.http.base.JustGoHttp;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.NetConfig;
import com.obrinor.jsykt.http.business.IApiService;
import com.obrinor.jsykt.http.business.config.JsyktNetConfig;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.BindBluetoothCardParam;
import com.obrinor.jsykt.http.business.request.QueryOrderDetailParam;
import com.obrinor.jsykt.http.business.request.ThirdLoginParam;
import com.obrinor.jsykt.http.business.request.UnbindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.GetAllCardInfoResult;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.http.business.response.QueryBindedBluetoothCardResult;
import com.obrinor.jsykt.http.business.response.QueryOrderDetailResult;
import com.obrinor.jsykt.http.business.response.ThirdLoginResult;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.sdk.request.JsyktCardInfoRequest;
import com.obrinor.jsykt.sdk.request.JsyktLoginRequest;
import com.obrinor.jsykt.sdk.request.JsyktOrderOprRequest;
import com.obrinor.jsykt.sdk.response.JsyktBindedBTCardResponse;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.sdk.response.JsyktLoginResponse;
import com.obrinor.jsykt.sdk.response.JsyktQuerySeidResponse;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.JsyktIssueCardHandler;
import com.obrinor.jsykt.tsm.service.JustGoAirIssueServiceHelper;
import com.obrinor.jsykt.tsm.service.base.TsmHttpServiceImpl;
import com.obrinor.jsykt.tsm.service.base.TsmInitializer;
import com.obrinor.jsykt.tsm.service.hw.AbsHuaweiAirIssueBinder;
import com.obrinor.jsykt.ui.JsyktWebActivity;
import com.obrinor.jsykt.utils.CommonUtils;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;
import com.obrinor.jsykt.utils.PermissionUtil;

/**
 * 业务接入类
 */
public class JsyktCardEntrance implements JsyktCardEntranceInterface {

    /**
     * Continuation that `startService` runs once the service step has finished. It is run either
     * at once on the caller's thread or about 1500 ms later through a Handler on that thread's
     * looper. It is given no success flag, so every implementation checks `getNfcBinder()` for
     * null itself.
     */
    interface ServiceCallback {
        void doCallback();
    }

    /**
     * Application context from the most recent public call. `responseFail` and `responseSucc` take
     * its main looper, so every public method assigns it before it can report a result.
     */
    Context mContext;
    /**
     * Set by `queryCardInfo` before any check. Every exit of that method clears it: each early
     * return, and both TSM callbacks of either read path. A second call made while it is set fails
     * at once with 401.
     */
    boolean isQuery = false;//判断持续调用
    /**
     * Set by `connectToBluetoothDevice` once the guard passes. It is cleared on each early return,
     * in both `setResult` callbacks, and in the catch block, so a call made while a connect is
     * pending gets 501.
     */
    boolean isConnect = false;//判断持续调用
    /**
     * Created lazily by `getInstance`. The constructor is private, so this is the only instance.
     */
    private static JsyktCardEntrance mInstance;
    /**
     * Dialog shown by `startJsyktActivity` while login runs. Both login callbacks dismiss it and
     * reset the field to null.
     */
    private ProgressDialog progressDialog;

    /**
     * H5 address taken from the applet-aid response in `userLogin`. `startJsyktActivity` only logs
     * it before opening the web activity.
     */
    public static String mInnerH5URL;

    /**
     * Installs `JsyktNetConfig` into the shared `NetConfig`. This happens once, on the first
     * `getInstance` call, before any HTTP request this class makes.
     */
    private JsyktCardEntrance() {
        NetConfig.getInstance().setNetConfigInterface(new JsyktNetConfig());
    }

    /**
     * `new Handler()` binds to the looper of the calling thread, so the runnable later runs on
     * that same thread. The caller must therefore be on a looper thread.
     */
    private void doThingsDelay(Runnable runnable, long delayTime) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delayTime);
    }

    /**
     * The first call constructs the instance, which configures networking. Every later call
     * returns that same object.
     */
    public static final JsyktCardEntrance getInstance() {
        if (mInstance == null) {
            mInstance = new JsyktCardEntrance();
        }
        return mInstance;
    }

    /**
     * Posts the failure to the main looper of `mContext`, so `onJsyktFail` runs on the UI thread
     * even when the error comes from a network or TSM callback thread. A null callback only
     * produces a log line.
     */
    final <T> void responseFail(final JsyktCallback<T> jsyktCallback, final String resultCd, final String resultMsg) {
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (jsyktCallback != null) {
                    jsyktCallback.onJsyktFail(resultCd, resultMsg);
                } else {
                    LogUtil.e("callback is null");
                }
            }
        });
    }

    /**
     * Delivers success the same way `responseFail` delivers failure, on the main looper. When the
     * callback is null, the log line includes the simple class name of `info`.
     */
    final <T> void responseSucc(final JsyktCallback<T> jsyktCallback, final T info) {
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (jsyktCallback != null) {
                    jsyktCallback.onJsyktSuccess(info);
                } else {
                    LogUtil.e("callback is null : " + info.getClass().getSimpleName());
                }
            }
        });
    }

    /**
     * Chooses the service from the prefix of the product type. "HW..." uses the HUAWEI handler
     * class and "CU-BT-ZQ..." uses BT_CUCC. An empty type, "CT-SWP..." or any other prefix (for
     * example "TR...") runs the continuation at once and leaves the service class unchanged.
     */
    final void startService(String productType, ServiceCallback callback) {
        LogUtil.i("start service : " + productType);
        // An empty or null product type skips service selection, and the continuation decides how
        // to fail.
        if (TextUtils.isEmpty(productType)) {
            callback.doCallback();
            return;
        }
        if (productType.startsWith("HW")) {
            startSingleService(callback, JsyktIssueCardHandler.HUAWEI);
        } else if (productType.startsWith("CU-BT-ZQ")) {
            startSingleService(callback, JsyktIssueCardHandler.BT_CUCC);
        } else if (productType.startsWith("CT-SWP")) {
            // No service is started for "CT-SWP" types. The continuation uses whatever binder the
            // helper already holds.
            callback.doCallback();
        } else {
            callback.doCallback();
        }
    }

    /**
     * Sets the service class first. If the helper already has a binder, the continuation runs
     * immediately. Otherwise it starts the issue service and waits 1500 ms before continuing,
     * whether or not the bind completed in that time.
     */
    private void startSingleService(final ServiceCallback callback, Class serviceClazz) {
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(serviceClazz);
        // The application context is handed to the helper only on the start path, before the
        // handler starts the service.
        if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
            JustGoAirIssueServiceHelper.getInstance().setApplicationContext(mContext);
            JsyktIssueCardHandler.getInstance().startIssueService(mContext);
            // Sets the same class again after `startIssueService`, so the helper ends up with the
            // requested class even if starting the service changed it.
            JustGoAirIssueServiceHelper.getInstance().setServiceClazz(serviceClazz);
            // Fixed 1500 ms wait. The continuation then sees a null binder, and reports 103, if
            // the service has not bound by then.
            doThingsDelay(new Runnable() {
                @Override
                public void run() {
                    callback.doCallback();
                }
            }, 1500);
        } else {
            callback.doCallback();
        }
    }

    /**
     * Registers a Bluetooth card with the server. It sends the device name, MAC address and card
     * number, plus a product type for some names. There is no local Bluetooth or TSM step, and the
     * server result is mapped to 0/101/102.
     */
    @Override
    public void bindBluetoothCard(final Context context, BluetoothEntity bluetoothEntity, String cardNumber, final JsyktCallback<JsyktBaseResponse> callback) {
        LogUtil.d("bindBluetoothCard start :" + bluetoothEntity.getDeviceName());

        // Stored before the permission check, because `responseFail` on the next lines needs the
        // main looper.
        mContext = context.getApplicationContext();
        // Needs READ_PHONE_STATE. When it is missing, the permission request is issued with
        // request code 996 and the call fails with 601 right away, without waiting for the user's
        // answer. The caller has to call again after granting.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, 996);
            responseFail(callback, "601", "未授予蓝牙和位置权限，绑定失败");
            return;
        }
        BindBluetoothCardParam param = new BindBluetoothCardParam();
        param.setBluetoothName(bluetoothEntity.getDeviceName());
        param.setMac(bluetoothEntity.getDeviceAddr());
        param.setCardNumber(cardNumber);


        //JSYKT_开头的设备按CU-BT-ZQ产品类型绑定
        if (bluetoothEntity.getDeviceName().startsWith("JSYKT_")) {
            // Only devices whose name starts with "JSYKT_" get product type "CU-BT-ZQ". For any
            // other name the product type is left unset on the parameter.
            param.setProductType("CU-BT-ZQ");
        }

        BaseRequest<BindBluetoothCardParam> request = new BaseRequest<>(mContext, param);
        // `onFailure` (no usable response) maps to 102, and `onServerReturnError` maps to 101 with
        // the server code in the text. Any success, whatever the body, is reported as result code
        // 0.
        JustGoHttp.http(IApiService.class).bindBluetoothCard(request, new ActionRequestCallback2<Object>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                LogUtil.e("fail : " + errMsg);
                responseFail(callback, "102", "网络请求失败：: " + errMsg);
            }

            @Override
            public void onServerReturnError(int errCode, String msg) {
                LogUtil.e("error : " + msg);
                responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
            }

            @Override
            public void onSuccess(Object result) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd("0");
                response.setResultMsg("绑定蓝牙卡成功");
                responseSucc(callback, response);
            }
        });
    }

    /**
     * Checks whether the device can issue a card for the given product type. It parses `param` as
     * a card-info request and makes sure the service and stored app config exist. It then sets
     * city and SPID and asks the binder's `checkDeviceStatus`, whose success becomes result 0 and
     * whose failure is passed through with the TSM's own code and message.
     */
    @Override
    public void checkIssueConditions(final Context context, final String param, final JsyktCallback<JsyktBaseResponse> callback) {
        LogUtil.i("checkIssueConditions start");
        LogUtil.d("checkIssueConditions start :" + param);
        mContext = context.getApplicationContext();
        // `param` must be JSON for `JsyktCardInfoRequest`. The product type and city code are read
        // from it.
        JsyktCardInfoRequest request = JsonUtil.fromJson(param, JsyktCardInfoRequest.class);

        if (TextUtils.isEmpty(request.getProductType())) {
            responseFail(callback, "105", "无效的产品类型");
            return;
        }
        // Only the exact type "CU-BT-ZQ" checks the Bluetooth switch here. The service start that
        // follows also happens only for that type or longer types with the same prefix.
        if ("CU-BT-ZQ".equals(request.getProductType())) {//是蓝牙发卡的，先判断蓝牙开关
            if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
                responseFail(callback, "106", "请打开蓝牙开关");
                return;
            }
        }
        startService(request.getProductType(), new ServiceCallback() {
            @Override
            public void doCallback() {
                // Null if the service has not bound by the end of the wait in
                // `startSingleService`, or if an unsupported prefix skipped the start and no
                // binder existed before.
                if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                    responseFail(callback, "103", "拉起服务失败");
                    return;
                }
                // Reads the config saved by a successful `userLogin`. Without an earlier login
                // this is null and the call ends with 104.
                GetAppletAidResult appletResult = MemberPref.getInstance(context).getAppIDConfig();
                if (appletResult == null) {
                    responseFail(callback, "104", "没有获取到当前应用配置，请联系省公司配置");
                    return;
                }

                // Parses `param` again inside the continuation. The city code from it becomes the
                // current operating city.
                JsyktCardInfoRequest request1 = JsonUtil.fromJson(param, JsyktCardInfoRequest.class);
                CityEnv.setOperateCityInfo(request1.getCityCode());
                // Refreshes the shared SPID from the stored config before the device check, so the
                // check uses the value from the last login.
                Constant.CURRENT_SPID = appletResult.getSpid();

                JustGoAirIssueServiceHelper.getInstance().getNfcBinder().checkDeviceStatus(new TsmCallback() {
                    @Override
                    public void onTsmOperateFail(String code, String msg) {
                        responseFail(callback, code, msg);
                    }

                    @Override
                    public void onTsmOperateSuccess(Object response) {
                        JsyktBaseResponse response1 = new JsyktBaseResponse();
                        response1.setResultCd("0");
                        response1.setResultMsg("检测通过");
                        responseSucc(callback, response1);
                    }
                });
            }
        });

    }

    /**
     * Connects to a Bluetooth card through MPSBLESDK. The checks run in this order: no other
     * connect pending, location permission granted, adapter present and enabled, supported device
     * name. The actual connect is then posted 1 ms later. On success the device name and address
     * are saved in MemberPref.
     */
    @Override
    public void connectToBluetoothDevice(final Context context, final BluetoothEntity bluetoothEntity, final JsyktCallback<JsyktBaseResponse> callback) {
        // Uses the `mContext` set by the pending call, because this path returns before assigning
        // it.
        if (isConnect) {
            LogUtil.i("正在连接蓝牙卡片");
            responseFail(callback, "501", "正在与蓝牙卡建立连接");
            return;
        }
        isConnect = true;
        LogUtil.d("connectToBluetoothDevice start :" + bluetoothEntity.getDeviceName());
        mContext = context.getApplicationContext();

        // If location permission is missing, on API 23 and above the `context` is cast to Activity
        // to request it with request code 110. Callers there must pass an Activity, or the cast
        // throws. The call fails with 502 whether or not the request is made.
        if (!PermissionUtil.checkPermissionIsGranted(mContext, PermissionUtil.LOCATION_PERMISSION_NAME)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((Activity) context).requestPermissions(PermissionUtil.LOCATION_PERMISSION_NAME, 110);
            }
            responseFail(callback, "502", "未授予蓝牙和位置权限");
            isConnect = false;
            return;
        }
        // A device without a Bluetooth adapter is handled the same as an adapter that is switched
        // off: both give 503.
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null || !mAdapter.isEnabled()) {
            responseFail(callback, "503", "蓝牙未打开");
            isConnect = false;
            return;
        }
        // The SDK is initialized before the device-name check, so it is initialized even when the
        // name is then rejected with 507.
        MPSBLESDK.getInstance().initialize(context);
        // A null or empty name, or a name starting with neither "__MPS_" nor "JSYKT_", is
        // rejected. For example "JSYKT_01" passes and "BT_01" gives 507.
        if (TextUtils.isEmpty(bluetoothEntity.getDeviceName()) ||
                (!bluetoothEntity.getDeviceName().startsWith("__MPS_") && !bluetoothEntity.getDeviceName().startsWith("JSYKT_"))) {
            //只支持__MPS_和JSYKT_开头的设备
            responseFail(callback, "507", "不支持选中的蓝牙卡设备");
            isConnect = false;
            return;
        }

        // Runs the connect through a Handler on the calling thread's looper after 1 ms, not
        // inline. Any exception thrown by `connect` is caught and reported as 506.
        doThingsDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    MPSBLESDK.getInstance()
                            .connect(bluetoothEntity.getDeviceAddr(), new IBleConnectListener() {
                                @Override
                                public void setResult(boolean bleResult) {
                                    LogUtil.d("device name:" + bluetoothEntity.getDeviceName() + ", addr:" + bluetoothEntity.getDeviceAddr());
                                    // A false result gives 504. `isConnect` is cleared after
                                    // either outcome.
                                    if (!bleResult) {
                                        responseFail(callback, "504", "连接蓝牙卡失败");
                                    } else {
                                        // Saves the connected device's name and address before
                                        // success is reported.
                                        MemberPref.getInstance(mContext).setBTCard(bluetoothEntity.getDeviceName(), bluetoothEntity.getDeviceAddr());
                                        JsyktBaseResponse response1 = new JsyktBaseResponse();
                                        response1.setResultCd("0");
                                        response1.setResultMsg("连接成功");
                                        responseSucc(callback, response1);
                                    }
                                    isConnect = false;
                                }

                                @Override
                                public void setResult(String errorCode, String errorMsg) {
                                    // Only the pair ("0", "0") is reported, as 505. Any other pair
                                    // just clears `isConnect` and leaves the callback uncalled.
                                    if ("0".equals(errorCode) && "0".equals(errorMsg)) {
                                        responseFail(callback, "505", "蓝牙开关已被关闭");
                                    }
                                    isConnect = false;
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    responseFail(callback, "506", "连接蓝牙卡异常");
                    isConnect = false;
                }
            }
        }, 1);
    }

    /**
     * Returns the application context stored by the last public call, or null before any call.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Issues a card for an existing order. The service is started by the passed product type, then
     * the order detail is fetched and checked. Orders in status 301, 302 or 304 are recharged
     * directly; orders in 201, 202 or 204 are enrolled, read back, and then either finished or
     * recharged depending on the order's business type.
     */
    @Override
    public void issueCard(final Context context, final String param, final JsyktCallback<JsyktBaseResponse> callback) {
        LogUtil.i("issueCard start");
        LogUtil.d("issueCard start :" + param);
        mContext = context.getApplicationContext();
        // Kept final because the nested callbacks compare its product type with the order's and
        // log it.
        final JsyktOrderOprRequest request1 = JsonUtil.fromJson(param, JsyktOrderOprRequest.class);

        if (TextUtils.isEmpty(request1.getProductType())) {
            responseFail(callback, "105", "无效的产品类型");
            return;
        }
        // Same Bluetooth-switch rule as `checkIssueConditions`: only the exact type "CU-BT-ZQ" is
        // checked.
        if ("CU-BT-ZQ".equals(request1.getProductType())) {//是蓝牙发卡的，先判断蓝牙开关
            if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
                responseFail(callback, "106", "请打开蓝牙开关");
                return;
            }
        }
        // The service is chosen from the passed product type, not the order's. The order is only
        // fetched after the binder check passes.
        startService(request1.getProductType(), new ServiceCallback() {
            @Override
            public void doCallback() {

                if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                    responseFail(callback, "103", "拉起服务失败");
                    return;
                }
                // Parses `param` again to get the order id used in the detail query.
                JsyktOrderOprRequest request = JsonUtil.fromJson(param, JsyktOrderOprRequest.class);
                QueryOrderDetailParam detailParam = new QueryOrderDetailParam();
                detailParam.setMainOrderId(request.getOrderId());
                BaseRequest<QueryOrderDetailParam> request2 = new BaseRequest<>(mContext, detailParam);
                LogUtil.i("query order detail..." + request.getOrderId());

                // Network failures map to 102 and server errors to 101, as elsewhere. All the
                // order checks happen in `onSuccess`.
                JustGoHttp.http(IApiService.class).queryOrderDetail(request2, new ActionRequestCallback2<QueryOrderDetailResult>() {
                    @Override
                    public void onFailure(String errMsg, Exception e) {
                        LogUtil.e("fail : " + errMsg);
                        responseFail(callback, "102", "网络请求失败：: " + errMsg);
                    }

                    @Override
                    public void onServerReturnError(int errCode, String msg) {
                        LogUtil.e("error : " + msg);
                        responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
                    }

                    @Override
                    public void onSuccess(final QueryOrderDetailResult result) {
                        LogUtil.e("success : " + result.getMainOrderId());
                        // An empty main order id in the response is treated as a bad order and
                        // gives 201.
                        if (TextUtils.isEmpty(result.getMainOrderId())) {
                            responseFail(callback, "201", "订单信息错误");
                            return;
                        }
                        // Only business types "2" and "0" pass. "0" ends after enrollment; "2"
                        // goes on to a recharge after enrollment. Any other value, for example "1"
                        // as used by `recharge`, gives 202.
                        if (!"2".equals(result.getOrderBizType())//开卡且充值订单
                                && !"0".equals(result.getOrderBizType())) {
                            responseFail(callback, "202", "传入的订单不是开卡订单");
                            return;
                        }
                        final String status = result.getAppStatus();
                        // Status "900" fails with code 203, using the server's display status as
                        // the message.
                        if ("900".equals(status)) {
                            responseFail(callback, "203", result.getDisplayStatus());
                            return;
                        }
                        // Allowed statuses are 201, 202, 204, 301, 302 and 304. Any other gives
                        // 204, with the display status appended.
                        if (!"201".equals(status)
                                && !"202".equals(status)
                                && !"301".equals(status)
                                && !"302".equals(status)
                                && !"304".equals(status)
                                && !"204".equals(status)) {
                            responseFail(callback, "204", "当前订单状态不支持继续操作:" + result.getDisplayStatus());
                            return;
                        }

                        // The city comes from the order, not the caller, before either the
                        // recharge or the enroll path runs.
                        CityEnv.setOperateCityInfo(result.getCityCode());

                        // These three statuses skip enrollment and recharge the card number
                        // recorded on the order.
                        if ("301".equals(status) || "302".equals(status) || "304".equals(status)) {
                            //301/302/304状态的，充值补单
                            QueryOrderDetailResult orderResult = result;
                            // Balance "0" and order type "PRE-ORDER" are fixed. Card number and
                            // order id both come from the order.
                            RechargeRequest rechargeRequest = new RechargeRequest();
                            rechargeRequest.setCardNumber(orderResult.getCardNo());
                            rechargeRequest.setBalance("0");
                            rechargeRequest.setOrderType("PRE-ORDER");
                            // When the passed product type differs from the order's, the call
                            // fails as the recharge method does.
                            if (!request1.getProductType().equals(orderResult.getProductType())) {//如果传入的产品类型与订单中不一致
                                responseFail(callback, "306", "订单中卡片类型与选择的卡片类型不一致");
                                return;
                            }
                            if (request1.getProductType().equals(orderResult.getProductType())) {
                                // Prefix "HW" selects the HUAWEI class and "CU" selects BT_CUCC,
                                // each with the order id set. Any other prefix of the order's type
                                // gives 205.
                                if (orderResult.getProductType().startsWith("HW")) {
                                    rechargeRequest.setOrderID(orderResult.getMainOrderId());
                                    JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.HUAWEI);
                                    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                                        responseFail(callback, "103", "拉起卡片服务失败，请重试");
                                        return;
                                    }
                                } else if (orderResult.getProductType().startsWith("CU")) {
                                    // The null-binder check below only reports when `callback` is
                                    // non-null. With a null callback, execution continues to the
                                    // recharge call.
                                    rechargeRequest.setOrderID(orderResult.getMainOrderId());
                                    JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.BT_CUCC);
                                    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                                        if (callback != null) {
                                            responseFail(callback, "103", "拉起卡片服务失败，请重试");
                                            return;
                                        }
                                    }
                                } else {
                                    responseFail(callback, "205", "不支持此产品类型");
                                    return;
                                }
                            }

                            // The recharge success message is "充值成功". A TSM failure passes its
                            // code and message through unchanged.
                            JustGoAirIssueServiceHelper.getInstance().getNfcBinder().recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
                                @Override
                                public void onTsmOperateFail(String code, String msg) {
                                    responseFail(callback, code, msg);

                                }

                                @Override
                                public void onTsmOperateSuccess(TsmApduResult response) {

                                    JsyktBaseResponse response1 = new JsyktBaseResponse();
                                    response1.setResultCd("0");
                                    response1.setResultMsg("充值成功");
                                    responseSucc(callback, response1);
                                }
                            });

                            // Ends the recharge path so it does not fall through to enrollment.
                            return;
                        }
                        // Reached for statuses 201, 202 and 204. The enrollment uses only the
                        // order's main id.
                        EnrollCardTsmRequest enrollRequest = new EnrollCardTsmRequest();
                        enrollRequest.setOrderID(result.getMainOrderId());
                        JustGoAirIssueServiceHelper.getInstance().getNfcBinder().enrollCard(enrollRequest, new TsmCallback<TsmApduResult>() {
                            @Override
                            public void onTsmOperateFail(String code, String msg) {
                                responseFail(callback, code, msg);
                            }

                            @Override
                            public void onTsmOperateSuccess(TsmApduResult response) {
                                // After enrolling, the card is read back by the order's product
                                // type. A read failure keeps the TSM code but replaces the message
                                // with "开卡异常".
                                JsyktIssueCardHandler.getInstance().readCardInfoByType(context, result.getProductType(), new TsmCallback<TsmCard>() {
                                    @Override
                                    public void onTsmOperateFail(String code, String msg) {
                                        responseFail(callback, code, "开卡异常");
                                    }

                                    @Override
                                    public void onTsmOperateSuccess(TsmCard response) {
                                        LogUtil.i("product type :" + request1.getProductType());
                                        // Business type "0" stops here with success. Business type
                                        // "2" hands the card just read and the order id to the
                                        // private `recharge`.
                                        if ("0".equals(result.getOrderBizType())) {
                                            JsyktBaseResponse response1 = new JsyktBaseResponse();
                                            response1.setResultMsg("纯开卡成功");
                                            response1.setResultCd("0");
                                            responseSucc(callback, response1);
                                            return;
                                        }

                                        JsyktCardEntrance.this.recharge(response, result.getMainOrderId(), callback);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 充值
     *
     * @param tsmCard
     * @param orderId
     * @param callback
     */
    private void recharge(TsmCard tsmCard, String orderId, JsyktCallback<JsyktBaseResponse> callback) {
        // Recharges a freshly enrolled card for the order. A null card gives 206. Setsm code "HW"
        // switches to HUAWEI and "CT" to CTCC; any other code keeps the current service class,
        // such as the BT_CUCC set earlier by `startService`. A TSM failure keeps its code but
        // always carries the message "开卡成功但充值失败".
        if (null == tsmCard) {
            responseFail(callback, "206", "开卡成功，充值失败");
            return;
        }
        if ("HW".equals(tsmCard.getSetsmCode())) {
            JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.HUAWEI);
        } else if ("CT".equals(tsmCard.getSetsmCode())) {
            JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.CTCC);
        }

        LogUtil.i("card number:" + tsmCard.getCardNo() + ", order :" + orderId);
        // Card number from the card read back, balance "0", type "PRE-ORDER", and the caller's
        // order id.
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setCardNumber(tsmCard.getCardNo());
        rechargeRequest.setBalance("0");
        rechargeRequest.setOrderID(orderId);
        rechargeRequest.setOrderType("PRE-ORDER");

        JustGoAirIssueServiceHelper.getInstance().getNfcBinder().recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
            @Override
            public void onTsmOperateFail(String code, String msg) {
                LogUtil.e("recharge fail code : " + code + ", msg: " + msg);
                // Code "-9999" is only logged; the callback gets the same failure as for any other
                // code.
                if ("-9999".equals(code)) {
                    LogUtil.e("connect to huaweipay err, need close & retry");
                }
                responseFail(callback, code, "开卡成功但充值失败");
            }

            @Override
            public void onTsmOperateSuccess(TsmApduResult response) {
                LogUtil.e("recharge success");

                JsyktBaseResponse response1 = new JsyktBaseResponse();
                response1.setResultMsg("开卡且充值成功");
                response1.setResultCd("0");
                responseSucc(callback, response1);


            }
        });
    }

    /**
     * Asks the server for the Bluetooth card bound to the current user. The request has an empty
     * `Object` body. The result fields are copied into the SDK response.
     */
    @Override
    public void queryBindedBluetoothCard(Context context, final JsyktCallback<JsyktBindedBTCardResponse> callback) {
        LogUtil.d("queryBindedBluetoothCard start");
        mContext = context.getApplicationContext();
        BaseRequest<Object> request = new BaseRequest<>(mContext, new Object());
        JustGoHttp.http(IApiService.class).queryBindedBluetoothCard(request, new ActionRequestCallback2<QueryBindedBluetoothCardResult>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                LogUtil.e("fail : " + errMsg);
                responseFail(callback, "102", "网络请求失败：: " + errMsg);
            }

            @Override
            public void onServerReturnError(int errCode, String msg) {
                LogUtil.e("error : " + msg);
                responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
            }

            @Override
            public void onSuccess(QueryBindedBluetoothCardResult result) {
                // A null result or an empty Bluetooth name both count as nothing bound, giving
                // 701.
                if (result == null || TextUtils.isEmpty(result.getBluetoothName())) {
                    responseFail(callback, "701", "没有查到已绑定的蓝牙卡信息");
                    return;
                }
                // Copies five fields (name, card number, MAC, product type, SE id) along with
                // result code 0.
                JsyktBindedBTCardResponse response = new JsyktBindedBTCardResponse();
                response.setResultCd("0");
                response.setResultMsg("查询绑定的蓝牙卡成功");
                response.setBluetoothName(result.getBluetoothName());
                response.setCardNumber(result.getCardNumber());
                response.setMac(result.getMac());
                response.setProductType(result.getProductType());
                response.setSeId(result.getSeId());
                responseSucc(callback, response);
            }
        });
    }

    /**
     * Reads card information for the given product type. Without a city code it reads through
     * `readCardInfoByType`; with one it sets that city and reads through the binder using the
     * city's issuer id. A null card still reaches the success callback, with hasCard "0".
     */
    @Override
    public void queryCardInfo(final Context context, final String param, final JsyktCallback<JsyktCardInfoResponse> callback) {

        // Rejects a second query while the first is still running. Here `mContext` still comes
        // from the running call.
        if (isQuery) {
            LogUtil.i("有正在进行的查询卡片信息操作");
            responseFail(callback, "401", "有未完成的查询卡片信息操作");
            return;
        }
        // Set before parsing, so a parse exception would leave it set. Every reported outcome
        // below clears it.
        isQuery = true;
        LogUtil.i("queryCardInfo start");
        LogUtil.d("queryCardInfo start :" + param);
        mContext = context.getApplicationContext();
        // The product type here drives validation and `startService`. The continuation then parses
        // `param` again into `requestLocal`.
        final JsyktCardInfoRequest request = JsonUtil.fromJson(param, JsyktCardInfoRequest.class);

        if (TextUtils.isEmpty(request.getProductType())) {
            responseFail(callback, "105", "无效的产品类型");
            isQuery = false;
            return;
        }
        if ("CU-BT-ZQ".equals(request.getProductType())) {//是蓝牙发卡的，先判断蓝牙开关
            if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
                responseFail(callback, "106", "请打开蓝牙开关");
                isQuery = false;
                return;
            }
        }

        // The continuation clears `isQuery` on each of its returns: a missing binder (103),
        // missing config (104), or either TSM callback.
        startService(request.getProductType(), new ServiceCallback() {
            @Override
            public void doCallback() {

                if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                    responseFail(callback, "103", "拉起卡片服务失败，请重试");
                    isQuery = false;
                    return;
                }
                GetAppletAidResult getAppletAid = MemberPref.getInstance(context).getAppIDConfig();
                if (getAppletAid == null) {
                    responseFail(callback, "104", "没有获取到当前应用配置，请联系省公司配置");
                    isQuery = false;
                    return;
                }
                final JsyktCardInfoRequest requestLocal = JsonUtil.fromJson(param, JsyktCardInfoRequest.class);

                // The choice between the two read paths depends only on whether the city code is
                // empty.
                if (TextUtils.isEmpty(requestLocal.getCityCode())) {//未传城市时按产品类型读取卡片信息
                    JsyktIssueCardHandler.getInstance().readCardInfoByType(context, requestLocal.getProductType(), new TsmCallback<TsmCard>() {
                        @Override
                        public void onTsmOperateFail(String errorCode, String msg) {
                            isQuery = false;
                            responseFail(callback, errorCode, msg);
                        }

                        @Override
                        public void onTsmOperateSuccess(TsmCard result) {
                            isQuery = false;
                            JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                            response.setProductType(requestLocal.getProductType());
                            // A null card gives a success callback with hasCard "0" and a
                            // failure-style message. A non-null card gives result code 0, hasCard
                            // "1" and the card fields.
                            if (null != result) {
                                JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
                                cardInfo.setCardInfoFromTsmCard(result);
                                response.setResultCd("0");
                                response.setResultMsg("获取卡片信息成功");
                                response.setHasCard("1");
                                response.setCardInfo(cardInfo);
                            } else {
                                response.setResultMsg("查询卡片信息异常-" + requestLocal.getProductType());
                                response.setHasCard("0");
                            }
                            responseSucc(callback, response);
                        }
                    });
                } else {
                    // Sets the current city before the binder read, so the read uses that city's
                    // configuration.
                    CityEnv.setOperateCityInfo(requestLocal.getCityCode());
                    // On this path result code 0 is set before the null check, so even a null card
                    // reports code 0, with hasCard "0" and "获取卡片异常". The issuer id is looked up in
                    // MemberPref by city code, and an empty string is passed as the last argument.
                    JustGoAirIssueServiceHelper.getInstance().getNfcBinder().readCardInfo(new TsmCallback<TsmCard>() {
                                                                                              @Override
                                                                                              public void onTsmOperateFail(String errorCode, String msg) {
                                                                                                  isQuery = false;
                                                                                                  responseFail(callback, errorCode, msg);
                                                                                              }

                                                                                              @Override
                                                                                              public void onTsmOperateSuccess(TsmCard result) {
                                                                                                  isQuery = false;
                                                                                                  JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                                                                                                  response.setProductType(requestLocal.getProductType());
                                                                                                  response.setResultCd("0");
                                                                                                  response.setResultMsg("获取卡片信息成功");
                                                                                                  if (result != null) {
                                                                                                      JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
                                                                                                      cardInfo.setCardInfoFromTsmCard(result);
                                                                                                      response.setHasCard("1");
                                                                                                      response.setCardInfo(cardInfo);
                                                                                                  } else {

                                                                                                      response.setResultMsg("获取卡片异常");
                                                                                                      response.setHasCard("0");
                                                                                                  }
                                                                                                  responseSucc(callback, response);

                                                                                              }
                                                                                          }, MemberPref.getInstance(context).getIssuerIDByCity(requestLocal.getCityCode())
                            , ""
                    );

                }

            }
        });
    }

    /**
     * Reads the secure element's chip identifier through the binder's `readSEIDNow`. The
     * validation, service start, config check and city/SPID setup match `checkIssueConditions`.
     * The returned string is put in the response's cplc field.
     */
    @Override
    public void querySeId(final Context context, final String param, final JsyktCallback<JsyktQuerySeidResponse> callback) {
        LogUtil.i("querySeId start");
        LogUtil.d("querySeId start :" + param);
        mContext = context.getApplicationContext();
        // Used only for the product-type checks and `startService`. The continuation parses
        // `param` again for the city code.
        final JsyktCardInfoRequest request = JsonUtil.fromJson(param, JsyktCardInfoRequest.class);

        if (TextUtils.isEmpty(request.getProductType())) {
            responseFail(callback, "105", "无效的产品类型");
            return;
        }
        if ("CU-BT-ZQ".equals(request.getProductType())) {//是蓝牙发卡的，先判断蓝牙开关
            if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
                responseFail(callback, "106", "请打开蓝牙开关");
                return;
            }
        }

        startService(request.getProductType(), new ServiceCallback() {
            @Override
            public void doCallback() {
                if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                    responseFail(callback, "103", "拉起服务失败");
                    return;
                }
                GetAppletAidResult appletResult = MemberPref.getInstance(context).getAppIDConfig();
                if (appletResult == null) {
                    responseFail(callback, "104", "没有获取到当前应用配置，请确认是否已调用login接口");
                    return;
                }
                // The city code comes from the caller's parameter, not from any order.
                JsyktCardInfoRequest request1 = JsonUtil.fromJson(param, JsyktCardInfoRequest.class);
                CityEnv.setOperateCityInfo(request1.getCityCode());
                Constant.CURRENT_SPID = appletResult.getSpid();
                // The success string from the TSM is passed through as cplc unchanged, with result
                // code 0.
                JustGoAirIssueServiceHelper.getInstance().getNfcBinder().readSEIDNow(new TsmCallback<String>() {
                    @Override
                    public void onTsmOperateFail(String code, String msg) {
                        responseFail(callback, code, msg);
                    }

                    @Override
                    public void onTsmOperateSuccess(String response) {
                        JsyktQuerySeidResponse response2 = new JsyktQuerySeidResponse();
                        response2.setResultCd("0");
                        response2.setResultMsg("获取芯片标识成功");
                        response2.setCplc(response);

                        responseSucc(callback, response2);
                    }
                });
            }
        });
    }

    /**
     * Recharges a card for a recharge-only order. The order detail is fetched first, and then the
     * service is started by the order's product type. This differs from `issueCard`, which starts
     * the service before fetching the order.
     */
    @Override
    public void recharge(final Context context, final String param, final JsyktCallback<JsyktBaseResponse> callback) {

        LogUtil.i("recharge start");
        LogUtil.d("recharge start :" + param);
        mContext = context.getApplicationContext();
        final JsyktOrderOprRequest request = JsonUtil.fromJson(param, JsyktOrderOprRequest.class);

        if (TextUtils.isEmpty(request.getProductType())) {
            responseFail(callback, "105", "无效的产品类型");
            return;
        }
        if ("CU-BT-ZQ".equals(request.getProductType())) {//是蓝牙发卡的，先判断蓝牙开关
            if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
                responseFail(callback, "106", "请打开蓝牙开关");
                return;
            }
        }
        // No service is started before this query. The service is chosen later from the product
        // type the server returns.
        QueryOrderDetailParam detailParam = new QueryOrderDetailParam();
        detailParam.setMainOrderId(request.getOrderId());
        BaseRequest<QueryOrderDetailParam> request2 = new BaseRequest<>(mContext, detailParam);


        // Network and server errors map to 102 and 101. All order checks run once the detail
        // arrives.
        JustGoHttp.http(IApiService.class).queryOrderDetail(request2, new ActionRequestCallback2<QueryOrderDetailResult>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                LogUtil.e("fail : " + errMsg);
                responseFail(callback, "102", "网络请求失败：: " + errMsg);
            }

            @Override
            public void onServerReturnError(int errCode, String msg) {
                LogUtil.e("error : " + msg);
                responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
            }

            @Override
            public void onSuccess(final QueryOrderDetailResult result) {
                LogUtil.e("success : " + result.getMainOrderId());
                // Repeats the product-type and Bluetooth-switch checks after the network round
                // trip, so a switch turned off during the request still gives 106.
                if (TextUtils.isEmpty(request.getProductType())) {
                    responseFail(callback, "105", "无效的产品类型");
                    return;
                }
                if ("CU-BT-ZQ".equals(request.getProductType())) {//是蓝牙发卡的，先判断蓝牙开关
                    if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
                        responseFail(callback, "106", "请打开蓝牙开关");
                        return;
                    }
                }
                if (TextUtils.isEmpty(result.getMainOrderId())) {
                    responseFail(callback, "301", "订单信息错误");
                    return;
                }
                // Only business type "1" is accepted. Card-issuing orders ("0" or "2") give 302
                // and must go through `issueCard`.
                if (!"1".equals(result.getOrderBizType())) {//充值订单
                    responseFail(callback, "302", "传入的订单不是充值订单");
                    return;
                }
                final String status = result.getAppStatus();
                if ("900".equals(status)) {

                    responseFail(callback, "303", "当前充值订单已完成");
                    return;
                }
                // Status "900" gives 303, and anything outside 301, 302 or 304 gives 304. For
                // example, status "201" is rejected here even though `issueCard` accepts it.
                if (!"304".equals(status)
                        && !"302".equals(status)
                        && !"301".equals(status)) {
                    responseFail(callback, "304", "当前订单状态不支持继续操作：" + result.getDisplayStatus());
                    return;
                }

                // The city is set from the order before the service starts.
                CityEnv.setOperateCityInfo(result.getCityCode());
                // Uses the order's product type. A "TR..." type matches no branch in
                // `startService` and continues at once, so the binder check below passes only if a
                // binder already exists.
                startService(result.getProductType(), new ServiceCallback() {
                    @Override
                    public void doCallback() {
                        if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                            responseFail(callback, "103", "拉起卡片服务失败，请重试");
                            return;
                        }
                        RechargeRequest rechargeRequest = new RechargeRequest();
                        rechargeRequest.setCardNumber(result.getCardNo());
                        rechargeRequest.setBalance("0");
                        rechargeRequest.setOrderType("PRE-ORDER");
                        // Checked after the service start, so the service may already have been
                        // started for the order's type when a mismatch gives 306.
                        if (!request.getProductType().equals(result.getProductType())) {//如果传入的产品类型与订单中不一致
                            responseFail(callback, "306", "订单中卡片类型与选择的卡片类型不一致");
                            return;
                        }

                        // "HW", "CU" and "TR" prefixes select HUAWEI, BT_CUCC and NFC_CARD
                        // respectively, each followed by a null-binder check giving 103. Any other
                        // prefix gives 305.
                        if (result.getProductType().startsWith("HW")) {
                            rechargeRequest.setOrderID(result.getMainOrderId());
                            JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.HUAWEI);
                            if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                                responseFail(callback, "103", "拉起卡片服务失败，请重试");
                                return;
                            }

                        } else if (result.getProductType().startsWith("CU")) {
                            rechargeRequest.setOrderID(result.getMainOrderId());
                            JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.BT_CUCC);
                            if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                                responseFail(callback, "103", "拉起卡片服务失败，请重试");
                                return;
                            }
                        } else if (result.getProductType().startsWith("TR")) {
                            rechargeRequest.setOrderID(result.getMainOrderId());
                            JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.NFC_CARD);
                            if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                                responseFail(callback, "103", "拉起卡片服务失败，请重试");
                                return;
                            }
                        } else {
                            responseFail(callback, "305", "不支持此产品类型");
                            return;
                        }

                        // The recharge result is passed through: TSM failures keep their code and
                        // message, and success returns code 0.
                        JustGoAirIssueServiceHelper.getInstance().getNfcBinder().recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
                            @Override
                            public void onTsmOperateFail(String code, String msg) {
                                responseFail(callback, code, msg);

                            }

                            @Override
                            public void onTsmOperateSuccess(TsmApduResult response) {

                                JsyktBaseResponse response1 = new JsyktBaseResponse();
                                response1.setResultCd("0");
                                response1.setResultMsg("充值成功");
                                responseSucc(callback, response1);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Starts the service for type "HW", sets the operating city, and asks the binder to set the
     * default card. Success returns code 0 with the message "打开设置界面"; failure passes the TSM code
     * and message through.
     */
    @Override
    public void setDefaultHWCard(Context context, final String cityCode, final JsyktCallback<JsyktBaseResponse> callback) {
        mContext = context.getApplicationContext();
        // The literal "HW" always selects the HUAWEI service class in `startService`.
        startService("HW", new ServiceCallback() {
            @Override
            public void doCallback() {
                if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
                    responseFail(callback, "103", "拉起卡片服务失败，请重试");
                    return;
                }
                // The binder is then cast to `AbsHuaweiAirIssueBinder`. The current binder must be
                // of that type, or the cast throws.
                CityEnv.setOperateCityInfo(cityCode);
                ((AbsHuaweiAirIssueBinder)JustGoAirIssueServiceHelper.getInstance().getNfcBinder()).setDefaultCard(new TsmCallback<Object>() {
                    @Override
                    public void onTsmOperateFail(String code, String msg){
                        LogUtil.e("set default card fail code : "+code+", msg: "+msg);
                        responseFail(callback, code, msg);
                    }

                    @Override
                    public void onTsmOperateSuccess(Object response) {
                        LogUtil.e("跳转至华为钱包设置界面");

                        JsyktBaseResponse response1 = new JsyktBaseResponse();
                        response1.setResultMsg("打开设置界面");
                        response1.setResultCd("0");
                        responseSucc(callback, response1);
                    }
                });
            }
        });
    }

    /**
     * Shows a progress dialog, runs `userLogin`, and on success opens `JsyktWebActivity`. On
     * failure it shows the error message as a toast. The dialog is dismissed in both cases before
     * anything else happens.
     */
    @Override
    public void startJsyktActivity(Activity activity, String authCode) {
        mContext = activity.getApplicationContext();
        // The dialog is created from the activity rather than the application context, so it can
        // be shown over that activity.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("授权中...");
        progressDialog.show();
        // The `authCode` string is passed to `userLogin` as its whole `param`, so it is parsed as
        // JSON for `JsyktLoginRequest` and must carry both the app id and the auth code.
        userLogin(activity, authCode, new JsyktCallback<JsyktLoginResponse>() {
            @Override
            public void onJsyktFail(String errCode, String errMsg) {
                progressDialog.dismiss();
                progressDialog = null;
                LogUtil.e("login err :" + errCode + ", msg: " + errMsg);

                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onJsyktSuccess(JsyktLoginResponse response) {
                progressDialog.dismiss();
                progressDialog = null;
                LogUtil.d("start activity :" + mInnerH5URL);
                // The Intent is built from the application context but started by the activity, so
                // it joins the activity's task. `mInnerH5URL` is only logged here.
                Intent intent = new Intent(mContext, JsyktWebActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Tells the server to unbind the Bluetooth card with the given number. There is no permission
     * check or local Bluetooth step, and the result is mapped to 0/101/102 like
     * `bindBluetoothCard`.
     */
    @Override
    public void unbindBluetoothCard(Context context, String cardNumber, final JsyktCallback<JsyktBaseResponse> callback) {
        LogUtil.d("unbindBluetoothCard start :" + cardNumber);
        mContext = context.getApplicationContext();
        UnbindBluetoothCardParam param = new UnbindBluetoothCardParam();
        param.setCardNumber(cardNumber);
        BaseRequest<UnbindBluetoothCardParam> request = new BaseRequest<>(mContext, param);
        // Any server success, whatever its body, returns result code 0.
        JustGoHttp.http(IApiService.class).unbindBluetoothCard(request, new ActionRequestCallback2<Object>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                LogUtil.e("fail : " + errMsg);
                responseFail(callback, "102", "网络请求失败：: " + errMsg);
            }

            @Override
            public void onServerReturnError(int errCode, String msg) {
                LogUtil.e("error : " + msg);
                responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
            }

            @Override
            public void onSuccess(Object result) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd("0");
                response.setResultMsg("解绑蓝牙卡成功");

                responseSucc(callback, response);

            }
        });
    }

    /**
     * Logs in with the JSON in `param`. Two requests are sent. The supported-card list is only
     * saved, and it never affects the callback. The applet-aid response is saved, sets SPID and
     * the H5 URL, and triggers the third-party login, whose token is stored and returned.
     */
    @Override
    public void userLogin(final Context context, final String param, final JsyktCallback<JsyktLoginResponse> callback) {
        LogUtil.d("userLogin start :" + param);
        mContext = context.getApplicationContext();
        // Installs the TSM HTTP service with the application context on every login, before any
        // TSM operation that follows.
        TsmInitializer.getInstance().setTsmHttpService(new TsmHttpServiceImpl(mContext));

        final JsyktLoginRequest loginRequest = JsonUtil.fromJson(param, JsyktLoginRequest.class);

        // The app id from `param` is stored in the shared constant before either request is built.
        Constant.CURRENT_APPID = loginRequest.getAppId();
        // The same empty-body request object is reused for both the card-list and the applet-aid
        // calls.
        BaseRequest<Object> request = new BaseRequest<>(mContext, new Object());
        // Failures here are only logged. The callback outcome depends only on the applet-aid and
        // third-party login chain.
        JustGoHttp.http(IApiService.class).getReadCardList(request, new ActionRequestCallback2<GetAllCardInfoResult>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                LogUtil.e("get all Aid fail : " + errMsg);
            }

            @Override
            public void onServerReturnError(int errCode, String msg) {
                LogUtil.e("get all Aid error : " + errCode);
            }

            @Override
            public void onSuccess(GetAllCardInfoResult result) {
                // Saves the full support configuration from the card-list response.
                MemberPref.getInstance(context).saveAllSupportConfig(result);

            }
        });

        // The result of this request decides the callback. It fails with 102 or 101, or continues
        // into the third-party login on success.
        JustGoHttp.http(IApiService.class).getAppletAid(request, new ActionRequestCallback2<GetAppletAidResult>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                LogUtil.e("get Aid fail : " + errMsg);
                responseFail(callback, "102", "网络请求失败：: " + errMsg);
            }

            @Override
            public void onServerReturnError(int errCode, String msg) {
                LogUtil.e("get Aid error : " + errCode);
                responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
            }

            @Override
            public void onSuccess(GetAppletAidResult result) {
                // Saves the config that later 104 checks read, updates the shared SPID, and stores
                // the H5 URL used by `startJsyktActivity`, before the third-party login starts.
                LogUtil.i("success : " + result.getSpid() + ", " + result.getCityInfoList());
                MemberPref.getInstance(context).saveAppIDConfig(result);
                Constant.CURRENT_SPID = result.getSpid();
                mInnerH5URL = result.getH5Url();
                // Sends the auth code from `param`, this app's package name and the SHA-1 signing
                // hash computed by `CommonUtils`.
                ThirdLoginParam param = new ThirdLoginParam();
                param.setAuthCode(loginRequest.getAuthCode());
                param.setPackageName(mContext.getPackageName());
                param.setSignHash(CommonUtils.getSHA1(context));
                BaseRequest<ThirdLoginParam> request1 = new BaseRequest<>(context, param);
                JustGoHttp.http(IApiService.class).thirdLogin(request1, new ActionRequestCallback2<ThirdLoginResult>() {
                    @Override
                    public void onFailure(String errMsg, Exception e) {
                        LogUtil.e("fail : " + errMsg);
                        responseFail(callback, "102", "网络请求失败：: " + errMsg);
                    }

                    @Override
                    public void onServerReturnError(int errCode, String msg) {
                        LogUtil.e("error : " + msg);
                        responseFail(callback, "101", "网络异常：" + errCode + ": " + msg);
                    }

                    @Override
                    public void onSuccess(ThirdLoginResult result) {
                        LogUtil.d("success");
                        // The token is saved in MemberPref before success is reported, and the
                        // same token is also returned in the response.
                        MemberPref.getInstance(mContext).setToken(result.getToken());


                        JsyktLoginResponse response = new JsyktLoginResponse();
                        response.setResultCd("0");
                        response.setResultMsg("登录成功");
                        response.setToken(result.getToken());

                        responseSucc(callback, response);


                    }
                });
            }
        });


    }


}
