/*
 * Sends the three TSM server calls (recharge, upload of command results, and card enrollment)
 * through JustGoHttp's IApiService, each wrapping its parameter model and the stored context in a
 * BaseRequest. One inner callback type turns every reply into a TsmApduResult stamped with the
 * request's city ID, card type and order ID. It also maps transport failures and server error
 * statuses to onTsmOperateFail.
 */
package com.obrinor.jsykt.tsm.service.base;

import android.content.Context;

import com.obrinor.jsykt.http.base.JustGoHttp;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.IApiService;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

/**
 * <p>TSM 接口实现类</p>
 */
public class TsmHttpServiceImpl implements TsmHttpService {

    /**
     * Context placed into every BaseRequest built here.
     */
    private Context mContext;

    public TsmHttpServiceImpl(Context context) {
        this.mContext = context;
    }

    /**
     * City ID and card type are read from the request now so the success result can carry them
     * back.
     */
    @Override
    public void adpuRecharge(RechargeRequest paramsModel, TsmCallback<TsmApduResult> callback) {
        BaseRequest request = new BaseRequest<>(mContext, paramsModel);
        JustGoHttp.http(IApiService.class) // 请求服务端接口
                .tsmRecharge(request, new TsmActionCallback(callback,paramsModel.getCityID(),paramsModel.getCardType())); // 请求TSM 指令接口
    }

    /**
     * Uploads the responses of executed commands; the reply is handled the same way and may hold
     * the next batch.
     */
    @Override
    public void apduResult(ApduRequest paramsModel, TsmCallback<TsmApduResult> callback) {
        BaseRequest request = new BaseRequest<>(mContext, paramsModel);
        JustGoHttp.http(IApiService.class).tsmApduResult(request, new TsmActionCallback(callback,paramsModel.getCityID(),paramsModel.getCardType()));
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest paramsModel, TsmCallback<TsmApduResult> callback) {
        //创建请求
        BaseRequest request = new BaseRequest<>(mContext, paramsModel);
        //开启网络请求
        JustGoHttp.http(IApiService.class).enrollCard(request, new TsmActionCallback(callback,paramsModel.getCityID(),paramsModel.getCardType()));
    }

    /**
     * Adapts the server callback for a TsmRechargeResult to the caller's TsmCallback of
     * TsmApduResult; with a null caller callback every event is a no-op.
     */
    private class TsmActionCallback extends TsmActionRequestCallback<TsmRechargeResult> {

        private TsmCallback<TsmApduResult> callback;
        private String cityID;
        private String cardType;

        public TsmActionCallback(TsmCallback<TsmApduResult> callback,String cityId,String type) {
            this.callback = callback;
            cityID=cityId;
            cardType =type;

        }


        @Override
        public void onFailure(String error, Exception exception) {
            // A transport failure has no separate code, so the error text is passed as both code
            // and description.
            if (callback != null)
                callback.onTsmOperateFail(error, error);
        }

        @Override
        public void onServerReturnError(int status, String message) {
            // The numeric status becomes the code string, e.g. 500 becomes "500".
            if (callback != null)
                callback.onTsmOperateFail(status + "", message);
        }

        @Override
        public void onSuccess(TsmRechargeResult response, String msg) {
            if (callback != null) {
                TsmApduResult tsmApduResult ;
                // A missing response or inner result yields an empty TsmApduResult, so the caller
                // always receives a non-null object.
                if(response != null && response.getTsmApduResult()!=null){
                    tsmApduResult = response.getTsmApduResult();
                }else{
                    tsmApduResult = new TsmApduResult();
                }
                tsmApduResult.setCardType(cardType);
                tsmApduResult.setCityID(cityID);
                // responseCode is copied from resultCode because TsmSDKOperator branches on
                // responseCode.
                tsmApduResult.setResponseCode(tsmApduResult.getResultCode());
                // The order ID comes from the outer response and is null when no response arrived.
                tsmApduResult.setOrderID(response != null ? response.getTsmOrderId() : null);
                callback.onTsmOperateSuccess(tsmApduResult);
            }
        }
    }

}
