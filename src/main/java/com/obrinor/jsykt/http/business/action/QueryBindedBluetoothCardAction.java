/*
 * Queries the bound cards with a POST to the bound-card path, parsing the reply as
 * BaseResult<QueryBindedBluetoothCardResult>; the request takes no typed parameter and the rest of
 * the flow is inherited.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.QueryBindedBluetoothCardResult;

import java.lang.reflect.Type;

public class QueryBindedBluetoothCardAction extends ObrinorJustGoAction {
    public QueryBindedBluetoothCardAction(BaseRequest<Object> requestBaseResult, ActionRequestCallback2<QueryBindedBluetoothCardResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass records the full generic type at runtime, so the
        // payload is built as QueryBindedBluetoothCardResult.
        return new TypeToken<BaseResult<QueryBindedBluetoothCardResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.SDK_QUERY_BINDED_BT_CARD;
    }

}
