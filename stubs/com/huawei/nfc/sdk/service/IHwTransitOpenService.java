// Stand-in for com.huawei.nfc.sdk.service.IHwTransitOpenService, the AIDL interface of the Huawei
// wallet's transit-card service (not served by any registry here). That wallet is a device-side
// service that is not here, so no binding reaches it; asInterface gives an in-process service
// (one that extends Stub) and nothing for a remote binder, whose transactions are the wallet's own.
package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IHwTransitOpenService extends IInterface {

    abstract class Stub extends Binder implements IHwTransitOpenService {
        private static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.IHwTransitOpenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHwTransitOpenService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHwTransitOpenService ? (IHwTransitOpenService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
