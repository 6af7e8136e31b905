/*
 * Shows the orders awaiting riding as a paged list inside a tab of MyOrderActivity, and lets the
 * user tick orders and refund them. refreshList and the load-more listener both lead to loadData,
 * which requests 50 orders per page and either replaces or appends the adapter's rows. The
 * visibility helpers then switch between the progress, empty and list states. Selection is held in
 * the static ridingMap (adapter position to item) and in keyList, which are updated by the view
 * holder callback and by the select-all box. The refund button reads them to choose a single or
 * multi-order refund, each behind a confirmation dialog; a successful or failed refund response
 * reloads the list, which clears the selection.
 */
package com.jalrorex.app.ui.activity.my.order.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.OrderListBean;
import com.brimevan.data.bean.order.OrderListItemBean;
import com.brimevan.data.bean.order.RefundBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.R;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.ui.activity.my.MyOrderActivity;
import com.jalrorex.app.ui.adapter.viewHolder.WaitRidingViewHolder;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

/**
 * Implements OnRefreshListener so the list's pull-to-refresh calls onRefresh, which reloads from
 * page one.
 */
public class WaitRidingView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private MyOrderActivity mActivity;
    private EasyRecyclerView mRv;
    /**
     * Static and public, so this field holds the adapter of the most recently constructed view;
     * rows are OrderListItemBean objects in adapter position order.
     */
    public static RecyclerArrayAdapter mAdapter;

    /**
     * Static page counter: 0 before a reload and incremented before each request, so the first
     * request uses page 1. It is decremented when a request is skipped or fails, so the same page
     * is asked for again.
     */
    private static int currentPage = 0;
    /**
     * Copied from each page's response; once it is true, the load-more listener stops paging
     * instead of requesting another page.
     */
    private boolean isLastPage;

    private RelativeLayout rel_progress;
    private ProgressBar progress_bar;
    private TextView tv_null, tv_msg, tv_prices;
    private TextView tv_pay;
    private LinearLayout ll_pay_or_refound;
    private CheckBox cb_check_all;

    /**
     * Inverted flag for the select-all box: true means the next click selects every row, false
     * means it clears them. selectAllCheck and normalAllCheck keep it opposite to the box's
     * checked state.
     */
    public boolean isCheckAll = true;
    /**
     * Selected orders keyed by adapter position. A deselected row can stay as a key with a null
     * value, so readers skip nulls. Static, so it is shared by every instance and is emptied on
     * each refresh.
     */
    public static Map<Integer, OrderListItemBean> ridingMap = new HashMap<>();
    /**
     * Holder most recently created by the adapter; setTotalPrice calls refresh on it.
     */
    private WaitRidingViewHolder mViewHolder;
    /**
     * Adapter positions of the ticked rows, as last reported by the view holder callback; its size
     * decides between a single and a multi-order refund.
     */
    private List<Integer> keyList = new ArrayList<>();

    /**
     * Views must be found before initRv runs, because initRv ends with refreshList, which already
     * uses the spinner, price text and select-all box.
     */
    public WaitRidingView(MyOrderActivity context) {
        super(context);
        mContext = context;
        mActivity = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_order_wait_riding, this);

        findView();
        initRv();
        initEvent();
    }

    private void findView() {
        mRv = (EasyRecyclerView) findViewById(R.id.rv_wait_riding);
        rel_progress = (RelativeLayout) findViewById(R.id.rel_progress);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_prices = (TextView) findViewById(R.id.tv_prices);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        cb_check_all = (CheckBox) findViewById(R.id.cb_check_all);
        ll_pay_or_refound = (LinearLayout) findViewById(R.id.ll_pay_or_refound);

        // Route type "2" swaps in a different tip text; the tip is made visible for every route
        // type, and the action button is labelled as refund.
        String route_type = SpUtils.getCache(mContext, "routetype");
        if (route_type.equals("2")) {
            tv_msg.setText(getResources().getString(R.string.order_wait_tips2));
        }
        tv_msg.setVisibility(VISIBLE);
        tv_pay.setText("退款");
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height));

        // Every created row holder gets a listener. The callback replaces keyList with the
        // holder's current selection, ticks the select-all box when every loaded row is selected,
        // and shows the price string it receives.
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                mViewHolder = new WaitRidingViewHolder(mContext,
                        new WaitRidingViewHolder.OnClickItemListener() {

                            @Override
                            public void onClickCheckBox(String price, List<Integer> mapKeys) {
                                if (keyList != null && keyList.size() > 0) {
                                    keyList.clear();
                                }
                                keyList.addAll(mapKeys);
                                DebugLog.e("keyList.toString:" + keyList.toString() + "----");
                                // Example: 5 loaded rows with 5 selected keys ticks the box; 4
                                // selected out of 5 unticks it and sets isCheckAll back to true.
                                int size = mAdapter.getAllData().size();
                                if(size == mapKeys.size()){
                                    selectAllCheck();
                                }else{
                                    normalAllCheck();
                                }
                                tv_prices.setText(price);
                            }

                        }, parent);
                return mViewHolder;
            }
        };
        // Footer shown once stopMore is called; both of its listeners do nothing.
        mAdapter.setNoMore(R.layout.view_nomore,
                new RecyclerArrayAdapter.OnNoMoreListener() {
                    @Override
                    public void onNoMoreShow() {
                    }

                    @Override
                    public void onNoMoreClick() {

                    }
                });
        // Reaching the end of the list either ends paging, when the last response said it was the
        // last page, or requests the next page.
        mAdapter.setMore(R.layout.view_more,
                new RecyclerArrayAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if (isLastPage) {
                            mAdapter.stopMore();
                        } else {
                            loadDataNextPage();
                        }
                    }
                });

        mRv.setRefreshingColor(getContext().getResources().getColor(R.color.deep_red));
        mRv.setRefreshListener(this);
        // The first page is loaded as soon as the list is set up.
        refreshList();
    }



    /**
     * currentPage goes from 0 to 1 in loadDataNextPage, and a response that arrives while it is 1
     * replaces the adapter contents instead of appending.
     */
    public void refreshList() {
        currentPage = 0;
        loadDataNextPage();

        // 刷新时清空所有选中项
        clearCheck();
    }

    public void loadDataNextPage() {
        // Incremented before loadData so the request carries the new page number.
        currentPage++;
        loadData();
    }

    private void loadData() {
        // The list is hidden while loading. hideLoading only hides the spinner, so
        // checkRefreshData has to follow to bring back either the list or the empty message.
        showLoading();

        Connection connectionUtil = new Connection();
        if (!connectionUtil.isNetworkAvailable(mContext)) {
            // Without a network no request is sent; the page counter and view are restored and a
            // toast is shown.
            currentPage--;
            hideLoading();
            checkRefreshData();
            display("没有网络，请稍后重试!");
        } else {
            String routeType = SpUtils.getCache(mContext, "routetype");
            // Sorted ascending by saleDate, then by vehTime; the filter "1,2" is sent unchanged.
            String sort = "saleDate asc," + "vehTime asc";
            int pageNumber = currentPage;
            // Fixed page size of 50 rows.
            int pageSize = 50;
            HttpMethods.getInstance().orderList(sort, routeType, "1,2", pageNumber, pageSize, new Subscriber<BaseBean<OrderListBean>>() {
                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // Undoing the increment makes the next load retry this page: a failed page 3
                    // leaves currentPage at 2, and the next load asks for page 3 again.
                    currentPage--;
                    hideLoading();
                    checkRefreshData();
                }

                @Override
                public void onNext(BaseBean<OrderListBean> orderList) {
                    // A token error is handed to TokenHelper and leaves the rows, the last-page
                    // flag and the view state untouched.
                    if(orderList.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                        // token失效
                        TokenHelper.tokenInvalid(mActivity);
                    }else{
                        // currentPage is read when the response arrives, so a value of 1 marks a
                        // fresh load.
                        boolean isRefresh = currentPage == 1 ? true : false;
                        isLastPage = orderList.detail.isLastPage;
                        displayData(isRefresh, orderList.detail.list);
                    }
                }
            });
        }
    }

    /**
     * A refresh clears the adapter before adding the page, while later pages are appended; the
     * visible state is then chosen from the total row count.
     */
    private void displayData(boolean isRefresh, List<OrderListItemBean> list) {
        if (isRefresh) {
            mAdapter.clear();
        }
        mAdapter.addAll(list);

        checkRefreshData();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * 刷新时判断是否有数据显示
     */
    private void checkRefreshData() {
        // A missing adapter or zero rows shows the empty state and hides the refund bar.
        if (mAdapter == null || mAdapter.getAllData().size() == 0) {
            emptyData();
        } else {
            showData();
        }
    }

    private void showData() {
        rel_progress.setVisibility(GONE);
        mRv.setVisibility(VISIBLE);
        ll_pay_or_refound.setVisibility(VISIBLE);
    }

    /**
     * rel_progress also holds the empty message, so it stays visible with tv_null shown and the
     * list hidden.
     */
    private void emptyData() {
        ll_pay_or_refound.setVisibility(GONE);
        mRv.setVisibility(GONE);
        tv_null.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }

    /**
     * Shows the spinner inside rel_progress and hides the list and the empty message; the refund
     * bar keeps its current visibility.
     */
    private void showLoading() {
        mRv.setVisibility(GONE);
        progress_bar.setVisibility(VISIBLE);
        tv_null.setVisibility(GONE);
        rel_progress.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        progress_bar.setVisibility(GONE);
    }

    private void initEvent(){
        // The click reads isCheckAll before changing it: true selects all rows, false clears them.
        // The holder then recomputes the total.
        cb_check_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheckAll){
                    chooseAllCheck();
                }else{
                    cancelAllCheck();
                }
                setTotalPrice();
            }
        });

        // The refund button is disabled during a refund request and is enabled again by
        // refundSuccess or refundOrderFailed.
        tv_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCanRefundTicket();
            }
        });
    }

    private void checkCanRefundTicket(){
        // An empty selection only shows a toast. Group orders get an extra warning dialog before
        // the usual single or multi-order confirmation.
        if (keyList.size() == 0){
            display("请选择退票的订单!");
        }else{
            if (isGroupOrder()){
                showCancelTipsDialog();
            }else{
                refundOrder();
            }
        }



    }

    private void refundOrder() {
        // One selected key takes the single-order path, with its departure-time check; two or more
        // take the multi-order path; zero does nothing.
        if (keyList.size() == 1){
            refundSingleOrder();
        }else if (keyList.size() > 1){
            refundMoreOrder();
        }
    }

    /**
     * Confirming continues to refundOrder, which opens a second confirmation; cancelling ends the
     * refund.
     */
    private void showCancelTipsDialog() {
        new MaterialDialog.Builder(getContext())
                .title("温馨提示")
                .content(R.string.refund_order_tips)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        refundOrder();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 根据选中的第一个订单判断是否为组团订单
     * @return
     */
    private boolean isGroupOrder(){
        boolean isGroup = false;
        Set<Integer> posSet = ridingMap.keySet();
        // Only the first non-null entry in HashMap iteration order is examined. A non-empty saleId
        // on it marks a group order. An empty map gives false.
        for(int poiKey : posSet){
            OrderListItemBean bean = ridingMap.get(poiKey);
            if (bean == null) {
                continue;
            }
           if (!TextUtils.isEmpty(bean.saleId)){
               isGroup = true;
           }else{
               isGroup = false;
           }
            return isGroup;
        }
        return isGroup;
    }

    private void refundSingleOrder() {
        // The first key in keyList is an adapter position, used to look up the order in ridingMap.
        int pos = keyList.get(0);
        final OrderListItemBean bean = ridingMap.get(pos);
        String route_type = SpUtils.getCache(mContext, "routetype");
        if (!TextUtils.isEmpty(route_type)){
            // Only route type "1" is checked against the departure time; any other route type goes
            // straight to the confirmation dialog.
            if(route_type.equals("1")){
                // 发车前30分钟内不可退款
                if (isUnder30Min(bean)){
                    display("电子票已出！不能退款!");
                    return;
                }
            }else if (route_type.equals("2")){
            }
        }
        showSingleRefundDialog(bean);
    }

    /**
     *
     * @param saleDate 购票日期，年月yyyy-MM
     * @return saleDate 是否为当前年月
     */
    private boolean checkSchoolRefund(String saleDate){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate =  new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        if (!TextUtils.isEmpty(today) && !TextUtils.isEmpty(saleDate)){
            return today.equals(saleDate);
        }
        return false;
    }

    /**
     * Confirming starts the request for this bean's orderCode; cancelling only closes the dialog.
     */
    private void showSingleRefundDialog(final OrderListItemBean bean) {
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("对勾选的单个订单，确定退款吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        loadSingleOrderRefund(bean);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void loadSingleOrderRefund(OrderListItemBean bean) {
        // The activity overlay is shown and the button disabled, so the request cannot be repeated
        // until a result enables it again.
        mActivity.showLoading();
        tv_pay.setEnabled(false);
        HttpMethods.getInstance().refundTicket(bean.orderCode, new Subscriber<BaseBean<RefundBean>>() {
            @Override
            public void onCompleted() {
                mActivity.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mActivity.hideLoading();
                display("退款失败!");
                refundOrderFailed();
            }

            @Override
            public void onNext(BaseBean<RefundBean> refundBean) {
                if (refundBean != null ){
                    String status = refundBean.status;
                    String userMessage = refundBean.userMessage;
                    if (!TextUtils.isEmpty(status)){
                        // Boolean.valueOf is true only for "true" in any letter case, so any other
                        // non-empty status is handled as a failure. An empty status or a null body
                        // runs neither branch.
                        if (Boolean.valueOf(status)){
                            if (!TextUtils.isEmpty(userMessage)){
                                display(userMessage);
                            } else {
                                display("退款成功!");
                            }
                            // On success the server's userMessage is shown, or a default text when
                            // it is empty, before the list reloads.
                            refundSuccess();
                        }else{
                            mActivity.hideLoading();
                            if (!TextUtils.isEmpty(userMessage)){
                                display(userMessage);
                            }else{
                                display("退款失败!");
                            }
                            refundOrderFailed();

                        }
                    }
                }
            }
        });
    }

    /**
     * refreshList also clears the selection and resets the total to 0.00.
     */
    private void refundSuccess() {
        // 退款成功后刷新全部列表
        refreshList();
        tv_pay.setEnabled(true);

        // 发送退款成功广播
        sendRefundSuccess();
    }

    private void refundMoreOrder() {
        // Builds a comma-terminated list from every non-null value in ridingMap, in HashMap
        // iteration order. For example, codes A and B give "A,B,".
        String orderCode = "";
        Set<Integer> posSet = ridingMap.keySet();
        for(int poiKey : posSet){
            if(ridingMap.get(poiKey) != null ){
                OrderListItemBean bean = ridingMap.get(poiKey);
                orderCode +=  bean.orderCode + ",";
            }
        }
        showMoreRefundDialog(orderCode);
    }

    private void showMoreRefundDialog(final String orderCode){
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("对勾选的多个订单，确定退款吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        loadMoreOrderRefund(orderCode);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void loadMoreOrderRefund(String orderCode) {
        mActivity.showLoading();
        tv_pay.setEnabled(false);
        // Drops the final comma, so "A,B," becomes "A,B".
        String orcode = orderCode.substring(0,orderCode.length()-1);
        HttpMethods.getInstance().refundMoreTicket(orcode, new Subscriber<BaseBean<RefundBean>>() {
            @Override
            public void onCompleted() {
                mActivity.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the single refund, an error here shows no toast before the list reloads.
                mActivity.hideLoading();
                refundOrderFailed();
            }

            @Override
            public void onNext(BaseBean<RefundBean> detail) {
                if (detail != null){
                    String status = detail.status;
                    String userMessage = detail.userMessage;
                    if (!TextUtils.isEmpty(status)){
                        if (Boolean.valueOf(status)){
                            // Success always shows the fixed multi-order text, and userMessage is
                            // not used.
                            display("多个订单，退款成功!");
                            refundSuccess();
                        }else{
                            mActivity.hideLoading();
                            if (!TextUtils.isEmpty(userMessage)){
                                display(userMessage);
                            }else{
                                display("多个订单，退款失败!");
                            }
                            refundOrderFailed();
                        }
                    }
                }
            }
        });
    }

    /**
     * The broadcast carries a boolean extra named refundSuccess set to true.
     */
    private void sendRefundSuccess() {
        Intent intent = new Intent();
        intent.setAction("com.wuxi.refund");// 对应接收广播的intent-filter 相应属性
        intent.putExtra("refundSuccess",true);
        mContext.sendBroadcast(intent);// 发送广播
    }

    /**
     * 清空全部选中项
     */
    private void clearCheck() {
        // Resets all selection state, because the keys are positions in the list that is about to
        // be replaced.
        if (keyList != null && keyList.size() > 0){
            keyList.clear();
        }
        if (ridingMap != null && ridingMap.size() > 0){
            ridingMap.clear();
        }
        tv_prices.setText("0.00");
        normalAllCheck();
    }

    private void refundOrderFailed() {
        tv_pay.setEnabled(true);
        refreshList();
    }

    /**
     * @return true:距发车不足30分钟，不可退款
     */
    private boolean isUnder30Min(OrderListItemBean bean) {
        String runDate = bean.saleDate;// 发车日期
        String vehTime = bean.vehTimeStr; // 发车时间
        // runDate is read at fixed offsets 0-4, 5-7 and 8-10, so it must be four year digits, a
        // separator, the month, a separator and the day. A three-digit vehTime such as "930" is
        // padded to "0930" to fill HHmm.
        if (!TextUtils.isEmpty(vehTime) && vehTime.length() == 3) {
            vehTime = "0" + vehTime;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);// 设置日期格式
        String currentTime = df.format(new Date());// new Date()为获取当前系统时间
        Date startDate = null;
        Date currentDate = null;
        Long diff;
        boolean isUnder30 = false;
        try {
            startDate = df.parse(runDate.substring(0, 4) + runDate.substring(5, 7) + runDate.substring(8, 10) + vehTime);
            currentDate = df.parse(currentTime);
            diff = (startDate.getTime() - currentDate.getTime());// 差值为毫秒
            // Minutes are truncated toward zero: 30 min 59 s gives 30 and returns true, while 31
            // minutes returns false. A departure already past gives a negative count and also
            // returns true.
            long minute = diff / (1000 * 60);
            isUnder30 = 30 >= minute ? true : false;
        } catch (Exception e) {
        }
        return isUnder30;
    }

    /**
     * @param isChooseAll true:选中全部，false:取消选中全部
     */
    private void isChooseAll(boolean isChooseAll) {
        // Keys are positions 0 to count-1 of the loaded rows. Clearing stores null instead of
        // removing, so the keys stay present. notifyDataSetChanged then rebinds every row after
        // the map changes.
        int count = mAdapter.getAllData().size();
        for (int i = 0; i < count; i++) {
            if (isChooseAll) {
                ridingMap.put(i,(OrderListItemBean) mAdapter.getItem(i));
            } else {
                ridingMap.put(i, null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Delegates the total to the refresh method of the most recently created view holder.
     */
    private void setTotalPrice() {
        if (mAdapter != null) {
            mViewHolder.refresh();
        }
    }

    private void chooseAllCheck() {
        isChooseAll(true);
        selectAllCheck();
    }

    private void cancelAllCheck() {
        isChooseAll(false);
        normalAllCheck();
    }

    /**
     * Ticks the box and sets isCheckAll to false, so the next click clears the selection.
     */
    private void selectAllCheck() {
        cb_check_all.setChecked(true);
        isCheckAll = false;
    }

    /**
     * Unticks the box and sets isCheckAll to true, so the next click selects every row.
     */
    private void normalAllCheck() {
        cb_check_all.setChecked(false);
        isCheckAll = true;
    }


    private void display(String message) {
        ToastHelper.showToast(message, mContext);
    }


}
