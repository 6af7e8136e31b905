/*
 * View contract covering loading LamaiMainBean data, creating an order and paying for it, with its
 * own loading indicator pair.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiCreateOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiMainBean;

public interface LamaiView extends BaseView {

    void showMyLoading();

    /**
     * Unlike showMyLoading, hiding takes an int, so each call site passes a value for the
     * implementer to act on.
     */
    void hideMyLoading(int doSomethingWhenDismiss);

    void loadLamaiMainSuccess(LamaiMainBean data);

    void loadLamaiMainFailed(String msg);

    void lamaiCreateOrderSuccess(BaseBean<LamaiCreateOrderBean> data);

    void lamaiCreateOrderFailed();

    /**
     * Order creation has four failure callbacks: the plain one carries nothing, and the others
     * each receive an errorCode string.
     */
    void lamaiCreateOrderFailed2(String errorCode);

    void lamaiCreateFailed3(String errorCode);

    void lamaiCreateFailed4(String errorCode);

    /**
     * Payment success gets the BaseBean envelope together with the orderNo it concerns.
     */
    void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> data, String orderNo);

    void loadPayLamaiOrderFailed();

}
