/*
 * Fills in the device details and the fixed order fields that TSM enroll and recharge requests
 * need, then hands each rebuilt request to NormalNfcBinder. The device record is built once in the
 * constructor from the IMEI, the phone model and the subclass's SE ID, and that same object goes
 * into every request. Subclasses supply the SE ID and the SETSM code.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.os.Build;

import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.utils.CommonUtils;

/**
 * 
 * 描述：SWP-SIM空中发卡抽象类
 */
public abstract class AbsJsykt_SWP_SIM_AirIssueBinder extends NormalNfcBinder {

    /**
     * The owning service; its application context and device identity are read once at
     * construction.
     */
    protected JsyktAirIssueService airIssueService;

    /** 设备IMEI */
    protected String imei;
    /** 设备信息 */
    protected DeviceInfo deviceInfo;
    /** 上下文 */
    protected Context context;

    /**
     * initDeviceInfo calls the subclass's getSeId while this constructor is still running, so that
     * method must not rely on fields of the subclass.
     */
    public AbsJsykt_SWP_SIM_AirIssueBinder(TsmOperateService operateService, JsyktAirIssueService airIssueService) {
        super(operateService);
        this.airIssueService = airIssueService;
        context = airIssueService.getApplicationContext();
        initDeviceInfo(airIssueService);
    }

    protected void initDeviceInfo(Context context) {
        imei = CommonUtils.getImei(context);
        deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(imei);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(getSeId());
        deviceInfo.setSak("00");
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardRequest, TsmCallback<TsmApduResult> operateCallback) {
        // A fresh request is built with only the order ID taken from the caller. Type, city,
        // device, card type and SETSM code are set here, so any other field of the caller's
        // request is dropped.
        EnrollCardTsmRequest request = new EnrollCardTsmRequest();
        request.setOrderID(enrollCardRequest.getOrderID());
        request.setOrderType("ENROLL");
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        request.setDeviceInfo(deviceInfo);
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        request.setSetsmCode(getSetsmCode());
        super.enrollCard(request, operateCallback);
    }

    @Override
    public void recharge(RechargeRequest enrollCardRequest, TsmCallback<TsmApduResult> operateCallback) {
        // As in enrollCard, only the order ID, card number and balance come from the caller, and
        // the order type is ORDER rather than ENROLL.
        RechargeRequest request = new RechargeRequest();
        request.setOrderID(enrollCardRequest.getOrderID());
        request.setDeviceInfo(deviceInfo);
        request.setOrderType("ORDER");
        request.setSetsmCode(getSetsmCode());
        request.setCardNumber(enrollCardRequest.getCardNumber());
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        request.setBalance(enrollCardRequest.getBalance());
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        super.recharge(request, operateCallback);
    }

    protected abstract String getSeId();
    protected abstract String getSetsmCode();
}
