/*
 * Shows the special-line ticket calendar and lets a logged-in user either request extra cars or
 * turn the chosen tickets into an order and pay it by Alipay or WeChat Pay. Line data arrives as a
 * SpecialBuyEvent on the EventBus, and that event also sets which pay choices the pay dialog
 * offers. A buy click calls e.generateOrder(). createOrderSuccess then opens the pay dialog, the
 * chosen row calls e.payOrder, and loadPayOrderSuccess passes the returned pay code to the
 * matching pay utility. The buy row is disabled while an order request is pending, and every order
 * callback, success or failure, enables it again.
 */
package com.jalrorex.app.customBus.fragment.child.special;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SpecialCalendarViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.SpecialBuyPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.SpecialBuyView;
import com.jalrorex.app.event.custom.buy.CalendarTicketItemDestroy;
import com.jalrorex.app.event.custom.buy.RefreshBuyHistory;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyEvent;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.widget.AddSpecialCarDialog;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;
import com.jalrorex.data.utils.DataSpUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特殊线路 - 购票
 */

public class SpecialBuyFragment extends PresenterFragment<SpecialBuyPresenter> implements SpecialBuyView {
    @BindView(R.id.lv)
    EasyRecyclerView lv;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_sum_count)
    TextView tv_sum_count;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;
    @BindView(R.id.ll_add_car)
    LinearLayout llAddCar;
    @BindView(R.id.ll_buy_ticket)
    LinearLayout llBuyTicket;
    private View rootView;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Defaults to "1,2", so both pay rows show until a SpecialBuyEvent replaces it.
     */
    private String payType = "1,2";

    //dialog
    public MaterialDialog materialDialog;

    /**
     * The order id and pay code are taken from the last pay-order response that had a non-empty
     * pay code.
     */
    private String mOrderId;
    private String mPayCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so on reuse it must first leave its
        // old parent, because a View can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unregisters this fragment, so a reused view must register again. The
            // isRegistered check matters because EventBus throws if the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_special_buy, container, false);
            // The view returned by the base class's setContentView is the one that is bound and
            // returned.
            rootView = setContentView(rootView);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initView();
        }
        return rootView;
    }

    private void initView() {
        //给添加购票添加下划线
        tvAddCar.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAddCar.getPaint().setAntiAlias(true);

        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(mManager);

        // item 分割线
        final SimpleDividerDecoration divider = new SimpleDividerDecoration(getActivity(), R.dimen.divider_large_height);
        lv.addItemDecoration(divider);

        // There is one view type: every item uses SpecialCalendarViewHolder.
        mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SpecialCalendarViewHolder(parent);
            }
        };

        lv.setAdapter(mAdapter);
        m();
    }

    @OnClick({R.id.tv_add_car, R.id.ll_buy_ticket, R.id.ll_add_car})
    public void onViewClicked(View view) {
        //判断用户是否登录
        if (!DataSpUtils.isLogin(getContext())) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_car:
                //增加车辆
                AddSpecialCarDialog dialog = new AddSpecialCarDialog(getContext(), mAdapter.getAllData());
                dialog.show();
                //点击屏幕外无效
                dialog.setCanceledOnTouchOutside(false);
                dialog.setAddCarDialogListener(new AddSpecialCarDialog.OnAddCarDialogListener() {
                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickConfirm(List<RE_AddCarApply.CarData> list) {
                        // The cars picked in the dialog go to e.addCarApply before the dialog
                        // closes.
                        e.addCarApply(list);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_buy_ticket:
                //购买车票
                if (SpecialBuyPresenter.mSpecialTicketSet.size() == 0) {
                    //没有选择车票不允许购买
                    return;
                }
                //防止数据重复请求
                llBuyTicket.setEnabled(false);
                //点击当按钮立即发起网络请求
                e.generateOrder();
                break;
        }
    }

    @Override
    public void createOrderSuccess(BaseBean<OrderBean> baseBean) {
        disPlay("下订单成功，请选择支付方式！");
        // If the main code is empty, no pay dialog opens, but the button is still enabled again
        // and the history refresh is still posted.
        String orderMainCode = baseBean.detail.getOrderMainCode();
        if (!TextUtils.isEmpty(orderMainCode)) {
            showPayDialog(orderMainCode);
        }
        llBuyTicket.setEnabled(true);
        // This lets other subscribers reload the purchase history after a new order.
        EventBus.getDefault().post(new RefreshBuyHistory());
    }

    @Override
    public void loadPayOrderFailed() {
        openMyOrderActivity();
    }

    @Override
    public void loadPayOrderSuccess(BaseBean<PayOrderBean> baseBean, String payWay) {
        // When the response has no detail or no pay code, nothing is paid and nothing is stored.
        if (baseBean.detail == null || baseBean.detail.getPayCode() == null) {
            return;
        }
        String pay = baseBean.detail.getPayCode().toString().trim();
        if (TextUtils.isEmpty(pay)) {
            return;
        }
        mOrderId = baseBean.detail.getId();
        mPayCode = baseBean.detail.getPayCode();
        Double amount = baseBean.detail.getPayPrice();
        String price = String.valueOf(amount);
        try {
            if (!TextUtils.isEmpty(payWay)) {
                // payWay is the value set by the pay dialog: "1" from the Alipay row, "2" from the
                // WeChat row.
                if (payWay.equals("1")) {
                    // Alipay receives the amount as a decimal string; for example, 12.5 becomes
                    // "12.5".
                    PayUtils.getInstance(getActivity(), 3, baseBean.detail.getOrderCode(), null).pay("车票", "车票", price, pay);
                } else if (payWay.equals("2")) {
                    // 元转分，四舍五入避免浮点误差
                    int amountAll = (int) Math.round(amount * 100);
                    // For example, an amount of 12.5 gives Math.round(1250.0) = 1250, which is
                    // sent as "1250".
                    String prices = String.valueOf(amountAll);
                    WxPayUtils.getInstance(getContext(), getActivity(), 3).doPay("车票", String.valueOf(prices), pay, baseBean.detail.getOrderCode(), null);
                }
            }
        } catch (Exception e) {
        }
    }

    private void openMyOrderActivity() {
        // Used by order failure type 2, by a pay-order failure and by closing the pay dialog, so
        // each of these ends on the order page.
        EventBus.getDefault().post(new SkipOrderPage(4));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillLineInfo(SpecialBuyEvent event) {
        // The pay type comes from the first item only. The ticket set is cleared and
        // CalendarTicketItemDestroy is posted before the adapter is refilled, so selections from
        // the previous data do not carry over.
        payType = event.getList().get(0).getPayType();
        e.clearTicketSet();
        EventBus.getDefault().post(new CalendarTicketItemDestroy());
        mAdapter.clear();
        mAdapter.addAll(event.getList());
    }

    @Override
    public void createOrderFailed() {
        disPlay("下订单失败，请重新购买！");
        llBuyTicket.setEnabled(true);
    }


    @Override
    public void createOrderFailed2(String message) {
        // Unlike createOrderFailed3, this failure also opens the order page after showing the
        // message.
        disPlay(message);
        llBuyTicket.setEnabled(true);
        openMyOrderActivity();
    }

    @Override
    public void createOrderFailed3(String message) {
        disPlay(message);
        llBuyTicket.setEnabled(true);
    }

    @Override
    public void showChooseTicketCount(int sum, BigDecimal priceSum) {
        // Both totals are formatted through string resources; priceSum keeps its BigDecimal text,
        // for example "25.50".
        String sum_price = MyApplication.getInstances().getString(R.string.buy_ticket_sum_price, priceSum.toString());
        tv_sum_price.setText(sum_price);
        String sum_count = MyApplication.getInstances().getString(R.string.buy_ticket_sum_count, String.valueOf(sum));
        tv_sum_count.setText(sum_count);
    }

    @Override
    protected SpecialBuyPresenter n() {
        // Builds the presenter with this fragment as its view.
        return new SpecialBuyPresenter(this, getActivity(), getActivity());
    }

    private void showPayDialog(final String orderMainCode) {
        // The dialog cannot be cancelled by touch or back, so only the Alipay, WeChat and close
        // rows dismiss it.
        materialDialog = new MaterialDialog.Builder(getContext()).customView(R.layout.layout_buy_select, false).canceledOnTouchOutside(false).cancelable(false).show();
        View rootView = materialDialog.getCustomView();
        LinearLayout zfb_pay = rootView.findViewById(R.id.ll_alipay);
        LinearLayout wx_pay = rootView.findViewById(R.id.ll_wecharpay);
        ImageView delete = rootView.findViewById(R.id.img_zhifu_del);
        // 判断支付的方式
        payType = payType.toString().trim();
        // "1" shows only Alipay and "2" shows only WeChat. "1,2" and "2,1" show both. Any other
        // non-empty value leaves both rows as the layout defines them.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                wx_pay.setVisibility(View.GONE);
                zfb_pay.setVisibility(View.VISIBLE);
            } else if (payType.equals("2")) {
                zfb_pay.setVisibility(View.GONE);
                wx_pay.setVisibility(View.VISIBLE);
            } else if (payType.equals("1,2")) {
                zfb_pay.setVisibility(View.VISIBLE);
                wx_pay.setVisibility(View.VISIBLE);
            } else if (payType.equals("2,1")) {
                zfb_pay.setVisibility(View.VISIBLE);
                wx_pay.setVisibility(View.VISIBLE);
            }
        }
        zfb_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //alipay
                e.payOrder(orderMainCode, "1");
                dismissPayDialog();
            }
        });
        wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //wxpay
                e.payOrder(orderMainCode, "2");
                dismissPayDialog();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without paying sends the user to the order page.
                openMyOrderActivity();
                dismissPayDialog();
            }
        });
    }

    private void dismissPayDialog() {
        // The guard makes repeated dismiss calls harmless.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //离开特殊线路-购票页面之前需要防止以前添加的数据
        EventBus.getDefault().unregister(this);
        // Posted again on leave so that calendar items drop their selections.
        EventBus.getDefault().post(new CalendarTicketItemDestroy());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(e);
    }
}
