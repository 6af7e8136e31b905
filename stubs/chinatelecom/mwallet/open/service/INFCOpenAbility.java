// Stand-in for chinatelecom.mwallet.open.service.INFCOpenAbility, the AIDL interface of the China
// Telecom wallet app's SIM service (not served by any registry here). That app is a device-side
// service that is not here, so no binding reaches it; asInterface gives an in-process service
// (one that extends Stub) and nothing for a remote binder, whose transactions are the wallet's own.
package chinatelecom.mwallet.open.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INFCOpenAbility extends IInterface {

    String init(String spId, String packageName) throws RemoteException;

    boolean checkDevice() throws RemoteException;

    String regist() throws RemoteException;

    String doUserLogin() throws RemoteException;

    String getSeid() throws RemoteException;

    String userAuth(String aid, String type, String seid) throws RemoteException;

    void appletOpr(String operation, String aid) throws RemoteException;

    void registCallback(IProgressCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements INFCOpenAbility {
        private static final String DESCRIPTOR = "chinatelecom.mwallet.open.service.INFCOpenAbility";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INFCOpenAbility asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INFCOpenAbility ? (INFCOpenAbility) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
