/*
 * Takes the operate service from TsmSDKOperator.getJsyktAirIssueService() and leaves the binder to
 * subclasses.
 */
package com.obrinor.jsykt.tsm.service.cu;

import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;

/**
 * 
 * 描述：江苏交通通卡空中发卡NFC服务
 */
public abstract class JsyktAirIssueService extends AirIssueService {

    @Override
    protected TsmOperateService createOperateService() {
        return TsmSDKOperator.getJsyktAirIssueService();
    }
}
