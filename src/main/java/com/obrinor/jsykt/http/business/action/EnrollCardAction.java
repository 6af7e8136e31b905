/*
 * Sends the card enrollment request to the TSM path by POST and replaces the inherited response
 * callback with one that sorts replies by response code. A null parsed result is reported as an
 * HTTP failure; codes 0000, 8888, 9002 and 9003 count as success and deliver the data, along with
 * the code for a TSM callback; any other code is reported as a server error with its description.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;

public class EnrollCardAction extends ObrinorJustGoAction {
    public EnrollCardAction(BaseRequest<EnrollCardTsmRequest> requestBaseResult, TsmActionRequestCallback<TsmRechargeResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

    /**
     * The returned callback reads the action's callback field, so what happens depends on the
     * callback given to the constructor.
     */
    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>> getRequestCallback() {
        return new ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>>() {

            @Override
            public void onHttpFailure(String errorMessage, Exception exception) {
                if (callback != null) {
                    callback.onFailure(errorMessage, exception);
                }
            }

            @Override
            protected BaseResult<TsmRechargeResult> parseResponse(String responseString) {
                // Parses with the same TypeToken type, so the data arrives as TsmRechargeResult.
                return JsonUtil.fromJson(responseString, getResponseType());
            }

            @Override
            public void onHttpSuccess(BaseResult<TsmRechargeResult> responseResult) {
                if (responseResult == null) {
                    // Both arguments are null here, so the caller's onFailure sees no message or
                    // exception.
                    onHttpFailure(null, null);
                    return;
                }
                String responseCode = responseResult.getResponseCode();
                // matches tests the whole string, so "9002" succeeds while "90021" or " 9002"
                // falls to the error branch.
                if (responseCode.matches("0000|8888|9002|9003")) {// 成功的code
                    if (callback != null) {
                        // A TSM callback also gets the code, for example onSuccess(data, "8888"),
                        // so it can tell the success codes apart.
                        if (callback instanceof TsmActionRequestCallback) {
                            ((TsmActionRequestCallback) callback).onSuccess(responseResult.getData(), responseCode + "");
                        } else {
                            callback.onSuccess(responseResult.getData());
                        }
                    }

                } else {
                    responseCode.matches("0004|0001");
                    // 其余code均作为错误返回
                    if (callback != null) {
                        // Error codes go to ActionRequestCallback2 as an int, for example "0004"
                        // as 4.
                        if (callback instanceof ActionRequestCallback2) {
                            ((ActionRequestCallback2) callback).onServerReturnError(Integer.parseInt(responseResult.getResponseCode()), responseResult.getResponseDesc());
                        } else {
                            callback.onServerReturnError(responseResult.getResponseDesc());
                        }
                    }
                }

            }
        };
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.TSM_ENROLLCARD;
    }

}
