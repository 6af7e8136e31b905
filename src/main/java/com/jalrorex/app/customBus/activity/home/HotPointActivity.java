/*
 * Shows a search screen that first lists hot places in a three-column grid, then, once the user
 * types, swaps to a result list mixing bus routes with places from an AMap POI search. Typing is
 * debounced: each edit cancels the pending 600 ms timer and starts a new one, and only when it
 * fires does the presenter query routes. Its success or failure callback then starts the POI
 * search, whose rows are appended after the routes in the same adapter. openType from the intent
 * picks the header buttons, the route type queried and the screen a tapped route opens.
 */
package com.jalrorex.app.customBus.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.baoming.BaoMingDetailActivity;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.app.customBus.activity.my.MyAddressActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.HotPointViewHolder;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.QueryLineViewHolder;
import com.jalrorex.app.customBus.presenter.activity.HotPointPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.HotPointView;
import com.jalrorex.app.ui.activity.customBus.AddressSearchActivity;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.home.QueryLineBean;
import com.jalrorex.data.bean.home.other.hot.HotPointBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @ClassName HotPointActivity
 * @Describe B端热门地点第一页
 */
public class HotPointActivity extends PresenterActivity<HotPointPresenter> implements HotPointView, PoiSearch.OnPoiSearchListener {

    /**
     * Grid of hot points, hidden as soon as the search text changes.
     */
    @BindView(R.id.rv)
    LoadSupView mRv;
    /**
     * Result list holding route rows (dataType 0) followed by POI rows (dataType 1).
     */
    @BindView(R.id.rv_address)
    LoadSupView rvAddress;
    @BindView(R.id.btn_search)
    EditText et_search;
    /**
     * Latest POI query; onPoiSearched compares each response against it so replies to an older
     * query are ignored.
     */
    private PoiSearch.Query query;


    /**
     * Handles a tap on either shortcut row. When the cached address for that row is empty,
     * MyAddressActivity opens so one can be set; otherwise AddressSearchActivity opens with the
     * cached title, the "lng,lat" string and the area name. openType is forwarded in both cases.
     */
    @OnClick({R.id.ll_home_address, R.id.ll_company_address})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("openType", openType);
        switch (view.getId()) {
            case R.id.ll_home_address:
                if (TextUtils.isEmpty(DataSpUtils.getCache(mContext, "my_common_home_address"))) {
                    intent.setClass(this, MyAddressActivity.class);
                } else {
                    intent.setClass(this, AddressSearchActivity.class);
                    intent.putExtra("title", DataSpUtils.getCache(mContext, "my_common_home_address"));
                    intent.putExtra("lngLat", DataSpUtils.getCache(mContext, "my_common_home_lngLat"));
                    intent.putExtra("adName", DataSpUtils.getCache(mContext, "my_common_home_adName"));
                }
                break;
            case R.id.ll_company_address:
                if (TextUtils.isEmpty(DataSpUtils.getCache(mContext, "my_common_company_address"))) {
                    intent.setClass(this, MyAddressActivity.class);
                } else {
                    intent.setClass(this, AddressSearchActivity.class);
                    intent.putExtra("title", DataSpUtils.getCache(mContext, "my_common_company_address"));
                    intent.putExtra("lngLat", DataSpUtils.getCache(mContext, "my_common_company_lngLat"));
                    intent.putExtra("adName", DataSpUtils.getCache(mContext, "my_common_company_adName"));
                }
                break;
        }
        startActivity(intent);
    }

    private RecyclerArrayAdapter mAdapter;
    private RecyclerArrayAdapter addressAdapter;
    /**
     * Scratch list reused for each POI response: cleared, refilled, then appended to
     * addressAdapter.
     */
    private List<QueryLineBean> mData = new ArrayList<>();
    /**
     * Text as of the last edit; the POI search reads this field, not the string the route query
     * was sent with.
     */
    private String searchValue = "";
    private int openType;
    /**
     * Pending debounce timer; cancelled before every text change.
     */
    private Subscription subscribe;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_home_address)
    TextView tvHomeAddress;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;

    /**
     * Order matters: openType must be read in initData before initView uses it for the header and
     * view holders, and the adapters built in initView must exist before the hot list result comes
     * back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_point_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        loadHotData();
    }

    @Override
    protected HotPointPresenter createPresenter() {
        return new HotPointPresenter(this, this);
    }

    private void initData() {
        // Defaults to 0 when the extra is absent, which then behaves as the first route type
        // everywhere.
        openType = getIntent().getIntExtra("openType", 0);
    }

    private void initView() {
        initBaseView();
        showMyHeadArea();
        initHotRv();
        tvHomeAddress.setText(DataSpUtils.getCache(mContext, "my_common_home_address"));
        tvCompanyAddress.setText(DataSpUtils.getCache(mContext, "my_common_company_address"));
    }

    private void initEvent() {
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit and cancels the timer from the previous keystroke, so only
                // the last pause triggers a query. Typing "a" then "b" within 600 ms starts a
                // timer for "a", cancels it, and only the second timer runs, querying "ab".
                if (null != subscribe && !subscribe.isUnsubscribed()) {
                    subscribe.unsubscribe();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the field, hides the hot grid and shows the result
                // area.
                searchValue = s.toString();
                mRv.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                queryLine(s.toString());
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyHeadArea() {
        // 0 and 1 show the cancel text, 2 shows the back arrow; any other value leaves both views
        // as the layout defines them.
        switch (openType) {
            case 0:
            case 1:
                iv_back.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_back.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                break;
        }
        et_search.setHint("搜索目的地、线路编号");
    }

    private void initHotRv() {
        // Three columns in a vertical staggered grid.
        mRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRv.setAdapterWithoutRefresh(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HotPointViewHolder(mContext, openType, parent);
            }
        });
        rvAddress.setAdapterWithoutRefresh(addressAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new QueryLineViewHolder(parent);
            }
        });
        addressAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // dataType 0 marks a route from the presenter and opens its detail; any other
                // value marks a POI row built in onPoiSearched and opens AddressSearchActivity.
                // Coordinates go as longitude then latitude, so 120.3 and 31.5 become
                // "120.3,31.5". Prefixing with an empty string turns a null title or area name
                // into the text "null" rather than a null extra.
                if (((QueryLineBean) addressAdapter.getItem(position)).getDataType() == 0) {
                    openLineDetail(position);
                } else {
                    QueryLineBean queryLineBean = (QueryLineBean) addressAdapter.getItem(position);
                    Intent intent = new Intent(HotPointActivity.this, AddressSearchActivity.class);
                    intent.putExtra("openType", openType);
                    intent.putExtra("title", "" + queryLineBean.getTitle());
                    intent.putExtra("lngLat", queryLineBean.getLongitude() + "," + queryLineBean.getLatitude());
                    intent.putExtra("adName", "" + queryLineBean.getAdName());
                    startActivity(intent);
                }
            }
        });
    }

    //加载数据
    private void loadHotData() {
        // Loading state stays until loadHotDataSuccess or loadHotDataFail replaces it.
        mRv.showLoading();
        mPresenter.loadHotList();
    }

    @Override
    public void loadHotDataSuccess(List<HotPointBean> data) {
        // Appends rather than replaces; the list is requested only once, from onCreate, so the
        // grid starts empty.
        mAdapter.addAll(data);
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    @Override
    public void loadHotDataFail(String msg) {
        mRv.loadEmpty();
        disPlay(msg);
    }

    // 输入停顿600毫秒后再查询线路
    private void queryLine(String str) {
        // Each call stores a new 600 ms timer in subscribe; the previous one was already cancelled
        // in beforeTextChanged. The timer is observed on the main thread, where it shows loading
        // and asks the presenter for routes of type openType sent as a string, such as "1".
        subscribe = Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        rvAddress.showLoading();
                        mPresenter.findRouteListByRouteType("" + openType, str);
                    }
                });
    }

    @Override
    public void QueryLineDataSuccess(List<QueryLineBean> data) {
        // Clears old results so the new routes come first; POI rows are appended after them in
        // onPoiSearched, which also settles the list or empty state when no routes came back.
        addressAdapter.clear();
        addressAdapter.addAll(data);
        if (addressAdapter.getAllData().size() > 0) {
            rvAddress.showListView();
        }
        doPoiSearchQuery(searchValue, false);
    }

    @Override
    public void QueryLineDataFail(String msg) {
        // Old rows are dropped, yet the POI search still runs, so place matches can still appear.
        addressAdapter.clear();
        disPlay(msg);
        doPoiSearchQuery(searchValue, false);
    }


    private void doPoiSearchQuery(String keyWord, boolean isBus) {
        // Built with the keyword, an empty type and a fixed city, and stored in the field before
        // searching so onPoiSearched can drop responses to an earlier query. isBus only sets the
        // city limit, and every call here passes false.
        query = new PoiSearch.Query(keyWord, "", "无锡市");
        query.setCityLimit(isBus);
        // 设置查询页码
        query.setPageSize(20);
        // Asks for up to 20 results from the first page; the result arrives asynchronously in
        // onPoiSearched.
        query.setPageNum(0);
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // Only code 1000 leads to reading POIs; every other code just sets list or empty state
        // from what the adapter already holds, and code 32 also shows the error_key message.
        if (rcode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // A response for a query other than the latest is ignored entirely, leaving the
                // list state as it was.
                if (poiResult.getQuery().equals(query)) {
                    this.poiResult = poiResult;
                    List<PoiItem> poiItems = this.poiResult.getPois();
                    List<SuggestionCity> suggestionCities = this.poiResult.getSearchSuggestionCitys();
                    if (null != mData)
                        mData.clear();

                    // Each POI becomes a QueryLineBean marked dataType 1 with title, snippet,
                    // coordinates and area name; all are then appended after the route rows.
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem poi : poiItems) {
                            DebugLog.i(poi.getTitle() + poi.getSnippet());
                            QueryLineBean queryLineBean = new QueryLineBean();
                            queryLineBean.setTitle(poi.getTitle());
                            queryLineBean.setSnippet(poi.getSnippet());
                            queryLineBean.setLatitude(poi.getLatLonPoint().getLatitude());
                            queryLineBean.setLongitude(poi.getLatLonPoint().getLongitude());
                            queryLineBean.setAdName(poi.getAdName());
                            queryLineBean.setDataType(1);
                            mData.add(queryLineBean);
                        }
                        addressAdapter.addAll(mData);
                        refreshLineListView();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        refreshLineListView();
                    } else {
                        refreshLineListView();
                    }

                }
            } else {
                refreshLineListView();
            }
        } else if (rcode == 27) {
            refreshLineListView();
        } else if (rcode == 32) {
            refreshLineListView();
            disPlay(getString(R.string.error_key));
        } else {
            refreshLineListView();
        }
    }

    /**
     * Shows the list if the adapter holds any row, route or POI, otherwise the empty state.
     */
    private void refreshLineListView() {
        if (addressAdapter.getAllData().size() > 0) {
            rvAddress.showListView();
        } else {
            rvAddress.loadEmpty();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Opens the screen for the tapped route's routeId by openType: 0 opens BaoMingDetailActivity,
     * 1 SpecialBuyActivity, 2 SchoolBuyActivity; any other value does nothing.
     */
    private void openLineDetail(int position) {
        switch (openType) {
            case 0:
                Intent detailIntent = new Intent(this, BaoMingDetailActivity.class);
                detailIntent.putExtra("routeId", ((QueryLineBean) addressAdapter.getItem(position)).getRouteId());
                startActivity(detailIntent);
                break;
            case 1:
                Intent specialIntent = new Intent(this, SpecialBuyActivity.class);
                specialIntent.putExtra("routeId", ((QueryLineBean) addressAdapter.getItem(position)).getRouteId());
                startActivity(specialIntent);
                break;
            case 2:
                Intent schoolIntent = new Intent(this, SchoolBuyActivity.class);
                schoolIntent.putExtra("routeId", ((QueryLineBean) addressAdapter.getItem(position)).getRouteId());
                startActivity(schoolIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads both cached addresses so changes made while another screen was in front appear
        // on return; on first start this repeats what initView did.
        tvHomeAddress.setText(DataSpUtils.getCache(mContext, "my_common_home_address"));
        tvCompanyAddress.setText(DataSpUtils.getCache(mContext, "my_common_company_address"));
    }
}
