package com.obrinor.jsykt.http.base.action;

import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.config.HttpMethod;

/**
 * Describes one request for ObrinorSDKController.executeAction. httpMethod is consulted only when
 * the entity carries an HttpParam.
 */
public abstract class AbstractBaseAction<T> {

    public abstract ObrinorSDKController.RequestEntity getRequestEntity();

    public abstract ObrinorSDKController.RequestCallback<T> getRequestCallback();

    public String getLoadingMsg() {
        return "";
    }

    public abstract HttpMethod httpMethod();
}
