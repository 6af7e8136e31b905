/*
 * Shows the passengers for a school booking and lets the user pick some of them. On create it
 * shows the passenger list carried in the "mEvent" intent extra, or, when that extra is absent,
 * calls m.initPassengerData(). initPassenger, the AddPassengerView callback, replaces the adapter
 * contents. Row callbacks keep passengerBeanSet in step with the rows that are ticked, unticked or
 * deleted. The add button opens PassengerProtectActivity with the route extras, a
 * PassengerRefreshEvent reloads the list, and confirm posts every adapter row in a new
 * ChoosePassengerEvent before closing.
 */
package com.jalrorex.app.customBus.activity.home.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SchoolPassengerViewHolder;
import com.jalrorex.app.customBus.presenter.activity.AddPassengerPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.AddPassengerView;
import com.jalrorex.app.entity.PassengerBean;
import com.jalrorex.app.event.custom.buy.school.ChoosePassengerEvent;
import com.jalrorex.app.event.custom.buy.school.PassengerRefreshEvent;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学校专门使用的添加乘客信息
 */
public class AddPassengerActivity extends PresenterActivity<AddPassengerPresenter> implements AddPassengerView {


    @BindView(R.id.rv_passenger)
    EasyRecyclerView rv_passenger;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private RecyclerArrayAdapter mAdapter;
    /**
     * The ChoosePassengerEvent read from the "mEvent" extra; when it is non-null, its passenger
     * list is shown and m.initPassengerData() is not called.
     */
    private ChoosePassengerEvent event;
    /**
     * Rows currently ticked; a HashSet, so ticking the same bean twice counts once under
     * PassengerBean's equals/hashCode.
     */
    private Set<PassengerBean> passengerBeanSet = new HashSet<>();

    /**
     * Route ids and numbers are only read from the intent here and passed on to
     * PassengerProtectActivity.
     */
    private String upRouteId;
    private String downRouteId;

    private String upRouteNo;
    private String downRouteNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        // Paired with unregister in onDestroy; between the two calls, refreshPassengerData
        // receives PassengerRefreshEvent posts.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView must run first because it creates mAdapter, which initPassenger fills; getExtra
        // must run before the event check below.
        initView();
        getExtra();
        if (event == null) {
            m.initPassengerData();
        } else {
            initPassenger(event.getPassengerList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void getExtra() {
        Intent intent = getIntent();
        event = (ChoosePassengerEvent) intent.getSerializableExtra("mEvent");

        upRouteId = intent.getStringExtra("upRouteId");
        downRouteId = intent.getStringExtra("downRouteId");

        upRouteNo = intent.getStringExtra("upRouteNo");
        downRouteNo = intent.getStringExtra("downRouteNo");
    }

    private void initView() {

        showTitle("乘客信息");
        showBackButton();
        // The add button forwards all four route extras, because PassengerProtectActivity reads
        // them from its own intent.
        showRightImageButton(R.mipmap.add_passenger_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始安全维护界面
                Intent intent = new Intent(AddPassengerActivity.this, PassengerProtectActivity.class);
                intent.putExtra("upRouteId",upRouteId);
                intent.putExtra("downRouteId",downRouteId);

                intent.putExtra("upRouteNo",upRouteNo);
                intent.putExtra("downRouteNo",downRouteNo);

                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_passenger.setLayoutManager(layoutManager);
        rv_passenger.addItemDecoration(new SimpleDividerDecoration(this, R.dimen.divider_large_height));

        // Every row uses SchoolPassengerViewHolder, whatever the viewType, and each holder gets
        // listeners that update passengerBeanSet.
        mAdapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SchoolPassengerViewHolder(parent, true, new SchoolPassengerViewHolder.OnPassengerItemListener() {
                    @Override
                    public void onChoosePassenger(PassengerBean bean) {
                        passengerBeanSet.add(bean);
                        DebugLog.w("size" + passengerBeanSet.size());
                    }

                    @Override
                    public void onDeletePassenger(PassengerBean bean) {
                        // Deleting calls m.deletePassenger and also drops the bean from the
                        // selection, so a deleted row never stays ticked.
                        m.deletePassenger(bean);
                        passengerBeanSet.remove(bean);
                    }

                    @Override
                    public void onRemovePassenger(PassengerBean bean) {
                        passengerBeanSet.remove(bean);
                        DebugLog.w("size" + passengerBeanSet.size());
                    }
                });
            }

        };
        rv_passenger.setAdapter(mAdapter);
    }


    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                doClickConfirmBtn();
                break;
        }
    }


    private void doClickConfirmBtn() {
        // The event carries every row in the adapter (mAdapter.getAllData()), not only the ticked
        // rows in passengerBeanSet.
        ChoosePassengerEvent event = new ChoosePassengerEvent(mAdapter.getAllData());
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected AddPassengerPresenter g() {
        return new AddPassengerPresenter(this, this);
    }

    @Override
    public void initPassenger(List<PassengerBean> list) {
        // Clearing before addAll makes each reload replace the list rather than append to it.
        mAdapter.clear();
        mAdapter.addAll(list);
    }


    /**
     * MAIN thread mode keeps the reload, and so the adapter update, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPassengerData(PassengerRefreshEvent event) {
        m.initPassengerData();
    }
}
