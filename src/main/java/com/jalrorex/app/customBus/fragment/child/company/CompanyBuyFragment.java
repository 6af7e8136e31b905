/*
 * Shows company calendar items and turns the user's picks into an order. A CompanyBuyEvent refills
 * the list, resets the presenter's ticket selection and tells calendar items to drop their picks.
 * Tapping the book button asks the presenter for an order when the shared ticket set is not empty.
 * The presenter answers through the createOrder* callbacks. These show a message, re-enable the
 * button, and in some cases post SkipJourneyPage. Because onDestroyView unregisters from EventBus,
 * the reuse path in onCreateView registers again.
 */
package com.jalrorex.app.customBus.fragment.child.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.CompanyCalendarViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.CompanyBuyPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CompanyBuyView;
import com.jalrorex.app.event.custom.buy.CalendarTicketItemDestroy;
import com.jalrorex.app.event.custom.buy.company.CompanyBuyEvent;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.OrderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyBuyFragment extends PresenterFragment<CompanyBuyPresenter> implements CompanyBuyView {


    private View rootView;
    @BindView(R.id.lv)
    EasyRecyclerView lv;
    @BindView(R.id.ll_book_ticket)
    LinearLayout llBookTicket;
    private RecyclerArrayAdapter mAdapter;

    /**
     * Defaults to "1,2" and is overwritten with the first item's pay type on each CompanyBuyEvent.
     */
    private String payType = "1,2";

    private MaterialDialog materialDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Same reuse as a fresh inflate: detach the cached view from its old parent, register
        // again if needed, then return it without binding again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_company_buy, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();


        return rootView;
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(layoutManager);
        lv.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_large_height));
        mAdapter = new RecyclerArrayAdapter(getContext()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CompanyCalendarViewHolder(parent);
            }
        };
        lv.setAdapter(mAdapter);
        initHead();
    }

    @Override
    protected CompanyBuyPresenter createPresenter() {
        return new CompanyBuyPresenter(this, getActivity(), getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillLineInfo(CompanyBuyEvent event) {
        // The event's list must have at least one element, or get(0) throws before any state is
        // reset.
        this.payType = event.getList().get(0).getPayType();
        // The selection is cleared and the calendar reset is posted before the rows are replaced,
        // so the new rows start with nothing picked.
        mPresenter.clearTicketSet();
        // 清空日历上面的选择
        EventBus.getDefault().post(new CalendarTicketItemDestroy());
        mAdapter.clear();
        mAdapter.addAll(event.getList());
    }


    private void openMyOrderActivity() {
        DebugLog.w("openMyOrderActivity");
        // TripFragment subscribes to SkipJourneyPage and reloads its trip list through
        // refreshData.
        EventBus.getDefault().post(new SkipJourneyPage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(e);
    }

    @Override
    public void createOrderFailed() {
        // Fixed failure text, and the button is re-enabled so the user can retry.
        disPlay("下订单失败，请重新购买！");
        llBookTicket.setEnabled(true);
    }

    @Override
    public void createOrderFailed2(String msg) {
        // Unlike the other failures, this one shows the given message and still moves to the
        // journey page.
        disPlay(msg);
        llBookTicket.setEnabled(true);
        openMyOrderActivity();
    }

    @Override
    public void createOrderFailed3(String message) {
        // Shows the given message only; the user stays here with the button usable again.
        disPlay(message);
        llBookTicket.setEnabled(true);

    }


    @Override
    public void createOrderSuccess(BaseBean<OrderBean> response) {
        // On success the user is sent to the journey page and the button is re-enabled for another
        // booking.
        disPlay("预定成功！");
        openMyOrderActivity();
        llBookTicket.setEnabled(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ends event delivery while the view is gone, and the posted reset
        // clears picks held by calendar items.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new CalendarTicketItemDestroy());
    }

    @OnClick(R.id.ll_book_ticket)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_book_ticket:

                // The ticket set is a static field on the presenter class. When it is empty the
                // tap does nothing and the button stays enabled.
                if (CompanyBuyPresenter.mCompanyTicketSet.size() == 0) {
                    return;
                }
                // The button is disabled before the request to block a second submit; each
                // createOrder* callback above enables it again.
                llBookTicket.setEnabled(false);
                mPresenter.generateOrder();
                break;
        }
    }

}
