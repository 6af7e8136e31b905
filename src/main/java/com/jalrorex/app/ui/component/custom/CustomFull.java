/*
 * Builds the whole-vehicle charter booking panel as a LinearLayout: it inflates its layout, hosts
 * a route-picking LamaiStationContainer, loads vehicle types and booking limits from the server,
 * and prices the selected vehicles from route mileage and per-type tiered bills. Route-search
 * callbacks store mileage and trigger repricing, and vehicle rows trigger repricing through their
 * own listener. The pay button validates the form, creates the order, shows a payment-method
 * dialog, requests payment parameters and hands them to Alipay or WeChat. tripSize, both mileages
 * and choiceCarsMap are public or private statics shared by every instance. Other screens are
 * opened by posting CustomIntent events, and invoice, agreement, refresh and loading changes
 * arrive as EventBus events.
 */
package com.jalrorex.app.ui.component.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.navisdk.util.SysOSAPI;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiCostDetailActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiInvoiceActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiServiceActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.LamaiCarListViewHolder;
import com.jalrorex.app.customBus.fragment.child.other.LamaiStationContainer;
import com.jalrorex.app.event.custom.CustomFullAgree;
import com.jalrorex.app.event.custom.CustomFullHideLoading;
import com.jalrorex.app.event.custom.CustomFullShowLoading;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.custom.Invoice;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.NumberUtil;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiChartereOrderVehicleBean;
import com.jalrorex.data.bean.home.lamai.LamaiCreateOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiInvoicePostBean;
import com.jalrorex.data.bean.home.lamai.LamaiMainBean;
import com.jalrorex.data.bean.home.lamai.LamaiVehicleListBean;
import com.jalrorex.data.bean.home.lamai.LamaiVehicleTypeBillBean;
import com.jalrorex.data.bean.home.lamai.PostBean;
import com.jalrorex.data.bean.home.lamai.zxClientOrderInvoice;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;
import com.jalrorex.data.utils.DataSpUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import liuyongxiang.robert.com.testtime.wheelview.DateUtils;
import liuyongxiang.robert.com.testtime.wheelview.ScreenInfo;
import liuyongxiang.robert.com.testtime.wheelview.WheelWeekMain;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Needs an Activity as its context, because the week picker setup and both payment launchers cast
 * mContext to Activity, which throws ClassCastException for any other Context.
 */
public class CustomFull extends LinearLayout {

  /**
   * 去程公里数
   */
  private static float mGoRouteMileage = 0.0f;
  /**
   * 返程公里数
   */
  private static float mBackRouteMileage = 0.0f;
  /**
   * 整租价格
   */
  private double mGoCountPrice;
  /**
   * Holds the round-trip total (outbound plus return) from getTwoTripBigDecimalLevels, while
   * mGoCountPrice holds the single-trip total; only calculateGoCarsMoney writes either, and only
   * the one for the current tripSize is refreshed.
   */
  private double mBackCountPrice;

  // 联系客服
  @BindView(R.id.btn_call)
  Button btn_call;
  // 时间
  @BindView(R.id.btn_time)
  Button btn_time;
  // 单程
  @BindView(R.id.btn_single)
  Button btn_single;
  // 往返
  @BindView(R.id.btn_two)
  Button btn_two;
  // 立即付款
  @BindView(R.id.btn_pay)
  Button btn_pay;
  // 时间图标
  @BindView(R.id.iv_time)
  ImageView iv_time;
  // 协议图标
  @BindView(R.id.iv_agree)
  ImageView iv_agree;
  // 发票图标
  @BindView(R.id.iv_invoice)
  ImageView iv_invoice;
  // 费用明细
  @BindView(R.id.tv_cost_detail)
  TextView tv_cost_detail;
  // 价格
  @BindView(R.id.tv_prices)
  TextView tv_prices;
  // 服务
  @BindView(R.id.tv_service)
  TextView tv_service;
  // 悬浮容器
  @BindView(R.id.ll_content)
  FrameLayout ll_content;

  // 车辆列表
  @BindView(R.id.rv_cars)
  EasyRecyclerView rv_cars;
  // 弹窗锚点布局
  @BindView(R.id.ll_parent)
  LinearLayout ll_parent;

  /**
   * Label beside the invoice icon; onClick routes a tap on it or on iv_invoice to the same
   * doInvoice handler.
   */
  @BindView(R.id.tv_invoice)
  TextView tv_invoice;
  // 加载中
  @BindView(R.id.rel_base_loading)
  RelativeLayout rel_base_loading;
  /**
   * Agreement text; shares its click case with iv_agree, so tapping either one toggles the
   * agreement checkbox.
   */
  @BindView(R.id.tv_agree)
  TextView tv_agree;
  // 加载中的进度条
  @BindView(R.id.progress_bar)
  ProgressBar progress_bar;
  // 暂无数据
  @BindView(R.id.tv_null)
  TextView tv_null;

  /**
   * Set true by a successful outbound route search and false by a failed one; checkIfCondition
   * blocks the cost detail page and payment while it is false.
   */
  private boolean isGetGoMileage = false;
  /**
   * Set only by the return-route search callbacks; checkIfCondition reads it only when tripSize is
   * 2, so a stale value does not matter for single trips.
   */
  private boolean isGetBackMileage = false;
  /**
   * Kept so dismissPayDialog can close the payment-method dialog that showPayDialog built.
   */
  private MaterialDialog materialDialog;
  /**
   * 车辆列表適配器
   */
  private RecyclerArrayAdapter mAdapter;

  /**
   * 日期选择器
   */
  private View menuView;
  /**
   * Built once over menuView in initWheelWeekMainDate; its getTime() is read when the popup's
   * confirm button is pressed.
   */
  private WheelWeekMain wheelWeekMainDate;
  /**
   * 创建订单时间
   */
  private String createOrderMinTime;
  /**
   * Assigned only when the server sends a non-empty contact number. An empty number disables
   * btn_call instead, so callPhone is reached only once a number has been stored.
   */
  private String callOrderPhone;

  /**
   * 单程 往返
   */
  public static int tripSize = 2;
  /**
   * 协议选中图标
   */
  private boolean isAgreeIv = true;
  /**
   * 发票
   */
  private String isInvoice = "0";

  /**
   * 选择的整车车辆
   */
  public static Map<String, LamaiVehicleListBean> choiceCarsMap = new HashMap<>();

  /**
   * 上车时间选择弹窗
   */
  private PopupWindow mPopupWindow;

  /**
   * Used for resources, toasts and intents, and cast to Activity for ScreenInfo and both payment
   * SDK calls.
   */
  private final Context mContext;
  /**
   * 异形不规则区域定制监听
   */
  private final OnCustomSpecialListener mListener;
  private long onPauseCurrentTime = 0;
  private long onResumeCurrentTime = 0;
  /**
   * 被选择发票实体类
   */
  private zxClientOrderInvoice mCurZxOrderInvoice;

  // 整租Fragment
  private LamaiStationContainer mFragment;

  /**
   * The order matters: the layout must be inflated before initView binds views, EventBus is
   * registered before the load starts, and loadLamaiMain runs after the loading views and adapter
   * exist.
   */
  public CustomFull(Context context, OnCustomSpecialListener listener) {
    super(context);
    this.mContext = context;
    this.mListener = listener;
    // View.inflate with this as root attaches the inflated children straight to this layout, so
    // ButterKnife can find them below.
    inflate(mContext, R.layout.fragment_lamai, this);
    // Registered here as well as on attach, so events posted before the view reaches a window are
    // still delivered.
    EventBus.getDefault().register(this);
    initView();
    loadLamaiMain();
    initEvent();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // EventBus throws if the same subscriber registers twice, hence the isRegistered guard after
    // the constructor's registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregisters on every detach; onAttachedToWindow registers again if the view is reattached.
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  private void initEvent() {


  }

  /**
   * 初始化View
   */
  private void initView() {
    // Must run first: every step below touches @BindView fields, which stay null until this
    // binding.
    ButterKnife.bind(this);
    /**
     * 悬浮Fragment
     */
    inflateFragment();
    /**
     * 默认显示View
     */
    showDefaultView();
    /**
     * 初始化周历
     */
    initWheelWeekMainDate();
    /**
     * 车辆列表
     */
    initCarRvView();
  }

  /**
   * 展示默认View
   */
  private void showDefaultView() {
    // setFlags replaces the paint's whole flag set with just the underline flag, rather than
    // adding underline to the existing flags.
    tv_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
    tv_cost_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
    /**
     * 控件可用
     */
    setViewIsEnable(true);
  }

  /**
   * 初始化车辆列表
   */
  private void initCarRvView() {
    // One vertical list with a thin divider; the adapter's rows come from setCarListAdapter after
    // the main data loads.
    LinearLayoutManager collectLayoutManager = new LinearLayoutManager(mContext);
    rv_cars.setLayoutManager(collectLayoutManager);
    rv_cars.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height));
    // viewType is ignored, so every row is a LamaiCarListViewHolder wired to this view through an
    // OnCalculateCarMoneyListener.
    mAdapter = new RecyclerArrayAdapter(mContext) {
      @Override
      public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        LamaiCarListViewHolder carsViewHolder = new LamaiCarListViewHolder(mContext,
            new LamaiCarListViewHolder.OnCalculateCarMoneyListener() {
          @Override
          public boolean onBeforeCalculateCarMoney() {
             // The holder asks this first; true means the locations are incomplete, a toast has
             // been shown and the price reset, and the holder should stop.
             return beforeCalculatingCarMoney();
          }

          @Override
          public void onCalculateCarMoney() {
            // Reprices the whole selection from the shared choiceCarsMap, not only the row that
            // changed.
            calculateGoCarsMoney();
          }
        }, parent);
        return carsViewHolder;
      }
    };
    rv_cars.setAdapter(mAdapter);
  }

  /**
   * 计算车费前检查上下车地点
   *
   * @return 条件不满足时返回true
   */
  private boolean beforeCalculatingCarMoney() {
    // With no fragment, both checks are skipped and pricing may go ahead.
    if (mFragment != null) {
      String startName = mFragment.returnStartName();
      String endName = mFragment.returnEndName();
      if (TextUtils.isEmpty(startName)) {
        ToastHelper.showToast("请先选择上车地点!", mContext);
        // Resets the shown total so a price from an earlier route is not left on screen.
        tv_prices.setText("0");
        return true;
      }
      String goPlaceGps = mFragment.returnGoPlaceGps();
      // A drop-off is not required when an outbound waypoint exists; for example an empty end name
      // with a non-empty waypoint GPS passes and returns false.
      if (TextUtils.isEmpty(endName) && TextUtils.isEmpty(goPlaceGps)) {
        ToastHelper.showToast("请先选择下车地点或途经点!", mContext);
        tv_prices.setText("0");
        return true;
      }
    }
    return false;
  }

  /**
   * 初始化Fragment
   */
  private void inflateFragment() {
    // Three listeners: the first disables payment and cost detail, and the other two report the
    // outbound and return route-search results back into this view.
    mFragment = new LamaiStationContainer(mContext, new LamaiStationContainer.OnDefaultEnabledListener() {
      @Override
      public void setDefaultViewEnabled() {
        setViewIsEnable(false);
      }
    },         new LamaiStationContainer.OnGoDriveRouteSearchListener() {
      @Override
      public void searchGoRouteMileageFailed() {
        // A failed search clears the flag and disables pay and cost detail; the toast wording
        // depends on whether the trip is single (1) or round (2).
        isGetGoMileage = false;
        setViewIsEnable(false);
        if (tripSize == 1) {
          ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_dan_mileage_calculate_failed), mContext);
        } else if (tripSize == 2) {
          ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_go_mileage_calculate_failed), mContext);
        }
      }

      @Override
      public void searchGoRouteMileageSuccess(float mileage) {
        isGetGoMileage = true;
        // Stored in the static field, then repricing runs, and calculateGoCarsMoney re-enables the
        // controls that a failure disabled.
        mGoRouteMileage = mileage;
        calculateGoCarsMoney();
      }
    },         new LamaiStationContainer.OnBackDriveRouteSearchListener() {
      @Override
      public void searchBackRouteMileageFailed() {
        isGetBackMileage = false;
        setViewIsEnable(false);
        ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_back_mileage_calculate_failed), mContext);
      }

      @Override
      public void searchBackRouteMileageSuccess(float mileage) {
        isGetBackMileage = true;
        // Same flow for the return leg; calculateGoCarsMoney reads mBackRouteMileage only when
        // tripSize is 2.
        mBackRouteMileage = mileage;
        calculateGoCarsMoney();
      }
    });
    // The station container sits in the floating FrameLayout above the vehicle list.
    ll_content.addView(mFragment);
  }

  /**
   * 初始化周历
   */
  private void initWheelWeekMainDate() {
    // Inflated once with no parent; each ride-time popup reuses this same view and so keeps the
    // wheel's last position.
    menuView = LayoutInflater.from(mContext).inflate(R.layout.show_week_popup_window, null);
    // Requires an Activity context; ScreenInfo supplies the screen height that the wheel uses.
    ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
    wheelWeekMainDate = new WheelWeekMain(menuView, true);
    wheelWeekMainDate.screenheight = screenInfo.getHeight();
    wheelWeekMainDate.initDateTimePicker(0, 0, 0, 0, 0, DateUtil.isCheckCurTime());
  }

  /**
   * 获取整租页面信息
   */
  private void loadLamaiMain() {
    // The subscriber clears the overlay in one of two ways: onCompleted uses tag 1 to hide it
    // fully, and onError uses tag 2 to leave it up with the no-data text.
    showMyLoading();
    HttpMethods.getInstance().lamaiMain(new Subscriber<BaseBean<LamaiMainBean>>() {
      @Override
      public void onCompleted() {
        hideMyLoading(1);
      }

      @Override
      public void onError(Throwable e) {
        hideMyLoading(2);
        loadLamaiMainFailed(e.getMessage());
      }

      @Override
      public void onNext(BaseBean<LamaiMainBean> baseBeanBaseBean) {
        // A token error is handed to TokenHelper and nothing else on the page changes.
        if (baseBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
          TokenHelper.tokenInvalid(SysOSAPI.mActivity);
          return;
        }
        if (baseBeanBaseBean == null) return;
        String status = baseBeanBaseBean.status;
        if (TextUtils.isEmpty(status)) {
          loadLamaiMainFailed(baseBeanBaseBean.userMessage);
          return;
        }
        // Boolean.valueOf is true only for "true" in any letter case, so any other status string
        // is handled as a failure with the server's message.
        boolean b1 = Boolean.valueOf(status);
        if (!b1) {
          loadLamaiMainFailed(baseBeanBaseBean.userMessage);
          return;
        }
        LamaiMainBean data = baseBeanBaseBean.detail;
        if (data == null) {
          loadLamaiMainFailed(baseBeanBaseBean.userMessage);
          return;
        }
        loadLamaiMainSuccess(data);
      }
    });
  }

  /**
   * Re-enables pay, then applies the contact button, the earliest allowed ride time and the
   * vehicle types, in that order.
   */
  public void loadLamaiMainSuccess(LamaiMainBean bean) {
    btn_pay.setEnabled(true);
    setCallBtn(bean.charteredContact, bean.chartereTelTime);
    setRideTime(bean.createOrderMinTime);
    setCarListAdapter(bean.ZxVehicleTypes);
  }

  /**
   * 初始化车辆列表
   *
   * @param ZxVehicleTypes
   */
  private void setCarListAdapter(List<LamaiVehicleListBean> ZxVehicleTypes) {
    // A null or empty list leaves the previous rows in place; otherwise the rows are replaced and
    // the adapter is set again.
    if (ZxVehicleTypes != null && ZxVehicleTypes.size() > 0 && mAdapter != null) {
      mAdapter.clear();
      mAdapter.addAll(ZxVehicleTypes);
      rv_cars.setAdapter(mAdapter);
    }
  }

  /**
   * 设置可乘车时间
   *
   * @param createOrderMinTime
   */
  private void setRideTime(String createOrderMinTime) {
    // Keeps the server's earliest order time for the ride-time check; without one, it falls back
    // to DateUtil.getDateAfter(1) followed by 00:00:00.
    if (!TextUtils.isEmpty(createOrderMinTime)) {
      this.createOrderMinTime = createOrderMinTime;
    } else {
      this.createOrderMinTime = DateUtil.getDateAfter(1) + " " + "00:00:00";
    }
  }

  /**
   * 设置热线电话
   *  @param charteredContact
   *
   */
  private void setCallBtn(String charteredContact, String text) {
    // A missing label falls back to the default phone-order text.
    if (TextUtils.isEmpty(text)) {
      text = "电话下单";
    }
    btn_call.setText(text);
    // An empty contact disables the button and leaves any earlier callOrderPhone in place.
    if (TextUtils.isEmpty(charteredContact)) {
      btn_call.setEnabled(false);
    } else {
      callOrderPhone = charteredContact;
      btn_call.setEnabled(true);
    }
  }

  /**
   * Shows the server message or a generic retry text, then disables pay and cost detail until a
   * later setViewIsEnable(true).
   */
  public void loadLamaiMainFailed(String msg) {
    if (TextUtils.isEmpty(msg)) {
      msg = "操作失败，请重试!";
    }
    ToastHelper.showToast(msg, mContext);
    btn_pay.setEnabled(false);
    tv_cost_detail.setEnabled(false);
  }

  /**
   * 判断设置项
   *
   * @param enabled
   */
  private void setViewIsEnable(boolean enabled) {
    // Touches only the cost-detail link and the pay button; the trip, time, agreement and invoice
    // controls stay usable throughout.
    tv_cost_detail.setEnabled(enabled);
    btn_pay.setEnabled(enabled);
  }

  /**
   * 点击事件
   *
   * @param view
   */
  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.btn_call, R.id.btn_pay, R.id.btn_single, R.id.iv_time, R.id.btn_time, R.id.btn_two, R.id.iv_agree, R.id.tv_agree, R.id.tv_cost_detail,
      R.id.iv_invoice, R.id.tv_invoice, R.id.tv_service})
  public void onClick(View view) {
    // Handles every bound click here. Pay requires a logged-in user: if not logged in,
    // LoginActivity is started directly and no order is attempted.
    switch (view.getId()) {
      case R.id.btn_pay:
        if(!DataSpUtils.isLogin(getContext())){
          getContext().startActivity(new Intent(getContext(), LoginActivity.class));
          break;
        }
        doPayBtn();
        break;
      case R.id.btn_call:
        callPhone();
        break;
      case R.id.btn_time:
        choiceRideTime();
        break;
      case R.id.iv_time:
        // The time icon acts as the clear button for the chosen ride time.
        delRideTime();
        break;
      case R.id.btn_single:
        doSingleBtn();
        break;
      case R.id.btn_two:
        doTwoBtn();
        break;
      case R.id.iv_agree:
      case R.id.tv_agree:
        clickAgreeBtn();
        break;
      case R.id.tv_cost_detail:
        choiceCostDetail();
        break;
      case R.id.iv_invoice:
      case R.id.tv_invoice:
        doInvoice();
        break;
      case R.id.tv_service:
        doTvService();
        break;
    }
  }

  /**
   * 拨打电话
   */
  private void callPhone() {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse("tel:" + callOrderPhone);
    intent.setData(data);
    // Hands the dial intent to whichever EventBus subscriber handles CustomIntent, instead of
    // starting it from this view.
    EventBus.getDefault().post(new CustomIntent(intent));
  }

  /**
   * 删除上车时间
   */
  private void delRideTime() {
    // Clears only a non-empty time, and hides the clear icon that choiceRideTime showed.
    if (!TextUtils.isEmpty(btn_time.getText().toString().trim())) {
      btn_time.setText("");
      iv_time.setVisibility(View.GONE);
    }
  }

  private void removeData() {
    delRideTime();
  }

  /**
   * 打开发票页面
   */
  private void doInvoice() {
    Intent intent = new Intent(mContext, LamaiInvoiceActivity.class);
    Bundle bundle = new Bundle();
    // Passes the current invoice, which may be null when none is chosen; the result comes back as
    // an Invoice event to acquireInvoice.
    bundle.putSerializable("zxOrderInvoice", mCurZxOrderInvoice);
    intent.putExtras(bundle);
    intent.putExtra("openSign", 1);
    EventBus.getDefault().post(new CustomIntent(intent));
  }

  /**
   * 选择费用明细
   */
  private void choiceCostDetail() {
      // Runs the same validation as payment; on the first failure a toast is shown and nothing
      // opens.
      if (checkIfCondition()) return;
    try {
      Intent intent = new Intent(mContext, LamaiCostDetailActivity.class);
      // The mileage passed on is the outbound leg for a single trip and the sum of both legs for a
      // round trip; for example 12.5 and 10.0 give "22.5".
      if (tripSize == 1) { // 单程
        intent.putExtra("mileageCount", String.valueOf(mGoRouteMileage));
        intent.putExtra("tripSize", "1");
      } else if (tripSize == 2) {
        intent.putExtra("mileageCount", String.valueOf(mGoRouteMileage + mBackRouteMileage));
        intent.putExtra("tripSize", "2");
      }
      // The ArrayList is cast to Serializable so it can travel as an intent extra; it is sorted by
      // car position.
      intent.putExtra("zxChartereOrderVehicleTypes", (Serializable) getLamaiChartereOrderVehicleBeanList());
      // Sends the displayed total with a yuan sign prefixed, so the detail page shows exactly what
      // tv_prices shows.
      intent.putExtra("shouldPrice", "￥" + tv_prices.getText().toString().trim());
      /**
       * 传递路线信息
       */
      if (mFragment != null) intent.putExtra("lamaiLineMapParams", mFragment.returnLamaiLineMapParams());
      EventBus.getDefault().post(new CustomIntent(intent));
    } catch (Exception e) {
    }
  }

  /**
   * 获取已选车辆列表
   *
   * @return
   */
  private List<LamaiChartereOrderVehicleBean> getLamaiChartereOrderVehicleBeanList() {
    // Builds display rows from the selected vehicles. bean.price holds the String that the pricing
    // methods wrote, for example "611.0", and DecimalFormat("0") turns it into "611".
    List<LamaiChartereOrderVehicleBean> carsList = new ArrayList<LamaiChartereOrderVehicleBean>();
    if (choiceCarsMap != null && choiceCarsMap.size() > 0) {
      for (String key : choiceCarsMap.keySet()) {
        LamaiChartereOrderVehicleBean orderBean = new LamaiChartereOrderVehicleBean();
        try {
          LamaiVehicleListBean bean = choiceCarsMap.get(key);
          String price = new DecimalFormat("0").format(Double.valueOf(bean.price));
          orderBean.vehicleShortName = bean.vehicleShortName;
          orderBean.price = price;
          orderBean.carPosition = bean.carPosition;
          carsList.add(orderBean);
        } catch (Exception e) {
          // A bean that is null or has an unparsable price is logged and left out of the list, and
          // the loop moves on.
          e.printStackTrace();
        }
      }
    }
    Collections.sort(carsList, new Comparator<LamaiChartereOrderVehicleBean>() {
      @Override
      public int compare(LamaiChartereOrderVehicleBean lhs, LamaiChartereOrderVehicleBean rhs) {
        // Ascending by carPosition, so the detail page shows types in list order rather than the
        // HashMap's arbitrary order.
        return lhs.carPosition - rhs.carPosition;
      }
    });
    return carsList;
  }

  /**
   * 返回车型和数量
   *
   * @return
   */
  private List<PostBean> returnPostBeanList() {
    // One PostBean per selected type, with the count and the raw priced string. The type id comes
    // from the first bill entry, so a type with an empty bill list throws and is skipped by the
    // catch.
    List<PostBean> listBeans = new ArrayList<>();
    if (choiceCarsMap != null && choiceCarsMap.size() > 0) {
      for (String key : choiceCarsMap.keySet()) {
        PostBean postBean = new PostBean();
        try {
          LamaiVehicleListBean bean = choiceCarsMap.get(key);
          String vehicleTypeId = bean.zxVehicleTypeBillList.get(0).vehicleTypeId;
          String carCount = String.valueOf(bean.carChoiceSize);
          postBean.vehicleTypeId = vehicleTypeId;
          postBean.carCount = carCount;
          postBean.price = bean.price;
          listBeans.add(postBean);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return listBeans;
  }

  /**
   * 行程发生改变，做全局数据清除
   */
  private void clearAllData() {
    /**
     * 初始化车型列表
     */
    loadLamaiMain();
    /**
     * 清除已选车辆（重新加载的车型都是0辆）
     */
    choiceCarsMap.clear();
    /**
     * 删除上车时间
     */
    delRideTime();
    /**
     * 删除路线
     */
    mFragment.removeAllData();
    /**
     * 显示默认的0
     */
    tv_prices.setText("0");
    /**
     * 状态重置
     */
    normalAgreeIvCheck();
  }

  /**
   * 立即付款
   */
  private void doPayBtn() {
    // Payment checks run in order: ride time, then locations, vehicles and mileage, then
    // agreement. Only when all pass is the order created.
    if (TextUtils.isEmpty(btn_time.getText().toString().trim())) {
      ToastHelper.showToast("上车时间不为空，请选择!", mContext);
      return;
    }
    if (checkIfCondition()) return;
    // isAgreeIv is true while the box is unchecked (normalAgreeIvCheck sets it true), so true
    // blocks payment and false means the user agreed.
    if (isAgreeIv) {
      ToastHelper.showToast("您是否同意服务协议，请勾选同意!", mContext);
    } else {
      /**
       * 马上付款
       */
      doLamaiCreateOrder();
    }
  }

  /**
   * 单程
   */
  private void doSingleBtn() {
    try {
      // The trip type must be set before repricing, since calculateGoCarsMoney branches on
      // tripSize.
      choiceTrip(1);
      calculateGoCarsMoney();
    } catch (Exception e) {
      DebugLog.e("单程:" + e.getMessage() + "-------");
    }
  }

  /**
   * 选择单程 还是往返
   *
   * @param tag
   */
  private void choiceTrip(int tag) {
    // 1 highlights single and hides the return-leg view; 2 highlights round trip and shows it. Any
    // other value is still stored but leaves the buttons unchanged.
    if (tag == 1) {
      btn_single.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_deep_red_bg_style));
      btn_two.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_gray_bg_style));
      mFragment.isShowTwoTripView(View.GONE);
    } else if (tag == 2) {
      btn_single.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_gray_bg_style));
      btn_two.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_deep_red_bg_style));
      mFragment.isShowTwoTripView(View.VISIBLE);
    }
    // Static, so every CustomFull instance sees the same trip type.
    tripSize = tag;
  }

  /**
   * 展示计算出来的车型的钱
   */
  private void calculateGoCarsMoney() {
    // With nothing selected the total shows 0 and the controls stay enabled; checkIfCondition
    // later blocks payment for an empty selection.
    if (choiceCarsMap == null || (choiceCarsMap != null && choiceCarsMap.size() == 0)) {
      tv_prices.setText("0");
      setViewIsEnable(true);
      return;
    }
    if (tripSize == 1) {
      // The mileage goes through NumberUtil.totalMoney as text and is parsed back to a double
      // before tier pricing.
      mGoCountPrice = getSingleTripBigDecimalLevels(Double.valueOf(NumberUtil.totalMoney(mGoRouteMileage)));
      if (mGoCountPrice == 0.0) {
        tv_prices.setText("0");
      } else {
        tv_prices.setText(NumberUtil.roundMoney(mGoCountPrice));
      }
    } else if (tripSize == 2) {
      // Round trip prices each leg through the tiers separately and adds them, instead of pricing
      // the summed distance.
      mBackCountPrice = getTwoTripBigDecimalLevels(Double.valueOf(NumberUtil.totalMoney(mGoRouteMileage)), Double.valueOf(NumberUtil.totalMoney(mBackRouteMileage)));
      if (mBackCountPrice == 0.0) {
        tv_prices.setText("0");
      } else {
        tv_prices.setText(NumberUtil.roundMoney(mBackCountPrice));
      }
    }
    // Re-enables pay and cost detail after any repricing, including after an earlier route-search
    // failure disabled them.
    setViewIsEnable(true);
  }


  /**
   * 获取分段价格.  计算车辆*数量
   *
   * @param mGoCountRouteMileage 去程里程(距离)
   * @return
   */
  private double getSingleTripBigDecimalLevels(double mGoCountRouteMileage) {
    // For each selected type: the tier price for the mileage is multiplied by the chosen count and
    // truncated to whole units, then written back to bean.price and added to the sum. Example:
    // tier price 305.6 with 2 cars gives 611.2, which becomes 611.
    double sumCars = 0.0;
    try {
      if (choiceCarsMap != null && choiceCarsMap.size() > 0) {
        for (String key : choiceCarsMap.keySet()) {
          LamaiVehicleListBean bean = choiceCarsMap.get(key);
          if (bean != null) {
            // The count becomes a BigDecimal through a double; integer counts convert exactly.
            BigDecimal bigDecimal = new BigDecimal(Double.valueOf(bean.carChoiceSize));
            // Types with no bill entries add nothing and keep their old price string.
            if (bean.zxVehicleTypeBillList != null && bean.zxVehicleTypeBillList.size() > 0) {
              double goCountPrice = cascadeBill(mGoCountRouteMileage, bean.zxVehicleTypeBillList).multiply(bigDecimal)
                  .setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
              bean.price = String.valueOf(goCountPrice);
              sumCars = sumCars + goCountPrice;
            }
          }
        }
      }
    } catch (Exception e) {
      // Any exception stops the loop, and the sum collected so far is returned.
      Log.e(CustomFull.TAG, Log.getStackTraceString(e));
    }
    return sumCars;
  }

  private static final String TAG = "CustomFull";

  /**
   * 获取分段价格.  计算车辆*数量
   *
   * @param mGoCountRouteMileage 去程里程(距离)
   * @return
   */
  private double getTwoTripBigDecimalLevels(double mGoCountRouteMileage, double mBackCountRouteMileage) {

    double sumCars = 0.0;
    try {
      if (choiceCarsMap != null && choiceCarsMap.size() > 0) {
        for (String key : choiceCarsMap.keySet()) {
          LamaiVehicleListBean bean = choiceCarsMap.get(key);
          if (bean != null) {
            BigDecimal bigDecimal = new BigDecimal(Double.valueOf(bean.carChoiceSize));
            if (bean.zxVehicleTypeBillList != null && bean.zxVehicleTypeBillList.size() > 0) {
              // Each leg's tier price times the count is added before truncating once. Example:
              // 305.6×2 = 611.2 plus 200.3×2 = 400.6 gives 1011.8, which becomes 1011.
              double goCountPrice = cascadeBill(mGoCountRouteMileage, bean.zxVehicleTypeBillList).multiply(bigDecimal)
                  .add(cascadeBill(mBackCountRouteMileage, bean.zxVehicleTypeBillList).multiply(bigDecimal))
                  .setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
              bean.price = String.valueOf(goCountPrice);
              sumCars = sumCars + goCountPrice;
            }
          }
        }
      }
    } catch (Exception e) {
      Log.e(CustomFull.TAG, Log.getStackTraceString(e));
    }
    return sumCars;
  }

  /**
   * 计算询价
   *
   * @param mileages 公里数
   * @param bills    实体
   */
  private BigDecimal cascadeBill(double mileages, List<LamaiVehicleTypeBillBean> bills) throws IllegalAccessException, InvocationTargetException {
    // Works on a copy so that removing the base-fare entry below does not change the bean's own
    // bill list.
    List<LamaiVehicleTypeBillBean> mBills = new ArrayList<>();
    if (bills != null && bills.size() > 0) {
      for (int i = 0; i < bills.size(); i++) {
        mBills.add(bills.get(i));
      }
    }
    /**
     * 启步价
     */
    LamaiVehicleTypeBillBean amountBean = new LamaiVehicleTypeBillBean();
    // The first entry whose priceType is "1" is the base fare and is taken out of the copy; if
    // none exists, amountBean stays the fresh instance created above.
    BigDecimal amountPrice = BigDecimal.valueOf(0);
    for (int i = 0; i < mBills.size(); i++) {
      if (!TextUtils.isEmpty(mBills.get(i).getPriceType()) && mBills.get(i).getPriceType().equals("1")) {
        amountBean = mBills.get(i);
        mBills.remove(mBills.get(i));
        break;
      }
    }
    /**
     * 小于启步价公里数
     */
    if (mileages <= amountBean.getBillMileage()) {
      amountPrice = BigDecimal.valueOf(amountBean.getBillPrice());
      return amountPrice;
    }
    // The remaining entries are consecutive tiers in list order. Each billMileage is that tier's
    // length and each billPrice is its per-mileage rate.
    double mileage = mileages - amountBean.getBillMileage(); //  减去起步价里程
    amountPrice = BigDecimal.valueOf(amountBean.getBillPrice()); // 起步价
    for (int i = 0; i < mBills.size(); i++) {
      // Example: base 10 for 100, tiers 20@3 then 30@2, distance 45. 35 is left, the first tier
      // adds 60 and leaves 15, the second adds 15×2 = 30, and the total is 190.
      if (mileage <= mBills.get(i).getBillMileage()) { // 在区间
        amountPrice = amountPrice.add(BigDecimal.valueOf(mileage * mBills.get(i).getBillPrice()));
        return amountPrice;
      } else {
        // Distance past the final tier is charged at the final tier's rate for all of the
        // remainder, with no cap.
        if (i == mBills.size() - 1) { // 最后一个
          amountPrice = amountPrice.add(BigDecimal.valueOf(mileage * mBills.get(i).getBillPrice()));
          return amountPrice;
        } else {
          double m = mBills.get(i).getBillMileage();
          mileage = mileage - m; // 叠加在下一个区间
          amountPrice = amountPrice.add(BigDecimal.valueOf(mBills.get(i).getBillPrice() * mBills.get(i).getBillMileage())); // 对应区间范围   叠加
        }
      }
    }
    // Reached only when no tiers follow the base fare; any distance over the base mileage then
    // costs just the base price.
    return amountPrice;
  }

  /**
   * 往返
   */
  private void doTwoBtn() {
    try {
      // Same flow as doSingleBtn, switching to the round trip first so the return leg is included.
      choiceTrip(2);
      calculateGoCarsMoney();
    } catch (Exception e) {
      DebugLog.e("往返:" + e.getMessage() + "-------");
    }
  }

  /**
   * 订单选择协议
   */
  private void doTvService() {
    Intent intent = new Intent(mContext, LamaiServiceActivity.class);
    // The service page receives the current checkbox state and replies through a CustomFullAgree
    // event handled by acquireServiceResult.
    intent.putExtra("isAgreeIv", isAgreeIv);
    EventBus.getDefault().post(new CustomIntent(intent));
  }

  /**
   * 选择协议
   */
  private void clickAgreeBtn() {
    // Toggles the checkbox: unchecked (true) becomes checked (false), and the reverse.
    if (isAgreeIv) {
      selectAgreeIvCheck();
    } else {
      normalAgreeIvCheck();
    }
  }

  /**
   * 发票 默认按钮
   */
  private void normalInvoiceIvCheck() {
    iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
    // isInvoice is "0" or "1" and is sent as chooseCoupon when the order is created.
    isInvoice = "0";
  }

  /**
   * 发票 选中按钮
   */
  private void selectInvoiceIvCheck() {
    iv_invoice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
    isInvoice = "1";
  }

  /**
   * 默认按钮
   */
  private void normalAgreeIvCheck() {
    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
    // true means unchecked here, which blocks payment in doPayBtn.
    isAgreeIv = true;
  }

  /**
   * 选中按钮
   */
  private void selectAgreeIvCheck() {
    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
    // false means the user has agreed.
    isAgreeIv = false;
  }

  /**
   * 选择上车时间
   */
  private void choiceRideTime() {
    /**
     * 确定不可点击
     */
    btn_time.setEnabled(false);
    // A fresh PopupWindow wraps the shared menuView each time, so the date wheel keeps its last
    // position between openings.
    WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(outMetrics);
    mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
    mPopupWindow.setTouchable(true);
    mPopupWindow.setFocusable(true);
    // A non-null background drawable lets outside touches and back presses dismiss the popup.
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    // 在底部显示
    mPopupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
    mPopupWindow.setOutsideTouchable(true);
    // Dismissing the popup by any route runs doDismissPopupWindow, which re-enables btn_time.
    mPopupWindow.setOnDismissListener(new poponDismissListener());
    backgroundAlpha(0.6f);

    // The confirm and cancel listeners are reattached on every opening, replacing the previous
    // ones on the same views.
    TextView tv_cancle = menuView.findViewById(R.id.tv_cancle);
    TextView tv_ensure = menuView.findViewById(R.id.tv_ensure);
    tv_cancle.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        doDismissPopupWindow();
      }
    });
    tv_ensure.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        String time = wheelWeekMainDate.getTime().toString();
        String s = DateUtils.formateStringH(time, "yyyy-MM-dd HH:mm");
        // For the pattern yyyy-MM-dd HH:mm, date takes the first 10 characters, hour takes the
        // space plus the two hour digits, and minute takes the rest starting at the colon.
        String date = s.toString().trim().substring(0, 10);
        String hour = s.toString().trim().substring(10, 13);
        String minute = s.toString().trim().substring(13);
        // When DateUtil.invertDate reports the date against createOrderMinTime, the choice is
        // rejected and the popup stays open.
        if (DateUtil.invertDate(date, createOrderMinTime)) {
          ToastHelper.showToast("不支持该日期!", mContext);
          return;
        }
        btn_time.setText(date + " " + minute);
        iv_time.setVisibility(View.VISIBLE);
        doDismissPopupWindow();
      }
    });
  }


  /**
   * 确定提交
   */
  private void doLamaiCreateOrder() {
    // The overlay stays up until one of the subscriber's callbacks hides it.
    showMyLoading();
    // This local String shadows the static field; the code below reads the static one through the
    // class name.
    String tripSize = String.valueOf(CustomFull.tripSize);
    // Seconds are appended so the ride time sent to the server ends in :00.
    String rideTime = btn_time.getText().toString().trim() + ":00";
    String startName = mFragment.returnStartName();
    String endName = mFragment.returnEndName();
    String startGpsAddress = mFragment.returnStartLngLat();
    String endGpsAddress = mFragment.returnEndLngLat();
    String passByPoint = mFragment.returnGoPlaceGps(); // 经过途经点
    String passByPointName = mFragment.returnGoPlaceName(); // 经过途经点地址
    // Return-leg waypoints are sent only for a round trip; a single trip sends empty strings.
    String passByPointCall = CustomFull.tripSize == 2 ? mFragment.returnBackPlaceGps() : ""; // 返程  经过途经点
    String passByPointNameCall = CustomFull.tripSize == 2 ? mFragment.returnBackPlaceName() : "";// 返程  经过途经点地址

    // Total mileage is the outbound leg for a single trip, both legs for a round trip, and empty
    // for any other tripSize.
    String zxClientOrderTotalMileage = CustomFull.tripSize == 1
        ? NumberUtil.totalMoney(mGoRouteMileage) : CustomFull.tripSize == 2 ? NumberUtil.totalMoney(mGoRouteMileage + mBackRouteMileage) : "";// 总里程
    String zxClientOrderMileage = NumberUtil.totalMoney(mGoRouteMileage);// 去程里程
    String zxClientOrderMileageCall = CustomFull.tripSize == 1 ? "" : CustomFull.tripSize == 2 ? NumberUtil.totalMoney(mBackRouteMileage) : ""; // 返程里程
    // The amount sent is the on-screen total, so it is whatever calculateGoCarsMoney last
    // displayed.
    String payPrice = shouldPayPrice();
    String chooseCoupon = isInvoice;

    LamaiInvoicePostBean invoicePost = new LamaiInvoicePostBean();
    if (!TextUtils.isEmpty(isInvoice)) {
      // isInvoice becomes "1" only in selectInvoiceIvCheck, which acquireInvoice calls only with a
      // non-null invoice, so mCurZxOrderInvoice is set whenever this branch runs.
      if (isInvoice.equals("1")) {// 需要开发票
        invoicePost.invoiceType = mCurZxOrderInvoice.invoiceType;
        invoicePost.companyName = mCurZxOrderInvoice.companyName;          // 单位抬头
        invoicePost.taxpayersNum = mCurZxOrderInvoice.taxpayersNum;        // 单位税号
        invoicePost.companyAddress = mCurZxOrderInvoice.companyAddress;    // 单位地址
        invoicePost.companyTel = mCurZxOrderInvoice.companyTel;            // 公司电话号码
        invoicePost.openAccountBank = mCurZxOrderInvoice.openAccountBank;  // 开户银行
        invoicePost.bankAccount = mCurZxOrderInvoice.bankAccount;          //  银行账户
        invoicePost.receiptor = mCurZxOrderInvoice.receiptor;              // 收票人姓名
        invoicePost.receiptorTel = mCurZxOrderInvoice.receiptorTel;
        invoicePost.receiptorAddres = mCurZxOrderInvoice.receiptorAddres;  // 详细地址
        invoicePost.receiptType = mCurZxOrderInvoice.receiptType;
      } else if (isInvoice.equals("0")) {// 不开发票
      }
    }
    // Disabled so a second tap cannot submit again while the request runs; the create-order
    // outcome handlers turn it back on.
    btn_pay.setEnabled(false);
    lamaiCreateOrder(tripSize, rideTime, startName, endName, startGpsAddress, endGpsAddress, passByPoint, passByPointName, passByPointCall, passByPointNameCall,
        zxClientOrderTotalMileage, zxClientOrderMileage, zxClientOrderMileageCall, payPrice, chooseCoupon, returnPostBeanList(), invoicePost);
  }

  /**
   * 关闭上车时间选择弹窗
   */
  private void doDismissPopupWindow() {
    // Both the cancel button and the dismiss listener call this, and the isShowing check stops a
    // second dismiss when the listener fires after an explicit one.
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      mPopupWindow.dismiss();
    }
    backgroundAlpha(1f);
    btn_time.setEnabled(true);
  }

  public void backgroundAlpha(float bgAlpha) {
  }


  /**
   * Inner rather than static, because it calls the enclosing view's doDismissPopupWindow.
   */
  class poponDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
      doDismissPopupWindow();
    }
  }

  public void lamaiCreateOrder(String tripSize, String RideTime, String StartName, String EndName, String StartGpsAddress,
                               String EndGpsAddress, String PassByPoint, String PassByPointName, String PassByPointCall,
                               String PassByPointNameCall, String zxClientOrderTotalMileage, String zxClientOrderMileage, String zxClientOrderMileageCall,
                               String zxClientOrderAmount, String chooseCoupon, List<PostBean> postBeanList, LamaiInvoicePostBean invoicePostBean) {
    // The server reply is routed in order: null, token error, error code "666", then status. An
    // empty status gets no message, and onCompleted still clears the overlay.
    HttpMethods.getInstance().lamaiCreateOrder(tripSize, RideTime, StartName, EndName, StartGpsAddress, EndGpsAddress, PassByPoint,
        PassByPointName, PassByPointCall, PassByPointNameCall, zxClientOrderTotalMileage, zxClientOrderMileage, zxClientOrderMileageCall,
        zxClientOrderAmount, chooseCoupon, postBeanList, invoicePostBean,
        new Subscriber<BaseBean<LamaiCreateOrderBean>>() {
          @Override
          public void onCompleted() {
            hideMyLoading(1);
          }

          @Override
          public void onError(Throwable e) {
            hideMyLoading(1);
            lamaiCreateOrderFailed();
          }

          @Override
          public void onNext(BaseBean<LamaiCreateOrderBean> baseBeanBaseBean) {
            if (baseBeanBaseBean == null) return;
            if (baseBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
              TokenHelper.tokenInvalid(SysOSAPI.mActivity);
              return;
            }
            if (baseBeanBaseBean.errorCode.equals("666")) { // 参数错误
              lamaiCreateFailed4(baseBeanBaseBean.userMessage);
              return;
            }
            String status = baseBeanBaseBean.status;
            if (!TextUtils.isEmpty(status)) {
              boolean aBoolean = Boolean.valueOf(status);
              if (aBoolean) { // 成功
                lamaiCreateOrderSuccess(baseBeanBaseBean);
              } else {
                // A false status with error code "401" shows the message and opens the order list;
                // any other code only shows the message.
                if (baseBeanBaseBean.errorCode.equals("401")) { // 在另一个订单服务未完成
                  lamaiCreateOrderFailed2(baseBeanBaseBean.userMessage);
                } else {
                  lamaiCreateFailed3(baseBeanBaseBean.userMessage);
                }
              }
            }
          }
        });
  }


  /**
   * 下单失败
   */
  public void lamaiCreateOrderFailed() {
    // Reached from onError; the pay button is re-enabled for a retry.
    ToastHelper.showToast("下订单失败，请重新购买！", mContext);
    btn_pay.setEnabled(true);
  }

  /**
   * 下单失败
   */
  public void lamaiCreateOrderFailed2(String msg) {
    ToastHelper.showToast(msg, mContext);
    btn_pay.setEnabled(true);
    // Opening the order list also resets the booking form through clearAllData.
    openLamaiOrderListActivity();
  }

  public void lamaiCreateFailed3(String msg) {
    ToastHelper.showToast(msg, mContext);
    btn_pay.setEnabled(true);
  }

  public void lamaiCreateFailed4(String msg) {
    // An empty message shows nothing; the pay button keeps the disabled state that
    // doLamaiCreateOrder set.
    if (TextUtils.isEmpty(msg)) return;
    ToastHelper.showToast(msg, mContext);
  }

  /**
   * 返回下单成功
   *
   * @param bean
   */
  public void lamaiCreateOrderSuccess(BaseBean<LamaiCreateOrderBean> bean) {
    ToastHelper.showToast("下订单成功，请选择支付方式！", mContext);
    btn_pay.setEnabled(true);
    // 支付订单
    String OderCode = bean.detail.orderCode;
    // The payment dialog opens only for a non-empty order code; bean.detail is read without a null
    // check.
    if (!TextUtils.isEmpty(OderCode)) {
      showPayDialog(OderCode);
    }
  }

  /**
   * 应付金额
   *
   * @return
   */
  private String shouldPayPrice() {
    // The displayed text is the price source for the order request, so it must stay in sync with
    // repricing.
    return tv_prices.getText().toString().trim();
  }

  /**
   * 判断条件
   */
  private boolean checkIfCondition() {
    /**
     *  起始地
     */
    if (mFragment != null
        && TextUtils.isEmpty(mFragment.returnStartName())) {
      // Both location checks are skipped when mFragment is null.
      ToastHelper.showToast("上车地点不为空，请选择!", mContext);
      return true;
    }
    if (mFragment != null
        && TextUtils.isEmpty(mFragment.returnEndName())) {
      // The drop-off name is required here even if a waypoint is set, unlike in
      // beforeCalculatingCarMoney.
      ToastHelper.showToast("下车地点不为空，请选择!", mContext);
      return true;
    }
    /**
     * 是否选择了车辆类型
     */
    if(choiceCarsMap == null){
      ToastHelper.showToast("请选择整车定制的车辆!", mContext);
      return true;
    }
    if(choiceCarsMap != null && choiceCarsMap.size() == 0){
      ToastHelper.showToast("请选择整车定制的车辆!", mContext);
      return true;
    }
    /**
     * 是否选择单程还是2程
     */
    if (CustomFull.tripSize == 1) {
      // Mileage must have been fetched for every leg of the chosen trip type; round trip checks
      // the outbound leg first, then the return.
      if (!isGetGoMileage) {
        ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_dan_mileage_calculate_failed), mContext);
        return true;
      }
    } else if (CustomFull.tripSize == 2) {
      if (!isGetGoMileage) {
        ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_go_mileage_calculate_failed), mContext);
        return true;
      }
      if (!isGetBackMileage) {
        ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_back_mileage_calculate_failed), mContext);
        return true;
      }
    }
    // false means every check passed; callers return when it is true.
    return false;
  }

  /**
   * 清除数据并打开订单列表
   */
  public void openLamaiOrderListActivity() {
    // Resets route, ride time, chosen vehicles, price and agreement and reloads vehicle types
    // before opening the order list. The invoice choice and trip type are kept.
    loadLamaiMain();
    clearAllData();
    Intent intent = new Intent(mContext, LamaiOrderListActivity.class);
    EventBus.getDefault().post(new CustomIntent(intent));
  }

  /**
   * 选择支付方式
   */
  private void showPayDialog(final String OrderCode) {
    // Outside touches cannot close the dialog; the only exits are Alipay, WeChat or the close
    // icon.
    materialDialog = new MaterialDialog.Builder(mContext)
        .customView(R.layout.layout_buy_select, false)
        .canceledOnTouchOutside(false)
        .show();

    View customView = materialDialog.getCustomView();
    // 支付宝支付
    LinearLayout alipay = (LinearLayout) customView.findViewById(R.id.ll_alipay);
    // 微信支付
    LinearLayout weixin = (LinearLayout) customView.findViewById(R.id.ll_wecharpay);
    ImageView img_zhifu_del = (ImageView) customView.findViewById(R.id.img_zhifu_del);

    alipay.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Pay way "1" selects Alipay and "2" selects WeChat when loadPayLamaiOrderSuccess runs.
        payLamaiOrder(OrderCode, "1");
        dismissPayDialog();
      }
    });
    weixin.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        payLamaiOrder(OrderCode, "2");
        dismissPayDialog();
      }
    });
    img_zhifu_del.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closing without paying opens the order list and resets the form.
        openLamaiOrderListActivity();
        dismissPayDialog();
      }
    });
  }

  /**
   * 关闭支付对话框
   */
  private void dismissPayDialog() {
    if (materialDialog != null && materialDialog.isShowing()) {
      materialDialog.dismiss();
    }
  }

  /**
   * 支付订单
   *
   * @param orderCode
   * @param payWay
   */
  public void payLamaiOrder(final String orderCode, final String payWay) {
    showMyLoading();
    // onCompleted hides the overlay on success, while onError relies on payOrderFailed to hide it.
    HttpMethods.getInstance().payOrder(orderCode, payWay, "2", new Subscriber<BaseBean<PayOrderBean>>() {
      @Override
      public void onCompleted() {
        hideMyLoading(1);
      }

      @Override
      public void onError(Throwable e) {
        payOrderFailed(payWay, null);
      }

      @Override
      public void onNext(BaseBean<PayOrderBean> baseBeanBaseBean) {
        // The token check runs before the null check, so a null reply would already have thrown on
        // errorCode.
        if (baseBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
          TokenHelper.tokenInvalid(SysOSAPI.mActivity);
          return;
        }
        if (baseBeanBaseBean == null) return;
        String status = baseBeanBaseBean.status;
        if (TextUtils.isEmpty(status)) {
          payOrderFailed(payWay, baseBeanBaseBean.userMessage);
          return;
        }
        // Only the status string "true" (any letter case) goes on to payment; everything else goes
        // to payOrderFailed.
        boolean b1 = Boolean.valueOf(status);
        if (!b1) {
          payOrderFailed(payWay, baseBeanBaseBean.userMessage);
          return;
        }
        loadPayLamaiOrderSuccess(baseBeanBaseBean, payWay);
      }
    });
  }

  /**
   * 获取支付订单信息后调起微信 支付宝支付
   *
   * @param baseBeanBaseBean
   */
  public void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> baseBeanBaseBean, String payWay) {
    // A missing detail or pay code returns quietly and does not go to the order list.
    String code = baseBeanBaseBean.detail == null || baseBeanBaseBean.detail.getPayCode() == null ? "" : baseBeanBaseBean.detail.getPayCode().toString().trim();
    if (TextUtils.isEmpty(code)) {
      return;
    }
    Double price = baseBeanBaseBean.detail.getPayPrice();
    DebugLog.w("price " + price);
    try {
      if (!TextUtils.isEmpty(payWay)) {
        if (payWay.equals("1")) { // 支付宝
          // Alipay receives the yuan amount as text and the pay code; the shown Chinese literal is
          // passed as both subject and body.
          PayUtils.getInstance((Activity) mContext, 5, baseBeanBaseBean.detail.getOrderCode(), null).pay("车票", "车票", String.valueOf(price), code);
        } else if (payWay.equals("2")) { // 微信
          // WeChat takes the amount in fen: price × 100, rounded to the nearest fen, e.g. 12.5
          // becomes 1250. Alipay gets the yuan amount as text.
          String tempPrice = String.valueOf(Math.round(price * 100));
          WxPayUtils.getInstance(mContext, (Activity) mContext, 5).doPay("车票", String.valueOf(tempPrice), code, baseBeanBaseBean.detail.getOrderCode(), null);
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * 获取支付订单信息失败
   *
   * @param payWay
   * @param errorDes 错误信息
   */
  private void payOrderFailed(String payWay, String errorDes) {
    // Every failure, whether network or server, hides the overlay, shows a pay-way-specific
    // message and opens the order list.
    hideMyLoading(1);
    if (!TextUtils.isEmpty(payWay)) {
      if (payWay.equals("1")) {
        if (!TextUtils.isEmpty(errorDes)) {
          ToastHelper.showToast(errorDes, mContext);
        } else {
          ToastHelper.showToast("请求支付宝支付失败!", mContext);
        }
      } else if (payWay.equals("2")) {// 微信
        if (!TextUtils.isEmpty(errorDes)) {
          ToastHelper.showToast(errorDes, mContext);
        } else {
          ToastHelper.showToast("请求微信支付失败!", mContext);
        }
      }
    }
    loadPayLamaiOrderFailed();
  }

  /**
   * 支付回调失败
   */
  public void loadPayLamaiOrderFailed() {
    // A payment request failure goes to the order list, where the created order remains.
    openLamaiOrderListActivity();
  }

  /**
   * 显示Loading
   */
  public void showMyLoading() {
    // The no-data text is hidden so that only the spinner shows while loading.
    tv_null.setVisibility(View.GONE);
    progress_bar.setVisibility(View.VISIBLE);
    rel_base_loading.setVisibility(View.VISIBLE);
  }

  /**
   * 隐藏Loading
   *
   * @param tag
   */
  public void hideMyLoading(int tag) {
    // Tag 1 hides the whole overlay; tag 2 keeps it visible with the no-data text instead of the
    // spinner. Any other tag changes nothing.
    if (tag == 1) {
      tv_null.setVisibility(View.GONE);
      progress_bar.setVisibility(View.GONE);
      rel_base_loading.setVisibility(View.GONE);
    } else if (tag == 2) {
      tv_null.setVisibility(View.VISIBLE);
      progress_bar.setVisibility(View.GONE);
      rel_base_loading.setVisibility(View.VISIBLE);
    }
  }

  public interface OnCustomSpecialListener {

  }

  /**
   * Runs on the main thread; a null invoice unchecks the icon and sets isInvoice to "0".
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void acquireInvoice(Invoice event) {
    mCurZxOrderInvoice = event.getZxClientOrderInvoice();
    if (mCurZxOrderInvoice == null) {
      normalInvoiceIvCheck();
    } else {
      selectInvoiceIvCheck();
    }
  }

  /**
   * 回调服务协议
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void acquireServiceResult(CustomFullAgree event) {
    // Only an agree event checks the box; a disagree event leaves the current state.
    if (event.isAgree()) {
      selectAgreeIvCheck();
    }
  }

  /**
   * 刷新整租
   *
   * @param refresh
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshView(SkipHireCarPage refresh) {
    /**
     * 清除所有
     */
    clearAllData();
  }

  /**
   * 隐藏转圈的
   *
   * @param refresh
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void hideLoading(CustomFullHideLoading refresh) {
    // Lets other components clear this view's overlay through the event bus.
    hideMyLoading(1);
  }

  /**
   * 显示转圈
   *
   * @param refresh
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showLoading(CustomFullShowLoading refresh) {
    // Lets other components show this view's loading overlay through the event bus.
    showMyLoading();
  }

}
