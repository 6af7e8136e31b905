/*
 * Shows an electronic bus ticket built from the RidingBean passed as a serializable extra.
 * createPresenter reads the bean first. onCreate then binds the views, hides the standard header,
 * colours the status bar, wires a custom back icon, and writes the bean's fields into the text
 * views. Times are shown as the first two digits, a colon, then the rest, and long station names
 * are shortened. onResume starts the LED view and the presenter's interval. onPause, onStop and
 * onDestroy each unsubscribe the presenter, and onStop and onDestroy also stop the LED view.
 */
package com.jalrorex.app.ui.school;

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
import com.jalrorex.app.presenter.school_presenter.SchoolETicketPresenter;
import com.jalrorex.app.presenter.school_presenter.view.SchoolETicketView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.view.LEDTextView;

/**
 * @describe : 定制公交--电子车票--车票查询
 */
public class SchoolETicketActivity extends PresenterActivity<SchoolETicketPresenter> implements SchoolETicketView {
       @Bind(R.id.iv_back)
       ImageView iv_back;
       @Bind(R.id.tv_title)
       TextView tv_title;
       @Bind(R.id.tv_start_time)
       TextView tv_startTime;
       @Bind(R.id.tv_routeNo)
       TextView tv_routeNo;
       @Bind(R.id.tv_need_time)
       TextView tv_needTime;
       @Bind(R.id.tv_end_time)
       TextView tv_endTime;
       @Bind(R.id.tv_end_address)
       TextView tv_endAddress;
       @Bind(R.id.tv_name)
       TextView tv_name;
       @Bind(R.id.tv_IdCard)
       TextView tv_IdCard;
       @Bind(R.id.tv_vehicle)
       TextView tv_vehicle;
       @Bind(R.id.tv_time)
       LEDTextView ledTextView;
       @Bind(R.id.tv_start_address)
       TextView tv_startAddress;
       private RidingBean mBean;

       @Override
       protected SchoolETicketPresenter createPresenter() {
              Intent intent = getIntent();
              mBean = null;
              // If the extra is missing, mBean stays null and bindView fills nothing.
              mBean = (RidingBean) intent.getSerializableExtra("RidingBean");

              return new SchoolETicketPresenter(this, this);
       }

       @Override
       protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_school_eticket);
              ButterKnife.bind(this);
              //设置界面
              initView();
              bindView();

       }

       private void initView() {
              // The standard header is hidden, so the layout's own iv_back is what closes the
              // screen.
              hideHeadArea();
              setStatusBarColor();
              showMyBackButton();
       }

       private void setStatusBarColor() {
              int statusBarColor = mContext.getResources().getColor(R.color.viewpager_bg);
              StatusBarCompat.setStatusBarColor(this, statusBarColor, true);
       }

       private void showMyBackButton() {
              iv_back.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            SchoolETicketActivity.this.finish();
                     }
              });
       }

       private void bindView() {
              if (mBean != null) {
                     //出行时间
                     String startTime = mBean.startTimeStr;
                     if (!TextUtils.isEmpty(startTime)) {
                            // A pre-formatted string is split after two characters, so "0830"
                            // becomes "08:30".
                            tv_startTime.setText(startTime.substring(0, 2) + ":" + startTime.substring(2));
                     }else{
                            String startTime1 = mBean.startTime;
                            if(!TextUtils.isEmpty(startTime1)){
                                   // A three-digit raw time gets a leading zero first, so "730"
                                   // becomes "0730" and then shows as "07:30".
                                   if(startTime1.length()==3){
                                          startTime1="0"+startTime1;
                                   }
                                   startTime1 = startTime1.toString().trim();
                                   startTime1 = startTime1.substring(0,2)+":"+ startTime1.substring(2);
                            }
                            // An empty or null raw time is set as it is, so the view shows
                            // nothing.
                            tv_startTime.setText( startTime1);
                     }
                     //到达时间
                     String endTime = mBean.endTimeStr;
                     if (!TextUtils.isEmpty(endTime)) {
                            tv_endTime.setText(endTime.substring(0, 2) + ":" + endTime.substring(2));
                     }else{
                            String endTime1 = mBean.endTime;
                            if(!TextUtils.isEmpty(endTime1)){
                                   // End times follow the same rules as start times, with the Str
                                   // field first and the raw field as fallback.
                                   if(endTime1.length()==3){
                                          endTime1="0"+endTime1;
                                   }
                                   endTime1 = endTime1.toString().trim();
                                   endTime1 = endTime1.substring(0,2)+":"+ endTime1.substring(2);
                            }
                            tv_endTime.setText( endTime1);
                     }
                     //班次号
                     tv_routeNo.setText(mBean.routeNo);
                     //所需时间
                     tv_needTime.setText(mBean.needTime + "分钟");
                     //车型
                     tv_vehicle.setText(mBean.carNo);
                     //乘车人姓名
                     tv_name.setText(mBean.passengerName);
                     //乘车人身份证号
                     tv_IdCard.setText(mBean.passengerCertificateNum);
                     //上车地点
                     String onStationName = mBean.stationUpName == null ? null : mBean.stationUpName.replace("（临时站）","");
                     //下车地点
                     String offStationName = mBean.stationDownName == null ? null : mBean.stationDownName.replace("（临时站）","");
                     // Names of five or more characters are cut to their first three plus "...",
                     // so a five-character name shows as three characters and "...". Names of four
                     // characters or fewer are shown whole.
                     if(!TextUtils.isEmpty(onStationName)&&onStationName.length()>=5){
                            onStationName = onStationName.substring(0,3)+"...";
                     }
                     if(!TextUtils.isEmpty(offStationName)&&offStationName.length()>=5){
                            offStationName = offStationName.substring(0,3)+"...";
                     }
                     tv_startAddress.setText( onStationName);
                     tv_endAddress.setText(offStationName);

              }
       }



       @Override
       protected void onResume() {
              super.onResume();
              // The LED view and the presenter interval run only while the screen is in the
              // foreground. Each resume calls initInterval again.
              ledTextView.start();
              mPresenter.initInterval();
       }

       @Override
       protected void onPause() {
              super.onPause();
              // The interval is dropped as soon as the screen is paused, even though the LED view
              // keeps going until onStop.
              mPresenter.unsubscribe();
       }

       @Override
       protected void onStop() {
              super.onStop();
              // onStop stops the LED view and unsubscribes again. This covers the path to the
              // background after the earlier onPause.
              ledTextView.stop();
              mPresenter.unsubscribe();
       }

       @Override
       protected void onDestroy() {
              super.onDestroy();
              // onDestroy repeats the stop and the unsubscribe before the activity goes away.
              ledTextView.stop();
              mPresenter.unsubscribe();
       }
}
