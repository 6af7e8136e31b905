// Stand-in for chinatelecom.mwallet.open.service.IProgressCallback, an AIDL interface of the China
// Telecom wallet app (not served by any registry here): how the wallet reports an applet
// operation. The app subclasses Stub to receive it.
package chinatelecom.mwallet.open.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IProgressCallback extends IInterface {

    void notify(String resCode, String resDes) throws RemoteException;

    void progress(String aid, String dec, int pg) throws RemoteException;

    abstract class Stub extends Binder implements IProgressCallback {
        private static final String DESCRIPTOR = "chinatelecom.mwallet.open.service.IProgressCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
