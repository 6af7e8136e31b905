/*
 * Shows a paged list of school-bus orders awaiting payment and lets the user tick one, several or
 * all of them, cancel an order, or pay for the ticked orders by Alipay or WeChat. Each item's view
 * holder reports tick changes through onClickCheckBox, which updates keyList, the check-all box
 * and the total price text. Lists load page by page through the presenter: a success appends rows
 * or replaces them, and a failure rolls the page counter back. Tapping tv_pay opens the pay-method
 * dialog, then sends a pay request, then hands the returned pay code to openPay. An EventBus
 * PaySchoolCallBack with status 1 reloads the list.
 */
package com.jalrorex.app.customBus.fragment.child.order.school;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.waitpay.SchoolWaitPayViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.WaitPayPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.WaitPayView;
import com.jalrorex.app.event.order.PaySchoolCallBack;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.OrderListItemBean;
import com.jalrorex.data.bean.my.order.PayMoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付页面
 */
public class SchoolWaitPayFragment extends PresenterFragment<WaitPayPresenter> implements WaitPayView, SwipeRefreshLayout.OnRefreshListener, LoadSupView.OnLoadSupViewRefreshListener {

    private View rootView;
    //分页参数
    private int mCurPageNo = 0;
    /**
     * Copied from each successful response. onLoadMore reads it to stop asking for further pages.
     */
    private boolean isLastPage;
    /**
     * True only for loads started by onRefresh, so the success handler clears old rows before
     * adding new ones. Load-more keeps it false so that pages append.
     */
    private boolean isRefresh = false;


    @BindView(R.id.rv)
    LoadSupView mRv;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_prices)
    TextView tv_prices;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    private MaterialDialog materialDialog;
    private SchoolWaitPayViewHolder mViewHolder;
    //根据状态来决定是否显示选中标记
    public boolean isCheckAll = true;
    /**
     * Holds the keys from the view holder's latest onClickCheckBox call. Its size alone decides
     * whether checkPayTicket takes the single or the multiple pay route.
     */
    private List<Integer> keyList = new ArrayList<>();


    /**
     * 记录被选中的标记
     */
    public static Map<Integer, OrderListItemBean> schoolWaitPayMap = new HashMap<>();

    /**
     * Static, and replaced by a new adapter each time initWaitPayRv runs.
     */
    public static RecyclerArrayAdapter mAdapter = null;


    /**
     * Builds the presenter with this fragment as its view and the host activity.
     */
    @Override
    protected WaitPayPresenter n() {
        return new WaitPayPresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On re-creation the cached view is reused. It is first detached from its old parent,
        // because a view can have only one parent. Binding, EventBus registration and the first
        // load are then skipped.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_school_wait_pay, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Registration happens once, with the first inflation, and is undone in onDestroy. This
        // lets payCallBack receive payment results while the fragment exists.
        EventBus.getDefault().register(this);

        initView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The check keeps onDestroy from unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initView() {

        m();
        // tv_pay must already be bound before this runs, so it comes after ButterKnife.bind in
        // onCreateView.
        initTvPayText();
        initWaitPayRv();
    }

    private void initTvPayText() {
        tv_pay.setText("支付");
    }


    private void initWaitPayRv() {

        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each new holder overwrites this field, so mViewHolder is the one created most
                // recently. setTotalPrice calls refresh on that instance only.
                mViewHolder = new SchoolWaitPayViewHolder(getActivity(), new SchoolWaitPayViewHolder.OnClickItemListener() {
                    @Override
                    public void cancel(OrderListItemBean orderListItemBean) {
                        //取消订单
                        if (!TextUtils.isEmpty(orderListItemBean.saleId)) {
                            showCancelTipsDialog(orderListItemBean);
                        } else {
                            cancelOrder(orderListItemBean);
                        }

                    }

                    @Override
                    public void onClickCheckBox(String prices, List<Integer> list) {
                        // Replaces keyList with the reported keys. If every row is ticked, the box
                        // is checked; for example, 3 rows and 3 keys check it, while 2 keys out of
                        // 3 uncheck it.
                        if (keyList != null && keyList.size() > 0) {
                            keyList.clear();
                        }
                        keyList.addAll(list);
                        if (mAdapter.getAllData().size() == list.size()) {
                            selectAllCheck();
                        } else {
                            normalAllCheck();
                        }

                        tv_prices.setText(prices);
                    }
                }, parent);
                return mViewHolder;
            }
        };

        mRv.setAdapter(mAdapter);
        mRv.setOnRefreshListener(this);

        // The loading state and the hidden pay bar stay until showDiffRootView decides from the
        // loaded rows.
        mRv.showLoading();
        ll_bottom.setVisibility(View.GONE);
        loadWaitPayOrderList();
    }

    private void showCancelTipsDialog(final OrderListItemBean orderListItemBean) {
        new MaterialDialog.Builder(getContext())
                .title("温馨提示")
                .content(R.string.cancel_order_tips)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        cancelOrder(orderListItemBean);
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

    private void cancelOrder(OrderListItemBean orderListItemBean) {
        // Only the order code is sent. Both loadCancelOrderSuccess and loadCancelOrderFailed then
        // reload the list from page 1.
        e.loadCancelOrder(orderListItemBean.orderCode);
    }

    @OnClick({R.id.cb_check_all, R.id.tv_pay})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cb_check_all: {

                doAllCheckBox();
                break;
            }
            case R.id.tv_pay: {

                checkPayTicket();
                break;
            }
        }

    }

    /**
     * 判断是单选还是多选
     */
    private void checkPayTicket() {

        // No keys shows a prompt. One key pays that order alone. More than one key joins the
        // ticked orders' codes into one request.
        if (keyList.size() == 0) {
            disPlay("请选择支付的订单!");
            return;
        }
        if (keyList.size() == 1) {

            //单选
            paySingleOrder();

        } else if (keyList.size() > 1) {
            payMoreOrder();

        }
    }

    /**
     * 多张车票支付
     */
    private void payMoreOrder() {

        // Builds the code string from the map, not from keyList. Entries set to null by
        // deselect-all are skipped. For example, codes A and B give "A,B," and the trailing comma
        // is cut off to give "A,B". HashMap iteration order is unspecified, so the code order can
        // vary.
        if (schoolWaitPayMap != null && schoolWaitPayMap.size() > 0) {

            String orderCodes = "";

            for (Integer key : schoolWaitPayMap.keySet()) {
                if (schoolWaitPayMap.get(key) != null) {
                    orderCodes += schoolWaitPayMap.get(key).orderCode + ",";
                }


            }


            if (TextUtils.isEmpty(orderCodes)) {
                disPlay("请选择支付的订单!");
                return;
            }

            showPayDialog(orderCodes.substring(0, orderCodes.length() - 1));
        }
    }

    /**
     * 单张车票支付
     */
    private void paySingleOrder() {

        // The first reported key is used as the map key. The lookup returns null if that entry was
        // cleared or never stored.
        int index = keyList.get(0);

        OrderListItemBean itemBean = schoolWaitPayMap.get(index);
        if (itemBean == null) {
            disPlay("请选择支付的订单!");
            return;
        }

        showPayDialog(itemBean.orderCode);

    }

    /**
     * Selects or deselects every row depending on isCheckAll, then asks the latest view holder to
     * refresh.
     */
    private void doAllCheckBox() {
        if (isCheckAll) {
            chooseAllCheck();
        } else {
            cancelAllCheck();
        }
        setTotalPrice();

    }

    /**
     * 将checkBox选中 并设置标记
     */
    private void selectAllCheck() {
        cb_check_all.setChecked(true);
        isCheckAll = false;
    }


    /**
     * 将checkBox设置正常样式 并取消标记
     */
    private void normalAllCheck() {
        cb_check_all.setChecked(false);
        isCheckAll = true;
    }

    /**
     * 全选
     */
    private void chooseAllCheck() {

        isChooseAll(true);
        selectAllCheck();

    }

    /**
     * 全不选
     */
    private void cancelAllCheck() {
        isChooseAll(false);
        normalAllCheck();
    }

    /**
     * Keys the map by adapter position 0 to size-1. Deselecting stores null instead of removing,
     * so the map's size still equals the row count. notifyDataSetChanged redraws the rows
     * afterwards.
     */
    private void isChooseAll(boolean isSelect) {

        int size = mAdapter.getAllData().size();

        for (int i = 0; i < size; i++) {
            if (isSelect) {

                schoolWaitPayMap.put(i, (OrderListItemBean) mAdapter.getItem(i));
            } else {
                schoolWaitPayMap.put(i, null);
            }

        }

        mAdapter.notifyDataSetChanged();

    }


    private void setTotalPrice() {

        // Only mAdapter is checked. mViewHolder is set only once the adapter has created a holder.
        if (mAdapter != null) {

            mViewHolder.refresh();
        }
    }


    @Override
    public void onRefresh() {
        // Resetting the counter to 0 makes the next request ask for page 1 again. isRefresh makes
        // the success handler clear the rows first.
        isRefresh = true;
        mCurPageNo = 0;
        loadWaitPayOrderList();
    }

    private void loadWaitPayOrderList() {
        // When the map has one entry per row, as after select-all or deselect-all, every tick is
        // cleared and the price text is reset to 0.00 before the load.
        if (schoolWaitPayMap != null && schoolWaitPayMap.size() == mAdapter.getAllData().size()) {
            cancelAllCheck();
            tv_prices.setText("0.00");
        }
        mCurPageNo++;
        // On the first page the map is cleared, so position keys from the previous list don't
        // carry over to new rows.
        if (mCurPageNo == 1) {

            if (schoolWaitPayMap != null && schoolWaitPayMap.size() > 0) {
                schoolWaitPayMap.clear();
            }

        }

        // The first three arguments are fixed, and only the page number varies.
        e.loadWaitPayOrderList(null, "2", "0", mCurPageNo);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // On the last page the adapter is told to stop showing load-more. Otherwise the next page
        // is requested.
        if (isLastPage) {
            mAdapter.stopMore();
        } else {
            loadWaitPayOrderList();
        }

    }

    @Override
    public void loadWaitPayOrderListSuccess(BaseBean<OrderListBean> resp) {
        isLastPage = resp.detail.isLastPage;

        // When isRefresh is false, the new page is appended after the existing rows.
        if (mAdapter != null) {
            if (isRefresh) {
                mAdapter.clear();
            }

            mAdapter.addAll(resp.detail.list);
            showDiffRootView();
        }
    }

    @Override
    public void loadWaitPayOrderListFailed() {
        // Rolls the counter back so the next attempt asks for the same page again. For example, if
        // page 3 fails the counter returns to 2, and the next load asks for 3 once more.
        mCurPageNo--;
        showDiffRootView();
    }

    private void showDiffRootView() {

        // The bottom pay bar is shown only while there are rows. An empty list shows the empty
        // state instead.
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
            ll_bottom.setVisibility(View.VISIBLE);

        } else {
            mRv.loadEmpty();
            ll_bottom.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadCancelOrderSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        // After a cancellation the whole list reloads from page 1, so the cancelled order drops
        // out.
        onRefresh();
    }

    @Override
    public void loadCancelOrderFailed() {
        onRefresh();
    }

    @Override
    public void loadPaySingleOrderSuccess(PayMoreBean payBean, String payType) {
        disPlay("请求支付成功！");
        // The request has finished, so the button that showPayDialog disabled is enabled again
        // before the payment SDK is launched.
        tv_pay.setEnabled(true);
        //调起支付
        openPay(payBean, payType);


    }

    @Override
    public void loadPaySingleOrderFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        tv_pay.setEnabled(true);
    }


    /**
     * 调取支付
     *
     * @param payBean 支付信息
     * @param payType 1-支付宝 2-微信
     */
    private void openPay(PayMoreBean payBean, String payType) {
        String payPrice = payBean.payPrice;

        // payCode is trimmed and used as the pay string. If it is empty, nothing is launched.
        String url = payBean.payCode.toString().trim();
        if (payBean != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
        }

        try {
            if (!TextUtils.isEmpty(payType)) {
                // "1" passes the price string to Alipay as it is. "2" converts it to fen for
                // WeChat; for example, "12.50" becomes 1250.
                if (payType.equals("1")) {
                    PayUtils.getInstance(mActivity, 7, null, payBean.orderCodes).pay("车票", "车票", payPrice, url);
                } else if (payType.equals("2")) {
                    //微信金额以分为单位
                    String amount = String.valueOf(Math.round(Double.valueOf(payPrice) * 100));
                    WxPayUtils.getInstance(getContext(), mActivity, 7).doPay("车票", amount, url, null, payBean.orderCodes);
                }
            }

        } catch (Exception e) {

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallBack(PaySchoolCallBack callBack) {
        // Status 1 reloads the list so paid orders disappear. Any other status shows a failure
        // toast.
        if (callBack.status == 1) {
            onRefresh();
        } else {
            ToastHelper.showToast("支付失败", mActivity);
        }
    }

    /**
     * 显示支付方式
     *
     * @param orderCodes
     */
    private void showPayDialog(final String orderCodes) {

        // Stays disabled until the presenter reports the pay request result, which prevents
        // duplicate requests. Closing the dialog without a choice enables it again.
        tv_pay.setEnabled(false);

        // Cancelling the dialog by back press or an outside tap fires the cancel listener below,
        // which enables the pay button again.
        materialDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.layout_buy_select, false)
                .show();
        materialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tv_pay.setEnabled(true);
            }
        });


        View view = materialDialog.getCustomView();
        LinearLayout ll_alipay = view.findViewById(R.id.ll_alipay);
        LinearLayout ll_wecharpay = view.findViewById(R.id.ll_wecharpay);
        ImageView img_zhifu_del = view.findViewById(R.id.img_zhifu_del);


        ll_alipay.setVisibility(View.VISIBLE);
        ll_wecharpay.setVisibility(View.VISIBLE);
        //支付宝
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the codes with type "1" for Alipay. The presenter hands the same type back
                // to openPay. dismiss does not fire the cancel listener, so the button stays
                // disabled until the result arrives.
                e.loadPaySingleOrder(orderCodes, "1");
                dismissPayDialog();
            }
        });
        //微信
        ll_wecharpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the Alipay choice, but with type "2" for WeChat.
                e.loadPaySingleOrder(orderCodes, "2");
                dismissPayDialog();
            }
        });

        img_zhifu_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon sends no request, so the button is enabled here directly.
                tv_pay.setEnabled(true);
                dismissPayDialog();

            }
        });
    }

    private void dismissPayDialog() {
        // The check avoids dismissing a dialog that was never created or is already closed.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

}
