/*
 * Shows one chartered-vehicle order, lets the user pay for it, open its invoice screen, view its
 * cost and route detail, or dial customer service. onCreate reads the order id, order code and
 * vehicle list from the launching Intent and disables the actions. Each onResume shows the spinner
 * and requests the detail again. loadLamaiOrderDetailSuccess stores the order in
 * mCurLamaiOrderBean, enables the actions and fills the sections that the orderStatus string
 * selects. Payment results and invoice results come back through callbacks. They update the pay
 * button, the invoice checkbox and isRefreshOrderList, which is handed back to the caller when the
 * screen closes.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.listview.LamaiCarCostAdapter;
import com.jalrorex.app.customBus.adapter.listview.LamaiCarCountAdapter;
import com.jalrorex.app.customBus.adapter.listview.LamaiServiceDriverAdapter;
import com.jalrorex.app.customBus.presenter.activity.LamaiOrderDetailPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.LamaiOrderDetailView;
import com.jalrorex.app.customBus.view.DefinedListView;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiChartereOrderVehicleBean;
import com.jalrorex.data.bean.home.lamai.LamaiLineMapParams;
import com.jalrorex.data.bean.home.lamai.LamaiOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiServiceDriverBean;
import com.jalrorex.data.bean.home.lamai.LamaiStationBean;
import com.jalrorex.data.bean.home.lamai.LamaiStationPoint;
import com.jalrorex.data.bean.home.lamai.zxClientOrderInvoice;
import com.jalrorex.data.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

// 拉麦直接叫车 订单详情画面
public class LamaiOrderDetailActivity extends PresenterActivity<LamaiOrderDetailPresenter> implements LamaiOrderDetailView {

    public static final String TAG = "LamaiOrderDetailActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.lv_car_count)
    DefinedListView lv_car_count;
    @BindView(R.id.lv_car_cost)
    DefinedListView lv_car_cost;
    @BindView(R.id.v_line2)
    View v_line2;    // 行程之间 分割线
    @BindView(R.id.ll_service)
    LinearLayout ll_service;         // 服务信息
    @BindView(R.id.lv_drivers)
    DefinedListView lv_drivers;
    @BindView(R.id.iv_map)
    ImageView iv_map;

    @BindView(R.id.tv_order_status)
    TextView tv_order_status; // 订单状态

    @BindView(R.id.tv_count_mileage)
    TextView tv_count_mileage; // 累计里程数
    @BindView(R.id.tv_trip_num)
    TextView tv_trip_num; // 几程班车

    @BindView(R.id.tv_count_money)
    TextView tv_count_money; // 预估费用

    @BindView(R.id.tv_ride_time)
    TextView tv_ride_time; // 用车时间
    @BindView(R.id.tv_trip_time)
    TextView tv_trip_time; // 几程班车

    @BindView(R.id.tv_start_name)
    TextView tv_start_name;  // 开始名称
    @BindView(R.id.tv_end_name)
    TextView tv_end_name; // 结束名称
    @BindView(R.id.ll_bill_status)
    LinearLayout ll_bill_status; //  开票状态
    @BindView(R.id.tv_bill_status)
    TextView tv_bill_status; //  开票状态

    @BindView(R.id.tv_take_method)
    TextView tv_take_method; //   取件方式

    @BindView(R.id.tv_order_no)
    TextView tv_order_no; //   订单编号
    @BindView(R.id.tv_express_company)
    TextView tv_express_company; //    快递公司
    @BindView(R.id.tv_express_number)
    TextView tv_express_number; // 快递单号

    @BindView(R.id.ll_order_no)
    LinearLayout ll_order_no; //  订单编号
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.iv_invoice)
    ImageView iv_invoice; // 开票勾选图标

    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    @BindView(R.id.tv_cost_formula)
    TextView tv_cost_formula; // 费用计算公式

    private LamaiOrderBean mCurLamaiOrderBean;
    private boolean isRefreshOrderList = false;
    private LamaiCarCountAdapter mAdapter;
    private ArrayList<LamaiChartereOrderVehicleBean> lamaiCarList;
    private ArrayList<LamaiChartereOrderVehicleBean> lamaiCarMileageMoneyList;
    private LamaiServiceDriverAdapter mDriverAdapter;
    private String orderId;
    private String orderCode;
    private MaterialDialog materialDialog;
    private LamaiCarCostAdapter mCarAdapter;
    private zxClientOrderInvoice mCurZxOrderInvoice;
    private static final int LAMAI_ORDER_DETAIL_INVOICE = 0x0007d;

    /**
     * Factory for the presenter type this activity is parameterised with; it passes itself both as
     * context and as the LamaiOrderDetailView that receives the callbacks below.
     */
    @Override
    protected LamaiOrderDetailPresenter g() {
        return new LamaiOrderDetailPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_order_detail);
        ButterKnife.bind(this);
        // initData must run before initView and before the first onResume, because
        // loadLamaiOrderDetail needs orderId.
        initData();
        initView();
    }

    private void initData() {
        // The order code may be absent here; loadLamaiOrderDetailSuccess fills it from the loaded
        // order, and doPay refuses to pay while it is empty.
        orderId = getIntent().getStringExtra("orderId");
        orderCode = getIntent().getStringExtra("orderCode");
        // Both vehicle lists come from the same extra: the first feeds the vehicle count list, the
        // second is forwarded unchanged to the cost detail screen.
        lamaiCarList = (ArrayList<LamaiChartereOrderVehicleBean>) getIntent().getSerializableExtra("zxChartereOrderVehicleTypes");
        lamaiCarMileageMoneyList= (ArrayList<LamaiChartereOrderVehicleBean>) getIntent().getSerializableExtra("zxChartereOrderVehicleTypes");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again after every return from the invoice, cost or payment
        // screens, so the status-dependent sections are rebuilt from fresh data each time.
        loadLamaiOrderDetail();
    }

    private void loadLamaiOrderDetail() {
        // With an empty orderId no request is made and nothing in this class replaces the spinner.
        isShowLoadingView(1);
        if (!TextUtils.isEmpty(orderId)){
            m.loadLamaiOrderDetail(orderId);
        }
    }

    private void initView() {
        f();
        showMyTitle("订单明细");
        showMyBackButton();
        showMyRightButton();
        // Pay, map and invoice stay disabled until a detail load succeeds, which guarantees
        // mCurLamaiOrderBean is non-null whenever onClick runs.
        setBtnEnabled(false);
    }

    private void showMyRightButton() {
        iv_right.setImageResource(R.mipmap.phone_green);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the green phone icon goes through checkLamaiServicePhone, which decides
                // between the fixed service number and a fetched one.
                checkLamaiServicePhone();
            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow and the hardware back key in onKeyDown both leave
                // through sendBeforeActivity, so the caller always gets the refresh flag.
                sendBeforeActivity(isRefreshOrderList);
            }
        });
    }

    private void setBtnEnabled(boolean isClick) {
        btn_pay.setEnabled(isClick);
        iv_map.setEnabled(isClick);
        ll_invoice.setEnabled(isClick);
    }

    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    /**
     * Switches the screen between three mutually exclusive states: 1 shows the spinner, 2 shows
     * the empty text after a failed load, 3 shows the content; any other value leaves the views
     * unchanged.
     */
    private void isShowLoadingView(int type) {
        switch (type) {
            case 1:
                ll_content.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_content.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 3:
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadLamaiOrderDetailSuccess(LamaiOrderBean bean) {
        try {
            // Content is made visible first, so if a later step throws, the catch below leaves a
            // partly filled page rather than the spinner.
            isShowLoadingView(3);
            // The order must be stored before the show methods run, since every one of them reads
            // mCurLamaiOrderBean.
            this.mCurLamaiOrderBean = bean;
            this.mCurZxOrderInvoice = bean.zxClientOrderInvoice;
            if (TextUtils.isEmpty(orderCode)){
                this.orderCode = this.mCurLamaiOrderBean.orderCode;
            }
            // Enabling comes before showDiffOrderStatusView because checkInvoiceDealFlag may
            // disable the invoice entry again; the reverse order would undo that.
            setBtnEnabled(true);
            showOrderStatusData();
            showOrderDetailData();
            showDiffOrderStatusView();
        } catch (Exception e) {
            DebugLog.e("error:"+e.getMessage()+"------");
        }

    }


    // 动态设置计费标准
    @SuppressLint("SetTextI18n")
    private void showOrderDetailData() {
        // routeMapMileage is shown as received with the kilometre unit appended.
        tv_count_mileage.setText(mCurLamaiOrderBean.routeMapMileage + "公里"); // 累计里程
        // goBackType "1" is a one-way trip and "2" a round trip; any other value leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(mCurLamaiOrderBean.goBackType)){
            if (mCurLamaiOrderBean.goBackType.equals("1")){
                tv_trip_num.setText("单程");
            }else if(mCurLamaiOrderBean.goBackType.equals("2")){
                tv_trip_num.setText("往返");
            }

        }

        tv_count_money.setText("¥"+ DateUtil.subZeroAndDot(mCurLamaiOrderBean.payPrice));

    }

    /**
     * Takes a View visibility constant, not a boolean, and applies it to the invoice status block.
     */
    private void isShowBillStatusView(int type) {
        ll_bill_status.setVisibility(type);
    }

    /**
     * Resets the pay button, the driver section and the invoice status block together, so a reload
     * after a status change does not leave sections from the old status visible.
     */
    private void hideAllDiffView(int type) {
        isShowWaitPayView(type);      // 待支付
        isShowWaitRidingView(type);   // 待乘车
        isShowBillStatusView(type);   // 开票状态
    }

    /**
     * Chooses sections by orderStatus: "0" shows the pay button and invoice checkbox, "1" adds
     * drivers and the checkbox, "5" adds drivers and full invoice status, and "2"/"3"/"4" hide the
     * invoice entry. An unknown or empty status leaves all three sections hidden.
     */
    private void showDiffOrderStatusView() {
        String orderStatus = this.mCurLamaiOrderBean.orderStatus;

        hideAllDiffView(View.GONE);
        if (!TextUtils.isEmpty(orderStatus)){
            if (orderStatus.equals("0")) { // 待支付状态
                isShowWaitPayView(View.VISIBLE);
                isShowBillStatus();
            } else if (orderStatus.equals("1")) { // 待乘车
                bindServiceMessage();
                isShowBillStatus();
            } else if (orderStatus.equals("5")) { // 完成情况下
                bindServiceMessage();
                setAlreadyFinishBillStatus();
            } else if (orderStatus.equals("2") || orderStatus.equals("3")||orderStatus.equals("4")) { //  已退款,手动关闭, 退款中
                isShowWaitRidingView(View.GONE);
                isShowBillStatusView(View.GONE);
                ll_invoice.setVisibility(View.GONE);
            }
        }

    }

    // 设置完成后的开票状态
    private void setAlreadyFinishBillStatus() {
        // Handles only a completed order; any isInvoice value other than "0" or "1" keeps the
        // status block hidden, as hideAllDiffView left it.
        String isInvoice = this.mCurLamaiOrderBean.isInvoice;
        if (!TextUtils.isEmpty(isInvoice)){
            if (isInvoice.equals("0")){ // 未开票
                normalInvoiceIvCheck();
                ll_invoice.setEnabled(true);
                isShowBillStatusView(View.GONE);
            }else if(isInvoice.equals("1")){ // 已开票
                selectInvoiceIvCheck();
                // The deal flag is applied after the checkbox is set, and may disable the entry
                // that setBtnEnabled(true) enabled earlier.
                checkInvoiceDealFlag();
                // bindBillStatusData needs a non-null mCurZxOrderInvoice; a null one throws here,
                // the catch in loadLamaiOrderDetailSuccess absorbs it, and the block is never made
                // visible.
                bindBillStatusData();
                isShowBillStatusView(View.VISIBLE);
            }
        }
    }

    // 显示开票状态
    private void isShowBillStatus() {
        // For pending orders the invoice detail block is always hidden; only the checkbox image
        // and whether the entry is tappable depend on isInvoice.
        isShowBillStatusView(View.GONE);
        String isInvoice = mCurLamaiOrderBean.isInvoice;
        if (!TextUtils.isEmpty(isInvoice)){
            if (isInvoice.equals("0")){ // 未开票
                normalInvoiceIvCheck();
                ll_invoice.setEnabled(true);
            }else if(isInvoice.equals("1")){ // 已开票
                selectInvoiceIvCheck();
                checkInvoiceDealFlag();
            }
        }

    }


    // 根据开票处理状态设置开票入口是否可点
    private void checkInvoiceDealFlag(){
        // Deal flag "1" keeps the invoice entry tappable and "2" or "3" lock it. For any other
        // value the entry keeps its current state, which after a detail load is enabled by
        // setBtnEnabled(true).
        if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.invoiceDealFlag)){
            String invoiceDealFlag = this.mCurLamaiOrderBean.invoiceDealFlag;
            if (invoiceDealFlag.equals("1")){
                ll_invoice.setEnabled(true);
            }else if (invoiceDealFlag.equals("2") || invoiceDealFlag.equals("3")){
                ll_invoice.setEnabled(false);
            }

        }
    }

    // 绑定开票的数据
    private void bindBillStatusData() {
        // dealFlag is mapped to the shown text: "1" pending, "2" awaiting pickup, "3" done; other
        // values leave the text unchanged.
        if (!TextUtils.isEmpty(this.mCurZxOrderInvoice.dealFlag)){
            String orderStatus = this.mCurZxOrderInvoice.dealFlag;
            if (orderStatus.equals("1")){ // 待处理
                tv_bill_status.setText("待开票");
            }else if(orderStatus.equals("2")){ //已受理(待取件)
                tv_bill_status.setText("待取件");
            }else if(orderStatus.equals("3")){ // 已完成
                tv_bill_status.setText("完成");
            }
        }

        // receiptType "1" means mailed and "2" self-pickup; the inner empty check repeats the
        // outer one and never changes the result.
        if (!TextUtils.isEmpty(mCurZxOrderInvoice.receiptType)){
            String receiptType = this.mCurZxOrderInvoice.receiptType;
            if (!TextUtils.isEmpty(receiptType)){
                if (receiptType.equals("1")){ // 邮递
                    tv_take_method.setText("邮寄");
                }else if(receiptType.equals("2")){ // 自取
                    tv_take_method.setText("自取");
                }

            }
        }
        // 快递公司
        tv_express_company.setText(this.mCurZxOrderInvoice.courierCompany);
        // 快递单号
        tv_express_number.setText(this.mCurZxOrderInvoice.courierNum);

    }

    // 显示订单状态
    private void showOrderStatusData() {
        // Each status gets its own label and colour: red for the pending states "0" and "1", gray
        // for the refunded or closed states "2" to "4", green for "5".
        if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.orderStatus)){
            String orderStatus = this.mCurLamaiOrderBean.orderStatus;
            if (orderStatus.equals("0")){ // 待支付
                tv_order_status.setText("待支付");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            }else if(orderStatus.equals("1")){ // 待乘车
                tv_order_status.setText("待乘车");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            }else if(orderStatus.equals("2")){ // 已退款
                tv_order_status.setText("已退款");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.gray1));
            }else if(orderStatus.equals("3")){ // 手动关闭
                tv_order_status.setText("手动关闭");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.gray1));
            }else if(orderStatus.equals("4")){ // 退款中
                tv_order_status.setText("退款中");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.gray1));
            }else if(orderStatus.equals("5")){ // 完成
                tv_order_status.setText("完成");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.green));
            }

        }

        if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.goBackType)){

            if (mCurLamaiOrderBean.goBackType.equals("1")){
                tv_trip_time.setText("单程");
            }else if(mCurLamaiOrderBean.goBackType.equals("2")){
                tv_trip_time.setText("往返");
            }

        }

        tv_ride_time.setText(this.mCurLamaiOrderBean.departTime); // 用车时间

        tv_start_name.setText(this.mCurLamaiOrderBean.startPlaceName); // 开始名称

        tv_end_name.setText(this.mCurLamaiOrderBean.endPlaceName); // 结束名称

        // The vehicle list comes from the launching Intent, not from the loaded order, so it does
        // not change between reloads; a null or empty list hides the list view.
        if (this.lamaiCarList != null){
            if (this.lamaiCarList.size() > 0){
                mAdapter = new LamaiCarCountAdapter(this.mContext,this.lamaiCarList);
                lv_car_count.setAdapter(mAdapter);
                lv_car_count.setVisibility(View.VISIBLE);
            }else if(this.lamaiCarList.size() == 0){
                lv_car_count.setVisibility(View.GONE);
            }
        }else{
            lv_car_count.setVisibility(View.GONE);
        }

        // Uses the loaded order's code even when the Intent supplied a different one; doPay uses
        // the orderCode field instead.
        tv_order_no.setText(this.mCurLamaiOrderBean.orderCode);

    }

    // 服务信息
    private void bindServiceMessage() {

        // A null schedule list leaves the driver section as hideAllDiffView set it, hidden; an
        // empty list hides it explicitly; a non-empty list gets a fresh adapter each reload and is
        // shown.
        List<LamaiServiceDriverBean> zxClientChartereScheduleds = this.mCurLamaiOrderBean.zxClientChartereScheduleds;
        if (zxClientChartereScheduleds != null){
            if (zxClientChartereScheduleds.size() == 0){
                isShowWaitRidingView(View.GONE);
            }else if(this.mCurLamaiOrderBean.zxClientChartereScheduleds.size() > 0){
                mDriverAdapter = new LamaiServiceDriverAdapter(this,this.mCurLamaiOrderBean.zxClientChartereScheduleds);
                lv_drivers.setAdapter(mDriverAdapter);
                isShowWaitRidingView(View.VISIBLE);
            }
        }

    }

    // 是否显示等待乘车状态的View
    private void isShowWaitRidingView(int type) {
        // The section header, its divider and the driver list are always shown or hidden together.
        ll_service.setVisibility(type);
        v_line2.setVisibility(type);
        lv_drivers.setVisibility(type);
    }

    // 是否显示待支付的View
    private void isShowWaitPayView(int type) {
        btn_pay.setVisibility(type);
    }

    @Override
    public void loadLamaiOrderDetailFailed(String errStr) {
        // Any failure switches to the empty-text state; the error string is not displayed.
        isShowLoadingView(2);
    }

    // 点击打电话
    private void checkLamaiServicePhone() {
        // A configured service number is dialled directly. Only when it is empty does
        // loadTotalCarPhone run, with callPhoneSuccess and callPhoneFailed as the callbacks that
        // handle the fetched number or the error.
        String lamaiServicePhone = Constants.ServicePhone.LAMAI_SERVICE_PHONE;
        if (!TextUtils.isEmpty(lamaiServicePhone)){
            callPhoneSuccess(lamaiServicePhone);
        }else{
            m.loadTotalCarPhone();
        }

    }


    @Override
    public void callPhoneFailed(String msg) {
        // An empty message from the failure callback falls back to a fixed text about failing to
        // get the customer service phone.
        disPlay(TextUtils.isEmpty(msg)?"获取整车定制的客服电话失败，请稍后重试!":msg);
    }

    @Override
    public void callPhoneSuccess(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * ButterKnife routes taps on the pay button, map image and invoice row here; all three are
     * disabled until a detail load succeeds.
     */
    @OnClick({R.id.btn_pay,R.id.iv_map,R.id.ll_invoice})
    public void onClick(View view){
        switch (view.getId()){
            // 点击支付费用
            case R.id.btn_pay:
                doPay();
                break;

            case R.id.iv_map: // 费用明细
                openLamaiCostDetailActivity();
                break;

            case R.id.ll_invoice:
                doDiffInvoice();
                break;
        }
    }

    private void doDiffInvoice() {
        String orderStatus = this.mCurLamaiOrderBean.orderStatus;
        if (!TextUtils.isEmpty(orderStatus)){
            // Only the pending, awaiting-ride and completed states ("0", "1", "5") open the
            // invoice screen; taps in other states do nothing.
            if (orderStatus.equals("0") || orderStatus.equals("1") || orderStatus.equals("5")){
                doWaitPayInvoice();
            }
        }
    }

    // 开票操作
    private void doWaitPayInvoice() {
        Intent intent = new Intent(this, LamaiInvoiceActivity.class);
        Bundle bundle = new Bundle();
        // The current invoice may be null when none has been requested yet; the invoice screen
        // receives it together with the order id, price and deal flag.
        bundle.putSerializable("zxOrderInvoice",mCurZxOrderInvoice);
        intent.putExtras(bundle);
        intent.putExtra("orderId",this.orderId);
        intent.putExtra("totalPrice",mCurLamaiOrderBean.payPrice);
        intent.putExtra("invoiceDealFlag",mCurLamaiOrderBean.invoiceDealFlag);
        intent.putExtra("openSign",2);
        // The result comes back to onActivityResult under LAMAI_ORDER_DETAIL_INVOICE.
        startActivityForResult(intent, LAMAI_ORDER_DETAIL_INVOICE);
    }

    // 开启拉麦费用明细画面
    private void openLamaiCostDetailActivity() {
        try {
            Intent intent = new Intent(this, LamaiCostDetailActivity.class);
            // Stays empty when no order has loaded. Otherwise it is the raw payPrice with a yuan
            // sign, unlike tv_count_money, which formats the price through DateUtil.subZeroAndDot.
            String shouldPrice="";
            if (this.mCurLamaiOrderBean != null){
                intent.putExtra("mileageCount",this.mCurLamaiOrderBean.routeMapMileage); // 累计里程
                if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.goBackType)){
                    if (this.mCurLamaiOrderBean.goBackType.equals("1")){
                        intent.putExtra("tripSize","1");
                    }else if(this.mCurLamaiOrderBean.goBackType.equals("2")){
                        intent.putExtra("tripSize","2");
                    }
                }
                shouldPrice = "¥"+this.mCurLamaiOrderBean.payPrice;
            }
            // 车辆计费信息
            intent.putExtra("zxChartereOrderVehicleTypes",this.lamaiCarMileageMoneyList);
            intent.putExtra("shouldPrice",shouldPrice);
            intent.putExtra("lamaiLineMapParams",returnLamaiLineMapParams());
            startActivity(intent);
        }catch (Exception ignored){

        }
    }

    /**
     * Builds the route for the cost-detail map from the loaded order: start and end points, the
     * ordered stations of each direction, and the raw GPS strings.
     */
    public LamaiLineMapParams returnLamaiLineMapParams() {
        LamaiLineMapParams lineMapParams = new LamaiLineMapParams();

        try{
            if(this.mCurLamaiOrderBean!=null){
                if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.startPlaceName) && !TextUtils.isEmpty(this.mCurLamaiOrderBean.startLngLat)){
                    LamaiStationPoint stationPoint = new LamaiStationPoint();
                    stationPoint.stationName = this.mCurLamaiOrderBean.startPlaceName;
                    // Coordinates are stored as "longitude,latitude": for "120.1,30.2" index 0
                    // gives longitude 120.1 and index 1 gives latitude 30.2.
                    String[] startGradsStrArr = this.mCurLamaiOrderBean.startLngLat.split(",");
                    double latitude = Double.valueOf(startGradsStrArr[1]);
                    double longitude = Double.valueOf(startGradsStrArr[0]);
                    stationPoint.longitude = longitude;
                    stationPoint.latitude = latitude;
                    lineMapParams.setStartPoint(stationPoint);
                }

                if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.endPlaceName) && !TextUtils.isEmpty(this.mCurLamaiOrderBean.endLngLat)){
                    LamaiStationPoint stationPoint = new LamaiStationPoint();
                    stationPoint.stationName = this.mCurLamaiOrderBean.endPlaceName;
                    String[] endGradsStrArr = this.mCurLamaiOrderBean.endLngLat.split(",");
                    double latitude = Double.valueOf(endGradsStrArr[1]);
                    double longitude = Double.valueOf(endGradsStrArr[0]);
                    stationPoint.longitude = longitude;
                    stationPoint.latitude = latitude;
                    lineMapParams.setEndPoint(stationPoint);
                }

                List<LamaiStationBean> goStationList = new ArrayList<>();
                if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.goPlaceName) && !TextUtils.isEmpty(this.mCurLamaiOrderBean.goPlaceGps)){
                    // Names and coordinates are both ";"-separated and paired by index, so "A;B"
                    // with "x1,y1;x2,y2" yields two stations. If the counts differ, no go-station
                    // list is set at all.
                    String[] goPlaceArr = this.mCurLamaiOrderBean.goPlaceName.split(";");
                    String[] goPlaceGpsArr = this.mCurLamaiOrderBean.goPlaceGps.split(";");
                    if (goPlaceArr != null && goPlaceGpsArr != null && goPlaceArr.length == goPlaceGpsArr.length){
                        for (int i=0;i<goPlaceGpsArr.length;i++){
                            LamaiStationBean stationBean = new LamaiStationBean();
                            stationBean.stationName = goPlaceArr[i];
                            stationBean.lngLat = goPlaceGpsArr[i];
                            goStationList.add(stationBean);
                        }
                        lineMapParams.setGoStationList(goStationList);
                    }
                }

                List<LamaiStationBean> backStationList = new ArrayList<>();
                if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.backPlaceName) && !TextUtils.isEmpty(this.mCurLamaiOrderBean.backPlaceGps)){
                    // The return direction follows the same pairing rule as the go direction,
                    // including skipping the list when the two counts differ.
                    String[] backPlaceArr = this.mCurLamaiOrderBean.backPlaceName.split(";");
                    String[] backPlaceGpsArr = this.mCurLamaiOrderBean.backPlaceGps.split(";");
                    if (backPlaceArr != null && backPlaceGpsArr != null && backPlaceArr.length == backPlaceGpsArr.length){
                        for (int i=0;i<backPlaceGpsArr.length;i++){
                            LamaiStationBean stationBean = new LamaiStationBean();
                            stationBean.stationName = backPlaceArr[i];
                            stationBean.lngLat = backPlaceGpsArr[i];
                            backStationList.add(stationBean);
                        }
                        lineMapParams.setBackStationList(backStationList);
                    }
                }

                // The raw GPS strings are set even when the station lists were skipped, so the map
                // can still draw the line.
                lineMapParams.setGoLatLngs(this.mCurLamaiOrderBean.goPlaceGps);
                lineMapParams.setBackLatLngs(this.mCurLamaiOrderBean.backPlaceGps);

            }

        }catch (Exception e){

        }
        // A coordinate with no comma or with a non-numeric part throws inside the try. The fields
        // set before that point remain, and the partly filled object is still returned.
        return lineMapParams;
    }

    // 点击支付
    private void doPay() {
        // Without an order code the tap is ignored. Otherwise the button is disabled so a second
        // dialog cannot open; it is re-enabled by closing the dialog or by either payment
        // callback.
        if (!TextUtils.isEmpty(this.orderCode)){
            btn_pay.setEnabled(false);
            showPayDialog(orderCode);
        }

    }

    private void showPayDialog(final String payOrderCode) {

        // The dialog cannot be cancelled by touching outside it or by the back key, so its three
        // buttons are the only ways out, and each one dismisses it.
        materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.layout_buy_select, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();

        View view = materialDialog.getCustomView();
        LinearLayout ll_alipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        LinearLayout ll_wecharpay = (LinearLayout) view.findViewById(R.id.ll_wecharpay);
        ImageView img_zhifu_del = (ImageView) view.findViewById(R.id.img_zhifu_del);

        //支付宝支付
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment type "1" is the Alipay choice; loadPayLamaiOrderSuccess uses the same
                // code to pick PayUtils.
                m.payLamaiOrder(payOrderCode,"1");
                dismissPayDialog();
            }
        });
        //微信支付
        ll_wecharpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment type "2" is the WeChat choice and leads to WxPayUtils in
                // loadPayLamaiOrderSuccess.
                m.payLamaiOrder(payOrderCode,"2");
                dismissPayDialog();
            }
        });
        // 点击关闭
        img_zhifu_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close icon re-enables the pay button directly; after choosing a method
                // it stays disabled until a payment callback arrives.
                btn_pay.setEnabled(true);
                dismissPayDialog();

            }
        });
    }

    /**
     * Guarded so that dismissing an absent or already closed dialog does nothing.
     */
    private void dismissPayDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> resultJson, String payType) {
        // A missing detail or a blank pay code returns early, before the pay button is re-enabled
        // at the end of this method.
        String payCode = (resultJson.detail == null || resultJson.detail.getPayCode() == null) ? "" : resultJson.detail.getPayCode().toString().trim();
        if (resultJson.detail==null || TextUtils.isEmpty(payCode)){
            return;
        }

        Double pricePay= resultJson.detail.getPayPrice();
        try{
            if (!TextUtils.isEmpty(payType)){
                if(payType.equals("1")){
                    // The yuan amount and the pay code go to the Alipay helper, together with the
                    // order code taken from the response.
                    PayUtils.getInstance(this,5,resultJson.detail.getOrderCode(),null).pay("车票","车票",String.valueOf(pricePay),payCode);
                }else if(payType.equals("2")){
                    // WeChat Pay takes the amount in fen as an integer string, so yuan are
                    // multiplied by 100 and rounded; 12.5 becomes 1250.0 and is sent as "1250".
                    // Alipay at the line above gets the yuan value as written by String.valueOf,
                    // e.g. "12.5".
                    double price = pricePay * 100;
                    String zfb_price =  String.valueOf(Math.round(price));
                    WxPayUtils.getInstance(this,this,5).doPay("车票",zfb_price,payCode,resultJson.detail.getOrderCode(),null);
                }
            }

        }catch (Exception e){

        }
        // Re-enabled even when the payment SDK call threw, since the catch above swallows the
        // error and execution continues here.
        btn_pay.setEnabled(true);

    }

    @Override
    public void loadPayLamaiOrderFailed() {
        btn_pay.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            sendBeforeActivity(isRefreshOrderList);
            // The back key is consumed here so that the result Intent carrying the refresh flag is
            // always set before finishing.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void sendBeforeActivity(boolean isSuccess) {
        Intent intent = new Intent();
        intent.putExtra("isRefreshOrderList",isSuccess);
        // Always RESULT_OK; the boolean extra is what tells the caller whether to reload its order
        // list.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored whatever the result code, leaving the invoice
        // state and refresh flag as they were.
        if (data != null){
            if (requestCode == LAMAI_ORDER_DETAIL_INVOICE){
                // The returned invoice replaces the one loaded with the order. Because onResume
                // follows and reloads the detail, the page is rebuilt from the server data
                // afterwards.
                mCurZxOrderInvoice = (zxClientOrderInvoice) data.getSerializableExtra("zxOrderInvoice");
                if (mCurZxOrderInvoice == null){
                    // The refresh flag follows the last invoice result: a null invoice clears it
                    // and unchecks the box, a non-null one sets it and checks the box.
                    isRefreshOrderList = false;
                    normalInvoiceIvCheck();
                }else{
                    isRefreshOrderList = true;
                    selectInvoiceIvCheck();
                    changeAlreadyFinishBillData();
                }

            }
        }
    }

    // 选中的时候
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectInvoiceIvCheck() {
        // Shows the checked box; normalInvoiceIvCheck restores the unchecked one.
        iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
    }

    // 更新 发票数据
    private void changeAlreadyFinishBillData() {
        // Only a completed order ("5") shows the pickup method, so only then is that label updated
        // from the returned invoice; the reload in onResume refreshes the remaining rows.
        if (!TextUtils.isEmpty(this.mCurLamaiOrderBean.orderStatus)){
            if (this.mCurLamaiOrderBean.orderStatus.equals("5")){
                if (!TextUtils.isEmpty(mCurZxOrderInvoice.receiptType)) {
                    String receiptType = this.mCurZxOrderInvoice.receiptType;
                    if (!TextUtils.isEmpty(receiptType)) {
                        if (receiptType.equals("1")) { // 邮递
                            tv_take_method.setText("邮寄");
                        } else if (receiptType.equals("2")) { // 自取
                            tv_take_method.setText("自取");
                        }

                    }
                }
            }
        }
    }

    // 默认不开票状态
    @SuppressLint("UseCompatLoadingForDrawables")
    private void normalInvoiceIvCheck() {
        iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
    }


}
