package com.jalrorex.app.ui.activity.customBus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.BaoMingViewHolder;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SchoolQueryViewHolder;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SpecialQueryViewHolder;
import com.jalrorex.app.presenter.AddressSearchPresenter;
import com.jalrorex.app.presenter.view.AddressSearchView;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.query.SpecialQueryBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.DebugLog;

import java.util.List;

public class AddressSearchActivity extends PresenterActivity<AddressSearchPresenter> implements AddressSearchView {
    /**
     * Request codes for picking the start and the end; they are also sent as the "type" extra, and
     * onActivityResult uses them to decide which end the returned place fills.
     */
    public static final int START = 333;
    public static final int END = 555;
    @BindView(R.id.rv_result)
    LoadSupView rvResult;

    @BindView(R.id.iv_change)
    ImageView iv_change;

    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.iv_start_delete)
    ImageView iv_start_delete;

    @BindView(R.id.btn_end)
    Button btn_end;
    @BindView(R.id.iv_end_delete)
    ImageView iv_end_delete;

    private RecyclerArrayAdapter mAdapter;
    /**
     * Read from the "openType" extra with default 0; it picks both the row view holder in
     * initAdapter and the presenter call in loadData.
     */
    private int openType;
    /**
     * Coordinates as "longitude,latitude" strings built in onActivityResult; an empty value means
     * that end is unset, and myLngLat keeps the cached own position.
     */
    private String offLngLat, onLngLat, myLngLat;
    private String onPlace, offPlace, onGeogName, offGeogName;
    private String status = "false";
    private boolean isRefresh = false;//是否刷新
    private int mCurPage = 0;
    /**
     * One-based page number sent only for types 1 and 2; it goes back to 1 whenever the start or
     * end changes, and load-more increments it.
     */
    private int page = 1;


    /**
     * Shows the list when the adapter holds any rows and the empty state otherwise; it runs after
     * every success and failure callback.
     */
    private void checkListDataSize() {
        if (mAdapter.getAllData().size() > 0) {
            rvResult.showListView();
        } else {
            rvResult.loadEmpty();
        }
    }

    /**
     * Only the end side is preset from the intent; the start side comes from the cached location
     * in initRecommendLineList.
     */
    private void getExtra() {
        openType = getIntent().getIntExtra("openType", 0);
        offPlace = getIntent().getStringExtra("title");
        offLngLat = getIntent().getStringExtra("lngLat");
        offGeogName = getIntent().getStringExtra("adName");
    }

    private void initAdapter() {
        switch (openType) {
            case 0:
                mAdapter = new RecyclerArrayAdapter(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new BaoMingViewHolder(mContext, parent);
                    }
                };
                break;
            case 1:
                mAdapter = new RecyclerArrayAdapter(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new SpecialQueryViewHolder(mContext, parent);
                    }
                };
                break;
            case 2:
                mAdapter = new RecyclerArrayAdapter(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new SchoolQueryViewHolder(mContext, parent);
                    }
                };
                break;
        }

        rvResult.setAdapter(mAdapter);
        rvResult.setOnRefreshListener(new LoadSupView.OnLoadSupViewRefreshListener() {
            @Override
            public void onLoadMore() {
                // Asks for another page only when the row count is a multiple of 10, taking a full
                // last page as a sign that more may exist: 20 rows loads page 3, 17 rows stops,
                // and 0 rows also counts as a multiple and asks for page 2.
                if (mAdapter.getCount() % Integer.valueOf(10) == 0) {
                    page++;
                    loadData();
                } else {
                    mAdapter.stopMore();
                }
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 so the paged success callbacks clear the old
                // rows.
                page = 1;
                loadData();
            }
        });
    }

    private void initRecommendLineList() {
        // A cached own position, if present, becomes the start point under the label "my
        // location"; onPlace stays unset in this case.
        String lngLat = DataSpUtils.getCache(mContext, "my_lngLat");
        if (!TextUtils.isEmpty(lngLat)) {
            onLngLat = lngLat;
            myLngLat = onLngLat;
            btn_start.setText("我的位置");
            iv_start_delete.setVisibility(View.VISIBLE);
        }
        // The end label and its delete icon show only when the intent supplied coordinates.
        if (!TextUtils.isEmpty(offLngLat)) {
            btn_end.setText(offPlace);
            iv_end_delete.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        // Nothing is requested until at least one end is set; a search with only one end set is
        // still sent.
        if (TextUtils.isEmpty(onLngLat) && TextUtils.isEmpty(offLngLat)) {
            return;
        }
        switch (openType) {
            case 0:
                // Type 0 sends no page number, and its callback replaces the whole list.
                mPresenter.loadEnterData(onLngLat, offLngLat, onPlace, offPlace);
                break;
            case 1:
                mPresenter.loadSpecialData(onLngLat, offLngLat, onPlace, offPlace, openType + "", page);
                break;
            case 2:
                mPresenter.loadSchoolData(onLngLat, offLngLat, onPlace, offPlace, openType + "", page);
                break;
        }
    }

    @OnClick({R.id.btn_start, R.id.btn_end, R.id.iv_change, R.id.iv_start_delete, R.id.iv_end_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:

                // A start that is already set opens PositionActivity with its current values so
                // they can be adjusted; otherwise PositionQueryActivity opens to search. Both
                // answer with request code START.
                if (!TextUtils.isEmpty(onLngLat)) {
                    Intent intent = new Intent(mContext, PositionActivity.class);
                    intent.putExtra("placeName", onPlace);
                    intent.putExtra("LngLat", onLngLat);
                    intent.putExtra("adName", onGeogName);
                    intent.putExtra("type", START);
                    startActivityForResult(intent, START);

                } else {
                    Intent intent = new Intent(mContext, PositionQueryActivity.class);
                    intent.putExtra("type", START);
                    startActivityForResult(intent, START);

                }
                break;
            case R.id.btn_end:
                if (!TextUtils.isEmpty(offLngLat)) {
                    Intent intent = new Intent(mContext, PositionActivity.class);
                    intent.putExtra("placeName", offPlace);
                    intent.putExtra("LngLat", offLngLat);
                    intent.putExtra("adName", offGeogName);
                    intent.putExtra("type", END);
                    startActivityForResult(intent, END);
                } else {
                    Intent intent = new Intent(mContext, PositionQueryActivity.class);
                    intent.putExtra("type", END);
                    startActivityForResult(intent, END);
                }
                break;
            case R.id.iv_change:
                // Each of these three actions changes an end, so each resets to page 1 and
                // reloads.
                onIvChangeClick();
                page = 1;
                loadData();
                break;
            case R.id.iv_start_delete:
                onIvStartDelete();
                page = 1;
                loadData();
                break;
            case R.id.iv_end_delete:
                onIvEndDelete();
                page = 1;
                loadData();
                break;
        }
    }

    //起点删除
    private void onIvStartDelete() {
        try {
            // Emptying the coordinates is what makes loadData treat this end as unset.
            btn_start.setText("");
            onLngLat = "";
            iv_start_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "", e);
        }
    }

    //终点删除
    private void onIvEndDelete() {
        try {
            btn_end.setText("");
            offLngLat = "";
            iv_end_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "", e);
        }
    }

    // 起点终点反转
    private void onIvChangeClick() {
        try {
            // Both labels are read before either is overwritten so the swap does not lose one.
            String onString = btn_start.getText().toString().trim();
            String offString =
                    btn_end.getText().toString().trim();
            btn_start.setText(offString);
            btn_end.setText(onString);

            // Coordinates, area names and places swap together so each end stays consistent with
            // its label.
            String lngLat = onLngLat;
            onLngLat = offLngLat;
            offLngLat = lngLat;

            String geogName = onGeogName;
            onGeogName = offGeogName;
            offGeogName = geogName;

            String place = onPlace;
            onPlace = offPlace;
            offPlace = place;

            // The delete icons are swapped only when exactly one end was filled; when both or
            // neither were filled, the visible icons already match after the swap.
            if (onString.isEmpty() && !offString.isEmpty()) {
                iv_end_delete.setVisibility(View.GONE);
                iv_start_delete.setVisibility(View.VISIBLE);
            }
            if (offString.isEmpty() && !onString.isEmpty()) {
                iv_start_delete.setVisibility(View.GONE);
                iv_end_delete.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick that returns no data changes nothing.
        if (data == null) {
            return;
        }
        String place = data.getStringExtra("place");
        // Missing extras default to 0.0; for example, longitude 120.5 and latitude 30.25 give
        // "120.5,30.25".
        Double latitude = data.getDoubleExtra("latitude", 0.00);
        Double longitude = data.getDoubleExtra("longitude", 0.00);
        String adName = data.getStringExtra("adName");
        String lngLat = longitude + "," + latitude;
        DebugLog.e("lngLat:" + lngLat + "---------");
        if (requestCode == START) {
            setStartLocationData(place, lngLat, adName);
        }
        if (requestCode == END) {
            setEndLocationData(place, lngLat, adName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        showTitle("搜索");
        showBackButton();
        // Order matters: getExtra sets openType and the end before initAdapter picks the holder
        // and initRecommendLineList reads offLngLat, and loadData needs the adapter in place.
        getExtra();
        initAdapter();
        initRecommendLineList();
        rvResult.showLoading();
        loadData();
    }

    /**
     * Stores the picked start, updates its label and delete icon, then reloads from page 1; the
     * end setter below does the same for the end.
     */
    public void setStartLocationData(String startPlace, String start_lngLat, String geogName) {
        this.onPlace = startPlace;
        this.onLngLat = start_lngLat;
        this.onGeogName = geogName;
        btn_start.setText(onPlace);
        iv_start_delete.setVisibility(View.VISIBLE);
        page = 1;
        loadData();
    }

    public void setEndLocationData(String endPlace, String end_lngLat, String geogName) {
        this.offPlace = endPlace;
        this.offLngLat = end_lngLat;
        this.offGeogName = geogName;
        btn_end.setText(offPlace);
        iv_end_delete.setVisibility(View.VISIBLE);
        page = 1;
        loadData();
    }

    @Override
    protected AddressSearchPresenter createPresenter() {
        return new AddressSearchPresenter(this, this);
    }

    @Override
    public void loadEnterDataSuccess(List<BaoMingBean> beans) {
        // Type 0 results always replace the list, and load-more stops because this type is not
        // paged.
        mAdapter.clear();
        if (beans != null) {
            mAdapter.addAll(beans);
        }
        checkListDataSize();
        mAdapter.stopMore();
    }

    @Override
    public void loadSchoolDataSuccess(SpecialQueryBean specialQueryBean) {
        // Page 1 replaces the rows, while later pages append to what load-more already shows.
        if (page == 1) {
            mAdapter.clear();
        }
        if (specialQueryBean.list != null) {
            mAdapter.addAll(specialQueryBean.list);
        }
        checkListDataSize();
    }

    @Override
    public void loadSpecialDataSuccess(SpecialQueryBean specialQueryBean) {
        if (page == 1) {
            mAdapter.clear();
        }
        if (specialQueryBean.list != null) {
            mAdapter.addAll(specialQueryBean.list);
        }
        checkListDataSize();
    }

    @Override
    public void loadDataFail(String errMsg) {
        // Hides the loading view, shows the error text and keeps whatever rows are already listed.
        rvResult.hideLoading();
        ToastHelper.showToast(errMsg, mContext);
        checkListDataSize();
    }

}
