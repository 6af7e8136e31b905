/*
 * Shows the details screen for a single order. onCreate inflates the layout, binds the views
 * through the ButterKnife binder, sets the title and back button, and then fills the list from
 * DataProvider through OrderDetailListAdapter. createPresenter supplies the presenter to the
 * PresenterActivity base and passes this activity twice, once as the OrderDetailsView. Clicks on
 * the refund and renew buttons both arrive in onClickViews.
 */
package com.jalrorex.app.ui.activity.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.text.DataProvider;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.OrderDetailsPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.OrderDetailsView;
import com.jalrorex.app.ui.adapter.OrderDetailListAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;

public class OrderDetailsActivity extends PresenterActivity<OrderDetailsPresenter> implements OrderDetailsView {

    private OrderDetailListAdapter mAdapter;

    /**
     * These fields must stay non-private and keep these names and types, because the generated
     * binder assigns them directly by name.
     */
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_start_address)
    TextView tv_start_address;
    @Bind(R.id.tv_lineNo)
    TextView tv_lineNo;
    @Bind(R.id.tv_journey_time)
    TextView tv_journey_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_end_address)
    TextView tv_end_address;
    @Bind(R.id.lv_order_detail)
    ListView lv_order_detail;
    @Bind(R.id.tv_orderNo)
    TextView tv_orderNo;
    @Bind(R.id.tv_originalPrice)
    TextView tv_originalPrice;
    @Bind(R.id.tv_realityPrice)
    TextView tv_realityPrice;
    @Bind(R.id.tv_payType)
    TextView tv_payType;
    @Bind(R.id.tv_payDate)
    TextView tv_payDate;

    @Override
    protected OrderDetailsPresenter createPresenter() {
        String orderId = getIntent().getStringExtra("orderId");
        String payCode = getIntent().getStringExtra("payCode");
        return new OrderDetailsPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // bind must come after setContentView, because findRequiredView can only find ids that are
        // already in the inflated layout.
        ButterKnife.bind(this);
        initView();
        // textData dereferences lv_order_detail, so it has to run after bind has filled that
        // field.
        textData();
    }

    private void initView() {
        showTitle("订单详情");
        showBackButton();
    }

    private void textData() {
        // The list rows come from DataProvider.myOrderDetailListAdapter and not from the
        // presenter.
        mAdapter = new OrderDetailListAdapter(this, DataProvider.myOrderDetailListAdapter());
        lv_order_detail.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_refund, R.id.btn_renew})
    public void onClickViews(View view) {
        // Buttons are told apart by view id. Only btn_renew has a case.
        switch (view.getId()) {
            case R.id.btn_renew:
                ToastHelper.showToast("续订", this);
                break;
        }
    }
}
