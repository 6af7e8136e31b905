/*
 * Talks to a card applet over an IChannel by sending hex APDU commands and turning the replies
 * into card data for callbacks. sendApdu is the single path to the channel: it connects on demand,
 * converts hex to bytes and back, and splits off the trailing status word, and each reader checks
 * that status against 9000 before going on. readCardInfo runs a fixed chain: select the given AID,
 * read the basic file, read the balance, then hand off to readCardRecords, which selects the
 * default AID again and reads up to ten records. Once that chain ends, whether it succeeded or
 * failed, the channel is disconnected. Subclasses supply the bus type and SETSM code and may
 * replace the default AID.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.IChannel;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.ErrorUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 描述：NFC操作服务基类
 */
public abstract class AbsJsyktTsmOperateService implements TsmOperateService {

    /** 上下文 */
    protected Context context;
    /** 日志标记 */
    protected final String tag = getClass().getSimpleName();
    /** 底层通讯实例 */
    private IChannel iChannel;

    /**
     * 描述：读取最近10条交易记录
     * 
     * @param cardRecordCallback
     */
    private void readCardRecords(final TsmCallback<ArrayList<CardRecord>> cardRecordCallback) {
        // Records are collected in card order, and the list goes to the callback even when it is
        // empty, for example when the first record already has a zero time.
        ArrayList<CardRecord> cardRecords = new ArrayList<CardRecord>();
        TsmReturnApdu tsmReturnApdu = null;
        String aidApdu = getAid();
        LogUtil.i("read records aid: " + "00A4040010" + ", opr aid:" + aidApdu);
        // The length byte is derived from the AID: the default A000000632010105 has 16 hex
        // characters, 16 / 2 = 8 gives 08, and the command becomes 00A4040008A000000632010105.
        // Records are only read if this select answers 9000.
        tsmReturnApdu = sendApdu("00A40400" + String.format("%02X", aidApdu.length() / 2) + aidApdu);
        DecimalFormat df = new DecimalFormat("0.00");
        if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("9000")) {
            // Reads records 1 to 10 in order. A record whose status is not 9000 is skipped and the
            // loop moves on, while an empty record ends it.
            for (int count = 1; count <= 10; count++) {
                // The record number goes in as a hex byte. %02d gives 01 to 09, which read the
                // same in hex, but 10 has to be written as 0A, hence the special case.
                tsmReturnApdu = sendApdu("00B2" + (count == 10 ? "0A" : String.format("%02d", count)) + "C417");
                if (tsmReturnApdu != null) {
                    LogUtil.i("records status: " + tsmReturnApdu.getStatus() + ", response: " + tsmReturnApdu.getResponseData());
                }
                if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("9000")) {
                    // Characters 32 to 46 are 7 bytes of time, parsed as a base-10 number, so they
                    // must be decimal digits. A value of zero marks an unused record and stops the
                    // loop, so no later record is read.
                    String recordDateStr = tsmReturnApdu.getResponseData().substring(32, 46);
                    if (Long.parseLong(recordDateStr) == 0) {
                        break;
                    }
                    CardRecord cardRecord = new CardRecord();
                    // The whole hex reply, status word included, is kept as the source. The amount
                    // comes from characters 10 to 18 as a 4-byte hex count of cents: 000003E8 is
                    // 1000, formatted as 10.00. The type is the single byte at characters 18 to
                    // 20.
                    cardRecord.setSource(tsmReturnApdu.getResponseData());
                    // 时间处理
                    cardRecord.setDateTime(recordDateStr);
                    // 金额处理
                    cardRecord.setAmount(df.format(Double.valueOf(Long.valueOf(tsmReturnApdu.getResponseData().substring(10, 18), 16))
                            .doubleValue() / 100.0));
                    // 获取交易类型
                    cardRecord.setCardType(tsmReturnApdu.getResponseData().substring(18, 20));
                    LogUtil.i("AbsJsyktTsmOperateService -> " + "++++++++  dateTime:" + cardRecord.getDateTime() + ",amount:"
                            + cardRecord.getAmount() + ",cardType:" + cardRecord.getCardType());
                    cardRecords.add(cardRecord);
                }
            }
            // Success is only reported when a callback exists. With a null callback the code falls
            // through to the failure path, where notifyFail does nothing.
            if (cardRecordCallback != null) {
                LogUtil.i("----->in read card records succ");
                cardRecordCallback.onTsmOperateSuccess(cardRecords);
                return;
            }
        }
        LogUtil.i("----->in read card records fail");
        // At this point tsmReturnApdu holds the select response, or null when nothing came back.
        notifyFail(cardRecordCallback, tsmReturnApdu);
    }

    /**
     * 描述：通过callback方式通知失败
     * 
     * @param tsmCallback
     * @param lastApdu
     */
    protected void notifyFail(TsmCallback tsmCallback, TsmReturnApdu lastApdu) {
        // A null callback is ignored. With no reply, the fixed code -9999 and a generic message
        // are reported; otherwise the reply's status word and full hex data are passed on.
        if (tsmCallback != null) {
            if (lastApdu != null) {
                tsmCallback.onTsmOperateFail(lastApdu.getStatus(), lastApdu.getResponseData());
            } else {
                tsmCallback.onTsmOperateFail("-9999", "TSM操作错误");
            }
        }
    }

    @Override
    public boolean connectService() {
        // Returns false only when no channel has been set. A failed connect is logged and
        // swallowed, and true is still returned, so sendApdu goes on to transceive and catches any
        // error there.
        if (iChannel == null) {
            return false;
        }
        if (!iChannel.isConnect()) {
            try {
                iChannel.connect();
                LogUtil.d(tag, "AbsJsyktTsmOperateService -> -------channel---------: connect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void destory() {
        // Does nothing before setiChannel has been called.
        if (iChannel != null) {
            iChannel.destory();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void init(Context context, Intent channelIntent) throws UnknownServiceException {
        // Only stores the context. The channel must be supplied separately through setiChannel
        // before any APDU can be sent.
        this.context = context;
    }

    @Override
    public boolean isAidExisted(String appicationAid) {
        String aidApdu = appicationAid;
        LogUtil.i("AbsJsyktTsmOperateService isAidExisted-----------------------> abs aid:" + "00A4040010" + ", opr aid:" + aidApdu);
        // The header fixes the data length byte at 10, i.e. 16 bytes, so the AID passed in is
        // expected to be 32 hex characters. The AID counts as present only when the select answers
        // 9000; any other status or a null reply gives false.
        TsmReturnApdu returnApdu = sendApdu("00A4040010" + aidApdu);
        if (returnApdu != null) {
            LogUtil.i("AbsJsyktTsmOperateService -> " + "status: " + returnApdu.getStatus() + ", response: " + returnApdu.getResponseData());
        }
        if (returnApdu != null && returnApdu.getStatus().equals("9000")) {
            LogUtil.i("AbsJsyktTsmOperateService isAidExisted-----------------------> true");
            return true;
        }
        LogUtil.i("AbsJsyktTsmOperateService isAidExisted-----------------------> false");
        return false;
    }

    @Override
    public boolean isConnected() {
        return iChannel != null && iChannel.isConnect();
    }

    @Override
    public void readCardInfo(final TsmCallback<TsmCard> callback, String appicationAid) {
        TsmReturnApdu tsmReturnApdu = null;
        // An empty or null AID fails at once with -11, before any command is sent and without
        // touching the channel.
        if (TextUtils.isEmpty(appicationAid)) {
            callback.onTsmOperateFail("-11", "无效的aid");
            return;
        }
        final TsmCard tsmCard = new TsmCard();
        tsmCard.setBusType(this.getBusType());
        tsmCard.setSetsmCode(getSetsmCode());
        String aidApdu = appicationAid;
        LogUtil.i("AbsJsyktTsmOperateService -----------------------> abs aid:" + "00A4040010" + ", opr aid:" + aidApdu);
        tsmReturnApdu = sendApdu("00A4040010" + aidApdu);
        if (tsmReturnApdu != null) {
            LogUtil.i("AbsJsyktTsmOperateService -> " + "status: " + tsmReturnApdu.getStatus() + ", response: "
                    + tsmReturnApdu.getResponseData());
        }
        if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("9000")) {
            LogUtil.i("AbsJsyktTsmOperateService -----------------------> get card info:" + "00B0950000");
            // Reads the basic file of the selected application; the card number, start date and
            // validity date below are fixed slices of its hex reply.
            tsmReturnApdu = sendApdu("00B0950000");
            if (tsmReturnApdu != null) {
                LogUtil.i("AbsJsyktTsmOperateService -> " + "status: " + tsmReturnApdu.getStatus() + ", response: "
                        + tsmReturnApdu.getResponseData());
            }
            if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("9000")) {
                // Characters 21 to 40 give a 19-character card number, followed by two 8-character
                // dates at 40 to 48 and 48 to 56. A shorter reply makes substring throw.
                tsmCard.setCardNo(tsmReturnApdu.getResponseData().substring(21, 40));
                tsmCard.setStartDate(tsmReturnApdu.getResponseData().substring(40, 48));
                tsmCard.setValidityDate(tsmReturnApdu.getResponseData().substring(48, 56));
                LogUtil.i("AbsJsyktTsmOperateService -----------------------> get card balance:" + "805C000204");
                tsmReturnApdu = sendApdu("805C000204");
                if (tsmReturnApdu != null) {
                    LogUtil.i("AbsJsyktTsmOperateService -> " + "status: " + tsmReturnApdu.getStatus() + ", response: "
                            + tsmReturnApdu.getResponseData());
                }
                if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("9000")) {
                    // The first 4 bytes of the balance reply are a hex count of cents: 00002710 is
                    // 10000, shown as 100.00. Integer.valueOf with radix 16 throws for values
                    // above 7FFFFFFF.
                    tsmCard.setBalance(new DecimalFormat("0.00").format(Double.valueOf(Integer.valueOf(tsmReturnApdu.getResponseData().substring(0, 8), 16))
                            .doubleValue() / 100.0));
                    // readCardRecords runs synchronously and selects getAid() again, which can
                    // differ from appicationAid. Both of its callbacks close the channel before
                    // reporting, so the card info is only delivered after the records are read.
                    this.readCardRecords(new TsmCallback<ArrayList<CardRecord>>() {
                        /** 读取交易记录失败 */
                        @Override
                        public void onTsmOperateFail(String code, String msg) {
                            shutDownService();
                            LogUtil.i("------> read card record end fail");
                            // The failure code and message are wrapped in a new reply object so
                            // that notifyFail passes them on unchanged.
                            TsmReturnApdu apdu = new TsmReturnApdu();
                            apdu.setStatus(code);
                            apdu.setResponseData(msg);
                            notifyFail(callback, apdu);
                        }

                        /** 读取交易记录成功 */
                        @Override
                        public void onTsmOperateSuccess(ArrayList<CardRecord> arrayList) {
                            shutDownService();
                            if (callback != null) {
                                // A card number that came back empty is reported as a failure with
                                // the generic -9999 code, even though every command answered 9000.
                                if (tsmCard != null && !TextUtils.isEmpty(tsmCard.getCardNo())) {
                                    tsmCard.setCardRecords(arrayList);
                                    LogUtil.i("------> read card record end succ");
                                    callback.onTsmOperateSuccess(tsmCard);
                                } else {
                                    LogUtil.i("------> read card record end invalid");
                                    notifyFail(callback, null);
                                }
                            }
                        }
                    });
                    // Returning here keeps the failure path below from firing. That path is
                    // reached only when one of the three commands did not answer 9000.
                    return;
                }
            }
        }
        LogUtil.i("------> read card info error");
        // tsmReturnApdu is the reply of the command that failed, so the callback gets that
        // command's status, or -9999 if it came back null.
        shutDownService();
        notifyFail(callback, tsmReturnApdu);
    }

    @Override
    public TsmReturnApdu sendApdu(String apdu) {
        TsmReturnApdu tsmReturnApdu = null;
        // Returns null when no channel is set or the channel returns no bytes. The status is the
        // last 4 hex characters, while responseData keeps the whole reply: a reply of 000000009000
        // has status 9000.
        if (iChannel != null) {
            LogUtil.i(tag, "AbsJsyktTsmOperateService -> " + "iChannel not null");
            try {
                // connectService opens the channel on demand, so callers never have to connect
                // first.
                if (connectService()) {
                    LogUtil.d(tag, "AbsJsyktTsmOperateService -> " + "Send: " + apdu);
                    long t1 = System.currentTimeMillis();
                    byte[] respondBuffer = iChannel.transceive(DataUtil.Byte.hex2byte(apdu));
                    long t2 = System.currentTimeMillis();
                    LogUtil.i(tag, "AbsJsyktTsmOperateService -> " + "单步APDU运行时间：" + (t2 - t1) + "ms");
                    LogUtil.d(tag, "AbsJsyktTsmOperateService -> " + "Recv: " + DataUtil.Byte.getHex(respondBuffer));
                    if (respondBuffer == null) {
                        return null;
                    }
                    String recv = DataUtil.Byte.getHex(respondBuffer);
                    tsmReturnApdu = new TsmReturnApdu();
                    tsmReturnApdu.setResponseData(recv);
                    tsmReturnApdu.setStatus(recv.substring(recv.length() - 4));
                }
            } catch (NoSuchElementException e) {
                LogUtil.e("no applet installed : " + apdu + ", error :" + e.getMessage());
                tsmReturnApdu = ErrorUtil.getErrorReturnApdu();
            } catch (Exception e) {
                e.printStackTrace();
                tsmReturnApdu = ErrorUtil.getErrorReturnApdu();
            }
        }
        return tsmReturnApdu;
    }

    /**
     * 描述：发送APDU集
     * 
     * @param apduDatas 发送的数据，集且为有序的
     * @return 返回APDU集，错误，返回集仍然存在，可由调用者进一步根据状态返回码进行分析，
     * <br>
     *         若发送出错，则返回null
     */
    @Override
    public List<TsmReturnApdu> sendApduDatas(List<ApduMode> apduDatas) {
        // Commands are sent in list order, and each reply is checked against that command's
        // expected status pattern.
        List<TsmReturnApdu> apduResultList = new ArrayList<TsmReturnApdu>();
        if (apduDatas != null) {
            for (ApduMode apduMode : apduDatas) {
                LogUtil.i("AbsJsyktTsmOperateService -> " + "sendApduDatas send - > " + apduMode.getApdu());
                TsmReturnApdu tsmReturnApdu = sendApdu(apduMode.getApdu());
                // A reply whose status is the text error ends the batch and discards everything
                // gathered so far by returning null.
                if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("error")) {
                    apduResultList = null;
                    break;
                }
                // A null reply and the exact reply FFFF9000 are neither stored nor checked, and
                // sending continues. Any other reply is added first, so a status that fails the
                // expected pattern is the last element of the returned list.
                if (tsmReturnApdu != null && !tsmReturnApdu.getResponseData().equals("FFFF9000")) {
                    LogUtil.i("AbsJsyktTsmOperateService -> " + "sendApduDatas add - > " + tsmReturnApdu);
                    apduResultList.add(tsmReturnApdu);
                    if (!tsmReturnApdu.getStatus().matches(apduMode.getExpStatusRegEx())) {
                        break;
                    }
                }
            }
        }
        return apduResultList;
    }

    /**
     * Must be called before any command is sent. Until then sendApdu returns null and
     * connectService returns false.
     */
    public void setiChannel(IChannel iChannel) {
        this.iChannel = iChannel;
    }

    @Override
    public void shutDownService() {
        // Only disconnects an open channel. The channel object stays set, so the next sendApdu
        // reconnects through connectService.
        if (iChannel != null) {
            if (iChannel.isConnect()) {
                iChannel.disconnect();
                LogUtil.d(tag, "AbsJsyktTsmOperateService -> -------channel---------: close");
            }
        }
    }

    /**
     * Copied into every TsmCard built by readCardInfo, as is the SETSM code below.
     */
    protected abstract String getBusType();

    protected abstract String getSetsmCode();

    /**
     * Default AID selected before the records are read; override it when the records live in
     * another application.
     */
    protected String getAid() {
        // 默认aid
        return "A000000632010105";
    }
}
