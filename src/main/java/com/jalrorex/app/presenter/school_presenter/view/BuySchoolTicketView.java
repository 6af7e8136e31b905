package com.jalrorex.app.presenter.school_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.bean.school.BuyMonthBean;
import com.brimevan.data.bean.school.SchoolOrderBean;

import java.util.List;

/**
 * 描述:开学季购买车票界面V
 */

public interface BuySchoolTicketView extends BaseView{

    /**
     * 从后台获取获取开学季月份列表成功
     * @param list
     */
    void loadBuyMonthListSuccess(List<BuyMonthBean> list);

    /**
     * 获取开学月份列表失败
     */
    void loadBuyMonthListFailed();

    /**
     * 生成开学季车次单成功
     * @param bean 成功结构体
     */
    void createOrderSuccess(BaseBean<SchoolOrderBean> bean);

    /**
     * 生成车票失败
     */
    void createOrderFailed();

    /**
     * 生成车票失败2
     * @param msg
     */
    void createOrderFailed2(String msg);

    /**
     * 生成车票失败3
     * @param msg
     */
    void createOrderFailed3(String msg);

    /**
     * 从后台获取获取支付车次单成功
     */
    void loadPayOrderSuccess(BaseBean<PayOrderBean> bean, String code);

    /**
     * 获取支付车次单失败
     */
    void loadPayOrderFailed();

}
