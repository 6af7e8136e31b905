/*
 * Binds to the wallet app's transit-open service whenever a client binds here, and returns a
 * binder made once by the subclass through createBinder. When the wallet connection comes up,
 * onServiceConnected wraps the raw IBinder as a proxy, rebuilds deviceInfo, passes the proxy to
 * the binder and registers mDeathRecipient. If the remote process dies, the recipient unlinks
 * itself and binds again, which repeats the same connect path. onUnbind releases the wallet
 * connection. The binder therefore has no proxy until the asynchronous connect callback has run.
 */
package com.obrinor.jsykt.tsm.service.hw;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;
import com.obrinor.jsykt.tsm.service.BaseService;
import com.obrinor.jsykt.utils.CommonUtils;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * 公交IC卡发行接口
 */
public abstract class HuaweiAirIssueService extends BaseService {

    private static final String TAG = "HuaweiAirIssueService";

    /**
     * Public string error codes offered to callers; nothing in this class reads them.
     */
    public static final String HUAWEI_PAY_SERVICE_DISCONNECT = "-9999";

    public static final String HUAWEI_PAY_SERVICE_UNKNOWN_ERR = "-8888";

    public static final String HUAWEI_PAY_SERVICE_DEAD_OBJ_ERR = "-6666";

    public static final String HUAWEI_PAY_SERVICE_GET_CPLC_FAIL = "-7777";

    /**
     * Replaced with a new object on every successful connect, so each reconnect also rebuilds it.
     */
    private DeviceInfo deviceInfo;

    /**
     * 华为钱包TSM指令操作服务
     */
    private IHwTransitOpenService hwTransitOpenService;

    /**
     * Created once in onCreate, which the Android lifecycle runs before onBind, so onBind never
     * returns null here; every bind gets this same instance.
     */
    private AbsHuaweiAirIssueBinder huaweiAirIssueBinder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The bind is asynchronous: the returned binder gets its proxy only later, in
        // onServiceConnected.
        bindWalletService();
        return huaweiAirIssueBinder;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        huaweiAirIssueBinder = createBinder();

    }

    @Override
    public boolean onUnbind(Intent intent) {
        unbindWalletService();
        return super.onUnbind(intent);
    }

    private ServiceConnection serviceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("ServiceConnection", "++++++++++++++++++on HWServiceConnected++++++++++++++" + name.getPackageName());
            // The proxy is stored and handed to the binder before linkToDeath, so the binder can
            // issue calls even if linking then fails.
            hwTransitOpenService = IHwTransitOpenService.Stub.asInterface(service);
            initConnDeviceInfo();
            huaweiAirIssueBinder.setHwTransitOpenService(hwTransitOpenService);
            try {
                // If linking throws, the exception is only printed and a later death of the remote
                // process will not trigger a rebind.
                service.linkToDeath(mDeathRecipient, 0);
                LogUtil.d(TAG, hwTransitOpenService.getClass().getName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("ServiceConnection", "+++++++++++++++++++++on HWServiceDisconnected+++++++++++");
            hwTransitOpenService = null;
        }
    };

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.e(TAG, "enter Service binderDied ");
            // A rebind happens only while the field still holds a proxy; if onServiceDisconnected
            // has already set it to null, binderDied does nothing.
            if (null != hwTransitOpenService) {
                hwTransitOpenService.asBinder().unlinkToDeath(mDeathRecipient, 0);
                bindWalletService();
            }
        }
    };

    private void bindWalletService() {
        LogUtil.e("ServiceConnection", "+++++++++++++++++++++bindWalletService+++++++++++");
        Intent intent = new Intent();
        intent.setAction("com.huawei.nfc.action.TRANSIT_OPEN_SERVICE");
        intent.setPackage("com.huawei.wallet");
        bindService(intent, serviceConn, BIND_AUTO_CREATE);
    }

    protected abstract AbsHuaweiAirIssueBinder createBinder();

    private void unbindWalletService() {
        if (null != serviceConn) {
            unbindService(serviceConn);
        }
    }

    private void initConnDeviceInfo() {
        // If reading the IMEI throws, the exception is swallowed and the device ID stays the empty
        // string.
        String imei = "";
        try {
            imei = CommonUtils.getImei(getContext());
        } catch (Exception e1) {
        }
        deviceInfo = new DeviceInfo();
        deviceInfo.setUserIdOfTsm("TODO-0228_用户信息");
        deviceInfo.setDeviceId(imei);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSak("00");
    }


}
