/*
 * Runs as the bound Android service that hosts a JsyktCtccWalletAirIssueBinder. When a client
 * binds, it in turn binds to the wallet middleware's SeOprService action in package
 * chinatelecom.mwallet.open, but only if that package is installed. onCreate builds the binder
 * around the single operate service from createOperateService. onServiceConnected turns the
 * IBinder into an INFCOpenAbility and injects it into the binder, and onUnbind releases the
 * middleware binding.
 */
package com.obrinor.jsykt.tsm.service.ct;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import chinatelecom.mwallet.open.service.INFCOpenAbility;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.tsm.service.cu.JsyktAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.ApkInstallOperator;
import com.obrinor.jsykt.utils.LogUtil;

public class JsyktCtccWalletAirIssueService extends JsyktAirIssueService {
    private static final String TAG = "JsyktCtccWalletAirIssueService";
    private static final String PACKAGE_NAME = "chinatelecom.mwallet.open";
    private static final String CTCC_SERVICE_ACTION = "chinatelecom.mwallet.open.service.SeOprService";
    private INFCOpenAbility ctccMiddlewareInterface;
    private JsyktCtccWalletAirIssueBinder ctccWalletAirIssueBinder;
    private JsyktCtccWalletTsmOperateService jsyktCtccWalletTsmOperateService;
    /**
     * Set once bindService has been called, so unbindCTCCService unbinds only after
     * bindCTCCService ran.
     */
    private boolean isCtccServiceBound;

    private void bindCTCCService() {
        LogUtil.e("ServiceConnection", "+++++++++++++++++++++bindCTCCService+++++++++++");
        Intent intent = new Intent();
        intent.setAction(CTCC_SERVICE_ACTION);
        intent.setPackage(PACKAGE_NAME);
        // The explicit package makes the action intent resolvable, as Android requires for service
        // intents. BIND_AUTO_CREATE starts the middleware service if it is not running.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        isCtccServiceBound = true;
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("bind ctcc service connected");
            // asInterface returns a proxy for the remote binder, and this proxy becomes the
            // binder's middleware interface.
            ctccMiddlewareInterface = INFCOpenAbility.Stub.asInterface(service);
            ctccWalletAirIssueBinder.setCtccWalletAirIssueService(ctccMiddlewareInterface);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i("unbind ctcc service");
            ctccMiddlewareInterface = null;
        }
    };

    private void unbindCTCCService() {
        if (serviceConnection != null && isCtccServiceBound) {
            // The flag is cleared before unbinding, so a repeated onUnbind skips unbindService.
            isCtccServiceBound = false;
            unbindService(serviceConnection);
        }
    }

    public JsyktCtccWalletTsmOperateService getJsyktCtccWalletTsmOperateService() {
        return jsyktCtccWalletTsmOperateService;
    }

    /**
     * The binder is returned even when the package is missing or binding threw; its calls then
     * take their null-interface failure paths.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        LogUtil.i("ctcc service onBind");
        try {
            boolean isApkExist = ApkInstallOperator.isAppInstall(this, PACKAGE_NAME);
            if (isApkExist) {
                bindCTCCService();
            } else {
                LogUtil.e("no ctcc opennfc exist...");
            }
        } catch (Exception e) {
            LogUtil.e("connect to ctcc service fail..." + e.getMessage());
        }
        return ctccWalletAirIssueBinder;
    }

    @Override
    public void onCreate() {
        LogUtil.i("ctcc service onCreate");
        super.onCreate();
        ctccWalletAirIssueBinder = new JsyktCtccWalletAirIssueBinder(createOperateService(), this); // 在onCreate()生命周期中对binder对象进行创建
    }


    @Override
    public boolean onUnbind(Intent intent) {
        unbindCTCCService();
        return super.onUnbind(intent);
    }

    /**
     * Creates the instance lazily and reuses it afterwards, so the binder's constructor, which
     * reads getJsyktCtccWalletTsmOperateService, gets this same object.
     */
    @Override
    protected TsmOperateService createOperateService() {
        if (jsyktCtccWalletTsmOperateService == null) {
            jsyktCtccWalletTsmOperateService = new JsyktCtccWalletTsmOperateService();
        }
        return jsyktCtccWalletTsmOperateService;
    }

    /**
     * Each call builds a new binder; onServiceConnected injects the interface only into the one
     * held in ctccWalletAirIssueBinder.
     */
    @Override
    protected AbsNfcBinder createNfcBinder(TsmOperateService tsmOperateService) {
        return new JsyktCtccWalletAirIssueBinder(tsmOperateService, this);
    }
}
