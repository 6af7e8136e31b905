/*
 * Shows a paged list of whole-vehicle orders with pull-to-refresh and load-more, plus a title-bar
 * button that opens the dialer with a service phone number. onCreate binds the views, sets up the
 * list and requests the first page. loadLamaiOrderList is the single entry point for first load,
 * refresh and load-more. The shared fields mCurPageNo, isRefresh and hasNextPage decide which page
 * is requested and whether a result replaces the rows or extends them. loadLamaiOrderListSuccess
 * and loadLamaiOrderListFailed take the outcome and switch between the list, a spinner and an
 * empty-message panel.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.LamaiOrderListViewHolder;
import com.jalrorex.app.customBus.presenter.activity.LamaiOrderListPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.LamaiOrderListView;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.home.lamai.LamaiOrderListBean;
import com.jalrorex.data.utils.DataSpUtils;

public class LamaiOrderListActivity extends PresenterActivity<LamaiOrderListPresenter> implements LamaiOrderListView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "LamaiOrderListActivity";

    /**
     * Request code checked in onActivityResult; a result under this code whose isRefreshOrderList
     * extra is true reloads the list from page 1.
     */
    public static final int LAMAI_ORDER_LIST_REFRESH = 0xFF;

    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.rv)
    EasyRecyclerView mRv;

    /**
     * Number of the last page requested; 0 means none yet, so the first request asks for page 1.
     * It is incremented before each request and rolled back on failure, so a retry asks for the
     * same page.
     */
    private int mCurPageNo = 0;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Raw flag from the last successful page, read with Boolean.valueOf, so only "true" in any
     * letter case counts as more pages; null until a page has loaded.
     */
    private String hasNextPage;

    /**
     * True while a pull-to-refresh or forced reload is running; it makes the next success clear
     * the old rows and keeps the full-screen spinner from covering the list.
     */
    private boolean isRefresh = false;

    /**
     * 当前页面布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_order_list);
        ButterKnife.bind(this);
        initView();
        loadLamaiOrderList();
    }

    @Override
    protected LamaiOrderListPresenter g() {
        return new LamaiOrderListPresenter(this, this);
    }

    private void initView() {
        f();
        showMyTitle("整车订单");
        showMyBackButton();
        showMyRightButton();
        initLamaiOrderRv();
    }

    private void initLamaiOrderRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(linearLayoutManager);

        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LamaiOrderListViewHolder(LamaiOrderListActivity.this, LamaiOrderListActivity.this.mContext, parent);
            }
        };
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_huge_height));

        // Runs when the list scrolls to its footer: before any page has loaded it does nothing,
        // otherwise it requests the next page or shows the no-more footer.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (TextUtils.isEmpty(hasNextPage)) {
                    return;
                }
                // "true" or "TRUE" requests page mCurPageNo + 1; "false" or any other text stops
                // further loading.
                if (Boolean.valueOf(hasNextPage)) {
                    isRefresh = false;
                    loadLamaiOrderList();
                } else {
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
        mRv.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        mRv.setRefreshListener(this);
    }

    /**
     * Before a request, a user who is not logged in is sent to LoginActivity and sees the empty
     * message; the page counter is left untouched, so the next call asks for the same page.
     */
    private void loadLamaiOrderList() {
        if (!DataSpUtils.isLogin(this)) {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
            showTvMsg();
            return;
        }

        // 首先判断网络
        boolean networkAvailable = new Connection().isNetworkAvailable(mContext);
        if (!networkAvailable) {
            ToastHelper.showToast("暂时连不上，请检查网络!", mContext);
            // A load-more that cannot start keeps the pages already listed.
            if (mCurPageNo == 0) {
                showTvMsg();
            }
            return;
        }

        // The counter advances before the request: from 0 this asks for page 1, and after two
        // loaded pages it asks for page 3.
        mCurPageNo++;
        // Only the very first load covers the screen with the spinner; a refresh shows the swipe
        // indicator and load-more shows the footer, so the list stays visible.
        if (mCurPageNo == 1 && !isRefresh) {
            showMyLoading();
        }
        // Pages hold 10 rows; the failed-refresh branch uses the same size when it recomputes the
        // page count.
        m.loadLamaiOrderList(mCurPageNo, 10);
    }

    /**
     * 显示之前要隐藏加载视图
     */
    private void showWhichRootView() {
        // If the adapter is still empty after a load, the empty-message panel is shown instead of
        // a blank list.
        if (mAdapter != null && mAdapter.getAllData().size() == 0) {
            showTvMsg();
        } else {
            mRv.setVisibility(View.VISIBLE);
            rel_base_loading.setVisibility(View.GONE);
        }
    }

    /**
     * When Constants holds a non-empty number, the dialer opens at once; otherwise the number is
     * requested again.
     */
    private void checkLamaiServicePhone() {
        String after_lamai_phone = Constants.ServicePhone.LAMAI_SERVICE_PHONE;
        if (!TextUtils.isEmpty(after_lamai_phone)) {
            callPhoneSuccess(after_lamai_phone);
        } else {
            // 重新拉去数据
            m.loadTotalCarPhone();
        }
    }


    /**
     * Empty state: hides the list and the spinner and shows the tv_null text inside the loading
     * panel.
     */
    private void showTvMsg() {
        mRv.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }

    //显示我的标题
    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    /**
     * 显示loading
     */
    private void showMyLoading() {
        mRv.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }


    /**
     * 显示右侧客服电话按钮
     */
    private void showMyRightButton() {
        iv_right.setImageResource(R.mipmap.phone_green);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLamaiServicePhone();
            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    /**
     * 显示返回按钮
     */
    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes loadLamaiOrderList request page 1; the old rows stay until that
        // page arrives and the success handler clears them.
        isRefresh = true;
        mCurPageNo = 0;
        loadLamaiOrderList();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity is delivered again, it reloads from page 1.
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, whatever the request code.
        if (null == data) {
            return;
        }

        if (requestCode == LAMAI_ORDER_LIST_REFRESH){
            if (data.getBooleanExtra("isRefreshOrderList",false)){
                onRefresh();
            }
        }
    }

    @Override
    public void loadLamaiOrderListFailed() {
        if (mAdapter != null) {
            // Only a failed first page with nothing listed switches to the empty message; a failed
            // load-more keeps what is already shown.
            if (mAdapter.getAllData().size() == 0 && mCurPageNo == 1) {
                showTvMsg();
            }
        }
        // Undoes the increment from loadLamaiOrderList so the next attempt asks for the same page.
        mCurPageNo--;
        // A failed refresh keeps the old rows, so paging resumes after the pages they came from.
        if (isRefresh) {
            isRefresh = false;
            mRv.setRefreshing(false);
            if (mAdapter != null) {
                // Rounds the row count up to whole pages of 10: 23 rows give (23 + 9) / 10 = 3, 20
                // rows give 2, and no rows give 0, so the next load asks for page 1.
                mCurPageNo = (mAdapter.getAllData().size() + 9) / 10;
            }
            ToastHelper.showToast("刷新失败，请稍后重试!", mContext);
        }
    }

    @Override
    public void loadLamaiOrderListSuccess(LamaiOrderListBean lamaiOrderListBean) {
        // Stored before the rows are added so the load-more callback reads this page's flag.
        hasNextPage = lamaiOrderListBean.hasNextPage;
        if (mAdapter != null) {
            // A refresh clears the old rows before this page is appended; otherwise the page goes
            // after the existing rows.
            if (isRefresh) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addAll(lamaiOrderListBean.list);
        }
        showWhichRootView();
    }

    @Override
    public void callPhoneFailed(String msg) {
        // An empty message falls back to a fixed text saying the service phone could not be
        // fetched.
        if (TextUtils.isEmpty(msg)) {
            msg = "获取整车定制的客服电话失败，请稍后重试!";
        }
        disPlay(msg);
    }

    @Override
    public void callPhoneSuccess(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

}
