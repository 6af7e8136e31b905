/*
 * Declares the SDK's business calls: each takes a BaseRequest wrapping a typed parameter and a
 * callback typed by the response data, returns nothing, and reports its outcome only through that
 * callback.
 */
package com.obrinor.jsykt.http.business;

import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.BindBluetoothCardParam;
import com.obrinor.jsykt.http.business.request.QueryOrderDetailParam;
import com.obrinor.jsykt.http.business.request.ThirdLoginParam;
import com.obrinor.jsykt.http.business.request.UnbindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.GetAllCardInfoResult;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.http.business.response.QueryBindedBluetoothCardResult;
import com.obrinor.jsykt.http.business.response.QueryOrderDetailResult;
import com.obrinor.jsykt.http.business.response.ThirdLoginResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

public interface IApiService {

    /**
     * Bind and unbind callbacks are typed Object, so no typed payload reaches the caller.
     */
    void bindBluetoothCard(BaseRequest<BindBluetoothCardParam> param, ActionRequestCallback2<Object> callback);

    /**
     * The three TSM calls, enroll, APDU result and recharge, share
     * TsmActionRequestCallback<TsmRechargeResult>, which in the shown actions also receives the
     * response code on success.
     */
    void enrollCard(BaseRequest<EnrollCardTsmRequest> param, TsmActionRequestCallback<TsmRechargeResult> callback);

    /**
     * Calls taking BaseRequest<Object> carry no endpoint-specific parameter type.
     */
    void getAppletAid(BaseRequest<Object> param, ActionRequestCallback2<GetAppletAidResult> callback);

    void getReadCardList(BaseRequest<Object> param, ActionRequestCallback2<GetAllCardInfoResult> callback);

    void queryBindedBluetoothCard(BaseRequest<Object> param, ActionRequestCallback2<QueryBindedBluetoothCardResult> callback);

    void queryOrderDetail(BaseRequest<QueryOrderDetailParam> param, ActionRequestCallback2<QueryOrderDetailResult> callback);

    void thirdLogin(BaseRequest<ThirdLoginParam> param, ActionRequestCallback2<ThirdLoginResult> callback);

    void tsmApduResult(BaseRequest<ApduRequest> param, TsmActionRequestCallback<TsmRechargeResult> callback);

    void tsmRecharge(BaseRequest<RechargeRequest> param, TsmActionRequestCallback<TsmRechargeResult> callback);

    void unbindBluetoothCard(BaseRequest<UnbindBluetoothCardParam> param, ActionRequestCallback2<Object> callback);
}
