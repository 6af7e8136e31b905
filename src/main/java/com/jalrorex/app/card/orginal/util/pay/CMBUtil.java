/*
 * Drives the CMB API for payment and for signing. The constructor creates the API for APPID and
 * keeps the Activity. CMBPay and CMBSign turn a JSON reply into a CMBRequest and send it, and
 * destroyCMBUtil tears the API down through the factory. Both request methods choose between an
 * app jump and an H5 page, depending on whether the CMB app is installed.
 */
package com.jalrorex.app.card.orginal.util.pay;

import android.app.Activity;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBRequest;

import org.json.JSONObject;

/**
 * 一网通支付
 */

public class CMBUtil {
    private static final String APPID = "YOUR_CMB_APP_ID";
    private CMBApi cmbApi = null;
    private Activity activity;

    public CMBUtil(Activity context) {
        cmbApi = CMBApiFactory.createCMBAPI(context, APPID);
        activity = context;
    }


    /**
     * result must be a JSON object holding requestData, plus payH5Url when the app is missing. A
     * missing key throws JSONException, which is caught and printed, so no request is sent.
     */
    public void CMBPay(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            CMBRequest cmbRequest = new CMBRequest();
            cmbRequest.method = "pay";
            if (cmbApi.isCMBAppInstalled() == true) {
                // app调用URl(非空时) 优先使用app调用方式
                cmbRequest.CMBJumpAppUrl = jsonObject.getString("requestData");
            } else {
                //跳转网址WEBURl(非空时 APP_URL策略失效) 使用js跳转方式
                cmbRequest.CMBH5Url = jsonObject.getString("payH5Url");
                cmbRequest.requestData = jsonObject.getString("requestData");
            }
            cmbApi.sendReq(cmbRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as CMBPay, still with method "pay", but the H5 branch reads signH5Url instead of
     * payH5Url.
     */
    public void CMBSign(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            CMBRequest cmbRequest = new CMBRequest();
            cmbRequest.method = "pay";
            //判断商户是否安装招行APP收银台。
            if (cmbApi.isCMBAppInstalled() == true) {
                // app调用URl(非空时) 优先使用app调用方式
                cmbRequest.CMBJumpAppUrl = jsonObject.getString("requestData");
            } else {
                //跳转网址WEBURl(非空时 APP_URL策略失效) 使用js跳转方式
                cmbRequest.CMBH5Url = jsonObject.getString("signH5Url");
                cmbRequest.requestData = jsonObject.getString("requestData");
            }
            cmbApi.sendReq(cmbRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys through the static factory; the cmbApi field is left set to the old instance.
     */
    public void destroyCMBUtil() {
        try {
            CMBApiFactory.destroyCMBAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getIsCMBAppInstalled() {
        return cmbApi.isCMBAppInstalled();
    }
}
