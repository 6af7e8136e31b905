/*
 * Converts text to QR code bitmaps with ZXing and converts bitmaps to and from Base64 PNG. Both
 * encoders request an ISO-8859-1 QR matrix and paint each cell black or white into an ARGB_8888
 * pixel array, row by row. Create2DCode uses a fixed 1000x1000 size and throws on failure.
 * createQRImage takes the size as arguments and returns null on empty input or an encoding error.
 * CardUtil.getQrcode pairs Create2DCode with bitmapToBase64 to build a data URI.
 */
package com.jalrorex.app.card.orginal.util.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * zxing 生成二维码
 *
 */
public class ZxUtil {

    //白色
    private static final int WHITE = 0xFFFFFFFF;
    //黑色
    private static final int BLACK = 0xFF000000;
    /**
     * 生成二维码
     *
     * @param text
     * @return
     * @throws Exception
     */
    public static Bitmap Create2DCode(String text) throws Exception {
        //这里就用hashtable了，用hashmap也是一样的
        Hashtable hst = new Hashtable();
        // ISO-8859-1 maps each char from 0 to 255 to exactly one byte. CardUtil relies on this to
        // carry raw bytes through a String into the code.
        hst.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 1000, 1000, hst);
        // The size is read back from the matrix rather than assumed to be 1000, so the pixel array
        // always matches what ZXing returned.
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int[] data = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row-major at y * w + x, which matches the stride w passed to
                // setPixels below.
                if (bitMatrix.get(x, y))
                    data[y * w + x] = BLACK;
                else
                    data[y * w + x] = WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, w, 0, 0, w, h);
        return bitmap;
    }
    /**
     * Base64字符串转换为图片
     */
        public static  Bitmap base64ToBitmap(String base64ToString) {
        Bitmap bitmap = null;
        // A malformed Base64 string makes decode throw. Bytes that are not a decodable image make
        // decodeByteArray return null.
        byte[] bytes = Base64.decode(base64ToString, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }
    public static   String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null bitmap, or a failed compress, leaves result null and returns null.
        if (result == null) {
            return null;
        }
        // Base64.DEFAULT inserts line breaks. They are removed so the text can be embedded inline,
        // for example in the data URI that CardUtil builds.
        return result.replace("\n","");
    }

    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param w 二维码宽度
     * @param h 二维码高度
     * @return
     */
    public static  Bitmap createQRImage(String content, int w, int h) {
        try {
            //内容为空时不生成
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            //图像数据转换，使用了矩阵转换
            hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");//二维码的编码
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
            // Unlike Create2DCode, the pixel array here is sized from the requested w and h.
            int[] pixels = new int[w * h];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = BLACK;
                    } else {
                        pixels[y * w + x] = WHITE;
                    }
                }
            }
            //生成二维码图片的格式
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;

    }
}
