/*
 * Lets the user type a place name and lists matching points of interest found by an asynchronous
 * PoiSearch. Each text change clears the list. Depending on the cached "routetype" value, it then
 * starts a fresh first-page search through doPoiSearchQuery, limited or not to the city.
 * onPoiSearched ignores any response whose query differs from the latest query field, turns the
 * items into PositionQueryBean rows and turns on load-more. Load-more raises currentPage and
 * reuses the same query and poiSearch objects, so these fields are state shared by the text
 * watcher, the result callback and the load-more listener.
 */
package com.jalrorex.app.ui.activity.query;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.query.PositionQueryBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.PositionQueryPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.PositionQueryView;
import com.jalrorex.app.ui.adapter.viewHolder.PositionQueryViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.util.EmojiFilterUtil;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置搜索
 */
public class PositionQueryActivity extends PresenterActivity<PositionQueryPresenter> implements PositionQueryView, PoiSearch.OnPoiSearchListener {

    public static final String TAG = "PositionQueryActivity";
    private EasyRecyclerView rv_position;
    private RecyclerArrayAdapter mAdapter;
    private EditText et_position;
    private Button btn_cancel;
    /**
     * Holds only the beans of the most recently accepted page; it is cleared on every text change
     * and every accepted result before being added to the adapter.
     */
    private List<PositionQueryBean> mData = new ArrayList<>();
    /**
     * Read from the "type" intent extra, defaulting to 333, and passed unchanged to every
     * PositionQueryViewHolder.
     */
    private int type;//位置搜索类型
    /**
     * Zero-based page number: reset to 0 by each new search, raised by load-more and lowered again
     * by displayRefreshError.
     */
    private int currentPage = 0;
    private PoiResult poiResult; // poi返回的结果
    private String inputAddress;
    /**
     * The latest query; onPoiSearched compares responses against it so answers to earlier
     * keystrokes are dropped, and it is nulled when the box is emptied.
     */
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Kept so load-more can re-run the same search object after changing the page number on query.
     */
    private PoiSearch poiSearch;// POI搜索
    private ProgressBar pb_position_query;

    @Override
    protected PositionQueryPresenter createPresenter() {
        return new PositionQueryPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_query);
        hideHeadArea();
        showBackButton();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // 333 is used when the caller passes no "type" extra.
        type = getIntent().getIntExtra("type", 333);
    }

    private void initView() {
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        et_position = (EditText) findViewById(R.id.et_position);
        et_position.setFocusable(true);
        et_position.setFocusableInTouchMode(true);
        // Focus is requested at once so the search box is active when the screen opens.
        et_position.requestFocus();

        // 禁止输入框输入emoji表情
        et_position.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter});

        rv_position = (EasyRecyclerView) findViewById(R.id.rv_position);
        pb_position_query = (ProgressBar) findViewById(R.id.pb_position_query);

        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_position.setLayoutManager(linearLayoutManager);
        rv_position.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height1));

        // Every row gets a PositionQueryViewHolder built with this activity and the search type.
        rv_position.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PositionQueryViewHolder(PositionQueryActivity.this, type, parent);
            }
        });

    }

    private void initEvent() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Old rows are removed before anything else so they vanish at once, even while a
                // new search is still pending.
                if (mData != null) {
                    mData.clear();
                    mAdapter.clear();
                }

                if (s != null) {
                    String address = s.toString().trim();
                    // Whitespace-only input counts as empty: the query is nulled, the spinner
                    // hidden and the adapter emptied, and no search starts.
                    if (TextUtils.isEmpty(address)) {
                        query = null;
                        hideAnimationLoading();
                        setRemoveAll();
                    } else {
                        // The cached route type picks the city limit: "1" or "2" searches without
                        // it, "3" or "4" with it, and any other or empty value starts no search.
                        String routeType = SpUtils.getCache(PositionQueryActivity.this, "routetype");
                        if (!TextUtils.isEmpty(routeType)) {
                            if (routeType.equals("1") || routeType.equals("2")) {
                                doPoiSearchQuery(address, false);
                            } else if (routeType.equals("3") || routeType.equals("4")) {
                                doPoiSearchQuery(address, true);
                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * 开始进行poi搜索
     */
    private void doPoiSearchQuery(String keyWord, boolean citylimit) {
        // Example: typing "a" then "ab" quickly calls this twice, and each call replaces query and
        // poiSearch, so only the "ab" response passes the equality check in onPoiSearched.
        showAnimationLoading();
        currentPage = 0;
        // Empty category string and a fixed city name; citylimit decides whether results outside
        // that city may appear.
        query = new PoiSearch.Query(keyWord, "", "无锡市");

        query.setCityLimit(citylimit);//是否将检索范围限制在本市
        query.setPageSize(20);// 设置每页最多返回20条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // A new PoiSearch is made per keyword; this activity receives its result through
        // onPoiSearched.
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    private void setRemoveAll() {
        if (mAdapter != null) {
            mAdapter.removeAll();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is hidden while a search runs, and hideAnimationLoading shows it again once a
     * matching result or an error arrives.
     */
    private void showAnimationLoading() {
        rv_position.setVisibility(View.GONE);
        pb_position_query.setVisibility(View.VISIBLE);
    }

    private void hideAnimationLoading() {
        rv_position.setVisibility(View.VISIBLE);
        pb_position_query.setVisibility(View.GONE);
    }

    /**
     * rCode为1000时成功，其他为失败
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 can fill the list; every other code shows a message and the error footer.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // 搜索poi的结果
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    // 取得当前页的poiitem数据
                    List<PoiItem> poiItems = poiResult.getPois();
                    // 建议城市
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    hideAnimationLoading();
                    if (mData != null) {
                        mData.clear();
                    }
                    // When there are no items but suggestion cities exist, neither rows nor an
                    // error are shown and the list stays empty.
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            DebugLog.i(item.getTitle() + item.getSnippet());
                            PositionQueryBean bean = new PositionQueryBean();
                            bean.title = item.getTitle();
                            bean.snippet = item.getSnippet();
                            // Latitude and longitude come from the item's LatLonPoint and are
                            // copied into plain fields on the bean.
                            bean.latitude = item.getLatLonPoint().getLatitude();
                            bean.longitude = item.getLatLonPoint().getLongitude();
                            bean.adName = item.getAdName();
                            mData.add(bean);
                        }
                        // Rows are appended, so pages fetched by load-more build up in the adapter
                        // while mData holds only this page.
                        mAdapter.addAll(mData);
                        mAdapter.notifyDataSetChanged();
                        // The load-more listener is set again after each non-empty page.
                        setRefreshMoreListener();
                    } else if (suggestionCities == null || suggestionCities.size() <= 0) {
                        disPlay(getString(R.string.no_result));
                        displayRefreshError();
                    }
                }
            } else {
                // Reached when the call succeeded but the result or its query is null.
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

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    /**
     * 搜索结果为空时，recyclerview显示重新刷新
     */
    private void displayRefreshError() {
        hideAnimationLoading();
        if (mAdapter != null) {
            // Load-more is stopped and the error footer is shown. currentPage is then stepped back
            // so a retry asks for the same page again: a failed page 2 leaves currentPage at 1,
            // and the next onLoadMore raises it back to 2.
            mAdapter.stopMore();
            mAdapter.setError(R.layout.view_error);
            currentPage--;
        }
    }

    /**
     * 设置加载更多
     */
    private void setRefreshMoreListener() {
        if (mAdapter != null) {
            mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Example: after the first page currentPage goes from 0 to 1, and page 1 is
                    // requested with the same keyword; its result comes back through onPoiSearched
                    // and is appended.
                    currentPage++;
                    // 设置查询页码
                    if (query != null) {
                        // If the box was emptied, query is null and the page number is not
                        // updated.
                        query.setPageNum(currentPage);
                    }
                    // 进行poi查询
                    if (poiSearch != null) {
                        poiSearch.searchPOIAsyn();
                    }
                }
            });
        }
    }

}
