/*
 * Plugs JsyktHttpClient into ObrinorSDKController by returning a new instance from the
 * createHttpWrapper hook.
 */
package com.obrinor.jsykt.http.business.config;

import com.obrinor.jsykt.http.base.ObrinorHttpWrapper;
import com.obrinor.jsykt.http.base.ObrinorSDKController;

public class JsyktHttpController extends ObrinorSDKController {

    @Override
    protected ObrinorHttpWrapper createHttpWrapper() {
        return new JsyktHttpClient();
    }
}
