/*
 * Collects the tickets the user checks on the company-buy screen and turns them into one booking
 * request. The constructor registers the presenter on the default EventBus, so checkbox events
 * arrive in disposeSelectedTicket on the main thread and add or remove beans in a static set.
 * generateOrder then builds one ticket entry per set member and posts them together. The response
 * is routed to the view first by a token check, then by status, then by error code.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.fragment.child.company.CompanyBuyFragment;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CompanyBuyView;
import com.jalrorex.app.event.custom.buy.special.SpecialAndSchoolAndCompanyBuyTicketItem;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateBookOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CompanyBuyPresenter extends BasePresenter<CompanyBuyView> {

    /**
     * Static, so every instance shares one set, and each new presenter replaces it with an empty
     * one. HashSet relies on the bean's equals and hashCode, so checking the same ticket twice
     * leaves one entry. clearTicketSet checks for null because the set exists only once a
     * presenter has been constructed.
     */
    public static Set<ClassesAndSaleTicketClientsBean> mCompanyTicketSet;

    private BigDecimal currentPrice;
    private FragmentActivity mActivity;

    public CompanyBuyPresenter(CompanyBuyFragment view, Context context, FragmentActivity activity) {
        super(view, context);
        this.mActivity = activity;
        // Registration is what routes ticket selection events to disposeSelectedTicket.
        EventBus.getDefault().register(this);

        mCompanyTicketSet = new HashSet<>();
        mCompanyTicketSet.clear();
    }

    public void clearTicketSet(){
        if(mCompanyTicketSet!=null){
            mCompanyTicketSet.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disposeSelectedTicket(SpecialAndSchoolAndCompanyBuyTicketItem buyTicketItem){
        // A checked item adds its bean and an unchecked item removes it. Removing a bean that was
        // never added leaves the set unchanged.
        if(buyTicketItem.isCheck()){
            mCompanyTicketSet.add(buyTicketItem.getBean());
        }else {
            mCompanyTicketSet.remove(buyTicketItem.getBean());
        }

    }

    public void generateOrder(){
        mvpView.showLoading();
        List<RE_GenerateBookOrder.Ticket> list = new ArrayList<>();
        // A HashSet has no defined order, so the ticket list order can differ between calls. An
        // empty set still sends a request, with an empty list.
        for (ClassesAndSaleTicketClientsBean bean : mCompanyTicketSet){
            RE_GenerateBookOrder.Ticket ticket = new RE_GenerateBookOrder.Ticket(bean.getRouteId(), bean.getClassesId());
            list.add(ticket);
        }
        HttpMethods.getInstance().companyBook(list, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Loading is hidden here or in onError, since an Rx subscriber receives at most
                // one of the two terminal calls.
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay(e.getMessage());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // A token error goes to TokenHelper and stops here, so no order result reaches the
                // view.
                if (baseBean != null && baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                if (baseBean != null) {
                    String status = baseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf is true only for the text "true" in any case, so any
                        // other non-empty status counts as failure. Failures are split by
                        // errorCode: "401" goes to createOrderFailed2 and every other code goes to
                        // createOrderFailed3. An empty or null status gives createOrderFailed.
                        if (Boolean.valueOf(status)) {
                            mvpView.createOrderSuccess(baseBean);
                        } else {
                            if(baseBean.errorCode.equals("401")){
                                mvpView.createOrderFailed2(baseBean.userMessage);
                            }else{
                                mvpView.createOrderFailed3(baseBean.userMessage);
                            }
                        }
                    } else {
                        mvpView.createOrderFailed();
                    }
                }
            }
        });

    }

}
