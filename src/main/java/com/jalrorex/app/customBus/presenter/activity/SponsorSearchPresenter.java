/*
 * Runs the route search for a custom line request and tells the view which of the two result
 * groups, onRoutes and offRoutes, came back, along with the merged route list. The single method
 * shows loading, calls HttpMethods.sponsorSearchLine with an RxJava Subscriber and maps the
 * BaseBean reply onto mvpView callbacks. Unlike the search in SponsorLinePresenter, the results
 * are handed to the view instead of triggering a jump.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.SponsorSearchView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimLineDetailBean;
import com.jalrorex.data.bean.home.other.sponsor.SearchListBean;
import com.jalrorex.data.bean.home.other.sponsor.SponsorSearchBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SponsorSearchPresenter extends BasePresenter<SponsorSearchView>
{
    private Context mContext;

    public SponsorSearchPresenter(SponsorSearchView mvpView, Context context)
    {
        super(mvpView, context);
        mContext = context;
    }

    /**
     * 发起定制时查询线路点击选择线路
     *
     * @param cKind              路线类型
     * @param cFromLongitude     起点经度
     * @param cFromLatitude      起点纬度
     * @param cFromPlace         起点名称
     * @param cToLongitude       终点经度
     * @param cToLatitude        终点纬度
     * @param cToPlace           终点名称
     * @param cNeedDateType      需求日期类型
     */
    public void loadSponsorSearchLine(String cKind, Double cFromLongitude, Double cFromLatitude, String cFromPlace, Double
            cToLongitude, Double cToLatitude, String cToPlace, String cNeedDateType)
    {
        mvpView.showLoading();
        // The arguments pass through unchanged to the shared HTTP helper.
        HttpMethods.getInstance().sponsorSearchLine(cKind, cFromLongitude, cFromLatitude, cFromPlace, cToLongitude,
                cToLatitude, cToPlace, cNeedDateType, new Subscriber<BaseBean<SponsorSearchBean>>()
                {

                    @Override
                    public void onCompleted()
                    {
                        // Loading is hidden on normal completion, and also in onError and in the
                        // false-status branch of onNext.
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mvpView.hideLoading();
                        // Any transport or parsing error reports a fixed message and carries no
                        // server text.
                        mvpView.loadSponsorSearchLineFailed("搜索线路失败!");
                    }

                    @Override
                    public void onNext(BaseBean<SponsorSearchBean> baseBean)
                    {
                        if (baseBean == null)
                            return;
                        String s = baseBean.status;
                        // A null or empty status ends handling without a view callback.
                        if (TextUtils.isEmpty(s))
                            return;

                        // Only a status that Boolean.valueOf reads as true, such as "true" or
                        // "True", counts as success.
                        if (!Boolean.valueOf(s))
                        {
                            // On failure the server's userMessage is shown, or fixed fallback text
                            // if it is empty, and then lineSearchFailed is called.
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(baseBean.userMessage))
                            {
                                mvpView.disPlay(baseBean.userMessage);
                            }
                            else
                            {
                                mvpView.disPlay("线路搜索失败!");
                            }
                            mvpView.lineSearchFailed();
                        }
                        else
                        {
                            SearchListBean datas = new SearchListBean();
                            List<TrimLineDetailBean> items = new ArrayList<>();
                            List<TrimLineDetailBean> onRoutesDatas = null;
                            List<TrimLineDetailBean> offRoutesDatas = null;

                            datas.hasNextPage = "false";

                            datas.isLastPage = "true";

                            if (baseBean.detail.onRoutes != null && !baseBean.detail.onRoutes.isEmpty())
                                onRoutesDatas = baseBean.detail.onRoutes;

                            if (baseBean.detail.offRoutes != null && !baseBean.detail.offRoutes.isEmpty())
                                offRoutesDatas = baseBean.detail.offRoutes;

                            // status records which list was missing. Both present leaves it null,
                            // onRoutes missing with offRoutes present gives "1", and offRoutes
                            // missing with onRoutes present gives "2". When both are missing it
                            // first becomes "2" and is then overwritten with "3" below.
                            String status = null;
                            if (onRoutesDatas != null && !onRoutesDatas.isEmpty())
                                items.addAll(onRoutesDatas);
                            else
                                status = "1";

                            if (offRoutesDatas != null && !offRoutesDatas.isEmpty())
                                items.addAll(offRoutesDatas);
                            else
                                status = "2";

                            // This works because each local is null exactly when its list was null
                            // or empty in the reply.
                            if (onRoutesDatas == null && offRoutesDatas == null)
                                status = "3";

                            // This is called on every true-status reply, even when status is null,
                            // and always before lineSearchSuccess.
                            mvpView.loadSponsorSearchLineSuccess(status);

                            // lineSearchSuccess receives on-route entries first, then off-route
                            // ones, and is skipped only when status is "3".
                            if (!items.isEmpty())
                                mvpView.lineSearchSuccess(items);
                        }
                    }
                });
    }

}
