// Stand-in for org.simalliance.openmobileapi.SEService of the SIMalliance Open Mobile API (not
// served by any registry here). It hands on to the platform's own secure-element service,
// android.se.omapi.SEService, which grew out of this API.
package org.simalliance.openmobileapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SEService {

    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private final android.se.omapi.SEService service;

    public SEService(Context context, final CallBack listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        service = new android.se.omapi.SEService(context, handler::post, new android.se.omapi.SEService.OnConnectedListener() {
            @Override
            public void onConnected() {
                if (listener != null) {
                    listener.serviceConnected(SEService.this);
                }
            }
        });
    }

    public Reader[] getReaders() {
        android.se.omapi.Reader[] readers = service.getReaders();
        Reader[] result = new Reader[readers.length];
        for (int i = 0; i < readers.length; i++) {
            result[i] = new Reader(readers[i]);
        }
        return result;
    }

    public void shutdown() {
        service.shutdown();
    }
}
