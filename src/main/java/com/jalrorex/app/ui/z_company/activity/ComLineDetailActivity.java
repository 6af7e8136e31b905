/*
 * Shows one company shuttle run: its time and stations, a map of the route and its vehicles, a
 * booking button driven by the sale status, and a popup menu for sharing, favouriting and joining
 * a QQ group. The run arrives as a serialized extra read in onCreate, which also builds the map
 * view before any lifecycle method forwards to it. Each onResume asks ComLineDetailPresenter for
 * details, and results come back through the overridden view callbacks, which fill the ids, QQ
 * fields and favourite flag and drive the map and button. Favourite and booking go through the
 * presenter too, and their success callbacks broadcast intents so other screens can refresh.
 */
package com.jalrorex.app.ui.z_company.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.ComLineDetailPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComLineDetailView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.activity.check.view.CompanyCalendarView;
import com.jalrorex.app.ui.activity.ride.view.MapBoxView;
import com.jalrorex.app.ui.adapter.PopupAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.bean.LineMapParams;
import com.jalrorex.app.ui.view.ShareDialogUtils;
import com.jalrorex.app.ui.z_company.CompanyBusActivity;
import com.jalrorex.app.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ComLineDetailActivity extends PresenterActivity<ComLineDetailPresenter> implements ComLineDetailView, PopupAdapter.OnPopupWindowListener {

    @Bind(R.id.tv_rideTime)
    TextView tv_rideTime;//乘车时间tv
    @Bind(R.id.tv_rideAddress)
    TextView tv_rideAddress;//乘车地点tv
    @Bind(R.id.img_station)
    ImageView img_station;//站点信息图标
    @Bind(R.id.tv_start_point)
    TextView tv_start_point;//起点站名称tv
    @Bind(R.id.tv_end_point)
    TextView tv_end_point;//终点站名称tv
    @Bind(R.id.ll_ticket)
    LinearLayout ll_ticket;//票价信息
    @Bind(R.id.tv_riding_calendar)
    TextView tv_riding_calendar;//出行日历tv
    @Bind(R.id.iv_calendar)
    ImageView iv_calendar;//小日历icon
    @Bind(R.id.ll_map_box)
    LinearLayout ll_map_box;//地图容器
    @Bind(R.id.rl_book_seat)
    RelativeLayout rl_book_seat;//订座按钮rl
    @Bind(R.id.tv_book_seat)
    TextView tv_book_seat;//订座tv
    @Bind(R.id.tv_ticket_msg)
    TextView tv_ticket_msg;//余票tv

    /**
     * The run passed in by the caller; null when the extra is missing, in which case the info
     * fields, ticket counts and calendar dialog are skipped.
     */
    private TrimQueryBean mBean;
    private Tencent mTencent;//qq加群
    private ImageButton ib_three;//三个点
    private PopupWindow mPopupWindow = null;
    private String mTitle = "企业线路详情";
    private MapBoxView mapBoxView;//地图
    /**
     * Kept so that showMapBoxView can build MapBoxView with the state that onCreate received.
     */
    private Bundle mSavedInstanceState;//地图钩子
    /**
     * Starts from the bean and is then overwritten by hasReturnUsefulData with the server's value;
     * used for favourite and booking requests.
     */
    private String mClassesId;//班车Id
    private String mQqgroup;//qq群
    private String mQqGroupKey;//加群Key
    /**
     * Favourite flag handed to the popup adapter; it is replaced by the detail response and by
     * each collect response.
     */
    private String mIsCl;//是否收藏
    private PopupAdapter mPopupAdapter;
    /**
     * Sale status code from the bean; showButtonStyle reads "1" as suspended, "2" as already
     * booked, "3" as open and "4" as finished.
     */
    private String mIsEnterpriseSaleDate;//订票状态
    private String mRouteId;

    @Override
    protected ComLineDetailPresenter createPresenter() {
        return new ComLineDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initView because showMapBoxView passes it to the MapBoxView constructor.
        this.mSavedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_company_line_detail);
        // Binding must happen before initView, which adds the map to ll_map_box.
        ButterKnife.bind(this);
        initExtra();//获取Bundle传递过来的值
        initView();//初始化View
    }

    //获取Bundle传递过来的值
    private void initExtra() {
        Intent intent = getIntent();
        mBean = null;
        // If the "TrimQueryBean" extra is absent, the title keeps its default and the ids stay
        // null, so the details request is sent with null ids.
        mBean = (TrimQueryBean) intent.getSerializableExtra("TrimQueryBean");
        if (mBean != null) {
            mTitle = mBean.routeNo;
            mRouteId = mBean.routeId;
            mClassesId = mBean.classesId;
            mRouteId = mBean.routeId;
            mIsEnterpriseSaleDate = mBean.isEnterpriseSaleDate;
        }
    }

    //初始化View
    private void initView() {
        showTitle(mTitle);
        showBackButton();
        showMapBoxView();
    }

    //画地图
    private void showMapBoxView() {
        // Created once here; onResume, onPause, onSaveInstanceState and onDestroy all forward to
        // this instance, so it must exist before onResume runs.
        mapBoxView = new MapBoxView(this, mSavedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView, params);
    }

    //网络请求
    private void initComLineDetail() {
        mPresenter.loadComLineDetail(mClassesId, mRouteId);
    }

    //获取返回的数据 isCl-是否收藏;classesId-班车id;qqgroup-qq群;qqgroupKey-qq群key;
    @Override
    public void hasReturnUsefulData(LineDetail lineDetail) {
        mIsCl = lineDetail.isCl;
        // Replaces the id taken from the bean, so later favourite and booking requests use the
        // classes id returned by the server.
        mClassesId = lineDetail.classesId;
        mQqgroup = lineDetail.qqgroup;
        mQqGroupKey = lineDetail.qqgroupKey;
    }

    //显示标题栏的三个点
    @Override
    public void showThreeRightIcon() {
        // The icon toggles the menu: a showing popup is dismissed and dropped; otherwise a fresh
        // popup and adapter are built, so the items reflect the current favourite flag and QQ
        // fields.
        ib_three = returnRightImageButton(R.mipmap.icon_three_popup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();
                }
            }
        });
    }

    /**
     * 初始化PopWindow
     */
    private void initPopupWindow() {
        List<String> list = new ArrayList<String>();
        View view = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView lv_popup = (ListView) view.findViewById(R.id.lv_popup);
        list.add(getResources().getString(R.string.pop_share));
        list.add(getResources().getString(R.string.pop_collect));
        // The join-group item is added only when both QQ fields are non-empty, so the list has two
        // or three entries and position 2 in onPopupListener exists only then.
        if (!TextUtils.isEmpty(mQqgroup) && !TextUtils.isEmpty(mQqGroupKey)) {
            list.add(getResources().getString(R.string.pop_add_group));
        }
        mPopupAdapter = new PopupAdapter(mContext, list, mIsCl, mQqgroup, this);
        lv_popup.setAdapter(mPopupAdapter);
        // The popup is 400 pixels wide and appears below ib_three, shifted 100 right and 46 down;
        // being focusable with a background drawable lets a touch outside dismiss it.
        mPopupWindow = new PopupWindow(view, 400, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.showAsDropDown(ib_three, 100, 46);
    }

    //POP点击跳转到相应的网络或者页面
    @Override
    public void onPopupListener(int position) {
        switch (position) {
            case 0:
                //分享
                isShareLine();
                break;
            case 1:
                //收藏
                isCollectLine();
                break;
            case 2:
                //加群
                isAddQqGroup(mQqGroupKey);
                break;
        }
    }


    //分享线路
    private void isShareLine() {
        ShareDialogUtils shareDialogUtils = new ShareDialogUtils();
        shareDialogUtils.isShareLineDialog(mContext, new ShareDialogUtils.onClickListener() {
            @Override
            public void onClickQQ() {
                mPresenter.shareTimeLine();
            }

            @Override
            public void onClickWeiXin() {
                mPresenter.shareWxCommunication();
            }
        });
    }

    //收藏/取消收藏
    private void isCollectLine() {
        // A guest gets a message and the login screen, and no request is made; when they come
        // back, onResume requests the details again.
        if (SpUtils.isLogin(this)) {
            mPresenter.loadComLineCollect(mClassesId);
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //线路加群
    private void isAddQqGroup(String key) {
        // The Tencent instance is created on first use and reused for later joins.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    getApplicationContext());
        }
        // A false result from joinQQGroup is treated as QQ being unavailable, and the user is
        // asked to check that it is installed.
        if (!mTencent.joinQQGroup(this, key)) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }

    //添加基本信息
    @Override
    public void showBasicLineInfo(String qqgroup) {
        if (mBean != null) {
            // startTime is turned into a string and formatted by DateUtil.timeStr; the station
            // names come straight from the bean.
            String startTime = String.valueOf(mBean.startTime);
            tv_rideTime.setText(DateUtil.timeStr(startTime));
            tv_start_point.setText(mBean.onStationName);
            tv_end_point.setText(mBean.offStationName);
        }
        tv_riding_calendar.setText("运营日期");
        tv_riding_calendar.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下滑线
        iv_calendar.setVisibility(View.VISIBLE);
        tv_rideAddress.setVisibility(View.GONE);
        img_station.setVisibility(View.VISIBLE);
        ll_ticket.setVisibility(View.VISIBLE);
    }

    //地图中心缩放
    @Override
    public void mapZoom(LatLngBounds latLngBounds) {
        mapBoxView.changeMapZoom(latLngBounds);
    }

    /*在地图上画线路；
     * lineMapParams 线路地图参数*/
    @Override
    public void drawComLineMap(LineMapParams lineMapParams) {
        mapBoxView.drawingLineAtMap(lineMapParams);
    }

    /*在地图上画车辆；
    *List<CarLocationBean> list 定位车辆信息*/
    @Override
    public void drawComCarListAtMap(List<CarLocationBean> list) {
        mapBoxView.drawingCarLineAndLineAtMap(list);
    }

    //刷新收藏的执行代码
    @Override
    public void loadLineCollectSuccess(BaseBean baseBean) {
        // detail is cast to String and becomes the new favourite flag; the request starts from a
        // popup item, after initPopupWindow has created mPopupAdapter.
        String state = (String) baseBean.detail;
        mIsCl = state;
        mPopupAdapter.changeCollectImage(state);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // Receivers registered for this action get refreshCollect=true and can reload their
        // favourite lists.
        Intent intent = new Intent();
        intent.setAction("com.wuxi.company.collect");
        intent.putExtra("refreshCollect", true);
        sendBroadcast(intent);
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    //设置按钮状态
    @Override
    public void showButtonStyle() {
        // An empty or unrecognised code leaves the booking button as the layout defines it.
        if (!TextUtils.isEmpty(mIsEnterpriseSaleDate)) {
            if (mIsEnterpriseSaleDate.equals("3")) {//可以订座
                showTicketOnBookSeatBtn();
            } else if (mIsEnterpriseSaleDate.equals("2")) {//已经订票
                setBookSeatEnabled("已订票", false);
            } else if (mIsEnterpriseSaleDate.equals("1")) {//停班
                setBookSeatEnabled("停班", false);
            } else if (mIsEnterpriseSaleDate.equals("4")) {//已结束
                setBookSeatEnabled("已结束", false);
            }
        }
    }

    //设置订座按钮的文字和可点状态
    private void setBookSeatEnabled(String text, boolean enabled) {
        // Used for every state that cannot be booked: grey text, seat count hidden, and the button
        // visible but disabled.
        tv_book_seat.setText(text);
        int color;
        if (enabled) {
            color = mContext.getResources().getColor(R.color.white);
        } else {
            color = mContext.getResources().getColor(R.color.font_black);
        }
        tv_book_seat.setTextColor(color);
        tv_ticket_msg.setVisibility(View.GONE);
        rl_book_seat.setEnabled(enabled);
        rl_book_seat.setVisibility(View.VISIBLE);
    }

    //如果站点可以买票，则展示数据
    private void showTicketOnBookSeatBtn() {
        String ticket = "0";//车票总数
        String reserve = "0";//已预订数
        if (mBean != null) {
            if (TextUtils.isEmpty(mBean.ticketCount)) {
                ticket = "0";
            } else {
                ticket = mBean.ticketCount;
            }
            if (TextUtils.isEmpty(mBean.reserveCount)) {
                reserve = "0";
            } else {
                reserve = mBean.reserveCount;
            }
        }
        // For example, ticketCount "40" and reserveCount "12" give 28, shown as "剩余28座". Empty
        // counts or a null bean count as 0, and a non-numeric count makes Integer.valueOf throw
        // NumberFormatException.
        int t = Integer.valueOf(ticket) - Integer.valueOf(reserve);
        String balanceTicket = "剩余" + String.valueOf(t) + "座";
        tv_ticket_msg.setText(balanceTicket);
        tv_ticket_msg.setVisibility(View.VISIBLE);
        tv_book_seat.setText("订座");
        tv_book_seat.setTextColor(mContext.getResources().getColor(R.color.white));
        rl_book_seat.setEnabled(true);
        rl_book_seat.setVisibility(View.VISIBLE);
    }

    //点击事件
    @OnClick({R.id.tv_riding_calendar, R.id.iv_calendar, R.id.rl_book_seat})
    public void onClick(View view) {
        // The calendar text and the calendar icon open the same dialog.
        switch (view.getId()) {
            case R.id.tv_riding_calendar:
            case R.id.iv_calendar:
                showCalendarDialog();
                break;
            case R.id.rl_book_seat://点击订座
                doBookSeat();
                break;
        }
    }

    //显示小日历dialog
    private void showCalendarDialog() {
        if (mBean == null) {
            return;
        }
        // Stays disabled while the dialog is open; because the dialog cannot be cancelled, only
        // the delete icon enables it again.
        tv_riding_calendar.setEnabled(false);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.CHINA);//设置日期格式
        // The current month as a year-month string, passed to CompanyCalendarView together with
        // the route id.
        String saleDate = df.format(new Date());
        final Dialog mDialog = new Dialog(mContext, R.style.customDialog);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(mContext, R.layout.dialog_simple_calendar, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);//删除
        LinearLayout ll_calendar = (LinearLayout) view.findViewById(R.id.ll_calendar);
        tv_title.setText("");
        final CompanyCalendarView calendarView = new CompanyCalendarView(this, getResources(), saleDate, mBean.routeId, ll_calendar);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.clearJumpYearAndMonth();//清除选中的日期
                tv_riding_calendar.setEnabled(true);
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view, params);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    //请求订座，并把订座按钮设置为不可点状态
    private void doBookSeat() {
        if (!TextUtils.isEmpty(mIsEnterpriseSaleDate) && mIsEnterpriseSaleDate.equals("3")) {
            // The button is disabled before the request, so a second tap cannot send another
            // booking while one is pending.
            rl_book_seat.setEnabled(false);
            mPresenter.loadBookSeat(mRouteId, mClassesId);
        }
    }

    //订座成功,刷新订座按钮为不可点状态，进入乘车界面
    @Override
    public void loadBookSeatSuccess(BaseBean baseBean) {
        // The steps run in order: the button is locked, other screens are told through the booking
        // broadcast, and then this activity is replaced by the riding screen.
        setBookSeatEnabled("已订票", false);//订座成功之后，设置订座按钮不可点击；
        setDingZuoBroadcast();//发送订座成功之后的广播
        openRidingFragment();//进入乘车界面
    }

    //进入乘车界面
    private void openRidingFragment() {
        Intent intent = new Intent(this, CompanyBusActivity.class);
        // finish removes this detail screen, so pressing back from the riding screen does not
        // return here.
        intent.putExtra("order", 0);//默认打开第一个fragment
        startActivity(intent);
        finish();
        com.brimevan.data.utils.DebugLog.e("企业详情界面_跳转:乘车界面--------");
    }

    //发送订座成功之后的广播
    private void setDingZuoBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.wuxi.company.dingzuo");
        intent.putExtra("dingZuoSuccess", true);
        sendBroadcast(intent);
        DebugLog.e("企业的线路详情_发送订座广播-------");
    }

    //订座失败
    @Override
    public void loadBookSeatFailed(String string) {
        disPlay(string);
        // Restores the enabled button and the seat count that doBookSeat disabled before the
        // request.
        showTicketOnBookSeatBtn();
    }

    //线路详情获取数据失败
    @Override
    public void loadComLineDetailFailed(String string) {
        disPlay(string);
    }

    @Override
    public void loadBaoMingSuccess() {
    }

    @Override
    public void loadBaoMingFailed(String msg) {
        disPlay(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are requested on every resume, not only the first, so the screen picks up
        // changes such as a login made in between.
        initComLineDetail();//请求网络数据
        mapBoxView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        // unsubscribe is also called from onStop and onDestroy; pending presenter work is dropped
        // when the screen leaves the foreground, and onResume requests it again.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes outState to the map so it can restore from the bundle that onCreate later
        // receives.
        mapBoxView.OnSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapBoxView.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.unsubscribe();
    }
}
