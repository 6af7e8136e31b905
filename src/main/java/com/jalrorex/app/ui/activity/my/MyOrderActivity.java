/*
 * Shows the user's orders on three pages in a pager that cannot be swiped, so the tab labels are
 * the only way to switch. A tab click first repaints all three labels with a white background and
 * font_black text, then colours the chosen one and moves the pager to index 0, 1 or 2. The
 * wait-pay page receives the presenter, and the history page is told when the activity is
 * destroyed. The back key always sets RESULT_OK before finishing, while the title back button does
 * so only when the type extra is 1.
 */
package com.jalrorex.app.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.MyOrderPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.MyOrderView;
import com.jalrorex.app.ui.activity.my.order.view.HistoryView;
import com.jalrorex.app.ui.activity.my.order.view.WaitPayView;
import com.jalrorex.app.ui.activity.my.order.view.WaitRidingView;
import com.jalrorex.app.ui.adapter.MyPagerAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends PresenterActivity<MyOrderPresenter> implements MyOrderView {
    @Bind(R.id.ll_order_tab)
    LinearLayout ll_order_tab;
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_riding)
    TextView tv_wait_riding;
    @Bind(R.id.tv_history)
    TextView tv_history;
    @Bind(R.id.vp_order)
    CustomViewPager vp_order;

    private WaitPayView mWaitPayView;
    private WaitRidingView mWaitRidingView;
    private HistoryView mHistoryView;
    /**
     * Holds the "type" extra, -1 when absent; only the value 1 changes behaviour here.
     */
    private int mType;

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // initExtra sets mType, which the back-button listener added in initView reads on each
        // click.
        initExtra();
        initView();
    }

    private void initExtra() {
        mType = getIntent().getIntExtra("type", -1);
        if (mType == 1) {
            showWaitPayViewStyle();
            vp_order.setCurrentItem(0);
        }
    }

    private void initView() {
        showTitle("我的订单");// 标题
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1)
                    returnBuyActivity();
                else
                    finish();

            }
        }); // 返回
        showNormalClickTab();
        initInflaterViewPager();
    }

    /**
     * Sets the default state: all tabs reset, then the wait-pay tab highlighted, matching pager
     * page 0.
     */
    private void showNormalClickTab() {
        initTabsWhiteBackground();
        // The cast requires each label's background to be a GradientDrawable, and setColor changes
        // that drawable in place.
        GradientDrawable myGrad = (GradientDrawable) tv_wait_pay.getBackground();
        myGrad.setColor(mContext.getResources().getColor(R.color.deep_red));
        tv_wait_pay.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * The order of the adds fixes the page indexes (0 wait pay, 1 wait riding, 2 history), and
     * onClickViews relies on them.
     */
    private void initInflaterViewPager() {
        List<View> views = new ArrayList<View>();
        mWaitPayView = new WaitPayView(this, this, mPresenter);
        mWaitRidingView = new WaitRidingView(this);
        mHistoryView = new HistoryView(this);
        views.add(mWaitPayView);
        views.add(mWaitRidingView);
        views.add(mHistoryView);
        MyPagerAdapter adapter = new MyPagerAdapter(views, null);
        if (vp_order != null) {
            vp_order.setAdapter(adapter);
        }
        // Swiping is off so the pager cannot move without the tab highlight following.
        vp_order.setPagingEnabled(false);
    }

    @OnClick({R.id.tv_wait_pay, R.id.tv_wait_riding, R.id.tv_history})
    public void onClickViews(View v) {
        // Resetting all three first leaves only the tapped tab highlighted; a click from any other
        // id leaves all three white.
        initTabsWhiteBackground();
        switch (v.getId()) {
            case R.id.tv_wait_pay:
                showWaitPayViewStyle();
                vp_order.setCurrentItem(0);
                break;
            case R.id.tv_wait_riding:
                showWaitRidingViewStyle();
                vp_order.setCurrentItem(1);
                break;
            case R.id.tv_history:
                showHistoryViewStyle();
                vp_order.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * The three show*Style methods differ only in which label they paint and do not reset the
     * others, so onClickViews resets them first.
     */
    private void showWaitPayViewStyle() {
        GradientDrawable myGrad = (GradientDrawable) tv_wait_pay.getBackground();
        tv_wait_pay.setTextColor(mContext.getResources().getColor(R.color.white));
        myGrad.setColor(mContext.getResources().getColor(R.color.deep_red));
    }

    private void showWaitRidingViewStyle() {
        GradientDrawable myGrad = (GradientDrawable) tv_wait_riding.getBackground();
        tv_wait_riding.setTextColor(mContext.getResources().getColor(R.color.white));
        myGrad.setColor(mContext.getResources().getColor(R.color.deep_red));
    }

    private void showHistoryViewStyle() {
        GradientDrawable myGrad = (GradientDrawable) tv_history.getBackground();
        tv_history.setTextColor(mContext.getResources().getColor(R.color.white));
        myGrad.setColor(mContext.getResources().getColor(R.color.deep_red));
    }

    /**
     * Returns every label to a white background and font_black text, the unselected look.
     */
    private void initTabsWhiteBackground() {
        GradientDrawable grad1 = (GradientDrawable) tv_wait_pay.getBackground();
        grad1.setColor(mContext.getResources().getColor(R.color.white));
        GradientDrawable grad2 = (GradientDrawable) tv_wait_riding.getBackground();
        grad2.setColor(mContext.getResources().getColor(R.color.white));
        GradientDrawable grad3 = (GradientDrawable) tv_history.getBackground();
        grad3.setColor(mContext.getResources().getColor(R.color.white));
        tv_wait_pay.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_wait_riding.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_history.setTextColor(mContext.getResources().getColor(R.color.font_black));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the history page is told the activity is ending; the other two pages get no such
        // call.
        mHistoryView.onDestroy();
    }

    /**
     * Finishes with RESULT_OK and an empty intent, so a caller that started this screen for a
     * result learns the user left it.
     */
    private void returnBuyActivity() {
        Intent intent = new Intent();
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event, down or up, goes through returnBuyActivity, whatever mType is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBuyActivity();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
