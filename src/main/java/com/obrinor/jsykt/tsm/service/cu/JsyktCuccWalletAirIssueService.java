/*
 * Wallet-variant service that keeps one JsyktCuccWalletTsmOperateService per instance and hands
 * clients the binder made in onCreate. onCreate builds that binder from createOperateService().
 * onBind still runs the parent's setup, so init is called on that same operate service, but it
 * returns the onCreate binder rather than the parent's.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.utils.LogUtil;

public class JsyktCuccWalletAirIssueService extends JsyktAirIssueService {
    private static final String  TAG   = "JsyktCuccWalletAirIssueService";
    private JsyktCuccWalletTsmOperateService      jsyktCuccWalletTsmOperateService;
    private JsyktCuccWalletAirIssueBinder         cuccWalletAirIssueBinder;
    @Override
    protected TsmOperateService createOperateService() {
        // Lazy creation makes every call return the same instance, so the binder from onCreate,
        // that binder's getter lookup and the parent's init all work on one object.
        if (jsyktCuccWalletTsmOperateService == null) {
            jsyktCuccWalletTsmOperateService = new JsyktCuccWalletTsmOperateService();
        }
        return jsyktCuccWalletTsmOperateService;
    }

    public JsyktCuccWalletTsmOperateService getJsyktCuccWalletTsmOperateService() {
        return jsyktCuccWalletTsmOperateService;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // This call still runs init on the operate service and builds the parent's binder, but its
        // return value is discarded.
        super.onBind(intent);
        LogUtil.i("cucc service onBind");
        return cuccWalletAirIssueBinder;
    }

    @Override
    public void onCreate() {
        LogUtil.i("cucc service onCreate");
        super.onCreate();
        // Built after super.onCreate and before any bind, so onBind never returns a null from this
        // field.
        cuccWalletAirIssueBinder = new JsyktCuccWalletAirIssueBinder(createOperateService(), this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    protected AbsNfcBinder createNfcBinder(TsmOperateService operateService) {
        // The parent stores this binder in onBind, but clients receive the one built in onCreate.
        return new JsyktCuccWalletAirIssueBinder(operateService, this);
    }
}
