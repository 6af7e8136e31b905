/*
 * Posts a signed BaseRequest<UnbindBluetoothCardParam> to "/card/unbind" as a JSON body, because
 * no files can be passed. Only code "0000" is success, through the parent callback. The data type
 * is Object, so the caller receives whatever untyped value the JSON parser builds.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.UnbindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.BaseResult;

import java.lang.reflect.Type;

/**
 * 蓝牙卡解绑
 */
public class UnbindBluetoothCardAction extends ObrinorJustGoAction<UnbindBluetoothCardParam, Object> {
    public UnbindBluetoothCardAction(BaseRequest<UnbindBluetoothCardParam> request, ActionRequestCallback2<Object> callback) {
        super(request, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return "/card/unbind";
    }
}
