/*
 * Reports the result of APDU commands to the TSM path by POST and handles the reply with its own
 * callback. The reply is parsed as BaseResult<TsmRechargeResult>; a null result becomes an HTTP
 * failure, codes 0000, 8888, 9002 and 9003 deliver the data, and any other or missing code is
 * passed on as a server error. HTTP failures are forwarded to onFailure unchanged.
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
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;

public class TsmApduResultAction extends ObrinorJustGoAction {
    /**
     * ApiService passes a TsmActionRequestCallback here, so the success branch can hand it the
     * response code as well.
     */
    public TsmApduResultAction(BaseRequest<ApduRequest> requestBaseResult, ActionRequestCallback2<TsmRechargeResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>> getRequestCallback() {
        return new ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>>() {
            @Override
            protected BaseResult<TsmRechargeResult> parseResponse(String responseString) {
                // Uses this action's getResponseType, so the nested payload type survives parsing.
                return JsonUtil.fromJson(responseString, getResponseType());
            }

            @Override
            public void onHttpSuccess(BaseResult<TsmRechargeResult> responseResult) {
                if (responseResult == null) {
                    // A null parse result is turned into a failure with null message and
                    // exception, and handling stops.
                    onHttpFailure(null, null);
                    return;
                }
                String responseCode = responseResult.getResponseCode();
                // The null check sends a missing code to the error branch; matches needs the whole
                // string, so "0000" succeeds and "00000" does not.
                if (responseCode != null && responseCode.matches("0000|8888|9002|9003")) {// 成功的code
                    if (callback != null) {
                        // A TSM callback gets the data plus the code, for example onSuccess(data,
                        // "9003"); other callbacks get only the data.
                        if (callback instanceof TsmActionRequestCallback) {
                            ((TsmActionRequestCallback) callback).onSuccess(responseResult.getData(), responseCode + "");
                        } else {
                            callback.onSuccess(responseResult.getData());
                        }
                    }

                } else {
                    // 其余code均作为错误返回
                    if (callback != null) {
                        // ActionRequestCallback2 gets the code parsed to an int, for example
                        // "0001" becomes 1. Other callbacks, and codes that do not parse, get only
                        // the description.
                        if (callback instanceof ActionRequestCallback2) {
                            int code;
                            try {
                                // A null code also ends up here: Integer.parseInt(null) throws
                                // NumberFormatException, so the description-only report is used.
                                code = Integer.parseInt(responseResult.getResponseCode());
                            } catch (NumberFormatException e) {
                                callback.onServerReturnError(responseResult.getResponseDesc());
                                return;
                            }
                            ((ActionRequestCallback2) callback).onServerReturnError(code, responseResult.getResponseDesc());
                        } else {
                            callback.onServerReturnError(responseResult.getResponseDesc());
                        }
                    }
                }

            }

            @Override
            public void onHttpFailure(String errorMessage, Exception exception) {
                if (callback != null) {
                    // Message and exception are forwarded exactly as received.
                    callback.onFailure(errorMessage, exception);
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
        return AddressRepository.TSM_APDU_RESULT;
    }

}
