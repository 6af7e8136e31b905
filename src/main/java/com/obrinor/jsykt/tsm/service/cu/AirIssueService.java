/*
 * Android service that builds its NFC operate service and binder lazily on the first bind and
 * returns that binder to clients. Subclasses choose both objects: createOperateService is called
 * first, init then receives this service and the bind intent, and createNfcBinder wraps the
 * result. Unbinding destroys the operate service.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;

import java.net.UnknownServiceException;

/**
 * 描述：空中发卡（公共交通工具）在后台的远程实现
 */
public abstract class AirIssueService extends Service {

    /** NFC服务操作工具类 */
    private TsmOperateService operateService;
    /** NFC操作服务远程接口 */
    private AbsNfcBinder nfcBinder;

    /**
     * 描述：根据意向初始化与TSM关联的NFC服务
     * @param intent 意向
     * @throws UnknownServiceException 
     */
    private void initNfcService(Intent intent) throws UnknownServiceException {
        // Creation runs once. If createOperateService returned null, nfcBinder stays null and the
        // next bind tries again.
        if (nfcBinder != null) {
            return;
        }
        operateService = createOperateService();
        // 创建nfc操作服务成功才初始化nfcBinder
        if (operateService != null) {
            // init must run before the binder is created, and an UnknownServiceException from it
            // skips binder creation.
            operateService.init(this, intent);
            nfcBinder = createNfcBinder(operateService);
        }
    }

    /**
     * 描述：创建NFC操作服务
     * @return
     */
    protected abstract TsmOperateService createOperateService();

    /**
     * 描述：创建AIDL远程服务器端操作Binder
     * @param operateService
     */
    protected abstract AbsNfcBinder createNfcBinder(TsmOperateService operateService);

    /**
     * A failed init is logged, and onBind returns whatever binder exists, which is null after a
     * first bind that failed.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        try {
            initNfcService(intent);
        } catch (UnknownServiceException e) {
            e.printStackTrace();
        }
        return nfcBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // nfcBinder is kept after the operate service is destroyed, so a later onBind returns the
        // same binder without running init again.
        if (operateService != null) {
            operateService.destory();
        }
        return super.onUnbind(intent);
    }
}
