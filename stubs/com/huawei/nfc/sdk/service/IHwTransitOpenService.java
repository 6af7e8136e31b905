// Stand-in for com.huawei.nfc.sdk.service.IHwTransitOpenService, the AIDL interface of the Huawei
// wallet's transit-card service (not served by any registry here). That wallet is a device-side
// service that is not here, so no binding reaches it; asInterface gives an in-process service
// (one that extends Stub) and nothing for a remote binder, whose transactions are the wallet's own.
package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls the SDK's AbsHuaweiAirIssueBinder makes. Each but queryCplc answers a JSON text read as
 * HuaweiResult (resultCd 0 = done; data = the card for queryTrafficCardInfo).
 */
public interface IHwTransitOpenService extends IInterface {

    String queryCplc() throws RemoteException;

    String checkIssueConditions(String issuerId) throws RemoteException;

    String issueTrafficCard(String issuerId, String orderId, String spId) throws RemoteException;

    String rechargeTrafficCard(String issuerId, String orderId, String spId) throws RemoteException;

    String queryTrafficCardInfo(String issuerId) throws RemoteException;

    String setDefaultTrafficCard(String issuerId) throws RemoteException;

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
