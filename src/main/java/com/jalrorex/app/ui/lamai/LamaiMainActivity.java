/*
 * Runs the chartered-vehicle ordering screen. A station fragment placed in ll_content reports the
 * start, end and waypoint names and the driven mileage of the outbound and return routes, and the
 * vehicle list lets the user pick car types. From these the activity prices the choice and submits
 * the order through LamaiMainPresenter. Each type's tiered bills are applied to the mileage and
 * multiplied by its car count; the results are summed and shown with a last digit of 0 or 5.
 * Selection state lives in public static fields, chiefly choiceCarsMap and tripSize. After a
 * created order, a dialog starts payment.
 */
package com.jalrorex.app.ui.lamai;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.LamaiChartereOrderVehicleBean;
import com.brimevan.data.bean.lamai.LamaiCreateOrderBean;
import com.brimevan.data.bean.lamai.LamaiInvoicePostBean;
import com.brimevan.data.bean.lamai.LamaiMainBean;
import com.brimevan.data.bean.lamai.LamaiVehicleListBean;
import com.brimevan.data.bean.lamai.LamaiVehicleTypeBillBean;
import com.brimevan.data.bean.lamai.PostBean;
import com.brimevan.data.bean.lamai.zxClientOrderInvoice;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.alipayUtils.PayUtils;
import com.jalrorex.app.presenter.lamai_presenter.LamaiMainPresenter;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiMainView;
import com.jalrorex.app.ui.adapter.viewHolder.LamaiCarListViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.lamai.fragment.LamaiStationFragment;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.wx.WxPayUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import liuyongxiang.robert.com.testtime.wheelview.DateUtils;
import liuyongxiang.robert.com.testtime.wheelview.ScreenInfo;
import liuyongxiang.robert.com.testtime.wheelview.WheelWeekMain;

public class LamaiMainActivity extends PresenterActivity<LamaiMainPresenter> implements LamaiMainView {

    /**
     * Log tag used when a pricing pass throws.
     */
    public static final String TAG = "LamaiMainActivity";
    /**
     * These fields are filled by the generated view binder during ButterKnife.bind in onCreate; no
     * method may touch them before that call.
     */
    @Bind(R.id.rel_base_loading)    RelativeLayout rel_base_loading;
    @Bind(R.id.progress_bar)        ProgressBar progress_bar;
    @Bind(R.id.tv_null)             TextView tv_null;
    @Bind(R.id.iv_back)             ImageView iv_back;
    @Bind(R.id.tv_title)            TextView tv_title;
    @Bind(R.id.tv_order_list)       TextView tv_order_list;
    @Bind(R.id.ll_parent)           LinearLayout ll_parent;
    @Bind(R.id.btn_single)          Button btn_single;
    @Bind(R.id.btn_two)             Button btn_two;
    @Bind(R.id.btn_time)            Button btn_time;
    @Bind(R.id.iv_time)             ImageView iv_time;
    @Bind(R.id.ll_content)          LinearLayout ll_content;
    @Bind(R.id.rv_cars)             EasyRecyclerView rv_cars;
    @Bind(R.id.iv_invoice)          ImageView iv_invoice;
    @Bind(R.id.tv_invoice)          TextView tv_invoice;
    @Bind(R.id.tv_service)          TextView tv_service;
    @Bind(R.id.iv_agree)            ImageView iv_agree;
    @Bind(R.id.tv_agree)            TextView tv_agree;
    @Bind(R.id.tv_cost_detail)      TextView tv_cost_detail;
    @Bind(R.id.tv_prices)           TextView tv_prices;
    @Bind(R.id.btn_call)            Button btn_call;
    @Bind(R.id.btn_pay)             Button btn_pay;

    /**
     * Created in initCarRvView. setCarListAdapter later appends the vehicle types sent by the
     * server.
     */
    private RecyclerArrayAdapter<LamaiVehicleListBean> mAdapter;

    /**
     * Invoice details returned by the invoice screen. isInvoice becomes "1" only when this is
     * non-null, and doLamaiCreateOrder copies its fields only in that case.
     */
    private zxClientOrderInvoice mCurZxOrderInvoice;
    /**
     * True while the agreement box is unchecked; doPayBtn refuses to order while it stays true.
     */
    private boolean isAgreeIv = true;
    /**
     * Trip count, 1 or 2, starting at 2. It is static, so its value carries over to any later
     * instance of this screen.
     */
    public static int tripSize = 2;
    /**
     * Sent to the server unchanged as the "1"/"0" invoice flag.
     */
    private String isInvoice = "0";
    /**
     * Set only when the server supplies a contact; btn_call stays disabled otherwise.
     */
    private String callOrderPhone;//客服接单电话

    private LoginReceiverUtils loginReceiverUtils;

    /**
     * Listens for the login broadcast named below. clearLoginReceiver must unregister it in
     * onDestroy.
     */
    private void initLoginReceiver() {
        loginReceiverUtils = new LoginReceiverUtils(this, "com.wuxi.login", new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                // Only a cached "login_ui" value of "6" re-enables the pay button; an empty or
                // other value leaves it unchanged.
                String value = SpUtils.getCache(mContext,"login_ui");
                if(!TextUtils.isEmpty(value)){
                    if(value.equals("6")){
                        btn_pay.setEnabled(true);
                    }
                }
            }
        });
    }
    @Override
    protected LamaiMainPresenter createPresenter() {
        // The activity serves as both the presenter's context and its view callback.
        return new LamaiMainPresenter(this,this);
    }
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_main);
        // Binding has to come first, because every method below uses the bound view fields.
        ButterKnife.bind(this);
        initLoginReceiver();
        inflateFragment();
        initView();
        // Starts the main-data request; the result returns through loadLamaiMainSuccess or
        // loadLamaiMainFailed.
        loadLamaiMain();
    }
    private void initView() {
        // The time-picker content is inflated once here, and every later time choice reuses it.
        initWheelWeekMainDate();
        showMyHeadArea();
        showDefaultView();
        initCarRvView();
    }
    /**
     * 功能描述 显示顶部栏
     */
    private void showMyHeadArea() {
        hideHeadArea();
        showMyBackButton();
        showLamaiOrderListActivity();
    }
    /**
     * 功能描述 回退
     */
    private void showMyBackButton(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply closes this screen; nothing is saved.
                finish();
            }
        });
    }
    /**
     * 功能描述 订单列表页面
     */
    private void showLamaiOrderListActivity(){
        tv_order_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list on top; this screen stays in the back stack.
                Intent intent = new Intent(LamaiMainActivity.this,LamaiOrderListActivity.class);
                startActivity(intent);
            }
        });
    }
    private void showDefaultView() {
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        tv_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_cost_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        //设置默认
        setViewIsEnable(true);
    }

    /**
     * The station pane. The pricing checks and the order payload read place names and GPS strings
     * from it.
     */
    private LamaiStationFragment mFragment;
    /**
     * Selected vehicle types keyed by string. Each entry's carChoiceSize and bill list drive
     * pricing, and each pricing pass writes the entry's price back. onDestroy clears it, because
     * the static map would otherwise outlive this screen.
     */
    public static Map<String, LamaiVehicleListBean> choiceCarsMap = new HashMap<>();
    /**
     * The last mileage each route search reported. These change only in the success callbacks and
     * keep their values across instances.
     */
    private static float mGoRouteMileage = 0f;
    private static float mBackRouteMileage = 0f;
    /**
     * mGoCountPrice holds the latest one-trip total and mBackCountPrice the latest two-trip total.
     */
    private double mGoCountPrice;
    private double mBackCountPrice;
    /**
     * 功能描述 加载站点选择页面
     */
    private void inflateFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The fragment gets the activity, the shared presenter and three listeners, so its route
        // searches report straight back into the pricing code here.
        mFragment = new LamaiStationFragment(this,//activity 对象
                                                mPresenter,
                                                new LamaiStationFragment.OnDefaultEnabledListener() {
            @Override
            public void setDefaultViewEnabled() {
                // Lets the fragment disable the cost-detail and pay buttons.
                setViewIsEnable(false);
            }
        },
        new LamaiStationFragment.OnGoDriveRouteSearchListener() {
            @Override
            public void searchGoRouteMileageSuccess(float goMileage) {
                // The flag is set before repricing because checkIfCondition reads it to allow
                // ordering.
                isGetGoMileage = true;
                mGoRouteMileage = goMileage;
                DebugLog.e("去程公里数:"+mGoRouteMileage+"公里--------");
                // Reprices at once; with two trips the return leg uses whatever mileage was last
                // stored.
                calculateGoCarsMoney();
            }
            @Override
            public void searchGoRouteMileageFailed() {
                // Clearing the flag blocks ordering and cost detail until a later search succeeds.
                isGetGoMileage = false;
                setViewIsEnable(false);
                // The message matches the trip mode; a tripSize other than 1 or 2 shows nothing.
                if (tripSize == 1) {
                    disPlay(mContext.getResources().getString(R.string.lamai_dan_mileage_calculate_failed));
                }else if (tripSize == 2) {
                    disPlay(mContext.getResources().getString(R.string.lamai_go_mileage_calculate_failed));
                }
            }
        },
        new LamaiStationFragment.OnBackDriveRouteSearchListener() {
            @Override
            public void searchBackRouteMileageSuccess(float backMileage) {
                isGetBackMileage = true;
                mBackRouteMileage = backMileage;
                DebugLog.e("返程公里数:"+mBackRouteMileage+"公里--------");
                // Calls the same repricing method, which covers both legs when tripSize is 2.
                calculateGoCarsMoney();
            }
            @Override
            public void searchBackRouteMileageFailed() {
                isGetBackMileage = false;
                setViewIsEnable(false);
                disPlay(mContext.getResources().getString(R.string.lamai_back_mileage_calculate_failed));
            }
        });
        // replace drops the pane that a recreated screen restores without its presenter and
        // listeners.
        ft.replace(R.id.ll_content, mFragment);
        // commit only schedules the transaction, so the fragment's views do not exist yet when
        // this method returns.
        ft.commit();
    }

    /**
     * The cost-detail and pay buttons are always enabled or disabled together.
     */
    private void setViewIsEnable(boolean isEnable){
        tv_cost_detail.setEnabled(isEnable);
        btn_pay.setEnabled(isEnable);
    }
    private void initCarRvView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_cars.setLayoutManager(linearLayoutManager);
        rv_cars.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height1));
        // The adapter is stored in mAdapter in the same expression, so setCarListAdapter can add
        // to it later.
        rv_cars.setAdapter(mAdapter = new RecyclerArrayAdapter<LamaiVehicleListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent , int viewType){
                // Each row's holder calls onBeforeCalculateCarMoney first: true means stop, with a
                // message shown and the price reset. onCalculateCarMoney then reprices the whole
                // selection.
                return new LamaiCarListViewHolder(mContext,new LamaiCarListViewHolder.OnCalculateCarMoneyListener() {
                    @Override
                    public boolean onBeforeCalculateCarMoney() {
                        return beforeCalculatingCarMoney();
                    }
                    @Override
                    public void onCalculateCarMoney() {
                        calculateGoCarsMoney();
                    }
                },parent);
            }
        });
    }
    /**
     * Returns true to block repricing. A start place is required, plus either an end place or an
     * outbound waypoint. With no fragment it never blocks.
     */
    private boolean beforeCalculatingCarMoney(){
        boolean result = true;
        if (mFragment != null){
            String startName = mFragment.returnStartName();
            String endName = mFragment.returnEndName();
            if (TextUtils.isEmpty(startName)){
                disPlay("请先选择上车地点!");
                tv_prices.setText("0");
                return result;
            }
            String goPlaceGps = mFragment.returnGoPlaceGps();
            if (TextUtils.isEmpty(endName) && TextUtils.isEmpty(goPlaceGps)){
                disPlay("请先选择下车地点或途经点!");
                tv_prices.setText("0");
                return result;
            }
        }
        DebugLog.e("---check=----------");
        return false;
    }
    /**
     * 功能描述 计算所选车辆的总价
     */
    private void calculateGoCarsMoney(){
        // With no cars selected the price shows "0", but the buttons are re-enabled;
        // checkIfCondition stops the order later.
        if (choiceCarsMap == null){
            tv_prices.setText("0");
            setViewIsEnable(true);
        }else if (choiceCarsMap.size() == 0){
            tv_prices.setText("0");
            setViewIsEnable(true);
        } else {
            if (tripSize == 1){
                // totalMoney rounds the mileage half-up to two decimals as text and Double.valueOf
                // parses it back, so a mileage near 12.347 is priced as 12.35.
                mGoCountPrice = getSingleTripBigDecimalLevels(Double.valueOf(totalMoney(mGoRouteMileage)));
                // A zero total, for example when no selected entry has bills, shows "0" without
                // the 0/5 rounding.
                if (mGoCountPrice == 0.0){
                    tv_prices.setText("0");
                }else {
                    tv_prices.setText(roundMoney(mGoCountPrice));
                }
            }else if (tripSize == 2){
                // Both legs are priced separately per car type and summed; a tripSize outside 1
                // and 2 leaves the price text as it was.
                mBackCountPrice = getTwoTripBigDecimalLevels(Double.valueOf(totalMoney(mGoRouteMileage)),Double.valueOf(totalMoney(mBackRouteMileage)));
                if (mBackCountPrice == 0.0){
                    tv_prices.setText("0");
                }else {
                    tv_prices.setText(roundMoney(mBackCountPrice));
                }
            }
            setViewIsEnable(true);
        }
    }
    /**
     * 功能描述 总金额处理
     */
    private String totalMoney(double money) {
        // new BigDecimal(double) takes the exact binary value before the half-up rounding to two
        // places; for example, 3.14159 gives "3.14" and 2.5 gives "2.50".
        double total = new BigDecimal(money).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(total);
    }
    /**
     * 功能描述 价格取整
     */
    private String roundMoney(double money) {
        // DecimalFormat("0") rounds to a whole number with half-even rounding, so 236.5 becomes
        // "236" and 237.6 becomes "238".
        String str = new DecimalFormat("0").format(money);
        str = str.toString().trim();
        // Only the last digit changes: 0–4 becomes 0 and 5–9 becomes 5. So "238" becomes "235",
        // "1234" becomes "1230" and a single "3" becomes "0".
        String gStr = str.substring(str.length() - 1);
        int g = Integer.valueOf(gStr);
        if (g >= 0 && g <= 4) {
            gStr = "0";
        } else if (g >= 5 && g <= 9) {
            gStr = "5";
        }
        return str.substring(0, str.length() - 1) + gStr;
    }
    /**
     * 功能描述 计算2趟的价格
     */
    private double getTwoTripBigDecimalLevels(double goMileage, double backMileage) {
        double countPrize = 0;
        try {
            // Entries that are null or have no bills add nothing to the total.
            if (choiceCarsMap != null && choiceCarsMap.size() > 0){
                Set<String> keys = choiceCarsMap.keySet();
                for (String k:keys) {
                    LamaiVehicleListBean bean = choiceCarsMap.get(k);
                    if (bean != null){
                        // carChoiceSize is converted through Double.valueOf into a BigDecimal
                        // multiplier for the per-car leg prices.
                        BigDecimal carSize = new BigDecimal(Double.valueOf(bean.carChoiceSize));
                        if (bean.zxVehicleTypeBillList != null && bean.zxVehicleTypeBillList.size() > 0){
                            //去程
                            BigDecimal goPrice = cascadeBill(goMileage,bean.zxVehicleTypeBillList);
                            BigDecimal eachCarGoPrice = goPrice.multiply(carSize);
                            //返程
                            BigDecimal backPrice = cascadeBill(backMileage,bean.zxVehicleTypeBillList);
                            BigDecimal eachCarBackPrice = backPrice.multiply(carSize);
                            //去程+返程
                            double eachCarFullPrice = eachCarGoPrice.add(eachCarBackPrice).setScale(0,BigDecimal.ROUND_DOWN).doubleValue();
                            // The per-type price is written back into the shared map entry, for
                            // example "601.0". The order payload and the cost-detail list read it
                            // from there.
                            bean.price = String.valueOf(eachCarFullPrice);
                            countPrize = countPrize + eachCarFullPrice;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return countPrize;
    }
    /**
     * 功能描述 计算一趟的价格
     */
    private double getSingleTripBigDecimalLevels(double goMileage) {
        double countPrize = 0;
        try {
            if (choiceCarsMap != null && choiceCarsMap.size() > 0){
                Set<String> keys = choiceCarsMap.keySet();
                for (String k:keys) {
                    LamaiVehicleListBean bean = choiceCarsMap.get(k);
                    if (bean != null){
                        BigDecimal carSize = new BigDecimal(Double.valueOf(bean.carChoiceSize));
                        if (bean.zxVehicleTypeBillList != null && bean.zxVehicleTypeBillList.size() > 0){
                            BigDecimal goPrice = cascadeBill(goMileage,bean.zxVehicleTypeBillList);
                            // Scale 0 with rounding mode 1 (BigDecimal.ROUND_DOWN) drops the
                            // fraction: 2 cars at 123.7 give 247.4, stored as 247.
                            double eachCarFullPrice = goPrice.multiply(carSize).setScale(0,1).doubleValue();
                            bean.price = String.valueOf(eachCarFullPrice);
                            countPrize = countPrize + eachCarFullPrice;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return countPrize;
    }
    /**
     * 功能描述 计费规则
     */
    private BigDecimal cascadeBill(double mileag ,
                                          List<LamaiVehicleTypeBillBean> bills)
            throws IllegalAccessException, InvocationTargetException {
        // Copies the bills so that removing the base bill below leaves the caller's list
        // untouched.
        List<LamaiVehicleTypeBillBean> curBills = new ArrayList<LamaiVehicleTypeBillBean>();
        if (bills != null && bills.size() > 0){
            for (int i = 0; i < bills.size(); i++) {
                LamaiVehicleTypeBillBean bean = bills.get(i);
                curBills.add(bean);
            }
        }
        LamaiVehicleTypeBillBean baseTypeBill = new LamaiVehicleTypeBillBean();
        BigDecimal payPrice = BigDecimal.valueOf(0);
        for(LamaiVehicleTypeBillBean zxVehicleTypeBill:curBills){
            // The first bill with priceType "1" is the base fare. The loop breaks right after the
            // removal, so it never iterates the changed list.
            if (!TextUtils.isEmpty(zxVehicleTypeBill.getPriceType()) && zxVehicleTypeBill.getPriceType().equals("1")){
                baseTypeBill = zxVehicleTypeBill;
                curBills.remove(zxVehicleTypeBill);
                break;
            }
        }
        // Up to the base mileage the fare is flat: with a base of 10 units at 100, a trip of 8
        // costs 100.
        if (mileag <= baseTypeBill.getBillMileage()) {
            payPrice = BigDecimal.valueOf(baseTypeBill.getBillPrice());
            return payPrice;
        }else {
            // Beyond the base, the remaining bills are used in list order. Each covers up to its
            // billMileage at billPrice per unit, and the last one charges everything still left.
            double beyondMileage = mileag - baseTypeBill.getBillMileage();
            payPrice = BigDecimal.valueOf(baseTypeBill.getBillPrice());
            for(int i=0;i<curBills.size();i++){
                // Worked example: base 10 at 100 with tiers 20@3 and 30@2, for a mileage of 45.
                // The excess is 35. The first tier adds 20×3=60 and leaves 15; the second adds
                // 15×2=30, for a total of 190.
                if (beyondMileage <=curBills.get(i).getBillMileage()) {
                    payPrice = payPrice.add(BigDecimal.valueOf(curBills.get(i).getBillPrice() * beyondMileage));
                    break;
                }
                else {
                    // The last tier takes all the remaining excess even past its own billMileage.
                    // With no tiers after the base, the base price alone is returned.
                    if (i == curBills.size() - 1){
                        payPrice = payPrice.add(BigDecimal.valueOf(curBills.get(i).getBillPrice() * beyondMileage));
                    }else {
                        beyondMileage =  beyondMileage - curBills.get(i).getBillMileage();
                        double billPrice = curBills.get(i).getBillPrice();
                        payPrice = payPrice.add(BigDecimal.valueOf(curBills.get(i).getBillMileage() * billPrice));
                    }
                }
            }
        }
        return payPrice;
    }
    @Override
    public void showMyLoading() {
        // Shows the spinner over the content and hides the empty-state text.
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideMyLoading(int i) {
        // 1 hides the overlay completely, 2 keeps it with the empty text instead of the spinner,
        // and any other value changes nothing.
        if(i == 1){
            tv_null.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
            rel_base_loading.setVisibility(View.GONE);
        }else if(i == 2){
            tv_null.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
            rel_base_loading.setVisibility(View.VISIBLE);
        }
    }
    private void loadLamaiMain() {
        mPresenter.loadLamaiMain();
    }
    @Override
    public void loadLamaiMainFailed(String message) {
        lAmaiMainFailed(message);
    }
    private void lAmaiMainFailed(String userMessage) {
        // An empty server message falls back to a generic retry text. Ordering and cost detail
        // stay disabled until a later success.
        disPlay(TextUtils.isEmpty(userMessage)?"操作失败，请重试!":userMessage);
        btn_pay.setEnabled(false);
        tv_cost_detail.setEnabled(false);
    }

    private String createOrderMinTime;
    @Override
    public void loadLamaiMainSuccess(BaseBean<LamaiMainBean> bean) {
        if (bean != null){
            String status = bean.status;
            String userMessage = bean.userMessage;
            if (!TextUtils.isEmpty(status)){
                // Boolean.valueOf accepts only "true" in any case. Any other non-empty status
                // counts as failure, while a null bean, an empty status or a null detail changes
                // nothing.
                if (Boolean.valueOf(status)){
                    if (bean.detail != null){
                        lamaiMainSuccess(bean.detail);
                    }
                }else {
                    lAmaiMainFailed(userMessage);
                }
            }
        }
    }

    private void lamaiMainSuccess(LamaiMainBean detail) {
        // Enables paying before the call button, earliest time and vehicle list are set from
        // detail.
        btn_pay.setEnabled(true);
        //设置电话下单
        setCallBtn(detail.charteredContact,detail.chartereTelTime);
        //设置时间
        setRideTime(detail.createOrderMinTime);
        //车辆列表填充
        setCarListAdapter(detail.ZxVehicleTypes);
    }

    /**
     * 功能描述 车辆列表填充
     * @param zxVehicleTypes
     */
    private void setCarListAdapter(List<LamaiVehicleListBean> zxVehicleTypes) {
        // addAll appends to whatever the adapter already holds; an empty or null list leaves it
        // unchanged.
        if (zxVehicleTypes != null && zxVehicleTypes.size() > 0 && mAdapter != null){
            mAdapter.addAll(zxVehicleTypes);
            rv_cars.setAdapter(mAdapter);
        }
    }

    private void setRideTime(String time) {
        if (TextUtils.isEmpty(time)){
            // With no server value, the earliest order time becomes DateUtil.getDateAfter(1) with
            // midnight appended. invertDate reads its first ten characters as yyyy-MM-dd.
            createOrderMinTime = DateUtil.getDateAfter(1)+" 00:00:00";
        }else {
            createOrderMinTime = time;
        }
    }
    private void setCallBtn(String charteredContact, String chartereTelTime) {
        // The button shows the server's phone-hours text, or a default label when that text is
        // empty.
        String btnText = TextUtils.isEmpty(chartereTelTime)?"电话下单":chartereTelTime;
        btn_call.setText(btnText);
        if (TextUtils.isEmpty(charteredContact)){
            btn_call.setEnabled(false);
        }else {
            callOrderPhone = charteredContact;
            btn_call.setEnabled(true);
        }
    }

    private View menuView;
    private PopupWindow mPopupWindow;
    private WheelWeekMain wheelWeekMainDate;
    private void initWheelWeekMainDate() {
        menuView = LayoutInflater.from(this).inflate(R.layout.show_week_popup_window, null);
        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelWeekMainDate = new WheelWeekMain(menuView, true);
        wheelWeekMainDate.screenheight = screenInfoDate.getHeight();

        // The last argument is isCheckCurTime's 1 or 2, depending on whether the current time is
        // at or before noon.
        wheelWeekMainDate.initDateTimePicker(0, 0, 0, 0,0,isCheckCurTime()); // 初始化时间

    }
    @OnClick({R.id.btn_single,R.id.btn_two,R.id.btn_time,R.id.iv_time,
                R.id.iv_invoice,R.id.tv_invoice,R.id.iv_agree,R.id.tv_agree,
                R.id.tv_service, R.id.tv_cost_detail, R.id.btn_call, R.id.btn_pay})
    public void onClick(View v) {
        // Image and text pairs share one action, so tapping either one toggles the same state.
        switch (v.getId()){
            case R.id.btn_single:
                doSingleBtn();
                break;
            case R.id.btn_two:
                doTwoBtn();
                break;
            case R.id.btn_time:
                choiceRideTime();
                break;
            case R.id.iv_time:
                delRideTime();
                break;
            case R.id.iv_invoice:
            case R.id.tv_invoice:
                doInvoice();
                break;
            case R.id.iv_agree:
            case R.id.tv_agree:
                doAgree();
                break;
            case R.id.tv_service:
                doTvService();
                break;
            case R.id.tv_cost_detail:
                choiceCostDetail();
                break;
            case R.id.btn_call:
                callPhone();
                break;
            case R.id.btn_pay:
                doPayBtn();
                break;
            default:break;
        }
    }
    /**
     * Request codes that onActivityResult uses to tell the agreement screen's result from the
     * invoice screen's.
     */
    private static final int LAMAI_SERVICE = 123;
    private static final int LAMAI_INVOICE = 124;

    /**
     * 功能描述 客服电话下订单
     */
    private void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + callOrderPhone);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * 功能描述  选择增票信息
     */
    private void doInvoice() {
        Intent intent = new Intent(this,LamaiInvoiceActivity.class);
        Bundle bundle = new Bundle();
        // Passes the current invoice, possibly null, so the invoice screen can show it for
        // editing.
        bundle.putSerializable("zxOrderInvoice", mCurZxOrderInvoice);
        intent.putExtras(bundle);
        intent.putExtra("openSign",1);
        startActivityForResult(intent,LAMAI_INVOICE);
    }
    private void selectInvoiceIvCheck(){
        iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
        // doLamaiCreateOrder reads this "1" to copy the invoice fields into the order.
        isInvoice = "1";
    }
    private void normalInvoiceIvCheck(){
        iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
        isInvoice = "0";
    }

    /**
     * 功能描述 切换是否同意服务协议
     */
    private void doAgree() {
        // The toggle flips the inverted flag: while it is true the box is unchecked, so selecting
        // checks it.
        if(isAgreeIv){
            selectAgreeIvCheck();
        }else {
            normalAgreeIvCheck();
        }
    }
    /**
     * 功能描述  默认选择
     */
    private void normalAgreeIvCheck(){
        iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
        isAgreeIv = true;
    }
    /**
     * 功能描述  已选择
     */
    private void selectAgreeIvCheck(){
        iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
        isAgreeIv = false;
    }
    private void doTvService() {
        Intent intent = new Intent(this,LamaiServiceActivity.class);
        // The service screen receives the current flag; returning "hasAgreeService" checks the
        // box.
        intent.putExtra("isAgreeIv",isAgreeIv);
        startActivityForResult(intent,LAMAI_SERVICE);
    }
    /**
     * 功能描述  一趟
     */
    private void doSingleBtn() {
        // The trip mode is set first, then the price is recomputed with the new mode.
        choiceTrip(1);
        calculateGoCarsMoney();
    }
    /**
     * 功能描述  两趟
     */
    private void doTwoBtn() {
        choiceTrip(2);
        calculateGoCarsMoney();
    }
    /**
     * 功能描述 下单操作
     */
    private void doPayBtn() {
        // The checks run in order: ride time first, then places, cars and mileage, then agreement;
        // the first failure shows its message and stops.
        String rideTime = btn_time.getText().toString().trim();
        if (TextUtils.isEmpty(rideTime)) {
            disPlay("上车时间不为空，请选择!");
            return;
        } else {
            if (checkIfCondition()){
                return;
            }else {
                if(isAgreeIv){
                   disPlay("您是否同意服务协议，请勾选同意!");
                   return;
                }
                doLamaiCreateOrder();
            }
        }
    }

    /**
     * 功能描述 调用第三方的下单
     */
    private void doLamaiCreateOrder() {
        showMyLoading();
        String goBackType = String.valueOf(tripSize);
        // The button holds the time without seconds, so ":00" is appended for the server.
        String departTime = btn_time.getText().toString().trim()+":00";
        String startPlaceName = mFragment.returnStartName();
        String endPlaceName = mFragment.returnEndName();
        String startLngLat = mFragment.returnStartLngLat();

        String endLngLat = mFragment.returnEndLngLat();
        String goPlaceGps = mFragment.returnGoPlaceGps();
        String goPlaceName = mFragment.returnGoPlaceName();

        String backPlaceGps = "";
        // For one trip all return-leg fields are sent as empty strings.
        if (tripSize == 1){
            backPlaceGps = "";
        }else if (tripSize == 2) {
            backPlaceGps = mFragment.returnBackPlaceGps();
        }
        String backPlaceName = "";
        if (tripSize == 1){
            backPlaceName = "";
        }else if (tripSize == 2) {
            backPlaceName = mFragment.returnBackPlaceName();
        }
        //routeMapMileage：route_map_mileage 路程周边公里数-总公里
        String routeMapMileage = "";
        // The total mileage adds both legs for two trips and is formatted to two decimals by
        // totalMoney.
        if (tripSize == 1){
            routeMapMileage = totalMoney(mGoRouteMileage);
        }else if(tripSize == 2){
            routeMapMileage = totalMoney(mGoRouteMileage + mBackRouteMileage);
        }
        String goMapMileage = totalMoney(mGoRouteMileage);

        String backMapMileage = "";
        if (tripSize == 1){
            backMapMileage = "";
        }else if (tripSize == 2) {
            backMapMileage = totalMoney(mBackRouteMileage);
        }
        // The displayed, 0/5-rounded text is what is sent as the payable amount.
        String shouldPrice = shouldPayPrice();

        LamaiInvoicePostBean invoicePostBean = new LamaiInvoicePostBean();
        if (!TextUtils.isEmpty(isInvoice)){
            // With isInvoice "0" the invoice bean goes out with no fields set.
            if (isInvoice.equals("1")){
                invoicePostBean.invoiceType =  mCurZxOrderInvoice.invoiceType;
                invoicePostBean.companyName =  mCurZxOrderInvoice.companyName;
                invoicePostBean.taxpayersNum = mCurZxOrderInvoice.taxpayersNum;
                invoicePostBean.companyAddress = mCurZxOrderInvoice.companyAddress;
                invoicePostBean.companyTel = mCurZxOrderInvoice.companyTel;
                invoicePostBean.openAccountBank = mCurZxOrderInvoice.openAccountBank;
                invoicePostBean.bankAccount = mCurZxOrderInvoice.bankAccount;
                invoicePostBean.receiptor = mCurZxOrderInvoice.receiptor;
                invoicePostBean.receiptorTel = mCurZxOrderInvoice.receiptorTel;
                invoicePostBean.receiptorAddres = mCurZxOrderInvoice.receiptorAddres;
                invoicePostBean.receiptType = mCurZxOrderInvoice.receiptType;
            }else if (isInvoice.equals("0")){
            }
        }

        // Stops a second submit; each presenter callback except lamaiCreateFailed4, which restarts
        // the screen, re-enables it.
        btn_pay.setEnabled(false);
        mPresenter.lamaiCreateOrder(goBackType,//去返程类型
                departTime,//用车时间
                startPlaceName,//开始位置
                endPlaceName,//结束位置
                startLngLat,//开始地点的经纬度
                endLngLat,//结束地点的经纬度
                goPlaceGps,//去程途径地点
                goPlaceName,//去程途径地点名称
                backPlaceGps,//返程途径地点
                backPlaceName,//返程途径地点名称
                routeMapMileage,//路程周边公里数-总公里
                goMapMileage,//去程周边公里数-去程公里
                backMapMileage,//返程周边公里数-返程公里
                shouldPrice,//应付金额
                isInvoice,//是否增票(1/0)
                returnPostBeanList(),//车辆信息
                invoicePostBean//增票信息
        );
    }
    /**
     * 功能描述 应付价格
     */
    private String shouldPayPrice() {
        // Reads the shown price, so any pricing left at "0" is submitted as "0".
        return tv_prices.getText().toString().trim();
    }
    private List<PostBean> returnPostBeanList() {
        List<PostBean> postBeanList = new ArrayList<>();
        if (choiceCarsMap != null && choiceCarsMap.size() > 0){
            Set<String> keys = choiceCarsMap.keySet();
            for (String k:keys) {
                PostBean postBean = new PostBean();
                try {
                    LamaiVehicleListBean p_bean = choiceCarsMap.get(k);
                    // The type id comes from the first bill of the type. An entry that throws, for
                    // example one with no bills, is left out of the list.
                    String vehicleTypeId = p_bean.zxVehicleTypeBillList.get(0).vehicleTypeId;
                    String carCount = String.valueOf(p_bean.carChoiceSize);
                    postBean.vehicleTypeId = vehicleTypeId;
                    postBean.carCount = carCount;
                    // bean.price is the value the last pricing pass wrote into the shared entry.
                    postBean.price = p_bean.price;
                    postBeanList.add(postBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return postBeanList;
    }

    private long onPauseCurrentTime = 0;
    private long onResumeCurrentTime = 0;
    @Override
    public void onPause() {
        super.onPause();
        // The pause time is recorded so onResume can measure how long the screen was away.
        onPauseCurrentTime = returnCurrentTimeMillis();
    }
    @Override
    public void onResume() {
        super.onResume();
        onResumeCurrentTime = returnCurrentTimeMillis();
        // After a pause of 60 minutes or more, the screen restarts so its data is loaded again.
        if (checkIsUnder60Min()){
            //重启当前界面
            anewStartActivity();
        }
    }

    /**
     * Returns true when the gap is at least 60 whole minutes. Integer division floors it: a gap of
     * 4,500,000 ms is 75 minutes and restarts, while 59 minutes 59 seconds counts as 59 and does
     * not.
     */
    private boolean checkIsUnder60Min(){
        boolean result = false;
        if (onPauseCurrentTime > 0 && onResumeCurrentTime > 0){
            Long diff = onResumeCurrentTime-onPauseCurrentTime;
            long minute = diff / 60000;
            DebugLog.e("minute:"+minute+"-----");
            if (minute >= 60){
                result = true;
            }
        }
        return result;
    }

    private long returnCurrentTimeMillis(){
        // Gives the same value as System.currentTimeMillis().
        Date date = new Date(System.currentTimeMillis());
        return date.getTime();
    }

    /**
     * 功能描述  下订单失败提示“下订单失败，请重新购买！”
     */
    @Override
    public void lamaiCreateOrderFailed() {
        disPlay("下订单失败，请重新购买！");
        btn_pay.setEnabled(true);
    }

    @Override
    public void lamaiCreateOrderFailed2(String userMessage) {
        disPlay(userMessage);
        // Unlike lamaiCreateOrderFailed, this also restarts the screen and opens the order list.
        btn_pay.setEnabled(true);
        openLamaiOrderListActivity();
    }

    public void openLamaiOrderListActivity() {
        // Restarts this screen first, so the freshly created copy sits under the order list.
        anewStartActivity();
        Intent intent = new Intent(this, LamaiOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * 功能描述 重启当前页
     */
    public void anewStartActivity(){
        Intent intent = getIntent();
        // finish followed by startActivity with the same intent replaces this instance with a
        // fresh one that reloads everything in onCreate.
        this.finish();//关闭当前页面
        startActivity(intent);
        DebugLog.e("重启LamaiMainActivity--------");
    }

    @Override
    public void lamaiCreateFailed3(String userMessage) {
        disPlay(userMessage);
        btn_pay.setEnabled(true);
    }

    @Override
    public void lamaiCreateFailed4(String userMessage) {
        // An empty message is skipped, but the restart always happens.
        if (!TextUtils.isEmpty(userMessage)){
            disPlay(userMessage);
        }
        anewStartActivity();
    }

    /**
     * 功能描述 第三方下单成功
     * @param bean
     */
    @Override
    public void lamaiCreateOrderSuccess(BaseBean<LamaiCreateOrderBean> bean) {
        disPlay("下订单成功，请选择支付方式！");
        // The pay button is re-enabled even when the order code turns out empty and no dialog
        // follows.
        btn_pay.setEnabled(true);
        //获取订单号
        String orderMainCode = bean.detail.orderCode;
        if (!TextUtils.isEmpty(orderMainCode)){
            showPayDialog(orderMainCode);
        }
    }

    private MaterialDialog materialDialog;
    private void showPayDialog(final String orderMainCode) {
        // Touching outside does not close the dialog, so the user must pick a payment method or
        // the close icon.
        materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.layout_buy_select, false)
                .canceledOnTouchOutside(false)
                .show();
        View rootView = materialDialog.getCustomView();

        LinearLayout rl_zhifuBao = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
        LinearLayout rl_weixin = (LinearLayout) rootView.findViewById(R.id.ll_wecharpay);

        ImageView iv_delete = (ImageView) rootView.findViewById(R.id.img_zhifu_del);
        //支付宝支付
        rl_zhifuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay type "1" or "2" goes to the presenter and comes back in
                // loadPayLamaiOrderSuccess to choose the payment SDK.
                mPresenter.payLamaiOrder(orderMainCode, "1");
                dismissPayDialog();
            }
        });
        //微信支付
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.payLamaiOrder(orderMainCode, "2");
                dismissPayDialog();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without paying opens the order list, where the created order can still
                // be found.
                openLamaiOrderListActivity();
                dismissPayDialog();
            }
        });
    }

    /**
     * 功能描述 取消当前选择框
     */
    private void dismissPayDialog(){
        // Checks isShowing so that a dialog already gone is not dismissed again.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * 功能描述 获取付款码失败，打开订单列表
     */
    @Override
    public void loadPayLamaiOrderFailed() {
        openLamaiOrderListActivity();
    }
    @Override
    public void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> payOrder, String payType) {
        if (payOrder.detail != null) {
            // A missing or empty code skips payment without any message.
            String payCode = payOrder.detail.getPayCode() == null ? "" : payOrder.detail.getPayCode().toString().trim();
            if (TextUtils.isEmpty(payCode)) {
                return;
            } else {
                Double payPrice = payOrder.detail.getPayPrice();
                try {
                    if (!TextUtils.isEmpty(payType)) {
                        if (payType.equals("1")) {
                            // Alipay takes the amount as a decimal string.
                            PayUtils instance = PayUtils.getInstance(this, 8);
                            instance.pay("车票", "车票", String.valueOf(payPrice), payCode);
                        } else if (payType.equals("2")) {
                            // WeChat takes whole cents: a price of 12.5 becomes 1250. Any
                            // exception in either branch is ignored.
                            String price = String.valueOf(Math.round(payPrice * 100));
                            WxPayUtils.getInstance(this, this, 1, 8).doPay("车票", String.valueOf(price), payCode);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 功能描述 公布费用详情
     */
    private void choiceCostDetail() {
        // Uses the same gate as ordering, so cost detail opens only with places, cars and mileage
        // in place.
        if (checkIfCondition())
            return;
        try {
            Intent intent = new Intent(this,LamaiCostDetailActivity.class);
            if (tripSize == 1){
                //去程里程数
                intent.putExtra("mileageCount",String.valueOf(mGoRouteMileage));
                intent.putExtra("tripSize","1");
            }else if (tripSize == 2){
                //总里程数
                intent.putExtra("mileageCount",String.valueOf(mGoRouteMileage+mBackRouteMileage));
                intent.putExtra("tripSize","2");
            }

            // The list is cast to Serializable because it is an ArrayList.
            intent.putExtra("zxChartereOrderVehicleTypes", (Serializable) getLamaiChartereOrderVehicleBeanList());
            // The price is sent already formatted with the yuan sign.
            intent.putExtra("shouldPrice","￥"+tv_prices.getText().toString().trim());

            if (mFragment != null){
                intent.putExtra("lamaiLineMapParams", mFragment.returnLamaiLineMapParams());
            }
            startActivity(intent);
        } catch (Exception e) {
            DebugLog.e("error:"+e.getMessage()+"-----------");
        }

    }

    /**
     * Builds the cost-detail rows from the selected types, each with its last computed price.
     */
    private List<LamaiChartereOrderVehicleBean> getLamaiChartereOrderVehicleBeanList(){
        List<LamaiChartereOrderVehicleBean> needList = new ArrayList<>();
        if (choiceCarsMap != null && choiceCarsMap.size() > 0){
            Set<String> keys = choiceCarsMap.keySet();
            for (String k:keys) {
                LamaiChartereOrderVehicleBean needBean = new LamaiChartereOrderVehicleBean();
                try {
                    LamaiVehicleListBean p_bean = choiceCarsMap.get(k);
                    // "247.0" is formatted as "247". An entry whose price is null or not a number
                    // throws and is left out.
                    String price = new DecimalFormat("0").format(Double.valueOf(p_bean.price));
                    needBean.vehicleShortName = p_bean.vehicleShortName;
                    needBean.price = price;
                    needBean.carPosition = p_bean.carPosition;
                    needList.add(needBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //按carPosition从小到大排序
        Collections.sort(needList, new Comparator<LamaiChartereOrderVehicleBean>() {
                public int compare(LamaiChartereOrderVehicleBean l1, LamaiChartereOrderVehicleBean l2) {
                    return l1.carPosition-l2.carPosition;
                }
        });
        return needList;
    }

    /**
     * 功能描述 判断是否可以先下单
     * @return 不可下单时返回true
     */
    private boolean checkIfCondition() {
        // Returns true to block. Places are checked first, then cars, then the mileage flags for
        // the current trip mode. Without a fragment the place checks are skipped, and a tripSize
        // other than 1 or 2 passes once cars exist.
        boolean result = true;

        if (mFragment != null && TextUtils.isEmpty(mFragment.returnStartName())){
            disPlay("上车地点不为空，请选择!");
        }else if (mFragment != null && TextUtils.isEmpty(mFragment.returnEndName())){
            disPlay("下车地点不为空，请选择!");
        }else if (choiceCarsMap == null){
            disPlay("请选择整车定制的车辆!");
        }else if (choiceCarsMap.size() == 0){
            disPlay("请选择整车定制的车辆!");
        }else {
            if (tripSize == 1) {
                if(!isGetGoMileage){
                    disPlay(mContext.getResources().getString(R.string.lamai_dan_mileage_calculate_failed));
                    return result;
                }
            }else if (tripSize == 2) {
                if(!isGetGoMileage){
                    disPlay(mContext.getResources().getString(R.string.lamai_go_mileage_calculate_failed));
                    return result;
                }
                if (!isGetBackMileage){
                    disPlay(mContext.getResources().getString(R.string.lamai_back_mileage_calculate_failed));
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    /**
     * Set by the fragment's route-search callbacks; checkIfCondition reads them to decide whether
     * ordering is allowed.
     */
    private boolean isGetGoMileage = false;//是否已经获取去程路程周边公里数
    private boolean isGetBackMileage = false;//是否已经获取返程路程周边公里数

    private void choiceTrip(int size) {
        if (size == 1){
            btn_single.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_deep_red_bg_style));
            btn_two.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_lamai_gray_select_style));
            // 8 and 0 equal View.GONE and View.VISIBLE; the fragment receives them to hide or show
            // its return-trip part.
            mFragment.isShowTwoTripView(8);
        }else if (size == 2){
            btn_single.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_lamai_gray_select_style));
            btn_two.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_deep_red_bg_style));
            mFragment.isShowTwoTripView(0);
        }
        // Stored last and for every size, even one other than 1 or 2, which only the colour and
        // visibility branches skip.
        tripSize = size;
    }

    /**
     * 功能描述  时间选择
     */
    private void choiceRideTime() {
        // Stays disabled until doDismissPopupWindow, so a second tap cannot open another popup
        // over this one.
        btn_time.setEnabled(false);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        mPopupWindow = new PopupWindow(menuView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); //背景色为透明

        mPopupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // Dims the activity window; doDismissPopupWindow restores full opacity.
        backgroundAlpha(0.6f);
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                doDismissPopupWindow();

            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String day = DateUtils.formateStringH(wheelWeekMainDate.getTime().toString(), "yyyy-MM-dd HH:mm");
                // The first ten characters are the date that invertDate compares with the earliest
                // allowed day.
                String date = day.toString().trim().substring(0, 10);
                DebugLog.e("后台返回的date:" + date + "----------");
                day.toString().trim().substring(10, 13);
                String time = day.toString().trim().substring(13);
                //时间选择后回调
                if (invertDate(date)) {
                    disPlay("不支持该日期!");
                } else {
                    btn_time.setText(date + " " + time);
                    iv_time.setVisibility(View.VISIBLE);
                    doDismissPopupWindow();
                }
            }
        });
    }
    //=====比较时间大小
    @SuppressLint("SimpleDateFormat")
    public boolean invertDate(String choiceStr) {
        // Compares whole days only, so any time on the earliest day is accepted. With no earliest
        // time set, nothing is rejected.
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(!TextUtils.isEmpty(createOrderMinTime)){
            String sysStr =createOrderMinTime.substring(0,10);
            ParsePosition pos1 = new ParsePosition(0);
            ParsePosition pos2 = new ParsePosition(0);
            Date sysDate = sdf.parse(sysStr, pos1);
            Date choiceDate = sdf.parse(choiceStr, pos2);
            // before is strict, so the earliest day itself passes.
            if (choiceDate.before(sysDate)) {
                result = true;
            }
        }
        return result;
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets window transparency, from 0 for fully transparent to 1 for opaque.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 关闭窗口
     */
    private void doDismissPopupWindow() {
        // The popup's own dismiss listener calls this method again; the isShowing check makes the
        // second call only reset the alpha and the button.
        if (this.mPopupWindow != null && this.mPopupWindow.isShowing()) {
            this.mPopupWindow.dismiss();
        }
        backgroundAlpha(1f);
        btn_time.setEnabled(true);
        DebugLog.e("----------2");
    }

    /**
     * 功能描述  判断当前时间是否在中午12点之前（是返回1，否则返回2）
     */
    private int isCheckCurTime(){
        String pattern="yyyyMMddHHmmss";  //如 yyyyMMddHHmmss
        long curTime = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        String curDate = df.format(new Date());
        // Builds today at 12:00:00 in the same pattern, so the result is 1 at or before noon and 2
        // after.
        String dateStr = curDate.substring(0,4) + curDate.substring(4,6) + curDate.substring(6,8) + "120000";
        return curTime <= DateUtil.getStringToDate(dateStr, pattern)?1:2;
    }
    /**
     * 功能描述 改版前的时间选择
     */
    private void choiceRideTime1() {
        // Date-time picker whose range starts at the earliest order time and ends in December four
        // years later.
        DateTimePicker picker = new DateTimePicker(this, 3);

        // setDefualtRideTime returns "year,month,day,hour,minute" separated by commas, split here
        // into the picker's numbers.
        String[] rideTime = setDefualtRideTime(createOrderMinTime).split(",");
        if (rideTime != null && rideTime.length > 0){
            int year = Integer.valueOf(rideTime[0]);
            int month = Integer.valueOf(rideTime[1]);
            int day = Integer.valueOf(rideTime[2]);
            int hour = Integer.valueOf(rideTime[3]);
            int minute = Integer.valueOf(rideTime[4]);
            //设置最小界限
            picker.setDateRangeStart(year, month, day);
            // 默认选中项
            picker.setSelectedItem(year, month, day, hour, minute);
            //设置最大界限
            picker.setDateRangeEnd(year+4, 12, 1);//上车时间范围截止为四年后的12月1日
        }
        picker.setTextSize(20);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(mContext.getResources().getColor(R.color.gray3));
        picker.setTextColor(mContext.getResources().getColor(R.color.font_black));
        picker.setLabelTextColor(mContext.getResources().getColor(R.color.font_black));
        picker.setDividerColor(mContext.getResources().getColor(R.color.gray11));

        picker.setCancelTextColor(mContext.getResources().getColor(R.color.gray11));
        picker.setSubmitTextColor(mContext.getResources().getColor(R.color.orange));
        picker.setPressedTextColor(mContext.getResources().getColor(R.color.gray11));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                String rideTime = year + "-" + month + "-" + day + "  " + hour + ":" + minute;
                btn_time.setText(rideTime);
                iv_time.setVisibility(View.VISIBLE);
            }
        });
        picker.show();
    }
    /**
     * 功能描述 返回默认时间
     */
    private String setDefualtRideTime(String dateStr) {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String curTime = formatter.format(curDate);
        int year = Integer.valueOf(curTime.substring(0,4));
        int month = Integer.valueOf(curTime.substring(4,6));
        int day = Integer.valueOf(curTime.substring(6,8));
        int hour = Integer.valueOf(curTime.substring(8,10));
        int minute = Integer.valueOf(curTime.substring(10,12));
        DebugLog.e("curTime："+curTime+"----------");
        // When dateStr parses as yyyy-MM-dd HH:mm:ss its fields replace the current time's; on a
        // ParseException the current time is kept.
        if(!TextUtils.isEmpty(dateStr)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(dateStr);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, which is why the returned string adds 1: a parsed
                // March gives 2 and is output as 3.
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        String str = year+","+(month+1)+","+day+","+hour+","+minute;
        DebugLog.e("rideTime:"+str+"----------");
        return  year+","+(month+1)+","+day+","+hour+","+minute;
    }

    /**
     * 功能描述 删除时间
     */
    private void delRideTime() {
        String time = btn_time.getText().toString().trim();
        // Clears the time and hides the clear icon; doPayBtn then asks for a time again.
        if (!TextUtils.isEmpty(time)){
            btn_time.setText("");
            iv_time.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent, as after leaving without a result, changes nothing; the result code is
        // not checked.
        if (intent != null) {
            if (requestCode == LAMAI_SERVICE) {
                String str = intent.getStringExtra("hasAgreeService");
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("hasAgreeService")) {
                        selectAgreeIvCheck();
                    }
                }
            }
            if (requestCode == LAMAI_INVOICE) {
                // A null invoice from the screen unchecks the box and resets isInvoice to "0".
                mCurZxOrderInvoice = (zxClientOrderInvoice) intent.getSerializableExtra("zxOrderInvoice");
                if(mCurZxOrderInvoice == null){
                    normalInvoiceIvCheck();
                }else {
                    selectInvoiceIvCheck();
                }
            }
        }
    }

    private void clearLoginReceiver() {
        if (loginReceiverUtils != null) {
            // Unregisters the receiver and nulls the field, so a second call does nothing.
            unregisterReceiver(loginReceiverUtils.getLoginReceiver());
            loginReceiverUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static map is cleared so the next instance of this screen starts with no cars
        // selected.
        if(choiceCarsMap != null && choiceCarsMap.size() > 0){
            choiceCarsMap.clear();
        }
        clearLoginReceiver();

        // Clears the login flag that the receiver checks for "6".
        SpUtils.setCache(this,"login_ui","");
    }

    @SuppressLint("NewApi")
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Also runs on outside touches and the back key, so the dim and the disabled time
            // button are always undone.
            doDismissPopupWindow();
        }
    }
}
