/*
 * Keeps a set of selected tickets for a purchase screen, shows their count and summed price, and
 * sends order and payment requests. disposeSelectedTicket, fed by EventBus on the main thread, and
 * clearTicketSet both update the shared static set and then call displayChooseInfo to refresh the
 * view. generateOrder merges the selected tickets by class id into request tickets with an empty
 * passenger string. payOrder requests payment for a created order and routes every failure through
 * payOrderFailed.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.customBus.presenter.fragment.child.view.SpecialBuyView;
import com.jalrorex.app.event.custom.buy.special.SpecialAndSchoolAndCompanyBuyTicketItem;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SpecialBuyPresenter extends BasePresenter<SpecialBuyView> {

    /**
     * Last total computed by displayChooseInfo.
     */
    private BigDecimal currentPrice;
    /**
     * Static, so all instances share one set; each new presenter replaces it with an empty one,
     * and membership follows the beans' equals and hashCode.
     */
    public static Set<ClassesAndSaleTicketClientsBean> mSpecialTicketSet ;
    private FragmentActivity mActivity;


    public SpecialBuyPresenter(SpecialBuyView mvpView, Context context,FragmentActivity activity) {
        super(mvpView, context);
        // Registration routes SpecialAndSchoolAndCompanyBuyTicketItem events to
        // disposeSelectedTicket.
        EventBus.getDefault().register(this);

        mActivity = activity;
        mSpecialTicketSet = new HashSet<>();
        mSpecialTicketSet.clear();
    }


    /**
     * 监听车票选择
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disposeSelectedTicket(SpecialAndSchoolAndCompanyBuyTicketItem event) {
        // Adding a duplicate or removing an absent bean leaves the set, and so the shown count and
        // price, unchanged.
        if (event.isCheck()) {
            mSpecialTicketSet.add(event.getBean());
        } else {
            mSpecialTicketSet.remove(event.getBean());
        }
        //计算车票总价
        displayChooseInfo();
    }

    /**
     * 创建添加加车信息
     *
     * @param carData
     */
    public void addCarApply(List<RE_AddCarApply.CarData> carData) {
        mvpView.showLoading();
        HttpMethods.getInstance().addCarApply(carData, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast(e.getMessage(), a);
            }

            @Override
            public void onNext(BaseBean bean) {
                // Only a status reading "true" in any letter case counts as success; anything else
                // goes to this subscriber's own onError, which hides loading and toasts the
                // message.
                if (Boolean.valueOf(bean.status)) {
                    ToastHelper.showToast("申请加车成功！", a);
                } else {
                    onError(new RuntimeException("申请加车失败"));
                }

            }
        });
    }

    /**
     * 清空ticketSet
     */
    public void clearTicketSet() {

        // Clearing and then refreshing shows a count of zero and a total of zero.
        if (mSpecialTicketSet !=null){
            mSpecialTicketSet.clear();
        }
        displayChooseInfo();
    }



    /**
     * 计算总价
     */
    private BigDecimal calculatePrice(Set<ClassesAndSaleTicketClientsBean> classesAndSaleTicketClients) {
        // Example: prices 10, 10 and 15 sum to 35; unlike the school flow, there is no passenger
        // multiplier and no reduction.
        BigDecimal perPrice = new BigDecimal("0");
        for (ClassesAndSaleTicketClientsBean item : classesAndSaleTicketClients) {
            perPrice = perPrice.add(new BigDecimal(item.getSalePrice()));
        }
        return perPrice;

    }


    private void displayChooseInfo() {
        //计算总价
        currentPrice = calculatePrice(mSpecialTicketSet);
        // Each selected ticket counts once, since no passenger list is involved.
        int count = mSpecialTicketSet.size();
        //显示到界面
        mvpView.showChooseTicketCount(count, currentPrice);
    }
    /**
     * 生成订单
     */
    public void generateOrder() {
        mvpView.showLoading();
        List<RE_GenerateOrder.Ticket> ticketParams = new ArrayList<>();
        boolean hasDate;
        //生成ticket,同一班次的日期合并到一个ticket
        for (ClassesAndSaleTicketClientsBean item : mSpecialTicketSet) {
            hasDate = false;
            for (RE_GenerateOrder.Ticket ticketParam : ticketParams) {
                if (ticketParam.getClassesId().equals(item.getClassesId())) {
                    hasDate = true;
                    ticketParam.setSaleDateStrs(ticketParam.getSaleDateStrs() + "," + item.getSaleDate());
                }
            }
            if (!hasDate) {
                // The passenger field is always empty for these tickets.
                ticketParams.add(new RE_GenerateOrder.Ticket(item.getSaleDate(), item.getClassesId(), ""));
            }

        }

        HttpMethods.getInstance().generateOrder(ticketParams, new Subscriber<BaseBean<OrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.disPlay(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<OrderBean> bean) {
                if (bean == null) {
                    return;
                }
                // A token error passes the activity to TokenHelper and skips all order callbacks
                // on the view.
                if (bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {

                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                String status = bean.status;
                // An empty status, errorCode "401" with a status that is not "true", and any other
                // status that is not "true" map to three distinct failure callbacks.
                if (TextUtils.isEmpty(status)) {
                    mvpView.hideLoading();
                    mvpView.createOrderFailed();
                } else {
                    if (Boolean.valueOf(status)) {
                        mvpView.createOrderSuccess(bean);
                    } else {
                        if (bean.errorCode.equals("401")){
                            mvpView.hideLoading();
                            mvpView.createOrderFailed2(bean.userMessage);
                            return;
                        }
                        mvpView.hideLoading();
                        mvpView.createOrderFailed3(bean.userMessage);
                    }
                }
            }
        });
    }


    /**
     * 请求支付订单
     *
     * @param orderId
     * @param payType
     */
    public void payOrder(final String orderId, final String payType) {
        mvpView.showLoading();
        HttpMethods.getInstance().payOrder(orderId, payType, "1", new Subscriber<BaseBean<PayOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are reported like a missing response, with no server message.
                payOrderFailed(payType, null);

            }

            @Override
            public void onNext(BaseBean<PayOrderBean> bean) {
                if (bean == null) {
                    payOrderFailed(payType, null);
                    return;
                }
                String status = bean.status;
                String msg = bean.userMessage;
                if (TextUtils.isEmpty(status)) {
                    payOrderFailed(payType, msg);
                } else {
                    if (Boolean.valueOf(status)) {
                        mvpView.loadPayOrderSuccess(bean, payType);
                    } else {
                        payOrderFailed(payType, msg);
                    }
                }
            }
        });
    }

    private void payOrderFailed(String payType, String msg) {
        mvpView.hideLoading();
        // Fallback text exists only for payType "1" and "2"; loadPayOrderFailed is called for
        // every type.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                if (!TextUtils.isEmpty(msg)) {
                    mvpView.disPlay(msg);
                } else {
                    mvpView.disPlay("请求支付宝支付失败!");
                }
            } else if (payType.equals("2")) {
                if (!TextUtils.isEmpty(msg)) {
                    mvpView.disPlay(msg);
                } else {
                    mvpView.disPlay("请求微信支付失败!");
                }
            }
        }
        mvpView.loadPayOrderFailed();
    }



}
