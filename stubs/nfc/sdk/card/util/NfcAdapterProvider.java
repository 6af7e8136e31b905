// Stand-in for the NFC card SDK's adapter lookup (nfc.sdk.card, not available): the device's NFC
// adapter, or null without one.
package nfc.sdk.card.util;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcAdapterProvider {

    private static final NfcAdapterProvider INSTANCE = new NfcAdapterProvider();

    public static NfcAdapterProvider getInstance() {
        return INSTANCE;
    }

    public NfcAdapter getNfcAdapter(Context context) {
        return NfcAdapter.getDefaultAdapter(context);
    }
}
