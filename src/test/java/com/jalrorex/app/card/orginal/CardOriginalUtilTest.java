/*
 * Exercises the bus ride code against the test backend started by ServerTest. The first test logs
 * in and fetches a code. It checks that exactly one public key was registered, that the code
 * verifies against that key with SM2, and that a second fetch costs one use. The second test uses
 * codes until 3 uses remain, then builds a code for another card number. verifies splits a code
 * into its signed data and r and s, and checks them with BouncyCastle's SM2 signer.
 */
package com.jalrorex.app.card.orginal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.card.orginal.util.smk.FileUtil;
import com.jalrorex.app.card.orginal.util.smk.SmkUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.List;

/**
 * The bus ride code: the card system issues static data for the public key the app sends, the app
 * signs it with the matching private key, and reuses it (one use less each time) while more than 3
 * uses are left.
 */
public class CardOriginalUtilTest extends ServerTest {

    @Test
    public void busCodeIsSignedForTheIssuedKeyAndReusedWhileUsesLast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardOriginalUtil card = new CardOriginalUtil(context);

        // Logging in stores a token JSON whose card_no the backend issued for this phone.
        card.login("13800138000", context);
        assertEquals("3102320200000012345", new JSONObject(card.getToken()).getString("card_no"));

        JSONObject first = new JSONObject(card.getQRBUS(""));
        assertEquals("0000", first.getString("code"));
        assertTrue(first.getString("qrcode").startsWith("data:image/png;base64,"));
        List<JsonObject> keys = server.state().list("card.qrkeys");
        assertEquals(1, keys.size());
        assertTrue(verifies(SmkUtil.qrcode, new JSONObject(FileUtil.getQrcodeFile(context)).getString("static_data"),
                keys.get(0).get("public_key").getAsString()));
        // After the first code, 19 uses are left in the saved file.
        assertEquals(19, new JSONObject(FileUtil.getQrcodeFile(context)).getInt("use_size"));

        assertEquals("0000", new JSONObject(card.getQRBUS("")).getString("code"));
        assertEquals(1, keys.size());
        // The second code lowers the count from 19 to 18.
        assertEquals(18, new JSONObject(FileUtil.getQrcodeFile(context)).getInt("use_size"));
    }

    @Test
    public void anotherCardGetsItsOwnCodeWhenFewUsesAreLeft() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardOriginalUtil card = new CardOriginalUtil(context);
        card.login("13800138000", context);
        // The first call leaves 19 uses and each of the other 16 takes one, so 19 − 16 = 3 remain,
        // the point where reuse stops.
        for (int i = 0; i < 17; i++) {
            card.getQRBUS("");
        }
        assertEquals(3, new JSONObject(FileUtil.getQrcodeFile(context)).getInt("use_size"));

        String other = "3102320200000067890";
        // A code is built for a different card with the same token. Its hex text must contain that
        // card number's bytes as hex, for example "3" becomes "33", which shows the code carries
        // the card asked for.
        String code = SmkUtil.getQrcodeStr(other, context, new JSONObject(card.getToken()).getString("token"));
        assertTrue(code.contains(Hex.toHexString(other.getBytes())));
    }

    /** code = static data, 4-byte time, "04", r and s (64 hex digits each). */
    private static boolean verifies(String code, String staticData, String publicKey) {
        // static_data is Base64. Its bytes, written as upper-case hex (for example 0x0A 0xFF gives
        // "0AFF"), must begin the code, because the code is hex text.
        String data = Hex.toHexString(Base64.decode(staticData, Base64.DEFAULT)).toUpperCase();
        assertTrue(code.startsWith(data));
        // The signed part is the static data plus 8 hex digits, which hold the 4-byte time.
        byte[] signed = Hex.decode(code.substring(0, data.length() + 8));
        // The 2 hex digits of "04" after the time are skipped; the rest is r followed by s.
        String rs = code.substring(data.length() + 10);
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        SM2Signer signer = new SM2Signer();
        // The public key is stored without the uncompressed-point prefix, so "04" is added before
        // decoding. "1234567812345678" is the default user ID in the SM2 standard.
        signer.init(false, new ParametersWithID(new ECPublicKeyParameters(sm2.getCurve().decodePoint(Hex.decode("04" + publicKey)),
                new ECDomainParameters(sm2.getCurve(), sm2.getG(), sm2.getN())), "1234567812345678".getBytes()));
        signer.update(signed, 0, signed.length);
        // The signer expects a DER SEQUENCE of two INTEGERs, so r and s are re-encoded from their
        // 64-digit hex halves.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(new BigInteger(rs.substring(0, 64), 16)));
        v.add(new ASN1Integer(new BigInteger(rs.substring(64), 16)));
        try {
            // Only exactly 128 hex digits, 64 each for r and s, can pass; any exception during
            // verification gives false rather than failing the test.
            return rs.length() == 128 && signer.verifySignature(new DERSequence(v).getEncoded());
        } catch (Exception e) {
            return false;
        }
    }
}
