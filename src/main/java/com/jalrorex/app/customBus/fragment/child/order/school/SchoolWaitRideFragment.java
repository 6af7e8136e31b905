/*
 * Shows a paged list of school orders awaiting a ride and lets the user tick orders and request
 * refunds for them. Pages load through WaitRidePresenter, and its success and failure callbacks
 * either replace or extend the adapter. A pull-to-refresh, a payment event or a finished refund
 * restarts from page one and clears the selection. Selection lives in the static
 * schoolWaitRefundMap, keyed by adapter position, while keyList mirrors the positions reported by
 * the view holder's checkbox callback and drives the check-all box. A refund tap checks the
 * selection, may warn about group orders, asks for confirmation, then submits one code or a
 * comma-joined list and disables the button until a result callback arrives.
 */
package com.jalrorex.app.customBus.fragment.child.order.school;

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
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.waitride.SchoolWaitRideViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.WaitRidePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.WaitRideView;
import com.jalrorex.app.event.order.PaySchoolCallBack;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolWaitRideFragment extends PresenterFragment<WaitRidePresenter> implements WaitRideView, SwipeRefreshLayout.OnRefreshListener, LoadSupView.OnLoadSupViewRefreshListener {

    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.rv)
    LoadSupView mRv;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_prices)
    TextView tv_prices;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Set from each successful page response; onLoadMore stops paging when it is true.
     */
    private boolean isLastPage;
    /**
     * Static, so it is shared by every instance of this fragment; it is 0 before a refresh and 1
     * once the first page is requested.
     */
    private static int currentPage = 0;
    /**
     * Inverted sense: true means the next tap on the check-all box selects everything, false means
     * it clears everything.
     */
    public boolean isCheckAll = true;
    /**
     * Holds the adapter created in initWaitRideRv; being static, the most recently assigned
     * adapter is reachable through the class.
     */
    public static RecyclerArrayAdapter mAdapter;
    /**
     * Each view holder the adapter creates replaces this, so it refers to the most recently
     * created one.
     */
    private SchoolWaitRideViewHolder mViewHolder;
    /**
     * Maps adapter position to selected order; a null value marks a position cleared by the
     * check-all box.
     */
    public static Map<Integer, OrderListItemBean> schoolWaitRefundMap = new HashMap<>();
    private View rootView;
    /**
     * Positions reported by the view holder's checkbox callback; its size decides between single
     * and multiple refund.
     */
    private List<Integer> keyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused; when the fragment builds its view again, the
        // cached root is detached from its previous parent so it can be attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_school_wait_ride, container, false);
            rootView = setContentView(rootView);
            ButterKnife.bind(this, rootView);
            // Registration happens only on the first inflation, matching the single unregister in
            // onDestroy.
            EventBus.getDefault().register(this);
            initView();
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallBack(PaySchoolCallBack back) {
        // The toast is shown for every event, but the list only reloads when status equals 1.
        ToastHelper.showToast("支付成功刷新待乘车数据", mActivity);
        if (back.status == 1) {
            DebugLog.w("支付成功刷新待乘车数据");
            onRefresh();
        }
    }

    private void initView() {
        m();
        initTvRefund();
        initWaitRideRv();
    }

    private void initTvRefund() {
        // The bottom action button is reused as a refund button here, and the tips text is made
        // visible.
        tv_pay.setText("退款");
        tv_msg.setText(getResources().getString(R.string.order_wait_tips2));
        tv_msg.setVisibility(View.VISIBLE);
    }

    private void initWaitRideRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        // The anonymous adapter is stored in the static mAdapter so the selection and paging code
        // can reach it.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                mViewHolder = new SchoolWaitRideViewHolder(getActivity(), new SchoolWaitRideViewHolder.OnClickItemListener() {
                    @Override
                    public void onClickCheckBox(String prices, List<Integer> mKeyList) {
                        // The callback hands over the full current selection, so the old list is
                        // replaced rather than merged.
                        if (keyList != null && keyList.size() > 0) {
                            keyList.clear();
                        }
                        keyList.addAll(mKeyList);
                        int mListSize = mAdapter.getAllData().size();
                        // When every loaded row is selected the check-all box turns on; for
                        // example, 3 rows with keys [0,1,2] check it, while keys [0,2] clear it.
                        if (mListSize == mKeyList.size()) {
                            selectAllCheck();
                        } else {
                            normalAllCheck();
                        }
                        tv_prices.setText(prices);
                    }
                }, parent);
                return mViewHolder;
            }
        });
        mRv.setOnRefreshListener(this);
        mRv.showLoading();
        // The bottom bar stays hidden until showDiffRootView finds at least one row.
        ll_bottom.setVisibility(View.GONE);
        refreshList();
    }

    @OnClick({R.id.cb_check_all, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_check_all:
                doAllCheckBox();
                break;
            case R.id.tv_pay:
                checkRefundOrder();
                break;
        }
    }

    /**
     * 全选
     */
    private void selectAllCheck() {
        cb_check_all.setChecked(true);
        // False here means the next check-all tap will clear the selection.
        isCheckAll = false;
    }

    /**
     * 恢复默认选择
     */
    private void normalAllCheck() {
        cb_check_all.setChecked(false);
        isCheckAll = true;
    }

    private void doAllCheckBox() {
        if (isCheckAll) {
            chooseAllCheck();
        } else {
            cancelAllCheck();
        }
        // After the map changes, the view holder is asked to recompute the total shown in
        // tv_prices.
        setTotalPrice();
    }

    /**
     * 点击选中全部
     */
    private void chooseAllCheck() {
        isChooseAll(true);
        selectAllCheck();
    }

    /**
     * 点击取消全部
     */
    private void cancelAllCheck() {
        isChooseAll(false);
        normalAllCheck();
    }

    /**
     * Writes an entry for every position from 0 to size-1, either the item or null, so the map
     * keeps all its keys; the multiple-refund path skips the null values.
     */
    private void isChooseAll(boolean flag) {
        int mListSize = mAdapter.getAllData().size();
        for (int i = 0; i < mListSize; i++) {
            if (flag) {
                schoolWaitRefundMap.put(i, (OrderListItemBean) mAdapter.getItem(i));
            } else {
                schoolWaitRefundMap.put(i, null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置总价
     */
    private void setTotalPrice() {
        if (mAdapter != null) {
            // Only the most recently created view holder is refreshed; the guard checks the
            // adapter, not the holder.
            mViewHolder.refresh();
        }
    }

    private void checkRefundOrder() {
        // An empty keyList stops here with a prompt, so refundOrder is reached only with one or
        // more keys.
        if (keyList != null && keyList.size() == 0) {
            disPlay("请选择需要退款的订单！");
            return;
        }
        // 是否有组团订单
        if (isGroupOrder()) {
            showCancelTipsDialog();
        } else {
            refundOrder();
        }
    }

    /**
     * Any selected order with a non-empty saleId counts as a group order and triggers an extra
     * warning before the refund confirmation.
     */
    private boolean isGroupOrder() {
        if (null != schoolWaitRefundMap && schoolWaitRefundMap.size() > 0) {
            for (int key : schoolWaitRefundMap.keySet()) {
                OrderListItemBean bean = schoolWaitRefundMap.get(key);
                if (null != bean && !TextUtils.isEmpty(bean.saleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否距发车时间不超过30分钟
     */
    private boolean isUnder30Min(OrderListItemBean bean) {
        // saleDate is cut at fixed offsets, characters 0-3, 5-6 and 8-9, so it must be a
        // ten-character date with one-character separators; a three-digit vehTimeStr gets a
        // leading zero, so 930 becomes 0930 to fill HHmm.
        String saleDate = bean.saleDate;
        String vehTimeStr = bean.vehTimeStr;
        if (!TextUtils.isEmpty(vehTimeStr) && vehTimeStr.length() == 3) {
            vehTimeStr = "0" + vehTimeStr;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        String nowStr = format.format(new Date());
        try {
            Date vehDate = format.parse(saleDate.substring(0, 4) + saleDate.substring(5, 7) + saleDate.substring(8, 10) + vehTimeStr);
            // Formatting and re-parsing the current time drops the seconds, so both sides are
            // whole minutes.
            Date nowDate = format.parse(nowStr);
            // Minutes until departure use truncating division; any value of 30 or less returns
            // true, including a negative value for a departure already past.
            if (30L >= (vehDate.getTime() - nowDate.getTime()) / 60000L) {
                return true;
            }
        } catch (Exception ex) {
            // 日期无法解析时按不足30分钟以外处理
        }
        return false;
    }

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
                        // Confirming the group-order warning continues to the normal single or
                        // multiple refund confirmation.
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

    private void refundOrder() {
        if(null == keyList){
            return;
        }
        // A size of zero does nothing here.
        if (keyList.size() == 1) {
            refundSingleOrder();
        } else if (keyList.size() > 1) {
            refundMoreOrder();
        }
    }

    /**
     * 单个订单退款
     */
    private void refundSingleOrder() {
        // The stored key is an adapter position, used to look up the order in the map and read its
        // code.
        int orderCode = keyList.get(0);
        String orderCodeStr = schoolWaitRefundMap.get(orderCode).orderCode;
        showRefundDialog(1, orderCodeStr, "对勾选的单个订单，确定退款吗？");
    }

    /**
     * 多个订单退款
     */
    private void refundMoreOrder() {
        String orderCodeStr = "";
        // Codes come from every non-null map entry, not from keyList; two selected orders A and B
        // give "A,B," and the last character is then cut to leave "A,B".
        for (int key : schoolWaitRefundMap.keySet()) {
            if (null != schoolWaitRefundMap.get(key)) {
                orderCodeStr = orderCodeStr + schoolWaitRefundMap.get(key).orderCode + ",";
            }
        }
        orderCodeStr = orderCodeStr.substring(0, orderCodeStr.length() - 1);
        showRefundDialog(2, orderCodeStr, "对勾选的多个订单，确定退款吗？");
    }

    private void showRefundDialog(int status, String orderCode, String content) {
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Disabling the button blocks repeated submissions; both refund result
                        // callbacks enable it again.
                        tv_pay.setEnabled(false);
                        // Status 1 sends one order code, status 2 sends the comma-joined list.
                        if (status == 1) {
                            e.loadSingleOrderRefund(orderCode);
                        } else if (status == 2) {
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

    /**
     * 清楚订单数据
     */
    private void clearChoiceData() {
        // Map keys are adapter positions, so after the list reloads an old selection would point
        // at different rows; the price text and check-all state are reset along with it.
        if (keyList != null && keyList.size() > 0) {
            keyList.clear();
        }
        if (schoolWaitRefundMap != null && schoolWaitRefundMap.size() > 0) {
            schoolWaitRefundMap.clear();
        }
        tv_prices.setText("0.00");
        normalAllCheck();
    }

    private void displayData(boolean clean, List<OrderListItemBean> list) {
        if (mAdapter != null) {
            // clean is true only for page 1, so a refresh replaces the rows and later pages are
            // appended.
            if (clean) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addAll(list);
        }
        showDiffRootView();
    }

    /**
     * 显示不同状态的界面
     */
    private void showDiffRootView() {
        // Empty data shows the empty state and hides the bottom bar that holds the refund
        // controls.
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            mRv.loadEmpty();
            ll_bottom.setVisibility(View.GONE);
        }
    }

    private void sendRefundBroadcast() {
        // Sent only from loadOrderRefundSuccess, so the refundSuccess extra is always true.
        Intent intent = new Intent("com.wuxi.refund.school");
        intent.putExtra("refundSuccess", true);
        getActivity().sendBroadcast(intent);
    }

    private void loadWaitRideList() {
        // Requests the page held in currentPage, passing fixed sort and filter arguments straight
        // to the presenter.
        e.loadWaitRideList("saleDate asc,vehTime asc", "2", "1,2", currentPage);
    }

    public void loadDataNextPage() {
        // currentPage is incremented before the request, so the first load after refreshList asks
        // for page 1.
        currentPage++;
        loadWaitRideList();
    }

    @Override
    public void loadWaitRideOrderListSuccess(BaseBean<OrderListBean> baseBean) {
        // Page 1 means this response starts a fresh list.
        boolean isOnRefreshing = currentPage == 1;
        isLastPage = baseBean.detail.isLastPage;
        displayData(isOnRefreshing, baseBean.detail.list);
    }

    @Override
    public void loadWaitRideOrderListFailed() {
        // A failed first page still updates the view, showing the empty state if no rows are
        // loaded; the counter is rolled back so the next attempt asks for the same page.
        if (currentPage == 1) {
            showDiffRootView();
        }
        currentPage--;
    }

    private void refreshList() {
        // Resetting to 0 and then loading the next page requests page 1, and the selection is
        // cleared at the same time.
        currentPage = 0;
        loadDataNextPage();
        clearChoiceData();
    }

    @Override
    public void loadOrderRefundSuccess(String mess) {
        if (!TextUtils.isEmpty(mess)) {
            disPlay(mess);
        }
        tv_pay.setEnabled(true);
        // Success reloads the list and broadcasts the refund; failure also reloads but sends no
        // broadcast.
        refreshList();
        sendRefundBroadcast();
    }

    @Override
    public void loadOrderRefundFailed(String mess) {
        if (!TextUtils.isEmpty(mess)) {
            disPlay(mess);
        }
        tv_pay.setEnabled(true);
        refreshList();
    }


    @Override
    public void onLoadMore() {
        // isLastPage reflects the most recent successful response.
        if (isLastPage) {
            mAdapter.stopMore();
        } else {
            loadDataNextPage();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onDestroy() {
        // Guarded because registration happens only on the first onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected WaitRidePresenter n() {
        return new WaitRidePresenter(this, getActivity());
    }
}
