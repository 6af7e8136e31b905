/*
 * Configures the bind-card request: a POST to the bind path whose response is read as BaseResult
 * with an untyped payload, while sending and result handling are inherited from
 * ObrinorJustGoAction.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.BindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.BaseResult;

import java.lang.reflect.Type;

public class BindBluetoothCardAction extends ObrinorJustGoAction {
    public BindBluetoothCardAction(BaseRequest<BindBluetoothCardParam> requestBaseResult, ActionRequestCallback2<Object> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson can build the nested type.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.SDK_BIND_BT_CARD;
    }

}
