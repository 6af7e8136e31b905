/*
 * Sets up the applet AID lookup as a POST to the AID path, with the response read as
 * BaseResult<GetAppletAidResult>; request sending and result delivery are inherited from
 * ObrinorJustGoAction.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;

import java.lang.reflect.Type;

public class GetAppletAidAction extends ObrinorJustGoAction {
    public GetAppletAidAction(BaseRequest<Object> requestBaseResult, ActionRequestCallback2<GetAppletAidResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        // The empty anonymous subclass lets TypeToken capture GetAppletAidResult inside
        // BaseResult, which a plain class literal cannot express.
        return new TypeToken<BaseResult<GetAppletAidResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.SDK_GET_APPLET_AID;
    }

}
