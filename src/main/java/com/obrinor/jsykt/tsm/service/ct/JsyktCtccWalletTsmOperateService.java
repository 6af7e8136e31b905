/*
 * Operate service reporting "CT" as both bus type and TSM code. It resolves the AID from the
 * current operating city and serves the SEID from the MemberPref cache instead of reading the SE.
 */
package com.obrinor.jsykt.tsm.service.ct;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.service.cu.Jsykt_SWP_SIM_TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import java.net.UnknownServiceException;

/**
 * 电信TSM 空发操作类，实现其接口
 */
public class JsyktCtccWalletTsmOperateService extends Jsykt_SWP_SIM_TsmOperateService {

    /**
     * Only JS_CHANZHOU maps to an AID; every other city, including null, yields "". The binder's
     * getCTCCAid passes that "" through unchanged.
     */
    @Override
    public String getAid()  {
        CityEnv.Env env = CityEnv.getOperateCityInfo();
        if (env == CityEnv.Env.JS_CHANZHOU) {
            return "A0000006320101053000300101403040";
        }
        return "";
    }

    @Override
    public void init(Context context, Intent nfcActionNotifyIntent) throws UnknownServiceException {
        LogUtil.i("ctcc init");
        super.init(context, nfcActionNotifyIntent);
    }

    /**
     * Always reports success synchronously with whatever MemberPref holds, with no SE access; the
     * value is only as fresh as the binder's last checkDeviceStatus or readSEIDNow.
     */
    @Override
    public void getSEID(final TsmCallback<String> callback) {
        String seidFromPref = MemberPref.getInstance(getContext()).getSeid();
        callback.onTsmOperateSuccess(seidFromPref);

    }

    @Override
    protected String getBusType() {
        return "CT";
    }

    @Override
    protected String getSetsmCode() {
        return "CT";
    }
}
