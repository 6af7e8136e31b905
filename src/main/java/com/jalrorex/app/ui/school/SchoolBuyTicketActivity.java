/*
 * Runs the purchase screen for school-route month tickets. The outbound line comes from the
 * "params" extra, and an optional return line arrives later through onNewIntent as one
 * comma-separated string. Each line's sellable months are loaded through the presenter; with a
 * return line, only the months both lines share are offered. Month picks come back from the grid
 * adapter, and passengers arrive by a local broadcast; either one recomputes the price. Buying
 * then creates an order, opens a payment dialog and hands the pay code to PayUtils or WxPayUtils.
 * The comma-joined id strings, the month maps and passengers are shared state: line deletion,
 * month loading, pricing and ordering all rewrite them, so changes must keep them consistent.
 */
package com.jalrorex.app.ui.school;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.view.recycle_view.DividerItemDecoration;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.bean.school.BuyMonthBean;
import com.brimevan.data.bean.school.PassengerBean;
import com.brimevan.data.bean.school.SchoolLineDetailBean;
import com.brimevan.data.bean.school.SchoolOrderBean;
import com.brimevan.data.bean.trim.TrimBuyParams;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.alipayUtils.PayUtils;
import com.jalrorex.app.presenter.school_presenter.BuySchoolTicketPresenter;
import com.jalrorex.app.presenter.school_presenter.view.BuySchoolTicketView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.activity.check.view.SchoolBuyCalendarView;
import com.jalrorex.app.ui.activity.my.MyOrderActivity;
import com.jalrorex.app.ui.adapter.AddPassengerListAdapter;
import com.jalrorex.app.ui.adapter.BuySingleMonthAdapter;
import com.jalrorex.app.ui.adapter.SchoolLineDetailAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.wx.WxPayUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 购票界面
 */
public class SchoolBuyTicketActivity extends PresenterActivity<BuySchoolTicketPresenter> implements BuySchoolTicketView{

    public static final int CANCEL_PAY  = 555;
    /**
     * Broadcast action that PassengersReceiver filters on. A sender must use exactly this string.
     * From API 33 on, the receiver is registered as not exported, so broadcasts from other apps
     * don't reach it.
     */
    public static final String GET_PASSENGERS_ACTION = "com.wuxi.passengers";

    @Bind(R.id.lv_line)
    ListView lv_line;

    @Bind(R.id.rv_month)
    RecyclerView rv_month;

    @Bind(R.id.lv_people)
    ListView lv_people;

    @Bind(R.id.iv_calendar)
    ImageView iv_calendar;

    @Bind(R.id.iv_add)
    ImageView iv_add;

    @Bind(R.id.tv_back)
    Button tv_back;

    @Bind(R.id.btn_addCar)
    Button btn_addCar;

    @Bind(R.id.btn_buy)
    Button btn_buy;

    @Bind(R.id.ll_price)
    LinearLayout ll_price;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.tv_discounts_msg)
    TextView tv_discounts_msg;  //优惠信息

    @Bind(R.id.tv_total_price)
    TextView tv_total_price; //没优惠前的总价格

    private SchoolLineDetailAdapter mLineAdapter;
    private BuySingleMonthAdapter mSingleMonthsAdapter;
    /**
     * Rebuilt from scratch each time initPassengerList handles a type 1 broadcast.
     */
    private AddPassengerListAdapter mAddPassengerAdapter;

    /**
     * A non-null value doubles as the "already registered" flag in initRegisterReceiver. Because
     * of that, the repeat call from onNewIntent registers nothing new, and onDestroy unregisters
     * only when it was set.
     */
    private PassengersReceiver passengerReceiver;

    private TrimBuyParams mBuyParams;  //onCreate初始化赋值

    /**
     * Index 0 is the outbound row built in initUpLineDetail. A return row from onNewIntent is
     * appended after it.
     */
    private List<SchoolLineDetailBean> mLineList = new ArrayList<>();

    private List<PassengerBean> mPassengerList = new ArrayList<>();

    /**
     * All four maps are keyed by the yyyyMM integer built from a bean's saleDateMonth in
     * loadBuyMonthListSuccess. This shared key is how showTotalPrice matches a picked month to its
     * outbound and return prices.
     */
    private Map<Integer,BuyMonthBean> mChoiceMonthsMap = new HashMap<Integer, BuyMonthBean>();  //已选择的月份

    private Map<Integer,BuyMonthBean> mUpMonthsMap = new HashMap<Integer, BuyMonthBean>();  //去程的月份

    private Map<Integer,BuyMonthBean> mDownMonthsMap = new HashMap<Integer, BuyMonthBean>();  //返程的月份

    private Map<Integer,BuyMonthBean> mCombineMonthsMap = new HashMap<Integer, BuyMonthBean>();  //去程、返程共有的月份

    private String classesId;
    /**
     * Class ids sent with the order and to the calendar. It holds the outbound id alone, or
     * "outbound,return" after onNewIntent. Deleting a line resets it to upClassesId.
     */
    private String classesIds;
    private String routeId;
    /**
     * Holds the outbound on-station id, or "outbound,return" once a return line is added. The
     * off-station ids in stationDownId follow the same order.
     */
    private String stationUpId;
    private String stationDownId;
    private String downRouteParams;
    private String mSaleDate; //可乘坐的月份，点击日历时使用
    private String curMinMonth;

    private String upClassesId;
    private String upRouteNo;

    private String downClassesId;
    private String downRouteNo;

    /**
     * Taken from mBuyParams. showPayDialog reads it as "1", "2", "1,2" or "2,1" to pick which
     * payment rows to show.
     */
    private String upPayType;

    private boolean isHasPassgerList = false;
    /**
     * A null downRouteId means no return line is chosen. Both ids are passed on to
     * AddPassengerActivity.
     */
    private String upRouteId = null,downRouteId = null;

    private MaterialDialog materialDialog,discountsDialog;

    /**
     * Filled in loadPayOrderSuccess and forwarded by cancelPay to the relaunched screen.
     */
    private String mOrderId,mPayCode;

    private String saleMoney,saleDesrc,backStatus; //优惠金额、优惠信息

    private boolean hasDownRoute = false; //是否有返程路线
    /**
     * Tracks the custom checkbox in the discount dialog. While it is true, doPayTicket skips the
     * dialog. It is reset when the dialog opens and when the return line is deleted.
     */
    private boolean isCheckCb = false;

    /**
     * Sum of return-line prices over the picked months, recomputed in every showTotalPrice call.
     */
    private double mDownLinePrices;
    private double mSinglePeoplePrices = 0.00; //每个人的总价格

    /**
     * passengers holds one "id,name;" group per passenger. An empty value blocks buying, and the
     * number of ';'-separated groups is the head count used in pricing.
     */
    private String saleDateStrs,saleTicketStrs,passengers = "";

    @Override
    protected BuySchoolTicketPresenter createPresenter() {
        // The activity is passed as both constructor arguments. The presenter's results come back
        // through the BuySchoolTicketView callbacks below.
        return new BuySchoolTicketPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_buy_ticket);
        ButterKnife.bind(this);
        // ButterKnife must bind before any view is touched. initExtra must run before initView,
        // which reads backStatus and saleDesrc, and before initUpLineDetail, which dereferences
        // mBuyParams without a null check.
        initExtra();
        initView();
        initUpLineDetail();
        initRegisterReceiver();
    }

    private void initExtra() {
        Intent intent = getIntent();
        // Required extra: initUpLineDetail reads its fields directly, so a launch without "params"
        // fails there.
        mBuyParams = (TrimBuyParams) intent.getSerializableExtra("params");
        saleMoney = intent.getStringExtra("saleMoney");
        saleDesrc = intent.getStringExtra("saleDesrc");
        backStatus = intent.getStringExtra("backStatus");
        int mType = intent.getIntExtra("type",0);
        // cancelPay relaunches this screen with a type extra. Type 1 goes straight on to
        // MyOrderActivity with the unpaid notice and finishes this screen.
        if(mType == 1){
            openMyOrderActivity(1);
            DebugLog.e("我的订单error1-----");
        }
    }

    private void initView() {
        showTitle("购票");
        showBackButton();
        // "0" hides the return-line button and discount text, and "1" shows both with the colored
        // discount text. Any other value, or an empty one, leaves the layout defaults.
        if(!TextUtils.isEmpty(backStatus)){
            if(backStatus.equals("0")){
                tv_back.setVisibility(View.GONE);
                tv_discounts_msg.setVisibility(View.GONE);
            }else if(backStatus.equals("1")){
                tv_back.setVisibility(View.VISIBLE);
                String msg = showSaleDesrc(saleDesrc);
                tv_discounts_msg.setText(Html.fromHtml(msg));
                tv_discounts_msg.setVisibility(View.VISIBLE);
            }
        }

        // Without discount data, the struck-through pre-discount total stays hidden and is reset
        // to zero.
        if(TextUtils.isEmpty(saleMoney) && TextUtils.isEmpty(saleDesrc)){
            tv_total_price.setText("￥0.0");
            tv_total_price.setVisibility(View.GONE);
        }

    }

    //设置优惠信息文字
    private String showSaleDesrc(String saleDesrc) {
        // Each character is wrapped in its own font tag: digits and '.' in red, everything else in
        // black. For example, "减5.5元" gives red 5, '.', 5 between black 减 and 元. Null or empty
        // input returns "".
        String msg = "";
        if(!TextUtils.isEmpty(saleDesrc) && saleDesrc.length() > 0){
            for(int i=0;i < saleDesrc.length();i++){
                String s = String.valueOf(saleDesrc.charAt(i));
                if(isNumeric(s) || s.equals(".")){
                    msg = msg + "<font color ='#FF0000'>"+s+"</font>";
                }else{
                    msg = msg + "<font color ='#000000'>"+s+"</font>";
                }
            }
        }
        return msg;
    }

    private boolean isNumeric(String str){
        // The pattern also matches an empty string, but callers pass one character, so the result
        // is effectively "is an ASCII digit".
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles an intent delivered to this running instance. A downRoteParams extra carries a
        // return line; the intent's params and type extras are read after it.
        super.onNewIntent(intent);
        initRegisterReceiver();
        downRouteParams = intent.getStringExtra("downRoteParams"); //返程线路信息字符串
        if(!TextUtils.isEmpty(downRouteParams)){
            SchoolLineDetailBean bean2 = new SchoolLineDetailBean();
            // Field layout: 0 class id, 1 route id, 2 start time (formatted by DateUtil.timeStr),
            // 3 end time, 4 route number, 5 needed time, 6 on-station name, 7 off-station name, 8
            // on-station id, 9 off-station id. A string with fewer than ten fields throws
            // ArrayIndexOutOfBoundsException.
            String[] upRouteParams = downRouteParams.split(",");
            String startTime = DateUtil.timeStr(upRouteParams[2]);
            bean2.startTime = startTime;
            bean2.endTime = upRouteParams[3];
            bean2.routeNo = upRouteParams[4];
            bean2.needTime = upRouteParams[5];
            bean2.onStation = upRouteParams[6];
            bean2.offStation = upRouteParams[7];
            downRouteId = upRouteParams[1];
            downRouteNo = upRouteParams[4];
            downClassesId = upRouteParams[0];

            // Appends the return ids after the outbound ones, so "12" becomes "12,34". Each call
            // appends once more.
            stationUpId = stationUpId + "," + upRouteParams[8];
            stationDownId = stationDownId + "," + upRouteParams[9];
            classesIds = classesIds + "," + downClassesId;

            mLineList.add(bean2);
            // With both rows shown, the return-line button is hidden.
            if(mLineList != null && mLineList.size() == 2){
                tv_back.setVisibility(View.GONE);
            }
            if(mLineAdapter != null){
                mLineAdapter.notifyDataSetChanged();
            }
            com.brimevan.basetool.utils.DebugLog.e("返程的线路信息_downRoteParams:"+ downRouteParams +"------");

            // Earlier month picks no longer apply because the grid will be rebuilt from shared
            // months. Now that downRouteParams is non-empty, the load below takes the intersection
            // branch in loadBuyMonthListSuccess.
            mSaleDate = "";
            if(mChoiceMonthsMap != null && mChoiceMonthsMap.size() > 0){
                mChoiceMonthsMap.clear();
            }

            mPresenter.loadBuyMonthList(downRouteId,downClassesId); //加载返程可选月份列表
            tv_price.setText("￥0.0");
            ll_price.setVisibility(View.VISIBLE);
        }

        // params and type are re-read even when no return line came in, so a type 1 intent goes to
        // the order list just as in initExtra.
        mBuyParams = (TrimBuyParams) intent.getSerializableExtra("params");
        int mType = intent.getIntExtra("type",0);
        if(mType == 1){
            openMyOrderActivity(1);
            DebugLog.e("我的订单error2-----");
        }

    }

    private void initUpLineDetail() {
        // Builds the outbound row from mBuyParams and resets the line list so that this row is its
        // only entry.
        SchoolLineDetailBean bean = new SchoolLineDetailBean();
        bean.classesId = mBuyParams.classesId;
        bean.startTime = mBuyParams.startTime;
        bean.endTime = mBuyParams.endTime;
        bean.routeNo = mBuyParams.routeNo;
        bean.needTime = mBuyParams.needTime;
        bean.onStation = mBuyParams.onStationName;
        bean.offStation = mBuyParams.offStationName;

        upRouteId = mBuyParams.routeId;
        upRouteNo = mBuyParams.routeNo;

        // The station ids start as single outbound values; onNewIntent appends the return ones.
        stationUpId = mBuyParams.onStationId;
        stationDownId = mBuyParams.offStationId;

        upClassesId = bean.classesId;
        classesIds = upClassesId;

        upPayType = mBuyParams.payType;
        com.brimevan.basetool.utils.DebugLog.e("upPayType22:"+ upPayType +"------------");

        // Marks that no return line is chosen yet.
        downRouteId = null;
        if(mLineList != null && mLineList.size() > 0){
            mLineList.clear();
        }
        mLineList.add(bean);

        // Whichever row is deleted, the screen returns to outbound-only state. The return maps and
        // month picks are cleared, the id strings are cut back to their first field, and the
        // outbound months are reloaded.
        mLineAdapter = new SchoolLineDetailAdapter(this,mLineList, new SchoolLineDetailAdapter.OnDeleteLineItemListener() {
            @Override
            public void onDeleteItem(int position) {
                mLineList.remove(position);
                if(mLineAdapter != null){
                    mLineAdapter.notifyDataSetChanged();
                }
                downRouteParams = "";
                downRouteId = null;
                mDownMonthsMap.clear();
                mCombineMonthsMap.clear();
                com.brimevan.basetool.utils.DebugLog.e("mChoiceMonthsMap.size1:"
                        + (mChoiceMonthsMap == null ? 0 : mChoiceMonthsMap.size()) +"----");

                classesIds  = upClassesId;
                // Keeps only the outbound id, e.g. "12,34" becomes "12".
                if ( !TextUtils.isEmpty(stationUpId) && stationUpId.length() > 0 ) {
                    String[] temp = stationUpId.split(",");
                    stationUpId = temp[0];
                }
                if ( !TextUtils.isEmpty(stationDownId) && stationDownId.length() > 0 ) {
                    String[] temp1 = stationDownId.split(",");
                    stationDownId = temp1[0];
                }

                mSaleDate = "";
                if(mChoiceMonthsMap != null && mChoiceMonthsMap.size() > 0){
                    mChoiceMonthsMap.clear();   //删除返程，所选月份恢复默认
                }

                hasDownRoute = false; //删除选择的返程线路之后，需要更新单个月份的TextView选中状态
                isCheckCb = false;
                // downRouteParams is now "", so the result takes the outbound branch, refills
                // mUpMonthsMap and rebuilds the grid.
                mPresenter.loadBuyMonthList(upRouteId,upClassesId); //加载购票月份列表
                tv_price.setText("￥0.0");
                tv_total_price.setVisibility(View.GONE);
                com.brimevan.basetool.utils.DebugLog.e("totalPrices1:"+ tv_total_price.getText() +"----------");
                ll_price.setVisibility(View.VISIBLE);

                tv_back.setVisibility(View.VISIBLE);
            }
        });
        lv_line.setAdapter(mLineAdapter);
        tv_price.setText("￥0.0");
        ll_price.setVisibility(View.VISIBLE);

        // The result comes back through loadBuyMonthListSuccess or loadBuyMonthListFailed.
        mPresenter.loadBuyMonthList(upRouteId,upClassesId); //加载购票月份列表
    }

    @Override
    public void loadBuyMonthListFailed() {

    }

    @Override
    public void loadBuyMonthListSuccess(List<BuyMonthBean> list) {
        hasDownRoute = false;
        com.brimevan.basetool.utils.DebugLog.e("成功----------------------");
        if(list != null && list.size() > 0){
            curMinMonth = list.get(0).saleDateMonth;
        }
        // An empty downRouteParams means this result is for the outbound line; otherwise it is for
        // the return line and gets intersected with the outbound months.
        if(TextUtils.isEmpty(downRouteParams)){
            if(list != null && list.size() > 0){
                for(int i=0;i < list.size();i++){
                    String saleDateMonth = list.get(i).saleDateMonth;
                    if(!TextUtils.isEmpty(saleDateMonth)){
                        // The key is the first two '-' fields joined, so a yyyy-MM value becomes
                        // the integer yyyyMM. A value without '-' throws
                        // ArrayIndexOutOfBoundsException.
                        String[] str = saleDateMonth.split("-");
                        String month = str[0]+str[1];
                        // Entries are put without clearing first, so months from earlier outbound
                        // loads stay in the map.
                        mUpMonthsMap.put(Integer.valueOf(month),list.get(i));
                    }
                }
            }
            hasDownRoute = false;
            setMonthAdapter(list);

        }else{
            if(list != null && list.size() > 0){
                for(int i=0;i < list.size();i++){
                    String saleDateMonth = list.get(i).saleDateMonth;
                    if(!TextUtils.isEmpty(saleDateMonth)){
                        String[] str = saleDateMonth.split("-");
                        String month = str[0]+str[1];
                        mDownMonthsMap.put(Integer.valueOf(month),list.get(i));
                    }
                }

                // Keeps each month present in both maps. The nested loops pair equal keys, so each
                // shared month is visited once.
                if(mUpMonthsMap != null && mUpMonthsMap.size() > 0 &&
                        mDownMonthsMap != null && mDownMonthsMap.size() > 0){
                    for(int j : mDownMonthsMap.keySet()){
                        for(int i : mUpMonthsMap.keySet()){
                            if(j == i){
                                BuyMonthBean upBean = mUpMonthsMap.get(j);
                                // Labels the remaining outbound tickets: a surplus of 3 gives
                                // "去程余3", and 0 gives "去程售完". A negative count stays as bare
                                // digits.
                                String upTicket = String.valueOf(upBean.surplusTicket);
                                if(!TextUtils.isEmpty(upTicket) && Integer.valueOf(upTicket) > 0){
                                    upTicket = "去程余"+upTicket;
                                }else if(!TextUtils.isEmpty(upTicket) && Integer.valueOf(upTicket) == 0){
                                    upTicket = "去程售完";
                                }

                                BuyMonthBean downBean = mDownMonthsMap.get(j);
                                String downTicket = String.valueOf(downBean.surplusTicket);
                                if(!TextUtils.isEmpty(downTicket) && Integer.valueOf(downTicket) > 0){
                                    downTicket = "返程余"+downTicket;
                                }else if(!TextUtils.isEmpty(downTicket) && Integer.valueOf(downTicket) == 0){
                                    downTicket = "返程售完";
                                }

                                // combineBean is the same object as downBean. The two labels are
                                // stored on the return map's bean, which keeps its own salePrice.
                                BuyMonthBean combineBean = mDownMonthsMap.get(j);
                                combineBean.upYuTicket = upTicket;
                                combineBean.downYuTicket = downTicket;
                                mCombineMonthsMap.put(j,combineBean);
                            }

                        }
                    }

                    // The incoming list is reused: it is emptied and refilled with the shared
                    // months in HashMap order. setMonthAdapter then sorts it by date.
                    if(list != null && list.size() > 0){
                        list.clear();
                    }
                    for(int j : mCombineMonthsMap.keySet()){
                        BuyMonthBean bean = mCombineMonthsMap.get(j);
                        list.add(bean);
                    }
                    // This flag is handed to the new adapter. It also turns on discount pricing in
                    // showTotalPrice and skips the discount dialog in doPayTicket.
                    hasDownRoute = true;
                    setMonthAdapter(list);

                }else{
                    // The outbound map is empty, so nothing can be shared. The adapter's data is
                    // cleared and the reference dropped, and a later setMonthAdapter builds a
                    // fresh one.
                    hasDownRoute = false;
                    if(mSingleMonthsAdapter != null){
                        mSingleMonthsAdapter.clearData();
                        mSingleMonthsAdapter = null;
                    }
                    com.brimevan.basetool.utils.DebugLog.e("去程线路、返程线路都为空--------------");
                }

            }else if(list != null && list.size() == 0){
                hasDownRoute = false;
                if(mSingleMonthsAdapter != null){
                    mSingleMonthsAdapter.clearData();
                    mSingleMonthsAdapter = null;
                }
                com.brimevan.basetool.utils.DebugLog.e("返程列表等于0--------------");
            }
        }
    }

    /**
     * An empty or null list leaves the current adapter in place.
     */
    private void setMonthAdapter(List<BuyMonthBean> list){
        if(list != null && list.size() > 0){
            mSingleMonthsAdapter = new BuySingleMonthAdapter(this,hasDownRoute,invertBuyMonthBeanList(list),new BuySingleMonthAdapter.onClickItemListener() {
                @Override
                public void onClickItem(String  saleDateMonth,Map<Integer,BuyMonthBean> monthsMap) {
                    // The tapped month goes into mSaleDate for the calendar and the add-passenger
                    // check. The adapter's map of picked months replaces mChoiceMonthsMap; an
                    // empty map becomes null, which doPayTicket treats as nothing picked.
                    mSaleDate = saleDateMonth;
                    if(monthsMap != null){
                        if(monthsMap.size() > 0){
                            mChoiceMonthsMap = monthsMap;  //把标签选择过的月份传过来
                        }else if(monthsMap.size() == 0){
                            mChoiceMonthsMap = null;
                        }
                    }
                    showTotalPrice();
                }
            });

            GridLayoutManager layoutManager;
            // One column per month up to five. For example, 3 months give 3 columns, and 8 give 5
            // columns over two rows.
            if(list.size() <= 5){
                layoutManager = new GridLayoutManager(this,list.size());
            }else{
                layoutManager = new GridLayoutManager(this,5);
            }
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置滚动方向:纵向滑动

            rv_month.setLayoutManager(layoutManager);
            rv_month.setAdapter(mSingleMonthsAdapter);
            rv_month.addItemDecoration(new DividerItemDecoration(this,R.color.white,1)); //分隔线
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static List<BuyMonthBean> invertBuyMonthBeanList(List<BuyMonthBean> list){
        List<String> dates = new ArrayList<>();
        for(int i=0;i < list.size();i++){
            String date = list.get(i).saleDateMonth;
            dates.add(date);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        for(int i=0;i<dates.size()-1;i++){
            for(int j=i+1;j<dates.size();j++){
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date d1 = sdf.parse(dates.get(i), pos1);
                Date d2 = sdf.parse(dates.get(j), pos2);
                if(d1.after(d2)){
                    String temp_r = dates.get(i);
                    dates.set(i,dates.get(j));
                    dates.set(j,temp_r);

                    BuyMonthBean bean = list.get(i);
                    list.set(i,list.get(j));
                    list.set(j,bean);
                }
            }
        }

        return list;
    }

    @OnClick({R.id.btn_buy,R.id.iv_add,R.id.tv_back,R.id.iv_calendar,R.id.btn_addCar})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.btn_buy:
                doBuySchoolTicket();
                break;
            case R.id.tv_back:
                doQueryBackLine();
                break;
            case R.id.iv_calendar:
                openCalendarDialog();
                break;
            case R.id.iv_add:
                // A passenger can only be added after a month is picked.
                if(TextUtils.isEmpty(mSaleDate)){
                    disPlay("请选择，购买的月份!");
                }else{
                    doAddPassenger();
                }
                break;
            case R.id.btn_addCar:
                doAddSchoolCar();
                break;
            default:break;
        }
    }

    private void doAddSchoolCar() {
        // The request uses only the outbound route and class ids.
        mPresenter.loadSchoolAddCar(upRouteId,upClassesId);
    }

    private void doBuySchoolTicket() {
        // Without a login, a notice is shown and the login screen opens; no order is made.
        if(SpUtils.isLogin(mContext)){
            doPayTicket();
        }else{
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    private void doPayTicket() {
        com.brimevan.basetool.utils.DebugLog.e("mChoiceMonthsMap.size2:"
                + (mChoiceMonthsMap == null ? 0 : mChoiceMonthsMap.size()) +"----");
        // Checks run in order: months, then passengers, then the discount gate. The first failure
        // shows its message and stops.
        if(mChoiceMonthsMap == null || mChoiceMonthsMap.size() == 0){
            disPlay("请选择，购票的月份!");
            return;
        }
        if(TextUtils.isEmpty(passengers)){
            disPlay("请添加或修改乘客!");
            return;
        }
        // The discount dialog appears only when backStatus is "1", both discount fields are set,
        // no return line is combined and the dialog's box wasn't ticked before. Every other case
        // creates the order directly.
        if(!TextUtils.isEmpty(backStatus) && backStatus.equals("1") &&
                !TextUtils.isEmpty(saleMoney) && !TextUtils.isEmpty(saleDesrc) && hasDownRoute == false && isCheckCb == false){
               showDiscountsDialog();
        }else{
            createSchoolOrder();
        }
    }

    private void createSchoolOrder(){
        // Each picked month is added with a trailing comma, e.g. "A,B,", in HashMap key order.
        showLoading();
        saleDateStrs = "";
        if(mChoiceMonthsMap != null && mChoiceMonthsMap.size() > 0){
            for(int j : mChoiceMonthsMap.keySet()){
                BuyMonthBean bean = mChoiceMonthsMap.get(j);
                if(bean != null){
                    saleDateStrs = saleDateStrs + bean.saleDateMonth + ",";
                }
            }
        }
        // The button stays disabled until one of the createOrder callbacks enables it again.
        btn_buy.setEnabled(false);
        mPresenter.createSchoolOrder(classesIds,saleDateStrs,stationUpId,stationDownId,passengers);
    }

    //显示优惠提示对话框
    private void showDiscountsDialog() {
        // Each opening starts unticked. The dialog's first action orders anyway, and its second
        // opens the return-line search.
        isCheckCb = false;
        discountsDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.dialog_discounts_ticket,false)
                .canceledOnTouchOutside(false)
                .show();
        View rootView = discountsDialog.getCustomView();
        TextView tv_msg = (TextView) rootView.findViewById(R.id.tv_msg);
        final CheckBox cb = (CheckBox) rootView.findViewById(R.id.cb);
        TextView tv_cb = (TextView) rootView.findViewById(R.id.tv_cb);
        // This local tv_back shadows the field of the same name; inside this method it is the
        // dialog's view.
        TextView tv_back = (TextView) rootView.findViewById(R.id.tv_back);
        TextView tv_back2 = (TextView) rootView.findViewById(R.id.tv_back2);
        if(!TextUtils.isEmpty(saleDesrc)){
            String msg = showSaleDesrc(saleDesrc);
            tv_msg.setText(Html.fromHtml(msg));
        }

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxStyle(cb);
            }
        });

        tv_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxStyle(cb);
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSchoolOrder();
                if(discountsDialog != null && discountsDialog.isShowing()){
                    discountsDialog.dismiss();
                }
            }
        });

        tv_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doQueryBackLine();
                if(discountsDialog != null && discountsDialog.isShowing()){
                    discountsDialog.dismiss();
                }
            }
        });
    }

    /**
     * Toggles the drawable and isCheckCb together; the box and its label both call this method.
     * The CheckBox's own checked state is never read, only isCheckCb.
     */
    private void setCheckBoxStyle(CheckBox cb){
        if(isCheckCb == false){
            cb.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            isCheckCb = true;
        }else{
            cb.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            isCheckCb = false;
        }
        com.brimevan.basetool.utils.DebugLog.e("isCheckCb1:"+ isCheckCb +"-----");
    }

    private void showTotalPrice(){
        // For each picked month, adds the outbound and return salePrice stored under the same key,
        // multiplies the sum by the head count and, with a return line, subtracts saleMoney per
        // person. For example, outbound 100 and return 80 for one month with 2 passengers give
        // 360.00; with saleMoney "20" the struck total shows 360.00 and the price 320.00.
        mSinglePeoplePrices = 0.00;
        mDownLinePrices = 0.00;
        Double prices = 0.00;
        int peopleSize = 0;
        if(mChoiceMonthsMap != null && mChoiceMonthsMap.size() > 0){
            for(int j : mChoiceMonthsMap.keySet()){
                if(mUpMonthsMap != null && mUpMonthsMap.size() > 0){
                    for(int z: mUpMonthsMap.keySet()){
                        BuyMonthBean bean = mUpMonthsMap.get(z);
                        if(bean != null){
                            if(z == j){
                                // "无" is treated as zero and written back into the bean. A null or
                                // other non-numeric salePrice makes Double.valueOf throw.
                                if(!TextUtils.isEmpty(bean.salePrice) && bean.salePrice.equals("无")){
                                    bean.salePrice = "0";
                                }
                                Double d = Double.valueOf(bean.salePrice);
                                prices = prices + d;
                            }
                        }
                    }
                }
                if(mDownMonthsMap != null && mDownMonthsMap.size() > 0){
                    for(int z: mDownMonthsMap.keySet()){
                        BuyMonthBean bean = mDownMonthsMap.get(z);
                        if(bean != null){
                            if(z == j){
                                if(!TextUtils.isEmpty(bean.salePrice) && bean.salePrice.equals("无")){
                                    bean.salePrice = "0";
                                }
                                Double d = Double.valueOf(bean.salePrice);
                                prices = prices + d;
                                mDownLinePrices += d;
                            }
                        }
                    }
                }
            }
            mSinglePeoplePrices = prices;
            // With no passengers, peopleSize stays 0, so the shown price is 0.00 even when months
            // are picked.
            if(!TextUtils.isEmpty(passengers)){
                String[] count = passengers.split(";");
                peopleSize = count.length;
            }
            prices = prices * peopleSize;

            // The discount and the struck-through original apply only when the return line's
            // months were combined.
            if(hasDownRoute == true){
                if(!TextUtils.isEmpty(saleMoney) && !TextUtils.isEmpty(saleDesrc)){
                    String totalPrice = new DecimalFormat("0.00").format(prices);
                    tv_total_price.setText("￥"+totalPrice);
                    tv_total_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                    tv_total_price.setVisibility(View.VISIBLE);
                    Double reduceMoney = Double.valueOf(saleMoney);
                    prices = prices - (reduceMoney * peopleSize);
                }else{
                    tv_total_price.setText("￥0.0");
                    tv_total_price.setVisibility(View.GONE);
                }
            }

        }
        // With no months picked, this shows "￥0.00".
        String reducePrices = new DecimalFormat("0.00").format(prices);
        tv_price.setText("￥"+reducePrices);
        ll_price.setVisibility(View.VISIBLE);
    }

    //检查乘客数量,月份   暂时取消此校验
    private boolean checkPassengerCount() {
        // Lists each picked month's surplus tickets, adds the head count, sorts the list ascending
        // and takes the smallest value. For example, surplus 5 and 1 with 2 passengers gives a
        // minimum of 1, and 2 ≤ 1 is false. mChoiceMonthsMap must not be null.
        boolean enough = true;
        saleTicketStrs = "";
        for(int j:mChoiceMonthsMap.keySet()){
            BuyMonthBean bean = mChoiceMonthsMap.get(j);
            if(bean != null){
                saleTicketStrs = saleTicketStrs +bean.surplusTicket + ",";
            }
        }
        String[] temp = passengers.split(";");
        int count = temp.length;
        if(!TextUtils.isEmpty(saleTicketStrs)){
            String str = saleTicketStrs + String.valueOf(count); //把乘客的数量和月份余票转换成字符串数组
            com.brimevan.basetool.utils.DebugLog.e("月份中的票:"+ str +"----");
            temp = str.split(",");
            for(int i=0;i < temp.length-1;i++){
                for(int j=i+1;j < temp.length;j++){
                    if(Integer.valueOf(temp[i]) > Integer.valueOf(temp[j])){
                        String t = temp[j];
                        temp[j]=temp[i];
                        temp[i] = t;
                    }
                }
            }
            int min = Integer.valueOf(temp[0]); //取得最小票数
            com.brimevan.basetool.utils.DebugLog.e("月份中最小票数:"+ min +"----");
            enough = count <= min ? true:false;
        }
        return enough;
    }

    @Override
    public void createOrderFailed() {
        disPlay("下订单失败，请重新购买！");
        btn_buy.setEnabled(true);
    }

    @Override
    public void createOrderFailed2(String userMessage) {
       disPlay(userMessage);
        btn_buy.setEnabled(true);
        openMyOrderActivity(0);
        DebugLog.e("我的订单error3-----");
    }

    @Override
    public void createOrderFailed3(String userMessage) {
        disPlay(userMessage);
        btn_buy.setEnabled(true);
    }

    /**
     * type only decides whether the unpaid notice is shown. MyOrderActivity always receives type
     * 1, and this screen is finished.
     */
    private void openMyOrderActivity(int type){
        if(type == 1){
            disPlay("您的订单尚未支付，请尽快支付！");
        }
        Intent intent = new Intent(mContext,MyOrderActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
        finish();
    }

    @Override
    public void createOrderSuccess(BaseBean<SchoolOrderBean> orderBean) {
        disPlay("下订单成功，请选择支付方式！");
        String orderMainCode = orderBean.detail.orderMainCode;
        if (!TextUtils.isEmpty(orderMainCode)) {
            showPayDialog(orderMainCode);
        }
        btn_buy.setEnabled(true);
    }

    /**
     * The dialog can't be dismissed by an outside touch. It closes through a payment row, which
     * requests a pay order and closes it, or through the delete icon, which goes to the order
     * list.
     */
    private void showPayDialog(final String orderMainCode) {
        materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.layout_buy_select,false)
                .canceledOnTouchOutside(false)
                .show();
        View rootView = materialDialog.getCustomView();
        LinearLayout rl_zhifuBao = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
        LinearLayout rl_weixin = (LinearLayout) rootView.findViewById(R.id.ll_wecharpay);
        ImageView iv_delete = (ImageView) rootView.findViewById(R.id.img_zhifu_del);

        // upPayType must not be null here. "1" shows only the first row and "2" only the second;
        // "1,2" or "2,1" shows both, and any other value leaves the layout defaults.
        upPayType = upPayType.toString().trim();
        com.brimevan.basetool.utils.DebugLog.e("校园购票:"+ upPayType +"------------");
        if(!TextUtils.isEmpty(upPayType)){
            if(upPayType.equals("1")){
                rl_weixin.setVisibility(View.GONE);
                rl_zhifuBao.setVisibility(View.VISIBLE);
                com.brimevan.basetool.utils.DebugLog.e("pay1-------");
            } else if(upPayType.equals("2")){
                rl_zhifuBao.setVisibility(View.GONE);
                rl_weixin.setVisibility(View.VISIBLE);
                com.brimevan.basetool.utils.DebugLog.e("pay2-------");
            } else if(upPayType.equals("1,2")){
                rl_zhifuBao.setVisibility(View.VISIBLE);
                rl_weixin.setVisibility(View.VISIBLE);
                com.brimevan.basetool.utils.DebugLog.e("pay1,2-------");
            } else if(upPayType.equals("2,1")){
                rl_zhifuBao.setVisibility(View.VISIBLE);
                rl_weixin.setVisibility(View.VISIBLE);
                com.brimevan.basetool.utils.DebugLog.e("pay1,2-------");
            }
        }

        rl_zhifuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row sends pay type "1" and the second sends "2". loadPayOrderSuccess
                // receives the same string back and picks the payment utility from it.
                mPresenter.payOrder(orderMainCode,"1");
                dismissPayDialog();
            }
        });
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.payOrder(orderMainCode,"2");
                dismissPayDialog();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyOrderActivity(1);
                DebugLog.e("我的订单error4-----");
                dismissPayDialog();
            }
        });
    }

    @Override
    public void loadPayOrderFailed() {
        // A failed pay-order request sends the user to the order list with the unpaid notice.
        openMyOrderActivity(1);
        DebugLog.e("我的订单error5-----");
    }

    @Override
    public void loadPayOrderSuccess(BaseBean<PayOrderBean> payOrder, String payType) {
        // A missing detail or empty pay code skips payment entirely. mOrderId and mPayCode are
        // kept for cancelPay.
        String payCode = (payOrder.detail == null || payOrder.detail.getPayCode() == null) ? null : payOrder.detail.getPayCode().toString().trim();
        if(payOrder.detail != null && !TextUtils.isEmpty(payCode)){
            mOrderId = payOrder.detail.getId();
            mPayCode = payOrder.detail.getPayCode();
            Double payPrice = payOrder.detail.getPayPrice();
            try {
                if(!TextUtils.isEmpty(payType)){
                    if(payType.equals("1")){
                        PayUtils instance = PayUtils.getInstance(this, 6);
                         instance.pay("车票", "车票", String.valueOf(payPrice), payCode);
                    }else if(payType.equals("2")){
                        // Type "2" sends the amount in hundredths, rounded: 12.5 becomes "1250".
                        // Type "1" passes the decimal value as text.
                        String price = String.valueOf(Math.round(payPrice * 100));
                        WxPayUtils.getInstance(this, this, 1).doPay("车票", String.valueOf(price), payCode);
                    }
                }
            }catch (Exception e){}
        }

    }

    /**
     * 取消支付，刷新页面
     */
    public void cancelPay(int type){
        // Starts a fresh copy of this screen with the same params, the given type, order id and
        // pay code, then finishes this one. Type 1 makes the new copy go on to the order list.
        Intent intent = new Intent(this,SchoolBuyTicketActivity.class);
        intent.putExtra("params",mBuyParams);
        intent.putExtra("type",type);
        intent.putExtra("orderId",mOrderId);
        intent.putExtra("payCode",mPayCode);
        startActivity(intent);
        finish();
    }

    private void dismissPayDialog() {
        if(materialDialog != null && materialDialog.isShowing()){
            materialDialog.dismiss();
        }
    }

    private void doQueryBackLine() {
        // The search receives only the outbound route id.
        Intent intent = new Intent(this,QueryBackLineActivity.class);
        intent.putExtra("routeId",upRouteId);
        startActivity(intent);
    }

    //添加乘客
    private void doAddPassenger() {
        com.brimevan.basetool.utils.DebugLog.e("1>>.upRouteId:"+ upRouteId +"-----");
        com.brimevan.basetool.utils.DebugLog.e("1>>.downRouteId:"+ downRouteId +"-----");
        // The cached value holds one "id,name,card" group per passenger, separated by ';'. A group
        // with fewer than three fields throws. An empty cache leaves mPassengerList as it is.
        String passengerList = SpUtils.getCache(this,"passenger_choice_list");
        if(!TextUtils.isEmpty(passengerList)){
            if(mPassengerList != null && mPassengerList.size() > 0){
                mPassengerList.clear();
            }
            String[] temp = passengerList.split(";");
            if(temp != null && temp.length > 0){
                for(int i=0;i < temp.length;i++){
                    String[] people = temp[i].split(",");
                    PassengerBean passenger = new PassengerBean();
                    passenger.id = people[0];
                    passenger.name = people[1];
                    passenger.card = people[2];
                    mPassengerList.add(passenger);
                }
            }
        }
        Intent intent = new Intent(this,AddPassengerActivity.class);
        intent.putExtra("passengerList",(Serializable) mPassengerList);
        intent.putExtra("upRouteId",upRouteId);
        intent.putExtra("downRouteId",downRouteId);
        intent.putExtra("upRouteNo",upRouteNo);
        intent.putExtra("downRouteNo",downRouteNo);
        startActivity(intent); //去请求添加人
    }

    //日历界面
    private void openCalendarDialog(){
        // Requires a picked month. The icon is disabled while the dialog is open, and both the
        // delete icon and dismissal enable it again, so only one calendar opens at a time.
        if(TextUtils.isEmpty(mSaleDate)){
            disPlay("请选择，购买的月份!");
            return;
        }else{
            iv_calendar.setEnabled(false);
            final Dialog mDialog = new Dialog(mContext, R.style.customDialog);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(mContext, R.layout.dialog_simple_calendar,
                    null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            LinearLayout ll_calendar = (LinearLayout) view.findViewById(R.id.ll_calendar);

            mSaleDate.split("-");
            tv_title.setText("可乘坐日期");
            // The calendar is drawn into ll_calendar from the picked month and the current class
            // ids.
            new SchoolBuyCalendarView(this,getResources(), mSaleDate,classesIds,ll_calendar);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    iv_calendar.setEnabled(true);
                }
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    iv_calendar.setEnabled(true);
                }
            });
            mDialog.setContentView(view, params);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    private void initRegisterReceiver() {
        //  当其他页面设置数据的时候回调通知更新页面数据
        if(passengerReceiver != null){
            return;
        }
        passengerReceiver = new PassengersReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GET_PASSENGERS_ACTION);
        // From API 33 on, registerReceiver needs an export flag; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(passengerReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(passengerReceiver,filter);
        }
    }

    /**
     * Acts only on type 1. It replaces mPassengerList with the broadcast's list, builds a new
     * adapter, rebuilds passengers as "id,name;" groups and reprices.
     */
    private void initPassengerList(Intent intent) {
        int type = -1;
        if(intent != null){
            type = intent.getIntExtra("type",-1);
        }
        if(type == 1){
            if(mPassengerList != null && mPassengerList.size() > 0){
                mPassengerList.clear();
            }
            if(mAddPassengerAdapter != null){
                mAddPassengerAdapter.notifyDataSetChanged();
                mAddPassengerAdapter = null;
            }
            mPassengerList = (List<PassengerBean>) intent.getSerializableExtra("passengerList");
            com.brimevan.basetool.utils.DebugLog.e("size:"+ mPassengerList.size() +"---------------");
            if (mPassengerList != null) {
                mAddPassengerAdapter = new AddPassengerListAdapter(this,"addFinish",mPassengerList, new AddPassengerListAdapter.OnChangePassengersListener() {
                    @Override
                    public void refreshPassengerList(List<PassengerBean> list) {

                    }

                    @Override
                    public void deleteAddFinishPassenger(int position) {
                     // After a delete, passengers is rebuilt from the remaining rows and the price
                     // is recomputed. When the last passenger is removed, the price shows zero and
                     // passengers becomes empty, which blocks buying.
                     if(mPassengerList != null && mPassengerList.size() > 0){
                         mPassengerList.remove(position);
                     }
                     if(mAddPassengerAdapter != null){
                         mAddPassengerAdapter.notifyDataSetChanged();
                     }
                        if(mPassengerList != null){
                            if(mPassengerList.size() == 0){
                                passengers = "";
                                tv_price.setText("￥0.0");
                                tv_total_price.setVisibility(View.GONE);
                                isHasPassgerList = false;
                            }else if(mPassengerList.size() > 0){
                                passengers = "";
                                for (int i = 0; i < mPassengerList.size(); i++) {
                                    passengers = passengers + mPassengerList.get(i).id + "," + mPassengerList.get(i).name + ";";
                                }
                                showTotalPrice();
                                isHasPassgerList = true;
                            }
                        }
                        ll_price.setVisibility(View.VISIBLE);
                    }

                });
                lv_people.setAdapter(mAddPassengerAdapter);

                passengers = "";
                for (int i = 0; i < mPassengerList.size(); i++) {
                    passengers = passengers + mPassengerList.get(i).id + "," + mPassengerList.get(i).name + ";";
                }
                com.brimevan.basetool.utils.DebugLog.e("passengers:"+ passengers +"-------------------");
                showTotalPrice();  //算出总价格
                isHasPassgerList = true;

            }else{
                isHasPassgerList = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initRegisterReceiver and must be unregistered before the
        // activity goes away.
        if(passengerReceiver != null){
            unregisterReceiver(passengerReceiver);
        }
        downRouteParams = "";
    }

    //定义广播接收者，在页面数据更新的时候回调
    private class PassengersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either flag leads to the same handling, so an intent with both set runs
            // initPassengerList twice.
            if(GET_PASSENGERS_ACTION.equals(intent.getAction())){
                boolean isGet = intent.getBooleanExtra("GetPassengers",false);
                boolean isAdd = intent.getBooleanExtra("AddPassengers",false);
                if(isGet){
                    initPassengerList(intent);
                }
                if(isAdd){
                    initPassengerList(intent);
                }
            }
        }
    }

}
