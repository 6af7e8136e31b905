/*
 * Loads a QR code off the main thread, after refreshing the account and reading an account status
 * from the session. In nonzero modes it first checks that status and the hasMetroFunc flag. It
 * then fetches the code and decodes it from base64 (mode 0) or hex (other modes). Finally it
 * renders a square bitmap of activity.qrSize. Every UI result is posted through runOnUiThread,
 * because doInBackground does not run on the UI thread.
 */
package com.syrifen.qrcodesdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.syrifen.pay.MetroSession;
import com.syrifen.qrlib.QRSdk;
import com.syrifen.qrlib.QRSdkApi;

import java.nio.charset.Charset;
import java.util.Map;

import okio.ByteString;

class QrcodeLoadTask extends AsyncTask<Void, Void, Void> {
    final QrcodeActivity activity;
    final int mode;
    /**
     * -1 means no account type was read. In mode 0 it stays -1 unless the token is invalid or the
     * account is bound.
     */
    int status = -1;
    QrcodeLoadTask(QrcodeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            QRSdkApi api = MetroSession.getInstance();
            // The return code is kept for the 403 login-failure check further down.
            int retCode = api.refreshAccount();
            if(mode == 0) {
                if(!api.isTokenValid() || api.isAccountBound()) {
                    QRSdk.disableToken();
                    status = api.getAccountType();
                }
            } else {
                if(!api.isTokenValid() || api.isAccountBound()) {
                    QRSdk.disableToken1(activity);
                    status = api.getAccountType();
                }
                // In nonzero modes the account type is always read, whatever the check above
                // found.
                status =api.getAccountType();
            }

            // Status 2 is a card being closed; only then is the closing notice shown here.
            if(status == 2) {
                activity.runOnUiThread(new StatusDialogRunnable(this));
            }

            Map<String, Object> userFlags = MetroSession.getInstance().getParams();
            boolean hasMetro = false;
            // Mode 0 skips the status and metro checks and fetches the code directly
            if(mode != 0) {
                String retMessage = null;
                if(activity.sdkApi.isAccountBound()) {
                    retMessage = activity.sdkApi.getDisabledTips();
                }

                // A 403 from refreshAccount with no disabled tip falls back to the SDK's local
                // login-failure message.
                if(TextUtils.isEmpty(retMessage) && retCode == 403) {
                    retMessage = QRSdk.getLocalRetCodeMessage(QRSdk.CODE_LOGIN_STATE_FAIL);
                }

                // With -1, the error message is shown. With 0 or 1, the metro flag is checked.
                // With 2 or more, StatusCodeRunnable runs, so status 2 also gets the closing
                // notice posted above.
                if(status <= 0 || status == 1) {
                    if (status < 0) {
                        activity.runOnUiThread(new ErrorMessageRunnable(this, retMessage));
                        return null;
                    }

                    try {
                        // A missing or non-boolean value throws on the cast or unboxing. The
                        // exception is printed and hasMetro stays false, so the auto-refresh path
                        // runs.
                        hasMetro = (boolean) userFlags.get("hasMetroFunc");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(!hasMetro) {
                        activity.runOnUiThread(new AutoRefreshRunnable(this));
                        return null;
                    }
                } else {
                    activity.runOnUiThread(new StatusCodeRunnable(this, retMessage));
                    return null;
                }
            }

            Map<String, Object> qrcodeMap = QRSdk.getQRCode(activity, mode);
            // A null map ends the task with no UI update.
            if(qrcodeMap == null) {
                return null;
            }

            // The casts expect Integer values; a missing key throws, and the outer catch absorbs
            // it.
            int retCode0 = (int) qrcodeMap.get("ret");
            if(retCode0 != 0) {
                activity.runOnUiThread(new ErrorUiRunnable(this, retCode0));
                return null;
            }

            String encodeStr = (String) qrcodeMap.get("qrcode");
            int exp = (int) qrcodeMap.get("exp");
            // An empty code also ends silently, before any decoding.
            if(TextUtils.isEmpty(encodeStr)) {
                return null;
            }

            if(LogUtil.isEnable()) {
                Log.i("QR", "QR base64 length = " + encodeStr.length() + " " + encodeStr);
            }

            String valuedStr = null;
            if(mode == 0) {
                // Okio returns null for invalid base64, so toByteArray throws here. ISO-8859-1
                // maps each byte 0–255 to one char, keeping raw bytes intact, e.g. 0xFF becomes
                // U+00FF.
                byte[] encodeBytes = ByteString.decodeBase64(encodeStr).toByteArray();
                valuedStr = new String(encodeBytes, Charset.forName("iso8859-1"));
            } else {
                // Odd-length or non-hex input makes decodeHex throw, which ends the task through
                // the catch below.
                byte[] encodeBytes = ByteString.decodeHex(encodeStr).toByteArray();
                valuedStr = new String(encodeBytes, Charset.forName("iso8859-1"));
            }

            // createQrBitmap is invoked through a null reference of its declaring type
            QrcodeActivity.QrBitmapUtil util = null;
            Bitmap qrCode = util.createQrBitmap(activity, activity.qrSize, activity.qrSize, valuedStr);

            activity.runOnUiThread(new RefreshSuccessRunnable(this, qrCode));

        } catch (Exception e) {
            // Any failure is only printed, and the screen receives no result.
            e.printStackTrace();
        }
        return null;
    }
}
