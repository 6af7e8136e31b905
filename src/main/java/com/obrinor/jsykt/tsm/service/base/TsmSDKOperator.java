/*
 * Runs the client side of a TSM exchange: a recharge or card-enrollment server call returns a
 * batch of APDU commands, which are sent to the card through a TsmOperateService, and the card's
 * responses are uploaded to the server. The reply to each upload decides whether another batch
 * runs, the flow ends with success, or the caller is told of failure. apduResult and
 * adpuResultRequest therefore call each other in a loop across asynchronous callbacks. Only the
 * first batch connects the service; later batches reuse it, and the final step passes a null batch
 * to shut it down.
 */
package com.obrinor.jsykt.tsm.service.base;

import androidx.annotation.NonNull;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.cu.JsyktCuccWalletTsmOperateService;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardTsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * TSM客户端的主要流程：
 * 1. 调用app侧服务器接口的如充值，连接等接口
 * 2. 调用连接nfc方法等额
 * 3. 处理返回结果，判断是否继续调用服务器接口
 * 4. 结束
 */
public class TsmSDKOperator {

    /**
     * 充值方法
     *
     * @param muliterService 连接服务类
     * @param paramsModel    充值参数model
     * @param resultCallback 最终回调方法
     */
    public static void apduRecharge(
            final TsmOperateService muliterService,
            RechargeRequest paramsModel,
            final TsmCallback<TsmApduResult> resultCallback

                                   ) {

        // 调用服务端接口
        TsmInitializer.getInstance().getTsmHttpService()
                .adpuRecharge(paramsModel, new TsmCallback<TsmApduResult>() {
                    // The first batch runs with isInit true so the service is connected before
                    // anything is sent.
                    @Override
                    public void onTsmOperateSuccess(TsmApduResult tsmApduResult) {
                        // 按照apduResult 方法执行调用接口
                        apduResult(muliterService, true, tsmApduResult, resultCallback);
                    }

                    @Override
                    public void onTsmOperateFail(String error, String description) {
                        // A failed server call ends the flow before any command is sent.
                        if (resultCallback != null) {
                            resultCallback.onTsmOperateFail(error, description);
                        }
                    }
                });
    }

    /**
     * 获取并发送apdu指令，及调用后服务端接口的逻辑封装
     *
     * @param muliterService 连接服务类
     * @param tsmApduResult  服务端返回回来的指令model
     * @param resultCallback 最终结果回调方法
     */
    private static void apduResult(
            final TsmOperateService muliterService,
            final boolean isInit,
            final TsmApduResult tsmApduResult,
            final TsmCallback<TsmApduResult> resultCallback
                                  ) {
         // A null model gives a null command list, which executeApduDatasByServiceType treats as a
         // request to shut the service down rather than to send.
         executeApduDatasByServiceType(muliterService, isInit, tsmApduResult == null ? null : tsmApduResult.getApduModelList(), new TsmCallback<List<TsmReturnApdu>>() {
            @Override
            public void onTsmOperateFail(String error, String description) {
                LogUtil.i("TsmSDKOperator -> apduResult - > fail");
                if (resultCallback != null) {
                    resultCallback.onTsmOperateFail(error, description);
                }
            }

            @Override
            public void onTsmOperateSuccess(List<TsmReturnApdu> tsmReturnApduList) {
                LogUtil.i("TsmSDKOperator -> apduResult - > success");
                // Only a non-empty response list is uploaded; a null or empty one is reported
                // below as -1.
                if (tsmReturnApduList != null && tsmReturnApduList.size() != 0) {
                    LogUtil.i("TsmSDKOperator -> tsmReturnApduList - > success");
                    LogUtil.d("TsmSDKOperator -> -------------->tsmReturnApduList:" + tsmReturnApduList);

                    //校验状态：以最后一条指令的返回状态为准
                    String status = "FAILED";
                    // Only the last command decides the result, and String.matches must fit the
                    // whole status: a pattern AB.* accepts AB12 but not XAB1. A FAILED result is
                    // still uploaded, not reported to the caller here.
                    ApduMode lastApduMode = tsmApduResult.getApduModelList().get(tsmApduResult.getApduModelList().size() - 1);
                    if (tsmReturnApduList.get(tsmReturnApduList.size() - 1).getStatus().matches(lastApduMode.getExpStatusRegEx())) {
                        status = "SUCCESS";
                    }
                    // Transaction numbers, order ID, card type and city ID are copied from the
                    // batch so the server can match this upload to it.
                    ApduRequest apduRequest = new ApduRequest();
                    apduRequest.setApduResultList(tsmReturnApduList);
                    apduRequest.setResult(status);
                    apduRequest.setYtTransNum(tsmApduResult.getYtTransNum());
                    apduRequest.setSpTransNum(tsmApduResult.getSpTransNum());
                    apduRequest.setSpTransTime(tsmApduResult.getSpTransTime());
                    apduRequest.setOrderID(tsmApduResult.getOrderID());
                    apduRequest.setCardType(tsmApduResult.getCardType());
                    apduRequest.setCityID(tsmApduResult.getCityID());

                    //提交apdu指令到服务端
                    adpuResultRequest(muliterService, apduRequest, resultCallback);
                }else{
                    if (resultCallback != null) {
                        resultCallback.onTsmOperateFail("-1","生成指令失败");
                    }
                }
            }
        });

    }

    /**
     * 发送apdu指令并回调执行结果
     *
     * @param muliterService 连接服务类
     * @param apduModels     待执行指令
     * @param callback       执行结果回调
     */
    private static void checkApduStatus(
            TsmOperateService muliterService,
            List<ApduMode> apduModels,
            @NonNull TsmCallback<List<TsmReturnApdu>> callback
                                       ) {
        // Sends the batch synchronously through the service. A null return means the commands
        // could not be run and fails with -999. Any non-null list, even an empty one, is passed on
        // as success and judged by apduResult.
        LogUtil.i("TsmSDKOperator -> checkApduStatus - > ready to send");
        List<TsmReturnApdu> responseApdus =
                muliterService.sendApduDatas(apduModels);

        LogUtil.d("TsmSDKOperator -> checkApduStatus - > get response : " + responseApdus);
        if (responseApdus == null) {
            //判断直接发生异常的情况
            if (callback != null) {
                callback.onTsmOperateFail("-999", "无法执行apdu指令");
            }
        } else {
            //若正常执行命令，直接使用上一次的回调方法
            if (callback != null) {
                callback.onTsmOperateSuccess(responseApdus);
            }
        }
    }

    /**
     * 将apduResult 提交到服务端
     *
     * @param muliterService 连接服务类
     * @param apduRequest    待上传参数
     * @param resultCallback tsm-cucc结果回调
     */
    private static void adpuResultRequest(final TsmOperateService muliterService, ApduRequest apduRequest, final TsmCallback<TsmApduResult> resultCallback) {
        // The server's responseCode picks the next step; matches needs an exact fit, so 1000
        // continues while 10001 falls through to failure.
        TsmInitializer.getInstance().getTsmHttpService().apduResult(apduRequest, new TsmCallback<TsmApduResult>() {
            @Override
            public void onTsmOperateSuccess(TsmApduResult tsmApduResult) {
                LogUtil.i("TsmSDKOperator -> adpuResultRequest - > success");
                LogUtil.d("TsmSDKOperator -> adpuResultRequest - > success, tsmApduResult : " + tsmApduResult);
                if(tsmApduResult.getResponseCode().matches("1000|8888")){
                    // Another batch runs with isInit false, reusing the already connected service.
                    apduResult(muliterService, false, tsmApduResult, resultCallback);
                }else if(tsmApduResult.getResponseCode().matches("0000|9002|9003")){
                    // A null model and callback only pass a null list down, which shuts the
                    // service down; the caller then gets success with a null result.
                    apduResult(muliterService, false, null, null);
                    if (resultCallback != null) {
                        resultCallback.onTsmOperateSuccess(null);
                    }
                }else {
                    if (resultCallback != null) {
                        // resultCode equals responseCode here, since TsmHttpServiceImpl copies one
                        // into the other.
                        resultCallback.onTsmOperateFail(tsmApduResult.getResultCode(), "请求写卡指令失败");
                    }
                }
            }

            @Override
            public void onTsmOperateFail(String error, String description) {
                LogUtil.i("TsmSDKOperator -> adpuResultRequest - > fail");
                // A failed upload is passed straight to the caller and the loop stops.
                if (resultCallback != null) {
                    resultCallback.onTsmOperateFail(error, description);
                }
            }

        });
    }

    /**
     * 开卡
     */
    public static void enrollCard(final TsmOperateService muliterService, EnrollCardTsmRequest paramsModel, final TsmCallback<TsmApduResult> resultCallback) {
        // Same flow as apduRecharge, but the first batch comes from the enrollment call.
        TsmInitializer.getInstance().getTsmHttpService().enrollCard(paramsModel, new TsmCallback<TsmApduResult>() {
            @Override
            public void onTsmOperateSuccess(TsmApduResult data) {
                LogUtil.i("TsmSDKOperator -> service by ctcc succ");

                // 按照apduResult 方法执行调用接口
                apduResult(muliterService, true, data, resultCallback);
            }

            @Override
            public void onTsmOperateFail(String error, String description) {
                LogUtil.i("TsmSDKOperator -> service by ctcc fail");
                if (resultCallback != null) {
                    resultCallback.onTsmOperateFail(error, description);
                }
            }
        });
    }

    /**
     * The two supported service classes are handled the same way: a null list shuts the service
     * down, the first batch connects and then sends, and later batches send directly.
     */
    private static void executeApduDatasByServiceType(final TsmOperateService muliterService,
            boolean isInit, List<ApduMode> apduModels,
                                                     final @NonNull TsmCallback<List<TsmReturnApdu>> callback
                                                     ) {
        LogUtil.i("TsmSDKOperator -> executeApduDatasByServiceType - >isInit " + isInit);
        if (muliterService instanceof JsyktCuccWalletTsmOperateService) {
            LogUtil.i("TsmSDKOperator -> current service is cucc");
            if (apduModels == null) {
                muliterService.shutDownService();
            } else if (!isInit) {
                checkApduStatus(muliterService, apduModels, callback);
            } else {
                muliterService.connectService();
                checkApduStatus(muliterService, apduModels, callback);
            }
        } else if (muliterService instanceof UnionNfcCardTsmOperateService) {
            LogUtil.i("TsmSDKOperator -> current service is UNION");
            if (apduModels == null) {
                muliterService.shutDownService();
            } else if (!isInit) {
                checkApduStatus(muliterService, apduModels, callback);
            } else {
                muliterService.connectService();
                checkApduStatus(muliterService, apduModels, callback);
            }
        } else {
            // Any other class ends here, including a null service, since instanceof is false for
            // null.
            callback.onTsmOperateFail("-965", "不支持的类型");
        }
    }

    private static ArrayList<String> getApduDatas(List<ApduMode> apduModels) {
        ArrayList<String> apdus = new ArrayList<>();
        for (int i = 0; i < apduModels.size(); i++) {
            apdus.add(apduModels.get(i).getApdu());
        }
        return apdus;
    }

    public static TsmOperateService getJsyktAirIssueService() {
        return null;
    }

    public static TsmOperateService getNFCService() {
        return null;
    }
}
