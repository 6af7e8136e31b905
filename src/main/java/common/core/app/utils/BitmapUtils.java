/*
 * Compresses a bitmap to JPEG at quality 80 and returns the bytes as single-line Base64.
 */
package common.core.app.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 图片转成 JPEG 后的 Base64（不换行），供 "data:image/jpg;base64," 之后使用。
     */
    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps line breaks out of the string, so it can follow a data URI prefix
        // unchanged.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
