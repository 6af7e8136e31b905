/*
 * Runs the ticket purchase for one bus trip. createPresenter copies the trip from the serialized
 * "params" extra into fields, and onCreate uses them for the header texts and for a
 * BuyCalendarView where the user picks travel days. Buying requires login and rejects a selection
 * that contains a day whose departure has already passed; otherwise it asks BuyPresenter to create
 * an order, and the presenter answers through the BuyView callbacks. A created order opens a
 * payment dialog filtered by payType, and the payOrder result starts payment through PayUtils or
 * WxPayUtils. Paths that lead to pending orders open MyOrderActivity for result, and its return
 * rebuilds the calendar.
 */
package com.jalrorex.app.ui.activity.check;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.OrderBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.bean.trim.TrimBuyParams;
import com.jalrorex.app.R;
import com.jalrorex.app.alipayUtils.PayUtils;
import com.jalrorex.app.presenter.bus_presenter.BuyPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.BuyView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.activity.check.view.BuyCalendarView;
import com.jalrorex.app.ui.activity.my.MyOrderActivity;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.app.utils.RotateTextView;
import com.jalrorex.app.wx.WxPayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyActivity extends PresenterActivity<BuyPresenter> implements BuyView, View.OnClickListener {


    @Bind(R.id.tv_rideTime)
    TextView tv_startTime;
    @Bind(R.id.img_start_end)
    ImageView img_start_end;
    @Bind(R.id.tv_start_point)
    TextView tv_startName;
    @Bind(R.id.tv_end_point)
    TextView tv_endName;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.rl_already)
    RelativeLayout rl_already;
    @Bind(R.id.tv_people)
    RotateTextView tv_people;
    @Bind(R.id.btn_apply)
    Button btn_apply;
    @Bind(R.id.btn_buy)
    Button btn_buy;
    @Bind(R.id.ll_calendar)
    LinearLayout ll_calendar;

    /**
     * Request code for MyOrderActivity; onActivityResult rebuilds the calendar only for this code.
     */
    public static final int REQUEST_CODE = 38;

    //买票传递的参数
    private String classesId;
    private String vehTime;
    private String routeId;
    private String routeNo;
    private String onStationId;
    private String offStationId;
    private String startTime;                   //车辆开始时间
    private String onStationName;
    private String offStationName;
    private String salePrice;                   //票价
    /**
     * showPayDialog compares payType against "1", "2", "1,2" and "2,1" to pick which payment rows
     * are visible.
     */
    private String payType;
    private int mode;

    /**
     * Kept after the fields are copied so that refreshBuyCalendarView can restore salePrice and
     * cancelPay can forward the same trip.
     */
    private TrimBuyParams mBuyParams;
    private BuyCalendarView mBuyCalendarView;

    private MaterialDialog materialDialog;

    /**
     * mOrderId and mPayCode are set from a successful payOrder response and passed on as extras by
     * cancelPay.
     */
    private String mOrderId;
    private String mPayCode;

    /**
     * True once an order code has arrived; the pay dialog's back-key handler acts only while it is
     * true, and then clears it.
     */
    private boolean isCreateOrder = false;
    private boolean payFlag = false;
    /**
     * decs: 车票是否检查  下单的时候检查上车点有没有过期
     */
    private boolean timeIsCheck;
    private static final String TAG = "BuyActivity";

    /**
     * Reads the launch intent. Without a "params" extra every trip field stays null, including the
     * routeId and classesId given to the presenter. A type of 1, which cancelPay can send, opens
     * MyOrderActivity right away.
     */
    @Override
    protected BuyPresenter createPresenter() {
        Intent intent = getIntent();
        mBuyParams = (TrimBuyParams) intent.getSerializableExtra("params");
        if (mBuyParams != null) {
            classesId = mBuyParams.classesId;
            vehTime = mBuyParams.vehTime;
            routeId = mBuyParams.routeId;
            routeNo = mBuyParams.routeNo;
            onStationId = mBuyParams.onStationId;
            offStationId = mBuyParams.offStationId;
            startTime = mBuyParams.startTime;
            onStationName = mBuyParams.onStationName;
            offStationName = mBuyParams.offStationName;
            salePrice = mBuyParams.salePrice;
            payType = mBuyParams.payType;

            DebugLog.e("公交payType1:" + payType + "------");
        }

        int mType = intent.getIntExtra("type", 0);
        String orderId = intent.getStringExtra("orderId");
        String mPayCode = intent.getStringExtra("mPayCode");

        if (mType == 1) {
            openMyOrderActivity();
        }

        return new BuyPresenter(this, this, routeId, classesId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        ButterKnife.bind(this);
        // The calendar is built before initView and takes classesId, routeId and salePrice as they
        // were copied from the intent.
        inflateCalendarView();
        initView();
    }


    /**
     * Only refreshes the trip fields and handles type 1. The calendar keeps the earlier trip until
     * refreshBuyCalendarView runs, and the header texts keep it for this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mBuyParams = (TrimBuyParams) intent.getSerializableExtra("params");
        if (mBuyParams != null) {
            classesId = mBuyParams.classesId;
            vehTime = mBuyParams.vehTime;
            routeId = mBuyParams.routeId;
            routeNo = mBuyParams.routeNo;
            onStationId = mBuyParams.onStationId;
            offStationId = mBuyParams.offStationId;
            startTime = mBuyParams.startTime;
            onStationName = mBuyParams.onStationName;
            offStationName = mBuyParams.offStationName;
            salePrice = mBuyParams.salePrice;
            payType = mBuyParams.payType;

            DebugLog.e("onNewIntent:__" + "公交payType2:" + payType + "--------");
        }

        int mType = intent.getIntExtra("type", 0);
        if (mType == 1) {
            openMyOrderActivity();
        }
    }

    private void inflateCalendarView() {
        // BuyCalendarView takes the trip values at construction, so picking up changed values
        // needs a new instance.
        mBuyCalendarView = new BuyCalendarView(this, getResources(), classesId, routeId, salePrice);
        ll_calendar.addView(mBuyCalendarView.inflateView());
    }

    private void initView() {
        showTitle("购票");
        showBackButton();

        setBindData();
        setBindEvent();
    }

    private void setBindData() {
        // Resets visibility to the purchase layout before the start time, station names and price
        // are filled in.
        hideAllView();

        tv_startTime.setText(startTime);
        tv_startName.setText(onStationName);
        tv_endName.setText(offStationName);
        tv_price.setText(salePrice);
    }

    private void hideAllView() {
        rl_already.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        ll_price.setVisibility(View.VISIBLE);
        img_start_end.setVisibility(View.VISIBLE);

    }

    private void setBindEvent() {
        btn_apply.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                clickAddCar();
                break;
            case R.id.btn_buy:
                clickBuyButton();
                break;
        }
    }

    private void clickAddCar() {

        // The add request reaches the presenter only when SpUtils reports a login; otherwise the
        // user gets a prompt and the login screen.
        if (SpUtils.isLogin(mContext)) {
            mPresenter.loadAddCar();
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(mContext, LoginActivity.class));
        }

    }


    private void clickBuyButton() {
        if (SpUtils.isLogin(mContext)) {
            List<String> clickDay = new ArrayList<>();
            // The selection is copied into a new list, so later calendar changes do not alter the
            // days checked below.
            clickDay.addAll(mBuyCalendarView.returnClickDay());
            if (clickDay != null && clickDay.size() != 0) {
                checkTicket(clickDay);
            } else {
                disPlay("你还没有选择需要购票的日期!");
            }
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }


    private void checkTicket(List<String> clickDay) {
        // Reset on each attempt, because a flag left over from an earlier blocked attempt would
        // otherwise suppress createOrder.
        timeIsCheck = false;
        // Each selected day is expected as yyyyMMdd, so appending a startTime such as 08:30 yields
        // one string that fits yyyyMMddHH:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH:mm");
        Date date = new Date();
        for (String day : clickDay) {
            try {
                Date dates = sdf.parse(day + startTime);
                // A positive difference means the departure is already past, for example now 09:00
                // against an 08:30 departure on the same day. The first such day shows the notice
                // and stops the loop.
                if (date.getTime() - dates.getTime() > 0) {

                    timeIsCheck = true;
                    openMessageDialog();
                    break;
                }
            } catch (Exception e) {
                // A day that fails to parse is reported and skipped; it does not set timeIsCheck,
                // so it cannot block the order.
                ExceptionUploadUtils.sendTryCatchException(this, TAG, e);
            }
        }
        if (!timeIsCheck) {
            createOrder();
        }
    }

    /**
     * 创建提示信息的dialog
     */
    private void openMessageDialog() {
        // Only the expired-day branch of checkTicket sets timeIsCheck, so this notice appears only
        // from there.
        if (timeIsCheck) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您选择的车票中，该车已经过了您的上车站点，不能购票!")
                    .positiveText("确定")
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void createOrder() {
        String saleDateStrs = mBuyCalendarView.returnSaleDateStrs();
        // An empty date string from the calendar sends no request. btn_buy stays disabled until a
        // createOrder callback re-enables it, so repeated taps cannot start a second order in the
        // meantime.
        if (!TextUtils.isEmpty(saleDateStrs)) {
            btn_buy.setEnabled(false);
            mPresenter.createOrder(classesId, saleDateStrs, onStationId, offStationId);
        }
    }


    @Override
    public void createOrderFailed() {
        disPlay("下订单失败，请重新购买！");
        // The generic failure also refreshes the calendar adapter so the selection is redrawn.
        mBuyCalendarView.refreshAdapter();

        btn_buy.setEnabled(true);
    }

    /**
     * This failure also sends the user to MyOrderActivity, whose return then rebuilds the
     * calendar.
     */
    @Override
    public void createOrderFailed2(String errorMessage) {

        disPlay(errorMessage);
        btn_buy.setEnabled(true);
        openMyOrderActivity();
    }

    @Override
    public void createOrderFailed3(String userMessage) {
        disPlay(userMessage);
        btn_buy.setEnabled(true);
    }


    @Override
    public void createOrderSuccess(BaseBean<OrderBean> orderBean) {
        disPlay("下订单成功，请选择支付方式！");

        // orderBean.detail is dereferenced without a check, so this callback expects a non-null
        // detail. Without an order code no pay dialog opens, but btn_buy is re-enabled either way.
        String orderMainCode = orderBean.detail.getOrderMainCode();
        if (!TextUtils.isEmpty(orderMainCode)) {
            isCreateOrder = true;
            /**
             * 下订单之后弹出支付dialog
             */
            showPayDialog(orderMainCode);
        }
        btn_buy.setEnabled(true);
    }

    /**
     * Each payment row calls payOrder with its type, "1" or "2", and closes the dialog; the delete
     * icon sends the user to MyOrderActivity instead. Taps outside the dialog do not close it.
     */
    private void showPayDialog(final String orderMainCode) {

        materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.layout_buy_select, false)
                .canceledOnTouchOutside(false)
                .show();

        View rootView = materialDialog.getCustomView();

        LinearLayout rl_zhifuBao = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
        LinearLayout rl_weixin = (LinearLayout) rootView.findViewById(R.id.ll_wecharpay);
        ImageView iv_delete = (ImageView) rootView.findViewById(R.id.img_zhifu_del);

        // Trimming lets " 1,2 " match; any value outside the four cases leaves both rows as the
        // layout declares them.
        payType = payType.toString().trim();
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                rl_weixin.setVisibility(View.GONE);
                rl_zhifuBao.setVisibility(View.VISIBLE);
            } else if (payType.equals("2")) {
                rl_zhifuBao.setVisibility(View.GONE);
                rl_weixin.setVisibility(View.VISIBLE);
            } else if (payType.equals("1,2")) {
                rl_zhifuBao.setVisibility(View.VISIBLE);
                rl_weixin.setVisibility(View.VISIBLE);
            } else if (payType.equals("2,1")) {
                rl_zhifuBao.setVisibility(View.VISIBLE);
                rl_weixin.setVisibility(View.VISIBLE);
            }

        }

        rl_zhifuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPresenter.payOrder(orderMainCode, "1");
                dismissPayDialog();
            }
        });
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.payOrder(orderMainCode, "2");
                dismissPayDialog();
            }
        });


        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyOrderActivity();
                dismissPayDialog();
            }
        });

        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press while an order is open closes the dialog and rebuilds
                // the calendar. Returning false leaves the key unconsumed, so the dialog's own
                // back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isCreateOrder) {

                    dismissPayDialog();
                    refreshBuyCalendarView();
                    isCreateOrder = false;
                    com.brimevan.data.utils.DebugLog.e("重新刷新购票日历-------------");
                }
                return false;
            }

        });
    }

    /**
     * Started for result with REQUEST_CODE, so coming back from the order list rebuilds the
     * calendar.
     */
    private void openMyOrderActivity() {
        disPlay("您的订单尚未支付，请尽快支付！");
        Intent intent = new Intent(mContext, MyOrderActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void dismissPayDialog() {
        // The check lets every path call this, including when the dialog was never built or is
        // already closed.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * If the payment data cannot be obtained, the user is sent to the order list with the
     * unpaid-order notice.
     */
    @Override
    public void loadPayOrderFailed() {
        openMyOrderActivity();
    }

    @Override
    public void loadPayOrderSuccess(BaseBean<PayOrderBean> payOrder, String payType) {

        // payCode is "" when detail is null; payment starts only with a non-null detail and a
        // non-empty code.
        String payCode = payOrder.detail == null ? "" : payOrder.detail.getPayCode().toString().trim();

        if (payOrder.detail != null) {
            if (!TextUtils.isEmpty(payCode)) {
                mOrderId = payOrder.detail.getId();
                mPayCode = payOrder.detail.getPayCode();
                Double payPrice = payOrder.detail.getPayPrice();

                try {
                    if (!TextUtils.isEmpty(payType)) {
                        // Type "1" passes the price as its decimal string, so 12.5 becomes "12.5";
                        // type "2" converts it to whole fen below. The payType here is the
                        // parameter from the presenter, not the field.
                        if (payType.equals("1")) {
                            PayUtils instance = PayUtils.getInstance(this, 3);
                            instance.pay("车票", "车票", String.valueOf(payPrice), payCode);
                        } else if (payType.equals("2")) {

                            // WeChat receives the amount in fen as an int, rounded to the
                            // nearest fen, e.g. 12.5 gives 1250.
                            int weChatPrice = (int) Math.round(payPrice.doubleValue() * 100);
                            String price = String.valueOf(weChatPrice);
                            WxPayUtils.getInstance(this, BuyActivity.this, 1).doPay("车票", String.valueOf(price), payCode);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Restarts this screen with the same params plus type, orderId and payCode extras, and
     * finishes the current screen; a type of 1 makes the new instance open MyOrderActivity.
     */
    public void cancelPay(int type) {
        Intent intent = new Intent(BuyActivity.this, BuyActivity.class);
        intent.putExtra("params", mBuyParams);
        intent.putExtra("type", type);
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("payCode", mPayCode);

        startActivity(intent);
        finish();
    }

    /**
     * 刷新购票日历
     */
    private void refreshBuyCalendarView() {
        if (mBuyCalendarView != null) {
            // salePrice is restored from the launch params, and the old view is removed first so
            // that ll_calendar holds only the new calendar.
            salePrice = mBuyParams.salePrice;

            ll_calendar.removeAllViews();
            inflateCalendarView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE results rebuild the calendar, whatever the resultCode.
        switch (requestCode) {
            case REQUEST_CODE:
                refreshBuyCalendarView();
                break;
            default:
                break;
        }
    }
}
