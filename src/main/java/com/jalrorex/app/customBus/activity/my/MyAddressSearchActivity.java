/*
 * Runs an AMap POI keyword search each time the search text changes and shows the results in a
 * paged list. Every change clears the list and starts a new page-0 PoiSearch whose Query is kept
 * in `query`. onPoiSearched accepts a result only when its query equals that field, so late
 * replies for older text are discarded. After a page is shown, the load-more listener raises
 * currentPage and repeats the search, and each failure lowers it again. The caller's "type" extra
 * is handed to every row's view holder.
 */
package com.jalrorex.app.customBus.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.PositionQueryViewHolder;
import com.jalrorex.app.utils.EmojiFilterUtil;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.home.PositionQueryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索
 */
public class MyAddressSearchActivity extends BaseHeadActivity implements PoiSearch.OnPoiSearchListener {

    public final static String TAG = "MyAddressSearchActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_search)
    EditText et_search;
    @BindView(R.id.pb_position_query)
    ProgressBar pb_position_query;
    @BindView(R.id.rv_position)
    EasyRecyclerView rv_position;

    private PoiResult poiResult;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Holds the page index of the current search. It resets to 0 for each new keyword, rises by 1
     * on each load-more and drops by 1 on each error.
     */
    private int currentPage = 0;

    private RecyclerArrayAdapter mAdapter;
    private List<PositionQueryBean> mData = new ArrayList<>();

    /**
     * Comes from the "type" extra, or is -1 when the extra is absent. It is passed to each
     * PositionQueryViewHolder.
     */
    private int type;

    /**
     * Stops the load-more footer and shows the error view. It also lowers currentPage so that the
     * next load-more asks for the same page again. After a first-page failure the value is -1, and
     * the next load-more brings it back to 0.
     */
    private void displayRefreshError() {
        hideAnimationLoading();
        if (mAdapter != null) {
            mAdapter.stopMore();
            mAdapter.setError(R.layout.view_error);
            currentPage -= 1;
        }
    }

    /**
     * Always starts again from page 0 with 20 items per page. It creates a new PoiSearch for each
     * keyword, and this activity is the listener. The flag goes to setCityLimit, and the only
     * caller passes false.
     */
    private void doPoiSearchQuery(String keyWord, boolean flag) {
        showAnimationLoading();
        currentPage = 0;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(keyWord, "", "无锡市");
        query.setCityLimit(flag);
        // 设置每页最多返回多少条数据
        query.setPageSize(20);
        // 设置查第一页
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * The list and the progress bar are shown alternately. This method and showAnimationLoading
     * are the only places that switch them.
     */
    private void hideAnimationLoading() {
        rv_position.setVisibility(View.VISIBLE);
        pb_position_query.setVisibility(View.GONE);
    }

    /**
     * 初始化edittext表情输入
     */
    private void initEmojiEdit() {
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        // setFilters replaces any filters set in the layout, so the emoji filter becomes the only
        // input filter.
        et_search.setFilters(new InputFilter[]{
                EmojiFilterUtil.emojiFilter
        });
    }

    private void initEvent() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 监听输入
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mData is never null, so the adapter is always cleared on every edit. This needs
                // initPositionRv to have run first, which onCreate ensures by calling initView
                // before initEvent.
                if (mData != null) {
                    mData.clear();
                    mAdapter.clear();
                }
                if (s == null) return;
                String keyWord = s.toString().trim();
                // Blank or whitespace-only text sets query to null. A reply still pending for the
                // previous keyword then fails the equals check in onPoiSearched and is dropped.
                if (TextUtils.isEmpty(keyWord)) {
                    query = null;
                    hideAnimationLoading();
                    setRemoveAll();
                } else {
                    doPoiSearchQuery(keyWord, false);
                }
            }
        });
    }

    private void initPositionRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        rv_position.setLayoutManager(linearLayoutManager);
        rv_position.addItemDecoration(new SimpleDividerDecoration(this.mContext, R.dimen.divider_small_height));
        // Every row is built as a PositionQueryViewHolder that carries the caller's type.
        this.mAdapter = new RecyclerArrayAdapter(this.mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PositionQueryViewHolder(MyAddressSearchActivity.this, type, parent);
            }
        };
        rv_position.setAdapter(mAdapter);
    }

    private void initView() {
        f();
        showBackButton();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        initEmojiEdit();
        initPositionRv();
    }

    /**
     * Called after each successful page. Each load-more sets the new page number on query and
     * reissues the current poiSearch, and the result comes back through onPoiSearched.
     */
    private void setRefreshMoreListener() {
        if (this.mAdapter != null) {
            //set more
            this.mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPage += 1;
                    if (query != null) {
                        query.setPageNum(currentPage);
                    }
                    if (poiSearch != null) {
                        poiSearch.searchPOIAsyn();
                    }
                }
            });
        }
    }

    private void setRemoveAll() {
        if (this.mAdapter != null) {
            this.mAdapter.removeAll();
            this.mAdapter.notifyDataSetChanged();
        }
    }

    private void showAnimationLoading() {
        rv_position.setVisibility(View.GONE);
        pb_position_query.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_search);
        ButterKnife.bind(this);
        initView();
        // initEvent comes after initView because the text watcher uses mAdapter, which
        // initPositionRv creates.
        initEvent();
    }

    /**
     * Code 1000 is treated as success. Code 27 shows the network error message, 32 shows the key
     * error message, and every other code shows "no result". Each failure path also calls
     * displayRefreshError.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A reply whose query does not equal the current one is silently skipped, so the
                // loading state stays as it is.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    hideAnimationLoading();

                    // mData is refilled with only this page, and addAll appends it. The adapter
                    // therefore collects all pages, while mData holds only the latest one.
                    if(mData != null) mData.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem poiItem : poiItems) {
                            DebugLog.i(poiItem.getTitle() + poiItem.getSnippet());
                            PositionQueryBean positionQueryBean = new PositionQueryBean();
                            positionQueryBean.title = poiItem.getTitle();
                            positionQueryBean.snippet = poiItem.getSnippet();
                            positionQueryBean.latitude = poiItem.getLatLonPoint().getLatitude();
                            positionQueryBean.longitude = poiItem.getLatLonPoint().getLongitude();
                            positionQueryBean.adName = poiItem.getAdName();
                            mData.add(positionQueryBean);
                        }
                        mAdapter.addAll(mData);
                        mAdapter.notifyDataSetChanged();
                        setRefreshMoreListener();
                    } else if (suggestionCities == null
                            || suggestionCities.size() <= 0) {
                        disPlay(getString(R.string.no_result));
                        displayRefreshError();
                    }
                }
            } else {
                disPlay(getString(R.string.no_result));
                displayRefreshError();
            }
        } else if (rCode == 27) {
            disPlay(getString(R.string.error_network));
            displayRefreshError();
        } else if (rCode == 32) {
            disPlay(getString(R.string.error_key));
            displayRefreshError();
        } else {
            disPlay(getString(R.string.no_result));
            displayRefreshError();
        }
    }

    /**
     * Single-item searches are never started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
