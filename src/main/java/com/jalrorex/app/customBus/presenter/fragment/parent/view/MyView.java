/*
 * Callbacks a presenter invokes on a view: two navigations, a phone-number dialog and call, two
 * message indicator states, and the service-phone load result with its status and message.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.CallPhoneBean;

import java.util.List;

public interface MyView extends BaseView {

    void intentMytick();

    void intentConsult();

    void showCallPhoneDialog(List<CallPhoneBean> phoneBeans);

    void showRedMsg();

    void showWhiteMsg();

    void callPhone(String phone);

    void loadMyServicePhoneSuccess(int status, String msg);
}
