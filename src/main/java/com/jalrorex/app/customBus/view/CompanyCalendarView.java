/*
 * Month-by-month ticket calendar for one route. It inflates a layout into the caller's ViewGroup,
 * shows one seven-column GridView inside a ViewFlipper, and fills it from a companyCalendarStatus
 * request. The month shown is the start month from saleDate plus the static jumpMonth offset, so
 * the header, the adapter and getQueryYearMonth() all derive from year_c, month_c and jumpMonth.
 * Each month switch builds a fresh adapter and grid, animates it in and requests data again. The
 * response becomes a per-day status map stored in sale, which every adapter is handed, and then
 * the adapter is invalidated.
 */
package com.jalrorex.app.customBus.view;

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
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brimevan.basetool.utils.DebugLog;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.CompanyCalendarAdapter;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.DayOfMonth;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.company.ComCalendarBean;
import com.jalrorex.data.http.HttpMethods;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;

public class CompanyCalendarView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "CompanyCalendarView";
    private Resources mResources;
    public CompanyCalendarAdapter calV = null;
    /**
     * Offsets from the start month. They are static, so every instance shares them and they keep
     * their value into later instances until clearJumpYearAndMonth() resets them; jumpYear is
     * passed to adapters but never changed here.
     */
    private static int jumpMonth = 0;
    private static int jumpYear = 0;
    private ViewFlipper flipper;
    private ProgressBar pb_buy;
    private GridView gridView = null;
    private Activity mActivity;
    private Context mContext;
    private String routeId;
    private String saleDate;
    private double sumCount;
    private int freeNum;

    private TextView tv_currentMonth;
    private TextView tv_prevMonth;
    private TextView tv_nextMonth;
    /**
     * Grid height measured from six cells; zero until the first measure, then reused by
     * addGridView() so each later grid keeps that height.
     */
    private int totalHeight;

    private String currentDate = "";
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;

    private boolean is20Days = true;
    /**
     * Passed to enterNextMonth/enterPrevMonth, which increment only their parameter, so this field
     * stays 0.
     */
    private int gvFlag = 0;

    private onItemClickCalendar mListener;
    /**
     * Ticket status cache keyed by yyyyMM, then by two-digit day ("01".."31"). The same map is
     * handed to every adapter, so filling it and invalidating the adapter redraws the grid.
     */
    private Map<String, Map<String, Info>> sale = new HashMap<String, Map<String, Info>>();
    private List<LinearLayout> clickViews = new ArrayList<LinearLayout>();
    /**
     * Handed to each adapter; this class never modifies it.
     */
    private List<String> clickDay = new ArrayList<String>();
    public String saleDateStrs = "";
    private Map<String, String> priceItem = new HashMap<String, String>();
    private String beginDate;
    private String endDate;
    /**
     * Holiday flags from the latest response, in date order; cleared and refilled by
     * checkHasTicketDates() and shared with the adapters like sale.
     */
    private List<String> holidy = new ArrayList<>();

    public interface onItemClickCalendar {

        void onItemClick();
    }

    /**
     * saleDate must start with yyyy-MM; a string without a hyphen or with non-numeric parts makes
     * initCurrentDate() throw from the constructor.
     */
    public CompanyCalendarView(Activity context, Resources resources, String saleDate, String routeId, ViewGroup mViewGroup) {
        super(context);
        mContext = context;
        mActivity = context;
        mResources = resources;
        this.routeId = routeId;
        this.saleDate = saleDate;

        inflateView(mViewGroup);

        // init() must run after inflateView(), since it writes to the TextViews and flipper found
        // there.
        init();
    }

    private void init() {
        initCurrentDate();// 获取及赋值TextView年月日天
        initFlipper();
        initEvent();
    }

    /**
     * The day is fixed to 1. The header shows the month unpadded, so "2024-03" shows "2024年3月",
     * as addTextToTopTextView() does and isShowPrevMonth() compares against.
     */
    private void initCurrentDate() {
        String[] split = saleDate.split("-");
        year_c = Integer.valueOf(split[0]);
        month_c = Integer.valueOf(split[1]);
        day_c = 1;
        tv_currentMonth.setText(year_c + "年" + month_c + "月");
    }

    private void initEvent() {// 初始化事件
        unEnabledMonthBtn(true);
        tv_prevMonth.setOnClickListener(this);
        tv_nextMonth.setOnClickListener(this);
    }

    private void initFlipper() {
        flipper.removeAllViews();
        // The first adapter uses mResources; month switches later pass getResources() instead.
        calV = new CompanyCalendarAdapter(mContext, mResources, jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay, holidy);
        addGridView();
        if (gridView != null) {
            gridView.setAdapter(calV);
        }
        setListViewHeightBasedOnChildren();
        if (flipper != null) {
            flipper.addView(gridView, 0);
        }
        isShowPrevMonth();
        getDataForNet();
    }

    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int totalH = totalHeight;
        // Zero means nothing has been measured yet, so the first grid keeps MATCH_PARENT height.
        if (totalH != 0) {
            params.height = totalH;
        }

        gridView = new GridView(mContext);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (width == 720 && height == 1280) {
            gridView.setColumnWidth(40);// 设置列的宽度
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);// 垂直居中
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置GridView点击时的背景颜色为透明色。
        gridView.setPadding(10, 0, 10, 1);
        gridView.setLayoutParams(params);
    }

    private void setListViewHeightBasedOnChildren() {
        // 获取GridView对应的Adapter
        if (gridView == null) {
            return;
        }
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Sums the first six cells, one per calendar row, adding 1 px for each, so the adapter
        // must supply at least six items; six 40 px cells give 246.
        for (int i = 0, len = 6; i < len; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight() + 1; // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        // The local shadows this field; storing the sum lets addGridView() size later grids
        // without measuring again.
        this.totalHeight = totalHeight;
        gridView.setLayoutParams(params);
        DebugLog.e("gridView1 of height:" + params.height + "----");
    }

    /**
     * 启用或禁用 年月按钮
     *
     * @param enabled (布尔变量)
     */
    private void unEnabledMonthBtn(boolean enabled) {
        tv_prevMonth.setEnabled(enabled);
        tv_nextMonth.setEnabled(enabled);
    }

    /**
     * 隐藏或显示上个月按钮
     */
    private void isShowPrevMonth() {
        // Today's month is formatted like the header, unpadded, e.g. "2024年3月"; trim() removes the
        // tab that addTextToTopTextView() appends. While the current month is shown, both buttons
        // are enabled and the back arrow is hidden with INVISIBLE, which keeps its space in the
        // layout.
        String cTime = new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(new Date());
        String time = tv_currentMonth.getText().toString().trim();
        if (!TextUtils.isEmpty(cTime) && !TextUtils.isEmpty(time)) {
            if (cTime.equals(time)) {
                unEnabledMonthBtn(true);
                tv_prevMonth.setVisibility(View.INVISIBLE);
            } else {
                tv_prevMonth.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重置年月偏移量
     */
    public void clearJumpYearAndMonth() {
        jumpYear = 0;
        jumpMonth = 0;
    }

    /**
     * 在头部显示当前年月
     */
    public void addTextToTopTextView() {
        StringBuffer textDate = new StringBuffer();
        if (calV != null) {
            textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
        }
        tv_currentMonth.setText(textDate);
    }

    /**
     * 点击下个月时
     */
    private void enterNextMonth(int gvFlag) { // 切换至下一个月
        // The shared offset changes before the adapter is built, so the adapter, the header and
        // getDataForNet() all see the new month.
        jumpMonth++; // 下一个月
        addGridView();

        calV = new CompanyCalendarAdapter(mContext, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay, holidy);
        gridView.setAdapter(calV);
        // Only the parameter is incremented; with the field at 0, the new grid always goes to
        // index 1.
        gvFlag++;
        addTextToTopTextView(); // 移动到下一月后，将当月显示在头标题中
        isShowPrevMonth();

        if (flipper != null) {
            flipper.addView(gridView, gvFlag);
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));
            flipper.showNext();
            // showNext() moves to the new grid at index 1, and removing index 0 leaves the flipper
            // holding a single grid after each switch.
            flipper.removeViewAt(0);

        }
        getDataForNet();
    }

    /**
     * 点击上个月时
     */
    private void enterPrevMonth(int gvFlag) { // 切换至上一个月
        jumpMonth--; // 上一个月

        addGridView();
        calV = new CompanyCalendarAdapter(mContext, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay, holidy);
        gridView.setAdapter(calV);
        gvFlag++;
        addTextToTopTextView();// 移动到上一月后，将当月显示在头标题中
        isShowPrevMonth();

        if (flipper != null) {
            flipper.addView(gridView, gvFlag);
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
            // With two children and child 0 showing, showPrevious() wraps round to the new grid at
            // index 1; only the animation direction differs from enterNextMonth().
            flipper.showPrevious();
            flipper.removeViewAt(0);
        }
        getDataForNet();
    }

    public void getDataForNet() {
        try {
            String yearMonth = getQueryYearMonth();// 获取请求年月份
            // The cached month is dropped before the request, so it has no entry until a
            // successful response refills it.
            if (sale.containsKey(yearMonth)) {
                sale.remove(yearMonth);
            }
            String day = String.valueOf(day_c);
            if (day.length() == 1) {
                day = "0" + day;
            }
            endDate = yearMonth + DayOfMonth.getDayOfMonth(yearMonth);
            // day_c is always 1, so both branches start on the first of the month; "202403" gives
            // beginDate "20240301" and saleDate "2024-03", the form the request and
            // checkHasTicketDates() read.
            if (jumpMonth == 0) {
                beginDate = yearMonth + day;
            } else {
                beginDate = yearMonth + "01";
            }
            saleDate = beginDate.substring(0, 4) + "-" + beginDate.substring(4, 6);

            loadCompanyBuyCalendar();

        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }
    }

    /**
     * 请求接口
     */
    private void loadCompanyBuyCalendar() {
        showCalendarLoading();
        // Captured so that onNext can drop a response if saleDate has moved to another month in
        // the meantime.
        final String requestDate = saleDate;
        HttpMethods.getInstance().companyCalendarStatus(saleDate, routeId, new Subscriber<BaseBean<ComCalendarBean>>() {
            @Override
            public void onCompleted() {
                // Both terminal callbacks enable the buttons and hide loading, including after a
                // stale response was dropped.
                unEnabledMonthBtn(true);
                hideCalendarLoading();
            }

            @Override
            public void onError(Throwable e) {
                unEnabledMonthBtn(true);
                hideCalendarLoading();
            }

            @Override
            public void onNext(BaseBean<ComCalendarBean> bean) {
                if (!requestDate.equals(saleDate)) {
                    return;
                }
                if (bean != null) {
                    String status = bean.status;
                    // Boolean.valueOf accepts only "true" in any case; any other status leaves
                    // sale untouched.
                    if (!TextUtils.isEmpty(status) && Boolean.valueOf(status)) {
                        List<ComCalendarBean> saleDateBeanList = new ArrayList<>();
                        List<ComCalendarBean> list = bean.list;
                        // Sorts bean.list in place by date before copying it, so holidy receives
                        // its flags in date order.
                        invertList(list);
                        saleDateBeanList.addAll(list);
                        checkHasTicketDates(saleDateBeanList);
                        Logger.i("====日期======"+saleDateBeanList.size());
                    }
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public static List<ComCalendarBean> invertList(List<ComCalendarBean> list) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Exchange sort, O(n²): after pass i, slot i holds the earliest remaining date, and equal
        // dates are never swapped. It returns the same list it was given.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                if (sdf.parse(list.get(i).saleDate, pos1).after(sdf.parse(list.get(j).saleDate, pos2))) {
                    ComCalendarBean num = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, num);
                }
            }
        }
        return list;
    }

    /**
     * 判断返回的日期数据
     */
    private void checkHasTicketDates(List<ComCalendarBean> list) {
        String[] split = saleDate.split("-");
        String yearMonth = split[0] + split[1];
        Integer dayOfMonth = Integer.valueOf(DayOfMonth.getDayOfMonth(yearMonth));
        // One slot per day of the month, each defaulting to "-1", the not-purchasable value; days
        // missing from the response keep it.
        String[] ticket = new String[dayOfMonth];

        for (int i = 0; i < dayOfMonth; i++) {
            ticket[i] = -1 + "";
        }
        holidy.clear();

        String cDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (int i = 0; i < list.size(); i++) {
            // Each saleDate must be yyyy-MM-dd within the requested month, because its day picks
            // slot day-1; "2024-03-05" goes to index 4.
            Integer day = Integer.valueOf(list.get(i).saleDate.split("-")[2]);
            ticket[day - 1] = String.valueOf(day);
            // The final value depends only on the date: "-1" when DateUtil.isDateOneBigger(today,
            // date) holds, otherwise "1".
            if (DateUtil.isDateOneBigger(cDate, list.get(i).saleDate)) {
                ticket[day - 1] = -1 + "";
            } else {
                ticket[day - 1] = 1 + "";
            }
            holidy.add(list.get(i).isHoliday);
        }
        Logger.i("节假日时间" + holidy.size());
        // 保存日历售票数据
        requestQueryCarTicket(yearMonth, ticket);
    }

    /**
     * 保存日历售票数据并刷新日历
     */
    private void requestQueryCarTicket(String saleKey, String[] ticket) {
        DebugLog.e("saleKey:" + saleKey + "-----");
        // The whole month is rebuilt so that every day key has an Info; price and isBuyTicket stay
        // null.
        Map<String, Info> items = new HashMap<String, Info>();
        for (int i = 0; i < ticket.length; i++) {
            Info info = new Info();
            info.ticket = ticket[i];
            // changeDayPutMap("01", i) maps index i to day i+1, e.g. 0 → "01" and 9 → "10",
            // matching the two-digit day keys.
            items.put(changeDayPutMap("01", i), info);
        }

        sale.put(saleKey, items);

        // calV is the adapter of the month now shown, and it redraws from the shared sale map.
        calV.notifyDataSetInvalidated();
    }

    /**
     * 起始日加偏移量，转换为两位的日期键
     */
    public String changeDayPutMap(String start, int index) {
        try {
            // If start is not a number, the exception is reported and index is used unshifted.
            index += Integer.parseInt(start);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }
        String key = "" + index;
        // Only single-digit results are padded; start "01" with index 8 gives "09".
        if (key.length() == 1) {
            key = "0" + key;
        }
        return key;
    }

    /**
     * 获取请求年月
     *
     * @return 请求年月 yyyyMM
     */
    private String getQueryYearMonth() {
        String yearLeap = "";
        int year = year_c;
        int jumpY = jumpYear;
        // After adding the offset, month may fall outside 1..12; the branches below fold it back
        // into a year and a month.
        int month = month_c + jumpMonth;
        int monthC = 0;

        // 获取年份、月份
        if (month > 0) {
            // With year_c 2024 and month_c 11: jumpMonth 1 gives month 12, and 12 % 12 is 0, so it
            // becomes 12 of 2024+1-1, "202412"; jumpMonth 3 gives 14 and "202502".
            monthC = month % 12;
            if (monthC == 0) {
                monthC = 12;
                yearLeap = String.valueOf((year + month / 12 - 1));
            } else {
                yearLeap = String.valueOf((year + month / 12));
            }
        } else {
            // Zero or negative months count back from the previous year, since Java's % keeps the
            // sign. For year_c 2024, month 0 gives 2023 and 12+0, "202312"; month -1 gives 2023
            // and 12-1, "202311".
            yearLeap = String.valueOf((year - 1 + month / 12));
            monthC = 12 + month % 12;
        }

        // 月份补零
        String mon = monthC + "";
        if (mon.length() == 1) {
            mon = "0" + mon;
        }
        return yearLeap + mon;
    }

    public class Info {
        public String ticket; // 对应的天数下面是否有票 (-1:不可购买, 1:有票)
        public String price; // 对应天数的售价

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
     * 显示刷新信息
     */
    public void showCalendarLoading() {
        // The grid is hidden while a request runs; hideCalendarLoading() shows it again from the
        // request's terminal callbacks.
        if (pb_buy != null) {
            pb_buy.setVisibility(View.VISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(View.INVISIBLE);
        }
    }

    private void hideCalendarLoading() {
        if (pb_buy != null) {
            pb_buy.setVisibility(View.INVISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(View.VISIBLE);
        }
    }

    private void inflateView(ViewGroup mViewGroup) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to mViewGroup, not to this view, so the children are looked up
        // there and this LinearLayout itself stays empty.
        mInflater.inflate(R.layout.view_company_ticket_calendar, mViewGroup);

        flipper = (ViewFlipper) mViewGroup.findViewById(R.id.flipper);
        pb_buy = (ProgressBar) mViewGroup.findViewById(R.id.pb_buy);
        tv_prevMonth = (TextView) mViewGroup.findViewById(R.id.tv_prevMonth);
        tv_currentMonth = (TextView) mViewGroup.findViewById(R.id.currentMonth);
        tv_nextMonth = (TextView) mViewGroup.findViewById(R.id.tv_nextMonth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prevMonth: // 上一个月
                // Both buttons are disabled before the switch so a second tap can't start another
                // one. They are enabled again when the request ends, or by isShowPrevMonth() when
                // the current month is shown.
                unEnabledMonthBtn(false);
                enterPrevMonth(gvFlag);
                break;

            case R.id.tv_nextMonth: // 下一个月
                unEnabledMonthBtn(false);
                enterNextMonth(gvFlag);
                break;
            default:
                break;
        }
    }

}
