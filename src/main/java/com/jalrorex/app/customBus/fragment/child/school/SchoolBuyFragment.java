/*
 * Runs a school-bus ticket purchase screen with a list of trip tickets, a list of passengers,
 * running totals and a discount line, and starts ordering and payment. Route data arrives as a
 * SchoolBuyEvent over EventBus. fillLineInfo then refills the ticket list and records the up and
 * down route ids and numbers that are later sent to AddPassengerActivity. After a login check and
 * a non-empty SchoolBuyPresenter.mTicketSet, the buy row disables itself and calls
 * e.generateOrder(); the createOrder callbacks enable it again. A successful order opens a dialog
 * for choosing the pay method, and loadPayOrderSuccess hands the pay code to the Alipay or WeChat
 * helper.
 */
package com.jalrorex.app.customBus.fragment.child.school;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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
import com.jalrorex.app.customBus.activity.home.school.AddPassengerActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SchoolCalendarViewHolder;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SchoolPassengerViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.SchoolBuyPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.SchoolBuyView;
import com.jalrorex.app.entity.PassengerBean;
import com.jalrorex.app.event.custom.buy.CalendarTicketItemDestroy;
import com.jalrorex.app.event.custom.buy.RefreshBuyHistory;
import com.jalrorex.app.event.custom.buy.school.SchoolBuyEvent;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.widget.AddSchoolCarDialog;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;
import com.jalrorex.data.utils.DataSpUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolBuyFragment extends PresenterFragment<SchoolBuyPresenter> implements SchoolBuyView {

    @BindView(R.id.ll_buy_ticket)
    LinearLayout llBuyTicket;
    @BindView(R.id.ll_add_car)
    LinearLayout llAddCar;
    @BindView(R.id.lv)
    EasyRecyclerView lv;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;
    @BindView(R.id.tv_sum_count)
    TextView tv_sum_count;
    @BindView(R.id.sale_tips)
    TextView sale_tips;

    @BindView(R.id.rv_passenger)
    EasyRecyclerView rv_passenger;
    @BindView(R.id.rv_add_car)
    TextView tvAddCar;
    /**
     * Ticket rows; their full data also seeds AddSchoolCarDialog.
     */
    private RecyclerArrayAdapter mAdapter;
    private RecyclerArrayAdapter mPassengerAdapter;

    private View rootView;

    /**
     * Set by setRouteInfo from the first and second beans of an event. They stay null until an
     * event arrives, and a one-route event never sets the down pair.
     */
    private String upRouteId;
    private String upRouteNo;
    private String downRouteId;
    private String downRouteNo;
    /**
     * The pay dialog last opened by showPayDialog; dismissPayDialog closes it.
     */
    public MaterialDialog materialDialog;
    /**
     * Pay methods the pay dialog offers: "1" Alipay, "2" WeChat, "1,2" or "2,1" both. The default
     * shows both until an event replaces it with the first bean's pay type.
     */
    private String payType = "1,2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is reused when the view is created again. onDestroyView unregistered the
        // fragment, so it registers again here; the isRegistered check matters because EventBus
        // throws on a double registration.
        if (rootView != null) {
            // 如果rootView已经存在，则移除旧的 rootView 的 parent 防止重加错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_school_buy, container, false);
        // The view returned by setContentView, not the raw inflated layout, is what gets cached
        // and bound.
        rootView = setContentView(rootView);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    private void initView() {
        tvAddCar.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAddCar.getPaint().setAntiAlias(true);

        //车票
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(layoutManager);
        lv.addItemDecoration(
                new SimpleDividerDecoration(getActivity(), R.dimen.divider_large_height));
        // The anonymous adapter subclass builds one holder type for every row.
        mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SchoolCalendarViewHolder(parent);
            }
        };
        lv.setAdapter(mAdapter);

        //乘车人
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        rv_passenger.setLayoutManager(layoutManager2);
        rv_passenger.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_large_height));
        mPassengerAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Of the passenger row callbacks, only delete does anything; it forwards the bean
                // to e.onDeletePassenger. Remove and choose are ignored here.
                return new SchoolPassengerViewHolder(parent, false, new SchoolPassengerViewHolder.OnPassengerItemListener() {

                    @Override
                    public void onDeletePassenger(PassengerBean earlyPassengerBean) {
                        e.onDeletePassenger(earlyPassengerBean);
                    }

                    @Override
                    public void onRemovePassenger(PassengerBean earlyPassengerBean) {

                    }

                    @Override
                    public void onChoosePassenger(PassengerBean earlyPassengerBean) {

                    }
                });
            }
        };
        rv_passenger.setAdapter(mPassengerAdapter);

        m();
    }

    @OnClick({R.id.ll_buy_ticket, R.id.rv_add_car, R.id.iv_add})
    public void onViewClicked(View view) {
        // Every one of the three clicks needs a login; otherwise LoginActivity opens and nothing
        // else happens.
        if (!DataSpUtils.isLogin(getContext())) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.rv_add_car:
                // The dialog gets the current ticket rows. Confirm passes the chosen car list to
                // e.addCarApply and closes; cancel only closes. Touching outside does not close
                // it.
                final AddSchoolCarDialog dialog = new AddSchoolCarDialog(getContext(), mAdapter.getAllData());
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setAddCarDialogListener(new AddSchoolCarDialog.OnAddCarDialogListener() {
                    @Override
                    public void clickConfirm(List<RE_AddCarApply.CarData> list) {
                        e.addCarApply(list);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_add:
                startAddPassengerActivity();
                break;
            case R.id.ll_buy_ticket:
                // With no tickets chosen there is nothing to order, so the row stays enabled.
                // mTicketSet is a static field on the presenter class.
                if (SchoolBuyPresenter.mTicketSet.size() == 0) {
                    return;
                }

                // Blocks repeat orders while one is pending. createOrderSuccess and all three
                // createOrderFailed variants enable the row again.
                llBuyTicket.setEnabled(false);

                e.generateOrder();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes adapters and views. Pay type, sale description
     * and discount money come only from the first bean, so the event list must not be empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillLineInfo(SchoolBuyEvent event) {

        payType = event.getList().get(0).getPayType();

        //打折行程信息
        String saleDesrc = event.getList().get(0).getSaleDesrc();

        String discountMoney = event.getList().get(0).getDiscountMoney();

        //存放优惠金额与优惠信息
        e.setDiscountMoneyAndInfo(discountMoney, saleDesrc);

        // A null discount shows the description without any strikethrough.
        showDiscountDescribe(saleDesrc, null);

        //清空车票
        e.clearTicketSet();

        e.setOrder(event.getList());

        // Posted after the ticket set is cleared and the order is set, and before the adapter is
        // refilled.
        EventBus.getDefault().post(new CalendarTicketItemDestroy());

        // Clearing first makes the new list replace the old rows rather than being appended to
        // them.
        mAdapter.clear();
        mAdapter.addAll(event.getList());
        //记录路线信息
        setRouteInfo(event.getList());
    }

    //组装上下班路线信息
    private void setRouteInfo(List<SchoolBuyMapBean> list) {
        //记录路线信息
        SchoolBuyMapBean upBean = list.get(0);

        // A null first bean returns before anything is set, so all four route fields keep their
        // earlier values.
        if (upBean == null) {
            return;
        }
        upRouteId = upBean.getRouteId();
        upRouteNo = upBean.getRouteNo();

        // A one-route list stops here, so downRouteId and downRouteNo keep their earlier values,
        // which is null on the first event.
        if (list.size() == 1) {
            return;
        }

        SchoolBuyMapBean downBean = list.get(1);
        if (downBean == null) {
            return;
        }
        downRouteId = downBean.getRouteId();
        downRouteNo = downBean.getRouteNo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁
        e.destroy();
    }

    @Override
    public void invalid() {
        super.invalid();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here while rootView stays cached is why onCreateView registers again on
        // reuse.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new CalendarTicketItemDestroy());
    }

    /**
     * Creates the presenter, passing this fragment and the hosting activity for two of its
     * arguments.
     */
    @Override
    protected SchoolBuyPresenter n() {
        return new SchoolBuyPresenter(this, getActivity(), getActivity());
    }

    @Override
    public void showChoosePassenger(List<PassengerBean> list) {
        // Replaces all passenger rows with the given list.
        mPassengerAdapter.clear();
        mPassengerAdapter.addAll(list);
    }

    @Override
    public void showDiscountDescribe(String desribe, String discountMoney) {
        // An empty description returns early, so sale_tips keeps whatever visibility and text it
        // already had.
        if (TextUtils.isEmpty(desribe)) {
            return;
        }

        sale_tips.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(discountMoney)) {
            SpannableString spannableString = new SpannableString(desribe);
            // The last discountMoney.length() characters are struck through, so the description
            // must end with that amount. For "Save 5.00 was 20.00" with "20.00", characters 14 to
            // 19 are struck.
            spannableString.setSpan(new StrikethroughSpan(), desribe.length() - discountMoney.length(), desribe.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sale_tips.setText(spannableString);
        } else {
            sale_tips.setText(desribe);
        }
    }

    @Override
    public void showChooseTicketCount(int sumCount, BigDecimal sumPrice) {
        // Both totals are formatted through string resources using the application instance.
        String sumPriceStr = MyApplication.getInstances().getString(R.string.buy_ticket_sum_price,
                sumPrice.toString());
        tv_sum_price.setText(sumPriceStr);
        String sumCountStr = MyApplication.getInstances().getString(R.string.buy_ticket_sum_count,
                String.valueOf(sumCount));
        tv_sum_count.setText(sumCountStr);
    }

    @Override
    public void loadPayOrderFailed() {
        // A failed pay-order load sends the user to the order page.
        openMyOrderActivity();
    }

    @Override
    public void createOrderFailed() {
        // The generic failure message keeps the user on this screen with the buy row usable again.
        // createOrderFailed2 also moves to the order page, and createOrderFailed3 shows the given
        // message and stays.
        disPlay("下订单失败，请重新购买！");
        llBuyTicket.setEnabled(true);
    }

    @Override
    public void createOrderFailed2(String msg) {
        disPlay(msg);
        llBuyTicket.setEnabled(true);
        openMyOrderActivity();
    }

    @Override
    public void createOrderFailed3(String msg) {
        disPlay(msg);
        llBuyTicket.setEnabled(true);
    }

    /**
     * Both are set in loadPayOrderSuccess from the last pay order that has a non-empty pay code.
     */
    private String mOrderId;
    private String mPayCode;

    @Override
    public void createOrderSuccess(BaseBean<OrderBean> bean) {
        disPlay("下订单成功，请选择支付方式！");

        // The pay dialog opens only when an order code is present. The buy row is enabled again
        // and RefreshBuyHistory is posted in either case.
        String orderCode = bean.detail.getOrderMainCode();
        if (!TextUtils.isEmpty(orderCode)) {
            showPayDialog(orderCode);
        }

        llBuyTicket.setEnabled(true);
        EventBus.getDefault().post(new RefreshBuyHistory());
    }

    @Override
    public void loadPayOrderSuccess(BaseBean<PayOrderBean> bean, String payType) {
        // A missing detail, a null code or a whitespace-only code all become "", which returns
        // before any field is stored or any payment starts.
        String payCode = (bean.detail == null || bean.detail.getPayCode() == null)
                ? "" : bean.detail.getPayCode().toString().trim();
        if (TextUtils.isEmpty(payCode)) {
            return;
        }

        mOrderId = bean.detail.getId();
        mPayCode = bean.detail.getPayCode();

        Double price = bean.detail.getPayPrice();
        try {

            // The payType parameter, not the field of the same name, selects the helper here;
            // values other than "1" and "2" start no payment.
            if (!TextUtils.isEmpty(payType)) {

                if (payType.equals("1")) {
                    // Alipay gets the price as String.valueOf(price), so 12.5 becomes "12.5". The
                    // same constant 4 is passed to both helpers.
                    PayUtils.getInstance(getActivity(),
                            4, bean.detail.getOrderCode(), null)
                            .pay("车票", "车票", String.valueOf(price), payCode);
                } else if (payType.equals("2")) {

                    // WeChat receives the price in hundredths as an integer string, so 12.5
                    // becomes "1250". The value is rounded to the nearest whole hundredth.
                    String prices = String.valueOf(Math.round(price*100));
                    WxPayUtils.getInstance(getContext(), getActivity(), 4)
                            .doPay("车票", String.valueOf(prices), payCode,
                                    bean.detail.getOrderCode(), null);
                }

            }

        } catch (Exception e) {

        }

    }

    /**
     * The dialog can't be cancelled by the back key or an outside touch, so it closes only through
     * the Alipay row, the WeChat row or the cancel icon.
     */
    private void showPayDialog(String orderCode) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .customView(R.layout.layout_buy_select, false)
                .canceledOnTouchOutside(false)
                .cancelable(false);

        materialDialog = builder.show();
        View customView =
                materialDialog.getCustomView();

        LinearLayout ll_alipay = (LinearLayout) customView.findViewById(
                R.id.ll_alipay);
        LinearLayout ll_wecharpay = (LinearLayout) customView.findViewById(
                R.id.ll_wecharpay);
        ImageView img_cancel = (ImageView) customView
                .findViewById(R.id.img_zhifu_del);

        //支付方式  1支付宝  2微信
        payType = payType.toString().trim();
        if (!TextUtils.isEmpty(payType)) {

            //仅支持支付宝
            if (payType.equals("1")) {
                ll_wecharpay.setVisibility(View.GONE);
                ll_alipay.setVisibility(View.VISIBLE);
            }
            //仅支持微信
            else if (payType.equals("2")) {
                ll_alipay.setVisibility(View.GONE);
                ll_wecharpay.setVisibility(View.VISIBLE);
            } else if (payType.equals("1,2")) {
                ll_alipay.setVisibility(View.VISIBLE);
                ll_wecharpay.setVisibility(View.VISIBLE);
            } else if (payType.equals("2,1")) {
                ll_alipay.setVisibility(View.VISIBLE);
                ll_wecharpay.setVisibility(View.VISIBLE);
            }
        }
        //支付宝支付
        ll_alipay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //支付(支付宝)
                e.payOrder(orderCode, "1");

                dismissPayDialog();
            }
        });
        //微信支付
        ll_wecharpay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //微信支付
                e.payOrder(orderCode, "2");
                dismissPayDialog();
            }
        });

        // Cancelling goes to the order list before the dialog closes.
        img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转到订单列表
                openMyOrderActivity();
                //直接关闭dialog
                dismissPayDialog();
            }
        });

    }

    private void dismissPayDialog() {
        // Checks for a null or hidden dialog, so a repeat dismissal does nothing.
        if (materialDialog != null && materialDialog.isShowing()) {

            materialDialog.dismiss();
        }
    }

    private void openMyOrderActivity() {
        // Posts SkipOrderPage with 2; whichever subscriber receives it decides where to navigate.
        EventBus.getDefault().post(new SkipOrderPage(2));
    }

    /**
     * 添加乘车人 跳转到相应页面
     */
    public void startAddPassengerActivity() {
        Intent mIntent = new Intent(getContext(), AddPassengerActivity.class);
        // Route extras are null until fillLineInfo has run, and the down pair is also null after a
        // one-route event.
        mIntent.putExtra("mEvent", e.getPassengerEvent());
        mIntent.putExtra("upRouteId", upRouteId);
        mIntent.putExtra("downRouteId", downRouteId);
        mIntent.putExtra("upRouteNo", upRouteNo);
        mIntent.putExtra("downRouteNo", downRouteNo);
        startActivity(mIntent);

    }

}
