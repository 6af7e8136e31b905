/*
 * Shows the user's pending-ride orders in a paged list and lets them tick orders and request
 * refunds. Pages are requested with fixed sort and status filters, and the success and failure
 * callbacks update the adapter, the page counter and the empty or list state; the bottom refund
 * bar shows only when rows exist. Selection lives in the static specialWaitRefundMap, keyed by
 * adapter position, and in keyList, which is replaced each time a row reports a checkbox change
 * along with the summed price. A refund passes through a selection check, an optional group-order
 * notice and a confirmation dialog. Its result re-enables the button and reloads from page one, as
 * does a successful-payment event received through EventBus.
 */
package com.jalrorex.app.customBus.fragment.child.order.special;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.waitride.SpecialWaitRideViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.WaitRidePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.WaitRideView;
import com.jalrorex.app.event.order.PaySpecialCallBack;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 待乘车页面
 **/
public class SpecialWaitRideFragment extends PresenterFragment<WaitRidePresenter> implements WaitRideView, SwipeRefreshLayout.OnRefreshListener, LoadSupView.OnLoadSupViewRefreshListener {

    /**
     * List view that wraps the adapter, the loading, empty and list states, and the
     * pull-to-refresh and load-more hooks.
     */
    @BindView(R.id.rv)
    LoadSupView mRv;

    /**
     * Holds the most recently created row view holder, which setTotalPrice asks to refresh after a
     * select-all change.
     */
    private SpecialWaitRideViewHolder mViewHolder;
    /**
     * Static page counter. It is 0 before the first request and is raised before each request, so
     * the first page requested is 1.
     */
    private static int currentPage;
    /**
     * Static, so other code can read the same list data this fragment fills.
     */
    public static RecyclerArrayAdapter mAdapter;
    /**
     * Set from each successful response and checked by onLoadMore to stop further paging.
     */
    private boolean isLastPage;
    //待退票的订单
    public static Map<Integer, OrderListItemBean> specialWaitRefundMap = new HashMap<>();

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.tv_prices)
    TextView tv_prices;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private View rootView;




    /**
     * Inverted flag: true means the next tap on the select-all box selects every row, and false
     * means it clears them. selectAllCheck and normalAllCheck keep it opposite to the box's
     * checked state.
     */
    public boolean isCheckAll = true;
    /**
     * Map keys of the currently ticked rows, as last reported by the view holder. Its size decides
     * between the empty warning, a single refund and a multiple refund.
     */
    private List<Integer> keyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a second call only detaches it from its old
        // parent and skips binding, EventBus registration and the first load.
        if (rootView != null){
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
            return rootView;
        }

        super.onCreateView(inflater,container,savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_special_wait_ride,container,false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Registered once per inflation and removed in onDestroy, so payCallBack receives events
        // while the fragment exists.
        EventBus.getDefault().register(this);//注册eventbus
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        m();
        //初始化退票按钮
        initTvRefund();
        initWaitRideRv();
    }

    /**
     * 支付回调
     * @param callBack
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallBack(PaySpecialCallBack callBack) {
        // Only status 1 (a successful payment) triggers a reload; other statuses are ignored.
        if (callBack.status == 1) {
            DebugLog.w("支付成功刷新待乘车数据");

            refreshList();
        }
    }



    private void initTvRefund() {
        tv_pay.setText("退款");
        tv_msg.setText(getResources().getString(R.string.order_wait_tips1));
        tv_msg.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    private void initWaitRideRv() {
        // The row view holder receives a listener that mirrors its selection state into keyList,
        // the select-all box and the price text.
        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                mViewHolder = new SpecialWaitRideViewHolder(getActivity(), new SpecialWaitRideViewHolder.OnClickItemListener() {
                    @Override
                    public void onClickCheckBox(String price,List<Integer> list) {
                        // keyList is cleared and refilled from the reported list rather than
                        // merged, so it always equals the latest selection.
                        if(keyList!=null&&keyList.size()>0){
                            keyList.clear();
                        }
                        keyList.addAll(list);
                        // Compares the ticked count with the total number of loaded rows. For
                        // example, 3 of 3 ticked checks the box, while 2 of 3 unchecks it.
                        if (mAdapter.getAllData().size() == list.size()) {
                            //全部已选择，全选状态
                            selectAllCheck();
                        } else {
                            normalAllCheck();
                        }
                        tv_prices.setText(price);
                    }
                },parent);

                return mViewHolder;
            }
        };

        mRv.setAdapter(mAdapter);

        mRv.setOnRefreshListener(this);
        mRv.showLoading();
        // The bottom bar stays hidden until showDiffRootView finds at least one row.
        ll_bottom.setVisibility(View.GONE);
        refreshList();
    }

    @Override
    public void onRefresh() {
        //下拉刷新,刷新数据
        refreshList();
    }

    private void refreshList(){
        // Resetting to 0 lets loadDataNextPage raise it to 1, so the response is treated as a
        // first page and replaces the list.
        currentPage = 0;
        loadDataNextPage();
        // Drops any previous ticks and resets the price to 0.00 and the select-all box, since
        // positions in the map would no longer match the reloaded rows.
        clearChoiceData();
    }
    @Override
    public void onLoadMore() {
        if (isLastPage) {
            mAdapter.stopMore();
        } else {
            //上拉加载，加载分页数据
            loadDataNextPage();
        }
    }

    @Override
    protected WaitRidePresenter n() {
        // Builds the presenter with this fragment as its view and the host activity.
        return new WaitRidePresenter(this, getActivity());
    }

    @OnClick({R.id.cb_check_all, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_check_all:
                //全选
                doAllCheckBox();
                break;
            case R.id.tv_pay:
                //退款
                checkRefundOrder();
                break;
            default:
                break;
        }
    }

    public void loadDataNextPage() {
        currentPage++;
        loadWaitRideList();
    }

    @Override
    public void loadWaitRideOrderListFailed() {
        //显示空布局和错误布局
        if (currentPage == 1){
            showDiffRootView();
        }
        // Rolls the counter back so the next load asks for the same page again. For example, if
        // page 3 fails, the counter returns to 2 and the next load requests 3.
        currentPage--;
    }

    @Override
    public void loadWaitRideOrderListSuccess(BaseBean<OrderListBean> waitRideList) {
        // Page 1 is treated as a refresh, so displayData clears the adapter before adding the
        // rows.
        boolean isFirstPage = currentPage == 1;
        isLastPage = waitRideList.detail.isLastPage;
        displayData(isFirstPage,waitRideList.detail.list);
    }

    private void loadWaitRideList() {

        // Orders are sorted by sale date and then departure time, filtered to vehicle type 1 and
        // statuses 1 and 2, and requested for the current page.
        String orderBy = "saleDate asc,vehTime asc";//排序
        String vehType = "1";
        String status = "1,2";
        e.loadWaitRideList(orderBy,vehType,status, currentPage);
    }

    private void displayData(boolean isRefresh, List<OrderListItemBean> data){
        if(mAdapter!=null){
            if (isRefresh){
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }

            mAdapter.addAll(data);
        }
        showDiffRootView();
    }

    private void showDiffRootView(){
        // Chooses the list or empty state from the rows now in the adapter, and shows the refund
        // bar only alongside a non-empty list.
        if (mAdapter.getAllData().size() > 0){
            mRv.showListView();
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            mRv.loadEmpty();
            ll_bottom.setVisibility(View.GONE);
        }
    }


    private void doAllCheckBox(){
        // Uses the inverted flag, so an unchecked box selects all and a checked box clears all.
        if (isCheckAll) {
            chooseAllCheck();
        } else {
            cancelAllCheck();
        }
        setTotalPrice();
    }

    //设置价格
    private void setTotalPrice(){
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
     * 将所有元素选中或取消选中
     *
     * @param isSelelctAll
     */
    private void isChooseAll(boolean isSelelctAll) {
        // Fills the map by position 0 to size-1. Clearing stores null rather than removing the
        // key, which is why later loops skip null values. notifyDataSetChanged then redraws the
        // rows.
        int size = mAdapter.getAllData().size();
        for (int i = 0; i < size; i++) {
            if (isSelelctAll) {
                specialWaitRefundMap.put(i, (OrderListItemBean) mAdapter.getItem(i));
            } else {
                specialWaitRefundMap.put(i, null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    //退款时，检查是否选中订单及是否为团约订单
    private void checkRefundOrder() {
        // Warns and stops when nothing is ticked.
        if(keyList!=null&&keyList.size()==0){
            disPlay("请选择需要退款的订单！");
            return;
        }
        // Any ticked order with a non-empty saleId counts as a group order and first shows a
        // notice. Confirming the notice continues to refundOrder.
        if (isGroupOrder()) {
            //团约订单退票
            showCancelTipsDialog();
            return;
        }

        refundOrder();
    }

    /**
     * 是否有团约订单
     * @return
     */
    private boolean isGroupOrder() {
        // Every selected entry is examined; null entries are skipped.
        if (specialWaitRefundMap == null || specialWaitRefundMap.size() == 0) {
            return false;
        }
        // Returns as soon as one non-null entry with a saleId is found.
        Iterator iterator = specialWaitRefundMap.keySet().iterator();
        while (iterator.hasNext()) {
            int key = (int) iterator.next();
            OrderListItemBean OrderListItemBean = specialWaitRefundMap.get(key);
            if (OrderListItemBean != null && !TextUtils.isEmpty(OrderListItemBean.saleId)) {
                return true;
            }
        }
        return false;
    }

    private void refundOrder() {
        if (keyList == null) {
            return;
        }
        // Exactly one key leads to a single refund; two or more lead to a combined refund request.
        if (keyList.size() == 1) {
            refundSingleOrder();
        } else if (keyList.size() > 1) {
            refundMoreOrder();
        }
    }

    /**
     * 对单个订单退票
     */
    private void refundSingleOrder(){
        // The only key in keyList is used to look up the ticked order in the map.
        int key = keyList.get(0);
        OrderListItemBean orderListItemBean = specialWaitRefundMap.get(key);
        // Refund is refused when departure is 30 minutes or less away.
        if(isUnder30Min(orderListItemBean)){
            disPlay("电子票已出！不能退款！");
            return;
        }
        showRefundDialog(1,orderListItemBean.orderCode,"对勾选的单个订单，确定退款吗？");

    }
    /**
     * 对多个订单退票
     */
    private void refundMoreOrder(){
        // Joins the codes of all non-null map entries with a trailing comma, then drops the last
        // character. For example, codes A and B give "A,B," and then "A,B".
        String orderCodes = "";
        Iterator iterator = specialWaitRefundMap.keySet().iterator();
        while (iterator.hasNext()) {
            int key = (int) iterator.next();
            OrderListItemBean OrderListItemBean = specialWaitRefundMap.get(key);
            if (OrderListItemBean == null) {
                continue;
            }
            orderCodes = orderCodes + specialWaitRefundMap.get(key).orderCode+",";
        }
        orderCodes = orderCodes.substring(0,orderCodes.length() - 1);
        showRefundDialog(2,orderCodes,"对勾选的多个订单，确定退款吗？");

    }


    private boolean isUnder30Min(OrderListItemBean orderListItemBean){
        // saleDate is read as year, month and day at offsets 0-4, 5-7 and 8-10 with single
        // separators between them. A three-digit vehTimeStr gets a leading zero, so "930" becomes
        // "0930".
        String saleDate = orderListItemBean.saleDate;
        String vehTime = orderListItemBean.vehTimeStr;
        if(!TextUtils.isEmpty(vehTime)){
            if(vehTime.length()==3){
                vehTime = "0"+vehTime;
            }

        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        // The current time is formatted and parsed back through the same minute pattern, so
        // seconds are dropped before the difference is taken.
        String nowTime = dateFormat.format(new Date());
        try{
            Date date1 = dateFormat.parse(saleDate.substring(0,4)+saleDate.substring(5,7)+saleDate.substring(8,10)+vehTime);
            Date date2 = dateFormat.parse(nowTime);
            long min = 30;
            long diff = Long.valueOf(date1.getTime() - date2.getTime());
            // Minutes until departure. Any value up to and including 30, including a negative
            // value for a past departure, returns true. For example, departure at 09:30 with the
            // time now 09:05 gives 25, which returns true.
            long minute = diff / (1000 * 60);
            if (min>=minute){
                return true;
            }
        }catch (Exception e){}


        return false;
    }



    private void selectAllCheck() {
        // Checking the box sets the flag false, so the next tap clears all.
        cb_check_all.setChecked(true);
        isCheckAll = false;
    }

    private void normalAllCheck() {
        cb_check_all.setChecked(false);
        isCheckAll = true;
    }

    //退票按钮确定退票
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
     * 显示对话框
     * @param type 1表示单个退款 2表示多个
     */
    private void showRefundDialog(int type,String orderCode,String content) {
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // The refund button stays disabled until loadOrderRefundSuccess or
                        // loadOrderRefundFailed re-enables it, which blocks repeat submissions
                        // while a request is pending.
                        tv_pay.setEnabled(false);
                        // Type 1 sends one order code, and type 2 sends the comma-joined list
                        // built by refundMoreOrder.
                        if(type==1){
                            e.loadSingleOrderRefund(orderCode);
                        }else if(type==2){
                            e.loadMoreOrderRefund(orderCode);
                        }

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


    private void clearChoiceData() {

        if(keyList!=null&&keyList.size()>0){
            keyList.clear();
        }
        //清空数据
        if (specialWaitRefundMap != null && specialWaitRefundMap.size() > 0) {
            specialWaitRefundMap.clear();
        }
        // Shows a zero price with two decimals and unchecks the select-all box, which sets
        // isCheckAll back to true.
        tv_prices.setText("0.00");
        normalAllCheck();
    }


    /**
     * 单个或者多个退票成功
     */
    @Override
    public void loadOrderRefundSuccess(String message) {
        if(!TextUtils.isEmpty(message)){
            disPlay(message);
        }
        // Re-enables the button disabled in showRefundDialog, then reloads from page one so the
        // refunded orders and old ticks are dropped.
        tv_pay.setEnabled(true);
        refreshList();
        sendRefundBroadcast();
    }
    /**
     * 单个或者多个退票失败
     */
    @Override
    public void loadOrderRefundFailed(String message) {
        if(!TextUtils.isEmpty(message)){
            disPlay(message);
        }
        // Reloads even after a failure, so the list and selection return to the server's current
        // state.
        tv_pay.setEnabled(true);
        refreshList();
    }


    private void sendRefundBroadcast(){
        // Announces a successful refund with a boolean extra under a fixed action name, so other
        // components can react.
        Intent intent = new Intent("com.wuxi.refund.spcial");
        intent.putExtra("refundSuccess",true);
        getActivity().sendBroadcast(intent);
    }
}
