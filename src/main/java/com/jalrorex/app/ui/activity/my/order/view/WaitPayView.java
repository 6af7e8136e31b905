/*
 * A pull-to-refresh list of orders in one tab, loaded 50 at a time from the order-list endpoint,
 * where the user picks orders with check boxes and pays for them through one of two payment
 * channels. The picked orders are tracked by adapter position in the shared static payMap and in
 * keyList, which the row holder's callback fills. The header check box and total price follow
 * those picks. Paying needs a list of order codes: it opens a channel dialog, requests payment
 * data, and hands that data to the matching pay helper. Cancelling an order, or a failed cancel,
 * reloads the list from page one.
 */
package com.jalrorex.app.ui.activity.my.order.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.brimevan.data.bean.order.PayMoreBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.R;
import com.jalrorex.app.alipayUtils.PayUtils;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.presenter.bus_presenter.MyOrderPresenter;
import com.jalrorex.app.ui.activity.my.MyOrderActivity;
import com.jalrorex.app.ui.adapter.viewHolder.WaitPayViewHolder;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.wx.WxPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

/**
 * View for one order tab; it inflates its own layout and loads the first page as soon as it is
 * constructed, so the activity and presenter must be ready before it is built.
 */
public class WaitPayView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener{

    private Context mContext;
    private MyOrderActivity mActivity;
    private MyOrderPresenter mPresenter;
    private RecyclerArrayAdapter mAdapter;

    private EasyRecyclerView mRv;
    private TextView tv_null;
    private TextView tv_msg;
    private TextView tv_prices;   //总金额
    private TextView tv_pay;   //支付
    private ProgressBar progress_bar;
    /**
     * Maps adapter position to the picked order, or to null once the pick is cleared. Being
     * static, it is shared by every instance of this class and outlives any one view.
     */
    public static Map<Integer, OrderListItemBean> payMap = new HashMap();
    private CheckBox cb_check_all;

    /**
     * True when the next tap on the header check box should select every row; false once all rows
     * are selected.
     */
    public boolean isCheckAll = true;
    private RelativeLayout rel_progress;
    /**
     * Positions reported by the row holder's last check-box callback. checkPayTicket reads only
     * its size and first entry; paying for several orders reads payMap instead.
     */
    private List<Integer> keyList = new ArrayList<>();
    /**
     * Holds the most recently created row holder, since each new holder overwrites it;
     * setTotalPrice works only through this one.
     */
    private WaitPayViewHolder mViewHolder;
    private MaterialDialog materialDialog;
    /** 是否为下拉刷新 **/
    private boolean isRefresh = false;
    /**
     * Last page requested. It is incremented before each request and decremented when the request
     * fails or the token is invalid, so the next attempt asks for the same page again.
     */
    private int mCurPageNo = 0;
    /**
     * Both flags are stored as strings from the last response and stay null until a page arrives,
     * which makes load-more stop early.
     */
    private String hasNextPage;
    private String isLastPage;

    /**
     * The layout must be inflated before findView looks up children, and initRv starts the first
     * load, so this order of calls is required.
     */
    public WaitPayView(Context context, MyOrderActivity activity, MyOrderPresenter presenter) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.mPresenter = presenter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_order_wait_pay, this);
        findView();
        initRv();
        initEvent();
    }


    private void findView() {
        mRv = (EasyRecyclerView) findViewById(R.id.rv_wait_pay);
        rel_progress = (RelativeLayout) findViewById(R.id.rel_progress);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_prices = (TextView) findViewById(R.id.tv_prices);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        cb_check_all = (CheckBox) findViewById(R.id.cb_check_all);

        tv_pay.setText("支付");
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height));
        // Each holder reports checks and cancels through the listener below, which keeps keyList,
        // the header box and the total in step.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter<OrderListItemBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return mViewHolder = new WaitPayViewHolder(mContext, new WaitPayViewHolder.OnClickItemListener() {
                    @Override
                    public void onClickCheckBox(String allPrice, List<Integer> poiList) {

                        // The positions in keyList are replaced, not merged, on every callback.
                        if (keyList != null && keyList.size() > 0) {
                            keyList.clear();
                        }
                        keyList.addAll(poiList);

                        // For example, with 3 rows loaded and 3 positions reported, the header box
                        // is checked; with 2 positions reported, it is cleared.
                        int curSize = mAdapter.getAllData().size();
                        if (curSize == poiList.size()) {
                            selectAllCheck();
                        } else {
                            normalAllCheck();
                        }

                        tv_prices.setText(allPrice);
                    }

                    @Override
                    public void cancel(OrderListItemBean orderListItemBean) {
                        //有卖点的订单先弹提示框，否则直接取消
                        if (!TextUtils.isEmpty(orderListItemBean.saleId)) {
                            showCancelTipsDialog(orderListItemBean);
                        } else {
                            cancelOrder(orderListItemBean);
                        }
                    }
                }, parent);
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

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more always appends, so the adapter is not cleared before the new page is
                // added.
                isRefresh = false;
                // Paging stops when the server says there is no next page and this is the last
                // page, or when either flag is missing. In any other case the next page is
                // requested.
                if (!TextUtils.isEmpty(hasNextPage) && !TextUtils.isEmpty(isLastPage)) {
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                        mAdapter.stopMore();
                    } else {
                        loadWaitPayOrderList();
                    }
                } else {
                    mAdapter.stopMore();
                }
            }
        });

        mRv.setRefreshingColor(getContext().getResources().getColor(R.color.deep_red));
        mRv.setRefreshListener(this);

        // First load; isRefresh stays false so the full-screen progress overlay is shown instead
        // of the swipe spinner.
        isRefresh = false;
        loadWaitPayOrderList();
    }

    /**
     * 取消订单提示框
     */
    private void showCancelTipsDialog(OrderListItemBean orderListItemBean) {
        // Only the positive button cancels the order; the negative button just closes the dialog.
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

    @Override
    public void onRefresh() {
        isRefresh = true;
        mCurPageNo = 0;
        loadWaitPayOrderList();
    }


    /**
     * 加载待支付订单列表
     */
    private void loadWaitPayOrderList() {

        // Without a network only a toast is shown; the page number is not touched.
        Connection connectionUtil = new Connection();
        if (!connectionUtil.isNetworkAvailable(mContext)) {
            display("没有网络，请稍后重试!");
        } else {

            // isChooseAll stores null instead of removing keys, so after a select-all or clear-all
            // payMap has exactly one key per loaded row. When that holds, every pick is cleared
            // before new rows arrive.
            if (payMap != null) {
                int mapSize = payMap.size();
                int mCurSize = mAdapter.getAllData().size();
                if (mapSize >= mCurSize) {
                    if (mapSize == mCurSize) {
                        cancelAllCheck();
                        normalAllCheck();
                        tv_prices.setText("0.00");
                    }
                }
            }

            // Page 1 starts a fresh selection, so payMap is emptied. The list is hidden behind the
            // progress overlay only when this is not a swipe refresh.
            mCurPageNo++;
            if (mCurPageNo == 1) {
                if (payMap != null && payMap.size() > 0) {
                    payMap.clear();
                }
                if (!isRefresh) {
                    mRv.setVisibility(View.GONE);
                    rel_progress.setVisibility(View.VISIBLE);
                }
            }

            DebugLog.e("mCurPageNo:" + mCurPageNo + "-----");

            String routeType = SpUtils.getCache(mContext, "routetype");
            // The last two arguments are the page number and a page size of 50. The route type
            // cached in preferences is sent with the request.
            HttpMethods.getInstance().orderList(null, routeType, "0", mCurPageNo, 50, new Subscriber<BaseBean<OrderListBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Rolls back the increment so a retry requests this page again, and restores
                    // the list in place of the overlay.
                    mCurPageNo--;
                    rel_progress.setVisibility(View.GONE);
                    mRv.setVisibility(View.VISIBLE);
                    display("加载失败，请稍后重试!");
                }

                @Override
                public void onNext(BaseBean<OrderListBean> orderList) {

                    final String errorCode = orderList.errorCode;

                    // On an invalid token the token helper is given the activity and the page is
                    // rolled back. refreshData is not called, so the overlay stays as it was.
                    if (errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                        TokenHelper.tokenInvalid(mActivity);
                        mCurPageNo--;
                    } else {
                        if (orderList.detail != null) {
                            hasNextPage = orderList.detail.hasNextPage;
                            isLastPage = orderList.detail.isLastPage + "";
                            orderList.detail.getList().size();
                            if (mAdapter != null) {

                                // On refresh the old rows are dropped first, so page 1 replaces
                                // the list rather than being appended to it.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                }

                                List<OrderListItemBean> list = new ArrayList();
                                list.addAll(orderList.detail.list);
                                mAdapter.addAll(list);
                            }
                        }

                        // Switches between the empty-message overlay and the list based on the row
                        // count after this page.
                        refreshData();

                    }
                }
            });
        }
    }


    /**
     * 取消订单
     *
     * @param orderListItemBean 要取消的订单
     */
    private void cancelOrder(OrderListItemBean orderListItemBean) {
        // The loading indicator is hidden in onCompleted or onError, so it stays up until the
        // request ends.
        mActivity.showLoading();
        HttpMethods.getInstance().cancelOrder(orderListItemBean.orderCode, new Subscriber<BaseBean>() {

            @Override
            public void onCompleted() {
                mActivity.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mActivity.hideLoading();
                // The list is reloaded from page one even after a failure, so the rows match the
                // server state.
                onRefresh();

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The server's message is shown whether or not the cancel succeeded.
                onRefresh();
                display(baseBean.userMessage);
            }
        });
    }

    private void refreshData() {
        if (mAdapter != null) {
            // When there are no rows, the overlay is reused: its spinner is hidden and the empty
            // text is shown in its place.
            if (mAdapter.getAllData().size() == 0) {
                mRv.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.VISIBLE);
            } else {
                rel_progress.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initEvent() {
        //全选
        cb_check_all.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles between selecting and clearing every row, then asks the row holder to
                // recompute the total.
                if (isCheckAll) {
                    chooseAllCheck();
                } else {
                    cancelAllCheck();
                }
                setTotalPrice();
            }
        });

        //支付
        tv_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkPayTicket();
            }
        });
    }


    private void checkPayTicket() {
        // The number of picked positions decides the path: none shows a toast, one pays a single
        // order, more pays several orders in one request.
        if (keyList.size() == 0) {
            display("请选择支付的订单!");
        } else if (keyList.size() == 1) {
            paySingleOrder();
        } else if (keyList.size() > 1) {
            payMoreOrder();
        }
    }

    /**
     * 单次支付的订单
     */
    private void paySingleOrder() {
        // The position is looked up in payMap; a cleared pick is stored as null there and is
        // treated like no pick.
        int key = keyList.get(0);
        OrderListItemBean orderListItemBean = payMap.get(key);
        if (orderListItemBean == null) {
            display("请选择支付的订单!");
            return;
        }
        DebugLog.e("1待支付orderCodes:" + orderListItemBean.orderCode + "-----");
        showPayDialog(orderListItemBean.orderCode);
    }

    /**
     * 多次支付的订单
     */
    private void payMoreOrder() {
        String orderCodes = "";
        // Joins the codes of every non-null entry with commas; for example, picks A and B give
        // "A,B," and then "A,B" after the trailing comma is cut below.
        Set<Integer> poiSet = payMap.keySet();
        for (int j : poiSet) {
            if (payMap.get(j) != null) {
                OrderListItemBean orderListItemBean = payMap.get(j);
                orderCodes = orderCodes + orderListItemBean.orderCode + ",";
            }
        }

        if (orderCodes.length() == 0) {
            display("请选择支付的订单!");
            return;
        }
        // Safe to cut one character here, because the empty case returned above.
        orderCodes = orderCodes.substring(0, orderCodes.length() - 1);
        DebugLog.e("2待支付orderCodes:" + orderCodes + "-----");
        showPayDialog(orderCodes);
    }


    private void showPayDialog(final String orderCodeStr) {
        // The dialog is kept in a field so any of its three buttons can close it through
        // dismissPayDialog.
        materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.layout_buy_select, false)
                .show();

        View rootView = materialDialog.getCustomView();
        LinearLayout rl_zhifuBao = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
        LinearLayout rl_weixin = (LinearLayout) rootView.findViewById(R.id.ll_wecharpay);
        ImageView iv_delete = (ImageView) rootView.findViewById(R.id.img_zhifu_del);
        rl_zhifuBao.setVisibility(View.VISIBLE);
        rl_weixin.setVisibility(View.VISIBLE);

        //支付宝
        rl_zhifuBao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Payment type "1" is sent for this row and type "2" for the other. The dialog
                // closes right away while the request runs.
                loadPaySingleOrder(orderCodeStr, "1");
                dismissPayDialog();
            }
        });

        //微信支付
        rl_weixin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPaySingleOrder(orderCodeStr, "2");
                dismissPayDialog();
            }
        });

        iv_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPayDialog();
            }
        });
    }

    private void loadPaySingleOrder(final String orderCodeStr, final String payType) {
        mActivity.showLoading();
        // The pay button stays disabled until a response or error re-enables it, which blocks a
        // second payment request for the same orders.
        tv_pay.setEnabled(false);
        HttpMethods.getInstance().payMoreOrder(orderCodeStr, payType, new Subscriber<BaseBean<PayMoreBean>>() {
            @Override
            public void onCompleted() {
                mActivity.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                paySingleOrderFailed(null);
            }

            @Override
            public void onNext(BaseBean<PayMoreBean> bean) {

                if (bean != null) {
                    String status = bean.status;
                    String userMessage = bean.userMessage;
                    if (!TextUtils.isEmpty(status)) {

                        // Boolean.valueOf is true only for "true" in any letter case, so any other
                        // non-empty status is treated as failure.
                        if (Boolean.valueOf(status)) {
                            if (!TextUtils.isEmpty(userMessage)) {
                                display(userMessage);
                            } else {
                                if (!TextUtils.isEmpty(payType)) {
                                    if (payType.equals("1")) {
                                        display("请求支付宝支付成功!");
                                    } else if (payType.equals("2")) {
                                        display("请求微信支付成功!");
                                    }
                                }
                            }

                            // The button is re-enabled after openPay returns; openPay catches its
                            // own exceptions, so this line is still reached.
                            openPay(bean.detail, payType);
                            tv_pay.setEnabled(true);
                        } else {
                            paySingleOrderFailed(userMessage);
                        }
                    } else {
                        paySingleOrderFailed(userMessage);
                    }
                } else {
                    paySingleOrderFailed(null);
                }

            }
        });
    }

    /**
     * Shared failure path: it hides loading, shows the server message or a generic one, and
     * re-enables paying.
     */
    private void paySingleOrderFailed(String userMessage) {
        mActivity.hideLoading();
        if (!TextUtils.isEmpty(userMessage)) {
            display(userMessage);
        } else {
            display("请求支付失败!");
        }

        tv_pay.setEnabled(true);
    }

    private void openPay(PayMoreBean payMoreBean, String payType) {
        String payPrice = payMoreBean.payPrice;
        // Payment starts only when the trimmed pay code is non-empty. Any exception while starting
        // it, such as a price that does not parse, is caught below and ignored.
        String payCode = payMoreBean.payCode.toString().trim();
        if (payMoreBean == null || !TextUtils.isEmpty(payCode)) {

            try {

                if (!TextUtils.isEmpty(payType)) {

                    if (payType.equals("1")) {
                        //支付宝支付
                        String routeType = SpUtils.getCache(mActivity, "routetype");
                        if (!TextUtils.isEmpty(routeType)) {
                            PayUtils instance = null;
                            // The cached route type picks which PayUtils instance is used; a route
                            // type other than "1" or "2" leaves the instance unset.
                            if (routeType.equals("1")) {
                                instance = PayUtils.getInstance(mActivity, 3);
                            } else if (routeType.equals("2")) {
                                instance = PayUtils.getInstance(mActivity, 6);
                            }

                            instance.pay("车票", "车票", payPrice, payCode);
                        }
                    } else if (payType.equals("2")) {
                        //微信支付，金额以分为单位
                        String price = String.valueOf(Math.round(Double.valueOf(payPrice) * 100));
                        // price holds the amount in cents, rounded to cancel floating error; for
                        // example, "0.29" gives 28.999999999999996, which rounds to 29.
                        WxPayUtils weixinPayUtils = WxPayUtils.getInstance(mContext, mActivity,1);
                        weixinPayUtils.doPay("车票", price, payCode);
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    private void dismissPayDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * 参数b true全部选中
     *
     * @param b true全部选中，false全部不选
     */
    private void isChooseAll(boolean b) {
        // The keys are adapter positions 0 to count-1. Clearing writes null rather than removing
        // the key, so payMap keeps one entry per row.
        int count = mAdapter.getAllData().size();
        for (int i = 0; i < count; i++) {

            if (b) {
                payMap.put(i, (OrderListItemBean) mAdapter.getItem(i));
            } else {
                payMap.put(i, null);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    private void setTotalPrice() {
        // Does nothing until at least one row holder has been created.
        if (mAdapter != null && mViewHolder != null) {
            mViewHolder.refresh();

        }
    }

    private void display(String str) {
        ToastHelper.showToast(str, mContext);
    }

    /**
     * 全部选中
     */
    private void chooseAllCheck() {
        // Fills payMap first, then checks the header box and sets isCheckAll to false, so the next
        // tap clears everything.
        isChooseAll(true);
        selectAllCheck();
    }

    /**
     * 全部不选
     */
    private void cancelAllCheck() {
        isChooseAll(false);
        normalAllCheck();
    }

    /**
     * 全选
     */
    private void selectAllCheck() {
        // Only sets the header state; payMap is left unchanged.
        cb_check_all.setChecked(true);
        isCheckAll = false;
    }

    /**
     * 全部不选
     */
    private void normalAllCheck() {
        // Only resets the header box; payMap and the total are left unchanged.
        cb_check_all.setChecked(false);
        isCheckAll = true;
    }


}
