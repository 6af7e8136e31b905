// Stand-in for the NFC card SDK's URL settings (nfc.sdk.card, not available): the address of its
// card read/recharge H5 page.
package nfc.sdk.card.config;

public class UrlConfig {

    public static final String DEFAULT_URL = "https://nfc-card.example/zhnfc/index.html";
}
