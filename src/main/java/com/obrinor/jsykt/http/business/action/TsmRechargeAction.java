/*
 * TSM recharge call that posts a signed BaseRequest<RechargeRequest> to "/tsm/recharge". The reply
 * is parsed into BaseResult<TsmRechargeResult>. Codes "0000", "8888", "9002" and "9003" count as
 * success and reach onSuccess together with the code. Any other code goes to onServerReturnError
 * with the code as an int.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;

/**
 * TSM充值
 */
public class TsmRechargeAction extends ObrinorJustGoAction<RechargeRequest, TsmRechargeResult> {

    /**
     * TsmActionRequestCallback is accepted where super expects ActionRequestCallback2, so it is a
     * subtype of it. With the callback set here, the instanceof checks below take their first
     * branch.
     */
    public TsmRechargeAction(BaseRequest<RechargeRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        super(request, callback);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type, so data is built as
        // TsmRechargeResult instead of losing its type argument to erasure.
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        // Only this method is overridden for the HTTP verb here; it always returns POST.
        return HttpMethod.POST;
    }

    /**
     * This class extends ObrinorJustGoAction directly, so it repeats the TsmBaseAction handling
     * here: 0000, 8888, 9002 and 9003 all count as success.
     */
    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>> getRequestCallback() {
        return new ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>>() {

            @Override
            public void onHttpFailure(String erroCode, Exception e) {
                if (callback != null) {
                    callback.onFailure(erroCode, e);
                }
            }

            @Override
            protected BaseResult<TsmRechargeResult> parseResponse(String responseData) {
                return JsonUtil.fromJson(responseData, getResponseType());
            }

            @Override
            public void onHttpSuccess(BaseResult<TsmRechargeResult> t) {
                if (t == null) {
                    onHttpFailure(null, null);
                    return;
                }
                // Whole-string match against the four success codes, e.g. "9002" succeeds, "9004"
                // goes to the error branch.
                if (t.getResponseCode().matches("0000|8888|9002|9003")) {
                    if (callback != null) {
                        if (callback instanceof TsmActionRequestCallback) {
                            ((TsmActionRequestCallback) callback).onSuccess(t.getData(), "" + t.getResponseCode());
                        } else {
                            callback.onSuccess(t.getData());
                        }
                    }
                } else {
                    // 返回值未使用，0004/0001 同样回调错误
                    t.getResponseCode().matches("0004|0001");
                    if (callback != null) {
                        if (callback instanceof ActionRequestCallback2) {
                            ((ActionRequestCallback2) callback).onServerReturnError(
                                    Integer.parseInt(t.getResponseCode()), t.getResponseDesc());
                        } else {
                            callback.onServerReturnError(t.getResponseDesc());
                        }
                    }
                }
            }
        };
    }


    @Override
    protected String getApiPath() {
        // Appended to the initializer's server URL in getRequestEntity.
        return "/tsm/recharge";
    }
}
