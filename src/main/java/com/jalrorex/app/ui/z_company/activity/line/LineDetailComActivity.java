/*
 * Shows one company bus line on an embedded MapBoxView. For `openType` "1" the user can book a
 * seat, and for `openType` "2` the user can sign up for a crowd-funded line. `initExtra` reads the
 * mode and a TrimQueryBean from the Intent. ComLineDetailPresenter does the loading, and
 * `onResume` starts a new load every time. Results come back through the ComLineDetailView
 * callbacks written here, such as `showBasicLineInfo`, `showButtonStyle`, the map drawing methods
 * and the success and failure handlers, and these set the labels, tags and button state. The popup
 * menu builds its items from the same state. `onPause`, `onStop` and `onDestroy` each call
 * `mPresenter.unsubscribe()`.
 */
package com.jalrorex.app.ui.z_company.activity.line;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.jalrorex.app.utils.RotateTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LineDetailComActivity extends PresenterActivity<ComLineDetailPresenter> implements ComLineDetailView, PopupAdapter.OnPopupWindowListener {
    @Bind(R.id.tv_rideTime)
    TextView tv_rideTime;
    @Bind(R.id.tv_rideAddress)
    TextView tv_rideAddress;
    @Bind(R.id.img_station)
    ImageView img_station;
    @Bind(R.id.tv_start_point)
    TextView tv_start_point;
    @Bind(R.id.tv_end_point)
    TextView tv_end_point;
    @Bind(R.id.rl_baoMing)
    RelativeLayout rl_baoMing;
    @Bind(R.id.iv_baoMing)
    ImageView iv_baoMing;
    @Bind(R.id.tv_detail)
    RotateTextView tv_detail;
    @Bind(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @Bind(R.id.tv_riding_calendar)
    TextView tv_riding_calendar;
    @Bind(R.id.iv_calendar)
    ImageView iv_calendar;
    @Bind(R.id.ll_map_box)
    LinearLayout ll_map_box;

    @Bind(R.id.rl_book_seat)
    RelativeLayout rl_book_seat;
    @Bind(R.id.tv_book_seat)
    TextView tv_book_seat;
    @Bind(R.id.tv_ticket_msg)
    TextView tv_ticket_msg;

    /**
     * Stored so that `showMapBoxView` can pass the saved state to the MapBoxView constructor.
     */
    private Bundle mSavedInstanceState;
    private MapBoxView mapBoxView;
    private String mTitle = "企业线路详情";
    private String mQqgroup;
    private String mQqGroupKey;
    private PopupAdapter mPopupAdapter;
    private PopupWindow mPopupWindow = null;
    private String mIsCl;
    private String mClassesId;
    private String mRouteId;
    /**
     * Holds the mode: "1" means sale with seat booking and "2" means crowd sign-up. An empty value
     * or any other value skips both modes' tags, buttons and booking actions. The field is static,
     * so every instance of this activity shares it, and each `initExtra` overwrites it.
     */
    private static String openType;
    private static String isCrowd;
    private TrimQueryBean mBean;
    private String count;
    private String crowdGoalCount;
    private String crowdfundingEndTime;
    /**
     * Sale status code for mode "1": "3" can be booked, "2" is already booked, "1" is suspended
     * and "4" has ended.
     */
    private String mIsEnterpriseSaleDate;
    private ImageButton ib_three;
    private Tencent mTencent;

    @Override
    protected ComLineDetailPresenter createPresenter() {
        return new ComLineDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_company_line_detail);
        // Binding must come after `setContentView`, because the views are looked up in that
        // content. It must also come before `initView`, which adds the map to `ll_map_box`.
        ButterKnife.bind(this);

        initExtra();
        initView();
    }

    private void initExtra() {
        Intent intent = getIntent();
        // `openType` is read even when no bean is sent. Without a bean, every bean-derived field
        // keeps its earlier value and the title stays the default.
        openType = intent.getStringExtra("openType");
        mBean = null;
        mBean = (TrimQueryBean) intent.getSerializableExtra("TrimQueryBean");
        if (mBean != null) {
            if (!TextUtils.isEmpty(openType)) {
                if (openType.equals("1")) {
                    // Only the fields for the current mode are copied. Mode "1" needs the sale
                    // status, and mode "2" needs the crowd status and its counters.
                    mIsEnterpriseSaleDate = mBean.isEnterpriseSaleDate;
                } else if(openType.equals("2")) {
                    isCrowd = mBean.isCrowd;
                    count = mBean.count;
                    crowdGoalCount = mBean.crowdGoalCount;
                    crowdfundingEndTime = mBean.crowdfundingEndTime;
                }
            }
            mTitle = mBean.routeNo;
            mRouteId = mBean.routeId;
            mClassesId = mBean.classesId;
        }

    }

    private void initView() {
        showTitle(mTitle);
        showBackButton();
        showMapBoxView();
    }

    private void showMapBoxView() {
        // Has to exist before `onResume`, `onPause`, `onSaveInstanceState` and `onDestroy`,
        // because each of them forwards to `mapBoxView` without a null check.
        mapBoxView = new MapBoxView(this, mSavedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView, params);
    }

    private void initComLineDetail() {
        // `mClassesId` may already have been replaced by `hasReturnUsefulData` from an earlier
        // load.
        mPresenter.loadComLineDetail(mClassesId, mRouteId);
    }

    @Override
    public void hasReturnUsefulData(LineDetail lineDetail) {
        // Takes the server's values over the Intent's. `mClassesId` is used by later collect,
        // booking and sign-up calls. `mIsCl` goes to the popup adapter, and the two QQ group
        // fields decide whether the join-group item is shown.
        mIsCl = lineDetail.isCl;
        mClassesId = lineDetail.classesId;
        mQqgroup = lineDetail.qqgroup;
        mQqGroupKey = lineDetail.qqgroupKey;
    }

    @Override
    public void showThreeRightIcon() {
        // The icon toggles the popup. When it is showing, a tap dismisses it and drops it.
        // Otherwise a tap builds a new one, so the items always match the current state.
        ib_three = returnRightImageButton(R.mipmap.icon_three_popup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((mPopupWindow != null) && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();
                }

            }
        });
    }


    private void initPopupWindow() {
        // Item order is the contract with onPopupListener: position 0 is share, then collect (only
        // for openType "1"), then join group.
        List<String> list = new ArrayList<>();
        View popView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView lv_popup = (ListView) popView.findViewById(R.id.lv_popup);
        list.add(getResources().getString(R.string.pop_share));
        if (!TextUtils.isEmpty(openType)) {
            if (openType.equals("1")) {
                list.add(getResources().getString(R.string.pop_collect));
            } else if (openType.equals("2")) {

            }
        }
        // The join-group item needs both the group and its key. Without them, the list is share
        // alone or share plus collect.
        if (!TextUtils.isEmpty(mQqgroup)) {
            if (!TextUtils.isEmpty(mQqGroupKey)) {
                list.add(getResources().getString(R.string.pop_add_group));
            }
        }
        mPopupAdapter = new PopupAdapter(mContext, list, mIsCl, mQqgroup, this);
        lv_popup.setAdapter(mPopupAdapter);
        // Width is a fixed 400 pixels and the height fits the items.
        mPopupWindow = new PopupWindow(popView, 400, WindowManager.LayoutParams.WRAP_CONTENT);
        //使其聚集
        mPopupWindow.setFocusable(true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        // Offsets in pixels from the bottom-left of the right title icon.
        int xPos = 100;
        int yPos = 46;
        //设置弹出窗体的位置
        mPopupWindow.showAsDropDown(ib_three, xPos, yPos);
    }

    @Override
    public void onPopupListener(int item) {
        // For example, mode "1" with a group gives [share, collect, group], so 2 means join group.
        // Mode "2" with a group gives [share, group], so 1 means join group there.
        switch (item) {
            case 0:
                isShareLine();
                break;
            case 1:
                if ("1".equals(openType)) {
                    isCollectLine();
                } else {
                    isAddQqGroup(mQqGroupKey);
                }
                break;
            case 2:
                isAddQqGroup(mQqGroupKey);
                break;
        }
    }

    //判断分享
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

    //收藏和取消收藏
    private void isCollectLine() {
        // Collecting needs a logged-in user. Otherwise the user sees a notice and is sent to
        // LoginActivity. The collect request is not resent afterwards, but `onResume` reloads the
        // details when the user comes back.
        if (SpUtils.isLogin(this)) {
            mPresenter.loadComLineCollect(mClassesId);
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    //判断加群
    private void isAddQqGroup(String key) {
        // Created on the first join request and reused after that.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        }
        boolean ret = mTencent.joinQQGroup(this, key);
        // A false result from `joinQQGroup` shows a toast asking whether QQ is installed.
        if (!ret) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }

    @Override
    public void showBasicLineInfo(String lineTime) {
        if (mBean != null) {
            // `String.valueOf` turns the bean's start time into text before `DateUtil.timeStr`
            // formats it.
            String startTime = String.valueOf(mBean.startTime);
            tv_rideTime.setText(DateUtil.timeStr(startTime));
            tv_start_point.setText(mBean.onStationName);
            tv_end_point.setText(mBean.offStationName);
        }
        img_station.setVisibility(View.VISIBLE);

        showCalendarOrBaoMingTag();
    }

    private void showCalendarOrBaoMingTag() {
        if (!TextUtils.isEmpty(openType)) {
            if (openType.equals("1")) {
                showCalendarTagView();
            } else if (openType.equals("2")) {
                showBaoMingTagView();
            }
        }
    }

    private void showCalendarTagView() {
        // Mode "1" hides the address row, underlines the operating-date link, and shows the
        // calendar icon and the ticket area.
        tv_rideAddress.setVisibility(View.GONE);
        tv_riding_calendar.setText("运营日期");
        tv_riding_calendar.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        iv_calendar.setVisibility(View.VISIBLE);
        ll_ticket.setVisibility(View.VISIBLE);
    }

    private void showBaoMingTagView() {
        if (!TextUtils.isEmpty(isCrowd)) {
            // Progress text is "count/goal", so a count of "5" and a goal of "20" give "5/20".
            // Status "0" shows it in deep red as in progress, and "1" shows it in green as signed
            // up.
            String s = count + "/" + crowdGoalCount;
            if (isCrowd.equals("0")) {
                tv_detail.setText("进行中" + s);
                tv_detail.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                iv_baoMing.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
            } else if (isCrowd.equals("1")) {
                tv_detail.setText("已报名" + s);
                tv_detail.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
                iv_baoMing.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
            }
            // Size, rotation, deadline and tag visibility are applied for any non-empty status,
            // including values other than "0" and "1".
            tv_detail.setTextSize(10);
            tv_detail.setDegrees(344);
            tv_rideAddress.setText("截止日期: " + crowdfundingEndTime);
            tv_rideAddress.setVisibility(View.VISIBLE);

            rl_baoMing.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void mapZoom(LatLngBounds latLngBounds) {
        mapBoxView.changeMapZoom(latLngBounds);
    }

    @Override
    public void drawComLineMap(LineMapParams params) {
        mapBoxView.drawingLineAtMap(params);
    }

    @Override
    public void drawComCarListAtMap(List<CarLocationBean> list) {
        mapBoxView.drawingCarLineAndLineAtMap(list);
    }

    @Override
    public void loadLineCollectSuccess(BaseBean bean) {
        // `bean.detail` must be a String, or the cast throws. `mPopupAdapter` is always set at
        // this point, because collecting is only reached from a popup item.
        mIsCl = (String) bean.detail;
        mPopupAdapter.changeCollectImage(mIsCl);
        // The popup is dismissed and dropped, so the next tap rebuilds it with the new collect
        // state.
        if ((mPopupWindow != null) && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // Lets any receiver registered for this action refresh its collect list.
        Intent intent = new Intent();
        intent.setAction("com.wuxi.company.collect");
        intent.putExtra("refreshCollect", true);
        sendBroadcast(intent);
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    @Override
    public void showButtonStyle() {
        if (!TextUtils.isEmpty(openType)) {
            if (openType.equals("1")) {
                showBtnOneStyle();
            } else if (openType.equals("2")) {
                showBtnTwoStyle();
            }
        }

    }

    private void showBtnOneStyle() {

        // Codes follow `mIsEnterpriseSaleDate`: only "3" leaves booking open. An empty or unknown
        // code leaves `rl_book_seat` as it was.
        if (!TextUtils.isEmpty(mIsEnterpriseSaleDate)) {
            if (mIsEnterpriseSaleDate.equals("3")) {
                showTicketOnBookSeatBtn();
            } else if (mIsEnterpriseSaleDate.equals("2")) {
                setBookSeatEnabled("已订票", false);
            } else if (mIsEnterpriseSaleDate.equals("1")) {
                setBookSeatEnabled("停班", false);
            } else if (mIsEnterpriseSaleDate.equals("4")) {
                setBookSeatEnabled("已结束", false);
            }
        }
    }

    private void showBtnTwoStyle() {
        //0:未报名，1:已报名
        if (!TextUtils.isEmpty(isCrowd)) {
            if (isCrowd.equals("0")) {
                setBookSeatEnabled("报名", true);
            } else if (isCrowd.equals("1")) {
                setBookSeatEnabled("已报名", false);
            }
        }
    }

    /**
     * Used for every final state and for the open sign-up state. White text marks the button
     * enabled and black marks it disabled. The remaining-seat text is always hidden here.
     */
    private void setBookSeatEnabled(String txt, boolean bool) {
        tv_book_seat.setText(txt);
        int color;
        if (bool) {
            color = mContext.getResources().getColor(R.color.white);
        } else {
            color = mContext.getResources().getColor(R.color.font_black);
        }
        tv_book_seat.setTextColor(color);
        tv_ticket_msg.setVisibility(View.GONE);
        rl_book_seat.setEnabled(bool);
        rl_book_seat.setVisibility(View.VISIBLE);
    }

    private void showTicketOnBookSeatBtn() {
        // Empty or missing counts count as "0". With ticketCount "30" and reserveCount "12", the
        // label reads 剩余18座 (18 seats left). Both values must be decimal integers, or
        // `Integer.valueOf` throws NumberFormatException.
        String ticketCount = "0";
        String reserveCount = "0";
        if (mBean != null) {
            if (TextUtils.isEmpty(mBean.ticketCount)) {
                ticketCount = "0";
            } else {
                ticketCount = mBean.ticketCount;
            }

            if (TextUtils.isEmpty(mBean.reserveCount)) {
                reserveCount = "0";
            } else {
                reserveCount = mBean.reserveCount;
            }
        }

        int ticketMsg = Integer.valueOf(ticketCount) - Integer.valueOf(reserveCount);
        String s = "剩余" + String.valueOf(ticketMsg) + "座";
        tv_ticket_msg.setText(s);
        tv_ticket_msg.setVisibility(View.VISIBLE);
        tv_book_seat.setText("订座");
        tv_book_seat.setTextColor(mContext.getResources().getColor(R.color.white));
        rl_book_seat.setEnabled(true);
        rl_book_seat.setVisibility(View.VISIBLE);
    }

    /**
     * These ids match the three clickable views wired in the binder.
     */
    @OnClick({R.id.rl_book_seat, R.id.tv_riding_calendar, R.id.iv_calendar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_book_seat:
                doBooking();
                break;
            case R.id.tv_riding_calendar:
            case R.id.iv_calendar:
                showCalendarDialog();
                break;
        }
    }

    private void showCalendarDialog() {
        if (mBean == null) {
            return;
        }
        // Disabled so that a second dialog can't open from this text. The dialog can't be
        // cancelled, so the delete icon is the only path that closes it and turns the text back
        // on.
        tv_riding_calendar.setEnabled(false);
        // The calendar opens on the current year and month, formatted as "yyyy-MM", and loads data
        // for the bean's route.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.CHINA);//设置日期格式
        String saleDate = df.format(new Date());// new Date()为获取当前系统时间

        final Dialog mDialog = new Dialog(mContext, R.style.customDialog);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view = View.inflate(mContext, R.layout.dialog_simple_calendar, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        LinearLayout ll_calendar = (LinearLayout) view.findViewById(R.id.ll_calendar);
        tv_title.setText("");
        final CompanyCalendarView calendarView = new CompanyCalendarView(this, getResources(), saleDate, mBean.routeId, ll_calendar);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the calendar's jump state before the dialog closes.
                calendarView.clearJumpYearAndMonth();
                tv_riding_calendar.setEnabled(true);
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(view, params);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void doBooking() {
        if (!TextUtils.isEmpty(openType)) {
            if (openType.equals("1")) {
                doBookSeat();
            } else if (openType.equals("2")) {
                doBaoMing();
            }
        }
    }

    private void doBookSeat() {
        if (!TextUtils.isEmpty(mIsEnterpriseSaleDate)) {
            if (mIsEnterpriseSaleDate.equals("3")) {
                // Turned off before the request so that a second tap can't book twice.
                // `loadBookSeatFailed` turns it back on, and success leaves this screen.
                rl_book_seat.setEnabled(false);
                mPresenter.loadBookSeat(mRouteId, mClassesId);
            }
        }
    }


    private void doBaoMing() {
        if (!TextUtils.isEmpty(isCrowd)) {
            // Only the not-yet-signed-up state "0" sends a request.
            if (isCrowd.equals("0")) {
                rl_book_seat.setEnabled(false);
                mPresenter.loadTbdApply(mClassesId, mRouteId);
            }
        }
    }

    @Override
    public void loadBaoMingFailed(String msg) {
        disPlay(msg);
        // Turned back on so the user can try the sign-up again.
        rl_book_seat.setEnabled(true);
    }

    @Override
    public void loadBaoMingSuccess() {
        // Adds one to the count locally instead of reloading, so count "5" and goal "20" show
        // "已报名6/20" (signed up 6/20). `count` must be numeric.
        tv_detail.setText("已报名" + (Integer.valueOf(count) + 1) + "/" + crowdGoalCount);
        tv_detail.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
        iv_baoMing.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
        tv_book_seat.setText("已报名");
        tv_book_seat.setTextColor(mContext.getResources().getColor(R.color.font_black));

        // Stays disabled. The broadcast lets receivers for this action refresh their sign-up
        // lists.
        rl_book_seat.setEnabled(false);
        Intent intent = new Intent();
        intent.setAction("com.wuxi.company.baoMing");
        sendBroadcast(intent);
        DebugLog.e("发送企业所有线路报名的报名广播-------");

    }

    @Override
    public void loadBookSeatSuccess(BaseBean data) {
        // Order matters: mark the line booked, broadcast, then open CompanyBusActivity with
        // `order` 0 and finish this screen.
        setBookSeatEnabled("已订票", false);
        setDingZuoBroadcast();
        openRidingFragment();
    }


    private void openRidingFragment() {
        Intent intent = new Intent(this, CompanyBusActivity.class);
        intent.putExtra("order", 0);
        startActivity(intent);
        finish();
    }

    private void setDingZuoBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.wuxi.company.dingzuo");
        intent.putExtra("dingZuoSuccess", true);
        sendBroadcast(intent);
    }

    @Override
    public void loadBookSeatFailed(String userMessage) {
        disPlay(userMessage);
        // Restores the open booking button, with the seat count worked out again from the bean's
        // counts.
        showTicketOnBookSeatBtn();
    }

    @Override
    public void loadComLineDetailFailed(String msg) {
        disPlay(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from LoginActivity, so the collect
        // state and the buttons are refreshed.
        initComLineDetail();
        mapBoxView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        // Cancels the presenter's pending requests while the screen is paused. `onStop` and
        // `onDestroy` call it again.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes `outState` on to `mapBoxView`; the next `onCreate` hands the saved Bundle back to
        // MapBoxView through `mSavedInstanceState`.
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
