/*
 * Requests the list of readable cards with a POST to the read-card list path and reads the reply
 * as BaseResult<GetAllCardInfoResult>; all other behavior comes from ObrinorJustGoAction.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.GetAllCardInfoResult;

import java.lang.reflect.Type;

public class GetCardListAction extends ObrinorJustGoAction {
    public GetCardListAction(BaseRequest<Object> requestBaseResult, ActionRequestCallback2<GetAllCardInfoResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        // Gson needs the full generic type to fill the payload as GetAllCardInfoResult instead of
        // a generic map.
        return new TypeToken<BaseResult<GetAllCardInfoResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.SDK_GET_ALL_SUPPORT_INFOS;
    }

}
