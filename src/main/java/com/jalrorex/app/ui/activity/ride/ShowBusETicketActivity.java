/*
 * Shows a bus e-ticket for the ride passed in the launching intent under the key "RidingBean".
 * createPresenter reads the bean. onCreate inflates the layout, binds the views, styles the status
 * bar and back button, then bindView fills start and end times, route, duration, vehicle and
 * shortened station names. The LED clock and the presenter's interval are started in onResume, and
 * the presenter is unsubscribed in onPause, onStop and onDestroy. The LED clock is stopped only in
 * onStop and onDestroy.
 */
package com.jalrorex.app.ui.activity.ride;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.data.bean.ride.RidingBean;
import com.githang.statusbar.StatusBarCompat;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.ShowBusETicketPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.ShowBusETicketView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.view.LEDTextView;

public class ShowBusETicketActivity extends PresenterActivity<ShowBusETicketPresenter> implements ShowBusETicketView {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_start_address)
    TextView tv_start_address;
    @Bind(R.id.tv_routeNo)
    TextView tv_routeNo;
    @Bind(R.id.tv_need_time)
    TextView tv_need_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_end_address)
    TextView tv_end_address;
    @Bind(R.id.tv_vehicle)
    TextView tv_vehicle;
    @Bind(R.id.tv_time)
    LEDTextView ledTextView;
    /**
     * Stays null when the intent has no "RidingBean" extra; bindView then leaves every text as the
     * layout defines it.
     */
    private RidingBean mBean;

    @Override
    protected ShowBusETicketPresenter createPresenter() {
        Intent intent = getIntent();
        mBean = null;
        mBean = (RidingBean) intent.getSerializableExtra("RidingBean");
        return new ShowBusETicketPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_eticket);
        // Must run before initView, because showMyBackButton sets a listener on iv_back.
        ButterKnife.bind(this);
        initView();
        bindView();
    }

    private void initView() {
        hideHeadArea();
        setStatusBarColor();
        showMyBackButton();
    }

    private void setStatusBarColor() {
        int mColor = mContext.getResources().getColor(R.color.viewpager_bg);
        StatusBarCompat.setStatusBarColor(this, mColor, true);
    }

    private void showMyBackButton() {
        // The back icon just closes this screen and returns to whatever launched it.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each time is taken from the ...Str field when it is non-empty, otherwise from the raw field.
     * Both are expected as "HHmm", e.g. "0830" becomes "08:30". A non-empty value shorter than two
     * characters would make substring throw.
     */
    private void bindView() {
        if (mBean != null) {
            String startTimeStr = mBean.startTimeStr;
            if (!TextUtils.isEmpty(startTimeStr)) {
                // A colon is inserted after the first two characters: "1245" becomes "12:45".
                tv_start_time.setText(startTimeStr.substring(0, 2) + ":" + startTimeStr.substring(2));
            } else {
                startTimeStr = mBean.startTime;
                if (!TextUtils.isEmpty(startTimeStr)) {
                    // A three-digit time gets a leading zero first, so "830" becomes "0830" and
                    // then "08:30".
                    if (startTimeStr.length() == 3) {
                        startTimeStr = "0" + startTimeStr;
                    }
                    startTimeStr = startTimeStr.toString().trim();
                    startTimeStr = startTimeStr.substring(0, 2) + ":" + startTimeStr.substring(2);
                }
                // When both start fields are empty, the empty or null value is set as is, which
                // blanks the view.
                tv_start_time.setText(startTimeStr);
            }
            String endTimeStr = mBean.endTimeStr;
            if (!TextUtils.isEmpty(endTimeStr)) {
                tv_end_time.setText(endTimeStr.substring(0, 2) + ":" + endTimeStr.substring(2));
            } else {
                endTimeStr = mBean.endTime;
                if (!TextUtils.isEmpty(endTimeStr)) {
                    if (endTimeStr.length() == 3) {
                        endTimeStr = "0" + endTimeStr;
                    }
                    endTimeStr = endTimeStr.toString().trim();
                    endTimeStr = endTimeStr.substring(0, 2) + ":" + endTimeStr.substring(2);
                }
                tv_end_time.setText(endTimeStr);
            }
            tv_routeNo.setText(mBean.routeNo);
            // Appends the Chinese word for "minutes" to the ride duration.
            tv_need_time.setText(mBean.needTime + "分钟");
            tv_vehicle.setText(mBean.carNo);
            // Removes the "（临时站）" (temporary stop) marker from the station names. A null name
            // stays null instead of throwing.
            String stationUpName = mBean.stationUpName == null ? null : mBean.stationUpName.replace("（临时站）", "");
            String stationDownName = mBean.stationDownName == null ? null : mBean.stationDownName.replace("（临时站）", "");
            // Names of five or more characters are cut to three plus "...", so "ABCDE" becomes
            // "ABC..."; names of four characters or fewer are shown whole.
            if (!TextUtils.isEmpty(stationUpName) && stationUpName.length() >= 5) {
                stationUpName = stationUpName.substring(0, 3) + "...";
            }
            if (!TextUtils.isEmpty(stationDownName) && stationDownName.length() >= 5) {
                stationDownName = stationDownName.substring(0, 3) + "...";
            }
            tv_start_address.setText(stationUpName);
            tv_end_address.setText(stationDownName);
        }
    }

    /**
     * Formats "930" as "09:30" and "1245" as "12:45". Any other length gives an empty string, and
     * a null argument throws.
     */
    public String timeStr(String time) {
        String timeStr = "";
        if (time.length() == 3) {
            timeStr = "0" + time.substring(0, 1) + ":" + time.substring(1);
        } else if (time.length() == 4) {
            timeStr = time.substring(0, 2) + ":" + time.substring(2);
        }
        return timeStr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The LED clock and the presenter's interval run only while the screen is in the
        // foreground.
        ledTextView.start();
        mPresenter.initInterval();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here stops the interval work as soon as the screen leaves the foreground;
        // onStop and onDestroy repeat the call.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The LED clock is stopped here rather than in onPause, so it keeps running while the
        // screen is paused but still visible.
        ledTextView.stop();
        mPresenter.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ledTextView.stop();
        mPresenter.unsubscribe();
    }
}
