/*
 * Binder for the co-branded NFC card, layered on the SWP SIM issue binder. Recharge builds a fresh
 * request from the caller's data plus the inherited device info and the current city, then hands
 * it to TsmSDKOperator. Enrollment, device check and delete do nothing, and SEID reads go to the
 * operate service's getSEID.
 */
package com.obrinor.jsykt.tsm.service.nfc;

import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;
import com.obrinor.jsykt.tsm.service.cu.AbsJsykt_SWP_SIM_AirIssueBinder;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * @Description 联名卡空中发行Binder
 */
public class UnionNfcCardAirIssueBinder extends AbsJsykt_SWP_SIM_AirIssueBinder {
    private final static String TAG = "UnionNfcCard_BINDER";


    /**
     * 联名卡TSM指令操作服务
     */
    private UnionNfcCardTsmOperateService tsmOperateService;


    /**
     * @param operateService TSM指令操作服务
     */
    public UnionNfcCardAirIssueBinder(TsmOperateService operateService, UnionNfcCardAirIssueService airIssueService) {
        super(operateService, airIssueService);
        // Takes whatever the service's getter holds at this moment; it stays null if the service
        // has not yet run createOperateService.
        tsmOperateService = airIssueService.getUnionNfcCardTsmOperateService();
    }

    @Override
    protected String getSeId() {
        return "";
    }

    /**
     * 卡片个人化，这里只记录日志
     *
     * @param enrollCardTsmRequest 个人化指令集交互接口数据请求实体类
     * @param callback             TSM操作回调接口
     */
    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback) {
        // Only logs; the callback is never invoked.
        LogUtil.i("UnionNfcCard enroll card..........not invalid");
    }

    /**
     * 获取SEID
     *
     * @param callback
     */
    @Override
    public void readSEIDNow(TsmCallback<String> callback) {
        // The operate service's getSEID has an empty body, so this callback is never called.
        tsmOperateService.getSEID(callback);
    }

    /**
     * 校验设备状态，这里不做处理
     * @param callback TSM操作回调接口
     */
    @Override
    public void checkDeviceStatus(TsmCallback<Object> callback) {

    }

    /**
     * 充值
     * @param enrollCardTsmRequest 充值请求实体
     * @param callback TSM操作回调接口
     */
    @Override
    public void recharge(RechargeRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback) {
        // Only the order ID, card number and balance come from the argument; device info, order
        // type, setsm code, city and card type are filled in here.
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setOrderID(enrollCardTsmRequest.getOrderID());
        rechargeRequest.setDeviceInfo(deviceInfo);
        rechargeRequest.setOrderType("ORDER");
        rechargeRequest.setSetsmCode(getSetsmCode());
        rechargeRequest.setCardNumber(enrollCardTsmRequest.getCardNumber());
        rechargeRequest.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        rechargeRequest.setBalance(enrollCardTsmRequest.getBalance());
        rechargeRequest.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        // Runs on the inherited operate service, not the tsmOperateService field.
        TsmSDKOperator.apduRecharge(getOperateService(), rechargeRequest, callback);
    }

    /**
     * 删除卡，这里不做处理
     * @param callback TSM操作回调接口
     */
    @Override
    public void deleteCard(TsmCallback<Object> callback) {

    }

    @Override
    protected String getSetsmCode(){
        return "YT";
    }
}
