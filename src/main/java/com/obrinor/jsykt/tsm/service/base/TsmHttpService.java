package com.obrinor.jsykt.tsm.service.base;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

/**
 * TSM 服务端接口
 */
public interface TsmHttpService {

    /**
     * 申请充值指令
     */
    void adpuRecharge(RechargeRequest paramsModel, TsmCallback<TsmApduResult> callback);

    /**
     * 上传指令执行结果，取下一轮指令
     */
    void apduResult(ApduRequest paramsModel, TsmCallback<TsmApduResult> callback);

    /**
     * 申请开卡指令
     */
    void enrollCard(EnrollCardTsmRequest paramsModel, TsmCallback<TsmApduResult> callback);
}
