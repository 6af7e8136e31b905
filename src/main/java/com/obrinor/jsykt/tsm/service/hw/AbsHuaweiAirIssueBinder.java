/*
 * Binder that routes card operations to the Huawei wallet's IHwTransitOpenService instead of
 * sending commands to the chip itself. Most operations go through callWallet, which parses the
 * wallet's JSON reply into HuaweiResult. It returns the result on resultCd "0"; otherwise it
 * reports a failure to the callback and returns null, so each caller acts only on a non-null
 * result. Until setHwTransitOpenService supplies the service, every operation defined here fails
 * as disconnected. Subclasses supply the issuer ID and bus type.
 */
package com.obrinor.jsykt.tsm.service.hw;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.huawei.HuaweiResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.ArrayList;

/**
 * 华为钱包空中发卡 binder：开卡、充值、读卡由华为钱包（eSE）完成
 */
public abstract class AbsHuaweiAirIssueBinder extends AbsNfcBinder {

    protected HuaweiAirIssueService huaweiAirIssueService;

    /** 华为钱包服务，连接成功前为 null */
    private IHwTransitOpenService hwTransitOpenService;

    public AbsHuaweiAirIssueBinder(HuaweiAirIssueService huaweiAirIssueService) {
        this.huaweiAirIssueService = huaweiAirIssueService;
    }

    /** 当前城市卡的发卡方标识 */
    protected abstract String getIssuerId();

    protected abstract String getBusType();

    public void setHwTransitOpenService(IHwTransitOpenService hwTransitOpenService) {
        this.hwTransitOpenService = hwTransitOpenService;
    }

    private interface WalletCall {
        String call(IHwTransitOpenService service) throws RemoteException;
    }

    /**
     * Runs one wallet call. A resultCd of 0 returns the result; anything else goes to the callback
     * as a failure (the wallet's own code, or -9999 when the wallet is not connected, -6666 when it
     * died, -8888 otherwise) and null is returned.
     */
    private HuaweiResult callWallet(WalletCall walletCall, TsmCallback<?> callback) {
        // Checked before every call so an unconnected wallet reports HUAWEI_PAY_SERVICE_DISCONNECT
        // instead of throwing.
        if (hwTransitOpenService == null) {
            callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_DISCONNECT, "华为钱包服务未连接");
            return null;
        }
        try {
            // The remote call and the parse share one try, so remote errors, non-JSON text and
            // exceptions inside the lambda all land in the catches below. A null or empty reply
            // parses to null.
            HuaweiResult result = JsonUtil.fromJson(walletCall.call(hwTransitOpenService), HuaweiResult.class);
            if (result == null) {
                callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_UNKNOWN_ERR, "华为钱包无返回");
            } else if ("0".equals(result.getResultCd())) {
                // The code is compared as a string, so only exactly "0" succeeds; "00" or "1" goes
                // to the failure branch with the wallet's own code and message.
                return result;
            } else {
                callback.onTsmOperateFail(result.getResultCd(), result.getResultMsg());
            }
        } catch (DeadObjectException e) {
            // Must precede the generic catch: as a RemoteException subclass it would be
            // unreachable after it, and a dead wallet service gets its own code.
            callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_DEAD_OBJ_ERR, e.getMessage());
        } catch (Exception e) {
            LogUtil.e("huawei wallet call fail : " + e.getMessage());
            callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_UNKNOWN_ERR, e.getMessage());
        }
        return null;
    }

    @Override
    public void checkDeviceStatus(TsmCallback<Object> callback) {
        HuaweiResult result = callWallet(service -> service.checkIssueConditions(getIssuerId()), callback);
        if (result != null) {
            // Success hands the whole parsed HuaweiResult to the caller.
            callback.onTsmOperateSuccess(result);
        }
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback) {
        // Sends the issuer ID, the request's order ID and Constant.CURRENT_SPID. A null request
        // throws inside the lambda and is reported as HUAWEI_PAY_SERVICE_UNKNOWN_ERR.
        HuaweiResult result = callWallet(service -> service.issueTrafficCard(getIssuerId(),
                enrollCardTsmRequest.getOrderID(), Constant.CURRENT_SPID), callback);
        if (result != null) {
            // Success carries no TsmApduResult, so callers must accept null here.
            callback.onTsmOperateSuccess(null);
        }
    }

    @Override
    public void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> callback) {
        HuaweiResult result = callWallet(service -> service.rechargeTrafficCard(getIssuerId(),
                rechargeRequest.getOrderID(), Constant.CURRENT_SPID), callback);
        if (result != null) {
            // As with enrollCard, a successful recharge also delivers null.
            callback.onTsmOperateSuccess(null);
        }
    }

    /**
     * 读取发卡方 issuerId 的卡片；钱包中没有该卡时回调钱包的错误码
     */
    @Override
    public void readCardInfo(TsmCallback<TsmCard> callback, String issuerId, String extra) {
        // Queries by the issuerId argument, not getIssuerId(), so callers choose which card to
        // read.
        HuaweiResult result = callWallet(service -> service.queryTrafficCardInfo(issuerId), callback);
        if (result == null) {
            return;
        }
        HuaweiResult.DataBean data = result.getData();
        // A reply with resultCd "0" but no card number still fails, so success always carries a
        // card number.
        if (data == null || TextUtils.isEmpty(data.getCardNo())) {
            callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_UNKNOWN_ERR, "华为钱包无卡片信息");
            return;
        }
        TsmCard tsmCard = new TsmCard();
        tsmCard.setCardNo(data.getCardNo());
        tsmCard.setBalance(data.getBalance());
        tsmCard.setValidityDate(data.getValidateDate());
        tsmCard.setBusType(getBusType());
        tsmCard.setSetsmCode("HW");
        ArrayList<CardRecord> records = new ArrayList<>();
        // Missing transaction records leave an empty list on the card, never null.
        if (data.getTransRecords() != null) {
            for (HuaweiResult.DataBean.TransRecordsBean trans : data.getTransRecords()) {
                CardRecord record = new CardRecord();
                record.setDateTime(trans.getTransDate());
                record.setAmount(trans.getTransAmount());
                // The numeric transaction type is stored as text in the record's card-type field;
                // for example, 2 becomes "2".
                record.setCardType(String.valueOf(trans.getTransType()));
                records.add(record);
            }
        }
        tsmCard.setCardRecords(records);
        callback.onTsmOperateSuccess(tsmCard);
    }

    @Override
    public void readSEIDNow(TsmCallback<String> callback) {
        if (hwTransitOpenService == null) {
            callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_DISCONNECT, "华为钱包服务未连接");
            return;
        }
        try {
            // Called directly, not through callWallet, because the CPLC comes back as a plain
            // string rather than JSON.
            String cplc = hwTransitOpenService.queryCplc();
            if (TextUtils.isEmpty(cplc)) {
                callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_GET_CPLC_FAIL, "获取CPLC失败");
            } else {
                callback.onTsmOperateSuccess(cplc);
            }
        } catch (RemoteException e) {
            // DeadObjectException is a RemoteException, so a dead wallet also reports
            // HUAWEI_PAY_SERVICE_GET_CPLC_FAIL here, unlike in callWallet.
            callback.onTsmOperateFail(HuaweiAirIssueService.HUAWEI_PAY_SERVICE_GET_CPLC_FAIL, e.getMessage());
        }
    }

    /**
     * 在华为钱包中将当前城市卡设为默认卡
     */
    public void setDefaultCard(TsmCallback<Object> callback) {
        // Not part of AbsNfcBinder, so callers need this concrete type; success passes the parsed
        // result.
        HuaweiResult result = callWallet(service -> service.setDefaultTrafficCard(getIssuerId()), callback);
        if (result != null) {
            callback.onTsmOperateSuccess(result);
        }
    }
}
