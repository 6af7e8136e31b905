/*
 * A search screen that shows search history for lines, stations and addresses and runs
 * point-of-interest searches as the user types or taps search. onCreate binds the views, gives
 * each of the three RecyclerViews an empty adapter, attaches the text watcher and then calls
 * m.getHistory. Each text change, and each tap on tv_search, passes the current text to
 * m.searchInfo; for non-empty text it also starts an asynchronous PoiSearch restricted to a fixed
 * category list and one city. Results come back in onPoiSearched and go to m.getAddressData. The
 * SearchView methods replace list data, show or hide the section titles and history block, and
 * open the result screens.
 */
package com.jalrorex.app.ui.activity.normal.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.SearchAddressAdapter;
import com.jalrorex.app.adapter.newadapter.SearchLineAdapter;
import com.jalrorex.app.adapter.newadapter.SearchStationAdapter;
import com.jalrorex.app.ui.activity.normal.NormalSearchResultActivity;
import com.jalrorex.app.ui.activity.normal.SearchLineResultActivity;
import com.jalrorex.app.ui.activity.normal.wayline.WayLineActivity;
import com.jalrorex.app.utils.EditTextManage;
import com.tellalin.offline.searchdb.SearchAddressHistoryBean;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own PoiSearch.OnPoiSearchListener, so every query it starts reports back to
 * onPoiSearched on this same instance.
 */
public class SearchActivity extends PresenterActivity<SearchpPresenter> implements SearchView, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.btn_search)
    EditText btnSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rv_line)
    RecyclerView rvLine;
    @BindView(R.id.rv_station)
    RecyclerView rvStation;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private SearchLineAdapter lineAdapter;
    private SearchStationAdapter stationAdapter;
    private SearchAddressAdapter addressAdapter;
    /**
     * Holds the most recent query; a new one replaces it on every non-empty search and it is never
     * reset.
     */
    private PoiSearch.Query poiSearch;
    /**
     * A new PoiSearch is built for each query, with this activity set as its listener before the
     * search starts.
     */
    private PoiSearch search;

    //防止重复点击
    private long lastClickTime = 0;

    /**
     * 方法实现说明:初始化EditText
     */
    private void initEt(){
        btnSearch.setHint("搜索线路、站点、地点");
        btnSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // m.searchInfo runs before the empty check, so clearing the box still reaches m;
                // only the POI query is skipped for empty text.
                showLoading();
                m.searchInfo(String.valueOf(s));
                if (TextUtils.isEmpty(String.valueOf(s))) {
                    return;
                }
                // The second argument is a '|'-separated list of POI category names and the third
                // limits the search to one city; the same values are repeated in searchInfo(), so
                // a change must be made in both places.
                poiSearch = new PoiSearch.Query(String.valueOf(s),
                        "交通设施服务|科教文化服务|风景名胜|医疗保健服务|生活服务|体育休闲服务|餐饮服务|购物服务|商务住宅|政府机构及社会团体|公司企业|通行设施",
                        "无锡");//设置城市
                search = new PoiSearch(SearchActivity.this, poiSearch);
                search.setOnPoiSearchListener(SearchActivity.this);
                // The call returns at once; the result arrives later in onPoiSearched.
                search.searchPOIAsyn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 方法实现说明:历史搜索地址
     */
    private void initRvAddress(){
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter= new SearchAddressAdapter(new ArrayList<>());
        rvAddress.setAdapter(addressAdapter);
        rvAddress.setNestedScrollingEnabled(false);

        // This OnItemClickListener comes from the adapter library and is added as an item touch
        // listener, so it reports the tapped adapter position.
        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTime = System.currentTimeMillis();
                // Only address taps are debounced. Taps at 5000 ms, 5800 ms and 6100 ms: the first
                // passes, the second is dropped (800 ≤ 1000), the third passes (1100 > 1000,
                // measured from 5000).
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    showLoading();
                    m.onAddressItemClick(position);
                }
            }
        });
    }
    /**
     * 方法实现说明:历史搜索线路
     */
    private void initRvLine(){
        rvLine.setLayoutManager(new LinearLayoutManager(this));
        lineAdapter= new SearchLineAdapter(new ArrayList<>());
        rvLine.setAdapter(lineAdapter);
        rvLine.setNestedScrollingEnabled(false);

        rvLine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row position is passed on; this class never reads the line adapter's
                // data.
                m.onLineItemClick(position);
            }
        });
    }
    /**
     * 方法实现说明:历史搜索站点
     */
    private void initRvStation(){
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        stationAdapter= new SearchStationAdapter(new ArrayList<>());
        rvStation.setAdapter(stationAdapter);
        rvStation.setNestedScrollingEnabled(false);

        rvStation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Like the line list, only the position is forwarded, without debouncing.
                m.onStationItenClick(position);
            }
        });
    }
    /**
     * 方法实现说明:搜索信息
     */
    private void searchInfo(){
        // Called from the tv_search button. Unlike the text watcher, it calls disPlay with a
        // prompt when the box is empty and hides the keyboard before querying.
        showLoading();
        m.searchInfo(btnSearch.getText().toString());
        if (TextUtils.isEmpty(btnSearch.getText().toString())) {
            disPlay("请输入搜索内容");
            return;
        }
        EditTextManage.hideKeyboard(btnSearch);
        poiSearch = new PoiSearch.Query(btnSearch.getText().toString(),
                "交通设施服务|科教文化服务|风景名胜|医疗保健服务|生活服务|体育休闲服务|餐饮服务|购物服务|商务住宅|政府机构及社会团体|公司企业|通行设施",
                "无锡");//设置城市
        search = new PoiSearch(SearchActivity.this, poiSearch);
        search.setOnPoiSearchListener(SearchActivity.this);
        search.searchPOIAsyn();
    }

    @Override
    public void gonAddressTitle() {
        tvAddress.setVisibility(View.GONE);
    }

    @Override
    public void gonHistory() {
        rlHistory.setVisibility(View.GONE);
    }

    @Override
    public void gonLineTitle() {
        tvLine.setVisibility(View.GONE);
    }

    @Override
    public void gonStationTitle() {
        tvStation.setVisibility(View.GONE);
    }

    @Override
    public void intentLineDetails() {
        Intent intent = new Intent(SearchActivity.this, SearchLineResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void intentNormalSearchResult() {
        Intent intent = new Intent(SearchActivity.this, NormalSearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void intentWayLine(String name) {
        Intent intent = new Intent(SearchActivity.this, WayLineActivity.class);
        intent.putExtra("stationName", name);
        startActivity(intent);
    }

    @Override
    protected SearchpPresenter g() {
        // Builds the presenter with this view and the application context.
        return new SearchpPresenter(this, getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        // Binding must come before the init methods, which use the bound fields. The adapters must
        // exist before m.getHistory runs, because setRvLine, setRvStation and setRvAddress call
        // setNewData on them.
        ButterKnife.bind(this);
        f();
        //init
        initRvLine();
        initRvStation();
        initRvAddress();
        initEt();
        //loadData
        m.getHistory();
    }

    @Override
    public void setRvAddress(List<SearchAddressHistoryBean> list) {
        // setNewData swaps the adapter's whole list rather than appending to it.
        addressAdapter.setNewData(list);
    }

    @Override
    public void setRvLine(List<SearchLineHistoryBean> list) {
        lineAdapter.setNewData(list);
    }

    @Override
    public void setRvStation(List<String> list) {
        stationAdapter.setNewData(list);
    }

    @Override
    public void visibleAddressTitle() {
        tvAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleHistory() {
        rlHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleLineTitle() {
        tvLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleStationTitle() {
        tvStation.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        // tv_cancel is bound as a field but is not in @OnClick, so it has no case here.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_clear:
                m.clearHistory();
                break;
            case R.id.tv_search:
                searchInfo();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The PoiResult and the status code are passed on unchanged, and the result is left to m
        // to read.
        m.getAddressData(poiResult, i);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
