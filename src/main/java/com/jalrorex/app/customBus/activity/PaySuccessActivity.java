/*
 * Shows a payment-success screen that counts down once a second, then posts EventBus events chosen
 * by a launch mode and closes itself. onCreate reads the integer "mode" extra and starts an Rx
 * interval whose ticks update tvMin on the main thread. The tick where the remaining count reaches
 * zero calls paySuccess and then finish. The back key is swallowed, so the screen does not close
 * on back before the countdown ends.
 */
package com.jalrorex.app.customBus.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.event.RefreshTripEvent;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.event.order.PaySchoolCallBack;
import com.jalrorex.app.event.order.PaySpecialCallBack;
import com.jalrorex.data.utils.DebugLog;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 支付成功页面
 *
 */
public class PaySuccessActivity extends BaseHeadActivity {


    /**
     * Seconds to count down; the label shows showTime minus the tick index, so with 3 it reads 3,
     * 2, 1, 0.
     */
    private int showTime = 3;
    @BindView(R.id.tv_min)
    TextView tvMin;
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_pay_success);
        ButterKnife.bind(this);
        showTitle("订单提交成功");
        // Defaults to -1 when the extra is absent, which matches no case in paySuccess, so only
        // the trip refresh event is posted.
        mode=getIntent().getIntExtra("mode", -1);

            // The first tick fires at once with 0, then one per second; takeUntil passes the
            // matching tick through before completing, so ticks 0 to 3 reach the subscriber and
            // the last one, about three seconds in, finishes the activity.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            DebugLog.e("callalong:" + aLong);
                            return showTime - aLong == 0;
                        }
                    })
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            tvMin.setText(showTime - aLong + "");
                            DebugLog.e("along:" + aLong);
                            if (showTime - aLong == 0) {
                                paySuccess();
                                finish();

                            }
                        }
                    });
    }


    /**
     * Mode 3 maps to SkipOrderPage(3) and mode 4 to SkipOrderPage(1); modes 5, 6 and 7 post their
     * own events; RefreshTripEvent follows whatever the mode.
     */
    private void paySuccess(){
        switch (mode){
            case 6:
                EventBus.getDefault().post(new PaySpecialCallBack(1));
                break;
            case 3:
                EventBus.getDefault().post(new SkipOrderPage(3));
                break;
            case 4:
                EventBus.getDefault().post(new SkipOrderPage(1));
                break;
            case 7:
                EventBus.getDefault().post(new PaySchoolCallBack(1));
                break;
            case 5:
                EventBus.getDefault().post(new SkipHireCarPage());
                break;
        }
        EventBus.getDefault().post(new RefreshTripEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back-key presses on ACTION_DOWN so back cannot close the page before paySuccess
        // runs; other keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN) {

           return  true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
