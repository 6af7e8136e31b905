/*
 * Constructing it starts an SEService connection and forwards the connected service to the given
 * callback when serviceConnected fires.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;

import org.simalliance.openmobileapi.SEService;

/**
 * 连接手机的 SE 服务（SIM/eSE），连接后回调
 */
public class JST_SEService {

    /**
     * Kept referenced for the object's lifetime; nothing here reads it again.
     */
    private final SEService seService;

    public JST_SEService(Context context, final ObrinorSECallback callback) {
        seService = new SEService(context, new SEService.CallBack() {
            @Override
            public void serviceConnected(SEService service) {
                callback.onServiceConnected(service);
            }
        });
    }
}
