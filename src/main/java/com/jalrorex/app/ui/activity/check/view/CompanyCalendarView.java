/*
 * Shows a month calendar in a ViewFlipper and marks the days on which a route has dates for sale,
 * fetched one month at a time from the server. The constructor inflates the layout into the given
 * ViewGroup and sets the start month from saleDate. Prev/next taps move the static jumpMonth
 * offset, swap in a new GridView with a fresh CompanyCalendarAdapter and call getDataForNet. That
 * method turns the offset into a yyyyMM key and requests that month. The reply is sorted into
 * per-day Info entries stored under the key in sale, and the adapter is told to redraw. The month
 * buttons stay disabled from the tap until the request completes or fails.
 */
package com.jalrorex.app.ui.activity.check.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComCalendarBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.CompanyCalendarAdapter;
import com.jalrorex.app.utils.DayOfMonth;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;

/**
 * Needs an Activity, not just a Context, because addGridView reads screen size from the Activity's
 * WindowManager.
 */
public class CompanyCalendarView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    private Resources mResources;

    private static final String TAG = "CompanyCalendarView";
    private ViewFlipper flipper;
    public CompanyCalendarAdapter calV = null;
    private GridView gridView = null;
    private String currentDate = "";

    /**
     * These are static, so one offset is shared by every instance and carries over to a newly
     * built view until clearJumpYearAndMonth resets it.
     */
    private static int jumpMonth = 0;
    private static int jumpYear = 0;
    /**
     * Base month parsed from saleDate. jumpMonth is counted from here, and day_c is always set to
     * 1 by initCurrentDate.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private boolean is20Days = true;
    /**
     * Never changed in this class, so the new grid is always added at index 1, after the grid
     * shown at index 0.
     */
    private int gvFlag = 0;

    /**
     * Height of one grid, measured once in setListViewHeightBasedOnChildren. Every grid built
     * later by addGridView uses it, so months do not change height when swapped.
     */
    private int totalHeight;
    private double sumCount;
    private int freeNum;

    //获取到所有数据的map
    private Map<String, Map<String, Info>> sale = new HashMap<>();
    private List<LinearLayout> clickViews = new ArrayList<>();
    private List<String> clickDay = new ArrayList<String>();

    public String saleDateStrs = "";
    private onItemClickCalendar mListener;

    private Map<String, String> priceItem = new HashMap<String, String>();
    private String beginDate, endDate;
    private ProgressBar pb_buy;

    /**
     * Per-day entry. In this class only ticket is set: the day number as text on a sale day, "-1"
     * on other days.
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

    private String saleDate;
    private String routeId;
    private TextView tv_prevMonth;
    private TextView tv_currentMonth;
    private TextView tv_nextMonth;

    public CompanyCalendarView(Activity context, Resources mResources, String saleDate, String routeId, ViewGroup viewGroup) {
        super(context);
        this.mContext = context;
        this.mActivity = context;
        this.mResources = mResources;
        this.routeId = routeId;
        this.saleDate = saleDate;
        // inflateView must run first, because init reads the TextViews and the flipper it finds.
        inflateView(viewGroup);
        init();
    }

    private void inflateView(ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to viewGroup, not to this LinearLayout, so every lookup below
        // searches viewGroup.
        inflater.inflate(R.layout.view_company_ticket_calendar, viewGroup);
        //获取控件
        flipper = (ViewFlipper) viewGroup.findViewById(R.id.flipper);
        pb_buy = (ProgressBar) viewGroup.findViewById(R.id.pb_buy);

        //头部导航条
        tv_prevMonth = (TextView) viewGroup.findViewById(R.id.tv_prevMonth);
        tv_currentMonth = (TextView) viewGroup.findViewById(R.id.currentMonth);
        tv_nextMonth = (TextView) viewGroup.findViewById(R.id.tv_nextMonth);
    }


    private void init() {
        initCurrentDate();
        initFlipper();
        initEvent();
    }

    private void initCurrentDate() {
        // saleDate must begin "yyyy-M": for "2016-08-15" the base becomes 2016 and 8, the day is
        // forced to 1 and the title reads 2016年8月.
        String[] temp = saleDate.split("-");
        year_c = Integer.valueOf(temp[0]);
        month_c = Integer.valueOf(temp[1]);
        day_c = 1;

        tv_currentMonth.setText(year_c + "年" + month_c + "月");
    }

    private void initEvent() {
        unEnabledMonthBtn(true);
        tv_prevMonth.setOnClickListener(this);
        tv_nextMonth.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prevMonth:
                // Both month buttons are disabled until the request started by
                // enterPrevMonth/enterNextMonth finishes, so taps cannot stack up requests.
                unEnabledMonthBtn(false);
                enterPrevMonth(gvFlag);
                break;
            case R.id.tv_nextMonth:
                unEnabledMonthBtn(false);
                enterNextMonth(gvFlag);
                break;
            default:
                break;
        }
    }

    /**
     * 切换月份的按钮是否可点击
     *
     * @param isEnabled 是否可以点击
     */
    private void unEnabledMonthBtn(boolean isEnabled) {
        tv_prevMonth.setEnabled(isEnabled);
        tv_nextMonth.setEnabled(isEnabled);
    }


    /**
     * 清除跳转月份和年份
     */
    public void clearJumpYearAndMonth() {
        jumpYear = 0;
        jumpMonth = 0;
    }


    private void enterNextMonth(int gvFlag) {
        // Each call builds a new GridView and adapter for the new offset rather than reusing the
        // old ones. The adapter gets the shared sale map and clickDay list.
        jumpMonth++;
        addGridView();
        calV = new CompanyCalendarAdapter(mContext, getResources(), jumpMonth, jumpYear,
                year_c, month_c, day_c, sale, clickDay);

        gridView.setAdapter(calV);
        int i = gvFlag + 1;

        addTextToTopTextView();
        isShowPrevMonth();

        if (flipper != null) {
            flipper.addView(gridView, i);
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));
            // showNext brings in the new grid at index 1. Removing index 0 then drops the old
            // grid, so the flipper again holds one child at index 0.
            flipper.showNext();
            flipper.removeViewAt(0);
        }
        getDataForNet();
    }


    private void enterPrevMonth(int gvFlag) {
        jumpMonth--;
        addGridView();

        calV = new CompanyCalendarAdapter(mContext, getResources(), jumpMonth, jumpYear,
                year_c, month_c, day_c, sale, clickDay);

        gridView.setAdapter(calV);
        int i = gvFlag + 1;

        addTextToTopTextView();
        isShowPrevMonth();

        if (flipper != null) {
            flipper.addView(gridView, i);
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
            // With two children and index 0 showing, showPrevious wraps round to index 1, the new
            // grid. Only the slide-right animation differs from enterNextMonth.
            flipper.showPrevious();
            flipper.removeViewAt(0);
        }

        getDataForNet();
    }

    /**
     * 判断当前日期和日历月份是否相同，相同则不显示上一月按钮
     */
    private void isShowPrevMonth() {
        // The format gives no leading zero on the month, the same as the title text, so "2016年8月"
        // can match exactly.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
        String dateStr = df.format(new Date());
        String titleStr = tv_currentMonth.getText().toString().trim();
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(titleStr)) {
            if (dateStr.equals(titleStr)) {
                // On the current month the previous button is hidden, so the calendar cannot go
                // back before today's month. Both buttons are re-enabled here even while the
                // request is still pending.
                unEnabledMonthBtn(true);
                tv_prevMonth.setVisibility(View.INVISIBLE);
            } else {
                tv_prevMonth.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加头部的年份、月份信息
     */
    public void addTextToTopTextView() {
        StringBuffer textDate = new StringBuffer();
        if (calV != null) {
            // The trailing tab is removed by trim() in isShowPrevMonth before the comparison.
            textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月")
                    .append("\t");
        }
        tv_currentMonth.setText(textDate);
    }


    private void initFlipper() {
        // Builds the first grid. addGridView runs while totalHeight is still 0, so this grid
        // starts at MATCH_PARENT until the measurement just below sets its height.
        flipper.removeAllViews();
        calV = new CompanyCalendarAdapter(mContext, mResources, jumpMonth, jumpYear,
                year_c, month_c, day_c, sale, clickDay);
        addGridView();
        if (gridView != null) {
            gridView.setAdapter(calV);
        }
        setListViewHeightBasedOnChildren();
        if (flipper != null) {
            flipper.addView(gridView, 0);
        }

        //判断是否显示跳转前一个月
        isShowPrevMonth();
        getDataForNet();
    }


    public void getDataForNet() {
        try {
            // Key for the month on display. Old data for it is dropped first, so a month is always
            // fetched fresh when shown again.
            String key = fun();
            if (sale.containsKey(key)) {
                sale.remove(key);
            }
            String tempDay = day_c + "";
            if (tempDay.length() == 1) {
                tempDay = "0" + tempDay;
            }
            // Example: key "201602" gives endDate "201602" plus the day count DayOfMonth returns.
            // Offset 0 starts at day_c, padded to "01", and other months start at "01".
            endDate = key + DayOfMonth.getDayOfMonth(key);
            if (jumpMonth == 0) {
                beginDate = key + tempDay;
            } else {
                beginDate = key + "01";
            }

            // saleDate is rewritten as "yyyy-MM", e.g. "2016-02". This is the month the request
            // and checkHasTicketDates work on.
            saleDate = beginDate.substring(0, 4) + "-" + beginDate.substring(4, 6);

            loadCompanyBuyCalendar();
        } catch (Exception e) {
            // Any failure, e.g. a bad date string, is reported and ends the update. No request is
            // sent in that case.
            ExceptionUploadUtils.sendTryCatchException(mContext, "CompanyCalendarView", e);
        }
    }

    /**
     * 获取团购可用的日历
     */
    private void loadCompanyBuyCalendar() {
        //显示日历加载进度
        showCalendarLoading();

        // Captured so a reply can be matched to the month that asked for it.
        final String requestDate = saleDate;
        HttpMethods.getInstance().companyCalendarStatus(saleDate, routeId,
                new Subscriber<BaseBean<ComCalendarBean>>() {
                    @Override
                    public void onCompleted() {
                        //允许点击切换月份
                        unEnabledMonthBtn(true);
                        //隐藏日历加载进度
                        hideCalendarLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //允许点击切换月份
                        unEnabledMonthBtn(true);
                        //隐藏日历加载进度
                        hideCalendarLoading();
                    }

                    @Override
                    public void onNext(BaseBean<ComCalendarBean> bean) {
                        // If the user has moved to another month since this request, saleDate has
                        // changed and the stale reply is dropped, so it cannot overwrite the newer
                        // month.
                        if (!requestDate.equals(saleDate)) {
                            return;
                        }
                        if (bean != null) {
                            String status = bean.status;
                            if (!TextUtils.isEmpty(status)) {
                                // Boolean.valueOf is true only for "true", case ignored. Any other
                                // status leaves the month unmarked.
                                if (Boolean.valueOf(status)) {
                                    List<ComCalendarBean> mList = new ArrayList<>();
                                    List<ComCalendarBean> returnList = bean.list;
                                    mList.addAll(invertList(returnList));
                                    checkHasTicketDates(mList);
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    public static List<ComCalendarBean> invertList(List<ComCalendarBean> list) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ParsePosition ps1 = new ParsePosition(0);
                ParsePosition ps2 = new ParsePosition(0);
                Date d1 = sdf.parse(list.get(i).saleDate, ps1);
                Date d2 = sdf.parse(list.get(j).saleDate, ps2);
                if (d1.after(d2)) {
                    ComCalendarBean temp_r = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp_r);
                }
            }
        }
        return list;
    }


    /**
     * 标记可购日期
     */
    private void checkHasTicketDates(List<ComCalendarBean> list) {
        // One slot per day of saleDate's month, "-1" by default. Each returned date sets the slot
        // for its day to that day's number: "2016-08-05" sets tickets[4] to "5".
        String[] date = saleDate.split("-");
        String curDate = date[0] + date[1];
        Integer size = Integer.valueOf(DayOfMonth.getDayOfMonth(curDate));
        String[] tickets = new String[size];
        for (int i = 0; i < size; i++) {
            tickets[i] = "-1";
        }
        for (int i = 0; i < list.size(); i++) {
            Integer day_poi = Integer.valueOf(list.get(i).saleDate.split("-")[2]);
            tickets[day_poi - 1] = String.valueOf(day_poi);
        }

        requestQueryCarTicket(curDate, tickets);
    }

    private void requestQueryCarTicket(String curDate, String[] tickets) {
        // Turns the slot array into the inner map: slot 0 becomes key "01", slot 9 becomes "10".
        String saleKey = curDate; //售票数据的key，如 201608
        DebugLog.e("saleKey:" + saleKey + "-----");
        String beginDay = "01";
        Map<String, Info> item = new HashMap<>();
        for (int i = 0; i < tickets.length; i++) {
            Info info = new Info();
            info.ticket = tickets[i];
            item.put(changeDayPutMap(beginDay, i), info);
        }
        // Replaces the month's entry in sale. The redraw lets the adapter, built with this same
        // sale map, pick up the marks.
        sale.put(saleKey, item);
        calV.notifyDataSetChanged();
    }

    /**
     * 隐藏日历加载进度
     */
    private void hideCalendarLoading() {
        if (pb_buy != null) {
            pb_buy.setVisibility(INVISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示日历加载进度
     */
    public void showCalendarLoading() {
        if (pb_buy != null) {
            pb_buy.setVisibility(VISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(INVISIBLE);
        }
    }

    public String changeDayPutMap(String day, int i) {
        try {
            // Adds i to the parsed start day and pads it to two digits: "01" with i=0 gives "01",
            // with i=11 gives "12". If parsing fails, i is used unchanged.
            i += Integer.parseInt(day);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "CompanyCalendarView", e);
        }
        String temp = i + "";
        if (temp.length() == 1) {
            temp = "0" + temp;
        }
        return temp;
    }

    /**
     * 计算当前显示月份的key，如 201608
     */
    private String fun() {
        // Turns the base month plus jumpMonth into a yyyyMM key. The year is worked out from the
        // month count, so jumpYear's value is overwritten. Examples from 2016-08: offset 4 gives
        // month 12 and year 2016 (201612), offset 5 gives 201701.
        int stepYear = year_c + jumpYear;
        int stepMonth = month_c + jumpMonth;
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            // Zero or negative month counts: base month 1 with offset -1 gives 0, so the year is
            // 2015 and the month 0%12+12 = 12 (201512). Offset -12 gives -11, so 2015 and month 1
            // (201501).
            stepYear = year_c - 1 + stepMonth / 12;
            stepMonth = stepMonth % 12 + 12;
            if (stepMonth % 12 == 0) {
            }
        }
        String funYear = String.valueOf(stepYear);
        String funMonth = String.valueOf(stepMonth);
        if (funMonth.length() == 1) {
            funMonth = "0" + funMonth;
        }
        return funYear + funMonth;
    }

    /**
     * 设置height
     */
    private void setListViewHeightBasedOnChildren() {
        if (gridView != null) {
            ListAdapter listAdapter = gridView.getAdapter();
            if (listAdapter != null) {
                totalHeight = 0;
                // Adds the measured heights of the adapter's first six cells, plus 1px each. The
                // grid height is set to that sum and kept in totalHeight for later grids.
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
     * 添加GridView控件
     */
    private void addGridView() {
        // 取得列表的宽度和高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 取得设备屏幕的宽度和高度
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();

        // Once setListViewHeightBasedOnChildren has run, every new grid takes that fixed height
        // instead of filling the parent.
        if (totalHeight != 0) {
            params.height = totalHeight;
        }
        gridView = new GridView(mContext);
        // Seven columns, one per weekday. The adapter is expected to lay out its cells in that
        // order.
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (Width == 720 && Height == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setPadding(10, 0, 10, 1);
        gridView.setLayoutParams(params);
    }


//----------------------------------------------回调开始----------------------------------

    /**
     * 日历点击事件
     */
    public interface onItemClickCalendar {
        /**
         * 单个item的回调
         */
        public void onItemClick();
    }

}
