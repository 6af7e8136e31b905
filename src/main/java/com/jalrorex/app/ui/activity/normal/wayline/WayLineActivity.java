/*
 * Shows the lines that pass a station, together with an ad banner and a merchant card. The station
 * name, id and company type arrive as intent extras, are kept in fields and exposed through the
 * WayLineView getters. Every load and click is delegated to WayLinePresenter, which reports back
 * through setRvLine, setRvLinesInfo and the banner and merchant callbacks. onCreate builds the
 * views and adapters before the first loads, while onNewIntent reuses them and only re-reads the
 * extras and reloads.
 */
package com.jalrorex.app.ui.activity.normal.wayline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.NearLinesInStationAdapter;
import com.jalrorex.app.adapter.newadapter.WayLineAdapter;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.StopMapActivity;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.widget.GlideImageLoader;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.advertnew.MerchantsBean;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

public class WayLineActivity extends PresenterActivity<WayLinePresenter> implements WayLineView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_line)
    RecyclerView rvLine;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.thumbnail_imageview)
    ImageView thumbnailImageview;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.address_textview)
    TextView addressTextview;
    @BindView(R.id.flags_textview)
    TextView flagsTextview;

    /**
     * Set from the intent on create and again on each new intent; an empty or missing stationId
     * makes initData use getLineByStationIdList instead of getLineByStationId.
     */
    private String stationId;
    private String companyType;
    private String stationName;
    private WayLineAdapter wayLineAdapter;
    @BindView(R.id.rv_lines)
    RecyclerView rvLines;

    private NearLinesInStationAdapter nearLinesInStationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_way_line);
        ButterKnife.bind(this);
        initView();
        // Extras are read after initView but before any load, so the getters already return this
        // intent's values when the presenter is asked to load.
        stationName = getIntent().getStringExtra("stationName");
        stationId = getIntent().getStringExtra("stationId");
        companyType = getIntent().getStringExtra("companyType");
        Logger.i(stationName + "==" + stationId + "==" + companyType);
        tvTitle.setText(stationName);
        // initLinesInStation must run before initLinesData so nearLinesInStationAdapter is not
        // null when setRvLinesInfo is called.
        initLinesInStation();
        initLinesData();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Called when this activity is reused for another station. Views and adapters from
        // onCreate are kept and only the data is reloaded. The activity's stored intent is not
        // replaced, so getIntent still returns the first one.
        stationName = intent.getStringExtra("stationName");
        stationId = intent.getStringExtra("stationId");
        companyType = intent.getStringExtra("companyType");
        tvTitle.setText(stationName);
        Logger.i(stationName + "==" + stationId + "==" + companyType);
        initLinesData();
        initData();
    }

    private void initView() {
        initBanner();
        initRvLine();
    }

    private void initLinesInStation() {
        nearLinesInStationAdapter = new NearLinesInStationAdapter(new ArrayList<>());
        rvLines.setLayoutManager(new LinearLayoutManager(mContext));
        rvLines.setNestedScrollingEnabled(false);
        rvLines.setAdapter(nearLinesInStationAdapter);
    }

    private void initLinesData() {
        presenter.getLinesInStationSearchList();
    }

    private void initData() {
        // The by-name lookup always runs; a non-empty stationId adds getLineByStationId, otherwise
        // getLineByStationIdList is used, and the ad request follows either way.
        presenter.getLineByStationName();
        if (!TextUtils.isEmpty(stationId)) {
            presenter.getLineByStationId();
            Logger.i("=============根据id查询===========");
        } else {
            presenter.getLineByStationIdList();
            Logger.i("=============根据Name查询===========");
        }
        presenter.getAdvertData();
    }

    private void initBanner() {
        // The banner spans the screen width at a 9:2 ratio; integer division truncates, so a
        // 1080-pixel width gives 1080*2/9 = 240 and 1000 gives 222.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = layoutParams.width * 2 / 9;
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        // Passes the tapped page index unchanged to onAdvertItemClick.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                presenter.onAdvertItemClick(i);
            }
        });
    }

    private void initRvLine() {
        // Four columns in a vertical staggered grid; nested scrolling is off, so the grid scrolls
        // with its parent rather than on its own.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvLine.setLayoutManager(layoutManager);
        rvLine.setNestedScrollingEnabled(false);
        wayLineAdapter = new WayLineAdapter(new ArrayList<>());
        rvLine.setAdapter(wayLineAdapter);
        // Forwards the adapter position unchanged to the presenter.
        rvLine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.onLineItemClick(position);
            }
        });
    }

    @Override
    protected WayLinePresenter createPresenter() {
        // The presenter gets the application context rather than this activity.
        return new WayLinePresenter(this, getApplicationContext());
    }

    @Override
    public void loadAdSuccess(List<String> images) {
        // Visibility is restored because notLoadBanner may have hidden the banner earlier;
        // setImages replaces the pages and start begins showing them.
        banner.setVisibility(View.VISIBLE);
        banner.setImages(images).start();
    }

    @Override
    public void notLoadBanner() {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void haveMerchantsBean(MerchantsBean merchantsBean) {
        // Reveals the merchant card and fills it: the index image loads through Glide with the
        // RESULT disk cache strategy, and the flags text shows the bean's delFlag value as is.
        llAd.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(merchantsBean.getIndexImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(thumbnailImageview);
        titleTextview.setText(merchantsBean.getCustomerName());
        addressTextview.setText(merchantsBean.getAddress());
        flagsTextview.setText(merchantsBean.getDelFlag());
    }

    @Override
    public void notMerchantsBean() {
        llAd.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.ll_ad, R.id.tv_map})
    public void onViewClicked(View view) {
        // Covers the back button, merchant card and map link; each case only forwards the click,
        // and any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_map:
                presenter.intentMap();
                break;
            case R.id.ll_ad:
                presenter.onAdvertClick();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public String getStationName() {
        return stationName;
    }

    @Override
    public String getStationId() {
        return stationId;
    }

    @Override
    public String getCompanyType() {
        return companyType;
    }

    @Override
    public void setRvLine(List<HistoryLine> lineList) {
        // Replaces the whole grid contents with the given list.
        wayLineAdapter.setNewData(lineList);
    }

    @Override
    public void setRvLinesInfo(List<HistoryLine> lineInfoList) {
        nearLinesInStationAdapter.setNewData(lineInfoList);
    }

    @Override
    public void intentLineDetails() {
        startActivity(new Intent(this, LineDetailActivity.class));
    }

    @Override
    public void intentMap() {
        startActivity(new Intent(this, StopMapActivity.class));
    }

    @Override
    public void intentWebView(LineAdvertBean lineAdvertBean) {
        // Both overloads open the web page with the same six extras; title and name both carry the
        // ad or customer name, and the share fields come from the bean unchanged.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", lineAdvertBean.getAdvertiseUrl());
        intent.putExtra("title", lineAdvertBean.getAdvertiseName());
        intent.putExtra("name", lineAdvertBean.getAdvertiseName());
        intent.putExtra("imageUrl", lineAdvertBean.getShareImgUrl());
        intent.putExtra("shareTitle", lineAdvertBean.getShareTitle());
        intent.putExtra("shareContent", lineAdvertBean.getShareContent());
        startActivity(intent);
    }

    @Override
    public void intentWebView(MerchantsBean merchantsBean) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", merchantsBean.getCustomerUrl());
        intent.putExtra("title", merchantsBean.getCustomerName());
        intent.putExtra("name", merchantsBean.getCustomerName());
        intent.putExtra("imageUrl", merchantsBean.getShareImgUrl());
        intent.putExtra("shareTitle", merchantsBean.getShareTitle());
        intent.putExtra("shareContent", merchantsBean.getShareContent());
        startActivity(intent);
    }
}
