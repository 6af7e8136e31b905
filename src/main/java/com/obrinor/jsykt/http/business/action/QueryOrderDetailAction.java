/*
 * Fetches one order's details with a POST to the order query path, taking a QueryOrderDetailParam
 * and reading the reply as BaseResult<QueryOrderDetailResult>; sending and delivery stay in
 * ObrinorJustGoAction.
 */
package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.AddressRepository;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.QueryOrderDetailParam;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.QueryOrderDetailResult;

import java.lang.reflect.Type;

public class QueryOrderDetailAction extends ObrinorJustGoAction {
    public QueryOrderDetailAction(BaseRequest<QueryOrderDetailParam> requestBaseResult, ActionRequestCallback2<QueryOrderDetailResult> callback) {
        super(requestBaseResult, callback);
    }

    @Override
    protected Type getResponseType() {
        // TypeToken keeps both type levels, BaseResult and QueryOrderDetailResult, so the parsed
        // data has the class the callback expects.
        return new TypeToken<BaseResult<QueryOrderDetailResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getApiPath() {
        return AddressRepository.SDK_QUERY_ORDER_DETAIL;
    }

}
