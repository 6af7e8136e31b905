// Stand-in for the NFC card SDK's session store (nfc.sdk.card, not available): the user's token,
// id and page address kept in the app's preferences ("" when not set).
package nfc.sdk.card.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

    public static final String PREFS = "nfc_sdk_card_session";

    private final SharedPreferences prefs;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getUrl() {
        return prefs.getString("url", "");
    }
}
