/*
 * Connects a recharge SDK to the caller's login data and opens its recharge screens. initSDK
 * registers an anonymous LoginMsgApi that holds the given phone and session key and reads
 * ZHJTUtil.wfcurl for its URL. goPayPage and goMonthPage each build a new recharge object through
 * VFcRechargeFactory for the context. goPayPage opens the main screen, and goMonthPage opens the
 * monthly-ticket screen with ZHJTUtil.monthWfcUrl.
 */
package com.jalrorex.app.henry.orginal.util.nfc;

import android.content.Context;
import android.util.Log;

import com.sydeNia.Vfuchong.LoginMsgApi;
import com.sydeNia.Vfuchong.LoginMsgApiTool;
import com.sydeNia.Vfuchong.VFcRechargeFactory;
import com.jalrorex.app.henry.orginal.ZHJTUtil;
import com.jalrorex.app.henry.orginal.util.tool.HenryUtil;

public class WFCUtil {
    public static String TAG="WFCUtil";
    public static void initSDK(String phone, String sessionKey){
        Log.d(TAG,"WFCUtil初始化");

        //内联设置 SDK
        LoginMsgApiTool.setMloginTool(new LoginMsgApi() {
            @Override
            public String getSessionKey() {
                // A value that fails HenryUtil.isNotNull is handed over as "" rather than as it
                // was given.
                if (HenryUtil.isNotNull(sessionKey)){
                    Log.d(TAG,"WFCUtil存在sessionKey");
                    return sessionKey;
                }else {
                    return "";
                }

            }

            @Override
            public String getPhone() {
                if (HenryUtil.isNotNull(phone)){
                    Log.d(TAG,"WFCUtil存在号码"+phone);
                    return phone;
                }else {
                    return "";
                }
            }

            @Override
            public String getUrl() {
                // The static field is read on each call, so a later change to ZHJTUtil.wfcurl is
                // seen without re-registering.
                return ZHJTUtil.wfcurl;
            }
        });
    }

    public static void goPayPage(Context context){

        Log.d(TAG,"WFCUtil进入充值界面");
        VFcRechargeFactory.createVfuchong(context).initMainAct(context);
    }

    public static void goMonthPage(Context context){
        Log.d(TAG,"WFCUtil进入年月票充值界面");
        VFcRechargeFactory.createVfuchong(context).initMonthlyTicket(context,ZHJTUtil.monthWfcUrl);
    }

}
