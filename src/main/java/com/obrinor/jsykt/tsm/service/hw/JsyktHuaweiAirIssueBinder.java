/*
 * Binder for the wallet-based issue path. It fixes the bus type and looks up the issuer ID per
 * operating city, and its deleteCard does nothing and never invokes the callback.
 */
package com.obrinor.jsykt.tsm.service.hw;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.utils.MemberPref;

public class JsyktHuaweiAirIssueBinder extends AbsHuaweiAirIssueBinder {
    private static final String ISSUERID = "t_yt_jiangsu";
    private static final String productID = "p_yt_jst_01";
    public JsyktHuaweiAirIssueBinder(HuaweiAirIssueService huaweiAirIssueService) {
        super(huaweiAirIssueService);
    }

    @Override
    protected String getIssuerId() {
        // The issuer ID is read from member preferences, keyed by the city code of the current
        // operating city, at each call rather than cached.
        return MemberPref.getInstance(JsyktCardEntrance.getInstance().getContext()).getIssuerIDByCity(CityEnv.getOperateCityInfo().getCityCode());
    }

    @Override
    protected String getBusType() {
        return "HW";
    }

    @Override
    public void deleteCard(TsmCallback<Object> callback) {

    }
}
