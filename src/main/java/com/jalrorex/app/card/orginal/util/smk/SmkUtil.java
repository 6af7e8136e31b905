/*
 * Produces a signed QR payload for a card and keeps the state behind it in static fields and on
 * disk. getQrcodeStr loads the stored key pair and QR record, then either signs the stored static
 * data again locally or calls goHt. goHt makes a fresh key pair through keyagain, posts the public
 * key and card number to the server, and saves the record it gets back. Each local use decrements
 * use_size and rewrites the record. The outcome is reported through qrcode, code and backSmk, so
 * callers read code and backSmk alongside the returned string.
 */
package com.jalrorex.app.card.orginal.util.smk;

import android.content.Context;

import com.jalrorex.app.card.CardHttp;
import com.jalrorex.app.card.orginal.CardOriginalUtil;
import com.jalrorex.app.card.orginal.util.secret.Sm2DemoUtils;
import com.jalrorex.app.card.orginal.util.tool.CardUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmkUtil {

    public static String TAG = "SmkUtil";
    /**
     * In-memory copy of the stored QR record: static_data (the data to sign), the remaining
     * use_size, invalid_time and card_no.
     */
    public static JSONObject qrCodeJSON  = new JSONObject();;
    public static String qrcode = "";
    /**
     * The current key pair as written by keyagain, holding privateKey, publicKey and invalid_time.
     */
    public static JSONObject twokey  = new JSONObject();;
    public static boolean ifneedUpdateKey = false;//密钥是否需要重新生成
    public static boolean ifneedUpdate = false;//二维码是否需要重新生成
    public static boolean ifsameCard_no = false;//卡号是否一致
    /**
     * "0000" means success and "9999" means a local failure. Any other value is copied straight
     * from the server response.
     */
    public static String code = "0000";//返回码
    public static JSONObject backSmk = new JSONObject();//返回结果（code、msg）

    /**
     * Spends one local use and signs at once, so the caller gets a code immediately. It then
     * refreshes from the server on a background thread. Any exception there is discarded. If the
     * refresh succeeds, it later replaces qrcode, twokey and both stored files.
     */
    public static void RushQode(Context context ,String card_no ,String tokens)throws IOException, JSONException {
        qrCodeJSON.put("use_size",(qrCodeJSON.getInt("use_size")-1));
        qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"), qrCodeJSON.getString("static_data"));
        FileUtil.writeQrcodeFile(context,qrCodeJSON);
        new Thread(){
            @Override
            public void run() {
                try {
                    goHt(card_no , context , tokens);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    public static synchronized String getQrcodeStr(String card_no ,Context context ,String tokens)throws IOException, JSONException, ParseException {
        // The status is reset on every call so that an error from an earlier call is not reported
        // again.
        code = "0000";
        backSmk.put("code","0000");
        backSmk.put("msg","成功获取");
        String twokeys = FileUtil.getKeyInfo(context);//获取密钥
        // When no key file exists, twokey keeps its previous in-memory value, which starts as an
        // empty JSONObject.
        if(CardUtil.isNotNull(twokeys)){
            twokey = new JSONObject(twokeys);
        }
        String qrCodeFile = FileUtil.getQrcodeFile(context);//获取二维码
        if(CardUtil.isNotNull(qrCodeFile)){
            qrCodeJSON = new JSONObject(qrCodeFile);
            String invalid_time = qrCodeJSON.getString("invalid_time");//失效时间
            String reduceDaytwo = CardUtil.reduceDayTwo(invalid_time);
            //取两天以前的时间来做判断
            ifneedUpdate = CardUtil.compareDate(CardUtil.getToday(),reduceDaytwo);//日期是否到失效时间
            ifsameCard_no = card_no.equals(qrCodeJSON.getString("card_no"));//卡号是否一致
            // Cheap path: more than 3 uses left, not near expiry, and the same card. For example,
            // use_size 5 is saved as 4 and the stored data is signed locally.
            if(qrCodeJSON.getInt("use_size")>3 && !ifneedUpdate && !ifneedUpdateKey && ifsameCard_no){
                //可以直接使用
                qrCodeJSON.put("use_size",(qrCodeJSON.getInt("use_size")-1));
                qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"),qrCodeJSON.getString("static_data"));
                FileUtil.writeQrcodeFile(context,qrCodeJSON);
            }else if(((qrCodeJSON.getInt("use_size")<=3 && qrCodeJSON.getInt("use_size")>0) || ifneedUpdate) && ifsameCard_no) {
                // If nothing is left and the record is expiring, the refresh runs synchronously.
                // Any case with uses left goes through RushQode, which signs first and refreshes
                // in the background.
                if(qrCodeJSON.getInt("use_size")<=0 && ifneedUpdate){//是否二维码到0 并且失效了
                    goHt(card_no , context,tokens);//重启二维码以及密钥
                }else{
                    RushQode(context ,card_no ,tokens);
                }
            }else {
                // Reached when the card number differs, or when no uses remain but the record is
                // not yet near expiry. Both cases fetch a new record synchronously.
                goHt(card_no , context,tokens);
            }
        }else{
            goHt(card_no , context,tokens);
        }
        // After a failed refresh this is "", and code and backSmk hold the reason.
        return qrcode;
    }

    //重新获取新的二维码
    public static synchronized void goHt(String card_no ,Context context ,String tokens) throws JSONException, IOException, ParseException {
        // keyagain overwrites both twokey and the key file. The old pair is kept so every failure
        // path below can restore it.
        JSONObject oldKey = twokey;
        keyagain(context);
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("card_no",card_no);
        jsonBody.put("public_key",twokey.getString("publicKey").substring(2));
        String response = CardHttp.doPostAddToken(CardOriginalUtil.httpUrl,jsonBody.toString(),tokens);
        // A null or blank response counts as a network failure. The previous key is written back
        // because keyagain has already replaced the stored one.
        if(!CardUtil.isNotNull(response)){
            twokey = oldKey;
            FileUtil.writeKeyInfo(context,twokey);
            code = "9999";
            backSmk.put("code","9999");
            backSmk.put("msg","网络请求失败");
            qrcode = "";
            return ;
        }
        try{
            JSONObject backjson = new JSONObject(response);
            
            if(backjson.getString("code").equals("0000")){}
            // The server status is recorded before data is parsed. If parsing fails afterwards,
            // the catch block keeps this server code instead of replacing it with "9999".
            code = backjson.getString("code");
            backSmk.put("code",code);
            backSmk.put("msg",backjson.getString("msg"));
            String datastring = backjson.getString("data");
            JSONObject datas = new JSONObject(datastring);
            // The record is saved with one use already spent because it is signed right below.
            // card_no is added so the next getQrcodeStr can compare card numbers.
            datas.put("use_size",(datas.getInt("use_size")-1));
            datas.put("card_no",card_no);
            qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"), datas.getString("static_data"));
            FileUtil.writeQrcodeFile(context,datas);
        }catch (JSONException | IOException ex){
            // Any parse or write failure drops the new key pair, both in memory and on disk.
            twokey = oldKey;
            FileUtil.writeKeyInfo(context,twokey);
            // The status is overwritten only when the server reported success, so a server error
            // code stays as the more specific reason.
            if(code.equals("0000")){
                code = "9999";
                backSmk.put("code","9999");
                backSmk.put("msg","返回数据错误");
            }
            qrcode = "";
        }

    }

    //用本地二维码数据重新签名
    public static synchronized void goagain(Context context) throws JSONException, IOException {
        // Signs again only when 1–3 uses remain. In every other case nothing changes and qrcode
        // keeps its previous value.
        if(qrCodeJSON.getInt("use_size")<=3 && qrCodeJSON.getInt("use_size")>0){
            qrCodeJSON.put("use_size",(qrCodeJSON.getInt("use_size")-1));
            qrcode = Sm2DemoUtils.sm2Sign(twokey.getString("privateKey"),qrCodeJSON.getString("static_data"));
            FileUtil.writeQrcodeFile(context,qrCodeJSON);
        }

    }

    //重新生成密钥
    public static void keyagain(Context context) throws JSONException, ParseException, IOException {
        Map<String, String> keyPair = Sm2DemoUtils.genKeyMap(false);
        JSONObject keys = new JSONObject();
        keys.put("privateKey",keyPair.get("privateKey"));
        keys.put("publicKey",keyPair.get("publicKey"));
        // The expiry is thirty days after now, in CardUtil's yyyyMMddHHmmss format.
        keys.put("invalid_time",CardUtil.reduceDaythirty());//失效时间
        twokey = keys;
        FileUtil.writeKeyInfo(context,keys);
    }
}
