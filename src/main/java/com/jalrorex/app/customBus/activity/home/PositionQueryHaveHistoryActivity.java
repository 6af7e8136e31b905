/*
 * Place search screen that shows the stored search history while the box is empty and AMap POI
 * results for a typed key, plus shortcuts to the saved home and company addresses. Typing clears
 * the list and starts a single asynchronous search without paging; onPoiSearched replaces the list
 * only when the reply belongs to the latest query, and emptying the box reloads history from
 * DataSpUtils under "position_history". onResume refreshes the two address labels, and tapping one
 * either returns its place, lngLat and adName to the caller as RESULT_OK or opens
 * MyAddressActivity when nothing is saved for it.
 */
package com.jalrorex.app.customBus.activity.home;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jalrorex.app.customBus.activity.my.MyAddressActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.PositionQueryViewHolder;
import com.jalrorex.app.utils.EmojiFilterUtil;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.PositionBean;
import com.jalrorex.data.bean.home.PositionQueryBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

public class PositionQueryHaveHistoryActivity extends BaseHeadActivity implements PoiSearch.OnPoiSearchListener {

    public static final String TAG = PositionQueryHaveHistoryActivity.class.getSimpleName();


    /**
     * et_position is bound to the view with id btn_search, and btn_cancel below to the iv_back
     * image.
     */
    @BindView(R.id.btn_search)
    EditText et_position;

    @BindView(R.id.rv_position)
    EasyRecyclerView rv_position;

    @BindView(R.id.pb_position_query)
    ProgressBar pb_position_query;

    @BindView(R.id.iv_back)
    ImageView btn_cancel;

    @BindView(R.id.tv_home_address)
    TextView tvHomeAddress;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;


    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 on each search; no load-more listener is installed here to raise it.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Latest query; replies for any other query are ignored, and it is null while the box is
     * blank.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private RecyclerArrayAdapter mAdapter;
    private List<PositionQueryBean> mData = new ArrayList<>();
    /**
     * Read from the launching intent, defaulting to 369, and handed to every row's view holder.
     */
    private int type = 0;
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_query_have_history);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // History is loaded last because setHistoryData does nothing until initPositionRv has
        // created mAdapter.
        setHistoryData();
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
        // The back image closes the screen without setting a result.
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
                // Any edit empties the scratch list and the adapter, removing history rows or
                // earlier results before the new key is handled.
                if (mData != null) {
                    mData.clear();
                    mAdapter.clear();
                }
                if (s == null) {
                    return;
                }
                String key = s.toString().trim();
                // A blank key drops the query so late replies are ignored, and the history list
                // comes back in place of search results.
                if (TextUtils.isEmpty(key)) {
                    query = null;
                    hideAnimationLoading();
                    setHistoryData();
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
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row, history or result, uses the same holder; viewType is ignored.
                return new PositionQueryViewHolder(PositionQueryHaveHistoryActivity.this, type, parent);
            }
        };
        // The listener below is empty, so no load-more footer is added and the list never requests
        // further pages.
        setRefreshMoreListener();
        rv_position.setAdapter(mAdapter);
    }

    /**
     * 不加载更多
     */
    private void setRefreshMoreListener() {
    }

    /**
     * 屏蔽Emoji表情
     */
    private void initEmojiEdit() {
        et_position.setFocusable(true);
        et_position.setFocusableInTouchMode(true);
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
        // No page size or page number is set here, so the query's defaults apply and only that
        // single reply is ever shown.
        showAnimationLoading();
        currentPage = 0;
        String type = "";
        query = new PoiSearch.Query(keyWord, type, "无锡市");
        query.setCityLimit(isCityLimit);// 限制在当前城市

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
                // Replies for an older key are ignored, leaving the screen as the newer search set
                // it.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 建议城市

                    hideAnimationLoading();
                    if (mData != null) {
                        mData.clear();
                    }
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
                        // The adapter is cleared only once the page produced items, so new rows
                        // replace the history or older results instead of being appended.
                        if (!mData.isEmpty()) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(mData);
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
     * Rebuilds the list from saved history: each entry's lngLat is split on the comma, the first
     * part becomes longitude and the second latitude, so "120.3,31.5" gives longitude 120.3 and
     * latitude 31.5; snippet stays unset. A null list leaves the adapter empty, and an entry whose
     * lngLat lacks a comma or a number throws while parsing.
     */
    private void setHistoryData() {
        if (mAdapter != null) {
            mAdapter.clear();
            List<PositionBean> list = DataSpUtils.getList(mContext, "position_history");
            if (list != null) {
                List<PositionQueryBean> _list = new ArrayList<>();
                for (PositionBean historyBean : list) {
                    PositionQueryBean positionQueryBean = new PositionQueryBean();
                    String[] latLng = historyBean.lngLat.split(",");
                    positionQueryBean.title = historyBean.place;
                    positionQueryBean.longitude = Double.valueOf(latLng[0]);
                    positionQueryBean.latitude = Double.valueOf(latLng[1]);
                    positionQueryBean.adName = historyBean.adName;
                    _list.add(positionQueryBean);
                }
                mAdapter.addAll(_list);
            }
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
     * Only swaps in the error view after hiding the spinner; there is no page counter to roll back
     * on this screen.
     */
    private void displayRefreshError() {
        hideAnimationLoading();
        if (mAdapter != null) {
            mAdapter.setError(R.layout.view_error);
        }
    }

    /**
     * The labels are read on every resume, so an address saved in MyAddressActivity appears once
     * the user comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvHomeAddress.setText(DataSpUtils.getCache(mContext, "my_common_home_address"));
        tvCompanyAddress.setText(DataSpUtils.getCache(mContext, "my_common_company_address"));
    }

    /**
     * Both rows follow one rule: with no cached address for that row, open MyAddressActivity and
     * stay on this screen; otherwise copy that row's cached place, lngLat and adName into the
     * result and finish, so the caller receives RESULT_OK with them.
     */
    @OnClick({R.id.ll_company_address, R.id.ll_home_address})
    public void onViewClicked(View view) {
        // The same intent serves either as the launch intent, after setClass, or as the result
        // data.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_company_address:
                if (TextUtils.isEmpty(DataSpUtils.getCache(mContext, "my_common_company_address"))) {
                    intent.setClass(this, MyAddressActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("place", DataSpUtils.getCache(mContext, "my_common_company_address"));
                    intent.putExtra("lngLat", DataSpUtils.getCache(mContext, "my_common_company_lngLat"));
                    intent.putExtra("adName", DataSpUtils.getCache(mContext, "my_common_company_adName"));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.ll_home_address:
                if (TextUtils.isEmpty(DataSpUtils.getCache(mContext, "my_common_home_address"))) {
                    intent.setClass(this, MyAddressActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("place", DataSpUtils.getCache(mContext, "my_common_home_address"));
                    intent.putExtra("lngLat", DataSpUtils.getCache(mContext, "my_common_home_lngLat"));
                    intent.putExtra("adName", DataSpUtils.getCache(mContext, "my_common_home_adName"));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
