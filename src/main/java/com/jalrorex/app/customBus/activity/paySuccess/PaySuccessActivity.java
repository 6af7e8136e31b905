/*
 * Shows a payment-success screen that counts down five seconds, then posts a navigation event
 * chosen by the payment mode plus a trip refresh, and closes itself. On creation it reads the
 * order codes and mode from the intent and asks the presenter to query the order's payment status,
 * using order type "2" for mode 5 and "1" for every other mode. When the presenter reports that
 * the query completed, the payment codes held in static fields of WxPayUtils are cleared. Back-key
 * presses are consumed, so the back key cannot close the screen during the countdown.
 */
package com.jalrorex.app.customBus.activity.paySuccess;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.event.RefreshTripEvent;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.event.order.PaySchoolCallBack;
import com.jalrorex.app.event.order.PaySpecialCallBack;
import com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils;
import com.jalrorex.data.utils.DebugLog;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 支付成功
 *
 */

public class PaySuccessActivity extends PresenterActivity<PaySuccessPresenter> implements PaySuccessView{

    @BindView(R.id.tv_min)
    TextView tvMin;
    private String orderMainCode;
    private String orderCodes;
    private int mode;
    private String orderType;
    private int showTime = 5;

    /**
     * Mode 4 and mode 3 both post SkipOrderPage, with arguments 1 and 3 respectively. Any mode not
     * listed, including the -1 default when the extra is absent, posts no navigation event, but
     * RefreshTripEvent is still posted in every case.
     */
    private void paySuccess() {
        switch (mode){
            case 4:
                EventBus.getDefault().post(new SkipOrderPage(1));
                break;
            case 3:
                EventBus.getDefault().post(new SkipOrderPage(3));
                break;
            case 5:
                EventBus.getDefault().post(new SkipHireCarPage());
                break;
            case 7:
                EventBus.getDefault().post(new PaySchoolCallBack(1));
                break;
            case 6:
                EventBus.getDefault().post(new PaySpecialCallBack(1));
                break;
        }
        EventBus.getDefault().post(new RefreshTripEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_pay_success);
        ButterKnife.bind(this);
        showTitle("订单提交成功");
        orderMainCode = getIntent().getStringExtra("orderMainCode");
        orderCodes = getIntent().getStringExtra("orderCodes");
        // The mode decides both the order type sent to the query and the event that paySuccess
        // posts.
        mode = getIntent().getIntExtra("mode", -1);
        // 1:售票订单 2:包车预约的订单
        if(mode == 5){
            orderType = "2";
        }else {
            orderType = "1";
        }
        m.searchOrderPay(orderType,orderMainCode,orderCodes);

        // interval emits 0 at once and then 1, 2, … each second. takeUntil still delivers the item
        // that satisfies its predicate, so with showTime 5 the label shows 5, 4, 3, 2, 1, 0 and
        // the stream ends after tick 5.
        Observable.interval(0,1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).takeUntil(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                DebugLog.e("callalong:" + aLong);
                return showTime - aLong == 0;
            }
        }).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                tvMin.setText(showTime - aLong + "");
                DebugLog.e("along:" + aLong);
                // On the last tick (5 − 5 = 0) the events are posted before finish, so they go out
                // while this activity still exists.
                if(showTime - aLong == 0){
                    paySuccess();
                    finish();

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for a back key-down stops the default handling, which would otherwise
        // finish the activity.
        if(keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Only reached from the query's onCompleted, so the static codes stay set if the request
     * fails.
     */
    @Override
    public void searchOrderPayFinish() {
        // 清空值
        WxPayUtils.ORDER_MAIN_CODE = "";
        WxPayUtils.ORDER_CODES = "";
    }

    @Override
    protected PaySuccessPresenter g() {
        return new PaySuccessPresenter(this,this);
    }

}
