/*
 * Loads the company travel questionnaire options and submits a custom travel request. Both methods
 * show a progress view, call the HttpMethods singleton with an RxJava Subscriber, and map the
 * BaseBean reply onto TravelAsqView callbacks. Replies whose errorCode equals
 * HttpSubscriber.TOKEN_ERROR go to TokenHelper.tokenInvalid with the activity and get no further
 * view callback. Otherwise the status string decides the outcome, and only a value that
 * Boolean.valueOf reads as true succeeds.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.activity.home.company.TravelAsqActivity;
import com.jalrorex.app.customBus.presenter.activity.view.TravelAsqView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.company.TravelAsqBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import rx.Subscriber;

public class TravelAsqPresenter extends BasePresenter<TravelAsqView>
{
    /**
     * This is the same object passed to BasePresenter, kept in its concrete type so it can be
     * passed to TokenHelper.tokenInvalid.
     */
    private TravelAsqActivity mActivity;

    public TravelAsqPresenter(TravelAsqView mvpView, TravelAsqActivity context)
    {
        super(mvpView, context);
        this.mActivity = context;
    }

    /**
     * 加载出行问卷数据
     */
    public void loadTravelAsqData()
    {
        mvpView.showMyProgress();
        // The content is hidden while loading and is shown again only in the true-status branch of
        // onNext.
        mvpView.hideView();
        HttpMethods.getInstance().companyTravelAsqData(new Subscriber<BaseBean<TravelAsqBean>>()
        {
            @Override
            public void onCompleted()
            {
                mvpView.hideMyProgress();
            }

            @Override
            public void onError(Throwable e)
            {
                mvpView.hideMyProgress();
                // A transport or parsing error passes an empty message, so the view has no server
                // text to show.
                mvpView.loadTravelAsqDataFailed("");
            }

            @Override
            public void onNext(BaseBean<TravelAsqBean> baseBean)
            {
                if (baseBean == null)
                    return;
                // errorCode is checked before status, so a token error ends handling even when
                // status is true.
                if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR))
                {
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }

                String status = baseBean.status;

                // A null or empty status is reported as a failure with the server's userMessage.
                if (TextUtils.isEmpty(status))
                {
                    mvpView.loadTravelAsqDataFailed(baseBean.userMessage);
                }
                else
                {
                    if (!Boolean.valueOf(status))
                    {
                        mvpView.loadTravelAsqDataFailed(baseBean.userMessage);
                    }
                    else
                    {
                        // The view is shown before the lists are checked, so a successful reply
                        // that lacks either list shows the content without calling
                        // loadTravelAsqDataSuccess.
                        mvpView.showView();
                        TravelAsqBean detail = baseBean.detail;
                        if (detail.zxEnterpriseOfficeAreaList == null || detail.zxEnterpriseWorkTimeList == null)
                        {
                            return;
                        }
                        // Both lists are passed together, and only when neither is null.
                        mvpView.loadTravelAsqDataSuccess(detail.zxEnterpriseOfficeAreaList, detail.zxEnterpriseWorkTimeList);
                    }
                }
            }
        });
    }

    /**
     * 保存发起定制
     *
     * @param zxEnterpriseTravelId 企业注册的id
     * @param agreeReceiptDate     约定回单日
     * @param customType           定制类型
     * @param specialPeopleId      专人id
     * @param simRemark            备注
     */
    public void loadTravelAsqCommit(String zxEnterpriseTravelId, String agreeReceiptDate, String customType, String specialPeopleId, String simRemark)
    {
        // Progress is hidden in onCompleted after a normal finish, or in onError.
        mvpView.showMyProgress();
        HttpMethods.getInstance().companyTravelAsqCommit(zxEnterpriseTravelId,
                agreeReceiptDate,
                customType,
                specialPeopleId,
                simRemark,
                new Subscriber<BaseBean>()
                {
                    @Override
                    public void onCompleted()
                    {
                        mvpView.hideMyProgress();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mvpView.hideMyProgress();
                        // Errors in transport or parsing use fixed failure text.
                        mvpView.loadTravelAsqCommitFailed("新增失败！");
                    }

                    @Override
                    public void onNext(BaseBean baseBean)
                    {
                        if (baseBean == null)
                            return;
                        // This is the same token check as in loadTravelAsqData: the activity is
                        // handed to TokenHelper and no commit callback follows.
                        if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR))
                        {
                            TokenHelper.tokenInvalid(mActivity);
                            return;
                        }

                        String status = baseBean.status;

                        // An empty status ends handling with no view callback, unlike
                        // loadTravelAsqData, which reports a failure in that case.
                        if (TextUtils.isEmpty(status))
                        {
                            return;
                        }
                        else
                        {
                            if (!Boolean.valueOf(status))
                            {
                                // The server's text takes priority, and the fixed failure text is
                                // used only when userMessage is null or empty.
                                String message = baseBean.userMessage;

                                if (TextUtils.isEmpty(baseBean.userMessage))
                                    message = "新增失败！";
                                mvpView.loadTravelAsqCommitFailed(message);
                            }
                            else
                            {
                                // Success follows the same rule: userMessage if present, otherwise
                                // fixed success text.
                                String message = baseBean.userMessage;

                                if (TextUtils.isEmpty(baseBean.userMessage))
                                    message = "新增成功！";
                                mvpView.loadTravelAsqCommitSuccess(message);
                            }
                        }
                    }
                });
    }
}
