/*
 * Lets the user type a place name and lists matching points of interest from an AMap POI search,
 * 20 per page, with more pages loaded as the list scrolls. Each text change clears the list and,
 * for a non-blank key, builds a fresh PoiSearch.Query and starts an asynchronous search;
 * onPoiSearched fills the adapter only when the reply belongs to the latest query. The load-more
 * footer advances currentPage on that same query and search object, and every error path shows the
 * error view and steps the page back. The "type" intent extra is passed unchanged to each row's
 * view holder.
 */
package com.jalrorex.app.customBus.activity.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class PositionQueryActivity extends BaseHeadActivity implements PoiSearch.OnPoiSearchListener {

    public static final String TAG = PositionQueryActivity.class.getSimpleName();


    @BindView(R.id.et_position)
    EditText et_position;

    @BindView(R.id.rv_position)
    EasyRecyclerView rv_position;

    @BindView(R.id.pb_position_query)
    ProgressBar pb_position_query;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    /**
     * Last accepted result; it is only read inside the callback that stored it.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Page index sent with the query: each new search resets it to 0, load-more raises it and
     * displayRefreshError lowers it.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * The most recent query; onPoiSearched compares each reply against it so replies for older
     * keys are dropped, and it is null while the box is blank.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private RecyclerArrayAdapter mAdapter;
    /**
     * Scratch list rebuilt from each accepted page before it is appended to the adapter.
     */
    private List<PositionQueryBean> mData = new ArrayList<>();
    /**
     * Read from the launching intent, defaulting to 369, and handed to every
     * PositionQueryViewHolder.
     */
    private int type = 0;
    /**
     * Search object bound to the current query; load-more reuses it to fetch the next page.
     */
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_query);
        // Views must be injected before initView and initEvent touch them, and type must be read
        // in initData before the adapter creates any view holder.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 369);
    }

    private void initView() {
        f();
        showBackButton();
        initEmojiEdit();
        initPositionRv();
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
                // Every edit empties the scratch list and the adapter first, so rows from the
                // previous key never sit beside rows for the new one.
                if (mData != null) {
                    mData.clear();
                    mAdapter.clear();
                }
                if (s == null) {
                    return;
                }
                String key = s.toString().trim();
                // A blank or whitespace-only key drops the query, so a late reply from an earlier
                // search fails the equals check in onPoiSearched, and the spinner gives way to an
                // empty list.
                if (TextUtils.isEmpty(key)) {
                    query = null;
                    hideAnimationLoading();
                    setRemoveAll();
                } else {
                    doPoiSearchQuery(key, true);
                }
            }
        });
    }

    private void initPositionRv() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        rv_position.setLayoutManager(layout);
        rv_position.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height));
        // Every row uses the same holder; viewType is ignored.
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PositionQueryViewHolder(PositionQueryActivity.this, type, parent);
            }
        };
        setRefreshMoreListener();
        rv_position.setAdapter(mAdapter);
    }

    /**
     * 处理监听事件
     */
    private void setRefreshMoreListener() {
        if (mAdapter != null) {
            // Example: with page 0 shown, reaching the footer sets currentPage to 1, writes it
            // into the existing query and re-runs the existing search, whose reply the callback
            // appends below the earlier rows.
            mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPage++;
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

    /**
     * 屏蔽Emoji表情
     */
    private void initEmojiEdit() {
        et_position.setFocusable(true);
        et_position.setFocusableInTouchMode(true);
        // Focus is requested at once so typing can start without a tap; setFilters replaces any
        // filters on the field with only the emoji filter.
        et_position.requestFocus();
        InputFilter[] filters = {EmojiFilterUtil.emojiFilter};
        et_position.setFilters(filters);
    }

    /**
     * 开始进行poi搜索
     *
     * @param keyWord     搜索关键字
     * @param isCityLimit 是否限制在当前城市
     */
    private void doPoiSearchQuery(String keyWord, boolean isCityLimit) {
        // The list is hidden behind the spinner until the callback arrives.
        showAnimationLoading();
        int pageSize = 20;// 分页每一页数据数目

        // A new key always restarts paging at page 0, discarding whatever page load-more had
        // reached.
        currentPage = 0;
        String type = "";
        // The query is limited to a fixed city name.
        query = new PoiSearch.Query(keyWord, type, "无锡市");
        query.setCityLimit(isCityLimit);// 限制在当前城市
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {// 返回成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies for any query other than the current one are ignored entirely, leaving
                // the screen as the newer search set it.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 建议城市

                    hideAnimationLoading();
                    if (mData != null) {
                        mData.clear();
                    }
                    // Each item becomes a PositionQueryBean with title, snippet, coordinates and
                    // district name; addAll appends to what the adapter already holds, which is
                    // how later pages accumulate under earlier ones.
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

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    /**
     * Used when the box is emptied: removeAll drops every row and the explicit notify redraws the
     * empty list.
     */
    private void setRemoveAll() {
        if (mAdapter != null) {
            mAdapter.removeAll();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showAnimationLoading() {
        rv_position.setVisibility(View.GONE);
        pb_position_query.setVisibility(View.VISIBLE);
    }

    private void hideAnimationLoading() {
        rv_position.setVisibility(View.VISIBLE);
        pb_position_query.setVisibility(View.GONE);

    }

    /**
     * Stops the load-more footer, shows the error view and decrements currentPage so the next
     * retry asks for the page that failed: a failure on page 2 sets it back to 1, and retrying
     * raises it to 2 again.
     */
    private void displayRefreshError() {
        hideAnimationLoading();
        if (mAdapter != null) {
            mAdapter.stopMore();
            mAdapter.setError(R.layout.view_error);
            currentPage--;
        }
    }
}
