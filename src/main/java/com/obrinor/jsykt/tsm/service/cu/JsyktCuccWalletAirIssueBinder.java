/*
 * Binder for the wallet variant. Recharge requests get the same device and order fields as in the
 * parent plus the card's inner number, and are then sent through TsmSDKOperator.apduRecharge
 * instead of the parent's path. SEID reads go to the wallet operate service taken from the owning
 * service, and the SETSM code is CU.
 */
package com.obrinor.jsykt.tsm.service.cu;

import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;
import com.obrinor.jsykt.utils.LogUtil;

public class JsyktCuccWalletAirIssueBinder extends AbsJsykt_SWP_SIM_AirIssueBinder {
    private static final String TAG = "CUCC_BINDER";
    private JsyktCuccWalletAirIssueService cuccWalletAirIssueService;
    private JsyktCuccWalletTsmOperateService tsmOperateService;
    /**
     * The getter must already return a value. That holds when this binder is built in
     * JsyktCuccWalletAirIssueService.onCreate, because createOperateService() is evaluated as the
     * argument before this constructor runs.
     */
    public JsyktCuccWalletAirIssueBinder(TsmOperateService operateService, JsyktCuccWalletAirIssueService airIssueService) {
        super(operateService, airIssueService);
        tsmOperateService = airIssueService.getJsyktCuccWalletTsmOperateService();
    }

    @Override
    public void checkDeviceStatus(TsmCallback<Object> operateCallback) {

    }

    @Override
    public void deleteCard(TsmCallback<Object> operateCallback) {

    }

    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardRequest, TsmCallback<TsmApduResult> operateCallback) {
        LogUtil.i("cucc enroll card..........not invalid");
    }



    @Override
    public void readSEIDNow(TsmCallback<String> callback) {
        // Delegates to the wallet operate service, which reports the SEID through the callback.
        tsmOperateService.getSEID(callback);
    }

    @Override
    public void recharge(RechargeRequest enrollCardRequest, TsmCallback<TsmApduResult> operateCallback) {
        // Built the same way as the parent's recharge request.
        RechargeRequest request = new RechargeRequest();
        request.setOrderID(enrollCardRequest.getOrderID());
        request.setDeviceInfo(deviceInfo);
        request.setOrderType("ORDER");
        request.setSetsmCode(getSetsmCode());
        request.setCardNumber(enrollCardRequest.getCardNumber());
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        request.setBalance(enrollCardRequest.getBalance());
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        // The inner card number is only attached when the wallet service is available; otherwise
        // the request goes out with no extra.
        if (tsmOperateService != null) {
            request.setExtra(tsmOperateService.getInnerCardNo());
        }
        // Skips super.recharge and hands the request to TsmSDKOperator together with the operate
        // service given to the constructor.
        TsmSDKOperator.apduRecharge(getOperateService(), request, operateCallback);
    }
    @Override
    protected String getSeId() {
        return "";
    }

    @Override
    protected String getSetsmCode() {
        // CU is written into every recharge request as its SETSM code.
        return "CU";
    }
}
