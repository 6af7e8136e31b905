/*
 * Coordinates reading card data through bound services: it starts and stops service classes, picks
 * a reading path, and caches each card it reads in a static map keyed by source (terminal_service,
 * bt_service, sim_service, nfc_service). startIssueService or startNFCService must run before any
 * result is posted, because they store the application context that responseFail and responseSucc
 * use to reach the main thread. Terminal reading walks the configured city list one index at a
 * time and moves on only for error codes 10201 or 10009. The Bluetooth path posts its results to
 * the main thread, while the terminal path calls back on whatever thread the binder uses.
 */
package com.obrinor.jsykt.tsm.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.http.business.response.ReadCardInfoEntity;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.service.ct.JsyktCtccWalletAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.JsyktCuccWalletAirIssueService;
import com.obrinor.jsykt.tsm.service.hw.HuaweiJstAirIssueService;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardAirIssueService;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;
import com.obrinor.jsykt.utils.MobileInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class JsyktIssueCardHandler {

    private static final String TAG = "JsyktIssueCardHandler";

    /**
     * Application context set by the start and restart methods; while it is still null,
     * responseFail and responseSucc throw NullPointerException.
     */
    private Context mainActivityContext;     //主UI程序上下文

    /**
     * Service classes handed to ServiceOperator and JustGoAirIssueServiceHelper to choose which
     * service to start, stop or fetch a binder for.
     */
    public static final Class HUAWEI = HuaweiJstAirIssueService.class;
    public static final Class BT_CUCC = JsyktCuccWalletAirIssueService.class;
    public static final Class CTCC = JsyktCtccWalletAirIssueService.class;
    public static final Class NFC_CARD = UnionNfcCardAirIssueService.class;

    /**
     * Static, so cached cards outlive any single call; values can be null, because putCard2Map
     * stores null for a card without a number.
     */
    public static Map<String, TsmCard> mCacheTsmCardMap = new HashMap<>();

    private static JsyktIssueCardHandler jsyktIssueCardHandler = null;

    /**
     * City list loaded by readCardInTerminal and read by index inside getCityHuaweiCardInfo and
     * its callbacks.
     */
    private static ReadCardInfoEntity supportCity;

    private JsyktIssueCardHandler() {
    }

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static JsyktIssueCardHandler getInstance() {

        if (jsyktIssueCardHandler == null) {
            synchronized (JsyktIssueCardHandler.class) {
                jsyktIssueCardHandler = new JsyktIssueCardHandler();
            }
        }
        return jsyktIssueCardHandler;
    }

    /**
     * @Description: 卡片放入map
     */
    final void putCard2Map(String key, TsmCard tsmCard) {
        // A card counts only when it is non-null and has a non-empty number; otherwise null is
        // stored, so containsKey returns true while get returns null.
        if ((tsmCard != null && !TextUtils.isEmpty(tsmCard.getCardNo())) || (tsmCard != null && !TextUtils.isEmpty(tsmCard.getCardNo()))) {
            mCacheTsmCardMap.put(key, tsmCard);
        } else {
            mCacheTsmCardMap.put(key, null);
        }
    }

    private void readCardInSim(Context context, TsmCallback<TsmCard> callback) {
        // Reports code -998 at once, without opening any channel.
        callback.onTsmOperateFail("-998", "");
    }

    /**
     * <p>Description: 手机终端 内置读卡</p>
     */
    private void readCardInTerminal(final Context context, final TsmCallback<TsmCard> callback) {
        // Set before the manufacturer check, so the helper's class changes even when the failure
        // branch runs.
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(HUAWEI);
        //华为 和荣耀
        if ("".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase())) {
            // Reloaded from MemberPref on each call, replacing the static copy.
            supportCity = MemberPref.getInstance(context).getAllSupportConfig();
            if (supportCity == null) {
                LogUtil.e(TAG, "get huawei cardInfo all support is null!");
            } else {
                LogUtil.i(TAG, "get huawei cardInfo all support size:" + supportCity.size());
            }
            // Starts at index 0; getCityHuaweiCardInfo then calls itself for later indices.
            getCityHuaweiCardInfo(context, callback, 0);

        } else {
            callback.onTsmOperateFail("-99", "当前不支持非华为设备开卡");
        }

    }

    private void getCityHuaweiCardInfo(final Context context, final TsmCallback<TsmCard> callback, final int cityIndex) {
        LogUtil.e(TAG, "get huawei cardInfo:" + cityIndex);

        // A missing binder returns -1 before the city list is checked.
        AbsNfcBinder absNfcBinder = (AbsNfcBinder) ServiceOperator.getInstance().getBinder(context, HUAWEI);
        if (null == absNfcBinder) {
            callback.onTsmOperateFail("-1", "该机型不支持空中开卡");
            return;
        }
        // Running past the end also ends the walk: with 3 entries that all fail with 10201 or
        // 10009, the call for index 3 lands here and reports -2.
        if (null == supportCity || cityIndex >= supportCity.size() || cityIndex < 0) {
            callback.onTsmOperateFail("-2", "当前应用支持的城市卡片不存在");
            return;
        }
        LogUtil.e(TAG, "get huawei cardInfo:" + supportCity.get(cityIndex).getIssuerId());
        // An entry with an empty issuer id stops the walk with -3 instead of skipping to the next
        // city.
        if (TextUtils.isEmpty(supportCity.get(cityIndex).getIssuerId())) {
            callback.onTsmOperateFail("-3", "无效的城市配置信息");
            return;
        }
        absNfcBinder.readCardInfo(new TsmCallback<TsmCard>() {
            @Override
            public void onTsmOperateSuccess(TsmCard result) {
                //记录本次读卡的发卡方标识
                Constant.CURRENT_CARD_ISSUERID = supportCity.get(cityIndex).getIssuerId();
                // Card business 1 marks the terminal path, against 2 on the Bluetooth and SIM
                // paths.
                result.setSetsmCode("");
                result.setCardBusiness("1");
                putCard2Map("terminal_service", result);
                callback.onTsmOperateSuccess(result);
            }

            @Override
            public void onTsmOperateFail(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "get huawei cardInfo fail :" + errorCode + ", " + errorMessage);
                // Only these two codes move on to the next city; any other code ends the walk and
                // reaches the caller unchanged.
                if ("10201".equals(errorCode) || "10009".equals(errorCode)) {
                    //未获取到对应城市卡片，则尝试其他城市卡片
                    getCityHuaweiCardInfo(context, callback, cityIndex + 1);
                } else {
                    callback.onTsmOperateFail(errorCode, errorMessage);
                }

            }
        }, supportCity.get(cityIndex).getIssuerId(), "");
    }


    /**
     * <p>Description: 失败回调（主线程）</p>
     */
    final <T> void responseFail(final TsmCallback<T> callback, final String code, final String msg) {
        // Posts to the main looper of the stored context, so the callback runs later on the main
        // thread; a null callback is ignored there.
        new Handler(mainActivityContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTsmOperateFail(code, msg);
                }
            }

        });
    }


    /**
     * <p>Description: 成功回调（主线程）</p>
     */
    final <T> void responseSucc(final TsmCallback<T> callback, final T result) {
        // Delivers the result on the main thread the same way responseFail delivers errors.
        new Handler(mainActivityContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTsmOperateSuccess(result);
                }
            }
        });
    }


    /**
     * 清理NFC卡片数据
     */
    public void clearNFCCardInfo() {
        // Removes only the NFC entry; cards cached under other keys remain.
        mCacheTsmCardMap.remove("nfc_service");
    }


    /**
     * 获取map中存储的卡片数据
     */
    public Map<String, TsmCard> getCacheCardMap() {
        // Returns the live static map, so a caller's changes alter the cache directly.
        return mCacheTsmCardMap;
    }

    /**
     * 获取map中的NFC卡片数据
     */
    public TsmCard getNFCCardInfo() {
        return mCacheTsmCardMap.get("nfc_service");
    }


    /**
     * 保存NFC卡片数据
     */
    public void putNFCCardInfo(TsmCard tsmCard) {
        // Unlike putCard2Map, stores the card exactly as given, without checking its number.
        mCacheTsmCardMap.put("nfc_service", tsmCard);
    }


    /**
     * 联通蓝牙读卡
     */
    public void readCardInBT(final Context context, final TsmCallback<TsmCard> callback) {
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(BT_CUCC);
        LogUtil.i("in sim read cucc bt card info");
        final AbsNfcBinder absNfcBinder = (AbsNfcBinder) ServiceOperator.getInstance().getBinder(context, BT_CUCC);
        if (null == absNfcBinder) {
            // Posted through responseFail, so mainActivityContext must already be set.
            responseFail(callback, "-99", "启动蓝牙服务失败");
            return;
        }

        absNfcBinder.readCardInfo(new TsmCallback<TsmCard>() {
            @Override
            public void onTsmOperateSuccess(TsmCard result) {
                // Tagged with card business 2 and cached under bt_service before the success is
                // posted.
                result.setCardBusiness("2");
                result.setSetsmCode("");
                putCard2Map("bt_service", result);
                responseSucc(callback, result);
            }

            @Override
            public void onTsmOperateFail(String errorCode, String errorMessage) {
                responseFail(callback, errorCode, errorMessage);
            }
        }, "", "");

    }

    /**
     * 按照不同方式读取卡片信息
     *
     * @param mCardType
     */
    public void readCardInfoByType(Context context, String mCardType, TsmCallback<TsmCard> callback) {
        // Branches are tested in order and the first match wins; when none matches, -987 is
        // reported directly on the calling thread.
        if ("".equals(mCardType)) {
            readCardInTerminal(context, callback);
        } else if ("".equals(mCardType)) {
            readCardInBT(context, callback);
        } else if ("".equals(mCardType)) {
            readCardInSim(context, callback);
        } else {
            callback.onTsmOperateFail("-987", "不支持的卡片类型");
        }
    }

    /**
     * 重新启动服务
     */
    public void restartService(Context context) {
        LogUtil.w("connect 2 aidl fail, restart service...");
        // Stops the service first, then stores the application context, and rebinds only when the
        // manufacturer check passes.
        ServiceOperator.getInstance().stop(context, HUAWEI);
        mainActivityContext = context.getApplicationContext();
        if ("".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase())) {
            ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, context, HUAWEI, null);
        }

    }


    /**
     * 启动服务
     *
     * @param mContext
     */
    public void startIssueService(Context mContext) {
        mainActivityContext = mContext.getApplicationContext();
        LogUtil.i("phone type :" + Build.MANUFACTURER);
        if ("".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase())) {
            ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, mContext, HUAWEI, null);
        }
        MobileInfoUtil.getPhoneType(mContext);
        LogUtil.w("start cucc BT services");
        // BT_CUCC is bound on every device, with no manufacturer check.
        ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, mContext, BT_CUCC, null);

    }


    /**
     * 启动服务
     *
     * @param mContext
     */
    public void startNFCService(Context mContext) {
        mainActivityContext = mContext.getApplicationContext();
        LogUtil.w("start NFC services");
        ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, mContext, NFC_CARD, null);
    }


    /**
     * 停止服务
     */
    public void stopIssueService() {
        if ("".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase())) {
            // Uses the context stored at start, so a start method must have run earlier.
            ServiceOperator.getInstance().stop(mainActivityContext, HUAWEI);
        }
        MobileInfoUtil.getPhoneType(mainActivityContext);
        ServiceOperator.getInstance().stop(mainActivityContext, BT_CUCC);
    }

    /**
     * 停止服务
     */
    public void stopNFCService() {
        LogUtil.w("stop NFC services");
        ServiceOperator.getInstance().stop(mainActivityContext, NFC_CARD);
    }

}
