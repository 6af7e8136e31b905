/*
 * Drives the company-bus purchase screen: builds its two-page pager, loads the company line
 * detail, collects or uncollects the line and shares through WxShareUtils. The constructor keeps
 * the CompanyBuyActivity in mActivity because generateFragment needs its support fragment manager,
 * and TokenHelper is given the same activity when the server reports an invalid token.
 * loadCompanyBuyDetail sends the whole list to the view and takes the collection state and group
 * data from its first item.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.company.CompanyBuyActivity;
import com.jalrorex.app.customBus.fragment.child.company.CompanyBuyFragment;
import com.jalrorex.app.customBus.fragment.child.special.SpecialMapFragment;
import com.jalrorex.app.customBus.presenter.activity.view.CompanyBuyView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.utils.wx.WxShareUtils;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CompanyBuyPresenter extends BasePresenter<CompanyBuyView> {

    /**
     * Typed as CompanyBuyActivity, not Context, so that getSupportFragmentManager can be reached;
     * it is the same object passed to the base constructor.
     */
    public CompanyBuyActivity mActivity;

    public CompanyBuyPresenter(CompanyBuyView mvpView, CompanyBuyActivity mContext) {
        super(mvpView, mContext);
        this.mActivity = mContext;
    }

    /**
     * 分享到微信
     */
    private void share(int type) {
        // The title is the app name, the second text is empty, and type picks the share target.
        WxShareUtils.shareToTimeLine(mContext, mContext.getString(R.string.app_name), "", type);
    }

    /**
     * 生成fragment
     */
    public void generateFragment() {
        // Page order follows insertion order: page 0 is the CompanyBuyFragment and page 1 is the
        // SpecialMapFragment.
        List<Fragment> fragments = new ArrayList<>();
        CompanyBuyFragment companyBuyFragment = new CompanyBuyFragment();
        SpecialMapFragment specialMapFragment = new SpecialMapFragment();
        fragments.add(companyBuyFragment);
        fragments.add(specialMapFragment);

        // Each call creates new fragment instances and a new adapter.
        MyFragmentViewPagerAdapter viewPagerAdapter = new MyFragmentViewPagerAdapter(mActivity.getSupportFragmentManager(), fragments);

        mvpView.setViewPagerAdapter(viewPagerAdapter);
    }


    public void loadCompanyBuyDetail(String mRouteId) {
        mvpView.showLoading();
        HttpMethods.getInstance().companyLineDetail(mRouteId, new Subscriber<BaseBean<SpecialBuyMapBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // Network errors pass an empty message to the failure callback.
                mvpView.loadCompanyBuyDetailFailed("");
            }

            @Override
            public void onNext(BaseBean<SpecialBuyMapBean> baseBean) {
                if (baseBean == null) {
                    return;
                }
                // The token error code is checked before the status, so an invalid token goes only
                // to TokenHelper and neither the success nor the failure callback runs.
                if (TextUtils.equals(baseBean.errorCode, HttpSubscriber.TOKEN_ERROR)) {
                    TokenHelper.tokenInvalid(mActivity);
                } else {
                    if (TextUtils.isEmpty(baseBean.status)) {
                        mvpView.loadCompanyBuyDetailFailed(baseBean.userMessage);
                    } else {
                        // Boolean.valueOf is true only for "true" in any letter case; any other
                        // non-empty status reports failure.
                        boolean status = Boolean.valueOf(baseBean.status);
                        if (status) {
                            List<SpecialBuyMapBean> list = baseBean.list;
                            // A null list and an empty list both count as failure, with the
                            // server's message.
                            if (list == null) {
                                mvpView.loadCompanyBuyDetailFailed(baseBean.userMessage);
                            } else if (list.size() == 0) {
                                mvpView.loadCompanyBuyDetailFailed(baseBean.userMessage);
                            } else {
                                mvpView.loadCompanyBuyDetailSuccess(baseBean.list);
                                if (baseBean.list.size() > 0) {
                                    // The collection state, route id and group fields come from
                                    // the first item only; the other items reach the view only
                                    // through the detail list.
                                    SpecialBuyMapBean companyBuyMapBean = baseBean.list.get(0);
                                    mvpView.setCollectData(companyBuyMapBean.getIsCl(), companyBuyMapBean.getRouteId(), companyBuyMapBean.getQqgroup(), companyBuyMapBean.getQqgroupKey());
                                }
                            }
                        } else {
                            mvpView.loadCompanyBuyDetailFailed(baseBean.userMessage);
                        }
                    }
                }
            }
        });
    }


    /**
     * 收藏线路
     */
    public void loadLineCollect(String mRouteId) {
        mvpView.showLoading();
        HttpMethods.getInstance().lineCollect(mRouteId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast("收藏失败!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    // A null status parses as false and takes the failure branch.
                    boolean status = Boolean.valueOf(baseBean.status);
                    if (status) {
                        // A message from the server is shown as it is; when it is empty, detail
                        // decides the toast text.
                        if (!TextUtils.isEmpty(baseBean.userMessage)) {
                            ToastHelper.showToast(baseBean.userMessage);
                        } else {

                            String detail = (String) baseBean.detail;

                            // Detail "1" shows the collected toast; any other value, null
                            // included, shows the cancelled toast.
                            if (TextUtils.equals(detail, "1")) {
                                ToastHelper.showToast("收藏成功!",mContext);
                            }else{
                                ToastHelper.showToast("已取消收藏",mContext);
                            }

                        }
                        // Success is reported to the view after the toast in both message cases.
                        mvpView.loadLineCollectSuccess(baseBean);
                    } else {
                        // hideLoading is called here as well as in onCompleted.
                        mvpView.hideLoading();
                        ToastHelper.showToast("收藏失败!");
                    }
                }
            }
        });
    }

    /**
     * 分享至朋友圈
     */
    public void shareTimeLine() {
        share(WxShareUtils.TYPE_TIMELINE);

    }

    /**
     * 分享给微信好友
     */
    public void shareWxCommunication() {
        share(WxShareUtils.TYPE_SESSION);

    }
}
