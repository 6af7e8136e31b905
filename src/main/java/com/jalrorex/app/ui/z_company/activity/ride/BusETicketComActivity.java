/*
 * Shows an electronic ride ticket in one of two forms, chosen by the isEurail intent extra. The
 * personal form fills route, times, stations and vehicle from the TrimQueryBean extra, while the
 * company form loads the company logo and name. onCreate binds the views, then initExtra hides
 * both panels and reveals one, then initView sets up the header, status bar and back button.
 * onResume starts the LED view and calls the presenter's initInterval, and the pause, stop and
 * destroy callbacks undo this.
 */
package com.jalrorex.app.ui.z_company.activity.ride;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.data.bean.company.TrimQueryBean;
import com.githang.statusbar.StatusBarCompat;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.ComBusETicketPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComBusETicketView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.view.LEDTextView;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.volley.BitmapCache;
import com.jalrorex.app.volley.VolleyManager;

public class BusETicketComActivity extends PresenterActivity<ComBusETicketPresenter> implements ComBusETicketView {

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
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_time)
    LEDTextView ledTextView;
    @Bind(R.id.ll_line_detail)
    LinearLayout ll_line_detail;
    @Bind(R.id.ll_company_eurail)
    LinearLayout ll_company_eurail;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_company_name)
    TextView tv_company_name;
    /**
     * Trip data passed in by the previous screen; it is read in initExtra and dereferenced without
     * a null check by both display methods, so the extra is required.
     */
    private TrimQueryBean mBean;

    @Override
    protected ComBusETicketPresenter createPresenter() {
        return new ComBusETicketPresenter(this, this);
    }


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_eticket);
        // Binding has to happen before initExtra, since every method called after this line writes
        // to the bound fields.
        ButterKnife.bind(this);
        //初始化数据
        initExtra();
        //初始化View
        initView();
    }

    /**
     * 初始化页面数据
     */
    private void initExtra() {
        Intent intent = getIntent();
        // A missing extra counts as false, which selects the personal ticket.
        boolean isEurail = intent.getBooleanExtra("isEurail", false);
        mBean = (TrimQueryBean) intent.getSerializableExtra("TrimQueryBean");
        // Both panels start hidden so that exactly one of them is visible after the branch below.
        hideAllView();
        if (isEurail) {
            showCompanyETicket();
        } else {
            showPersonalETicket();
        }
    }

    /**
     * 隐藏整个视图
     */
    private void hideAllView() {
        ll_line_detail.setVisibility(View.GONE);
        ll_company_eurail.setVisibility(View.GONE);
    }

    /**
     * 个人购票制票
     */
    private void showPersonalETicket() {
        String startTime = DateUtil.timeStr(String.valueOf(mBean.startTime));
        String endTime = DateUtil.timeStr(String.valueOf(mBean.endTime));
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        String onStationName = mBean.onStationName;
        if(!TextUtils.isEmpty(onStationName)){
            // Names of five or more characters are cut to their first four plus an ellipsis, so a
            // six-character name becomes four characters followed by "..."; a four-character name
            // is shown whole, and null or empty names reach setText unchanged.
            if(onStationName.length()>=5){
                onStationName = onStationName.substring(0,4)+"...";
            }
        }
        String offStationName = mBean.offStationName;
        if(!TextUtils.isEmpty(offStationName)){
            if(offStationName.length()>=5){
                offStationName = offStationName.substring(0,4)+"...";
            }
        }
        tv_start_address.setText(onStationName);
        tv_end_address.setText(offStationName);
        tv_need_time.setText(mBean.needTime + "分钟");
        tv_routeNo.setText(mBean.routeNo);
        // When carNo is empty the vehicle text keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mBean.carNo))
            tv_vehicle.setText(mBean.carNo);
        // The detail label marks the seat as booked, whereas the company form uses its own label.
        tv_detail.setText("已订座");
        ll_line_detail.setVisibility(View.VISIBLE);
    }

    /**
     * 企业购票制票
     */
    private void showCompanyETicket() {
        String imgUrl = mBean.logoHre;
        // The logo is first sought in the SD card cache; the callback fades the view in from 0.3
        // to full opacity over 350 ms while setting the bitmap.
        boolean loadedFromSdCard = BitmapCache.getInstern().getSDCardBitmap(imgUrl, iv_logo, new BitmapCache.CallBackSDcardImg() {
            @Override
            public void setImgToView(Bitmap bitmap, ImageView imgView) {
                ObjectAnimator objectAnimator = new ObjectAnimator();
                objectAnimator.ofFloat(imgView, "alpha", 0.3f, 1f).setDuration(350).start();
                imgView.setImageBitmap(bitmap);
            }
        });
        // The image is fetched over the network only when the cache call reports no hit, with
        // background_img as the placeholder resource.
        if (!loadedFromSdCard)
            VolleyManager.loadImage(iv_logo, imgUrl, R.drawable.background_img);
        tv_detail.setText("企业通票");
        tv_company_name.setText(mBean.enterpriseName);
        tv_company_name.setVisibility(View.VISIBLE);
        ll_company_eurail.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化View
     */
    private void initView() {
        //隐藏标题栏
        hideHeadArea();
        //设置状态栏颜色
        setStatusBarColor();
        //显示返回按钮(自定义)
        showMyBackButton();
    }

    /**
     * Uses the layout's own back icon, and a tap simply closes the activity.
     */
    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor() {
        int color = mContext.getResources().getColor(R.color.viewpager_bg);
        StatusBarCompat.setStatusBarColor(this, color, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the LED view and the interval
        // restart each time the screen comes back.
        ledTextView.start();
        mPresenter.initInterval();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unsubscribe is called from onPause, onStop and onDestroy, so it can run up to three
        // times as the screen closes, and any change to it must allow repeated calls.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The LED view is stopped in onStop and again in onDestroy, not in onPause, so it keeps
        // running while the screen is only partly covered.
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
