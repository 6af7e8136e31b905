/*
 * Drives the bank SDK through one of two flows: a default H5 entry and a signing flow. Static
 * fields hold the SDK configuration and must be set through the setters first. CCBInit or CCBSign
 * records the flow in isSign and currentScnId and starts initSDK with this object as the listener.
 * onSuccess then sets up face recognition and builds that flow's parameters, either from the token
 * or from ccbOpenQuery's callback. startInto launches the H5 page, and events that the page
 * reports back through invokeOtherSDKWithHandle are forwarded to cardOriginalUtil's notify
 * methods.
 */
package com.jalrorex.app.payUtils.ccb;

import android.app.Activity;
import android.content.Context;

import com.ccbsdk.api.CCBSDK;
import com.ccbsdk.api.ResponseThirdSDKListener;
import com.ccbsdk.api.SDKInitListener;
import com.ccbsdk.entity.ExtensionConfig;
import com.jalrorex.app.card.orginal.CardOriginalUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 建行相关操作
 */
public class CCBUtil implements SDKInitListener {


    //是否为签约流程
    private static boolean isSign;
    /**
     * Must be an Activity, since initFaceConfig casts it; its class name also decides which H5
     * activity startInto passes to the SDK.
     */
    private Context context;
    private CardOriginalUtil cardOriginalUtil;
    //应用id
    private static String appKey = "";
    //应用密钥
    private static String appSecretS;
    //渠道号
    private static String chnlId;
    //交易代码
    private static String chnlTxnCd;
    //商户id字符串
    private static String Prtn_Chnl_ID;
    //商户公钥验签url
    private static String sPublicUrl;
    //商户公钥
    private static String sPublicKey;
    //B端验签回调url
    private final String bPublicUrl = "https://merchant-sign.example/api/ccbsign/genMerchantSign";
    //B端公钥
    private static String bPublicKey;
    //安全控制台地址
    private static String safeConsoleAddr;
    private static String productId;
    //默认流程码
    private static String scnId;
    //签约流程码
    private static String signScnId;
    /**
     * Scene id of whichever flow was started last; it is static, so a later CCBInit or CCBSign
     * call on any instance replaces it before startInto reads it.
     */
    private static String currentScnId;
    //关闭按钮背景颜色
    private final String clsBtnBgroundColor = "";


    public CCBUtil(Context context, CardOriginalUtil cardOriginalUtil) {
        this.context = context;
        this.cardOriginalUtil = cardOriginalUtil;
    }

    /**
     * 人脸识别配置
     */
    private void initFaceConfig()
    {
        ExtensionConfig extensionConfig = new ExtensionConfig();
        // A context that is not an Activity throws ClassCastException here; onSuccess catches it,
        // and neither flow opens.
        extensionConfig.setApplication(((Activity)context).getApplication());
        extensionConfig.setFaceSDK_appSecretS(appSecretS);
        extensionConfig.setFaceSDK_chnlId(chnlId);
        extensionConfig.setFaceSDK_chnlTxnCd(chnlTxnCd);
        // Reads the static face settings at call time, so setAppSecretS, setChnlId and
        // setChnlTxnCd must have run before the SDK reports success.
        CCBSDK.configureExtendFuncParam(extensionConfig);
    }

    /**
     * 普通建行H5
     */
    private void intoDefault()
    {
        try {
            // The token must be JSON with userId, phonenum, real_name and paper_no; a missing key
            // makes getString throw, the catch below absorbs it, and no page opens.
            String str = cardOriginalUtil.getToken();
            JSONObject jsonObject = new JSONObject(str);
            Map params = new HashMap<>();
            params.put("Prtn_Mbsh_ID", jsonObject.getString("userId"));
            params.put("Prtn_Chnl_ID", Prtn_Chnl_ID);
            params.put("MblPh_No", jsonObject.getString("phonenum"));
            params.put("CrdHldr_Nm", jsonObject.getString("real_name"));
            params.put("CrdHldr_Crdt_No", jsonObject.getString("paper_no"));
            // Fixed type codes sent unchanged on every default entry.
            params.put("CrdHldr_Crdt_TpCd", "1010");
            params.put("Land_TpCd", "DL001");
            params.put("Ctfn_TpCd", "103");
            startInto(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入签约H5
     * @param paramData 签约流程码开始参数
     */
    private void intoSign(String paramData)
    {
        try {
            // Unlike the default flow, Prtn_Chnl_ID here comes from the queried data, not from the
            // static field.
            JSONObject jsonObject = new JSONObject(paramData);

            Map params = new HashMap();
            params.put("Digt_Acc_Ar_ID", jsonObject.getString("Digt_Acc_Ar_ID"));//账户ID
            params.put("Prtn_Chnl_ID", jsonObject.getString("Prtn_Chnl_ID"));//请求渠道
            params.put("Prtn_Mbsh_ID", jsonObject.getString("Prtn_Mbsh_ID"));//客户id
            JSONObject barCodeJo = new JSONObject();
            barCodeJo.put("type", "FreePaymentSet");
            // SOURCE_PATH is itself a JSON string, {"type":"FreePaymentSet"}, the same name that
            // invokeOtherSDKWithHandle later matches.
            params.put("SOURCE_PATH", barCodeJo.toString());
            startInto(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter writes a static field that all instances share; call them before CCBInit or
     * CCBSign, because initSDK and onSuccess read the fields when they run.
     */
    public static void setAppKey(String appKey) {
        CCBUtil.appKey = appKey;
    }

    public static void setAppSecretS(String appSecretS) {
        CCBUtil.appSecretS = appSecretS;
    }

    public static void setChnlId(String chnlId) {
        CCBUtil.chnlId = chnlId;
    }

    public static void setChnlTxnCd(String chnlTxnCd) {
        CCBUtil.chnlTxnCd = chnlTxnCd;
    }

    public static void setSPublicUrl(String sPublicUrl) {
        CCBUtil.sPublicUrl = sPublicUrl;
    }

    public static void setSPublicKey(String sPublicKey) {
        CCBUtil.sPublicKey = sPublicKey;
    }

    public static void setBPublicKey(String bPublicKey) {
        CCBUtil.bPublicKey = bPublicKey;
    }

    public static void setSafeConsoleAddr(String safeConsoleAddr) {
        CCBUtil.safeConsoleAddr = safeConsoleAddr;
    }

    public static void setProductId(String productId) {
        CCBUtil.productId = productId;
    }

    public static void setScnId(String scnId) {
        CCBUtil.scnId = scnId;
    }

    public static void setSignScnId(String signScnId) {
        CCBUtil.signScnId = signScnId;
    }

    public static void setPrtn_Chnl_ID(String prtn_Chnl_ID) {
        Prtn_Chnl_ID = prtn_Chnl_ID;
    }

    /**
     * 进入建行定制H5页面
     * @param params H5参数
     */
    private void startInto(Map params)
    {
        // Example: com.jalrorex.app.ui.activity.MainActivity becomes
        // com.jalrorex.app.payUtils.ccb.CCBH5CustomActivity. If the caller is not directly in
        // ui.activity, nothing matches and the caller's own name is passed.
        String activityName = context.getClass().getSimpleName();
        String str = context.getClass().getName()
                .replace("ui.activity." + activityName,"payUtils.ccb.CCBH5CustomActivity");
        // productId and currentScnId come from static state; str names the activity class that the
        // SDK is asked to open.
        CCBSDK.instance().intoCustomizedH5Activity(context, productId, currentScnId, params, str);
    }

    /**
     * 初始化SDK，成功后进入默认流程
     */
    public void CCBInit()
    {
        // isSign is set before initSDK because onSuccess reads it to pick the flow.
        isSign = false;
        currentScnId = scnId;
        // Passing this as the listener routes the SDK's onSuccess, onFailed and H5 callbacks back
        // into this class.
        CCBSDK.instance().initSDK(context,
                appKey, bPublicUrl, bPublicKey, sPublicUrl,
                sPublicKey, this);
    }

    /**
     * 初始化SDK，成功后进入签约流程
     */
    public void CCBSign()
    {
        // Same initialisation as CCBInit; only the flag and the scene id differ.
        isSign = true;
        currentScnId = signScnId;
        CCBSDK.instance().initSDK(context,
                appKey, bPublicUrl, bPublicKey, sPublicUrl,
                sPublicKey, this);
    }

    @Override
    public void invokeOtherSDKWithHandle(String obj, String arg, ResponseThirdSDKListener listener) {

        try {
            // A null obj throws NullPointerException, which the catch absorbs; names matching no
            // branch are ignored.
            if (obj.equals("OpenAccountRlt") || obj.equals("OpenAccount"))
            {
                cardOriginalUtil.ccbOpenNotify(arg);
                // Only the open and cancel branches reply to the listener; the FreePaymentSet
                // branch sends no response.
                listener.onRespSDKWithHandle("调用成功");
            }
            else if (obj.equals("cancelAccount") || obj.equals("cancelAccountRlt"))
            {
                cardOriginalUtil.ccbOpenUnNotify(arg);
                listener.onRespSDKWithHandle("调用成功");
            }
            else if (obj.equals("FreePaymentSet"))
            {
                JSONObject paySignJson = new JSONObject(arg);
                // Adds a fixed business_no before forwarding, e.g. {"x":1} becomes
                // {"x":1,"business_no":"QRCODE_BUS_TRAVEL"}; an arg that is not JSON throws and is
                // only printed.
                paySignJson.put("business_no","QRCODE_BUS_TRAVEL");
                cardOriginalUtil.ccbPaySignNotify(paySignJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This overload takes no action.
     */
    @Override
    public void invokeOtherSDKWithHandle(String obj, String arg1, String arg2, Map PM) {



    }

    @Override
    public void onReceiveH5Result(String arg0) {

    }

    @Override
    public void onSuccess(String msg) {
        try {
            // Face recognition is configured before either flow opens its page.
            initFaceConfig();
            if (isSign) {
                // The sign flow is asynchronous: the page opens only once ccbOpenQuery returns
                // parameters, and on failure nothing is opened.
                cardOriginalUtil.ccbOpenQuery(new GetCCBSignParamsCallBack() {
                    @Override
                    public void onSuccess(String paramsStr) {
                        intoSign(paramsStr);
                    }
                    @Override
                    public void onFailure(String msg) {
                    }
                });
            } else {
                intoDefault();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An initialisation failure is ignored, so no page opens and the caller is not told.
     */
    @Override
    public void onFailed(String msg) {

    }


    /**
     * 获取B端签约参数回调
     */
    public interface GetCCBSignParamsCallBack {
        void onSuccess(String params);
        void onFailure(String msg);
    }
}
