/*
 * Lazily created singleton holding the one TsmHttpService the host registers; getTsmHttpService
 * returns null until setTsmHttpService runs, and each later set replaces the previous
 * implementation.
 */
package com.obrinor.jsykt.tsm.service.base;

/**
 * TSM 初始化：TSM 服务端接口的实现
 */
public class TsmInitializer {

    private static TsmInitializer mInstance;

    private TsmHttpService tsmHttpService;

    private TsmInitializer() {
    }

    public static synchronized TsmInitializer getInstance() {
        if (mInstance == null) {
            mInstance = new TsmInitializer();
        }
        return mInstance;
    }

    public TsmHttpService getTsmHttpService() {
        return tsmHttpService;
    }

    public void setTsmHttpService(TsmHttpService tsmHttpService) {
        this.tsmHttpService = tsmHttpService;
    }
}
