/*
 * Shows one bus line's details: its name, times, end stations, a station list that scrolls to a
 * chosen station, an advert banner and the favourite state. The line to show arrives as a sticky
 * HistoryLine event after the activity registers with EventBus in onStart. The presenter loads
 * that line and fills the screen through the LineDetailView setters, and onRestart reloads it from
 * the stored line. User actions go to LineDetailPresenter, which answers through callbacks that
 * open other screens. A separate button opens the transit card QR code page after checking login
 * and the card token.
 */
package com.jalrorex.app.ui.activity.normal.linedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.LineDetailAdapter;
import com.jalrorex.app.card.CardTool;
import com.jalrorex.app.card.orginal.CardOriginalUtil;
import com.jalrorex.app.card.orginal.CardWebViewActivity;
import com.jalrorex.app.card.orginal.util.metro.MetroFileUtil;
import com.jalrorex.app.card.orginal.util.smk.FileUtil;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.linemap.LineDetailMapActivity;
import com.jalrorex.app.ui.activity.normal.wayline.WayLineActivity;
import com.jalrorex.app.utils.EventBusUtils;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.widget.GlideImageLoader;
import com.jalrorex.app.widget.ScrollSpeedLinearLayoutManger;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.normal.LineDetailBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LineDetailActivity extends PresenterActivity<LineDetailPresenter> implements LineDetailView {
    @BindView(R.id.tv_collection_status)
    TextView tvCollectionStatus;
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_station)
    RecyclerView rvStation;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.back_imageview)
    ImageView backImageview;
    @BindView(R.id.map_imageview)
    TextView mapImageview;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    @BindView(R.id.btn_collection)
    Button btnCollection;
    private LineDetailAdapter detailAdapter;
    /**
     * Starts as an empty HistoryLine so onRestart has a value to pass even if no event was
     * received; each delivered event replaces it.
     */
    private HistoryLine historyLine = new HistoryLine();
    /**
     * Loaded in onCreate, before onStart registers for events, so the event handler can always
     * start it.
     */
    private Animation freshAnim;
    ScrollSpeedLinearLayoutManger scrollLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail);
        // Binding comes before the init methods, which all use the bound views.
        ButterKnife.bind(this);
        initPresenter();
        initBack();
        initRvStation();
        initBanner();
        freshAnim = AnimationUtils.loadAnimation(this, R.anim.route_refresh);

    }

    /**
     * The back image behaves like the system back key.
     */
    private void initBack() {
        backImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void initBanner() {
        //设置宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(LineDetailActivity.this);
        // Height keeps a 32:5 ratio with the full screen width, and integer division truncates:
        // 1080 px wide gives 1080 * 5 / 32 = 168 px.
        layoutParams.height = layoutParams.width * 5 / 32;

        banner.setLayoutParams(layoutParams);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                presenter.onAdvertItemClick(position);

            }
        });
    }

    private void initRvStation() {
        scrollLayoutManager = new ScrollSpeedLinearLayoutManger(this);
        detailAdapter = new LineDetailAdapter(new ArrayList<>());
        rvStation.setLayoutManager(scrollLayoutManager);
        rvStation.setAdapter(detailAdapter);
        // Row taps go to one presenter method, while child taps are told apart by the clicked
        // view's id: the line button and the advert area reach different methods, each given only
        // the row position.
        rvStation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.onStationItemClick(position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.bt_line) {
                    presenter.onStationLineSel(position);
                }
                if (view.getId() == R.id.ll_ad) {
                    presenter.onStationItemAdvertClick(position);
                }
            }
        });
    }

    @Override
    protected LineDetailPresenter createPresenter() {
        return new LineDetailPresenter(this, getApplicationContext());
    }


    @OnClick({R.id.map_imageview, R.id.iv_refresh, R.id.btn_exchange, R.id.btn_collect, R.id.ll_change_direction, R.id.btn_collection})
    public void onViewClicked(View view) {
        // Only four of the six bound ids have a case here; clicks on btn_exchange and btn_collect
        // take no action.
        switch (view.getId()) {
            case R.id.btn_collection:
                presenter.collectLine();
                break;
            case R.id.iv_refresh:
                showRefresh();
                // The spin animation starts first, then MyApplication.initMapLocation is called
                // before the presenter is asked for fresh bus positions.
                MyApplication.initMapLocation();

                presenter.getBusLocationDetails();
                break;
            case R.id.map_imageview:
                presenter.intentMap();
                break;
            case R.id.ll_change_direction:
                presenter.changeDirection();
                break;

        }
    }

    @OnClick(R.id.btnOriginalCard)
    public void qrCode() {
        // Without a login or a cached phone number, the user is sent to LoginActivity and the card
        // page is not opened.
        String phone = DataSpUtils.getCache(this, "phone");
        DebugLog.w(phone);
        if (!DataSpUtils.isLogin(this) || TextUtils.isEmpty(phone)) {
            Intent loginActivity = new Intent(this, LoginActivity.class);
            startActivity(loginActivity);
        } else {
            try {
                CardOriginalUtil cardOriginalUtil = new CardOriginalUtil(this);
                String tokenstr = cardOriginalUtil.getToken();
                JSONObject tokenjson = new JSONObject();
                tokenjson = new JSONObject(tokenstr);
                // When the stored token JSON has no usable token (absent, null or empty), login is
                // called with the phone; otherwise the expiry date decides whether to refresh.
                if (tokenjson.isNull("token") || tokenjson.getString("token") == null || tokenjson.getString("token").equals("")) {
                    cardOriginalUtil.login(phone, mContext);


                } else {
                    // reduceDayThree shifts expireDate by three days before compareDate checks it
                    // against today; only a true result resets the QR files and refreshes the
                    // token.
                    boolean validate = CardTool.compareDate(CardTool.getToday(), CardTool.reduceDayThree(tokenjson.getString("expireDate")));
                    if (validate == true) {
                        String qrCode = "";
                        qrCode = FileUtil.getQrcodeFile(this);
                        JSONObject jobj = new JSONObject(qrCode);
                        // Both stored QR code files, the card one and the metro one, get use_size
                        // reset to 0 and are written back before the token refresh.
                        jobj.put("use_size", 0);
                        FileUtil.writeQrcodeFile(this, jobj);

                        //设置原地铁二维码文件的大小为0
                        qrCode = MetroFileUtil.getQrcodeFile(this);
                        jobj = new JSONObject(qrCode);
                        jobj.put("use_size", 0);
                        MetroFileUtil.writeQrcodeFile(this, jobj);
                        cardOriginalUtil.refreshtoken(tokenjson.toString(), mContext);
                    }
                }

            } catch (Exception e) {
                // Any failure in reading or parsing the token or QR files is only printed; the
                // card page below opens regardless.
                e.printStackTrace();
            }
            // Reached on every logged-in path, after the token step and even when that step threw.
            Intent in = new Intent(this, CardWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", CardOriginalUtil.webviewurl);

            in.putExtras(bundle);
            startActivity(in);
        }

    }

    @Override
    public void loadAdSuccess(List<String> bannerUrl) {
        //设置图片集合
        banner.setVisibility(View.VISIBLE);
        // Making the banner visible again undoes an earlier notLoadBanner; start begins the
        // carousel with the new URLs.
        banner.setImages(bannerUrl).start();
    }

    @Override
    public void notLoadBanner() {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void setLineName(String lineName) {
        titleTextview.setText(lineName);
    }

    @Override
    public void setTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setStartStation(String startStation) {
        tvStartStation.setText(startStation);
    }

    @Override
    public void setEndStation(String endStation) {
        tvEndStation.setText(endStation);
    }

    @Override
    public void setRvStation(List<LineDetailBean.ZxStationRunDetailInfosBean> stationList, int position, String companyType) {
        Logger.i(position + "选中位置");
        // The company type is applied even when the position is out of range; the list data and
        // the scroll change only when position is below the list size.
        detailAdapter.setCompanyType(companyType);
        if (position < stationList.size()) {
            rvStation.smoothScrollToPosition(position);
            detailAdapter.setNewData(stationList);
        }

    }



    @Override
    public void intentStationRealt(String stationName, String stationId, String companyType) {
        Intent in = new Intent(this, WayLineActivity.class);
        in.putExtra("stationName", stationName);
        in.putExtra("stationId", stationId);
        in.putExtra("companyType", companyType);
        startActivity(in);
    }

    @Override
    public void intentBannerWebView(LineAdvertBean lineAdvertBean) {
        Intent intent1 = new Intent(this, WebViewActivity.class);
        intent1.putExtra("url", lineAdvertBean.getAdvertiseUrl());
        intent1.putExtra("title", lineAdvertBean.getAdvertiseName());
        intent1.putExtra("name", lineAdvertBean.getAdvertiseName());
        intent1.putExtra("imageUrl", lineAdvertBean.getShareImgUrl());
        intent1.putExtra("shareTitle", lineAdvertBean.getShareTitle());
        intent1.putExtra("shareContent", lineAdvertBean.getShareContent());
        startActivity(intent1);
    }

    @Override
    public void intentMap(LineDetailBean lineDetailBean) {
        Intent in = new Intent(this, LineDetailMapActivity.class);
        // The whole LineDetailBean goes as one extra, so it must be Serializable or Parcelable.
        in.putExtra("detail", lineDetailBean);
        startActivity(in);
    }

    @Override
    public void intentWebView(LineDetailBean.ZxStationRunDetailInfosBean advertBean) {
        // Same extras as intentBannerWebView, read from the station row's advert fields.
        Intent intent1 = new Intent(this, WebViewActivity.class);
        intent1.putExtra("url", advertBean.getAdvertiseUrl());
        intent1.putExtra("title", advertBean.getAdvertiseName());
        intent1.putExtra("name", advertBean.getAdvertiseName());
        intent1.putExtra("imageUrl", advertBean.getShareImgUrl());
        intent1.putExtra("shareTitle", advertBean.getShareTitle());
        intent1.putExtra("shareContent", advertBean.getShareContent());
        startActivity(intent1);

    }

    @Override
    public void isCollect() {
        // Both buttons reflect the favourite state, each with its own pair of images, together
        // with the status label.
        btnCollect.setBackgroundResource(R.mipmap.route_btn_favorite_active);
        btnCollection.setBackgroundResource(R.mipmap.img_collection);
        tvCollectionStatus.setText("已收藏");

    }

    @Override
    public void notCollect() {
        btnCollect.setBackgroundResource(R.mipmap.route_btn_favorite);
        btnCollection.setBackgroundResource(R.mipmap.img_not_collection);
        tvCollectionStatus.setText("收藏");

    }

    @Override
    public void showRefresh() {
        ivRefresh.startAnimation(freshAnim);
    }

    @Override
    public void initLocation() {
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // lngLat stays empty unless the fix succeeds, and my_lngLat is written in every
                // case, so a failed fix clears any earlier coordinates.
                String lngLat = "";
                if (amapLocation != null) {
                    // A non-null location with a non-zero error code leaves my_location unchanged
                    // and shows no toast.
                    if (amapLocation.getErrorCode() == 0) {
                        DataSpUtils.setCache(LineDetailActivity.this, "my_location", amapLocation.getAddress());                        //定位成功回调信息，设置相关消息
                        Double geoLat = amapLocation.getLatitude();
                        Double geoLng = amapLocation.getLongitude();
                        // Stored as longitude first, for example 120.15,30.28.
                        lngLat = geoLng + "," + geoLat;
                        Logger.i("刷新位置" + lngLat);
                    }
                } else {
                    //定位失败
                    DataSpUtils.setCache(LineDetailActivity.this, "my_location", "设置家庭地址");
                    // The fallback text replaces any cached address only when no location object
                    // arrives at all.
                    ToastHelper.showToast("定位失败");
                }
                DataSpUtils.setCache(LineDetailActivity.this, "my_lngLat", lngLat);

            }
        });
    }

    /**
     * Sticky delivery lets a HistoryLine posted before this activity registered still reach it, on
     * the main thread. The line is kept for onRestart and loaded, then the sticky event is removed
     * so it is not delivered again to a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventLineData(HistoryLine historyLine) {
        ivRefresh.startAnimation(freshAnim);
        Logger.i(historyLine.toString());
        this.historyLine = historyLine;
        presenter.getLineDetails(historyLine);
        EventBus.getDefault().removeStickyEvent(historyLine);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter's onDestroyView runs on every stop as well as in onDestroy; onRestart then
        // reloads the line details from historyLine.
        presenter.onDestroyView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroyView();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Uses the last stored line, so returning to the screen refreshes the same line's details.
        presenter.getLineDetails(historyLine);
    }
}
