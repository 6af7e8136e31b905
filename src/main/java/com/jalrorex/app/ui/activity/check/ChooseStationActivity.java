/*
 * Lets the user pick a boarding and an alighting station before buying a ticket. The purchase
 * parameters and both station lists come from the launching Intent, and any earlier station choice
 * in the parameters is wiped. List taps write the chosen ids, names and start time straight into
 * that same parameter object. The confirm button checks that both stations are set, then passes
 * the object to one of two purchase screens, picked by the cached "routetype" value.
 */
package com.jalrorex.app.ui.activity.check;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.bean.trim.TrimBuyParams;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.ChooseStationPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.ChooseStationView;
import com.jalrorex.app.ui.adapter.ChooseStationAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.school.SchoolBuyTicketActivity;

import java.util.List;

/**
 * 选择线路站点
 */
public class ChooseStationActivity extends PresenterActivity<ChooseStationPresenter> implements ChooseStationView {

    //上站点
    private List<StationPoint1> onPoints;
    //下站点
    private List<StationPoint1> offPoints;
    /**
     * The one object that list taps change and that onClick forwards as the "params" extra, so
     * every choice made here travels with it.
     */
    private TrimBuyParams buyParams;

    @Bind(R.id.rv_station_list)
    RecyclerView rv_station_list;

    private ChooseStationAdapter chooseStationAdapter;

    @Bind(R.id.btn_choose_ensure)
    Button btn_choose_ensure;

    private String downRoteParams;
    private String saleMoney;
    private String saleDesrc;
    private String backStatus;

    @Override
    protected ChooseStationPresenter createPresenter() {
        // The activity is both the Context and the ChooseStationView, so changeTripStationSuccess
        // gets the presenter's callback.
        return new ChooseStationPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_station);
        // Binding must come before initView and setRvAdapter, which use rv_station_list. Until
        // this call that field is null.
        ButterKnife.bind(this);

        // The order matters: initData may build chooseStationAdapter, and setRvAdapter only
        // attaches it if it exists.
        initData();
        initView();
        setRvAdapter();

    }

    private void initData() {
        Intent intent = getIntent();
        downRoteParams = intent.getStringExtra("downRoteParams");
        buyParams = (TrimBuyParams) intent.getSerializableExtra("params");
        if (buyParams != null) {
            // Clearing the stations means the adapter below starts with empty ids. onClick then
            // refuses to go on until both stations are picked on this screen.
            buyParams.onStationId = "";
            buyParams.offStationId = "";
            buyParams.onStationName = "";
            buyParams.offStationName = "";
        }
        onPoints = (List<StationPoint1>) intent.getSerializableExtra("onPoints");
        offPoints = (List<StationPoint1>) intent.getSerializableExtra("offPoints");
        // If any of the three extras is missing, no adapter is built and the list stays empty.
        // Confirm then either does nothing (no params) or keeps showing the boarding prompt.
        if (onPoints != null && offPoints != null && buyParams != null) {
            chooseStationAdapter = new ChooseStationAdapter(mContext, onPoints, offPoints, buyParams.onStationId, buyParams.offStationId);
        }

        // The price, description and return-status extras are read only for routetype "2", the
        // only branch of onClick that forwards them.
        String routeType = SpUtils.getCache(this, "routetype");
        if (!TextUtils.isEmpty(routeType) && routeType.equals("2")) {
            saleMoney = intent.getStringExtra("saleMoney");
            saleDesrc = intent.getStringExtra("saleDesrc");
            backStatus = intent.getStringExtra("backStatus");
        }
    }

    private void initView() {
        showTitle("选择上下站点");
        showBackButton();
        rv_station_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setRvAdapter() {
        if (chooseStationAdapter != null) {
            rv_station_list.setAdapter(chooseStationAdapter);
            chooseStationAdapter.setOnItemClickListener(new ChooseStationAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(String onStationId, String onStationName, String onStartTime,
                                        String offStationId, String offStationName, String offStartTime) {
                    // A tap can carry only boarding data, only alighting data or both. An empty
                    // name leaves that half of buyParams as it was, so two separate taps add up to
                    // a full choice.
                    if (!TextUtils.isEmpty(onStationName)) {
                        if (buyParams != null) {
                            buyParams.onStationName = onStationName;
                            buyParams.onStationId = onStationId;
                            // The trip start time is taken from the boarding station only. The
                            // alighting start time is not stored.
                            buyParams.startTime = onStartTime;
                        }
                        DebugLog.e("startTime:" + buyParams.startTime + "----");
                    }
                    if (!TextUtils.isEmpty(offStationName)) {
                        if (buyParams != null) {
                            buyParams.offStationId = offStationId;
                            buyParams.offStationName = offStationName;
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_choose_ensure)
    public void onClick() {
        if (buyParams != null) {
            // Boarding is checked first. With both stations missing, only the boarding prompt
            // shows.
            if (TextUtils.isEmpty(buyParams.onStationId)) {
                ToastHelper.showToast("请先选择上车站点", mContext);
            } else if (TextUtils.isEmpty(buyParams.offStationId)) {
                ToastHelper.showToast("请先选择下车站点", mContext);
            } else {
                Intent intent = new Intent();

                // The route type is read again at tap time. An empty value, or anything other than
                // "1" or "2", means confirm silently does nothing.
                String routeType = SpUtils.getCache(mContext, "routetype");
                if (!TextUtils.isEmpty(routeType)) {
                    if (routeType.equals("1")) {
                        intent.setClass(mContext, BuyActivity.class);
                        intent.putExtra("params", buyParams);
                        startActivity(intent);
                    } else if (routeType.equals("2")) {
                        // This branch also forwards the extras saved in initData. They are null if
                        // routetype was not "2" when the screen opened.
                        intent.setClass(mContext, SchoolBuyTicketActivity.class);
                        intent.putExtra("downRoteParams", downRoteParams);
                        intent.putExtra("saleMoney", saleMoney);
                        intent.putExtra("saleDesrc", saleDesrc);
                        intent.putExtra("backStatus", backStatus);
                        intent.putExtra("params", buyParams);
                        startActivity(intent);
                    }
                }
            }
        }
    }


    /**
     * 更改行程站点成功
     */
    @Override
    public void changeTripStationSuccess() {
        // Called back by the presenter when a trip's stations were changed. It shows a success
        // toast and closes this screen.
        ToastHelper.showToast("修改成功", mContext);
        finish();
    }
}
