/*
 * Turns each business call into an action object that pairs the request with its callback, then
 * hands it to executeAction inherited from HttpControllerService. The action decides the endpoint
 * path, HTTP method and how the response JSON is parsed and reported, so these methods hold no
 * logic of their own. Every method returns void; results and errors reach the caller only through
 * the callback passed in.
 */
package com.obrinor.jsykt.http.business;

import com.obrinor.jsykt.http.HttpControllerService;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.action.BindBluetoothCardAction;
import com.obrinor.jsykt.http.business.action.EnrollCardAction;
import com.obrinor.jsykt.http.business.action.GetAppletAidAction;
import com.obrinor.jsykt.http.business.action.GetCardListAction;
import com.obrinor.jsykt.http.business.action.QueryBindedBluetoothCardAction;
import com.obrinor.jsykt.http.business.action.QueryOrderDetailAction;
import com.obrinor.jsykt.http.business.action.ThirdLoginAction;
import com.obrinor.jsykt.http.business.action.TsmApduResultAction;
import com.obrinor.jsykt.http.business.action.TsmRechargeAction;
import com.obrinor.jsykt.http.business.action.UnbindBluetoothCardAction;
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

/**
 * Implements IApiService one to one; a new endpoint needs a path in AddressRepository, an action
 * class and a matching method here and in the interface.
 */
public class ApiService extends HttpControllerService implements IApiService {
    @Override
    public void bindBluetoothCard(BaseRequest<BindBluetoothCardParam> param, ActionRequestCallback2<Object> callback) {
        // Posts to the card bind path and reads the payload as a plain Object.
        executeAction(new BindBluetoothCardAction(param, callback));
    }

    @Override
    public void enrollCard(BaseRequest<EnrollCardTsmRequest> param, TsmActionRequestCallback<TsmRechargeResult> callback) {
        // Enroll replies accept four success codes and pass the code on to the TSM callback.
        executeAction(new EnrollCardAction(param, callback));
    }

    @Override
    public void getAppletAid(BaseRequest<Object> param, ActionRequestCallback2<GetAppletAidResult> callback) {
        // Posts to the applet AID path; the data is read as GetAppletAidResult.
        executeAction(new GetAppletAidAction(param, callback));
    }

    @Override
    public void getReadCardList(BaseRequest<Object> param, ActionRequestCallback2<GetAllCardInfoResult> callback) {
        // Posts to the read-card list path.
        executeAction(new GetCardListAction(param, callback));
    }

    @Override
    public void queryBindedBluetoothCard(BaseRequest<Object> param, ActionRequestCallback2<QueryBindedBluetoothCardResult> callback) {
        // Posts to the bound-card query path; the request carries no typed parameter.
        executeAction(new QueryBindedBluetoothCardAction(param, callback));
    }

    @Override
    public void queryOrderDetail(BaseRequest<QueryOrderDetailParam> param, ActionRequestCallback2<QueryOrderDetailResult> callback) {
        // Posts to the order query path.
        executeAction(new QueryOrderDetailAction(param, callback));
    }

    @Override
    public void thirdLogin(BaseRequest<ThirdLoginParam> param, ActionRequestCallback2<ThirdLoginResult> callback) {
        // Posts to the third-party login path.
        executeAction(new ThirdLoginAction(param, callback));
    }

    @Override
    public void tsmApduResult(BaseRequest<ApduRequest> param, TsmActionRequestCallback<TsmRechargeResult> callback) {
        // The action's constructor takes an ActionRequestCallback2, so this TSM callback must be
        // one; the action turns error codes into an int when it can.
        executeAction(new TsmApduResultAction(param, callback));
    }

    @Override
    public void tsmRecharge(BaseRequest<RechargeRequest> param, TsmActionRequestCallback<TsmRechargeResult> callback) {
        executeAction(new TsmRechargeAction(param, callback));
    }

    @Override
    public void unbindBluetoothCard(BaseRequest<UnbindBluetoothCardParam> param, ActionRequestCallback2<Object> callback) {
        executeAction(new UnbindBluetoothCardAction(param, callback));
    }
}
