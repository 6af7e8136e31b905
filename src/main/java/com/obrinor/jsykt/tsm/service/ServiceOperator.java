/*
 * Keeps one static registry of service connections, keyed by the caller's application context
 * class and the service class, and uses it to start and/or bind services. start registers a
 * connection on first use and then calls startService, bindService or both, as the flag says. The
 * connection caches the binder when Android connects and drops it on disconnect. getBinder reads
 * that cached binder, while stop and clear unbind bound entries and remove them.
 */
package com.obrinor.jsykt.tsm.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.obrinor.jsykt.utils.LogUtil;

import java.util.Iterator;

/**
 * <p>服务启动与绑定管理类</p>
 *
 */
public class ServiceOperator {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ServiceOperator operator;

    /**
     * Static, so every caller shares one map; each entry is the connection for one context-class
     * and service-class pair, keyed by getConArrayKey.
     */
    private static final ArrayMap<String, OperatorConnection> mConArrays = new ArrayMap<>();

    private ServiceOperator() {
    }

    /**
     * Joins the two simple names with no separator, e.g. context class App and service class
     * CardService give the key AppCardService.
     */
    private String getConArrayKey(@NonNull Context mContext, @NonNull Class<? extends Service> clazz) {
        return mContext.getClass().getSimpleName() + clazz.getSimpleName();
    }

    public static ServiceOperator getInstance() {
        if (operator == null)
            operator = new ServiceOperator();
        return operator;
    }

    /**
     * Drops every entry whose key contains the application context's simple class name, unbinding
     * only BIND and ALL entries because START entries were never bound; removal goes through the
     * iterator so the key set is not changed behind the loop.
     */
    public void clear(@NonNull Context mContext) {
        Context applicationContext = mContext.getApplicationContext();
        Iterator<String> iterator = mConArrays.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains(applicationContext.getClass().getSimpleName())) {
                OperatorConnection connection = mConArrays.get(key);
                ConnFlags flags = connection.flags;
                if (flags == ConnFlags.ALL || flags == ConnFlags.BIND)
                    applicationContext.unbindService(connection);
                iterator.remove();
            }
        }
    }

    /**
     * If the binder has not arrived yet, start is re-run with the stored flags and callback;
     * bindService connects asynchronously, so this call still returns null and a later call may
     * see the binder.
     */
    public IBinder getBinder(@NonNull Context context, Class<? extends Service> cls) throws RuntimeException {
        if (context == null || cls == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        if (!mConArrays.containsKey(getConArrayKey(applicationContext, cls)))
            return null;
        OperatorConnection connection = mConArrays.get(getConArrayKey(applicationContext, cls));
        if (connection.binder == null) {
            LogUtil.e("getBinder", "++++++++++binder is null+++++++++");
            start(connection.flags, applicationContext, connection.serviceClass, connection.callback);
        }
        return connection.binder;
    }

    public void start(@NonNull ConnFlags flags, @NonNull Context context,
                      @NonNull Class<? extends Service> cls,
                      @NonNull OperatorCallback operatorCallback) {
        Context applicationContext = context.getApplicationContext();
        OperatorConnection operatorConnection = null;
        // An existing entry keeps the flags and callback it was created with; the flags argument
        // only chooses which calls below are made.
        if (!mConArrays.containsKey(getConArrayKey(applicationContext, cls))) {
            operatorConnection = new OperatorConnection(flags, cls, operatorCallback);
            mConArrays.put(getConArrayKey(applicationContext, cls), operatorConnection);
        } else
            operatorConnection = mConArrays.get(getConArrayKey(applicationContext, cls));
        Intent intent = new Intent(applicationContext, cls);
        if (flags == ConnFlags.ALL || flags == ConnFlags.START)
            applicationContext.startService(intent);
        if (flags == ConnFlags.ALL || flags == ConnFlags.BIND)
            applicationContext.bindService(intent, operatorConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only entries created with BIND or ALL, then removes the entry; an unregistered pair
     * is ignored.
     */
    public void stop(@NonNull Context context, Class<? extends Service> cls) {
        Context applicationContext = context.getApplicationContext();
        if (mConArrays.containsKey(getConArrayKey(applicationContext, cls))) {
            OperatorConnection operatorConnection = mConArrays.get(getConArrayKey(applicationContext, cls));
            ConnFlags flags = operatorConnection.flags;
            if (flags == ConnFlags.ALL || flags == ConnFlags.BIND)
                applicationContext.unbindService(operatorConnection);
            mConArrays.remove(getConArrayKey(applicationContext, cls));
        }
    }

    /**
     * Passed to bindService; holds what getBinder needs to re-run start and caches the binder it
     * returns.
     */
    private class OperatorConnection implements ServiceConnection {

        Class<? extends Service> serviceClass;

        ConnFlags flags;

        OperatorCallback callback;

        IBinder binder;

        public OperatorConnection(ConnFlags connFlags, Class<? extends Service> class1, OperatorCallback callback1) {
            serviceClass = class1;
            flags = connFlags;
            callback = callback1;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder does not overwrite one already cached, but the callback is still told
            // of the connection.
            if (service != null)
                binder = service;
            if (callback != null)
                callback.onServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder makes the next getBinder call re-run start.
            binder = null;
            if (callback != null)
                callback.onServiceDisconnected(name);
        }
    }

    public interface OperatorCallback {
        void onServiceConnected(ComponentName name, IBinder service);

        void onServiceDisconnected(ComponentName name);
    }

    /**
     * The same value decides whether stop and clear unbind the connection.
     */
    public enum ConnFlags {
        START, BIND, ALL
    }
}
