/*
 * Builds signed HTTP requests for the SDK and maps the server's reply onto a caller callback.
 * getRequestEntity signs the BaseRequest and sends it as a JSON string, or as a multipart upload
 * when file params are present. It targets the initializer's server URL plus the subclass's
 * getApiPath. getRequestCallback parses the reply into BaseResult<T> using the subclass's
 * getResponseType. A reply with code "0000" calls onSuccess with its data; a null result or null
 * code calls onFailure(null, null); any other code calls onServerReturnError. The single
 * requestEntity is overwritten and returned on every getRequestEntity call.
 */
package com.obrinor.jsykt.http.business.action;

import com.obrinor.jsykt.http.ObrinorSDKInitializer;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.action.AbstractBaseAction;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.sign.EncryptionTool;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 基础请求类
 *
 */
public abstract class ObrinorJustGoAction<P,T> extends AbstractBaseAction<BaseResult<T>> {

	/**
	 * One instance per action; getRequestEntity overwrites its httpParam and requestUrl each time
	 * and returns this same object.
	 */
	protected ObrinorSDKController.RequestEntity requestEntity=new ObrinorSDKController.RequestEntity();
	protected BaseRequest<P> request;
	protected Map<String, String> headers;
	protected List<FileParam> fileParams;
	/**
	 * Every constructor stores an ActionRequestCallback2 here, which the language allows only
	 * because it is a subtype of ActionRequestCallback.
	 */
	protected ActionRequestCallback<T> callback;
	
	/**
	 * Overridable; the returned initializer's server URL prefixes getApiPath in getRequestEntity.
	 */
	protected ObrinorSDKInitializer getSdkInitializer(){
		return ObrinorSDKInitializer.DEFAULT;
	};
	 
	public ObrinorJustGoAction(BaseRequest<P> request, ActionRequestCallback2<T> callback) {
		this.requestEntity.isLoading=false;
		this.request = request;
		this.callback = callback;
	}
	
	/**
	 * Leaves request null, so getRequestEntity skips signing and sends null params.
	 */
	public ObrinorJustGoAction(Map<String, String> headers, List<FileParam> fileParams,ActionRequestCallback2<T> callback) {
		this.requestEntity.isLoading=false;
		this.headers = headers;
		this.fileParams = fileParams;
		this.callback = callback;
	}
	
	public ObrinorJustGoAction(BaseRequest<P> request, Map<String, String> headers, List<FileParam> fileParams, ActionRequestCallback2<T> callback) {
		this.requestEntity.isLoading=false;
		this.request = request;
		this.headers = headers;
		this.fileParams = fileParams;
		this.callback = callback;
	}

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
				// getResponseType must describe the whole BaseResult<T>, not just T, or data is
				// not built as T.
				BaseResult<T> result=JsonUtil.fromJson(responseData,getResponseType());
				return result;
			}

			@Override
			public void onHttpSuccess(BaseResult<T> t) {
				if (t == null) {
					// A body that parses to null is reported as a transport failure with no code
					// and no exception.
					onHttpFailure(null, null);
					return;
				}
				// Only the exact string "0000" counts as success, and the callback gets the data
				// field, not the whole result.
				if (t.getResponseCode() != null && t.getResponseCode().equals("0000")) {
					if (callback != null) {
						callback.onSuccess(t.getData());
					}
				} else {
					if (t.getResponseCode() == null) {
						onHttpFailure(null, null);
						return;
					}
					// 返回值未使用，0004/0001 同样回调错误
					t.getResponseCode().matches("0004|0001");
					if (callback != null) {
						// The code is converted with parseInt, so "0004" arrives as 4. A code that
						// does not parse gets only the description.
						if (callback instanceof ActionRequestCallback2) {
							int code;
							try {
								code = Integer.parseInt(t.getResponseCode());
							} catch (NumberFormatException e) {
								callback.onServerReturnError(t.getResponseDesc());
								return;
							}
							((ActionRequestCallback2) callback).onServerReturnError(code, t.getResponseDesc());
						} else {
							// Callbacks that are not ActionRequestCallback2 get only the
							// description, never the code.
							callback.onServerReturnError(t.getResponseDesc());
						}
					}
				}

			}
		};
	}

	@Override
	public ObrinorSDKController.RequestEntity getRequestEntity() {
		HttpParam param = new HttpParam();
		param.setMediaType(MediaType.parse("application/json;charset=utf-8"));
		// Runs before signing, so the logged JSON carries whatever signMsg the request held before
		// this call.
		LogUtil.e("getRequestEntity : "+JsonUtil.toJson(request));

		if(this.request!=null) {
			// Signing must come before serialization below so the JSON body includes signMsg.
			String signMsg = EncryptionTool.getSignMsg(request);
			this.request.setSignMsg(signMsg);
		}

		// Without files the body is type 2, the request serialized to a JSON string, or null when
		// there is no request.
		if (fileParams == null || fileParams.isEmpty()) {
			param.setType(2);
			param.setParams(this.request==null ? null : JsonUtil.toJson(this.request));
		} else {
			// With files it is type 1: the request object is passed unserialized alongside the
			// file list and the file media type.
			param.setParams(this.request);
			param.setFileMediaType(MediaType.parse(getFileMediaType()));
			param.setType(1);
			param.setFileParamList(this.fileParams);
		}
		this.requestEntity.httpParam=param;
		// Plain concatenation, so the server URL and the path must not both carry the joining
		// slash.
		this.requestEntity.requestUrl=getSdkInitializer().getServerUrl() + getApiPath();
		return this.requestEntity;
	}
	protected String getFileMediaType() {
		return "image/*";
	}
	
	protected abstract Type getResponseType();
	protected abstract String getApiPath();
}
