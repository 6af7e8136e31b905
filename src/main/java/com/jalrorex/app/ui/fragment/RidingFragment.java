/*
 * Shows a paged list of upcoming rides for the route type cached under "routetype", five per page,
 * with pull-to-refresh and load-more. Every load goes through loadBusRidingList, which advances
 * mCurPageNo, builds a sale-date window from the route type, and hands results to one subscriber
 * that appends rows and then switches between the list and the loading/empty overlay. onRefresh,
 * the load-more listener and a login broadcast each reset or keep the page counter before calling
 * it. Views, adapter and login receiver are built on the first onCreateView; onDestroy cancels the
 * pending request and unregisters the receiver.
 */
package com.jalrorex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadFragment;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.ride.RidingBean;
import com.brimevan.data.bean.ride.RidingDetail;
import com.brimevan.data.http.HttpMethods;
import com.brimevan.data.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.adapter.viewHolder.TripListViewHolder;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 *  公交/校园-乘车界面
 */
public class RidingFragment extends BaseHeadFragment implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.rv_riding)
    EasyRecyclerView rv_riding;
    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    private RecyclerArrayAdapter mAdapter;
    /**
     * True only for pull-to-refresh loads: it suppresses the full-screen spinner and makes a
     * successful response clear the old rows before adding the new page.
     */
    private boolean isRefresh = false;
    /**
     * Number of the last page requested; 0 means none, so the next load asks for page 1. It is
     * raised before each request and lowered when a request fails, so a retry asks for the same
     * page.
     */
    private int mCurPageNo = 0;
    /**
     * Paging flags copied as text from each response; load-more compares them with "false" and
     * "true" and stops when either is empty.
     */
    private String hasNextPage,isLastPage;
    /**
     * Holds only the most recent request, so clearSubscriber can cancel it.
     */
    private Subscriber ridindListSubscriber;  //行车列表订阅者
    private LoginReceiverUtils loginReceiverUtils;
    private View rootView;

    private void initLoginReceiver(){
        // The reload runs only when "login_ui" is "1", which isCheckLogin stores before opening
        // the login screen. It restarts at page 0 with isRefresh false, so page 1 shows the
        // loading overlay.
        loginReceiverUtils = new LoginReceiverUtils(getContext(), "com.wuxi.login", new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                String islogin =  SpUtils.getCache(getContext(),"login_ui");        //从本界面跳转登录后，重新加载乘车列表
                if(!TextUtils.isEmpty(islogin) && islogin.equals("1")) {
                    if (mAdapter != null) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mCurPageNo = 0;
                    isRefresh = false;
                    loadBusRidingList();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls; later calls detach it from its old parent,
        // because a view that still has a parent cannot be attached again, and skip binding and
        // setup.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_riding, container, false);
            rootView = setContentView(rootView);
            ButterKnife.bind(this, rootView);
            initView();
            assignViews();
            initLoginReceiver();
        }
        return rootView;
    }

    private void initView(){
        showTitle("乘车");
        // Back opens MainActivity and finishes the hosting activity instead of popping this
        // fragment.
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        showRidingTips();
    }

    /**
     * 显示乘车提示
     */
    private void showRidingTips(){
        String routetype = SpUtils.getCache(mActivity,"routetype");
        // A route type other than "1" or "2" leaves the tip text unchanged, but it is still made
        // visible.
        if(routetype.equals("1")){
            tv_tips.setText(getResources().getString(R.string.riding_tips3));
        } else if(routetype.equals("2")){
            tv_tips.setText(getResources().getString(R.string.riding_tips2));
        }
        tv_tips.setVisibility(View.VISIBLE);
    }

    private void assignViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_riding.setLayoutManager(linearLayoutManager);
        rv_riding.addItemDecoration(new SimpleDividerDecoration(getContext(),R.dimen.divider_height));     //设置分隔线
        rv_riding.setAdapter(mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TripListViewHolder(getContext(), new TripListViewHolder.OnDaYu30MinSizeListener() {
                    @Override
                    public void onDaYu30MinSize(String routeType, int size) {

                    }
                }, parent);
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Before any response arrives both flags are empty, so load-more stops instead of
                // asking for another page; a page is fetched only when both flags are set and are
                // not the final pair "false"/"true".
                if (TextUtils.isEmpty(hasNextPage) || TextUtils.isEmpty(isLastPage)) {
                    mAdapter.stopMore();
                } else if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                    mAdapter.stopMore();
                } else {
                    loadBusRidingList();
                }
            }
        });
        rv_riding.setRefreshingColor(getContext().getResources().getColor(R.color.deep_red));
        rv_riding.setRefreshListener(this);
    }

    /**
     * 检测是否登录
     */
    public void isCheckLogin(){
        if(!SpUtils.isLogin(mActivity)){
            disPlay("您尚未登录，请先登录!");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            // Storing "login_ui" as "1" marks that this screen sent the user to log in, so the
            // login receiver reloads the list afterwards.
            SpUtils.setCache(getContext(),"login_ui", "1");
            startActivity(intent);
        }else{
            Connection netUtil = new Connection();       //网络状态判断
            if (!netUtil.isNetworkAvailable(mActivity)) {
                ToastHelper.showToast("暂时连不上，请检查网络!",mActivity);
                showTvMsg();
            }else{
                // Refreshing needs the adapter, which exists only after the view has been created.
                if(mAdapter!=null){
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Cancelling the pending request first keeps a late response for an old page from being
        // added to the cleared list.
        clearSubscriber();
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        mCurPageNo = 0;
        loadBusRidingList();
    }

    /**
     * 清除订阅者
     */
    private void clearSubscriber(){
        if(ridindListSubscriber != null) {
            ridindListSubscriber.unsubscribe();
        }
    }

    /**
     * 公交/校园乘车列表
     */
    private void loadBusRidingList(){
        // Example: after a refresh mCurPageNo goes from 0 to 1 and page 1 is requested; each
        // load-more then asks for page 2, 3 and so on.
        mCurPageNo++;
        if(mCurPageNo == 1&& !isRefresh){             //第一页显示加载动画
           showMyLoading();
        }

        String routetype =  SpUtils.getCache(mActivity,"routetype");
        String orderBy = "saleDate asc,vehTime asc";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");        //设置日期格式
        String startSaleDate = df.format(new Date());// new Date()为获取当前系统时间
        String endSaleDate = "";
        // Route type "1" asks for rides from today to the date three days ahead; "2" turns both
        // ends into year-month strings, from the current month to the next. An empty or other type
        // leaves the end date empty.
        if(!TextUtils.isEmpty(routetype)){
            if(routetype.equals("1")){
                endSaleDate = DateUtil.getDateAfter(3);           //获取3日后的日期
            } else if(routetype.equals("2")){
                if(!TextUtils.isEmpty(startSaleDate) && startSaleDate.length() > 0) {
                    // The yyyy-MM-dd text is split into year, month and day, and the start keeps
                    // only year-month; the first day of the month is parsed back into a Date so
                    // the next month can be computed from it.
                    String[] temp = startSaleDate.split("-");
                    startSaleDate = temp[0] + "-" + temp[1];
                    try {
                        if(temp[1].length() == 1){
                            temp[1] = "0"+temp[1];
                        }
                        String str = temp[0] + temp[1] + "01";     //每个月的第一天
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        Date date = format.parse(str);
                        String s = DateUtil.getNextMonthAgo(date);      //得到下个月的日期
                        // The first four characters of the result become the year and the next two
                        // the month, giving the same yyyy-MM shape as the start.
                        endSaleDate = s.substring(0,4)+"-"+s.substring(4,6);      //格式化
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The status filter "1,2" and the ordering by sale date then vehicle time are sent as they
        // are; page size is 5.
        HttpMethods.getInstance().ridingList(orderBy,routetype, "1,2", startSaleDate,endSaleDate, mCurPageNo, 5,
                ridindListSubscriber = new Subscriber<BaseBean<RidingDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The empty message appears only when page 1 fails with no rows shown; the counter
                // is then stepped back so the same page is requested next time.
                if (mAdapter != null && mAdapter.getAllData().size() == 0 && mCurPageNo == 1) {
                    showTvMsg();
                }
                mCurPageNo = mCurPageNo - 1;
            }

            @Override
            public void onNext(BaseBean<RidingDetail> bean) {
                // A token error goes to TokenHelper and leaves the views untouched.
                if(bean != null && bean.errorCode != null && bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                    TokenHelper.tokenInvalid(getActivity());
                } else {
                    if(bean != null && bean.detail != null){
                        hasNextPage = bean.detail.hasNextPage;
                        isLastPage = bean.detail.isLastPage;
                        // An empty page adds nothing, but refreshView still runs and shows the
                        // empty message when the list holds no rows.
                        if(bean.detail.list != null && bean.detail.list.size() > 0
                                && mAdapter != null) {
                            if(isRefresh) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                DebugLog.e("公交/校园_乘车列表，刷新------");
                            }
                            List<RidingBean> ridingList = new ArrayList<>();
                            ridingList.addAll(bean.detail.list);
                            mAdapter.addAll(ridingList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    refreshView();
                }
            }
        });
    }

    private void refreshView(){
        if (mAdapter != null && mAdapter.getAllData().size() == 0) {
            showTvMsg();
        } else {
            rel_progress.setVisibility(View.GONE);
            rv_riding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The rel_progress overlay shows either the spinner or the empty text; showTvMsg and
     * showMyLoading switch between them and hide the list.
     */
    private void showTvMsg(){
        rv_riding.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中的动画
     */
    private void showMyLoading(){
        rv_riding.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    private void clearLoginReceiver(){
        if (loginReceiverUtils != null) {
            mActivity.unregisterReceiver(loginReceiverUtils.getLoginReceiver());
            // Clearing the field makes a second call do nothing instead of unregistering the same
            // receiver twice.
            loginReceiverUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the request keeps its callbacks from touching views after destruction.
        clearSubscriber();
        clearLoginReceiver();
    }
}
