/*
 * Lists unpaid orders page by page, lets the user pick some or all of them, and starts a payment
 * for the picked orders. The selection is held in two places. The static specialWaitPayMap is
 * keyed by adapter position, and keyList is replaced by the row holder's checkbox callback on each
 * tap. The select-all box, the pay button and the page loader read or reset both. Paying runs
 * checkPayTicket, then a choice dialog, then a request whose success callback hands the returned
 * data to openPay. A payment result posted on EventBus, or any cancel result, reloads from page 1.
 */
package com.jalrorex.app.customBus.fragment.child.order.special;

import android.app.Dialog;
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
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.waitpay.SpecialWaitPayViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.WaitPayPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.WaitPayView;
import com.jalrorex.app.event.order.PaySpecialCallBack;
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

public class SpecialWaitPayFragment extends PresenterFragment<WaitPayPresenter> implements WaitPayView
        , SwipeRefreshLayout.OnRefreshListener, LoadSupView.OnLoadSupViewRefreshListener {
    @BindView(R.id.rv)
    LoadSupView mRv;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_prices)
    TextView tv_prices;

    private RecyclerArrayAdapter mAdapter;
    private SpecialWaitPayViewHolder mViewHolder;
    private View rootView;
    private MaterialDialog materialDialog;

    /**
     * Last page requested, 0 before the first load. It is raised before each request and lowered
     * again on failure.
     */
    private int mCurPageNo = 0;
    private boolean isRefresh = false;
    private boolean isLastPage;
    /**
     * True means the next tap on the select-all box selects every row. selectAllCheck sets it to
     * false, so the following tap clears the rows instead.
     */
    public  boolean isCheckAll = true;
    /**
     * Maps an adapter position to the chosen item, or to null after select-all is cleared. Being
     * static, it is shared by every instance of the class and outlives any one fragment. Positions
     * only fit the list they came from, which is why loading page 1 empties it.
     */
    public static  Map<Integer, OrderListItemBean> specialWaitPayMap= new HashMap<>();
    /**
     * Replaced whole by each row checkbox callback. Its size alone decides whether checkPayTicket
     * pays none, one or several orders.
     */
    private List<Integer> keyList=new ArrayList<>();//用于存所有的KEY

    @Override
    protected WaitPayPresenter n() {
        return new WaitPayPresenter(this, getActivity());
    }

    private void initTvPayText() {
        tv_pay.setText("支付");
    }

    private void initWaitPayRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Only the most recently created holder is kept here, and setTotalPrice calls
                // refresh() on that one.
                mViewHolder = new SpecialWaitPayViewHolder(getActivity(), new SpecialWaitPayViewHolder.OnClickItemListener() {
                    @Override
                    public void cancel(OrderListItemBean mItem) {
                        // An order with a saleId asks for confirmation before cancelling. Any
                        // other order is cancelled at once.
                        if (!TextUtils.isEmpty(mItem.saleId)){
                            showCancelTipsDialog(mItem);
                        }else{
                            cancelOrder(mItem);
                        }
                    }

                    @Override
                    public void onClickCheckBox(String price,List<Integer> keys) {
                        //选择一个的item 整个价格的变化
                        if (keyList!=null&&keyList.size()>0){
                            keyList.clear();
                        }
                        keyList.addAll(keys);
                        // The box shows checked only when every loaded row is picked, e.g. 3 of 3.
                        // With 2 of 3 it is unchecked.
                        if (mAdapter.getAllData().size() == keys.size()) {//如果数量相同则全选
                            selectAllCheck();
                        } else {
                            normalAllCheck();
                        }
                        tv_prices.setText(price);
                    }
                }, parent);

                return mViewHolder;
            }
        });
        mRv.setOnRefreshListener(this);

        mRv.showLoading();
        // The bottom bar stays hidden until showDiffRootView finds rows.
        ll_bottom.setVisibility(View.GONE);
        loadWaitPayOrderList();
    }
    /**
     * Handles a tap on the select-all box. It fills or nulls every map entry according to
     * isCheckAll, then asks the last row holder to refresh so the total price follows.
     */
    private void doAllCheckBox() {


        if (isCheckAll) {
            chooseAllCheck();
        } else {
            cancelAllCheck();
        }

        setTotalPrice();
    }
    private void cancelOrder(OrderListItemBean mItem) {
        e.loadCancelOrder(mItem.orderCode);
    }
    private void showCancelTipsDialog(final OrderListItemBean mItem) {
        new MaterialDialog.Builder(getContext())
                .title("温馨提示")
                .content(R.string.cancel_order_tips)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        cancelOrder(mItem);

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

    private void initView(){
        m();
        initTvPayText();
        initWaitPayRv();

    }

    private void loadWaitPayOrderList(){
        // The map counts null entries too, so after any select-all tap its size equals the row
        // count, and the selection and price are reset before loading.
        if (specialWaitPayMap!=null&&specialWaitPayMap.size()==mAdapter.getAllData().size()){
            cancelAllCheck();
            tv_prices.setText("0.00");
        }
        mCurPageNo+=1;
        // Page 1 starts a new list, so the position keys from the old one are dropped.
        if (mCurPageNo == 1 && specialWaitPayMap != null && specialWaitPayMap.size() > 0) {
            specialWaitPayMap.clear();
        }
        e.loadWaitPayOrderList(null,"1","0",mCurPageNo);
    }

    /**
     * Empty selection prompts the user. One key pays that order alone. More than one joins the
     * order codes.
     */
    private void checkPayTicket() {
        if (keyList.size() == 0) {
            disPlay("请选择支付的订单!");
            return;
        }
        if (keyList.size() == 1) {
            paySingleOrder();
            return;
        }
        if (keyList.size() > 1) {
            payMoreOrder();
            return;
        }
    }

    /**
     * Joins the non-null map entries, not keyList. For example {0:A, 1:null, 2:C} gives "A,C,",
     * and the trailing comma is trimmed to "A,C". If every entry is null, the user is asked to
     * choose.
     */
    private void payMoreOrder() {
        if (specialWaitPayMap != null && specialWaitPayMap.size() > 0) {
            String orderCodeJoin = "";
            for (int key : specialWaitPayMap.keySet()) {
                if (specialWaitPayMap.get(key) != null) {
                    orderCodeJoin += specialWaitPayMap.get(key).orderCode + ",";
                }
            }
            if (orderCodeJoin.length() == 0) {
                disPlay("请选择支付的订单!");
                return;
            }
            orderCodeJoin = orderCodeJoin.substring(0, orderCodeJoin.length() - 1);
            showPayDialog(orderCodeJoin);
        }
    }

    //微信/支付宝支付订单
    private void showPayDialog(String orderCodes) {
        // Disabled so a second tap cannot open another dialog. The close icon re-enables it, and
        // so do both callbacks of the payment request.
        tv_pay.setEnabled(false);
        // Not cancelable, so only the three views set up below can close it.
        materialDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.layout_buy_select, false)
                .cancelable(false)
                .show();
        View customView = materialDialog.getCustomView();
        LinearLayout layout_ali_pay = (LinearLayout) customView.findViewById(R.id.ll_alipay);
        LinearLayout layout_wecharpay = (LinearLayout) customView.findViewById(R.id.ll_wecharpay);
        ImageView img_zhifu_del = (ImageView) customView.findViewById(R.id.img_zhifu_del);
        layout_ali_pay.setVisibility(View.VISIBLE);
        layout_wecharpay.setVisibility(View.VISIBLE);
        layout_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" here and "2" below become payType, which openPay later uses to pick the
                // payment kit.
                e.loadPaySingleOrder(orderCodes, "1");
                dismissPayDialog();

            }
        });
        layout_wecharpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.loadPaySingleOrder(orderCodes,"2");
                dismissPayDialog();

            }
        });
        img_zhifu_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayDialog();
                tv_pay.setEnabled(true);

            }
        });
    }
    private void dismissPayDialog(){
        if (materialDialog!=null){
            if (materialDialog.isShowing()){
                materialDialog.dismiss();
            }
        }
    }
    private void paySingleOrder() {
        // The key is an adapter position. A position with no entry or a null entry in the map
        // counts as nothing chosen.
        int key = keyList.get(0);
        OrderListItemBean item = specialWaitPayMap.get(key);
        if (item == null) {
            disPlay("请选择支付的订单!");
            return;
        }
        showPayDialog(item.orderCode);
    }

    /**
     * Writes an entry for each loaded position from 0 to size-1, the item or null, then rebinds
     * the rows so their check marks match the map.
     */
    private void isChooseAll(boolean isCheckAll) {
        int size = mAdapter.getAllData().size();//数据的长度
        for (int i = 0; i < size; i++) {
            if (isCheckAll) {
                specialWaitPayMap.put(i, (OrderListItemBean) mAdapter.getItem(i));
            } else {
                specialWaitPayMap.put(i, null);
            }
            DebugLog.e("==============" + i);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void chooseAllCheck() {
        isChooseAll(true);
        selectAllCheck();
    }

    private void cancelAllCheck() {
        isChooseAll(false);
        normalAllCheck();
    }

    private void setTotalPrice() {
        if (mAdapter!=null){
            mViewHolder.refresh();
        }
    }
    /**
     * Box unchecked, so the next tap selects all.
     */
    private void normalAllCheck() {
        cb_check_all.setChecked(false);
        isCheckAll = true;
    }

    /**
     * Box checked, so the next tap clears all.
     */
    private void selectAllCheck() {
        cb_check_all.setChecked(true);
        isCheckAll = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view after detaching it from its old parent. EventBus registration
        // and the first load therefore happen once per fragment instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_special_wait_pay, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The check avoids unregistering when the view was never built.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (isLastPage) {
            mAdapter.stopMore();
        } else {
            loadWaitPayOrderList();
        }
    }

    @Override
    public void onRefresh() {
        // No page count is saved here. The success callback decides what to clear from the
        // server's isFirstPage flag, not from isRefresh.
        isRefresh = true;
        mCurPageNo = 0;
        loadWaitPayOrderList();
    }

    @Override
    public void loadWaitPayOrderListSuccess(BaseBean<OrderListBean> orderListBeanPage) {
        isLastPage = orderListBeanPage.detail.isLastPage;
        if (mAdapter != null) {
            // A first page replaces the old rows. Any later page is appended to them.
            if (orderListBeanPage.detail.isFirstPage) {
                mAdapter.clear();
            }
            mAdapter.addAll(orderListBeanPage.detail.list);
            showDiffRootView();
        }
    }

    @Override
    public void loadCancelOrderSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        // Both cancel outcomes reload from page 1, which also empties the selection map.
        onRefresh();
    }

    @Override
    public void loadCancelOrderFailed() {
        onRefresh();
    }

    @Override
    public void loadWaitPayOrderListFailed() {
        // A failed first page shows the list or the empty view. The counter drops back so the next
        // load-more asks for the same page again.
        if(mCurPageNo == 1){
            showDiffRootView();
        }
        mCurPageNo -= 1;
    }

    @Override
    public void loadPaySingleOrderSuccess(PayMoreBean payMoreBean, String payType) {
        // Re-enables the pay button that showPayDialog disabled before handing off to the payment
        // kit.
        tv_pay.setEnabled(true);
        openPay(payMoreBean, payType);
    }

    @Override
    public void loadPaySingleOrderFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        tv_pay.setEnabled(true);
    }

    @OnClick({R.id.tv_pay, R.id.cb_check_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                checkPayTicket();

                break;
            case R.id.cb_check_all:
                doAllCheckBox();

                break;

        }
    }
    /**
     * Type "1" passes the price string unchanged to PayUtils. Type "2" converts it to whole cents
     * for WxPayUtils. An empty sign or any other type does nothing. Any exception, such as a price
     * Double.valueOf cannot parse, ends the method without a message.
     */
    private void openPay(PayMoreBean payDatasBean, String payType) {
        String total_fee = payDatasBean.payPrice;//价格
        String sign = payDatasBean.payCode.toString().trim();//签名
        if (payDatasBean != null && (!(TextUtils.isEmpty(sign)))) {
            try {
                if (!TextUtils.isEmpty(payType)) {
                    if (payType.equals("1")) {
                        PayUtils aliPayUtils = PayUtils.getInstance(mActivity, 6, null, payDatasBean.orderCodes);
                        aliPayUtils.pay("车票","车票" , total_fee, sign);
                        return;
                    } else if (payType.equals("2")) {
                        // The price string is multiplied by 100 and rounded to int. For example,
                        // "12.50" becomes 1250. Rounding goes to the nearest cent.
                        int om=(int) Math.round(Double.valueOf(total_fee).doubleValue()*100);
                        String p= String.valueOf(om);
                        WxPayUtils wxPayUtils = WxPayUtils.getInstance(getContext(), mActivity, 6);
                        wxPayUtils.doPay("车票", String.valueOf(p), sign,null,payDatasBean.orderCodes);
                        return;
                    }
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * The bottom pay bar is shown only while the list has rows.
     */
    private void showDiffRootView() {
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            mRv.loadEmpty();
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread. Status 1 reloads from page 1, and any other status shows a
     * failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallBack(PaySpecialCallBack event) {
        if (event.status == 1) {
            DebugLog.w("支付成功刷新待支付数据");
            onRefresh();
        } else {
            ToastHelper.showToast("支付失败", mActivity);
        }

    }

}
