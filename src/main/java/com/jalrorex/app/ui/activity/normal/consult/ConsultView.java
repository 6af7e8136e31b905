/*
 * Callbacks ConsultPresenter uses to hand the message list and other outcomes to the consult
 * screen.
 */
package com.jalrorex.app.ui.activity.normal.consult;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.MessageBean;

import java.util.List;

public interface ConsultView extends BaseView {
    void setMsgList(List<MessageBean> msgList);
    void notMsg();
    void haveMsg();
    void showMyTickleActivity();
}
