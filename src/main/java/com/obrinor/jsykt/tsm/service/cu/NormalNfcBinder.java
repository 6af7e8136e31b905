/*
 * Abstract binder over a TsmOperateService. enrollCard and recharge go through TsmSDKOperator's
 * static flows with that service, and readCardInfo asks the service directly by aid.
 * checkDeviceStatus, readSEIDNow and deleteCard stay abstract for subclasses.
 */
package com.obrinor.jsykt.tsm.service.cu;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;

/**
 * 描述：经 TSM 指令操作服务开卡、充值、读卡的 binder
 */
public abstract class NormalNfcBinder extends AbsNfcBinder {

    private TsmOperateService operateService;

    /**
     * The service is fixed at construction and not null-checked; every operation below uses it.
     */
    public NormalNfcBinder(TsmOperateService operateService) {
        this.operateService = operateService;
    }

    public TsmOperateService getOperateService() {
        return operateService;
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback) {
        TsmSDKOperator.enrollCard(getOperateService(), enrollCardTsmRequest, callback);
    }

    @Override
    public void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> callback) {
        TsmSDKOperator.apduRecharge(getOperateService(), rechargeRequest, callback);
    }

    @Override
    public void readCardInfo(TsmCallback<TsmCard> callback, String aid, String extra) {
        // Only the aid is forwarded; the result reaches the caller through the service's own
        // callback.
        getOperateService().readCardInfo(callback, aid);
    }
}
