/*
 * Hosts three child views in a pager that cannot be swiped and switches between them with three
 * radio buttons. initView builds the children in a fixed order, and the tab indexes used by
 * showViewPager and onRefresh follow that order. On a login or logout event the container waits
 * 200 ms, then calls onResume on whichever child is showing. A tab click does the same at once for
 * the chosen child.
 */
package com.jalrorex.app.ui.component.collect.parent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.ViewAdapter;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.ui.component.collect.child.CollectBuyHistory;
import com.jalrorex.app.ui.component.collect.child.CollectEnter;
import com.jalrorex.app.ui.component.collect.child.CollectFocus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 线路收藏-自定义路线 容器
 */
public class CollectCustom extends LinearLayout {

    @BindView(R.id.rb_history)
    RadioButton rb_history;

    @BindView(R.id.rb_collect)
    RadioButton rb_collect;

    @BindView(R.id.rb_bao_ming)
    RadioButton rb_bao_ming;

    @BindView(R.id.vp_main)
    CustomViewPager vp_main;

    private Context mContext;

    private List<View> tabFragments;

    private ViewAdapter mAdapter;

    private CollectBuyHistory buyHistory;
    private CollectFocus collectFocus;
    private CollectEnter collectEnter;

    public CollectCustom(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        inflate(mContext, R.layout.fragment_custom_collect, this);
        EventBus.getDefault().register(this);
        // Binding must come before initView, which uses vp_main.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }


    private void initView() {
        tabFragments = new ArrayList<>();

        buyHistory = new CollectBuyHistory(mContext);
        collectFocus = new CollectFocus(mContext);
        collectEnter = new CollectEnter(mContext);

        // Order matters: index 0 is buyHistory, 1 is collectFocus and 2 is collectEnter, matching
        // the cases in onRefresh and showViewPager.
        tabFragments.add(buyHistory);
        tabFragments.add(collectFocus);
        tabFragments.add(collectEnter);

        this.mAdapter = new ViewAdapter(tabFragments);
        vp_main.setOffscreenPageLimit(0);
        // With swiping disabled, the page changes only through the radio buttons, which also
        // resume the matching child.
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(mAdapter);
        vp_main.setCurrentItem(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn loginIn) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut loginOut) {
        onRefresh();
    }

    public void onRefresh() {
        // The timer delivers on the main thread after 200 ms, by which point the children's own
        // handlers for the same event have had time to run. CollectFocus, for one, reloads in
        // onResume only if its handler has already set its flag.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Only the visible child is resumed. CollectFocus keeps its flag set until
                        // its tab is next chosen.
                        switch (vp_main.getCurrentItem()) {
                            case 0:
                                if (buyHistory != null) {
                                    buyHistory.onResume();
                                }
                                break;
                            case 1:
                                if (collectFocus != null) {
                                    collectFocus.onResume();
                                }
                                break;
                            case 2:
                                if (collectEnter != null) {
                                    collectEnter.onResume();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    @OnClick({R.id.rb_history, R.id.rb_collect, R.id.rb_bao_ming})
    public void showViewPager(RadioButton rb) {
        // Each button selects its page and then resumes that child, so a login change that is
        // still pending takes effect when its tab is opened.
        switch (rb.getId()) {
            case R.id.rb_history:
                vp_main.setCurrentItem(0);
                if (buyHistory != null) {
                    buyHistory.onResume();
                }
                break;
            case R.id.rb_collect:
                vp_main.setCurrentItem(1);
                if (collectFocus != null) {
                    collectFocus.onResume();
                }
                break;
            case R.id.rb_bao_ming:
                vp_main.setCurrentItem(2);
                if (collectEnter != null) {
                    collectEnter.onResume();
                }
                break;
            default:
                break;
        }

    }
}
