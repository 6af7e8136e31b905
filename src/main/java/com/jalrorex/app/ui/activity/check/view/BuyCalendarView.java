/*
 * Shows a one-month ticket calendar for a class and route, lets the user pick buyable days, and
 * keeps a running count, price total and comma-separated date list of the picks. A caller
 * constructs the view and must call inflateView, which builds the layout and runs init: today's
 * date is captured, a CalendarAdapter-backed GridView is placed in a ViewFlipper, and
 * getDataForNet asks HttpMethods.buyQuery for ticket data. The response becomes per-day Info
 * entries in sale and prices in priceItem, which click, select-all and total code all read; the
 * adapter receives the same sale and clickDay objects. Navigation is limited to the current month
 * and the next one, by arrows or horizontal flings, and refreshAdapter clears every pick and
 * reloads.
 */
package com.jalrorex.app.ui.activity.check.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.query.CarTicket;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.calendar.CalendarAdapter;
import com.jalrorex.app.utils.DayOfMonth;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.app.utils.MoneyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The constructor only stores its arguments; every view field stays null until inflateView runs,
 * so methods that use the checkboxes, such as checkSztFreeNum and checkFreeTime, need inflateView
 * first.
 */
public class BuyCalendarView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = BuyCalendarView.class.getSimpleName();

    /**
     * Created in initFlipper and read by every grid's touch listener, so it must exist before the
     * first touch; each initFlipper run replaces it.
     */
    private GestureDetector gestureDetector = null;
    public CalendarAdapter calV = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * jumpMonth and jumpYear belong to each instance of this view, so a new view opens on the
     * current month. refreshAdapter does not reset them.
     */
    private int jumpMonth = 0;
    private int jumpYear = 0;

    private Context mContext;
    private Resources mResources;
    private Activity mActivity;
    private String currentDate = "";
    /**
     * Today's year, month and day, fixed by initCurrentDate; month navigation changes jumpMonth
     * instead of these.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private boolean is20Days = true;

    private TextView currentMonth, tv_prevMonth, tv_nextMonth, tv_counts, tv_days;

    private int gvFlag = 0;     // 每次添加gridview到viewflipper中时给的标记
    private ProgressBar pb_buy;
    private boolean isCheckPrevButton = false;
    private TextView tv_free_surplus, tv_choice_all;   // 剩余免费次数
    private CheckBox cb_SZT_free_num, cb_choice_all;

    /**
     * Ticket data by month: the outer key is yyyyMM, for example 201705, the inner key is the
     * two-digit day, for example 05, and the value holds that day's price and ticket strings. The
     * adapter is given this same map object.
     */
    private Map<String, Map<String, Info>> sale = new HashMap<String, Map<String, Info>>();
    /**
     * Day cells the user has tapped into the selected state; used with clickDay to decide whether
     * a tap selects or deselects.
     */
    private List<LinearLayout> clickViews = new ArrayList<LinearLayout>();
    /**
     * Picked days as yyyyMMdd strings in tap order, across both reachable months; only
     * refreshAdapter clears it. The adapter is given this same list object.
     */
    private List<String> clickDay = new ArrayList<String>();
    /**
     * Sum of the prices of every day in clickDay, rebuilt from zero by calculateClick.
     */
    private double sumCount;
    /**
     * beginDate is the yyyyMMdd start of the loaded range: today in the current month, the 1st in
     * the next one. Its first six characters choose the month in sale that click, select-all and
     * counting code use.
     */
    private String beginDate, classesId, routeId, endDate, salePrice;
    /**
     * Picked days as yyyy-MM-dd joined by commas, rebuilt by calculateClick in the same order as
     * clickDay.
     */
    public String saleDateStrs = "";
    /**
     * Keys are MMdd with no year, for example 0518; filled by requestQueryCarTicket and read by
     * calculateClick.
     */
    private Map<String, String> priceItem = new HashMap<String, String>();   // 日期和对应票价的映射
    private int freeNum;
    /**
     * Grid height measured from the first six cells; addGridView applies it to every later grid so
     * month pages keep one height. It is zero until the first measurement.
     */
    private int totalHeight;
    private onItemClickCalendar mListener;

    private String mBeginDate;

    public interface onItemClickCalendar {
        void onItemClick();
    }

    public BuyCalendarView(Activity activity, Resources resources, String classesId, String routeId, String salePrice) {
        super(activity);
        this.mContext = activity;
        this.mActivity = activity;
        this.mResources = resources;
        this.classesId = classesId;
        this.routeId = routeId;
        this.salePrice = salePrice;
    }

    /**
     * Inflates the layout, binds its views and runs init, which starts the first network request.
     * The returned root is what the caller must place on screen, since nothing here adds it to
     * this LinearLayout.
     */
    public View inflateView() {
        View root = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_buy_ticket_calendar, null);
        flipper = (ViewFlipper) root.findViewById(R.id.flipper);
        currentMonth = (TextView) root.findViewById(R.id.currentMonth);
        tv_prevMonth = (TextView) root.findViewById(R.id.tv_prevMonth);
        tv_nextMonth = (TextView) root.findViewById(R.id.tv_nextMonth);
        pb_buy = (ProgressBar) root.findViewById(R.id.pb_buy);
        cb_SZT_free_num = (CheckBox) root.findViewById(R.id.cb_SZT_free_num);
        tv_free_surplus = (TextView) root.findViewById(R.id.tv_free_surplus);
        cb_choice_all = (CheckBox) root.findViewById(R.id.cb_choice_all);
        tv_choice_all = (TextView) root.findViewById(R.id.tv_choice_all);
        tv_counts = (TextView) root.findViewById(R.id.tv_counts);
        tv_days = (TextView) root.findViewById(R.id.tv_days);
        // 数字福利相关
        cb_SZT_free_num.setChecked(false);
        cb_SZT_free_num.setEnabled(false);
        cb_SZT_free_num.setVisibility(INVISIBLE);
        tv_free_surplus.setVisibility(INVISIBLE);
        init();
        return root;
    }

    /**
     * The date must be set first because initFlipper builds the adapter and the request key from
     * year_c, month_c and day_c; listeners are attached last.
     */
    private void init() {
        initCurrentDate();
        initFlipper();
        initEvent();
    }

    /**
     * Formats now as yyyy-M-d without padding, for example 2017-5-3, and splits on the dash to get
     * year 2017, month 5 and day 3 as numbers.
     */
    private void initCurrentDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
        mBeginDate = year_c + time(month_c) + time(day_c);
    }

    /**
     * Left-pads a one-digit number with a zero: 5 gives 05, 12 stays 12.
     */
    private String time(Integer s) {
        String str = String.valueOf(s);
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    private void initEvent() {
        tv_prevMonth.setOnClickListener(this);
        tv_nextMonth.setOnClickListener(this);
        tv_choice_all.setOnClickListener(this);
        cb_choice_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prevMonth:// 点击上一月 同样看左滑
                enterPrevMonth(gvFlag);
                break;

            case R.id.tv_nextMonth:// 点击下一月查看，同样看右滑
                enterNextMonth(gvFlag);
                break;

            case R.id.cb_choice_all:
            case R.id.tv_choice_all:// 点击全选按钮
                checkChoiceAll();
                break;

            default:
                break;
        }
    }

    // 数字福利相关
    public boolean checkSztFreeNum() {
        return cb_SZT_free_num.isChecked();
    }

    /**
     * Rebuilds the calendar for the month jumpMonth points at: old grids are removed, a new
     * adapter gets the shared sale and clickDay objects, and the grid receives its adapter before
     * its height is measured, because measuring asks the adapter for its first six cells. The
     * title is then set from the adapter and that month's ticket data is requested.
     */
    private void initFlipper() {
        flipper.removeAllViews();
        gestureDetector = new GestureDetector(mContext, new MyGestureListener());
        calV = new CalendarAdapter(mContext, mResources, jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);
        addGridView();
        if (null != gridView) {
            gridView.setAdapter(calV);
        }
        setListViewHeightBasedOnChildren();
        if (null != flipper) {
            flipper.addView(gridView, 0);
        }
        addTextToTopTextView();
        getDataForNet();
    }

    /**
     * Drops every month's ticket data, all picks and the joined date string, then rebuilds the
     * grid for the month jumpMonth points at.
     */
    public void refreshAdapter() {
        sale.clear();
        clickDay.clear();
        priceItem.clear();
        saleDateStrs = "";
        // The old adapter is told the shared data changed before it is dropped and replaced in
        // initFlipper.
        if (null != calV) {
            calV.notifyDataSetChanged();
            calV = null;
        }
        initFlipper();
    }

    /**
     * Gets the yyyyMM key of the shown month from fun, drops any stale entry for it from sale,
     * sets beginDate and endDate, then starts the query. For today 2017-05-13 the current month
     * gives beginDate 20170513 and the next month 20170601. Any exception is reported through
     * ExceptionUploadUtils rather than thrown.
     */
    public void getDataForNet() {
        try {
            // 更新当前季 年 月
            // year_c时间是固定的，jumpYear是滑动多年后全局更新的时间
            // month_c时间是固定的是jumpMonth是滑动多月后全局更新的时间
            String key = fun();
            if (sale.containsKey(key)) {
                sale.remove(key);
            }
            String tempDay = day_c + "";
            if (tempDay.length() == 1) {
                tempDay = "0" + tempDay;
            }
            // endDate is the key followed by whatever DayOfMonth returns for that month.
            endDate = key + DayOfMonth.getDayOfMonth(key);
            if (jumpMonth == 0) {
                beginDate = key + tempDay;
            } else {
                beginDate = key + "01";
            }
            ladQueryCarTicket();
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }
    }

    /**
     * Hides the grid behind the progress bar and asks for this class and route's ticket list. The
     * request carries only classesId and routeId, so month filtering happens afterwards in
     * checkHasTicketDates, using beginDate.
     */
    public void ladQueryCarTicket() {
        showCalendarLoading();
        HttpMethods.getInstance().buyQuery(classesId, routeId, new Subscriber<BaseBean<CarTicket>>() {
            @Override
            public void onCompleted() {
                hideCalendarLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideCalendarLoading();
            }

            @Override
            public void onNext(BaseBean<CarTicket> carTicketBaseBean) {
                if (null != carTicketBaseBean) {
                    String status = carTicketBaseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            checkHasTicketDates(carTicketBaseBean.list);
                        } else {
                            hideCalendarLoading();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds two arrays running from beginDate's day to month end, index 0 being the begin day; a
     * 31-day month starting on the 13th gives size 31 - 13 + 1 = 19. Every slot starts at -1,
     * meaning no data. A ticket whose month matches goes to day minus begin day, so 2017-05-20
     * lands at index 7. Its price becomes salePrice when isBuyTicket is 0, -2 when it is 1, and
     * stays -1 otherwise.
     */
    private void checkHasTicketDates(List<CarTicket> carTicketList) {
        String cur_month = beginDate.substring(4, 6);// 例如当前选中月份20170513 当点击下月切换为20170601
        String cur_day = beginDate.substring(6, 8);  // 例如 13
        int curDay = Integer.valueOf(cur_day);
        int size = calV.daysOfMonth - curDay + 1;  // 从开始日到月底需要显示的天数
        String[] prices = new String[size];
        String[] tickets = new String[size];
        int i;
        for (i = 0; i < size; i++) {    // 首先初始化数组 默认是-1
            prices[i] = "-1";
            tickets[i] = "-1";
        }
        for (i = 0; i < carTicketList.size(); i++) {
            CarTicket bean = carTicketList.get(i);
            String[] temp = bean.saleDate.split("-");
            // Only the month part is compared, so saleDate must be yyyy-MM-dd with three
            // dash-separated parts; the year is not checked.
            if (temp[1].equals(cur_month)) {
                String d = temp[2].substring(0, 1);
                if (!TextUtils.isEmpty(d) && d.equals("0")) {
                    temp[2] = temp[2].substring(1);
                }
                String ticket = bean.surplusTicket;
                String isBuyTicket = bean.isBuyTicket;
                int dayPoi = Integer.valueOf(temp[2]) - curDay;
                tickets[dayPoi] = ticket;
                if (!TextUtils.isEmpty(isBuyTicket)) {
                    if (isBuyTicket.equals("0")) {
                        prices[dayPoi] = salePrice;
                    } else if (isBuyTicket.equals("1")) {
                        prices[dayPoi] = "-2";
                    }
                }
            }
        }
        requestQueryCarTicket(prices, tickets);
    }

    // 向数据源中添加数据
    private void requestQueryCarTicket(String[] prices, String[] tickets) {
        String saleKey = beginDate.substring(0, 6); // 年月，例如201705
        String temMonth = beginDate.substring(4, 6);
        String beginDay = beginDate.substring(6, 8);
        Info info;
        Map<String, Info> item = new HashMap<>();
        // 向item 添加一个月的数据，以day为键 将prices数据和tickets数据封装到info中，作为item的值
        for (int i = 0; i < prices.length; i++) {
            info = new Info();
            info.price = prices[i];
            info.ticket = tickets[i];
            item.put(changeDayPutMap(beginDay, i), info);
            priceItem.put((temMonth + changeDayPutMap(beginDay, i)), prices[i]);
        }
        // 以年月为key，当月数据为value
        sale.put(saleKey, item);
        // 更新数据源
        calV.notifyDataSetChanged();

        // 查询之后更新全选复选框的标志位
        if (isChoiceAll()) {
            cb_choice_all.setChecked(true);
            cb_choice_all.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
        } else {
            cb_choice_all.setChecked(false);
            cb_choice_all.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
        }
    }

    /**
     * Reverses showCalendarLoading: spinner hidden, grid shown, month arrows usable again.
     */
    private void hideCalendarLoading() {
        if (null != pb_buy) {
            pb_buy.setVisibility(INVISIBLE);
        }
        if (null != flipper) {
            flipper.setVisibility(View.VISIBLE);
        }
        if (null != tv_nextMonth) {
            tv_nextMonth.setClickable(true);
        }
        if (null != tv_prevMonth) {
            tv_prevMonth.setClickable(true);
        }
    }

    /**
     * While a query runs the arrows cannot be clicked, so jumpMonth and beginDate cannot change
     * before checkHasTicketDates reads them.
     */
    public void showCalendarLoading() {
        if (null != pb_buy) {
            pb_buy.setVisibility(View.VISIBLE);
        }
        if (null != flipper) {
            flipper.setVisibility(INVISIBLE);
        }
        if (null != tv_nextMonth) {
            tv_nextMonth.setClickable(false);
        }
        if (null != tv_prevMonth) {
            tv_prevMonth.setClickable(false);
        }
    }

    /**
     * Returns the two-digit day that lies i days after day: day 13 with i 5 gives 18, day 01 with
     * i 0 gives 01. If day does not parse, the error is reported and i alone is padded and
     * returned.
     */
    public String changeDayPutMap(String day, int i) {
        String temp;
        try {
            i = i + Integer.parseInt(day);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }
        temp = i + "";
        if (temp.length() == 1) {
            temp = "0" + temp;
        }
        return temp;
    }

    /**
     * 根据累计滑动的月数计算当前显示的年月（yyyyMM）
     */
    private String fun() {
        // 每次滑动切换月份的累计值
        int stepYear = jumpYear;
        // 当前月份的变量储存是个全局变量，每次滑动更新该变量值
        int stepMonth = jumpMonth;
        int bYear = 0;
        int bMonth = 0;
        // 月切换的是一页，累计 +1则表示到达下一页
        stepMonth = stepMonth + month_c;
        // Months run 1 to 12, so a multiple of 12 means December of one year less than the
        // quotient: month_c 12 with jumpMonth 0 gives year year_c + 1 - 1 = year_c and month 12,
        // while month_c 12 with jumpMonth 1 gives 13, so year year_c + 1 and month 1.
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                bYear = year_c + stepMonth / 12 - 1;
                bMonth = 12;
            } else {
                bYear = year_c + (stepMonth / 12);
                bMonth = stepMonth % 12;
            }
        } else {
            // Reached only when month_c plus jumpMonth is 0 or less: a total of 0 gives the
            // previous year and month 12, and -1 gives the previous year and month 11.
            bYear = year_c - 1 + stepMonth / 12;
            bMonth = stepMonth % 12 + 12;
            if (bMonth % 12 == 0) {

            }
        }
        // The result is yyyyMM, for example 201706.
        String m = String.valueOf(bYear);
        String month = String.valueOf(bMonth);
        if (month.length() == 1) {
            month = "0" + month;
        }
        m = m + month;
        return m;
    }

    /**
     * Allowed only from the current month (jumpMonth 0) to the next (1); otherwise a toast says
     * other months are not supported. A new grid and adapter are built for the next month, added
     * after the shown grid, brought in with the push_left animations via showNext, and the old
     * grid at index 0 is removed, so the flipper again holds one grid before data is requested.
     */
    private void enterNextMonth(int gvFlag) {
        this.isCheckPrevButton = true;
        if (0 == jumpMonth) {
            jumpMonth++;
            addGridView();
            calV = new CalendarAdapter(mContext, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);
            gridView.setAdapter(calV);
            addTextToTopTextView();// 新的加载中的年和月
            // The parameter arrives as 0 from every caller, so the new grid is inserted at index
            // 1, after the grid being shown.
            gvFlag++;
            if (null != flipper) {
                flipper.addView(gridView, gvFlag);
                flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));  // 定义滚屏移动
                flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));
                flipper.showNext();
                // flipper.addViewup先于getDataForNet方法执行，所以加载页面在前，延迟加载http数据在后，现象是先是空白页，等待一会儿则有数据分布在页面中
                flipper.removeViewAt(0);
            }
            getDataForNet();
        } else {
            ToastHelper.showToast("暂不支持查询其他月份余票！", mContext);
        }
    }

    /**
     * Sets the grid height to the sum of its first six cells' measured heights plus 1 px each,
     * measuring with unspecified size (0, 0). The adapter must supply at least six cells. The sum
     * stays in totalHeight for later grids.
     */
    private void setListViewHeightBasedOnChildren() {
        if (null != gridView) {
            ListAdapter listAdapter = gridView.getAdapter();
            if (null != listAdapter) {
                totalHeight = 0;
                for (int i = 0; i < 6; i++) {
                    View listItem = listAdapter.getView(i, null, gridView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight() + 1;
                }
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = totalHeight;
                gridView.setLayoutParams(params);
                DebugLog.e("gridView1 of height:" + params.height + "----");
            }
        }
    }

    /**
     * Mirror of enterNextMonth, allowed only from the next month back to the current one. It
     * reuses totalHeight through addGridView instead of measuring again, and getDataForNet then
     * sets beginDate back to today, so days before today are not loaded.
     */
    private void enterPrevMonth(int gvFlag) {
        if (1 == jumpMonth) {
            jumpMonth--;
            addGridView();
            calV = new CalendarAdapter(mContext, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);
            gridView.setAdapter(calV);
            gvFlag++;
            addTextToTopTextView();
            if (null != flipper) {
                flipper.addView(gridView, gvFlag);
                flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
                flipper.showPrevious();
                flipper.removeViewAt(0);
            }
            getDataForNet();
        } else {
            ToastHelper.showToast("暂不支持查询其他月份余票！", mContext);
        }
    }

    /**
     * 全选点击事件
     */
    private void checkChoiceAll() {
        // Three cases: every buyable day is already picked, so all are unpicked; the shown month's
        // data is loaded, so every buyable day is picked; no data yet, so the box is only
        // unticked.
        if (isChoiceAll()) {
            cancelChoiceAll();
            cb_choice_all.setChecked(false);
            cb_choice_all.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
        } else if (sale.containsKey(beginDate.substring(0, 6))) {
            chooseAll();
            cb_choice_all.setChecked(true);
            cb_choice_all.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
        } else {
            cb_choice_all.setChecked(false);
        }
    }

    // 数字福利相关
    public boolean checkFreeTime() {
        if (cb_SZT_free_num.isChecked()) {
            int dayCount = clickDay.size();// 获取所需买的天数
            if (dayCount > 0) {
                if (freeNum > 0 && freeNum < dayCount) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("您的免费次数为" + freeNum + "次" + "\n" + "已超出勾选的乘坐天数")
                            .positiveText("确定")
                            .canceledOnTouchOutside(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    materialDialog.dismiss();
                                }
                            }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            cb_SZT_free_num.setChecked(false);
                        }
                    }).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                cb_SZT_free_num.setChecked(false);
                ToastHelper.showToast("请先选择您要购买的车票", mContext);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 取消全选
     */
    private void cancelChoiceAll() {
        // Only the month at beginDate is touched; picks in the other month stay. isChoiceAll has
        // already confirmed the month entry exists. Each buyable day (price not negative and
        // tickets above zero, so -1 and -2 entries are skipped) that is picked is toggled off
        // through calculateClick, which also updates the totals.
        String key = beginDate.substring(0, 6);
        Map<String, Info> item = sale.get(key);

        String scheduleMonth = calV.getShowMonth();
        if (scheduleMonth.length() == 1) {
            scheduleMonth = "0" + scheduleMonth;
        }
        String scheduleYear = calV.getShowYear();
        for (String date : item.keySet()) {
            String price = item.get(date).price;
            String ticket = item.get(date).ticket;
            if (!(Double.parseDouble(price) < 0) && Integer.parseInt(ticket) > 0) {
                if (checkTicket(scheduleYear, scheduleMonth, date)) {
                    calculateClick(scheduleYear, scheduleMonth, date);
                }
            }
        }
        calV.notifyDataSetChanged();
    }

    /**
     * 全部点击
     */
    private void chooseAll() {
        // Same filter as cancelChoiceAll, but toggles on every buyable day not yet picked;
        // checkChoiceAll calls it only after confirming sale holds this month. clickViews is not
        // changed here, only clickDay and the totals.
        String key = beginDate.substring(0, 6);// 查询时已经获取开始时间
        Map<String, Info> item = sale.get(key);

        String scheduleMonth = calV.getShowMonth();
        if (scheduleMonth.length() == 1) {
            scheduleMonth = "0" + scheduleMonth;
        }
        String scheduleYear = calV.getShowYear();
        for (String date : item.keySet()) {
            String price = item.get(date).price;
            String ticket = item.get(date).ticket;
            if (!(Double.parseDouble(price) < 0) && Integer.parseInt(ticket) > 0) {
                if (!checkTicket(scheduleYear, scheduleMonth, date)) {
                    calculateClick(scheduleYear, scheduleMonth, date);
                }
            }
        }
        calV.notifyDataSetChanged();
    }

    /**
     * Writes the adapter's shown year and month with 年 and 月 and a tab, for example 2017年5月; with
     * no adapter the title is cleared.
     */
    public void addTextToTopTextView() {
        StringBuffer textDate = new StringBuffer();
        if (null != calV) {
            textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
        }
        currentMonth.setText(textDate);
    }

    /**
     * 创建显示当月日期的GridView，并注册滑动和点击事件
     */
    private void addGridView() {
        // Each grid fills its parent until totalHeight has been measured; after that every new
        // grid takes the measured height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();
        if (totalHeight != 0) {
            params.height = totalHeight;
        }
        gridView = new GridView(mContext);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (Width == 720 && Height == 1280) {
            gridView.setColumnWidth(40);
        }

        gridView.setGravity(Gravity.CENTER_VERTICAL);// gridview在垂直方向居中
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除gridview选中的背景
        gridView.setPadding(10, 0, 10, 1);
        // 监听了触摸事件，当手势滑动时会回调onFling(),在onFling中完成切换月份
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A tap counts only when position lies from startPosition - 7 to endPosition - 7.
                // The day text before the first dot is padded to two digits and, with the shown
                // year and month, must match a loaded day whose price is not negative and whose
                // tickets are above zero. A cell already in clickViews or clickDay turns white
                // with black text and is removed; any other is added and turns orange with white
                // text. clickDay and totals toggle either way, then the select-all box is
                // resynced.
                try {
                    int startPosition = calV.getStartPositon();
                    int endPosition = calV.getEndPosition();
                    if ((startPosition <= position + 7) && (position <= endPosition - 7)) {
                        // 获取item数据源
                        Map<String, Info> item = sale.get(beginDate.substring(0, 6));
                        // 获取当前点击天数并转化
                        String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0];
                        if (scheduleDay.length() == 1) {
                            scheduleDay = "0" + scheduleDay;
                        }
                        // 计算月份
                        String scheduleMonth = calV.getShowMonth();
                        if (scheduleMonth.length() == 1) {
                            scheduleMonth = "0" + scheduleMonth;
                        }
                        // 计算年
                        String scheduleYear = calV.getShowYear();
                        // 如果点击的天在合理的范围内
                        if (sale.containsKey(scheduleYear + scheduleMonth) && item.containsKey(scheduleDay)) {
                            LinearLayout ll = (LinearLayout) arg1;
                            // 获取价格和余量
                            String price = item.get(scheduleDay).price;
                            String ticket = item.get(scheduleDay).ticket;
                            // 如果价格不为负且余量为正就可以操作
                            if (!(Double.valueOf(price) < 0) && Integer.valueOf(ticket) > 0) {
                                if (clickViews.contains(ll) || checkTicket(scheduleYear, scheduleMonth, scheduleDay)) {
                                    // setBackground exists from API 16, so older devices only get
                                    // the text colour change.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ll.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
                                    }
                                    ((TextView) ll.getChildAt(0)).setTextColor(Color.BLACK);
                                    clickViews.remove(ll);
                                    DebugLog.i("再次点击");
                                } else {
                                    DebugLog.i("初次点击");
                                    // 成功选中状态
                                    clickViews.add(ll);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ll.setBackground(mContext.getResources().getDrawable(R.drawable.cal_orange_style));
                                    }
                                    ((TextView) ll.getChildAt(0)).setTextColor(Color.WHITE);
                                }
                                calculateClick(scheduleYear, scheduleMonth, scheduleDay);
                                if (isChoiceAll()) {
                                    cb_choice_all.setChecked(true);
                                    cb_choice_all.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
                                } else {
                                    cb_choice_all.setChecked(false);
                                    cb_choice_all.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a non-numeric price or ticket, is logged and the tap is
                    // ignored.
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        });
        gridView.setLayoutParams(params);
    }

    /**
     * 当勾选或者查询返回时执行，根据当前月可购日期是否已全部选中来更改全选勾选框的状态
     */
    private boolean isChoiceAll() {
        // Counts buyable days in the beginDate month and how many of them are picked; true only
        // when both match and are above zero, so 5 of 5 gives true, 4 of 5 false, and a month with
        // no buyable days false. Missing month data also gives false.
        int clickCount = 0;
        int canBuyCount = 0;
        Map<String, Info> item = sale.get(beginDate.substring(0, 6));
        if (item == null) {
            return false;
        }

        String scheduleMonth = calV.getShowMonth();
        if (scheduleMonth.length() == 1) {
            scheduleMonth = "0" + scheduleMonth;
        }
        String scheduleYear = calV.getShowYear();
        for (String date : item.keySet()) {
            String price = item.get(date).price;
            String ticket = item.get(date).ticket;
            if (!(Double.parseDouble(price) < 0) && Integer.parseInt(ticket) > 0) {
                canBuyCount++;
                if (checkTicket(scheduleYear, scheduleMonth, date)) {
                    clickCount++;
                }
            }
        }
        return clickCount == canBuyCount && clickCount != 0;
    }

    /**
     * Toggles one day in clickDay, then rebuilds sumCount, saleDateStrs and both count texts from
     * the whole list, so picks from both months are included. The date is padded to yyyyMMdd: year
     * 2017, month 5, day 8 becomes 20170508.
     */
    private void calculateClick(String scheduleYear, String scheduleMonth, String scheduleDay) {
        String clickDate = (scheduleMonth.length() == 2 ? scheduleMonth : "0" + scheduleMonth) + (scheduleDay.length() == 1 ? "0" + scheduleDay : scheduleDay);
        String tempStr = scheduleYear + clickDate;
        if (null != clickDay) {
            if (clickDay.contains(tempStr)) {
                // 重复点击就删除该item的内容
                clickDay.remove(tempStr);
            } else {
                // 未选中则添加到已选日期列表
                clickDay.add(tempStr);
            }
            sumCount = 0;
            for (int i = 0; i < clickDay.size(); i++) {
                DebugLog.e("clickDay:" + clickDay.get(i) + "----");
                if (null != priceItem) {
                    // The price is looked up by the MMdd part, 0508 in that example, so it must be
                    // present in priceItem; a missing or non-numeric price makes parseDouble
                    // throw.
                    String price = priceItem.get(clickDay.get(i).substring(4, 8));
                    Double tempPrice = Double.parseDouble(price);
                    // 调整订单价格的计算，精确计算
                    sumCount = MoneyUtil.add4Double(sumCount, tempPrice);
                }
            }
            if (!TextUtils.isEmpty(saleDateStrs)) {
                saleDateStrs = "";
            }
            // Joins the picks in list order: 20170518 and 20170520 give 2017-05-18,2017-05-20.
            for (int i = 0; i < clickDay.size(); i++) {
                String str = clickDay.get(i);
                String saleDate = str.substring(0, 4) + "-" + str.substring(4, 6) + "-" + str.substring(6);
                if (i == clickDay.size() - 1) {
                    saleDateStrs = saleDateStrs + saleDate;
                } else {
                    saleDateStrs = saleDateStrs + saleDate + ",";
                }
            }
            tv_days.setText("" + clickDay.size());
            tv_counts.setText("" + sumCount);
        }
    }

    /**
     * Returns the joined picks, or an empty string when there are none.
     */
    public String returnSaleDateStrs() {
        if (!TextUtils.isEmpty(saleDateStrs) && saleDateStrs.length() > 0) {
            return saleDateStrs;
        } else {
            return "";
        }
    }

    // 检查当前日期是否已被选中
    private boolean checkTicket(String scheduleYear, String clickMonth, String clickDate) {
        String tempStr;
        tempStr = scheduleYear + clickMonth + clickDate;
        if (null != clickDay) {
            if (clickDay.contains(tempStr)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this view's picks.
     */
    public List<String> returnClickDay() {
        return clickDay;
    }

    /**
     * Total price of the current picks as last computed by calculateClick.
     */
    public double returnSumCount() {
        return sumCount;
    }

    /**
     * One day's data: price is salePrice, -1 for no data or -2 when isBuyTicket was 1; ticket is
     * the remaining count or -1.
     */
    public class Info {
        public String ticket;
        public String price;
        public String isBuyTicket;

        @Override
        public String toString() {
            return "Info{" +
                    "ticket='" + ticket + '\'' +
                    ", price='" + price + '\'' +
                    ", isBuyTicket='" + isBuyTicket + '\'' +
                    '}';
        }
    }

    /**
     * A horizontal fling longer than 120 px switches month: a leftward swipe, where start x
     * exceeds end x, goes to the next month and a rightward one to the previous; shorter flings
     * return false. Both calls pass 0, like the arrows.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean flag = false;
            int gvFlag = 0;
            if (e1.getX() - e2.getX() > 120) {
                enterNextMonth(gvFlag);
                flag = true;
            } else if (e1.getX() - e2.getX() < -120) {

                enterPrevMonth(gvFlag);
                flag = true;
            }
            return flag;
        }
    }
}
