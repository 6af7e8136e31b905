/*
 * Service base class whose getContext hands out the service instance itself as a Context.
 */
package com.obrinor.jsykt.tsm.service;

import android.app.Service;
import android.content.Context;

/**
 * 发卡服务基类
 */
public abstract class BaseService extends Service {

    public Context getContext() {
        return this;
    }
}
