/*
 * Produces the metro QR code string for a card, preferring a locally cached code record and a
 * stored SM2 key pair over a network request. State is shared through static fields: twokey holds
 * the key pair, qrCodeJSON the cached record, qrcode the result, and code and backMetro the status
 * given to callers. getQrcodeMetro chooses among local signing, local signing plus a background
 * refresh, or a blocking refresh. goHtMetro always rotates the key first, posts the new public key
 * with the card number, and restores the previous key on failure. Every code produced uses up one
 * count of use_size, and the lowered count is written back to disk.
 */
package com.jalrorex.app.henry.orginal.util.metro;

import android.content.Context;
import android.util.Log;

import com.jalrorex.app.henry.orginal.ZHJTUtil;
import com.jalrorex.app.henry.orginal.util.network.Http;
import com.jalrorex.app.henry.orginal.util.secret.Sm2DemoUtils;
import com.jalrorex.app.henry.orginal.util.tool.HenryUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MetroUtil {
    public static String TAG = "MetroUtil";

    /**
     * The cached record holds static_data, use_size, invalid_time and card_no, as read by
     * getQrcodeMetro and written by the refresh paths.
     */
    public static JSONObject qrCodeJSON = new JSONObject();
    public static String qrcode = "";
    public static JSONObject twokey = new JSONObject();
    /**
     * When true, a record with more than 3 uses left is not signed locally and goes to a later
     * branch instead.
     */
    public static boolean ifneedUpdateKey = false;
    public static boolean ifneedUpdate = false;
    public static boolean ifsameCard_no = false;
    /**
     * Status of the last operation: 0000 on success, 9999 on a network or parsing failure,
     * otherwise the server's own code.
     */
    public static String code = "0000";

    public static JSONObject backMetro = new JSONObject();


    /**
     * 获取地铁二维码，本地可用则本地生成，否则去网络请求
     */
    public static synchronized String getQrcodeMetro(String card_no, Context context, String token, String sign_data)
            throws IOException, JSONException, ParseException {
        //返回出去的信息存成json
        code = "0000";
        // Reset on each call so that a failure status from an earlier call does not carry into
        // this result.
        backMetro.put("code", "0000");
        backMetro.put("msg", "成功获取");

        //读取本地key
        String asd1 = MetroFileUtil.getKeyHenry(context);
        if (HenryUtil.isNotNull(asd1)) {
            // Without a key file, twokey keeps whatever value earlier calls left in memory.
            twokey = new JSONObject(asd1);
        } else {
            Log.w(TAG, "没有key");
        }
        //读取本地二维码
        String asd2 = MetroFileUtil.getQrcodeFile(context);
        if (HenryUtil.isNotNull(asd2)) {
            qrCodeJSON = new JSONObject(asd2);
            //二维码是否已到过期前两天
            String dateTwoDaysBefore = HenryUtil.reduceDayTwo(qrCodeJSON.getString("invalid_time"));
            String today = HenryUtil.getToday();
            ifneedUpdate = HenryUtil.compareDate(today, dateTwoDaysBefore);

            ifsameCard_no = card_no.equals(qrCodeJSON.getString("card_no"));
            Log.d(TAG, "过期日期两天前--" + dateTwoDaysBefore + "--今天的日期--" + today + "---是否在过期前两天--" + ifneedUpdate + "---还可使用次数---" +
                    qrCodeJSON.getInt("use_size") + "---是否换卡号--" + !ifsameCard_no);
            // Example: use_size 5, not near expiry, same card, no key update: the code is signed
            // locally and the record is stored as 4. After the next call it is 3, and from then on
            // this branch is skipped.
            if (qrCodeJSON.getInt("use_size") > 3 && !ifneedUpdate && !ifneedUpdateKey && ifsameCard_no) {
                //本地计算--减一存--直接返回二维码
                Log.d(TAG, "-----已有二维码-----");
                qrCodeJSON.put("use_size", qrCodeJSON.getInt("use_size") - 1);
                //刷新二维码--私钥和静态数据
                qrcode = Sm2DemoUtils.genMetroSign(qrCodeJSON.getString("static_data"), twokey.getString("privateKey"), sign_data);
                MetroFileUtil.writeQrcodeFile(context, qrCodeJSON);
            } else if ((qrCodeJSON.getInt("use_size") <= 3 && qrCodeJSON.getInt("use_size") > 0 || ifneedUpdate) && ifsameCard_no) {
                Log.w(TAG, "当前小于3次大于0次");
                // A record that is near expiry and has no uses left cannot be signed locally, so
                // the caller waits for the network.
                if (qrCodeJSON.getInt("use_size") <= 0 && ifneedUpdate) {
                    Log.w(TAG, "前两天该请码了");
                    goHtMetro(card_no, context, token, sign_data);
                    return qrcode;
                }
                //本地刷新，后台再请求新码
                RushQode(context, card_no, token, sign_data);

            } else {   //次数用完或换卡，重新请码
                // Reached when uses are 0 or fewer without ifneedUpdate, when the card changed,
                // or when more than 3 remain but ifneedUpdateKey is set.
                goHtMetro(card_no, context, token, sign_data);
            }
        } else {  //本地没有二维码
            goHtMetro(card_no, context, token, sign_data);
            Log.d(TAG, "无二维码去请求");
        }

        return qrcode;
    }


    /**
     * 刷新二维码
     */
    public static void RushQode(Context context, String card_no, String token, String sign_data) throws IOException, JSONException {
        // Relies on qrCodeJSON and twokey having been loaded by getQrcodeMetro just before.
        qrCodeJSON.put("use_size", qrCodeJSON.getInt("use_size") - 1);
        //刷新二维码--私钥和静态数据
        qrcode = Sm2DemoUtils.genMetroSign(qrCodeJSON.getString("static_data"), twokey.getString("privateKey"), sign_data);
        MetroFileUtil.writeQrcodeFile(context, qrCodeJSON);
        // goHtMetro is static synchronized like getQrcodeMetro, so this thread waits until the
        // current call releases the class lock. Its new qrcode and record serve later calls, not
        // the value returned now.
        new Thread() {
            @Override
            public void run() {
                try {
                    goHtMetro(card_no, context, token, sign_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 网络获取二维码
     */
    public static synchronized void goHtMetro(String card_no, Context context, String token, String sign_data) throws JSONException, IOException, ParseException {

        //请求二维码前刷新key
        JSONObject oldKey = twokey;
        // keyagain overwrites both twokey and the key file, so the old key is held here for a
        // rollback if the request fails.
        keyagain(context);

        Log.w(TAG, "======metro重新生成二维码======");
        JSONObject js = new JSONObject();
        js.put("card_no", card_no);
        // The server receives the freshly generated public key, and the signing below uses the
        // matching private key.
        js.put("public_key", twokey.getString("publicKey"));
        String restr = Http.doPostAddToken(ZHJTUtil.metroUrl, js.toString(), token);
        //请求二维码
        if (HenryUtil.isNotNull(restr)) {
            try {
                JSONObject jsb = new JSONObject(restr);
                // A non-0000 code is only logged; if data is then missing, getString throws, and
                // the catch restores the key and clears qrcode.
                if (!jsb.getString("code").equals("0000")) {
                    Log.w(TAG, "返回---" + restr);
                }
                code = jsb.getString("code");
                //返回出去的信息存成json
                backMetro.put("code", code);
                backMetro.put("msg", jsb.getString("msg"));
                restr = jsb.getString("data");
                JSONObject qrCodeJSON2 = new JSONObject(restr);
                // The returned use_size is lowered because this call already uses the code once.
                // Example: the server sends 10, and the stored record says 9.
                qrCodeJSON2.put("use_size", qrCodeJSON2.getInt("use_size") - 1);
                // The card number is stored so that the next getQrcodeMetro can detect a card
                // change.
                qrCodeJSON2.put("card_no", card_no);
                //生成二维码--私钥和静态数据
                qrcode = Sm2DemoUtils.genMetroSign(qrCodeJSON2.getString("static_data"), twokey.getString("privateKey"), sign_data);
                MetroFileUtil.writeQrcodeFile(context, qrCodeJSON2);

            } catch (JSONException | IOException e) {
                e.printStackTrace();
                restoreKey(context, oldKey);
                // A server error code that was already recorded is kept; only a parse failure
                // after a 0000 response becomes 9999.
                if (code.equals("0000")) {
                    code = "9999";
                    backMetro.put("code", "9999");
                    backMetro.put("msg", "返回数据错误");
                }
                qrcode = "";
            }
        } else {
            code = "9999";
            Log.e(TAG, "网络请求失败");
            backMetro.put("code", "9999");
            backMetro.put("msg", "网络请求失败");
            qrcode = "";
            restoreKey(context, oldKey);
        }
    }

    /**
     * 请码未成功时恢复原key
     */
    private static void restoreKey(Context context, JSONObject oldKey) throws JSONException, IOException, ParseException {
        // An old key without privateKey, such as the empty initial object, is not restored, so the
        // new key stays in place.
        if (oldKey.has("privateKey")) {
            twokey = oldKey;
            MetroFileUtil.writeKeyHenry(context, oldKey);
        }
    }


    /**
     * 重新生成key并保存
     */
    public static void keyagain(Context context) throws JSONException, ParseException, IOException {
        Log.w(TAG, "======metro重新生成KEY======");
        Map<String, String> keymap = Sm2DemoUtils.genKeyMap(true);
        JSONObject println = new JSONObject();
        println.put("privateKey", keymap.get("privateKey"));
        println.put("publicKey", keymap.get("publicKey"));
        // The expiry is stored alongside the key, but this class reads back only privateKey and
        // publicKey.
        println.put("invalid_time", HenryUtil.reduceDaythirty());//存储一下什么时候左右过期
        twokey = println;
        //写keyHenry.txt文件
        MetroFileUtil.writeKeyHenry(context, twokey);

    }
}
