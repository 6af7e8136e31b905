/*
 * Builds a one-month ticket calendar for the month of saleDate inside a ViewFlipper inflated into
 * the caller's root layout, then marks which days have tickets from a server reply. The
 * constructor inflates the layout, reads the year and month, creates a SimpleCalendarAdapter over
 * the shared sale map and clickDay list, builds and sizes a seven-column GridView, and starts
 * loading. The reply's dates are sorted, turned into a per-day array, stored in sale under a
 * yyyyMM key, and then the adapter is notified. While the request runs, the progress bar is shown
 * and the flipper is hidden.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.SimpleCalendarAdapter;
import com.jalrorex.app.utils.DayOfMonth;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 校园巴士日历控件
 */
public class SchoolBuyCalendarView extends LinearLayout {

    private static final String TAG = SchoolBuyCalendarView.class.getSimpleName();
    private Activity mActivity;
    private Resources mResources;
    private Context mContext;

    private String saleDate;
    private int totalHeight;

    public SimpleCalendarAdapter calV = null;// 自定义Adapter
    private GridView gridView = null;// 自定义grid
    private String currentDate = "";

    /**
     * Static, so one value is shared by every instance; at 0, getYearMonthKey yields saleDate's
     * own month and getDataForNet starts from day_c rather than the 1st.
     */
    private static int jumpMonth = 0;  // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;     // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;

    private boolean is20Days = true;

    private double sumCount;

    private int gvFlag = 0;

    private boolean isCheckPrevButton = false;

    private ProgressBar pb_buy;
    private ViewFlipper flipper;

    private String beginDate;
    private String endDate;
    private String classesId;// 班次id

    public String saleDateStrs = "";

    private int freeNum;
    /**
     * Outer key is a month such as 201601 and inner key a two-digit day such as 05; each
     * Info.ticket is -1 for a day without tickets, or else the day number.
     */
    private Map<String, Map<String, Info>> sale = new HashMap<>();
    private List<String> clickDay = new ArrayList<>();
    private Map<String, String> priceItem = new HashMap<>();
    private List<LinearLayout> clickViews = new ArrayList<>();

    private onItemClickCalendar mListener;

    /**
     * 日历
     */
    public SchoolBuyCalendarView(Activity activity, Resources resources, String saleDate, String classesId, ViewGroup rootlayout) {
        // saleDate must begin with yyyy-MM because initCurrentDate splits it on '-'; inflateView
        // must run before init, since initFlipper and the loading methods use flipper and pb_buy.
        super(activity);
        this.mContext = activity;
        this.mActivity = activity;
        this.mResources = resources;
        this.classesId = classesId;
        this.saleDate = saleDate;

        inflateView(rootlayout);
        init();
    }

    private void inflateView(ViewGroup rootlayout) {
        // Inflating with a non-null root attaches the layout to rootlayout, so flipper and pb_buy
        // are looked up there rather than in this view.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_school_buy_ticket_calendar, rootlayout);
        flipper = (ViewFlipper) rootlayout.findViewById(R.id.flipper);
        pb_buy = (ProgressBar) rootlayout.findViewById(R.id.pb_buy);
    }

    private void init() {
        initCurrentDate();
        initFlipper();
    }

    private void initCurrentDate() {
        // For example 2016-01-20 gives year_c 2016 and month_c 1; day_c is fixed to 1, so the day
        // part is ignored, and a non-numeric part throws NumberFormatException.
        String[] temp = saleDate.split("-");
        year_c = Integer.valueOf(temp[0]);
        month_c = Integer.valueOf(temp[1]);
        day_c = 1;
    }

    /**
     * flipper填充视图
     */
    private void initFlipper() {
        // Clearing first keeps a repeated call from stacking a second grid in the flipper.
        flipper.removeAllViews();
        calV = new SimpleCalendarAdapter(mContext, mResources, jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);

        // addGridView creates gridView, which must exist before the adapter is set; the height is
        // measured only after setAdapter because the measurement asks the adapter for cell views.
        addGridView();
        if (gridView != null) {
            gridView.setAdapter(calV);
        }
        setListViewHeightBasedOnChildren();

        if (flipper != null) {
            flipper.addView(gridView, 0);
        }
        getDataForNet();
    }

    /**
     * 计算当月的起止日期并从网络加载日历数据
     */
    public void getDataForNet() {
        try {
            // With year_c 2016, month_c 1 and no jump, key is 201601; the old month entry is
            // dropped so that only the new reply fills it.
            String key = getYearMonthKey();
            if (sale.containsKey(key)) {
                sale.remove(key);
            }
            // Pads day_c to two digits, so 1 becomes 01 and beginDate becomes 20160101.
            String tempDay = "" + day_c;// 天
            if (tempDay.length() == 1) {
                tempDay = "0" + tempDay;
            }
            endDate = key + DayOfMonth.getDayOfMonth(key);// 得到最后一天的数字

            if (jumpMonth == 0) {
                beginDate = key + tempDay;
            } else {// 其他月份从1号开始
                beginDate = key + "01";
            }

            loadSchoolBuyCalendar();
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }
    }

    /**
     * 校园加载有日历的数据
     */
    private void loadSchoolBuyCalendar() {
        showCalendarLoading();

        HttpMethods.getInstance().buyCalendarStatus(saleDate, classesId, new Subscriber<BaseBean<String>>() {

            @Override
            public void onCompleted() {
                hideCalendarLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideCalendarLoading();
            }

            @Override
            public void onNext(BaseBean<String> baseBean) {
                if (baseBean != null) {
                    String status = baseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf accepts only "true", ignoring case, so any other status
                        // leaves the month without ticket data.
                        if (Boolean.valueOf(status)) {
                            // invertList sorts baseBean.list in place; checkHasTicketDates reads
                            // the copy.
                            List<String> mList = new ArrayList<>();
                            mList.addAll(invertList(baseBean.list));
                            checkHasTicketDates(mList);
                        }
                    }
                }
            }
        });
    }

    /********************************************************
     *                        将日期按升序排序
     ********************************************************/
    @SuppressLint("SimpleDateFormat")
    public static List<String> invertList(List<String> list) {
        // 由小到大(升序)
        ParsePosition pos1 = null;
        ParsePosition pos2 = null;
        // Exchange sort in place: each pair i<j is parsed as yyyy-MM-dd and swapped when the
        // earlier slot holds the later date, so [2016-01-05, 2016-01-02] becomes [2016-01-02,
        // 2016-01-05]; the same list object is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                String temp_r;
                // A fresh ParsePosition(0) is needed per parse because parse advances its index; a
                // string that does not parse gives null, and d1.after then throws
                // NullPointerException.
                pos1 = new ParsePosition(0);
                pos2 = new ParsePosition(0);
                d1 = sdf.parse(list.get(i), pos1);
                d2 = sdf.parse(list.get(j), pos2);
                if (d1.after(d2)) {
                    temp_r = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp_r);
                }
            }
        }
        return list;
    }

    /********************************************************
     *                        校园车票日期赋值，效验有车票的日期
     ********************************************************/
    private void checkHasTicketDates(List<String> list) {
        // The month key comes from saleDate, e.g. 2016-01-20 gives 201601, which matches
        // getYearMonthKey while jumpMonth is 0.
        String[] date = saleDate.split("-");
        String curDate = date[0] + date[1];// 201601
        Integer size = Integer.valueOf(DayOfMonth.getDayOfMonth(curDate));

        String[] tickets = new String[size];
        for (int i = 0; i < size; i++) {// 默认为无票
            String temp = "-1";
            tickets[i] = temp;
        }
        for (int i = 0; i < list.size(); i++) {
            String itemDate = list.get(i);
            // Only the day part is read, so 2016-01-05 sets tickets[4] to 5; a day past the
            // month's length throws ArrayIndexOutOfBoundsException.
            Integer day_poi = Integer.valueOf(itemDate.split("-")[2]);
            tickets[day_poi - 1] = String.valueOf(day_poi);
        }
        requestQueryCarTicket(curDate, tickets);
    }

    /**
     * 存储当月车票数据
     */
    private void requestQueryCarTicket(String curDate, String[] tickets) {
        String saleKey = curDate;
        DebugLog.e("saleKey:" + saleKey + "-----");

        // 第一位数据的位置
        String beginDate = "01";
        // Keys come from changeDayPutMap("01", i), so i 0 gives 01 and i 9 gives 10; this local
        // beginDate shadows the field and only seeds these keys.
        Map<String, Info> item = new HashMap<>();

        for (int i = 0; i < tickets.length; i++) {
            Info info = new Info();
            info.ticket = tickets[i];
            item.put(changeDayPutMap(beginDate, i), info);
        }

        // Replaces the whole month entry, then redraws the grid through the adapter.
        sale.put(saleKey, item);
        calV.notifyDataSetChanged();
    }

    private void hideCalendarLoading() {
        if (pb_buy != null) {
            pb_buy.setVisibility(INVISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(VISIBLE);
        }
    }

    /**
     * 数据加载中
     */
    public void showCalendarLoading() {
        if (pb_buy != null) {
            pb_buy.setVisibility(VISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(INVISIBLE);
        }
    }

    /********************************************************
     *                        日期拼接
     ********************************************************/
    public String changeDayPutMap(String day, int i) {
        // 转天数为整型并加上偏移
        try {
            // Adds the parsed start day to the offset, so ("01", 4) gives 5 and returns 05; if day
            // is not numeric, the error is uploaded and i is used unchanged.
            i = i + Integer.parseInt(day);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }

        // 补零拼接
        String temp = "" + i;
        if (temp.length() == 1) {
            temp = "0" + temp;
        }
        return temp;
    }

    /**
     * 根据跳转的年月计算yyyyMM形式的键
     */
    private String getYearMonthKey() {
        int i = year_c + jumpYear;
        int stepMonth = month_c + jumpMonth;

        int stepYear;
        // Forward case: month_c 11 with jumpMonth 3 gives 14, which becomes year 2017 and month 2,
        // key 201702; a sum of exactly 12 stays December of year_c, key 201612.
        if (stepMonth > 0) {
            // 往下一个月滑动
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            // 往上一月滑动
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
        String listKey = funYear + funMonth;
        return listKey;
    }

    /********************************************************
     * 根据前6个子项计算GridView的高度
     ********************************************************/
    private void setListViewHeightBasedOnChildren() {
        // 获取grid视图
        if (gridView != null) {
            // 获取mgGridView所要显示的数据
            ListAdapter gridAdapter = gridView.getAdapter();
            if (gridAdapter != null) {
                // Sums the cells at positions 0 to 5, so the adapter must offer at least six;
                // measure(0, 0) measures each cell unconstrained, and one pixel is added per cell,
                // so six 50px cells give 306.
                totalHeight = 0;
                for (int i = 0; i < 6; i++) {
                    // getView()方法返回某个Item的视图，通过此项就可以获取Item的高度了
                    View listItem = gridAdapter.getView(i, null, gridView);
                    // 测量Item的宽和高
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight() + 1;
                }
                // 设置mgGridView的参数
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                // totalHeight stays in the field, and addGridView reads it when the grid is built
                // again.
                params.height = totalHeight;
                gridView.setLayoutParams(params);
                DebugLog.e("gridView1 of height:" + params.height + "----");
            }
        }
    }

    /*************************************************************************
     * 生成日历Grids
     ************************************************************************/
    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();
        // On the first build totalHeight is still 0, so the grid fills its parent until it has
        // been measured.
        if (totalHeight != 0) {
            params.height = totalHeight;
        }

        gridView = new GridView(mContext);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (Width == 720 && Height == 1280) {
            gridView.setColumnWidth(40);
        }

        gridView.setGravity(Gravity.CENTER_VERTICAL);// 内容垂直居中
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除选中背景色
        gridView.setPadding(10, 0, 10, 1);// 留出边框

        gridView.setLayoutParams(params);
    }

    /********************************************************
     *                        解析返回数据
     ********************************************************/
    public class Info {
        /**
         * requestQueryCarTicket sets ticket to -1 or the day number; price and isBuyTicket are not
         * filled anywhere in this class.
         */
        public String ticket;
        public String price;
        public String isBuyTicket;

        @Override
        public String toString() {
            return "Info{" + "ticket='" + ticket + '\'' + ", price='"
                    + price + '\'' + ", isBuyTicket='" + isBuyTicket + '\''
                    + '}';
        }
    }

    public interface onItemClickCalendar {
        void onItemClick();
    }
}
