/*
 * Reads a card in a Bluetooth-connected secure element through the MPSBLESDK singleton, collecting
 * card number, dates, balance and up to ten transaction records, and separately fetches the SE
 * identifier. readCardInfo works on a new thread, connects to the saved device address if needed,
 * then calls getCardInfo, which opens the SE channel, selects the application and chains sendApdu
 * reads before handing off to readCardRecords. The isSEChannelOpen flag is shared: openSEChannel
 * results set it, the closes in getCardInfo and getSEID clear it, and sendApdu reads it to decide
 * whether to open the channel itself.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mps.mpsblesdk.ByteUtil;
import com.mps.mpsblesdk.IBleConnectListener;
import com.mps.mpsblesdk.MPSBLESDK;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 类描述：联通充值卡的读卡,作用是读认卡的卡号、余额、交易记录
 */
public class JsyktCuccWalletTsmOperateService extends Jsykt_SWP_SIM_TsmOperateService {
    /**
     * Raw hex command headers; this first one is a SELECT with no data, which getSEID uses to pick
     * the element's default application instead of a named AID.
     */
    private static final String APDU_SELECT_AID = "00A4040000";
    private static final String APDU_SEID = "80CA9F7F00";
    private static final String APDU_READ_BALANCE = "805C000204";
    /**
     * READ BINARY headers; getCardInfo cuts the card-file reply at fixed offsets and trims the
     * status word off the inner-number reply.
     */
    private static final String APDU_CARD_NO = "00B0950000";
    private static final String APDU_INNER_CARD_NO = "00B0990000";

    /**
     * Set from openSEChannel results and cleared after each closeSEChannel in getCardInfo and
     * getSEID; sendApdu checks it to decide whether it must open the channel before sending.
     */
    private boolean isSEChannelOpen = false;
    /**
     * Filled by getCardInfo only when the inner-number read returns 9000; it keeps its previous
     * value, or null, if that read fails.
     */
    private String mInnerCardNo = null;
    /**
     * Set by getSEID to the seven characters cut from the get-data reply.
     */
    private String mSEID = null;

    @Override
    protected String getSetsmCode() {
        return "CU";
    }

    /**
     * Guards the connect listener in readCardInfo: reset to true at the start of each read and
     * cleared once a path takes over reporting, so a late connection failure reaches the callback
     * only while it is still true.
     */
    boolean isNeedCallback = true;

    /**
     * Runs synchronously on the calling thread and expects the Bluetooth device to be connected
     * already. It fails directly on a bad AID or an exception while opening the channel; otherwise
     * it closes the channel on every exit and reports through notifyFail or, on full success, from
     * inside readCardRecords' callback.
     */
    final void getCardInfo(final TsmCallback<TsmCard> callback) {
        final TsmCard card = new TsmCard();
        card.setBusType(this.getBusType());
        card.setSetsmCode(this.getSetsmCode());
        // The SELECT header ends with the AID length in bytes: 16 hex characters is 8 bytes (08),
        // 32 is 16 bytes (10). With this class's AID "A000000632010105" the command becomes
        // "00A4040008A000000632010105".
        String aid = this.getAid();
        if (aid.length() == 16) {
            aid = "00A4040008" + aid;
        } else if (aid.length() == 32) {
            aid = "00A4040010" + aid;
        } else {
            callback.onTsmOperateFail("-11", "无效的应用id");
            return;
        }

        LogUtil.i("*** 0 open bt se channel start.");
        boolean isSuccess = false;
        try {
            isSuccess = MPSBLESDK.getInstance().openSEChannel();
            isSEChannelOpen = isSuccess;
            LogUtil.i("*** 1 open channel result : " + isSuccess);

            // Gives the device time after opening the channel before the first command; an
            // interrupt is only logged and the read continues with whatever isSuccess already
            // holds.
            Thread.sleep(800);      //睡眠等待800毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            MPSBLESDK.getInstance().disconnectDevice(); //断开蓝牙连接
            callback.onTsmOperateFail("-12", "连接蓝牙设备失败");
            return;
        }

        if (isSuccess) {
            LogUtil.i("JsyktCuccWalletTsmOperateService -----------------------> abs opr aid:" + aid);
            TsmReturnApdu apduVo = sendApdu(aid);
            LogUtil.i("JsyktCuccWalletTsmOperateService -> status: " + apduVo.getStatus() + ", response: " + apduVo.getResponseData());

            if (apduVo != null && apduVo.getStatus().equals("9000")) {

                //读取内卡号
                LogUtil.i("JsyktCuccWalletTsmOperateService -----------------------> get inner cardNo :" + APDU_INNER_CARD_NO);
                apduVo = sendApdu(APDU_INNER_CARD_NO);
                LogUtil.i("JsyktCuccWalletTsmOperateService -> status: " + apduVo.getStatus() + ", response: " + apduVo.getResponseData());


                if (apduVo != null && apduVo.getStatus().equals("9000")) {
                    //内卡号
                    String innerNo = apduVo.getResponseData();
                    // sendApdu leaves the status word at the end of the response data, so the last
                    // four hex characters are removed, e.g. "1122334455669000" gives
                    // "112233445566". If this read fails the flow still goes on to the card file.
                    mInnerCardNo = innerNo.substring(0, innerNo.length() - 4);
                }
                LogUtil.i("JsyktCuccWalletTsmOperateService -----------------------> get card info:" + APDU_CARD_NO);
                apduVo = sendApdu(APDU_CARD_NO);
                LogUtil.i("JsyktCuccWalletTsmOperateService -> status: " + apduVo.getStatus() + ", response: " + apduVo.getResponseData());

                if (apduVo != null && apduVo.getStatus().equals("9000")) {
                    //卡号
                    card.setCardNo(apduVo.getResponseData().substring(21, 40));
                    //开始日期
                    card.setStartDate(apduVo.getResponseData().substring(40, 48));
                    //卡片有效日
                    card.setValidityDate(apduVo.getResponseData().substring(48, 56));

                    //获取余额
                    LogUtil.i("AbsJsyktTsmOperateService -----------------------> get card balance:" + APDU_READ_BALANCE);
                    apduVo = sendApdu(APDU_READ_BALANCE);
                    LogUtil.i("AbsJsyktTsmOperateService -> status: " + apduVo.getStatus() + ", response: " + apduVo.getResponseData());

                    if (apduVo != null && apduVo.getStatus().equals("9000")) {
                        // The first four bytes are the balance in cents as hex; e.g. "000003E8"
                        // gives 1000, formatted as "10.00".
                        int balance = Integer.valueOf(apduVo.getResponseData().substring(0, 8), 16);
                        DecimalFormat df = new DecimalFormat("0.00");
                        card.setBalance(df.format(Double.valueOf(balance) / 100.0D));
                        //获取交易记录
                        this.readCardRecords(new TsmCallback<ArrayList<CardRecord>>() {
                            @Override
                            public void onTsmOperateFail(String errCode, String errMsg) {
                                LogUtil.i("--****** close bt se channel start.");
                                boolean isSuccess = MPSBLESDK.getInstance().closeSEChannel();
                                isSEChannelOpen = false;
                                LogUtil.i("--****** close channel result : " + isSuccess);

                                LogUtil.i("------> read card record end fail");
                                TsmReturnApdu apduVo = new TsmReturnApdu();
                                apduVo.setStatus(errCode);
                                apduVo.setResponseData(errMsg);
                                JsyktCuccWalletTsmOperateService.this.notifyFail(callback, apduVo);
                            }

                            @Override
                            public void onTsmOperateSuccess(ArrayList<CardRecord> cardRecords) {
                                LogUtil.i("****** close bt se channel start.");
                                boolean isSuccess = MPSBLESDK.getInstance().closeSEChannel();
                                isSEChannelOpen = false;
                                LogUtil.i("****** close channel result : " + isSuccess);

                                if (callback != null) {
                                    // Success is reported only with a non-empty card number;
                                    // otherwise notifyFail gets a null APDU.
                                    if (card != null && !TextUtils.isEmpty(card.getCardNo())) {
                                        card.setCardRecords(cardRecords);
                                        LogUtil.i("------> read card record end succ");
                                        callback.onTsmOperateSuccess(card);
                                    } else {
                                        LogUtil.i("------> read card record end invalid");
                                        JsyktCuccWalletTsmOperateService.this.notifyFail(callback, (TsmReturnApdu) null);
                                    }

                                }
                            }
                        });
                        return;
                    }
                }
            }
            // Reached when the select, card-file or balance read did not return 9000; apduVo holds
            // the last reply sent, so notifyFail receives that status.
            LogUtil.i("------> read card info error");
            //读取卡信息 指令执行异常，关闭连接，并告知调用方失败，原因
            LogUtil.i("*** close bt se channel start.");
            isSuccess = MPSBLESDK.getInstance().closeSEChannel();
            isSEChannelOpen = false;
            LogUtil.i("*** close channel result : " + isSuccess);
            notifyFail(callback, apduVo);

        } else {
            // Opening returned false, so there is no channel to close and notifyFail gets no APDU.
            LogUtil.e("打开蓝牙设备se通道失败.");
            notifyFail(callback, (TsmReturnApdu) null);
        }

    }

    /**
     * Reselects the application, reads records 1 to 10 in order and reports the list. It neither
     * opens nor closes the channel, relying on getCardInfo or on sendApdu's own open for that.
     */
    private void readCardRecords(TsmCallback<ArrayList<CardRecord>> callback) {
        ArrayList<CardRecord> cardRecords = new ArrayList<>();
        String aid = this.getAid();
        if (aid.length() == 16) {
            aid = "00A4040008" + aid;
        } else if (aid.length() == 32) {
            aid = "00A4040010" + aid;
        } else {
            callback.onTsmOperateFail("-11", "无效的应用id");
            return;
        }
        LogUtil.i("read records opr aid:" + aid);
        TsmReturnApdu apduVo = sendApdu(aid);

        DecimalFormat df = new DecimalFormat("0.00");
        if (apduVo != null && apduVo.getStatus().equals("9000")) {
            // Records with a non-9000 status are skipped and the loop moves on; a record whose
            // timestamp is all zeros ends the loop early.
            for (int i = 1; i <= 10; i++) {

                // Builds READ RECORD with the record number as a hex byte; "%02d" matches hex only
                // for 1 to 9, so 10 is written as "0A": i=3 gives "00B203C417", i=10 gives
                // "00B20AC417".
                String apdu = "00B2" + (i == 10 ? "0A" : String.format("%02d", i)) + "C417";

                apduVo = sendApdu(apdu);
                LogUtil.i("records status: " + apduVo.getStatus() + ", response: " + apduVo.getResponseData());

                if (apduVo != null && apduVo.getStatus().equals("9000")) {
                    // Characters 32 to 46 hold a 14-digit date-time, parsed as a number only to
                    // test for zero, which marks an empty slot.
                    String dateTime = apduVo.getResponseData().substring(32, 46);
                    if (Long.parseLong(dateTime) == 0L) {
                        break;
                    }

                    CardRecord cardRecord = new CardRecord();
                    cardRecord.setSource(apduVo.getResponseData());
                    cardRecord.setDateTime(dateTime);
                    // The amount is four bytes of hex cents at characters 10 to 18; e.g.
                    // "00000064" is 100 and becomes "1.00". Characters 18 to 20 give the card
                    // type.
                    long e = Long.valueOf(apduVo.getResponseData().substring(10, 18),
                            16).longValue();
                    cardRecord.setAmount(df.format(Double.valueOf(e) / 100.0D));
                    cardRecord.setCardType(apduVo.getResponseData().substring(18, 20));
                    LogUtil.i("AbsJsyktTsmOperateService -> ++++++++  dateTime:" + cardRecord.getDateTime()
                    + ",amount:" + cardRecord.getAmount() + ",cardType:" + cardRecord.getCardType());
                    cardRecords.add(cardRecord);
                }
            }

            // After a successful select, a null callback falls through to notifyFail below with
            // the last reply.
            if (callback != null) {
                LogUtil.i("----->in read card records succ");
                callback.onTsmOperateSuccess(cardRecords);
                return;
            }
        }

        // Reached when the reselect fails; apduVo is that select reply.
        LogUtil.i("----->in read card records fail");
        this.notifyFail(callback, apduVo);

    }

    /**
     * Overrides the parent's 32-character AID with a fixed 16-character one, so getCardInfo and
     * readCardRecords build the 08-length SELECT.
     */
    @Override
    public String getAid() {
        CityEnv.getOperateCityInfo();
        return "A000000632010105";
    }

    /**
     * Null until getCardInfo has read the inner number successfully.
     */
    public String getInnerCardNo() {
        return mInnerCardNo;
    }

    /**
     * Always reports not connected regardless of Bluetooth state; readCardInfo asks MPSBLESDK
     * directly instead.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    /**
     * Opens the channel, waits 800 ms, selects the default application, issues the get-data
     * command and returns characters 14 to 21 of the reply, also caching them in mSEID. A failure
     * at any step reports "-9".
     */
    @Override
    public void getSEID(TsmCallback<String> callback) {
        boolean isSuccess = MPSBLESDK.getInstance().openSEChannel();
        isSEChannelOpen = isSuccess;
        LogUtil.i("*** open channel result : " + isSuccess);

        try {
            Thread.sleep(800);      //睡眠等待800毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (isSuccess){
            //默认选应用
            TsmReturnApdu apduVo = sendApdu(APDU_SELECT_AID); //切换aid
            if (apduVo != null && apduVo.getStatus().equals("9000")) {
                apduVo = sendApdu(APDU_SEID);
                if (apduVo != null && apduVo.getStatus().equals("9000")) {
                    LogUtil.i("JsyktCuccWalletTsmOperateService -> GET SEID : " + apduVo.getResponseData()
                            + ", seid: " + apduVo.getResponseData().substring(14, 21));

                    isSuccess = MPSBLESDK.getInstance().closeSEChannel();
                    isSEChannelOpen = false;
                    LogUtil.i("****** close channel result : " + isSuccess);

                    mSEID = apduVo.getResponseData().substring(14, 21);
                    callback.onTsmOperateSuccess(apduVo.getResponseData().substring(14, 21));
                    return;
                }
            }
        }
        callback.onTsmOperateFail("-9", "没有取到seid");

    }

    @Override
    public boolean connectService() {
        return false;
    }

    /**
     * Keeps the context for getContext and initializes the SDK. It does not call super.init, so
     * the parent's SE service binding is not started for this class.
     */
    @Override
    public void init(Context context, Intent intent) throws UnknownServiceException {
        this.context = context;
        LogUtil.i("cucc init");
        //初始化MPSDK示例
        MPSBLESDK.getInstance().initialize(context);
    }

    /**
     * Returns at once while the work runs on a new thread. With a device already connected
     * getCardInfo runs there; otherwise it connects to the saved address and, once the listener
     * reports success, starts another thread that waits 800 ms before calling getCardInfo.
     */
    @Override
    public void readCardInfo(final TsmCallback<TsmCard> callback, final String adviser) {
        LogUtil.i("cucc read card info.");
        new Thread(new Runnable() {
            @Override
            public void run() {
                isNeedCallback = true;
                if (MPSBLESDK.getInstance().isConnected()) {
                    //获取卡信息
                    isNeedCallback = false;
                    getCardInfo(callback);
                } else {
                    LogUtil.i("当前没有已连接的蓝牙设备.");
                    if (getContext() != null) {
                        LogUtil.i("重新连接.");
                        //连接之前，始终用mac地址连接
                        try {
                            LogUtil.d("read card, device name:" + MemberPref.getInstance(getContext()).getBTCardName() +
                                    ", addr:" + MemberPref.getInstance(getContext()).getBTCardAddr());
                            // Without a saved address there is nothing to connect to, so the read
                            // fails with "123" before the SDK is asked to connect.
                            if (TextUtils.isEmpty(MemberPref.getInstance(getContext()).getBTCardAddr())) {
                                isNeedCallback = false;
                                callback.onTsmOperateFail("123", "暂未选择连接的蓝牙设备.");
                                return;
                            }

                            MPSBLESDK.getInstance().connect(MemberPref.getInstance(getContext()).getBTCardAddr(), new IBleConnectListener() {
                                @Override
                                public void setResult(boolean b) {
                                    if (b) {
                                        LogUtil.i("蓝牙卡连接成功");
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(800);      //睡眠等待800毫秒
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                                //获取卡信息
                                                isNeedCallback = false;
                                                getCardInfo(callback);
                                            }
                                        }).start();
                                    } else {
                                        LogUtil.i("蓝牙卡连接失败");
                                        // Reports the connect failure only if no other path has
                                        // cleared isNeedCallback, such as a string result that
                                        // signalled success.
                                        if (isNeedCallback) {
                                            isNeedCallback = false;
                                            if (callback != null) {
                                                callback.onTsmOperateFail("78", "连接蓝牙卡失败");
                                            }

                                        } else {
                                            LogUtil.e("关闭蓝牙操作, 无需回调");
                                        }
                                    }
                                }

                                @Override
                                public void setResult(String s, String s1) {
                                    // A "0","0" result pair is taken as a successful connection
                                    // and stops the failure branch above from reporting.
                                    if ("0".equals(s) && "0".equals(s1)) {
                                        //连接成功
                                        isNeedCallback = false;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            isNeedCallback = false;
                            callback.onTsmOperateFail("-988", "连接蓝牙卡异常:" + e.getMessage());
                        }
                    } else {
                        //context 为空
                        isNeedCallback = false;
                        notifyFail(callback, (TsmReturnApdu) null);
                    }
                }
            }
        }).start();

    }

    /**
     * Closes the SE channel first, then drops the Bluetooth link.
     */
    @Override
    public void shutDownService() {
        MPSBLESDK.getInstance().closeSEChannel();
        MPSBLESDK.getInstance().disconnectDevice();

    }

    /**
     * Sends one hex command and wraps the reply. If the flag says the channel is closed it opens
     * it, waits 50 ms and sends once; if open it sends and retries once on an empty reply.
     * Exceptions are swallowed and leave an empty response, so the method never returns null.
     */
    @Override
    public TsmReturnApdu sendApdu(String command) {
        String response = "";
        TsmReturnApdu apduVo = new TsmReturnApdu();

        try {
            if (isSEChannelOpen) {
                LogUtil.e("send apdu 2 card, se is open");
                response = MPSBLESDK.getInstance().sendAPDU(ByteUtil.hexStringToByteArray(command));
                // An empty reply resends the same command once.
                if ("".equals(response)) {
                    response = MPSBLESDK.getInstance().sendAPDU(ByteUtil.hexStringToByteArray(command));
                }
            } else {
                LogUtil.e(" --->send apdu 2 card, se not open, ready to open");
                isSEChannelOpen = MPSBLESDK.getInstance().openSEChannel();
                LogUtil.e(" --->open result:" + isSEChannelOpen);

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (isSEChannelOpen) {
                    response = MPSBLESDK.getInstance().sendAPDU(ByteUtil.hexStringToByteArray(command));
                } else {
                    LogUtil.e("打开 seChannel 失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        apduVo.setResponseData(response);
        // The last four hex characters are the status word and also stay in the response data;
        // e.g. "12349000" gives status "9000". Replies of four characters or fewer, including the
        // empty one after a failure, get "FFFF", so even a bare "9000" counts as a failure.
        if (response.length() > 4) {
            apduVo.setStatus(response.substring(response.length() - 4));
        } else {
            apduVo.setStatus("FFFF");
        }

        return apduVo;
    }
}
