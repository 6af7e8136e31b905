/*
 * Forwards each non-null action to the controller held by the NetConfig singleton. The controller
 * is looked up again on every call, so subclasses can issue requests without keeping a controller
 * themselves.
 */
package com.obrinor.jsykt.http;

import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.config.NetConfig;
import com.obrinor.jsykt.http.business.action.ObrinorJustGoAction;

/**
 * @description: 请求服务类
 */
public class HttpControllerService {


  protected void executeAction(ObrinorJustGoAction abstractAction) {
    if (abstractAction != null) {
      getSdkController().executeAction(abstractAction);
    }
  }

  protected ObrinorSDKController getSdkController() {
    return NetConfig.getInstance().getObrinorSDKController();
  }

}
