/*
 * Presents the screen that submits a new custom line request and, before that, searches for
 * existing lines matching the same kind, start, end and date type. Both methods show the view's
 * loading state and pass their arguments to the HttpMethods singleton with an RxJava Subscriber.
 * The subscriber turns the server's BaseBean reply into calls on mvpView, which BasePresenter
 * holds. A reply counts as successful only when its status string reads as true with
 * Boolean.valueOf; other replies go to failure callbacks that carry the server's userMessage.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.SponsorLineView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimLineDetailBean;
import com.jalrorex.data.bean.home.other.sponsor.SearchListBean;
import com.jalrorex.data.bean.home.other.sponsor.SponsorSearchBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Used : SponsorLinePresenter
 * 发起定制
 */

public class SponsorLinePresenter extends BasePresenter<SponsorLineView>
{
    /**
     * Same context that is passed to BasePresenter, also kept as a field of this class.
     */
    private Context mContext;

    public SponsorLinePresenter(SponsorLineView mvpView, Context mContext)
    {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    /**
     * 提交发起定制线路
     *
     * @param cKind          路线类型
     * @param cFromLongitude 起点经度
     * @param cFromLatitude  起点纬度
     * @param cFromPlace     起点名称
     * @param cToLongitude   终点经度
     * @param cToLatitude    终点纬度
     * @param cToPlace       终点名称
     * @param cNeedDateType  需求日期类型
     * @param cRemark        备注
     */
    public void loadCommitSponsorLine(String cKind, Double cFromLongitude, Double cFromLatitude, String cFromPlace, Double
            cToLongitude, Double cToLatitude, String cToPlace, String cNeedDateType, String
                                              cRemark)
    {
        // Loading is shown here and is hidden in onCompleted after a normal finish, or in
        // onError.
        mvpView.showLoading();
        // The nine arguments are forwarded unchanged, and the anonymous subscriber below handles
        // the reply.
        HttpMethods.getInstance().commitSponsorLine(cKind, cFromLongitude, cFromLatitude, cFromPlace,
                cToLongitude, cToLatitude, cToPlace, cNeedDateType, cRemark, new Subscriber<BaseBean>()
                {
                    @Override
                    public void onCompleted()
                    {
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mvpView.hideLoading();
                        // A transport or parsing error reports a fixed message instead of anything
                        // from the server.
                        mvpView.loadCommitSponsorLineFailed("发起定制失败!");
                    }

                    @Override
                    public void onNext(BaseBean baseBean)
                    {
                        // A null reply is dropped without any view callback.
                        if (baseBean == null)
                        {
                            return;
                        }

                        // status arrives as a string, and Boolean.valueOf is true only for "true"
                        // in any letter case, so "TRUE" succeeds while "1" or "yes" fails.
                        String s = baseBean.status;
                        // A null or empty status is treated as a failure, and the server's
                        // userMessage, which may itself be empty, is passed on.
                        if (TextUtils.isEmpty(s))
                        {
                            mvpView.loadCommitSponsorLineFailed(baseBean.userMessage);
                        }
                        else if (!Boolean.valueOf(s))
                        {
                            mvpView.loadCommitSponsorLineFailed(baseBean.userMessage);
                        }
                        else
                        {
                            // The success callback takes no data from the reply.
                            mvpView.loadCommitSponsorLineSuccess();
                        }
                    }
                });

    }

    /**
     * 发起定制时,查询线路
     */
    public void loadSponsorSearchLine(String cKind, Double cFromLongitude, Double cFromLatitude, String cFromPlace, Double
            cToLongitude, Double cToLatitude, String cToPlace, String cNeedDateType)
    {
        // Loading shown here is hidden in onError, or just before jump when the search finds at
        // least one route.
        mvpView.showLoading();
        HttpMethods.getInstance().sponsorSearchLine(cKind, cFromLongitude, cFromLatitude, cFromPlace, cToLongitude,
                cToLatitude, cToPlace, cNeedDateType, new Subscriber<BaseBean<SponsorSearchBean>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean<SponsorSearchBean> baseBean)
                    {
                        if (baseBean == null)
                            return;

                        String s = baseBean.status;
                        // A null or empty status ends handling with no view call.
                        if (TextUtils.isEmpty(s))
                            return;

                        // On a false status the server's userMessage is shown if present,
                        // otherwise fixed fallback text, and then upload is called.
                        if (!Boolean.valueOf(s))
                        {

                            if (!TextUtils.isEmpty(baseBean.userMessage))
                            {
                                mvpView.disPlay(baseBean.userMessage);
                            }
                            else
                            {
                                mvpView.disPlay("线路搜索失败!");
                            }

                            //接口失败上传
                            mvpView.upload();
                        }
                        else
                        {
                            // datas gets paging flags that mark a single, final page, while the
                            // route lists are merged into items.
                            SearchListBean datas = new SearchListBean();
                            List<TrimLineDetailBean> items = new ArrayList<>();
                            List<TrimLineDetailBean> onRoutesDatas = null;
                            List<TrimLineDetailBean> offRoutesDatas = null;

                            datas.hasNextPage = "false";

                            datas.isLastPage = "true";

                            // Each list is kept only if it is non-null and non-empty, so a null
                            // local stands for both a missing and an empty list.
                            if (baseBean.detail.onRoutes != null && !baseBean.detail.onRoutes.isEmpty())
                                onRoutesDatas = baseBean.detail.onRoutes;

                            if (baseBean.detail.offRoutes != null && !baseBean.detail.offRoutes.isEmpty())
                                offRoutesDatas = baseBean.detail.offRoutes;

                            // On-route entries go first: for example, 2 onRoutes and 3 offRoutes
                            // give 5 items, with the first 2 from onRoutes.
                            if (onRoutesDatas != null && !onRoutesDatas.isEmpty())
                                items.addAll(onRoutesDatas);

                            if (offRoutesDatas != null && !offRoutesDatas.isEmpty())
                                items.addAll(offRoutesDatas);

                            // A search with no routes in either list is handled like a failed one:
                            // upload is called instead of jump.
                            if(items.isEmpty()){
                                mvpView.upload();
                                return;
                            }

                            // Only a search with at least one route hides loading and moves on
                            // through jump; the merged list itself is not passed to the view.
                            mvpView.hideLoading();
                            mvpView.jump();
                        }
                    }
                });
    }
}
