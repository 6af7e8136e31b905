/*
 * Base activity that reads a transit card over NFC and, depending on operateType, either reports
 * the card's details or recharges it. onCreate starts the NFC service and onDestroy stops it.
 * onResume turns on foreground dispatch so that tag intents come back to this same activity
 * through onNewIntent. There, tag actions go to handleNfcIntent, which reads the card and either
 * passes a JsyktCardInfoResponse to onCardInfoResult or, if the card number matches, calls
 * startRecharge, whose RechargeCallback reports through onRechargeResult. Subclasses supply the
 * layout and both result handlers, and they set operateType, plus rechargeRequest for a recharge,
 * before a card is tapped.
 */
package com.obrinor.jsykt.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.request.JsyktEntityCardRechargeRequest;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.JsyktIssueCardHandler;
import com.obrinor.jsykt.tsm.service.JustGoAirIssueServiceHelper;
import com.obrinor.jsykt.tsm.service.ServiceOperator;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardAirIssueBinder;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardTsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;

public abstract class AbsSwipeActivity extends Activity {

    private Context mContext;

    /**
     * Order used when operateType is 2. Its card number must equal the tapped card's, and its
     * balance is overwritten with the card's balance just before startRecharge turns that balance
     * into the amount to send.
     */
    protected JsyktEntityCardRechargeRequest rechargeRequest;

    private NfcAdapter nfcAdapter;

    /**
     * Tech-list filter handed to enableForegroundDispatch in onResume, together with the action
     * filter.
     */
    private final String[][] techList = new String[][]{new String[]{NfcA.class.getName(),
            NfcB.class.getName(), NfcF.class.getName(), NfcV.class.getName(),
            IsoDep.class.getName()}};

    /**
     * -1 means no operation has been chosen yet. In handleNfcIntent, 1 means report card info and
     * 2 means recharge. With any other value, a successful read only stores the card in the
     * handler.
     */
    protected int operateType = -1;

    protected String message = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        mContext = getApplicationContext();
        // Starts the NFC service that handleNfcIntent later reaches through the ServiceOperator
        // binder; onDestroy stops it.
        JsyktIssueCardHandler.getInstance().startNFCService(mContext);
    }

    protected abstract int getLayoutId();

    protected abstract void onCardInfoResult(JsyktCardInfoResponse response);

    protected abstract void onRechargeResult(JsyktBaseResponse rechargeResponse);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsyktIssueCardHandler.getInstance().stopNFCService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // While operateType is still -1, every new intent, NFC or not, produces a -101 card-info
        // response with hasCard "0" instead of a read.
        if (operateType != -1) {
            String action = intent.getAction();

            if (action != null) {
                if (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)
                        || action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                        || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
                    handleNfcIntent(intent);
                }
            }
        } else {
            JsyktCardInfoResponse response = new JsyktCardInfoResponse();
            response.setResultCd("-101");
            response.setResultMsg("请设置NFC读取开关");
            response.setHasCard("0");
            onCardInfoResult(response);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is fetched again on each resume, so whether NFC is present and enabled is
        // checked every time the activity returns to the foreground.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // 创建PendingIntent对象
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(mContext,
                    this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            IntentFilter intentFilter = new IntentFilter();
            // 将NFC标签发现的动作添加到意图过滤器
            intentFilter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);
            intentFilter.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
            intentFilter.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
            IntentFilter[] filter = new IntentFilter[]{intentFilter};
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, filter, techList);
        } else {
            showToast("该手机无NFC功能或者NFC功能未开启，您可以先进行充值预约");
        }
    }

    /**
     * 当检测到nfc卡时的处理
     *
     * @param intent
     */
    protected void handleNfcIntent(Intent intent) {
        // The casts assume that the NFC_CARD binder is a UnionNfcCardAirIssueBinder. refreshIntent
        // runs first so that readCardInfo works on the tag from this intent.
        UnionNfcCardTsmOperateService nfcService = (UnionNfcCardTsmOperateService) ((UnionNfcCardAirIssueBinder) ServiceOperator.getInstance().getBinder(mContext, JsyktIssueCardHandler.NFC_CARD)).getOperateService();
        nfcService.refreshIntent(intent);
        nfcService.readCardInfo(new TsmCallback<TsmCard>() {

            @Override
            public void onTsmOperateFail(String errorCode, String msg) {
                // Read failures are reported only in card-info mode. In recharge mode, a failed
                // read produces no result callback.
                if (operateType == 1) {
                    JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                    response.setResultCd(errorCode);
                    response.setResultMsg("获取实体卡信息失败");
                    response.setHasCard("0");
                    onCardInfoResult(response);
                }

            }

            @Override
            public void onTsmOperateSuccess(TsmCard mTsmCard) {
                // The card is stored in the handler before the mode is checked, so every
                // successful read updates it.
                JsyktIssueCardHandler.getInstance().putNFCCardInfo(mTsmCard);

                if (operateType == 1) {
                    JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                    response.setProductType("YT");
                    response.setResultCd("0");
                    response.setResultMsg("获取实体卡信息成功");
                    if (mTsmCard != null) {
                        JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
                        cardInfo.setCardInfoFromTsmCard(mTsmCard);
                        response.setHasCard("1");
                        response.setCardInfo(cardInfo);
                    } else {
                        response.setResultMsg("获取卡片异常");
                        response.setHasCard("0");
                    }
                    onCardInfoResult(response);
                } else if (operateType == 2){
                    if (rechargeRequest != null) {
                        // A card number that does not match stops the recharge and reports -88
                        // through onRechargeResult.
                        if (rechargeRequest.getCardNo().equals(mTsmCard.getCardNo())) {
                            rechargeRequest.setBalance(mTsmCard.getBalance());
                            startRecharge(rechargeRequest);
                        } else {
                            JsyktBaseResponse response = new JsyktBaseResponse();
                            response.setResultCd("-88");
                            response.setResultMsg("充值失败: 订单卡号和当前卡片不一致");
                            onRechargeResult(response);
                        }
                    }
                }
            }
        }, "");
    }

    /**
     * 开始充值
     *
     * @param response
     */
    protected void startRecharge(final JsyktEntityCardRechargeRequest response) {

        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.NFC_CARD);

        RechargeRequest request = new RechargeRequest();
        request.setCardNumber(response.getCardNo());
        // 充值金额以"分"为单位，传入balance时需要要乘以100
        request.setBalance("" + (int) Math.round(Double.parseDouble(response.getBalance()) * 100.0));
        request.setOrderID(response.getOrderId());
        request.setOrderType("PRE-ORDER");
        RechargeCallback rechargeCallback = new RechargeCallback();
        JustGoAirIssueServiceHelper.getInstance().getNfcBinder().recharge(request, rechargeCallback);
    }

    /**
     * Turns the TSM recharge outcome into a JsyktBaseResponse. Success gets code "0"; failure
     * keeps the TSM error code and puts "recharge failed" in front of its message.
     */
    private class RechargeCallback implements TsmCallback<TsmApduResult> {

        @Override
        public void onTsmOperateFail(String errorCode, String errorMsg) {
            LogUtil.e("recharge", "+++++++++++++++++onFail: code:" + errorCode + "    msg:" + errorMsg + "++++++++++++++++++");
            JsyktBaseResponse response = new JsyktBaseResponse();
            response.setResultCd(errorCode);
            response.setResultMsg("充值失败:" + errorMsg);
            onRechargeResult(response);
        }

        @Override
        public void onTsmOperateSuccess(TsmApduResult mTsmApduResult) {
            LogUtil.i("recharge", "++++++++++++++++充值成功");
            JsyktBaseResponse response = new JsyktBaseResponse();
            response.setResultCd("0");
            response.setResultMsg("充值成功");
            onRechargeResult(response);
        }

    }

    /**
     * Uses the application context stored in onCreate, so it only works after onCreate has run.
     */
    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
