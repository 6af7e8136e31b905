/*
 * Callback through which JST_SEService hands over the connected SEService.
 */
package com.obrinor.jsykt.tsm.service.cu;

import org.simalliance.openmobileapi.SEService;

/**
 * SE 服务连接回调
 */
public interface ObrinorSECallback {

    void onServiceConnected(SEService seService);
}
