/*
 * Shows an electronic ticket built from a TripShowBean passed in the "data" extra. The "lineType"
 * extra decides whether the passenger row is visible, which happens only for type 2. onCreate
 * binds the views and then reads the extras. Only after that does it fill the passenger block and
 * the trip fields, because both steps read tripShowBean.orderBean. While the screen is in the
 * foreground, the LED text view is running and the presenter's interval is active. onResume starts
 * both, while onPause, onStop and onDestroy cancel the presenter's subscription, and onStop and
 * onDestroy also stop the LED view.
 */
package com.jalrorex.app.customBus.activity.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.githang.statusbar.StatusBarCompat;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.activity.ShowETicketPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.ShowETicketView;
import com.jalrorex.app.customBus.view.LEDTextView;
import com.jalrorex.app.utils.TimeUtil;
import com.jalrorex.data.bean.trip.TripShowBean;

/**
 * 查看电子车票
 *
 */

public class ShowETicketActivity extends PresenterActivity<ShowETicketPresenter> implements ShowETicketView{

    @BindView(R.id.tv_time)
    LEDTextView ledTextView;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_routeNo)
    TextView tv_routeNo;
    @BindView(R.id.tv_need_time)
    TextView tv_need_time;
    @BindView(R.id.tv_vehicle)
    TextView tv_vehicle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idCard)
    TextView tv_idCard;
    @BindView(R.id.ll_passenger)
    LinearLayout ll_passenger;

    private TripShowBean tripShowBean;
    // 班线类型，为2时显示乘客信息
    private int mLineType;

    private void initData(){
        // Without the extra the default is 0, so the passenger row stays hidden.
        mLineType = getIntent().getIntExtra("lineType",0);
        // Every later step dereferences this bean, so the "data" extra must hold a TripShowBean.
        tripShowBean = (TripShowBean) getIntent().getSerializableExtra("data");
    }

    private void initStatusBarColor(){
        StatusBarCompat.setStatusBarColor(this,mContext.getResources().getColor(R.color.main_tab_button_selete),true);
    }

    private void initView(){
        f();
        initStatusBarColor();
        showMyBackButton();
        tv_start_time.setText(TimeUtil.substring(tripShowBean.orderBean.startTime));
        tv_start_address.setText(tripShowBean.orderBean.onStationName);
        tv_end_time.setText(TimeUtil.substring(tripShowBean.orderBean.endTime));
        tv_end_address.setText(tripShowBean.orderBean.offStationName);
        tv_routeNo.setText(tripShowBean.orderBean.routeNo);
        // The duration is shown in minutes, for example 45 becomes "45分钟".
        tv_need_time.setText(tripShowBean.orderBean.needTime+"分钟");
        String carNo = tripShowBean.orderBean.carNo;
        // A missing car number is shown as empty text.
        tv_vehicle.setText(carNo==null?"":carNo);
    }

    private void showDiffETicket(){
        // Only type 2 lines show the passenger's name and certificate number.
        if(mLineType == 2){
            ll_passenger.setVisibility(View.VISIBLE);
            tv_name.setText(tripShowBean.orderBean.passengerName);
            tv_idCard.setText(tripShowBean.orderBean.passengerCertificateNum);
        }else {
            ll_passenger.setVisibility(View.GONE);
        }
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_eticket);
        ButterKnife.bind(this);

        initData();
        showDiffETicket();
        initView();
    }

    @Override
    protected ShowETicketPresenter g() {
        return new ShowETicketPresenter(this,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the LED animation so it does not run after the screen is gone.
        ledTextView.stop();
        m.unsubscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The interval is cancelled on every pause, and onResume starts a fresh one, so it never
        // runs in the background.
        m.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ledTextView.start();
        // Runs after super.onResume, so the interval restarts each time the screen returns to the
        // foreground.
        m.initInterval();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ledTextView.stop();
        m.unsubscribe();
    }
}
