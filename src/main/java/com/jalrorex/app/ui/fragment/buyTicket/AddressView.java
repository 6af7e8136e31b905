/*
 * Builds a panel for choosing a boarding point and an alighting point, with a list of recommended
 * lines below it that is fetched for the user's cached position. Start and end each keep a place
 * name, a coordinate string and an area name. The buttons show the place name, and the delete
 * icons clear the text and the coordinates. Tapping a button opens a map screen or a position
 * query screen through the owning fragment, and the public setters write the chosen point back.
 * The list always goes through init, which sets the page and refresh flag before
 * loadRecommendLineList, and showWhichView switches between loading, empty and content states.
 */
package com.jalrorex.app.ui.fragment.buyTicket;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.SearchResultActivity;
import com.jalrorex.app.ui.activity.query.PositionActivity;
import com.jalrorex.app.ui.activity.query.PositionQueryActivity;
import com.jalrorex.app.ui.adapter.viewHolder.SearchResultViewHolder;
import com.jalrorex.app.ui.fragment.BuyTicketFragment;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import rx.Subscriber;

/**
 * 地址输入框及推荐路线
 */
public class AddressView extends LinearLayout implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private BuyTicketFragment mFragment;

    //起点与终点选择
    private LinearLayout ll_address;
    private LinearLayout ll_start, ll_end;
    private Button btn_start, btn_end;
    private ImageView iv_start_delete, iv_end_delete;
    private View v_line;
    private ImageView iv_change;
    private ImageView iv_search;
    /**
     * myLngLat is set only once, at construction, and it is the only coordinate sent with the
     * recommendation request, so changing start or end does not change the list.
     */
    private String onLngLat, offLngLat, myLngLat;
    private String onGeogName, offGeogName;
    private String onPlace, offPlace;

    //推荐线路列表
    private TextView tv_recommend;
    private RelativeLayout rel_base_loading;
    private ProgressBar progress_bar;
    private TextView tv_null;

    private EasyRecyclerView rv_easy;
    private RecyclerArrayAdapter mAdapter;

    private boolean isClickLineNo = false;

    /**
     * Last response status string; both onNext and the load-more listener treat it as success only
     * when Boolean.valueOf gives true, i.e. it equals "true" ignoring case.
     */
    private String status = "false";
    /**
     * When true, the next successful response replaces the rows instead of appending, and the
     * loading spinner is not shown.
     */
    private boolean isRefresh = false;
    /**
     * Only ever set to 1 by init and read to decide whether to show the spinner; it is not sent
     * with the request.
     */
    private int mCurPage = 0;

    public AddressView(Context context, BuyTicketFragment frag) {
        super(context);
        mContext = context;
        mFragment = frag;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated into this view before findView, because every findViewById
        // below looks up its children.
        inflater.inflate(R.layout.tab_query_address_line, this);

        findView();
        initView();
        initEvent();
        // Runs last because it starts a request whose callbacks use the adapter from initView and
        // the views from findView.
        initRecommendLineList();
    }

    private void findView() {
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        ll_end = (LinearLayout) findViewById(R.id.ll_end);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_end = (Button) findViewById(R.id.btn_end);
        iv_start_delete = (ImageView) findViewById(R.id.iv_start_delete);
        iv_end_delete = (ImageView) findViewById(R.id.iv_end_delete);
        v_line = findViewById(R.id.v_line);
        iv_change = (ImageView) findViewById(R.id.iv_change);
        iv_search = (ImageView) findViewById(R.id.iv_search);

        tv_recommend = (TextView) findViewById(R.id.tv_recommend);
        rel_base_loading = (RelativeLayout) findViewById(R.id.rel_base_loading);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);
        rv_easy = (EasyRecyclerView) findViewById(R.id.rv_easy);
    }

    /**
     * desc:初始化数据操作
     *
     * @param isRf 是否需要刷新
     */
    private void init(boolean isRf) {
        // With isRf false the loading state is shown first and results append to existing rows;
        // with true (pull to refresh) the rows stay visible and the response replaces them.
        isRefresh = isRf;
        mCurPage = 1;
        loadRecommendLineList();
    }

    /**
     * 查询推荐路线列表
     */
    private void initRecommendLineList() {
        // The start defaults to the cached own position with a fixed label, while onPlace and
        // onGeogName stay unset. If the cache is empty, onLngLat is empty, so tapping start opens
        // the query screen even though the label is shown.
        String cacheLngLat = SpUtils.getCache(mContext, "my_lngLat");
        onLngLat = cacheLngLat;
        myLngLat = onLngLat;
        init(false);
        tv_recommend.setText("推荐线路");
        btn_start.setText("我的位置");
        iv_start_delete.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化View
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_easy.setLayoutManager(layoutManager);
        rv_easy.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is built by SearchResultViewHolder, which also gets the fragment.
                return new SearchResultViewHolder(mContext, mFragment, parent);
            }
        };
        rv_easy.setAdapter(mAdapter);
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No further page is requested here; when the last status was true, this only
                // clears the refresh flag and stops the more footer, and otherwise does nothing.
                if (!TextUtils.isEmpty(status) && Boolean.valueOf(status)) {
                    isRefresh = false;
                    mAdapter.stopMore();
                }
            }
        });

        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
            }
        });

        rv_easy.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        // Pull to refresh calls onRefresh, which calls init(true).
        rv_easy.setRefreshListener(this);
    }

    /**
     * Reloads only when the list is empty and does nothing while rows are shown, so repeated calls
     * do not repeat the request.
     */
    public void isCheckLineList() {
        if (mAdapter != null) {
            int size = mAdapter.getAllData().size();
            if (size == 0) {
                init(false);
            }
        }
    }

    /**
     * Always reloads; clearing first is needed because init(false) appends, and without it the
     * same lines would be added twice.
     */
    public void isClearRecommendList() {
        if (mAdapter != null) {
            int size = mAdapter.getAllData().size();
            if (size > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        init(false);
    }

    @Override
    public void onRefresh() {
        // Refresh mode makes onNext clear the old rows before adding the new ones.
        init(true);
    }

    /**
     * 查询推荐路线列表
     */
    private void loadRecommendLineList() {
        Connection connectionUtil = new Connection();
        // Without a network the request is skipped. Existing items stay in the adapter and the
        // empty state is shown only when there are none.
        if (!connectionUtil.isNetworkAvailable(mContext)) {
            ToastHelper.showToast("暂时连不上，请检查网络!", mContext);
            if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                showWhichView(3);
            } else {
                showWhichView(2);
            }
        } else {
            // The spinner covers only a first-page, non-refresh load; during pull to refresh the
            // current rows stay on screen.
            if (!isRefresh && mCurPage == 1) {
                showWhichView(1);
            }

            // Route type is read from shared preferences on every load, so a changed value takes
            // effect at the next request.
            String routetype = SpUtils.getCache(mContext, "routetype");
            HttpMethods.getInstance().recommendLineList(routetype,myLngLat, new Subscriber<BaseBean<TrimLineDetailBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request keeps any rows already loaded visible and shows the empty
                    // message only when there are none.
                    if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                        showWhichView(3);
                    } else {
                        showWhichView(2);
                    }
                }

                @Override
                public void onNext(BaseBean<TrimLineDetailBean> listBean) {
                    if (listBean != null) {
                        // Status is stored before the check, so a response whose status is not
                        // "true" adds nothing but still changes what load-more does.
                        status = listBean.status;
                        if (!TextUtils.isEmpty(status) && Boolean.valueOf(status)) {
                            if (mAdapter != null) {
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.addAll(listBean.list);
                            }
                        }
                    }
                    // The state follows the total row count, not this response. For example, a
                    // refresh that returns zero lines clears the list, the size becomes 0, and the
                    // empty message appears.
                    if (mAdapter != null) {
                        int size = mAdapter.getAllData().size();
                        if (size == 0) {
                            showWhichView(2);
                        } else {
                            showWhichView(3);
                        }
                    }
                }
            });
        }
    }

    /**
     * desc:显示状态
     *
     * @param type 1 加载中，2 无内容，3 显示内容
     */
    private void showWhichView(int type) {
        // Types 1 and 2 share the rel_base_loading container and differ only in showing the
        // progress bar or the empty text; any other value leaves every view unchanged.
        switch (type) {
            case 1:
                //加载中
                rv_easy.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 2:
                //无内容
                rv_easy.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 3:
                //显示内容
                rv_easy.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.GONE);
                break;
        }
    }

    private void initEvent() {
        btn_start.setOnClickListener(this);
        btn_end.setOnClickListener(this);
        iv_start_delete.setOnClickListener(this);
        iv_end_delete.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Start passes type 333 and request code START, end passes 555 and END; each point opens
        // the map screen with its stored place, coordinates and area when coordinates exist, and
        // otherwise the query screen.
        switch (view.getId()) {
            case R.id.btn_start:
                //跳转选择地图界面
                if (!TextUtils.isEmpty(onLngLat)) {
                    intent = new Intent(getContext(), PositionActivity.class);
                    intent.putExtra("placeName", onPlace);
                    intent.putExtra("LngLat", onLngLat);
                    intent.putExtra("adName", onGeogName);
                    intent.putExtra("type", 333);
                    mFragment.startActivityForResult(intent, BuyTicketFragment.START);
                } else {
                    intent = new Intent(getContext(), PositionQueryActivity.class);
                    intent.putExtra("type", 333);
                    mFragment.startActivityForResult(intent, BuyTicketFragment.START);
                }
                break;
            case R.id.iv_start_delete:
                //删除起点
                onIvStartDelete();
                break;
            case R.id.btn_end:
                //跳转进入地图选择界面
                if (!TextUtils.isEmpty(offLngLat)) {
                    intent = new Intent(getContext(), PositionActivity.class);
                    intent.putExtra("placeName", offPlace);
                    intent.putExtra("LngLat", offLngLat);
                    intent.putExtra("adName", offGeogName);
                    intent.putExtra("type", 555);
                    mFragment.startActivityForResult(intent, BuyTicketFragment.END);
                } else {
                    intent = new Intent(getContext(), PositionQueryActivity.class);
                    intent.putExtra("type", 555);
                    mFragment.startActivityForResult(intent, BuyTicketFragment.END);
                }
                break;
            case R.id.iv_end_delete:
                //删除终点
                onIvEndDelete();
                break;

            case R.id.iv_search:
                //查询路线
                onIvbSearchClick();
                break;
            case R.id.iv_change:
                //起点终点换位
                onIvChangeClick();
                break;
        }
    }

    /**
     * 删除终点
     */
    private void onIvEndDelete() {
        try {
            // Only the text and coordinates are cleared; offPlace and offGeogName keep their old
            // values, but with offLngLat empty the next tap opens the query screen, so they are
            // not passed on.
            btn_end.setText("");
            offLngLat = "";
            iv_end_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(getContext(), "BuyTicketFragment", e);
        }
    }

    /**
     * 删除起点
     */
    private void onIvStartDelete() {
        try {
            // Same as the end delete: onPlace and onGeogName are kept, and the empty onLngLat
            // sends the next start tap to the query screen.
            btn_start.setText("");
            onLngLat = "";
            iv_start_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(getContext(), "BuyTicketFragment", e);
        }
    }

    /**
     * 起点终点换位置
     */
    private void onIvChangeClick() {
        try {
            // Text and all three fields swap together so each button stays paired with its own
            // coordinates and names.
            String start = btn_start.getText().toString().trim();
            String end = btn_end.getText().toString().trim();
            btn_start.setText(end);
            btn_end.setText(start);

            String lngLat = onLngLat;
            onLngLat = offLngLat;
            offLngLat = lngLat;

            String tempName = onGeogName;
            onGeogName = offGeogName;
            offGeogName = tempName;

            String tempPlace = onPlace;
            onPlace = offPlace;
            offPlace = tempPlace;

            // The delete icon follows the filled side. For example, with start empty and end "A",
            // start shows "A" after the swap, its icon is shown and the end icon is hidden. When
            // both are filled or both are empty the icons are left as they are.
            if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                iv_end_delete.setVisibility(View.GONE);
                iv_start_delete.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(end) && !TextUtils.isEmpty(start)) {
                iv_start_delete.setVisibility(View.GONE);
                iv_end_delete.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(getContext(), "BuyTicketFragment", e);
        }
    }

    /**
     * 输入起终点查询路线
     */
    private void onIvbSearchClick() {
        String startName = btn_start.getText().toString().trim();
        String endName = btn_end.getText().toString().trim();
        // Search needs at least one name in the button text; the coordinates can be empty, and the
        // default start label is sent as startName when the start was never changed.
        if (TextUtils.isEmpty(startName) && TextUtils.isEmpty(endName)) {
            ToastHelper.showToast("至少输入一个查询条件", mContext);
            return;
        }
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.putExtra("onLngLat", onLngLat);
        intent.putExtra("offLngLat", offLngLat);
        intent.putExtra("startName", startName);
        intent.putExtra("endName", endName);
        intent.putExtra("searchType", "stationSearch");
        DebugLog.e("startName:" + startName + "---");
        DebugLog.e("endName:" + endName + "---");
        getContext().startActivity(intent);
    }

    /**
     * 设置起点
     *
     * @param place   站点名称
     * @param lngLat  站点经纬度
     * @param geoName 站点区域
     */
    public void setStartLocationData(String place, String lngLat, String geoName) {
        // Only the fields and button are updated; the recommended list is not reloaded, since it
        // depends on myLngLat alone.
        onPlace = place;//上车位置名称
        onLngLat = lngLat;//上车经纬度
        onGeogName = geoName;//上车区域

        btn_start.setText(onPlace);
        iv_start_delete.setVisibility(VISIBLE);
    }

    /**
     * 设置终点
     *
     * @param place   站点名称
     * @param lngLat  站点经纬度
     * @param geoName 站点区域
     */
    public void setEndLocationData(String place, String lngLat, String geoName) {
        offPlace = place;//下车位置名称
        offLngLat = lngLat;//下车经纬度
        offGeogName = geoName;//下车区域

        btn_end.setText(offPlace);
        iv_end_delete.setVisibility(VISIBLE);

    }
}
