/*
 * Exposes the QR-code transit SDK through one shared instance. install reads device info and sets
 * a static root flag, and that flag blocks the start methods and getQRCode. startH5 and
 * startQrCode check the phone parameter and match the cached login to that phone. They then open
 * the page directly, or run the login flow with a Runnable that opens it afterwards. getQRCode
 * refreshes account state on a background task, waits up to nine seconds, fetches a code and turns
 * failures into card-status or account error codes. install must run before the other calls for
 * the root block to take effect.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syrifen.pay.CodecUtil;
import com.syrifen.pay.KeyStoreManager;
import com.syrifen.pay.MetroSession;
import com.syrifen.pay.TaskDispatcher;
import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrcodesdk.QrCodeSdk;
import com.syrifen.qrcodesdk.QrCodeSdkApi;
import com.syrifen.qrcodesdk.QrcodeActivity;
import com.syrifen.qrlib.json.PhoneInfo;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class QrCodeSdkImpl implements QrCodeSdkApi {

    /**
     * Eager singleton built when the class loads; getInstance hands it out typed as the public
     * interface.
     */
    private static QrCodeSdkImpl instance = new QrCodeSdkImpl();

    public static QrCodeSdkApi getInstance() {
        return instance;
    }

    private QrCodeSdkImpl() {}

    /**
     * Class name with the "com.syrifen." prefix removed, giving "qrlib.QrCodeSdkImpl".
     */
    private final String tag = QrCodeSdkImpl.class.getName().replace("com.syrifen.", "");
    /**
     * Static, so it is shared by every caller; only install sets it, and nothing shown resets it
     * to false.
     */
    private static boolean deviceRooted = false;

    @Override
    public int install(final Context c) {
        // Declared outside the try so the check after the catch can see a result obtained before
        // an exception.
        PhoneInfo phoneInfo = null;
        try {
            phoneInfo = QRSdk.getDeviceInfo(c);
            //提前创建会话实例
            MetroSession.getInstance();
            // A device public key means success, and the method returns 0 without running the root
            // check.
            if(phoneInfo != null && phoneInfo.getPublic_key() != null) {
                return 0;
            }
        } catch (Exception ex){
            Log.e(tag, "install Exception", ex);
        }
        // Reached when the key is missing or a step threw; the generic unknown code is returned if
        // a key was still obtained or the device is not reported rooted, and the flag stays false.
        if(phoneInfo != null && phoneInfo.getPublic_key() != null || !KeyStoreManager.isRooted()){
            return QrCodeSdk.CODE_UNKOWN;
        }
        deviceRooted = true;
        Log.e(tag, "Device is root");
        return QrCodeSdk.CODE_DEVICE_ROOT_ERR;
    }

    @Override
    public int startH5(final Context context, final Bundle data) {
        try {
            //检查是否登录,如果未登录则直接登录,登录失败的话,作为异常提示
            final String phone = data.getString("phone");
            //“呼起参数为空”
            if (TextUtils.isEmpty(phone)) return QrCodeSdk.CODE_PARAM_ERR;

            // The phone check runs first, so an empty phone reports a parameter error even on a
            // rooted device.
            if(deviceRooted){
                Log.e(tag, "startH5 not run ,because device is root");
                Toast.makeText(context, "此设备被Root，存在安全分析，禁止使用二维码乘车功能", Toast.LENGTH_SHORT).show();
                return QrCodeSdk.CODE_DEVICE_ROOT_ERR;
            }

            QRSdkApi sdkApi = QRSdk.getInstance().getSdkApi();

            //如果手机号没变，不执行login接口，只需初始化；如果手机号变了，则清空上一手机号对应的各项缓存，再login并初始化
            boolean samePhone = sdkApi.isSamePhone(phone);
            // loggedIn is forced to false when the phone changes and the cache is cleared, so
            // switching user always goes through login.
            boolean loggedIn = sdkApi.isLoggedIn();
            if (!samePhone){
                // The cache is cleared only if someone was logged in, but the new phone is
                // recorded either way.
                if (loggedIn) {sdkApi.clearCache();loggedIn = false;}
                sdkApi.setLoginInfo(phone);
            }

            int page = data.getInt("page");
            // An unrecognised page, or a missing "page" key (Bundle.getInt then gives 0), leaves
            // the route empty.
            String route = "";
            switch (page){
                case QrCodeSdk.PAGE_BALANCE://跳到余额页面
                    route = "#/balance?back=shut";
                    break;
                case QrCodeSdk.PAGE_RECHARGE://跳到充值界面
                    route = "#/recharge?back=shut";
                    break;
                case QrCodeSdk.PAGE_PAYRECORD://跳到支付记录界面
                    route = "#/payRecord?back=shut";
                    break;
                case QrCodeSdk.PAGE_TRAVEL_RECODER://跳到行程记录界面
                    route = "#/travelRecord?back=shut";
                    break;
                case QrCodeSdk.PAGE_LINE:
                    route = "#/line?back=shut";
                    break;
                case QrCodeSdk.PAGE_AUTH:
                    route = "#/verify?back=shut";
                    break;
            }
            // The line page opens whatever the login state and always reports 0.
            if (QrCodeSdk.PAGE_LINE == page){
                //直接打开卡详情页,不经过登录
                QRSdk.startCardDetail(context, route);
                return 0;
            }
            if(loggedIn){
                return QRSdk.startActivityRoute(context, route);
            }else{
                // RouteStarter opens the same route once login completes; the result is the login
                // launch code.
                return QRSdk.startActivityLogin(context, phone, new RouteStarter(this, context, route)) ;
            }
        } catch (Exception e) {
            Log.e(tag, "startH5 Exception", e);
        }
        // Reached only through the exception path.
        return QrCodeSdk.CODE_UNKOWN;
    }

    @Override
    public int startQrCode(final Context context, final Bundle data) {
        try {
            //检查是否登录,如果未登录则直接登录,登录失败的话,作为异常提示
            final String phone = data.getString("phone");
            //“呼起参数为空”
            if (TextUtils.isEmpty(phone)) return QrCodeSdk.CODE_PARAM_ERR;

            if(deviceRooted){
                Log.e(tag, "startQrCode not run ,because device is root");
                Toast.makeText(context, "此设备被Root，存在安全分析，禁止使用二维码乘车功能", Toast.LENGTH_SHORT).show();
                return QrCodeSdk.CODE_DEVICE_ROOT_ERR;
            }
            QRSdkApi sdkApi = QRSdk.getInstance().getSdkApi();

            //如果手机号没变，不执行login接口，只需初始化；如果手机号变了，则清空上一手机号对应的各项缓存，再login并初始化
            boolean samePhone = sdkApi.isSamePhone(phone);
            // After the phone check, loggedIn decides whether the QR page opens at once or login
            // runs first and StartActivityRunnable opens it.
            boolean loggedIn = sdkApi.isLoggedIn();
            if (!samePhone){
                if (loggedIn) {sdkApi.clearCache();loggedIn = false;}
                sdkApi.setLoginInfo(phone);
            }

            //拉起二维码
            return loggedIn ? QRSdk.startActivity(context)
                    :QRSdk.startActivityLogin(context, phone, new StartActivityRunnable(this,context));
        } catch (Exception e) {
            Log.e(tag, "startQrCode Exception", e);
        }
        return QrCodeSdk.CODE_UNKOWN;
    }

    @Override
    public int logout() {
        // 退出登录
        QRSdk.getInstance().getSdkApi().logout("API clearData");
        // Always 0; unlike the other methods, an exception from logout is not caught here.
        return 0;
    }

    /**
     * Pixel width and height of the bitmap built for type 2.
     */
    private int qrSize = 500;

    @Override
    public Map<String, Object> getQRCode(final Context context, final int type, final int showCode) {
        // Every answer carries "ret" (a code) and "msg" (text); only success adds "data".
        Map<String, Object> resMap = new HashMap<>();

        try {
            if(context == null) {
                resMap.put("ret", QrCodeSdk.CODE_PARAM_ERR);
                resMap.put("msg", "参数context错误");
                return resMap;
            }

            if(deviceRooted){
                Log.e(tag, "startH5 not run ,because device is root");
                Toast.makeText(context, "此设备被Root，存在安全分析，禁止使用二维码乘车功能", Toast.LENGTH_SHORT).show();
                resMap.put("ret", QrCodeSdk.CODE_DEVICE_ROOT_ERR);
                resMap.put("msg", "此设备被Root，存在安全分析，禁止使用二维码乘车功能");
                return resMap;
            }

            QRSdk sdk = QRSdk.getInstance();
            // -1 means no card status is known; it stays -1 when offline or when the check after
            // the refresh fails, so the card-status switch matches nothing.
            int userType = -1;
            final QRSdkApi sdkApi = sdk.getSdkApi();
            if(!sdkApi.isLoggedIn()){
                //「检查是否已登录」未登录，直接回掉「201|需要身份验证」
                resMap.put("ret", QrCodeSdk.CODE_NEED_AUTH_ERR);
                resMap.put("msg", "需要身份验证");
                return resMap;
            }
            if(CodecUtil.isNetworkConnected(context)) {
                final QRSdkApi sdkApi1 = MetroSession.getInstance();
                // A new lock for each call; WaitReleaser notifies it after refreshAccount, and
                // wait returns on that notify or after 9000 ms, whichever comes first.
                Object lock = new Object();
                //在后台同步状态,最多等待9秒
                TaskDispatcher.execute(new WaitReleaser(this, lock));
                synchronized (lock) {
                    try {
                        lock.wait(9000);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the method goes on with whatever state
                        // the refresh reached.
                        e.printStackTrace();
                    }
                }
                // The account type is read only in this branch, so userType is set only when this
                // condition holds.
                if(!sdkApi1.isTokenValid() || sdkApi1.isAccountBound()){
                    QRSdk.disableToken();//已获得令牌
                    userType = sdkApi1.getAccountType();
                }
            }
            //获取二维码接口
            Map<String, Object> info = QRSdk.getQRCode(context, showCode);
            // A null answer from the fetch has no code to map, so it becomes the generic failure.
            if(info == null){
                resMap.put("ret", QrCodeSdk.CODE_UNKOWN);
                resMap.put("msg", "失败");
                return resMap;
            }
            // The cast unboxes, so the fetch result must hold an Integer under "ret".
            int ret = (int) info.get("ret");
            if(ret != 0){
                String errorMsg = "";
                // userType values 2 to 6 map to card-state codes with fixed messages; any other
                // value leaves cardRet at -1.
                int cardRet = -1;
                //按卡片状态给出错误码和提示
                switch (userType) {
                    case 2:
                        cardRet = QrCodeSdk.CODE_QRCODE_CLOSEING_ERR;
                        errorMsg = "退卡申请审核中，卡片无法使用！";
                        break;
                    case 3:
                        cardRet = QrCodeSdk.CODE_QRCODE_CLOSE_ERR;
                        errorMsg = "已经退卡";
                        break;
                    case 4:
                        cardRet = QrCodeSdk.CODE_QRCODE_STOP_ERR;
                        errorMsg = "异常冻结";
                        break;
                    case 5:
                        cardRet = QrCodeSdk.CODE_QRCODE_BACK_MONEY_ERR;
                        errorMsg = "当前卡状态正在退款中，卡内余额将3个工作日内退回您的支付账户";
                        break;
                    case 6:
                        cardRet = QrCodeSdk.CODE_QRCODE_CLOSE_FAIL_ERR;
                        errorMsg = "可能是因为您的余额已透支，\n如需帮助，请联系客服000-00000000";
                        break;
                }
                int sdkRet;
                // Only with no card state, the message comes from the disabled tips for a bound
                // account, otherwise from the local text for ret.
                if (cardRet == -1) {
                    //按接口返回码给出错误码和提示
                    if (sdkApi.isAccountBound())
                        errorMsg = sdkApi.getDisabledTips();
                    if(TextUtils.isEmpty(errorMsg))
                        errorMsg = QRSdk.getLocalRetCodeMessage(ret);
                    // For example, ret CODE_ACCOUNT_BAL_LOW with userType -1 gives
                    // CODE_QRCODE_BAL_LOW_ERR; an unlisted ret gives -1, which becomes the unknown
                    // code below.
                    switch (ret) {
                        case QRSdk.CODE_ACCOUNT_BAL_LOW:
                            sdkRet = QrCodeSdk.CODE_QRCODE_BAL_LOW_ERR;
                            break;
                        case QRSdk.CODE_ACCOUNT_CLOSED:
                            sdkRet = QrCodeSdk.CODE_QRCODE_CLOSE_ERR;
                            break;
                        case QRSdk.CODE_ACCOUNT_CLOSEING:
                            sdkRet = QrCodeSdk.CODE_QRCODE_CLOSEING_ERR;
                            break;
                        case QRSdk.CODE_ACCOUNT_CLOSED_FAIL:
                            sdkRet = QrCodeSdk.CODE_QRCODE_CLOSE_FAIL_ERR;
                            break;
                        default:
                            sdkRet = -1;
                            break;
                    }
                } else {
                    sdkRet = cardRet;
                }
                if(sdkRet == -1)
                    sdkRet = QrCodeSdk.CODE_UNKOWN;
                resMap.put("ret", sdkRet);
                resMap.put("msg", errorMsg);
                return resMap;
            }
            // "qrcode" is handled as a hex string; "exp" must be present for the unboxing but is
            // not put into the result.
            String rapidStr = (String) info.get("qrcode");
            int exp = (int) info.get("exp");

            resMap.put("msg", "Success");
            // An empty code returns null instead of the map, so callers must allow for a null
            // result.
            if(TextUtils.isEmpty(rapidStr)) return null;
            resMap.put("ret", 0);
            if(LogUtil.isEnable())
                Log.i("QR11", "QR base64 length = "+ rapidStr.length());

            // Type 1: the hex is decoded to bytes, and ISO-8859-1 turns each byte into one char
            // from 0 to 255, so "41ff" becomes the two chars 'A' and 'ÿ'.
            if(1 == type){
                byte[] resultHexBytes = ByteString.decodeHex(rapidStr).toByteArray();
                rapidStr = new String(resultHexBytes,Charset.forName("iso8859-1"));
                resMap.put("data", rapidStr);
                return resMap;
            }

            // Type 2 decodes the same way and returns a qrSize by qrSize bitmap of that string.
            if(2 == type) {
                byte[] resultHexBytes = ByteString.decodeHex(rapidStr).toByteArray();
                rapidStr = new String(resultHexBytes,Charset.forName("iso8859-1"));
                resMap.put("data", QrcodeActivity.QrBitmapUtil.createQrBitmap(context, qrSize, qrSize, rapidStr));
                return resMap;
            }

            // Any other type overwrites the 0 set earlier with a parameter error.
            resMap.put("ret", QrCodeSdk.CODE_PARAM_ERR);
            resMap.put("msg", "参数type错误");
            return resMap;
        } catch (Exception e) {
            // The exception text is appended to the failure message.
            Log.e(tag, "getQRCode Exception", e);
            resMap.put("ret", QrCodeSdk.CODE_UNKOWN);
            resMap.put("msg", "失败" + e.getLocalizedMessage());
            return resMap;
        }
    }

    @Override
    public int clearData() {
        // Any exception while clearing is logged and reported as the unknown code.
        try {
            // 清空缓存
            QRSdk.getInstance().getSdkApi().clearCache();
            return 0;
        } catch (Exception e) {
            Log.e(tag, "clearData Exception", e);
        }
        return QrCodeSdk.CODE_UNKOWN;
    }
}
