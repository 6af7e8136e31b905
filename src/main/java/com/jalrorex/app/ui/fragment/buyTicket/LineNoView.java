/*
 * Shows a paged list of all lines for the cached route type, plus a line-number search box. The
 * constructor inflates the layout, binds the widgets, sets up the list, wires the listeners and
 * requests page 1 at once. Data comes back from HttpMethods.allLineList into the adapter. The
 * initial load, pull-to-refresh and load-more callbacks share mCurPage, isRefresh and isLastPage.
 * showWhichView switches between the loading, empty and list states. Search text does not filter
 * this list: it is handed to SearchResultActivity.
 */
package com.jalrorex.app.ui.fragment.buyTicket;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.AllListBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.SearchResultActivity;
import com.jalrorex.app.ui.adapter.viewHolder.SearchResultViewHolder;
import com.jalrorex.app.ui.fragment.BuyTicketFragment;
import com.jalrorex.app.util.EmojiFilterUtil;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import rx.Subscriber;

/**
 * Serves as its own click handler for the search and delete icons and as the list's
 * pull-to-refresh listener.
 */
public class LineNoView extends LinearLayout implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;

    private LinearLayout ll_line;
    private EditText et_lineNo;
    private ImageView iv_lineNo_delete;
    private ImageView iv_search;
    private TextView tv_recommend;
    private RelativeLayout rel_base_loading;
    private ProgressBar progress_bar;
    private TextView tv_null;
    private EasyRecyclerView rv_easy;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Page number sent with each request. It starts at 0, but init sets it to 1 before any
     * request, and load-more increments it.
     */
    private int mCurPage = 0;
    /**
     * The response callback reads this later to decide whether to clear the adapter before adding
     * rows. It also decides whether the page-1 loading panel appears.
     */
    private boolean isRefresh = false;//查询分页，下拉刷新为true，上拉为false
    /**
     * Kept as the server's raw string. While it is null or empty, a load-more event neither stops
     * the footer nor sends a request.
     */
    private String isLastPage;//最后一页判断
    /**
     * Passed to every row's view holder.
     */
    private BuyTicketFragment mFragment;

    public LineNoView(Context context, BuyTicketFragment fragment) {
        super(context);
        mContext = context;

        mFragment = fragment;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_query_line_no, this);

        // The order matters: findView must run before initView and initEvent touch the widgets,
        // and init's first request needs the adapter that initRv creates.
        findView();
        initView();
        initEvent();
        init(false);
    }

    private void findView() {
        ll_line = (LinearLayout) findViewById(R.id.ll_line);
        et_lineNo = (EditText) findViewById(R.id.et_lineNo);
        iv_lineNo_delete = (ImageView) findViewById(R.id.iv_lineNo_delete);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_recommend = (TextView) findViewById(R.id.tv_recommend);
        rel_base_loading = (RelativeLayout) findViewById(R.id.rel_base_loading);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);
        rv_easy = (EasyRecyclerView) findViewById(R.id.rv_easy);
    }

    private void initView() {
        /** 全部线路 **/
        tv_recommend.setText("全部线路");
        initEtInputFilter();
        initRv();
    }

    /**
     * 默认获取焦点
     */
    private void initEtInputFilter() {
        /** 限制输入表情 **/
        InputFilter[] filters = {EmojiFilterUtil.emojiFilter};
        // setFilters replaces any filters set in the layout, so only the emoji filter applies to
        // this field.
        et_lineNo.setFilters(filters);
        et_lineNo.setFocusable(true);
        et_lineNo.setFocusableInTouchMode(true);
        et_lineNo.requestFocus();
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_easy.setLayoutManager(layoutManager);
        rv_easy.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));
        // The adapter is raw-typed, and each row is built by SearchResultViewHolder.
        rv_easy.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                /** 查询结果---/线路查询界面 **/
                return new SearchResultViewHolder(mContext, mFragment, parent);
            }
        });

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多(上拉加载)
                // Before the first response arrives, isLastPage is still null, so a load-more
                // raised then is ignored.
                if (!TextUtils.isEmpty(isLastPage)) {
                    // Boolean.valueOf is true only for "true", ignoring case. Any other string
                    // means another page exists: with "false", mCurPage goes from 1 to 2 and page
                    // 2 is appended.
                    if (Boolean.valueOf(isLastPage)) {//是最后一页，不再加载
                        mAdapter.stopMore();
                    } else {//有分页并且有下一页
                        mCurPage++;
                        // With false here, the response appends to the current rows instead of
                        // clearing them.
                        isRefresh = false;

                        loadAllLineList();
                    }
                }

            }
        });
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {//没有更多数据(分割线上面的显示)
            }

            @Override
            public void onNoMoreClick() {//没有更多数据（分割线上不可点击）
            }
        });

        //设置刷新时动画的颜色
        rv_easy.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        // Pull-to-refresh calls onRefresh on this view.
        rv_easy.setRefreshListener(this);
    }

    /**
     * Every full reload restarts at page 1. The flag is stored in the field before the request
     * because the asynchronous callback reads it afterwards.
     */
    private void init(boolean isRefresh) {
        this.isRefresh = isRefresh;
        mCurPage = 1;
        loadAllLineList();
    }

    /**
     * 检查是否已经加载
     */
    public void isCheckLineList() {
        // Loads only when the adapter holds no rows, so a list that already has data is left as it
        // is.
        if (mAdapter != null) {
            int size = mAdapter.getAllData().size();
            if (size == 0) {//首次加载
                init(false);
            }
        }
    }

    /**
     * 清空线路并重新加载
     */
    public void isClearAllLineList() {
        // Clearing first means init(false) shows the loading panel and the page-1 response lands
        // in an empty adapter.
        if (mAdapter != null) {
            int size = mAdapter.getAllData().size();
            if (size > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the list was already empty.
        init(false);
    }


    @Override
    public void onRefresh() {
        // With isRefresh true, the loading panel is skipped and a successful page-1 response
        // replaces the existing rows.
        init(true);
    }

    private void loadAllLineList() {
        Connection connectUtil = new Connection();
        // When offline, no request is made: existing rows stay visible, and otherwise the empty
        // message is shown.
        if (!connectUtil.isNetworkAvailable(mContext)) {
            ToastHelper.showToast("暂时连不上，请检查网络!", mContext);
            if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                showWhichView(3);
            } else {
                showWhichView(2);
            }
        } else {
            // Only a first-page, non-refresh load shows the loading panel. A refresh has its own
            // spinner, and later pages use the footer.
            if (!isRefresh && mCurPage == 1) {//正在加载数据
                showWhichView(1);
            }
            // The route type is read from the cache key "routetype", the same key TbdView reads.
            String routeType = SpUtils.getCache(mContext, "routetype");
            // Asks for page mCurPage with a page size of 5.
            HttpMethods.getInstance().allLineList(routeType, mCurPage, 5, new Subscriber<BaseBean<AllListBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request keeps any rows already shown and shows the empty message
                    // only when there are none.
                    if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                        showWhichView(3);
                    } else {
                        showWhichView(2);
                    }
                }

                @Override
                public void onNext(BaseBean<AllListBean> listBean) {

                    if (listBean != null) {
                        String status = listBean.status;
                        if (listBean.detail != null) {
                            // isLastPage is updated even when status is not a success, so
                            // load-more always follows the latest response that carried detail.
                            isLastPage = listBean.detail.isLastPage;
                        }
                        // status is a string, and only "true" (case-insensitive) counts as
                        // success. Any other value adds no rows and falls through to the
                        // view-state check.
                        if (!TextUtils.isEmpty(status) && Boolean.valueOf(status)) {//返回正确状态
                            if (mAdapter != null) {

                                if (isRefresh) {
                                    // Rows are cleared only after a successful response, so a
                                    // failed refresh leaves the old list in place.
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();

                                }

                                mAdapter.addAll(listBean.detail.list);
                            }

                        }
                    }
                    // The state is chosen from the total rows, not from this page. If page 2 comes
                    // back empty after page 1 gave 5 rows, the list stays visible.
                    if (mAdapter != null) {
                        /** 如果有数据 **/
                        if (mAdapter.getAllData().size() == 0) {//数据源为0
                            showWhichView(2);
                        } else {
                            showWhichView(3);
                        }
                    }

                }

            });

        }

    }


    private void initEvent() {
        iv_lineNo_delete.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        et_lineNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the field holds text.
                if (s.length() > 0) {
                    iv_lineNo_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_lineNo_delete.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 1 shows the spinner, 2 shows the empty message, and 3 shows the list. Any other value
     * changes nothing. rel_base_loading is visible exactly when the spinner or the empty text is.
     */
    private void showWhichView(int type) {
        switch (type) {
            case 1://Loading
                rv_easy.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 2://暂无线路列表
                rv_easy.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 3://线路列表
                rv_easy.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://线路编号查询
                doLineNoSearch();
                break;
            case R.id.iv_lineNo_delete://线路编号删除
                onIvLineNoDelete();
                break;
        }
    }

    private void onIvLineNoDelete() {
        // A failure while clearing is reported under the tag "BuyTicketFragment" instead of being
        // thrown.
        try {
            et_lineNo.setText("");
            iv_lineNo_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(getContext(), "BuyTicketFragment", e);
        }
    }

    private void doLineNoSearch() {
        // The input is trimmed, so whitespace-only input counts as empty and raises the toast.
        String lineNo = et_lineNo.getText().toString().trim();
        if (TextUtils.isEmpty(lineNo)) {
            ToastHelper.showToast("线路编号，不可为空!", mContext);
        } else {
            // SearchResultActivity runs the search. It gets the number under "lineNo" and the mode
            // "lineNoSearch" under "searchType".
            Intent _intent = new Intent(getContext(), SearchResultActivity.class);
            _intent.putExtra("lineNo", lineNo);
            _intent.putExtra("searchType", "lineNoSearch");
            getContext().startActivity(_intent);
        }
    }
}
