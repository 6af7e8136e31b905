/*
 * A single static lookup that passes the requested service type to the HttpFactory singleton and
 * returns the implementation registered for it.
 */
package com.obrinor.jsykt.http.base;

/**
 * 网络接口入口：按接口类取得 HttpFactory 中登记的实现
 */
public class JustGoHttp {

    public static <T> T http(Class<T> service) {
        return HttpFactory.getInstance().create(service);
    }
}
