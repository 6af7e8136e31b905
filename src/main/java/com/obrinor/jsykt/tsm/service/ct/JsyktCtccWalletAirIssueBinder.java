/*
 * Deletes and enrolls a transit card applet on the SIM through a remote INFCOpenAbility interface,
 * which JsyktCtccWalletAirIssueService injects via setCtccWalletAirIssueService once its service
 * connection is made. Both deleteCard and the enrollCard flow start with checkDeviceStatus, which
 * chains init, regist, doUserLogin and getSeid and caches the SEID in MemberPref and deviceInfo.
 * Applet operations go through appletOpr, and their results arrive later on oprProgressCallback,
 * which forwards them to whichever OperACCallback was stored last in mOperACCallback. enrollCard
 * works on a new thread: it first removes any applet found for the JS_CHANZHOU city code, then
 * authenticates, installs access control and hands off to the superclass enrollCard for
 * personalization.
 */
package com.obrinor.jsykt.tsm.service.ct;

import android.content.Context;
import android.os.RemoteException;

import chinatelecom.mwallet.open.service.INFCOpenAbility;
import chinatelecom.mwallet.open.service.IProgressCallback;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.service.cu.AbsJsykt_SWP_SIM_AirIssueBinder;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

/**
 * 电信空中发行binder，实现具体业务逻辑
 */
public class JsyktCtccWalletAirIssueBinder extends AbsJsykt_SWP_SIM_AirIssueBinder {

    private static final String TAG = "CTCC_BINDER";
    private JsyktCtccWalletAirIssueService ctccWalletAirIssueService;
    private JsyktCtccWalletTsmOperateService tsmOperateService;
    /**
     * Null until setCtccWalletAirIssueService is called, so methods that use it catch
     * NullPointerException or Exception around the remote calls.
     */
    INFCOpenAbility ctccMiddlewareInterface;
    // 操作公交AC的回调接口对象
    private OperACCallback mOperACCallback;

    /**
     * Saved at the start of enrollCard so that the city can be restored after deleteCityCardApplet
     * switches the operating city to JS_CHANZHOU.
     */
    CityEnv.Env cityEnv;
    // 定义回调
    private final IProgressCallback oprProgressCallback = new IProgressCallback.Stub() {
        @Override
        public void notify(String resCode, String resDes) throws RemoteException {
            LogUtil.i("*****************收到插件 操作AC通知：resCodeonInstallAcResult" + resCode+" resDes=>" + resDes);
            if(mOperACCallback!=null){
                mOperACCallback.onOperAcResult(resCode,resDes);
            }
        }
        @Override
        public void progress(String aid, String dec, int pg) throws RemoteException {
            LogUtil.i("*****************收到插件 操作AC回调进度：aid=>" + aid+" dec=>" + dec +" progress=>"+pg+ "");
        }
    };


    /**
     * The tsmOperateService field is read from realService rather than taken from the first
     * argument, which goes only to the superclass.
     */
    public JsyktCtccWalletAirIssueBinder(TsmOperateService tsmOperateService, JsyktCtccWalletAirIssueService realService) {
        super(tsmOperateService, realService);
        this.tsmOperateService = realService.getJsyktCtccWalletTsmOperateService();
    }

    /**
     * Maps the asynchronous delete result: 1200 is success and 1201 is failure. Any other code
     * counts as an intermediate notice and is ignored, so the callback runs only after one of
     * those two codes arrives. Unlike deleteCard, 0701 is not treated as success here.
     */
    private void deleteCardInner(TsmCallback<Object> callback) {
        deleteAc(context, new OperACCallback() {
            @Override
            public void onOperAcResult(String resCode, String des) {
                LogUtil.e("delete CTCC inner", "code: " + resCode + ", desc: " + des);
                if ("1200".equals(resCode)) {
                    LogUtil.i("ctcc delete success ");
                    callback.onTsmOperateSuccess("删除成功");
                } else if ("1201".equals(resCode)) {
                    LogUtil.i("ctcc delete fail ");
                    callback.onTsmOperateFail(resCode, des);
                } else {
                    LogUtil.i("ctcc delete not end");
                }
            }
        });
    }


    /**
     * Receives the outcome of deleteCityCardApplet, which calls at most one of these methods per
     * run. If the delete never reports 1200 or 1201, neither method is called.
     */
    interface DeleteCallback {
        void deleteAppletFailCallback();

        void noAppletCallback();
    }

    /**
     * Sets the operating city from the given code and deletes the applet only if Constant.getAid()
     * is present on the SE. Both "absent" and "deleted" end in noAppletCallback. A failed device
     * check or a failed delete ends in deleteAppletFailCallback. The operating city stays changed
     * afterwards, so callers must restore it.
     */
    final void deleteCityCardApplet(final String aid, final DeleteCallback deleteCallback) {
        CityEnv.setOperateCityInfo(aid);
        if (tsmOperateService.isAidExisted(Constant.getAid())) {
            LogUtil.i("disconnect channel...");
            tsmOperateService.shutDownService();
            LogUtil.i("ready to delete ctcc card, check device status");
            checkDeviceStatus(new TsmCallback<Object>() {
                @Override
                public void onTsmOperateFail(String err, String msg) {
                    deleteCallback.deleteAppletFailCallback();
                }

                @Override
                public void onTsmOperateSuccess(Object obj) {
                    JsyktCtccWalletAirIssueBinder.this.deleteCardInner(new TsmCallback<Object>() {
                        @Override
                        public void onTsmOperateFail(String err, String msg) {
                            LogUtil.w("delete card err, code : " + err + ", msg : " + msg);
                            deleteCallback.deleteAppletFailCallback();
                        }

                        @Override
                        public void onTsmOperateSuccess(Object obj) {
                            deleteCallback.noAppletCallback();
                        }
                    });
                }
            });
        } else {
            deleteCallback.noAppletCallback();
        }
    }

    /**
     * Takes the AID for the current operating city and replaces the prefix. For example,
     * "A0000006320101053000300101403040" becomes "A0000006320101063000300101403040". When the city
     * is not JS_CHANZHOU, getAid returns "" and this method returns "" as well.
     */
    final String getCTCCAid() {
        return tsmOperateService.getAid().replace("A000000632010105", "A000000632010106");
    }

    /**
     * Fills deviceInfo and then calls the superclass enrollCard rather than this class's override,
     * so personalization runs without repeating the delete and authentication chain. Any exception
     * becomes failure code 111111.
     */
    final void personalizationData(final EnrollCardTsmRequest enrollCardTsmRequest, final TsmCallback<TsmApduResult> callback) {
        try {
            super.initDeviceInfo(airIssueService);
            super.enrollCard(enrollCardTsmRequest, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onTsmOperateFail("111111", "电信开卡失败");
        }
    }

    /**
     * 返回true，为终端适配
     */
    public boolean checkDevice() {
        // Stays false when the remote call throws or the interface is not bound yet, so false
        // means either "not supported" or "unknown".
        boolean checkDeviceResult = false;
        try {
            checkDeviceResult = ctccMiddlewareInterface.checkDevice();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "check device fail:" + e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "check device fail null :" + e.getMessage());
        }
        LogUtil.i("is support nfc :" + checkDeviceResult);
        return checkDeviceResult;
    }

    /**
     * Each step runs only if the previous result contains its expected code: 1000 after init, 0400
     * after regist, 0500 after doUserLogin. The checks are substring tests, so a result such as
     * "x1000y" passes. On success, deviceInfo, which now carries the SEID, goes to
     * onTsmOperateSuccess. Any exception becomes code -1.
     */
    @Override
    public void checkDeviceStatus(TsmCallback<Object> callback) {
        try {
            LogUtil.i("***************** init ctcc start");
            String result = ctccMiddlewareInterface.init("35900276", "com.obrinor.jscizizen");
            LogUtil.i("***************** initValue:" + result);
            // The 0501 branch below is reached only when init's result does not contain 1000.
            if (result.contains("1000")) {
                // checkDevice is called here only for the log line; its result does not gate the
                // chain.
                LogUtil.i("*****************checkDevice Result:" + ctccMiddlewareInterface.checkDevice());
                LogUtil.i("*****************regist ctcc start");
                result = ctccMiddlewareInterface.regist();
                LogUtil.i("*****************registerReturn:" + result);
                if (result.contains("0400")) {
                    LogUtil.i("*****************login ctcc start");
                    result = ctccMiddlewareInterface.doUserLogin();
                    LogUtil.i("*****************loginReturn:" + result);
                    if (result.contains("0500")) {
                        LogUtil.i("*****************get ctcc seid start");
                        String seid = ctccMiddlewareInterface.getSeid();
                        LogUtil.d("*****************get card seid:" + seid);
                        MemberPref.getInstance(context).setSeid(seid);
                        deviceInfo.setSeId(seid);
                        callback.onTsmOperateSuccess(deviceInfo);
                        return;
                    }
                }
            } else if (result.contains("0501")) {
                //请注册
                ctccMiddlewareInterface.regist();
                callback.onTsmOperateFail("23", "当前手机未注册, 请查收注册短信");
                return;
            }
            // Reached when any step's result lacks its code. The message carries the result of the
            // last step that ran, for example the regist result if 0400 was missing.
            callback.onTsmOperateFail("-99", "设备检测失败:" + result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onTsmOperateFail("-1", "err msg:" + e.getMessage());
        }
    }

    /**
     * This replaces the shared OperACCallback before sending the delete, so an operation still
     * running loses its listener. Remote and null-interface failures are logged and reported to
     * operACCallback as 1201.
     */
    public void deleteAc(Context context, OperACCallback operACCallback) {
        try {
            mOperACCallback = operACCallback;
            // regisiterCallback only logs a RemoteException, so appletOpr is still sent even when
            // registration failed.
            regisiterCallback(oprProgressCallback);
            ctccMiddlewareInterface.appletOpr("04", getCTCCAid());
        } catch (RemoteException e) {
            LogUtil.e(TAG, "delete ac fail:" + e.getMessage());
            operACCallback.onOperAcResult("1201", "e:" + e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "delete ac fail null :" + e.getMessage());
            operACCallback.onOperAcResult("1201", "ne:" + e.getMessage());
        }
    }

    /**
     * Shuts down the operate service's channel, checks the device, then deletes through deleteAc.
     * Success comes from 0701 or 1200. Failure comes from 1201 or from any other code whose
     * description contains "reference". All remaining codes are treated as progress and ignored.
     */
    @Override
    public void deleteCard(final TsmCallback<Object> callback) {
        tsmOperateService.shutDownService();
        checkDeviceStatus(new TsmCallback<Object>() {
            @Override
            public void onTsmOperateFail(String err, String msg) {
                callback.onTsmOperateFail("验证设备状态失败 code : " + err, "des : " + msg);
            }

            @Override
            public void onTsmOperateSuccess(Object tsmOperateSuccess) {
                deleteAc(context, new OperACCallback() {
                    @Override
                    public void onOperAcResult(String resCode, String des) {
                        LogUtil.e("delete CTCC", "code: " + resCode + ", desc: " + des);
                        if ("0701".equals(resCode) || "1200".equals(resCode)) {
                            LogUtil.i("ctcc delete success ");
                            callback.onTsmOperateSuccess("删除成功");
                        } else if ("1201".equals(resCode)) {
                            LogUtil.i("ctcc delete fail ");
                            callback.onTsmOperateFail(resCode, des);
                        } else {
                            if (des.contains("reference")) {
                                callback.onTsmOperateFail(resCode, des);
                            } else {
                                LogUtil.i("ctcc delete not end");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns at once; the work runs on a new thread, so callbacks arrive off the caller's thread.
     * The sequence is: save the city, delete any JS_CHANZHOU applet, restore the city, check the
     * device again, call userAuth (result must contain 0700), installAccessControl (must report
     * 1200), then personalizationData. The failure codes are -1, -66, the middleware code, or
     * -110.
     */
    @Override
    public void enrollCard(final EnrollCardTsmRequest enrollCardTsmRequest, final TsmCallback<TsmApduResult> callback) {
        LogUtil.i("ctcc enroll card");
        cityEnv = CityEnv.getOperateCityInfo();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 如果存在其他卡内应用，则先删除
                deleteCityCardApplet(CityEnv.Env.JS_CHANZHOU.getCityCode(), new DeleteCallback() {
                    @Override
                    public void noAppletCallback() {
                        // getCTCCAid reads the operating city, so the city must be restored before
                        // userAuth and installAccessControl build their AID.
                        CityEnv.setOperateCityInfo(cityEnv.getCityCode());
                        LogUtil.i(" no card info, do userauth & applet download");
                        checkDeviceStatus(new TsmCallback<Object>() {
                            @Override
                            public void onTsmOperateFail(String err, String msg) {
                                callback.onTsmOperateFail("-1", "err msg:" + msg);
                            }

                            @Override
                            public void onTsmOperateSuccess(Object obj) {
                                try {
                                    LogUtil.i("check device success ~" + obj.toString());
                                    // return 0700 is ok
                                    String userAuthReturn = ctccMiddlewareInterface.userAuth(getCTCCAid(), "01", deviceInfo.getSeId());
                                    LogUtil.i("*****************authResult:" + userAuthReturn);

                                    if (userAuthReturn != null && userAuthReturn.contains("0700")) {
                                        // Replaces mOperACCallback. Only 1200 continues to
                                        // personalization, and every other notify code, including
                                        // -1 for local errors, fails the enrollment.
                                        installAccessControl(context, new OperACCallback() {
                                            @Override
                                            public void onOperAcResult(String resCode, String des) {
                                                LogUtil.e("CTCC", "code: " + resCode + ", desc: " + des);
                                                if ("1200".equals(resCode)) {
                                                    LogUtil.i("ctcc personalizationData ");
                                                    personalizationData(enrollCardTsmRequest, callback);
                                                } else {
                                                    callback.onTsmOperateFail(resCode, des);
                                                }
                                            }
                                        });
                                    } else {
                                        callback.onTsmOperateFail("-66", "电信鉴权失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onTsmOperateFail("-1", "e:" + e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void deleteAppletFailCallback() {
                        CityEnv.setOperateCityInfo(cityEnv.getCityCode());
                        // Also reached when the device check inside deleteCityCardApplet fails,
                        // not only when the delete itself fails.
                        callback.onTsmOperateFail("-110", "当前常州applet存在, 但是删卡失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Only checks through CTCCWalletOperator whether the package is installed;
     * ctccOperatorCallback is not used.
     */
    public boolean hasCTCCMiddlewareInstalled(Context context, CtccOperatorCallback ctccOperatorCallback) {
        CTCCWalletOperator ctccWalletOperator = CTCCWalletOperator.getInstance();
        boolean isInstalled = ctccWalletOperator.isCTCCPkgInstalled(context);
        if (isInstalled) {
            LogUtil.i("ctcc has installed");
        } else {
            LogUtil.i("need to download ctcc");
        }
        return isInstalled;
    }

    /**
     * Works like deleteAc but sends operation "01". Local remote or null failures are reported as
     * "-1" rather than 1201.
     */
    public void installAccessControl(Context context, OperACCallback operACCallback) {
        try {
            mOperACCallback = operACCallback;
            regisiterCallback(oprProgressCallback);
            ctccMiddlewareInterface.appletOpr("01", getCTCCAid());
        } catch (RemoteException e) {
            LogUtil.e(TAG, "install ac fail:" + e.getMessage());
            operACCallback.onOperAcResult("-1", "e:" + e.getMessage());

        } catch (NullPointerException e) {
            LogUtil.e(TAG, "install ac fail null :" + e.getMessage());
            operACCallback.onOperAcResult("-1", "ne:" + e.getMessage());
        }
    }

    /**
     * Reads the SEID straight from the middleware without the init and login chain, and refreshes
     * the MemberPref cache that getSeId reads.
     */
    @Override
    public void readSEIDNow(TsmCallback<String> callback) {
        String seid;
        try {
            seid = ctccMiddlewareInterface.getSeid();
            LogUtil.d("*****************get card seid only:" + seid);
            MemberPref.getInstance(context).setSeid(seid);
            callback.onTsmOperateSuccess(seid);
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onTsmOperateFail("-1", e.getMessage());
        }
    }

    /**
     * Errors are only logged; callers go on and send their appletOpr call anyway.
     */
    public void regisiterCallback(IProgressCallback callback) {
        try {
            ctccMiddlewareInterface.registCallback(callback);
            LogUtil.i("register callback");
        } catch (RemoteException e) {
            LogUtil.e(TAG, "regisiterCallback fail:" + e.getMessage());
        }

    }

    /**
     * Called from the owning service's onServiceConnected; until then every middleware call sees
     * null.
     */
    public void setCtccWalletAirIssueService(INFCOpenAbility ctccMiddlewareInterface) {
        this.ctccMiddlewareInterface = ctccMiddlewareInterface;
    }

    /**
     * Returns the cached value last written by checkDeviceStatus or readSEIDNow, not a fresh read
     * from the SE.
     */
    @Override
    protected String getSeId() {
        return MemberPref.getInstance(context).getSeid();
    }

    @Override
    protected String getSetsmCode() {
        return "CT";
    }

    /**
     * 公交AC 回调
     */
    public interface OperACCallback {
        /**
         * resultCode is either the middleware's raw code or a local one: 1201 from deleteAc, -1
         * from installAccessControl.
         */
        public void onOperAcResult(String resultCode, String reason);
    }
}
