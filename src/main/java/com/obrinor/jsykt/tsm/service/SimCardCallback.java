/*
 * Adapts a SIM read result for JsyktIssueCardHandler: a success is tagged with card business 2,
 * cached under sim_service and posted to the wrapped callback on the main thread, while a failure
 * is posted unchanged.
 */
package com.obrinor.jsykt.tsm.service;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

/**
 * SIM 读卡结果回调
 */
class SimCardCallback implements TsmCallback<TsmCard> {

    /**
     * Both fields must be set before any callback arrives; no constructor sets them, and a null
     * handler throws NullPointerException.
     */
    JsyktIssueCardHandler handler;
    TsmCallback callback;

    @Override
    public void onTsmOperateFail(String code, String msg) {
        handler.responseFail(callback, code, msg);
    }

    @Override
    public void onTsmOperateSuccess(TsmCard tsmCard) {
        tsmCard.setCardBusiness("2");
        tsmCard.setSetsmCode("");

        handler.putCard2Map("sim_service", tsmCard);
        handler.responseSucc(callback, tsmCard);
    }
}
