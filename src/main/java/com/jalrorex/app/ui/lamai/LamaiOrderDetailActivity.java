/*
 * Shows one chartered order. It reads ids and vehicle lists from the launching intent, asks the
 * presenter for the order detail, and then fills the status, trip, cost, driver and invoice
 * sections from the returned bean kept in mCurLamaiOrderBean. Until that bean arrives, the pay
 * button, map icon and invoice row stay disabled, because their handlers read it. Payment goes
 * from a choice in a dialog, through the presenter, back into loadPayLamaiOrderSuccess, which
 * starts the Alipay or WeChat helper. The invoice row opens a separate screen, and its result
 * updates the checkbox and a refresh flag. Leaving by the back button or the back key returns that
 * flag to the caller.
 */
package com.jalrorex.app.ui.lamai;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.LamaiChartereOrderVehicleBean;
import com.brimevan.data.bean.lamai.LamaiOrderBean;
import com.brimevan.data.bean.lamai.LamaiStationBean;
import com.brimevan.data.bean.lamai.zxClientOrderInvoice;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.alipayUtils.PayUtils;
import com.jalrorex.app.presenter.lamai_presenter.LamaiOrderDetailPresenter;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiOrderDetailView;
import com.jalrorex.app.ui.adapter.LamaiCarCostAdapter;
import com.jalrorex.app.ui.adapter.LamaiCarCountAdapter;
import com.jalrorex.app.ui.adapter.LamaiServiceDriverAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.bean.LamaiLineMapParams;
import com.jalrorex.app.ui.lamai.view.DefinedListView;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.wx.WxPayUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the LamaiOrderDetailView the presenter reports to; the detail, payment and phone
 * requests each come back through a success callback and a failure callback below.
 */
public class LamaiOrderDetailActivity extends PresenterActivity<LamaiOrderDetailPresenter> implements LamaiOrderDetailView{

    public static final String TAG = "LamaiOrderDetailActivity";

    @Bind(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;

    @Bind(R.id.tv_order_status)
    TextView tv_order_status;//待支付状态/待乘车状态/完成

    //行程信息
    @Bind(R.id.tv_trip_time)
    TextView tv_trip_time;
    @Bind(R.id.tv_ride_time)
    TextView tv_ride_time;
    @Bind(R.id.tv_start_name)
    TextView tv_start_name;
    @Bind(R.id.tv_end_name)
    TextView tv_end_name;
    @Bind(R.id.lv_car_count)
    DefinedListView lv_car_count;//需要的车辆数
    @Bind(R.id.ll_order_no)
    LinearLayout ll_order_no;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.iv_map)
    ImageView iv_map;


    //费用明细
    @Bind(R.id.tv_count_mileage)
    TextView tv_count_mileage;//总里程
    @Bind(R.id.lv_car_cost)
    DefinedListView lv_car_cost;//车辆的费用明细（里程费等）
    @Bind(R.id.tv_trip_num)
    TextView tv_trip_num;//几程
    @Bind(R.id.tv_cost_formula)
    TextView tv_cost_formula;//费用公式
    @Bind(R.id.tv_count_money)
    TextView tv_count_money;//应付金额

    @Bind(R.id.ll_service)
    LinearLayout ll_service;//服务主布局
    @Bind(R.id.v_line2)
    View v_line2;

    @Bind(R.id.lv_drivers)
    DefinedListView lv_drivers;//显示驾驶员和车信息的

    @Bind(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @Bind(R.id.iv_invoice)
    ImageView iv_invoice;
    @Bind(R.id.tv_invoice)
    TextView tv_invoice;

    //账单
    @Bind(R.id.ll_bill_status)
    LinearLayout ll_bill_status;//账单状态布局
    @Bind(R.id.tv_bill_status)
    TextView tv_bill_status;//账单状态的文本(待开票/待取件/完成)

    /* 由账单状态决定显示的参数 */
    //邮寄
    @Bind(R.id.tv_take_method)
    TextView tv_take_method;//配送方式----1.邮寄2.自取
    @Bind(R.id.tv_express_company)
    TextView tv_express_company;//快递公司
    @Bind(R.id.tv_express_number)
    TextView tv_express_number;//快递单号



    @Bind(R.id.btn_pay)
    Button btn_pay;
    private MaterialDialog materialDialog;

    /**
     * Request code for the invoice screen; onActivityResult reacts only to results that carry this
     * code.
     */
    private static final int LAMAI_ORDER_DETAIL_INVOICE = 125;

    private String orderId;
    /**
     * Null until loadLamaiOrderDetailSuccess runs; the click handlers that read it can only fire
     * after that point, because setBtnEnabled keeps their views disabled until then.
     */
    private LamaiOrderBean mCurLamaiOrderBean;//请求过来的当前对象
    private LamaiCarCostAdapter mCarAdapter;
    /**
     * Both lists are read from the same intent extra; the first feeds the car count list, and the
     * second feeds the cost list, the cost formula and the cost detail screen.
     */
    private ArrayList<LamaiChartereOrderVehicleBean> lamaiCarList;
    private ArrayList<LamaiChartereOrderVehicleBean> lamaiCarMileageMoneyList;
    /**
     * Starts as the invoice object of the loaded order and is replaced by whatever the invoice
     * screen returns, including null.
     */
    private zxClientOrderInvoice mCurZxOrderInvoice;
    private LamaiServiceDriverAdapter mDriverAdapter;
    /**
     * Order code sent to the presenter for payment; it comes from the intent when present,
     * otherwise from the loaded order, and doPay does nothing while it is empty.
     */
    private String orderCode;
    /**
     * onActivityResult sets this true only when the invoice screen returns an invoice;
     * sendBeforeActivity hands it back to the caller.
     */
    private boolean isRefreshOrderList = false;//设置退出后是否需要刷新订单列表的标识

    private LamaiCarCountAdapter mAdapter;

    @Override
    protected LamaiOrderDetailPresenter createPresenter() {
        return new LamaiOrderDetailPresenter(this,this);
    }

    /* 设置是否显示服务类型列表和加载框的 */
    private void isShowLoadingView(int type) {
        // 1 shows the spinner, 2 shows the failure text, 3 shows the content, and any other value
        // changes nothing; rel_base_loading stays visible for 1 and 2 and is hidden only on
        // success.
        switch (type) {
            case 1://正在加载
                ll_content.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);

                progress_bar.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 2://加载失败
                ll_content.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);

                tv_null.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 3://加载成功
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.GONE);

                ll_content.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_order_detail);
        // Binding must happen before initView, whose setBtnEnabled touches bound views, and the
        // request is sent last so that its callbacks find the views ready.
        ButterKnife.bind(this);
        initData();
        initView();
        loadLamaiOrderDetail();
    }

    private void initData() {
        //接前页面传来的数据
        orderId = getIntent().getStringExtra("orderId");
        orderCode = getIntent().getStringExtra("orderCode");
        // Both list fields read the zxChartereOrderVehicleTypes extra; if the extra is missing
        // they stay null, and the car count list and the formula then treat the order as having no
        // cars.
        lamaiCarList = (ArrayList<LamaiChartereOrderVehicleBean>) getIntent().getSerializableExtra("zxChartereOrderVehicleTypes");
        lamaiCarMileageMoneyList = (ArrayList<LamaiChartereOrderVehicleBean>) getIntent().getSerializableExtra("zxChartereOrderVehicleTypes");
    }

    private void initView() {
        showTitle("订单明细");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBeforeActivity(isRefreshOrderList);
            }
        });
        showRightImageButton(R.mipmap.call_phone, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTotalCarPhone();
            }
        });
        // Keeps pay, map and invoice clicks inert until the detail arrives, since their handlers
        // read mCurLamaiOrderBean.
        setBtnEnabled(false);
    }

    /**
     * Uses the cached service number when one is stored; otherwise the lookup is left to the
     * presenter.
     */
    private void checkTotalCarPhone() {
        String phone = SpUtils.getCache(this,"company_service_phone");
        if (!TextUtils.isEmpty(phone)) {
            callPhoneSuccess(phone);
        }else{
            mPresenter.loadTotalCarPhone();
        }
    }

    @Override
    public void callPhoneSuccess(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void callPhoneFailed(String userMessage) {
        // Uses a fixed message when the presenter supplies none.
        disPlay(TextUtils.isEmpty(userMessage)?"获取整车定制的客服电话失败，请稍后重试!":userMessage);
    }


    @OnClick({R.id.btn_pay,R.id.ll_invoice,R.id.iv_map})
    public void onClick(View view){
        // Picks the action by view id; ids that are not listed do nothing.
        switch (view.getId()){
            case R.id.btn_pay://支付
                doPay();
                break;
            case R.id.ll_invoice:
                doDiffInvoice();
                break;
            case R.id.iv_map:
                openLamaiCostDetailActivity();
                break;
        }
    }

    private void doPay() {
        // Without an order code nothing happens. Otherwise the button is disabled first, so
        // repeated taps cannot open a second dialog. It is enabled again when the dialog is
        // cancelled or closed, when the pay request fails, or when a pay result carries a pay
        // code.
        if (!TextUtils.isEmpty(orderCode)) {
            //订单号不为空，去支付
            btn_pay.setEnabled(false);
            showPayDialog(orderCode);
        }
    }

    private void showPayDialog(final String orderMainCode) {
        // Because of canceledOnTouchOutside(false), the user can only leave the dialog without
        // choosing a method by using the back key or the close icon.
        materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.layout_buy_select, false)
                .canceledOnTouchOutside(false)
                .show();
        // Fires only when the dialog is cancelled, for example by the back key; dismiss() in
        // dismissPayDialog does not trigger it, so the close icon re-enables the button itself.
        materialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btn_pay.setEnabled(true);
            }
        });

        View rootView = materialDialog.getCustomView();
        LinearLayout rl_zhifuBao = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
        LinearLayout rl_weixin = (LinearLayout) rootView.findViewById(R.id.ll_wecharpay);
        ImageView iv_delete = (ImageView) rootView.findViewById(R.id.img_zhifu_del);


        // Sends code "1"; after the dialog is dismissed, the pay button stays disabled until the
        // presenter reports back.
        rl_zhifuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //支付宝支付 1
                mPresenter.payLamaiOrder(orderMainCode,"1");
                dismissPayDialog();
            }
        });

        // Sends code "2"; loadPayLamaiOrderSuccess compares payType against these same two codes.
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信支付 2
                mPresenter.payLamaiOrder(orderMainCode,"2");
                dismissPayDialog();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_pay.setEnabled(true);
                dismissPayDialog();
            }
        });
    }


    @Override
    public void loadPayLamaiOrderFailed() {
        // Re-enables the pay button so the user can try again after the request fails.
        btn_pay.setEnabled(true);
    }

    @Override
    public void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> bean,String payType) {
        // payCode is an empty string when either the detail or its pay code is null; the whole
        // block below is then skipped, and the pay button keeps the disabled state that doPay gave
        // it.
        String payCode = bean.detail != null && bean.detail.getPayCode() != null ? bean.detail.getPayCode().toString().trim() : "";


        if (bean.detail != null && !TextUtils.isEmpty(payCode)) {

            // Alipay receives the String.valueOf text of this value, such as "12.5", while WeChat
            // receives the amount in cents.
            Double payPrice = bean.detail.getPayPrice();

            // Any exception from either helper, including an unboxing failure when payPrice is
            // null on the WeChat path, is caught here, and the button is still re-enabled
            // afterwards.
            try {
                if (!TextUtils.isEmpty(payType)) {
                    if (payType.equals("1")) {
                        //1支付宝支付
                        PayUtils payUtils = PayUtils.getInstance(LamaiOrderDetailActivity.this,9);
                        payUtils.pay("车票","车票",String.valueOf(payPrice),payCode);
                    }else if(payType.equals("2")){
                        //2微信支付
                        String price = String.valueOf(Math.round((payPrice)*100));
                        // WeChat takes the amount in whole cents, so yuan are multiplied by 100
                        // and rounded to the nearest cent. For example, 12.5 becomes "1250".
                        WxPayUtils.getInstance(LamaiOrderDetailActivity.this,this,1,9).doPay("车票", String.valueOf(price), payCode);
                    }
                }
            } catch (Exception e) {
            }
            
            btn_pay.setEnabled(true);
        }
    }

    /**
     * Does nothing when no dialog has been created or it is already closed.
     */
    private void dismissPayDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * Passes mileage, trip size, payable price, the cost list and the route parameters to the cost
     * detail screen. Without a loaded order, only the list, an empty shouldPrice and an empty
     * params object are sent. Any exception while building the intent is logged, and no screen
     * opens.
     */
    private void openLamaiCostDetailActivity() {
        try {
            Intent intent = new Intent(this,LamaiCostDetailActivity.class);
            String shouldPrice = "";
            if (mCurLamaiOrderBean != null) {
                intent.putExtra("mileageCount",mCurLamaiOrderBean.routeMapMileage);
                if (!TextUtils.isEmpty(mCurLamaiOrderBean.goBackType)) {
                    // goBackType "1" becomes tripSize "1" and "2" becomes "2"; any other value
                    // adds no tripSize extra.
                    if (mCurLamaiOrderBean.goBackType.equals("1")) {
                        //单程
                        intent.putExtra("tripSize","1");
                    }else if(mCurLamaiOrderBean.goBackType.equals("2")){
                        //往返
                        intent.putExtra("tripSize","2");
                    }
                }
                // A payPrice of 880 gives "¥880"; unlike the on-screen total, this text is not
                // passed through subZeroAndDot.
                shouldPrice = "¥" + mCurLamaiOrderBean.payPrice;
            }
            intent.putExtra("zxChartereOrderVehicleTypes",lamaiCarMileageMoneyList);
            intent.putExtra("shouldPrice",shouldPrice);

            //线路起点终点
            intent.putExtra("lamaiLineMapParams",returnLamaiLineMapParams());

            startActivity(intent);

        } catch (Exception e) {
            DebugLog.e("error:" + e.getMessage() + "-----------");
        }
    }

    /**
     * Each part of the map parameters is set only when its source strings are present. An
     * exception partway leaves the parts set so far in place, because params is returned after the
     * catch as well.
     */
    public LamaiLineMapParams returnLamaiLineMapParams(){
        LamaiLineMapParams params = new LamaiLineMapParams();
        try {
            if (mCurLamaiOrderBean != null) {
                //开始点
                if (!TextUtils.isEmpty(mCurLamaiOrderBean.startPlaceName) && !TextUtils.isEmpty(mCurLamaiOrderBean.startLngLat)) {
                    //起始位置不为空
                    StationPoint1 startPoint = new StationPoint1();
                    startPoint.stationName = mCurLamaiOrderBean.startPlaceName;
                    String latLng = mCurLamaiOrderBean.startLngLat;
                    // Coordinates are stored as "lng,lat": for "120.15,30.28", split[0] gives
                    // longitude 120.15 and split[1] gives latitude 30.28, and a string without a
                    // comma throws here and is caught below.
                    String[] split = latLng.split(",");

                    double lat = Double.valueOf(split[1]);
                    double lng = Double.valueOf(split[0]);

                    startPoint.longitude = lng;
                    startPoint.latitude = lat;

                    params.setStartPoint(startPoint);
                }

                //终点
                if (!TextUtils.isEmpty(mCurLamaiOrderBean.endPlaceName) && !TextUtils.isEmpty(mCurLamaiOrderBean.endLngLat)) {
                    // 终点 末点
                    StationPoint1 endPoint = new StationPoint1();
                    endPoint.stationName = mCurLamaiOrderBean.endPlaceName;
                    String latLng = mCurLamaiOrderBean.endLngLat;
                    // The end point uses the same "lng,lat" order as the start point.
                    String[] split = latLng.split(",");

                    double lat = Double.valueOf(split[1]);
                    double lng = Double.valueOf(split[0]);

                    endPoint.longitude = lng;
                    endPoint.latitude = lat;
                    params.setEndPoint(endPoint);
                }

                //去的集合站
                List<LamaiStationBean> goStationList = new ArrayList<>();
                if (!TextUtils.isEmpty(mCurLamaiOrderBean.goPlaceName) && !TextUtils.isEmpty(mCurLamaiOrderBean.goPlaceGps)) {
                    // Names and coordinates are ';'-separated lists paired by index, so "A;B" with
                    // "x1,y1;x2,y2" gives two stations, each keeping its coordinate text unparsed;
                    // if the counts differ, no go station list is set.
                    String[] goPlaceNameSplit = mCurLamaiOrderBean.goPlaceName.split(";");
                    String[] goPlaceGpsSplit = mCurLamaiOrderBean.goPlaceGps.split(";");

                    if (goPlaceNameSplit != null && goPlaceGpsSplit != null && goPlaceNameSplit.length == goPlaceGpsSplit.length) {
                        for (int i = 0; i < goPlaceGpsSplit.length; i++) {
                            LamaiStationBean bean = new LamaiStationBean();
                            bean.stationName = goPlaceNameSplit[i];
                            bean.lngLat = goPlaceGpsSplit[i];
                            goStationList.add(bean);
                        }

                        params.setGoStationList(goStationList);
                    }
                }

                //返程的集合站
                List<LamaiStationBean> backStationList = new ArrayList<>();
                if (!TextUtils.isEmpty(mCurLamaiOrderBean.backPlaceName) && !TextUtils.isEmpty(mCurLamaiOrderBean.backPlaceGps)) {
                    String[] backPlaceNameSplit = mCurLamaiOrderBean.backPlaceName.split(";");
                    String[] backPlaceGpsSplit = mCurLamaiOrderBean.backPlaceGps.split(";");
                    // Return stations are paired the same way, and a count mismatch leaves the
                    // back list unset.
                    if (backPlaceNameSplit != null && backPlaceGpsSplit != null && backPlaceNameSplit.length == backPlaceGpsSplit.length) {
                        for (int i = 0; i < backPlaceGpsSplit.length; i++) {
                            LamaiStationBean bean = new LamaiStationBean();
                            bean.stationName = backPlaceNameSplit[i];
                            bean.lngLat = backPlaceGpsSplit[i];
                            backStationList.add(bean);
                        }
                        params.setBackStationList(backStationList);
                    }
                }
                // The raw go and back coordinate strings are passed as well, even when the station
                // lists above were skipped.
                params.setGoLatLngs(mCurLamaiOrderBean.goPlaceGps);
                params.setBackLatLngs(mCurLamaiOrderBean.backPlaceGps);
            }
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Switches the three clickable views together: false before loading, true after a successful
     * load.
     */
    private void setBtnEnabled(boolean enabled) {
        btn_pay.setEnabled(enabled);
        iv_map.setEnabled(enabled);
        ll_invoice.setEnabled(enabled);
    }

    private void doDiffInvoice() {

        // Reads mCurLamaiOrderBean with no null check, which relies on the invoice row being
        // enabled only after a load. Only statuses 0, 1 and 5 open the invoice screen, and a tap
        // in any other status is ignored.
        String orderStatus = mCurLamaiOrderBean.orderStatus;//订单状态


        if (!TextUtils.isEmpty(orderStatus) && (orderStatus.equals("0") || orderStatus.equals("1") || orderStatus.equals("5"))) {
            doWaitPayInvoice();//打开发票页面，返回后在本地刷新
        }
    }

    private void doWaitPayInvoice() {

        // Passes the current invoice object, which may be null, together with the order id, the
        // total price and invoiceDealFlag; the result comes back under LAMAI_ORDER_DETAIL_INVOICE.
        Intent intent = new Intent(this,LamaiInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zxOrderInvoice",mCurZxOrderInvoice);
        intent.putExtras(bundle);
        intent.putExtra("orderId",orderId);
        intent.putExtra("totalPrice",mCurLamaiOrderBean.payPrice);//总金额
        intent.putExtra("invoiceDealFlag",mCurLamaiOrderBean.invoiceDealFlag);

        intent.putExtra("openSign",2);
        startActivityForResult(intent,LAMAI_ORDER_DETAIL_INVOICE);
    }

    /**
     * The checked image marks an order that has an invoice; normalInvoiceIvCheck shows the
     * unchecked state.
     */
    private void selectInvoiceIvCheck() {
        iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
    }

    private void normalInvoiceIvCheck() {
        iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
    }

    private void loadLamaiOrderDetail() {
        //请求接口之前设置控件显隐
        isShowLoadingView(1);
        // The spinner is shown first; when orderId is empty no request is sent, so the spinner
        // stays on screen.
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.loadLamaiOrderDetail(orderId);
        }
    }

    /**
     * The presenter's message is not displayed; only the failure view appears.
     */
    @Override
    public void loadLamaiOrderDetailFailed(String userMessage) {
        //隐藏加载框，显示null
        isShowLoadingView(2);
    }

    @Override
    public void loadLamaiOrderDetailSuccess(LamaiOrderBean bean) {
        // The order of steps matters. The bean must be stored before the show methods read it, and
        // setBtnEnabled(true) runs before showDefaultView so that checkInvoiceDealFlag can disable
        // the invoice row again afterwards. An exception in any step is logged, the later steps
        // are skipped, and the content view stays shown.
        try {
            //显示内容，隐藏progressbar
            isShowLoadingView(3);

            //请求过来的当前对象
            mCurLamaiOrderBean = bean;
            mCurZxOrderInvoice = bean.zxClientOrderInvoice;
            // An order code from the intent takes precedence; the loaded one is used only when
            // none was passed.
            if (TextUtils.isEmpty(orderCode)) {
                orderCode = mCurLamaiOrderBean.orderCode;
            }

            setBtnEnabled(true);
            //显示订单状态信息，根据类型显示其他控件
            showOrderStatusData();
            //显示整体费用明细的数据：(车辆各自费用，及总费用，几程，)
            showOrderDetailData();

            //显示不同的状态视图
            showDefaultView();

        } catch (Exception e) {
            DebugLog.e("error:" + e.getMessage() + "------");
        }
    }

    private void showOrderStatusData() {
        // Codes 0 to 5 map to pending payment, pending ride, refunded, closed manually, refunding
        // and completed; any other code leaves the status text unchanged.
        if (!TextUtils.isEmpty(mCurLamaiOrderBean.orderStatus)) {
            String orderStatus = mCurLamaiOrderBean.orderStatus;
            if (orderStatus.equals("0")) {
                tv_order_status.setText("待支付");
            }else if(orderStatus.equals("1")){
                tv_order_status.setText("待乘车");
            }else if(orderStatus.equals("2")){
                tv_order_status.setText("已退款");
            }else if(orderStatus.equals("3")){
                tv_order_status.setText("手动关闭");
            }else if(orderStatus.equals("4")){
                tv_order_status.setText("退款中");
            }else if(orderStatus.equals("5")){
                tv_order_status.setText("完成");
            }
        }

        if (!TextUtils.isEmpty(mCurLamaiOrderBean.goBackType)) {
            if (mCurLamaiOrderBean.goBackType.equals("1")) {
                //单程
                tv_trip_time.setText("单程");
            }else if(mCurLamaiOrderBean.goBackType.equals("2")){
                //往返
                tv_trip_time.setText("往返");
            }
        }

        tv_ride_time.setText(mCurLamaiOrderBean.departTime);

        tv_start_name.setText(mCurLamaiOrderBean.startPlaceName);
        tv_end_name.setText(mCurLamaiOrderBean.endPlaceName);

        //车辆里程信息
        if (lamaiCarList != null) {
            // The car count list comes from the intent extra, not from the loaded order, and a
            // null or empty list hides it.
            if (lamaiCarList.size() > 0) {
                mAdapter = new LamaiCarCountAdapter(mContext,lamaiCarList);
                lv_car_count.setAdapter(mAdapter);
                lv_car_count.setVisibility(View.VISIBLE);
            }else if(lamaiCarList.size() == 0){
                lv_car_count.setVisibility(View.GONE);
            }
        }else{
            lv_car_count.setVisibility(View.GONE);
        }
        // Shows the loaded order's code, even if a different one arrived with the intent.
        tv_order_no.setText(mCurLamaiOrderBean.orderCode);

    }

    private void showOrderDetailData() {
        // The mileage is shown as received, followed by the unit, for example "35公里".
        tv_count_mileage.setText(mCurLamaiOrderBean.routeMapMileage + "公里");

        //车的费用信息适配器
        mCarAdapter = new LamaiCarCostAdapter(this,lamaiCarMileageMoneyList);
        lv_car_cost.setAdapter(mCarAdapter);

        if (!TextUtils.isEmpty(mCurLamaiOrderBean.goBackType)) {
            if (mCurLamaiOrderBean.goBackType.equals("1")) {
                //单程
                tv_trip_num.setText("单程");
            }else if(mCurLamaiOrderBean.goBackType.equals("2")){
                //往返
                tv_trip_num.setText("往返");
            }
        }

        //金额的公式，以及金额
        String formulaCostStr = "";
        double countCost = 0;
        // With one car, the formula is that car's price text alone and no total is added. With
        // several cars, each price passes through DateUtil.subZeroAndDot and is joined with "+",
        // and the prices are summed as doubles and appended after "=". Prices "300" and "450.5"
        // give countCost 750.5. A price that Double.valueOf cannot parse throws, and the catch in
        // loadLamaiOrderDetailSuccess then skips showDefaultView.
        if (lamaiCarMileageMoneyList != null) {

            if (lamaiCarMileageMoneyList.size() == 1) {
                //如果只有一辆车
                formulaCostStr = lamaiCarMileageMoneyList.get(0).price;
            }else if(lamaiCarMileageMoneyList.size() > 1){
                //好几辆车，用+号拼起来
                for (int i = 0; i < lamaiCarMileageMoneyList.size(); i++) {
                    //去掉多余的0和点号
                    if (i == lamaiCarMileageMoneyList.size() - 1) {
                        formulaCostStr += DateUtil.subZeroAndDot(lamaiCarMileageMoneyList.get(i).price);
                        DebugLog.e("formulaCostStr1:" + formulaCostStr + "---------");
                    }else{
                        formulaCostStr += DateUtil.subZeroAndDot(lamaiCarMileageMoneyList.get(i).price) + "+";
                        DebugLog.e("formulaCostStr2:" + formulaCostStr + "---------");
                    }

                    countCost += Double.valueOf(lamaiCarMileageMoneyList.get(i).price);
                }
                //直接拼接总金额
                formulaCostStr += "=" + DateUtil.subZeroAndDot(String.valueOf(countCost));
            }
        }

        // Text longer than 20 characters keeps its first 20 and gains "...", so the shown formula
        // is at most 23 characters long.
        if (!TextUtils.isEmpty(formulaCostStr) && formulaCostStr.length() > 20) {
            //超过20个字符时截断
            String temp = formulaCostStr.substring(0,20);
            temp += "...";
            formulaCostStr = temp;
        }




        tv_cost_formula.setText(formulaCostStr);
        // The payable amount comes from the order's payPrice, not from the summed car prices.
        tv_count_money.setText("¥" + DateUtil.subZeroAndDot(mCurLamaiOrderBean.payPrice));
    }

    /* 总金额精确俩位数 */
    private String totalMoney(double money) {
        // Rounds half up to two places through BigDecimal, and the "0.00" pattern then always
        // prints two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
        BigDecimal bg = new BigDecimal(money);
        double totalMoney = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        DecimalFormat df = new DecimalFormat( "0.00");
        return df.format(totalMoney);
    }


    /**
     * Applies one visibility to the pay button, the service block and the bill status block; the
     * invoice row is not touched.
     */
    private void hideAllDiffView(int visible) {
        isShowWaitPayView(visible);
        isShowWaitRidingView(visible);

        isShowBillStatusView(visible);
    }

    /**
     * Everything is hidden first, so only the sections for the current status become visible.
     * Status 0 shows the pay button. Statuses 1 and 5 show driver information when the schedule
     * list is not empty. Statuses 0 and 1 keep the bill status hidden, while 5 may show it.
     * Statuses 2, 3 and 4 also hide the invoice row. An empty or unknown status leaves every
     * section hidden.
     */
    private void showDefaultView() {
        String orderStatus = mCurLamaiOrderBean.orderStatus;



        //先隐藏所有的视图，根据状态再来显示
        hideAllDiffView(View.GONE);
        if (!TextUtils.isEmpty(orderStatus)) {
            //0待支付,1待乘车,2已退款,3手动关闭,4退款中,5完成
            if (orderStatus.equals("0")) {
                //待支付
                isShowWaitPayView(View.VISIBLE);
                //是否开过票
                setWaitPayOrRideBillStatus();

            }else if(orderStatus.equals("1")){
                //待乘车
                bindServiceMessage();
                setWaitPayOrRideBillStatus();
            }else if(orderStatus.equals("5")){
                //完成 : 使用待乘车的布局显示服务信息
                bindServiceMessage();
                //发票情况，以及账单状态
                setAlreadyFinishBillStatus();

            }else if(orderStatus.equals("2") || orderStatus.equals("3") || orderStatus.equals("4")){
                //已退款,手动关闭,退款中
                isShowWaitRidingView(View.GONE);

                //隐藏账单状态和发票
                isShowBillStatusView(View.GONE);
                ll_invoice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For completed orders: without an invoice, the row stays tappable and the bill status stays
     * hidden. With an invoice, the checkbox is checked, whether the row is tappable follows
     * invoiceDealFlag, and the bill status block is filled and shown. Any other isInvoice value
     * leaves things as showDefaultView set them.
     */
    private void setAlreadyFinishBillStatus() {

        String isInvoice = mCurLamaiOrderBean.isInvoice;

        if (!TextUtils.isEmpty(isInvoice)) {
            //0未开发票,1已开发票,
            if (isInvoice.equals("0")) {
                //未开票
                normalInvoiceIvCheck();
                ll_invoice.setEnabled(true);
                isShowBillStatusView(View.GONE);
            }else if(isInvoice.equals("1")){
                //已开票
                selectInvoiceIvCheck();
                checkInvoiceDealFlag();

                bindBillStatusData();
                isShowBillStatusView(View.VISIBLE);
            }
        }
    }

    /**
     * 这是已开票状态的判断信息
     */
    private void checkInvoiceDealFlag() {
        // Flag 1 keeps the row tappable, 2 and 3 lock it, and any other value leaves the enabled
        // state unchanged.
        if (!TextUtils.isEmpty(mCurLamaiOrderBean.invoiceDealFlag)) {
            String  flag = mCurLamaiOrderBean.invoiceDealFlag;
            if (flag.equals("1")) {
                //待开票
                ll_invoice.setEnabled(true);
            }else if(flag.equals("2") || flag.equals("3")){
                //2:待取件,3:完成
                ll_invoice.setEnabled(false);
            }
        }
    }

    /**
     * Handles pending payment and pending ride: sets the checkbox and whether the row is tappable
     * the same way as for completed orders, but never shows the bill status.
     */
    private void setWaitPayOrRideBillStatus() {
        String isInvoice = mCurLamaiOrderBean.isInvoice;
        //是否开票
        if (!TextUtils.isEmpty(isInvoice)) {
            //发票情况
            //0未开票，1已开票
            if (isInvoice.equals("0")) {
                //未开票
                normalInvoiceIvCheck();
                ll_invoice.setEnabled(true);
            }else if(isInvoice.equals("1")){
                //已开票
                selectInvoiceIvCheck();
                checkInvoiceDealFlag();
            }
        }
        //这两个状态只需设置发票，账单状态保持隐藏
        isShowBillStatusView(View.GONE);
    }

    private void bindBillStatusData() {
        String vaStr = null;
        // Reads mCurZxOrderInvoice directly and is called only in the isInvoice 1 branch, where
        // the loaded order is expected to carry an invoice. dealFlag 1 to 3 and receiptType 1 to 2
        // set their labels, and unknown codes leave the earlier text in place.
        if (!TextUtils.isEmpty(mCurZxOrderInvoice.dealFlag)) {
            //发票状态(1：待开票、2：待取件、3：完成)
            vaStr = mCurZxOrderInvoice.dealFlag;

            if (vaStr.equals("1")) {
                tv_bill_status.setText("待开票");
            }else if(vaStr.equals("2")){
                tv_bill_status.setText("待取件");
            }else if(vaStr.equals("3")){
                tv_bill_status.setText("完成");
            }
        }

        if (!TextUtils.isEmpty(mCurZxOrderInvoice.receiptType)) {
            //配送方式 (1：邮寄 ，2：自取)
            vaStr = mCurZxOrderInvoice.receiptType;
            if (!TextUtils.isEmpty(vaStr)) {
                if (vaStr.equals("1")) {
                    tv_take_method.setText("邮寄");
                }else if(vaStr.equals("2")){
                    tv_take_method.setText("自取");
                }
            }
        }
        // Courier company and number are copied as they are, whatever the delivery method.
        tv_express_company.setText(mCurZxOrderInvoice.courierCompany);
        tv_express_number.setText(mCurZxOrderInvoice.courierNum);
    }


    /**
     * An empty schedule list hides the service block, and a non-empty one gets a new adapter and
     * is shown; a null list leaves the block hidden from hideAllDiffView.
     */
    private void bindServiceMessage() {
        if (mCurLamaiOrderBean.zxClientChartereScheduleds != null) {
            if (mCurLamaiOrderBean.zxClientChartereScheduleds.size() == 0) {
                //服务信息空
                isShowWaitRidingView(View.GONE);
            }else if(mCurLamaiOrderBean.zxClientChartereScheduleds.size() > 0){
                //服务信息显示
                mDriverAdapter = new LamaiServiceDriverAdapter(this,mCurLamaiOrderBean.zxClientChartereScheduleds);
                lv_drivers.setAdapter(mDriverAdapter);
                isShowWaitRidingView(View.VISIBLE);
            }
        }
    }

    /* 隐藏或者显示待支付的界面 */
    private void isShowWaitPayView(int visible) {
        // Only the pay button belongs to the pending-payment view.
        btn_pay.setVisibility(visible);
    }

    /* 显示或隐藏服务信息和账单信息 */
    private void isShowHasFinishView(int visible) {
        // Shows or hides the service block and the bill status together; unlike hideAllDiffView,
        // it leaves the pay button alone.
        isShowWaitRidingView(visible);
        isShowBillStatusView(visible);
    }

    /* 隐藏显示账单状态的界面 */
    private void isShowBillStatusView(int visible) {
        ll_bill_status.setVisibility(visible);
    }

    /* 隐藏显示待乘车的界面 */
    private void isShowWaitRidingView(int visible) {
        // The service header, its divider line and the driver list always change visibility
        // together.
        ll_service.setVisibility(visible);
        v_line2.setVisibility(visible);
        lv_drivers.setVisibility(visible);
    }

    /**
     * Always reports RESULT_OK with isRefreshOrderList attached, so the caller can tell whether
     * its order list needs reloading, and then closes the screen.
     */
    public void sendBeforeActivity(boolean isRefreshOrderList) {
        Intent intent = new Intent();
        intent.putExtra("isRefreshOrderList", isRefreshOrderList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // The back key always finishes through sendBeforeActivity and returns false; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBeforeActivity(isRefreshOrderList);
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    /**
     * After the invoice screen returns an invoice, this updates only the delivery method label,
     * and only for completed orders, with receiptType 1 and 2 mapping to mail and pickup. It
     * expects mCurZxOrderInvoice to be non-null, which onActivityResult ensures before calling it.
     */
    private void changeAlreadyFinishBillData() {
        if (!TextUtils.isEmpty(mCurLamaiOrderBean.orderStatus) && mCurLamaiOrderBean.orderStatus.equals("5")) {
            if (!TextUtils.isEmpty(mCurZxOrderInvoice.receiptType)) {
                String type = mCurZxOrderInvoice.receiptType;
                //配送方式 (1：邮寄 ，2：自取)
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        tv_take_method.setText("邮寄");
                    }else if(type.equals("2")){
                        tv_take_method.setText("自取");
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked, so any returned intent for this request code replaces the
        // invoice object.
        if (intent != null) {
            switch (requestCode) {
                case LAMAI_ORDER_DETAIL_INVOICE:
                    //接收开票的对象，只有对象不为空时，才能更改控件为开票，为空时仍然不开票
                    mCurZxOrderInvoice = (zxClientOrderInvoice) intent.getSerializableExtra("zxOrderInvoice");
                    // A null invoice clears the checkbox and tells the caller not to refresh; a
                    // returned invoice checks it and marks the order list for refresh.
                    if (mCurZxOrderInvoice == null) {
                        isRefreshOrderList = false;
                        normalInvoiceIvCheck();
                    } else {
                        isRefreshOrderList = true;
                        selectInvoiceIvCheck();
                        changeAlreadyFinishBillData();
                    }
                    break;
            }
        }
    }
}
