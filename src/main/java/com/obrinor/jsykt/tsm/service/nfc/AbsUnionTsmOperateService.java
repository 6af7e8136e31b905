/*
 * Base class that sends APDUs to a card through an IChannel and reads card data from the
 * responses. sendApdu connects on demand, hex-encodes the command and response, and splits the
 * status off the end; sendApduDatas runs a batch through it. readCardInfo chains select, file read
 * and balance query, then readRecords reselects and reads up to ten records, all at once on the
 * calling thread. Each failure goes to the caller through reportFailure. Subclasses supply the
 * setsm code, the bus type and optionally the select APDU; a channel must be set with setiChannel
 * before any command can go out.
 */
package com.obrinor.jsykt.tsm.service.nfc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.IChannel;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.ErrorUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * TSM指令运行接口基类。
 */
public abstract class AbsUnionTsmOperateService implements TsmOperateService {

    /**
     * Uses the runtime subclass's simple name, so log lines show the concrete service.
     */
    protected final String tag = this.getClass().getSimpleName();
    /**
     * Set only through setiChannel; while it is null, connectService returns false and sendApdu
     * returns null.
     */
    private IChannel iChannel;
    protected Context context;
    protected abstract String getSetsmCode();
    protected abstract String getBusType();

    @Override
    public boolean isConnected() {
        return iChannel != null && iChannel.isConnect();
    }

    @Override
    public TsmReturnApdu sendApdu(String apdus) {
        if (iChannel != null) {
            try {
                // connectService reports true for any non-null channel, so this branch is entered
                // even when connecting threw.
                if (connectService()) {
                    LogUtil.d(tag, "Send: " + apdus);
                    long start = System.currentTimeMillis();
                    byte[] resp = iChannel.transceive(DataUtil.Byte.hex2byte(apdus));
                    long end = System.currentTimeMillis();
                    LogUtil.i(tag, "单步APDU运行时间：" + (end - start) + "ms");
                    LogUtil.d(tag, "Recv: " + DataUtil.Byte.getHex(resp));
                    if (resp == null) {
                        return null;
                    }
                    String respStr = DataUtil.Byte.getHex(resp);
                    TsmReturnApdu tsmReturnApdu = new TsmReturnApdu();
                    tsmReturnApdu.setResponseData(respStr);
                    // Status is the last four hex characters of the response, e.g. "AB129000"
                    // gives "9000".
                    tsmReturnApdu.setStatus(respStr.substring(respStr.length() - 4));
                    return tsmReturnApdu;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, including a too-short response that makes substring throw,
                // becomes ErrorUtil's error APDU instead of propagating.
                return ErrorUtil.getErrorReturnApdu();
            }
        }
        return null;
    }

    @Override
    public List<TsmReturnApdu> sendApduDatas(List<ApduMode> listApduData) {
        // Null input yields an empty list; APDUs run in order and sending stops at the first
        // unexpected status.
        List<TsmReturnApdu> listTsmReturnApdu = new ArrayList<>();
        if (null != listApduData) {
            for (ApduMode apduData : listApduData) {
                TsmReturnApdu tsmReturnApdu = sendApdu(apduData.getApdu());
                // A null result (no channel or null response) is skipped and the loop carries on.
                if (tsmReturnApdu == null) {
                } else {
                    // A status of "error" discards all results collected so far and returns null.
                    if (tsmReturnApdu.getStatus().equals("error")) {
                        return null;
                    } else {
                        // A response of exactly "FFFF9000" is neither recorded nor checked against
                        // the expected status.
                        if (!tsmReturnApdu.getResponseData().equals("FFFF9000")) {
                            listTsmReturnApdu.add(tsmReturnApdu);
                            // Stops at the first status that does not match the regex; that
                            // response is the last element of the returned list.
                            if (!tsmReturnApdu.getStatus().matches(apduData.getExpStatusRegEx())) {
                                return listTsmReturnApdu;
                            }
                        }
                    }
                }
            }
        }
        return listTsmReturnApdu;
    }

    /**
     * Used by both readCardInfo and readRecords, so an override changes the selection for both.
     */
    protected String getSelectApdu() {
        return "00A4040008A000000632010105";
    };

    @Override
    public void readCardInfo(final TsmCallback<TsmCard> callback, String aid) {
        final TsmCard tsmCard = new TsmCard();
        // A one-element array lets the anonymous records callback set a flag, since a captured
        // local must be effectively final.
        final boolean[] recordsFailed = {false};
        tsmCard.setBusType(getBusType());
        tsmCard.setSetsmCode(getSetsmCode());
        TsmReturnApdu tsmReturnApdu;
        tsmReturnApdu = sendApdu(getSelectApdu());
        // This branch does not return, but the final success call is still skipped because the
        // card number was never set.
        if (null == tsmReturnApdu || !tsmReturnApdu.getStatus().equals("9000")) {// 选择城市公共应用失败
            reportFailure(callback, tsmReturnApdu);
        } else {
            handleAIDRecv(tsmReturnApdu.getResponseData(), tsmCard);// 处理AID
            tsmReturnApdu = sendApdu("00B0950000");
            if (tsmReturnApdu == null || !tsmReturnApdu.getStatus().equals("9000")) {
                reportFailure(callback, tsmReturnApdu);
                return;
            } else {
                // Card number is the 19 hex characters at offsets 21 to 39, activation date 40 to
                // 47 and validity date 48 to 55; a shorter response throws here uncaught.
                tsmCard.setCardNo(tsmReturnApdu.getResponseData().substring(21, 40));// 卡号
                tsmCard.setStartDate(tsmReturnApdu.getResponseData().substring(40, 48));// 激活日期
                tsmCard.setValidityDate(tsmReturnApdu.getResponseData().substring(48, 56));// 有效日期
            }
            // 查询卡余额
            tsmReturnApdu = sendApdu("805C000204");
            if (tsmReturnApdu == null || !tsmReturnApdu.getStatus().equals("9000")) {
                reportFailure(callback, tsmReturnApdu);
                return;
            } else {
                // The first eight hex characters are the balance in cents, e.g. "000003E8" gives
                // 1000 and then "10.00".
                tsmCard.setBalance(new DecimalFormat("0.00")
                        .format((1.00 * Integer.valueOf(tsmReturnApdu.getResponseData().substring(0, 8), 16)) / 100));
                // 记录信息
                readRecords(new TsmCallback<ArrayList<CardRecord>>() {
                    @Override
                    public void onTsmOperateSuccess(ArrayList<CardRecord> object) {
                        // readRecords in this class calls back before returning, so the records
                        // are attached before the success check below.
                        tsmCard.setCardRecords(object);
                    }

                    @Override
                    public void onTsmOperateFail(String responseCode, String errorInfo) {
                        TsmReturnApdu errorReturnApdu = new TsmReturnApdu();
                        errorReturnApdu.setStatus(responseCode);
                        errorReturnApdu.setResponseData(errorInfo);
                        // Setting the flag keeps the final success call from firing, so the caller
                        // gets only this failure.
                        recordsFailed[0] = true;
                        reportFailure(callback, errorReturnApdu);

                    }
                });
            }
        }

        // Success needs a callback, no record failure and a non-empty card number; any earlier
        // failure leaves the number empty.
        if (callback != null && !recordsFailed[0] && !TextUtils.isEmpty(tsmCard.getCardNo())) {
            callback.onTsmOperateSuccess(tsmCard);
        }
    }

    /**
     * 读取卡记录
     *
     * @param callback
     */
    protected void readRecords(TsmCallback<ArrayList<CardRecord>> callback) {

        // Reselects the application, then reads records 1 to 10. The first all-zero timestamp ends
        // the list early. A record that is not read with 9000 is skipped.
        ArrayList<CardRecord> cardRecordsByAID = new ArrayList<>();
        TsmReturnApdu tsmReturnApdu = sendApdu(getSelectApdu());
        DecimalFormat df = new DecimalFormat("0.00");
        if (null != tsmReturnApdu && tsmReturnApdu.getStatus().equals("9000")) {
            for (int i = 1; i <= 10; i++) {
                CardRecord cardRecord = new CardRecord();
                StringBuilder selRecord = new StringBuilder("00B2");
                // The record number becomes two hex digits: 1 gives "01" and "00B201C417", and 10
                // gives "0A".
                String seq = i == 10 ? "0A" : String.format("%02d", i);
                selRecord.append(seq).append("C417");
                TsmReturnApdu tsmReturnRecord = sendApdu(selRecord.toString());
                if (tsmReturnRecord != null && tsmReturnRecord.getStatus().equals("9000")) {
                    // The timestamp is the 14 characters at offsets 32 to 45, parsed as decimal;
                    // any non-digit there throws NumberFormatException, which is not caught.
                    String strTime = tsmReturnRecord.getResponseData().substring(32, 32 + 14);
                    // 时间全为0表示后面没有记录
                    if (Long.parseLong(strTime) == 0) {
                        if (callback != null) {
                            callback.onTsmOperateSuccess(cardRecordsByAID);
                        }
                        return;
                    }
                    cardRecord.setDateTime(strTime);
                    // The amount is eight hex characters at offsets 10 to 17 in cents, e.g.
                    // "00000064" gives 100 and then "1.00".
                    long amount = Long.valueOf(tsmReturnRecord.getResponseData().substring(10, 18), 16);
                    cardRecord.setAmount(df.format((1.00 * amount) / 100));
                    // Card type is the two characters at offsets 18 and 19.
                    cardRecord.setCardType(tsmReturnRecord.getResponseData().substring(18, 20));
                    LogUtil.i("++++++++++++++++++  dateTime:" + cardRecord.getDateTime() + ",amount:" + cardRecord.getAmount()
                            + ",cardType:" + cardRecord.getCardType());
                    cardRecordsByAID.add(cardRecord);

                }
            }
            // Reached when none of the ten records had an all-zero timestamp, so the list holds
            // every record read with 9000.
            if (callback != null) {
                callback.onTsmOperateSuccess(cardRecordsByAID);
            }
        } else {
            if (callback != null) {
                // A null select result is reported as code "0000" by reportFailure.
                reportFailure(callback, tsmReturnApdu);
            }

        }
    }

    /**
     * 连接TSM服务通道
     *
     * @return
     */
    @Override
    public boolean connectService() {
        if (null == iChannel) {
            return false;
        }
        if (!iChannel.isConnect()) {
            try {
                iChannel.connect();
                LogUtil.d(tag, "-------channel---------: connect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns true even if connect threw; that exception is only printed.
        return true;
    }

    @Override
    public void init(Context context, Intent intent) throws UnknownServiceException {
        // Only stores the context; the channel comes separately through setiChannel.
        this.context = context;
    }

    @Override
    public void destory() {
        if (iChannel != null) {
            // Delegates teardown to the channel, unlike shutDownService, which only disconnects a
            // connected channel.
            iChannel.destory();
        }
    }

    /**
     * 中断连接
     */
    @Override
    public void shutDownService() {
        if (iChannel != null && iChannel.isConnect()) {
            iChannel.disconnect();
            LogUtil.d(tag, "-------channel---------: close");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    protected void reportFailure(TsmCallback callback, TsmReturnApdu tsmReturnApdu) {
        if (callback != null) {
            if (tsmReturnApdu != null) {
                callback.onTsmOperateFail(tsmReturnApdu.getStatus(), tsmReturnApdu.getResponseData());
            } else {
                // With no APDU to report, callers get a fixed code "0000" and a generic message.
                callback.onTsmOperateFail("0000", "TSM操作错误");
            }
        }
    }

    /**
     * 处理AID<br/>
     * 对 {@link IChannel#transceive(byte[])} 返回的AID内容进行处理。
     *
     * @param responseData
     * @param tsmCard
     */
    private void handleAIDRecv(String responseData, TsmCard tsmCard) {
        // Looks for the "9F0C" tag first and falls back to "BF0C"; it takes 60 characters starting
        // six after the tag and keeps the first eight.
        int bf0cLocation = responseData.indexOf("9F0C");
        if (-1 == bf0cLocation) {
            bf0cLocation = responseData.indexOf("BF0C");
        }
        String aid = responseData.substring(bf0cLocation + 6, bf0cLocation + 6 + 60).substring(0, 8);
    }

    public void setiChannel(IChannel iChannel) {
        // Replacing the channel does not disconnect the old one; refreshIntent calls
        // shutDownService first for that reason.
        this.iChannel = iChannel;
    }
}
