// Stand-in for the NFC card SDK's card manager (nfc.sdk.card, not available): holds the user's
// token for the card operations.
package nfc.sdk.card.reader;

public class NfcCardManager {

    private static final NfcCardManager INSTANCE = new NfcCardManager();

    private String token;

    public static NfcCardManager getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
