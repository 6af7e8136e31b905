/*
 * Variant of ObrinorJustGoAction whose callback accepts several TSM success codes. When the
 * callback is a TsmActionRequestCallback, it also hands the matched code to onSuccess. Request
 * building, signing and the URL come unchanged from the parent.
 */
package com.obrinor.jsykt.http.business.action;

import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.utils.JsonUtil;

/**
 * 基础请求类
 *
 */
public abstract class  TsmBaseAction<P,T> extends ObrinorJustGoAction<P,T>{

	/**
	 * Only the request constructor exists, so fileParams stays null and requests always go as a
	 * JSON body.
	 */
	public TsmBaseAction(BaseRequest<P> request, ActionRequestCallback2<T> callback) {
		super(request, callback);
	}

	/**
	 * Unlike ObrinorJustGoAction, which accepts only 0000, this callback treats 0000, 8888, 9002
	 * and 9003 all as success.
	 */
	@Override
	public ObrinorSDKController.RequestCallback<BaseResult<T>> getRequestCallback() {
		return new ObrinorSDKController.RequestCallback<BaseResult<T>>() {

			@Override
			public void onHttpFailure(String erroCode, Exception e) {
				if (callback != null) {
					callback.onFailure(erroCode, e);
				}
			}

			@Override
			protected BaseResult<T> parseResponse(String responseData) {
				BaseResult<T> result=JsonUtil.fromJson(responseData,getResponseType());
				return result;
			}

			@Override
			public void onHttpSuccess(BaseResult<T> t) {
				if (t == null) {
					onHttpFailure(null, null);
					return;
				}
				// matches needs the whole string to match, so "00001" or " 0000" falls to the
				// error branch.
				if (t.getResponseCode().matches("0000|8888|9002|9003")) {
					if (callback != null) {
						// Passing the code, such as "8888", lets the caller tell which success
						// case arrived.
						if (callback instanceof TsmActionRequestCallback) {
							((TsmActionRequestCallback)callback).onSuccess(t.getData(), ""+ t.getResponseCode());
						} else {
							callback.onSuccess(t.getData());
						}
					}
				} else {
					// 返回值未使用，0004/0001 同样回调错误
					t.getResponseCode().matches("0004|0001");
					if (callback != null) {
						// The code is converted with parseInt, so "0004" reaches the callback as
						// 4.
						if (callback instanceof ActionRequestCallback2) {
							((ActionRequestCallback2) callback).onServerReturnError(
									Integer.parseInt(t.getResponseCode()), t.getResponseDesc());
						} else {
							callback.onServerReturnError( t.getResponseDesc());
						}
					}
				}

			}
		};
	}


}
