/*
 * Callbacks for a screen that loads fee information, creates an order and requests an Alipay or
 * WeChat payment order, each with success and failure methods. Failures are split across several
 * numbered methods whose meaning is set by the presenter that calls them.
 */
package com.jalrorex.app.presenter.lamai_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.LamaiCreateOrderBean;
import com.brimevan.data.bean.lamai.LamaiMainBean;
import com.brimevan.data.bean.order.PayOrderBean;

public interface LamaiMainView extends BaseView {
    // 请求我的拉麦车费用信息成功
    void loadLamaiMainSuccess(BaseBean<LamaiMainBean> base);
    // 请求我的拉麦车费用信息失败
    void loadLamaiMainFailed(String msg);
    // 呼拉麦车失败1
    void lamaiCreateFailed3(String msg);
    // 呼拉麦车失败2
    void lamaiCreateFailed4(String msg);

    // 请求支付宝/微信支付中心订单成功
    void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> payOrder, String payType);
    // 请求微信/支付宝订单失败
    void loadPayLamaiOrderFailed();

    // 创建拉麦车订单成功
    void lamaiCreateOrderSuccess(BaseBean<LamaiCreateOrderBean> orderBean);
    // 创建订单失败
    void lamaiCreateOrderFailed();
    // 创建订单失败2
    void lamaiCreateOrderFailed2(String msg);

    void showMyLoading();

    /**
     * The meaning of the int argument is set by the implementing view and its callers.
     */
    void hideMyLoading(int t);

}
