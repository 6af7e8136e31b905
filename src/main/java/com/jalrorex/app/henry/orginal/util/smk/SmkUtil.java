/*
 * Produces a signed QR payload for a card number, reusing a stored code record while it has uses
 * left and is not near expiry, and otherwise fetching a new one over HTTP. getQrcodeStr loads the
 * stored key pair and code record into static fields. It then signs the cached static_data, signs
 * it and refreshes on a background thread through RushQode, or refreshes synchronously through
 * goHt. goHt first makes a new key pair and sends its public key, and it restores the previous
 * pair if the request or parsing fails. Status travels through the shared fields code and backSmk,
 * which callers read after the call.
 */
package com.jalrorex.app.henry.orginal.util.smk;

import android.content.Context;
import android.util.Log;

import com.jalrorex.app.henry.HenryHttp;
import com.jalrorex.app.henry.orginal.ZHJTUtil;
import com.jalrorex.app.henry.orginal.util.secret.Sm2DemoUtils;
import com.jalrorex.app.henry.orginal.util.tool.HenryUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmkUtil {
    public static String TAG = "SmkUtil";
    /**
     * Last produced signature; it is set to "" whenever a refresh fails.
     */
    public static String qrcode = "";
    public static JSONObject qrCodeJSON = new JSONObject();
    public static JSONObject twokey = new JSONObject();
    /**
     * This class only reads this flag; while it is true a cached record is never reused, even with
     * plenty of uses left.
     */
    public static boolean ifneedUpdateKey = false;
    public static boolean ifneedUpdate = false;
    public static boolean ifsameCard_no = false;
    public static String code = "0000";
    /**
     * Holds code and msg for the latest request; getQrcodeStr resets it to success before anything
     * else runs.
     */
    public static JSONObject backSmk = new JSONObject();

    public static synchronized String getQrcodeStr(String card_no,Context context,String token) throws IOException, JSONException, ParseException {
        // The reset comes first so an earlier failure does not leak into this call; goHt
        // overwrites it only on failure.
        code = "0000";
        backSmk.put("code","0000");
        backSmk.put("msg","成功获取");
//        获取密钥对
        String keyHenry = FileUtil.getKeyHenry(context);
        if (HenryUtil.isNotNull(keyHenry)){
            twokey = new JSONObject(keyHenry);
        }else {
            Log.w(TAG,"没有key");
        }
//        获取二维码
        String qrcodeFile = FileUtil.getQrcodeFile(context);
        if (HenryUtil.isNotNull(qrcodeFile)){
            qrCodeJSON = new JSONObject(qrcodeFile);
            // The update point is invalid_time moved back two days. ifneedUpdate turns true once
            // the current time is strictly after that point.
            String reduceDay = HenryUtil.reduceDayTwo(qrCodeJSON.getString("invalid_time"));
            String today = HenryUtil.getToday();
            ifneedUpdate = HenryUtil.compareDate(today, reduceDay);
            ifsameCard_no = card_no.equals(qrCodeJSON.getString("card_no"));
            Log.d(TAG,"过期日期两天前--" + reduceDay +"--今天的日期--" + today + "---是否在过期前两天--" + ifneedUpdate + "---还可使用次数---" + qrCodeJSON.getInt("use_size") + "---是否换卡号--" + !ifsameCard_no);
            // Reuse case: more than 3 uses left, outside the two-day window, no key update
            // flagged, and the same card. The count is saved minus one before returning, so the
            // stored count follows the codes handed out; e.g. 5 becomes 4.
            if (qrCodeJSON.getInt("use_size") > 3 &&  !ifneedUpdate  &&  !ifneedUpdateKey &&  ifsameCard_no){
                Log.d(TAG,"-----已有二维码-----");
                qrCodeJSON.put("use_size",qrCodeJSON.getInt("use_size")-1);
                qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"),qrCodeJSON.getString("static_data"));
                FileUtil.writeQrcodeFile(context,qrCodeJSON);
            }else if (((qrCodeJSON.getInt("use_size") <= 3 && qrCodeJSON.getInt("use_size") > 0) || ifneedUpdate) && ifsameCard_no){
                Log.w(TAG,"当前小于3次大于0次");
                // Only a record that has no uses left and is near expiry is refreshed
                // synchronously here. For example, use_size 2, or use_size 10 inside the window,
                // goes to RushQode and still gets a code at once.
                if (qrCodeJSON.getInt("use_size") <= 0 && ifneedUpdate){
                    Log.w(TAG,"前两天该请码了");
//                    同步加载
                    goHt(card_no,context,token);
                }else {
                    RushQode(context,card_no,token);
                }

            }else {
//                同步加载
                goHt(card_no,context,token);
            }

        }else {
//            同步加载
            goHt(card_no,context,token);
            Log.d(TAG,"无二维码去请求");
        }
        return qrcode;
    }

    public static synchronized void goHt(String card_no,Context context,String token) throws JSONException, IOException, ParseException {
        // keyagain overwrites twokey and the key file, so the old pair is kept here to be put back
        // in both places on failure.
        JSONObject oldKey = twokey;
        keyagain(context);
        Log.w(TAG,"======重新生成二维码======");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("card_no", card_no);
        // The first two characters of the public key are dropped only in the request; twokey keeps
        // the full string.
        jsonObject.put("public_key", twokey.getString("publicKey").substring(2));
        String doPostHenry = HenryHttp.doPostAddToken(ZHJTUtil.httpUrl, jsonObject.toString(),token);
        if (HenryUtil.isNotNull(doPostHenry)) {
            try {
                JSONObject jsonsmk = new JSONObject(doPostHenry);
                // A non-"0000" reply is only logged here. Parsing continues, so a reply without
                // data throws below and ends in the catch with the server's code kept.
                if (!jsonsmk.getString("code").equals("0000")){
                    Log.w(TAG, "返回---" + doPostHenry);
                }
                code = jsonsmk.getString("code");
                backSmk.put("code",code);
                backSmk.put("msg",jsonsmk.getString("msg"));
                String data = jsonsmk.getString("data");
                JSONObject mQrcodeJson = new JSONObject(data);
                // The stored count is one below the server's value, which accounts for the code
                // returned now. card_no is stored so the next getQrcodeStr can detect a card
                // change.
                mQrcodeJson.put("use_size", mQrcodeJson.getInt("use_size") - 1);
                mQrcodeJson.put("card_no",card_no);
                qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"),mQrcodeJson.getString("static_data"));

                FileUtil.writeQrcodeFile(context,mQrcodeJson);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                twokey = oldKey;
                FileUtil.writeKeyHenry(context,oldKey);
                // A server failure code and message are left as they are. Only a success code is
                // turned into "9999", so a parse error after "0000" still reports failure.
                if (code.equals("0000")) {
                    code = "9999";
                    backSmk.put("code","9999");
                    backSmk.put("msg","返回数据错误");
                }
                qrcode = "";
            }

        }else {
            Log.e(TAG,"网络请求失败");
            twokey = oldKey;
            FileUtil.writeKeyHenry(context,oldKey);
            code = "9999";
            backSmk.put("code","9999");
            backSmk.put("msg","网络请求失败");
            qrcode = "";
        }
    }

    /**
     * Serves the cached code at once by using up one count and signing it, then refreshes on a new
     * thread. That thread's goHt waits for the class lock, which getQrcodeStr holds when it calls
     * this, so the refresh starts after the current call returns. The refresh later overwrites
     * qrcode, code and backSmk, and its exceptions are only printed.
     */
    public static void RushQode(final Context context, final String card_no, String token) throws IOException, JSONException {
        Log.d(TAG,"异步拉吗");
        qrCodeJSON.put("use_size",qrCodeJSON.getInt("use_size")-1);
        qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"),qrCodeJSON.getString("static_data"));
        FileUtil.writeQrcodeFile(context,qrCodeJSON);
        new Thread() {
            @Override
            public void run() {
                try {
                    goHt(card_no,context,token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Uses up one cached count only when 1 to 3 remain. Outside that range nothing changes, qrcode
     * included.
     */
    public  static synchronized void goagain( Context context) throws JSONException, IOException {
        if (qrCodeJSON.getInt("use_size") <= 3 && qrCodeJSON.getInt("use_size") > 0){
            Log.w(TAG,"当前小于3次大于0次但是没有请求到网络");
            qrCodeJSON.put("use_size",qrCodeJSON.getInt("use_size")-1);
            qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"),qrCodeJSON.getString("static_data"));
            FileUtil.writeQrcodeFile(context,qrCodeJSON);
        }
    }

    /**
     * Writes the new pair with invalid_time thirty days ahead to memory and disk together. goHt
     * depends on this to know the old pair must be restored on failure.
     */
    public static void keyagain ( Context context) throws JSONException, ParseException, IOException {
        Log.w(TAG,"======重新生成KEY======");
        Map<String, String> mRsaKeyMap = Sm2DemoUtils.genKeyMap(false);
        JSONObject obj = new JSONObject();
        obj.put("privateKey", mRsaKeyMap.get("privateKey"));
        obj.put("publicKey", mRsaKeyMap.get("publicKey"));
        obj.put("invalid_time", HenryUtil.reduceDaythirty());
        twokey = obj;
        FileUtil.writeKeyHenry(context,obj);
    }



}
