/*
 * Performs third-party login with a POST to the login path, sending a ThirdLoginParam and parsing
 * the reply as BaseResult<ThirdLoginResult>; the request flow and callback handling are inherited
 * from ObrinorJustGoAction.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.ThirdLoginParam;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.ThirdLoginResult;

import java.lang.reflect.Type;

public class ThirdLoginAction extends ObrinorJustGoAction {
    public ThirdLoginAction(BaseRequest<ThirdLoginParam> requestBaseResult, ActionRequestCallback2<ThirdLoginResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        // The runtime type captured here has to match the callback's ThirdLoginResult, or the data
        // handed to it would have another class.
        return new TypeToken<BaseResult<ThirdLoginResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.SDK_THIRD_LOGIN;
    }

}
