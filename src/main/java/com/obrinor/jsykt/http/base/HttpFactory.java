/*
 * Returns dynamic proxies over service implementations kept in a static class-to-object map. Every
 * factory instance shares that map, so getInstance building a new factory each time changes no
 * state. IApiService is bound to an ApiService when the class loads, and putService adds or
 * replaces bindings. Each proxy forwards every call unchanged to the bound object.
 */
package com.obrinor.jsykt.http.base;

import com.obrinor.jsykt.http.business.ApiService;
import com.obrinor.jsykt.http.business.IApiService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口实例处理器工厂
 */
public class HttpFactory {
    private static final Map<Class<?>,Object> _SERVICE_MAP=new HashMap<>();

    static {
        _SERVICE_MAP.put(IApiService.class, new ApiService());
    }

    public static HttpFactory getInstance(){
        HttpFactory httpFactory = new HttpFactory();

        return httpFactory;
    }

    public <T> T create(Class<T> service){
        Object target = _SERVICE_MAP.get(service);

        // The proxied interfaces come from the target's class, not from service, so the cast holds
        // only when the registered object implements service.
        T proxy = (T) Proxy.newProxyInstance(service.getClassLoader(),target.getClass().getInterfaces(),new ApiInvocationHandler(target));

        return proxy;
    }

    public void putService(Class<?> service, Object object){
        _SERVICE_MAP.put(service,object);
    }

    private class ApiInvocationHandler implements InvocationHandler {
        Object target;

        public ApiInvocationHandler(Object target){
            this.target=target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Exceptions thrown by the target come back wrapped in InvocationTargetException, as
            // Method.invoke does.
            return method.invoke(target, args);
        }
    }
}
