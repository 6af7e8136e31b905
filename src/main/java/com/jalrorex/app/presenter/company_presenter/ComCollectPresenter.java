/*
 * Pages through collected routes five rows at a time, filtered by the cached route type.
 * refreshCollectData resets paging and loads page 1, and loadCollectDataNextPage advances the
 * counter and loads the next page. removeCollectData calls lineCollect for a classes id and, on
 * success, refreshes from page 1. The page counter and refresh flag are static, so every instance
 * shares them.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComCollectListBean;
import com.brimevan.data.http.HttpMethods;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.company_presenter.view.ComCollectView;

import rx.Subscriber;

public class ComCollectPresenter extends BasePresenter<ComCollectView> {
    /**
     * Last requested page, 1-based once loading starts: refresh sets it to 0 and the next-page
     * call increments it before loading.
     */
    private static int currentPage = 0;
    /**
     * Page size sent with every list request.
     */
    private static final int ROWS = 5;
    /**
     * When true, a page-1 load skips the loading indicator; only refreshCollectData sets it.
     */
    private static boolean isCanRefresh = false;
    private Context mContext;

    public ComCollectPresenter(ComCollectView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    /**
     * 刷新收藏
     */
    public void refreshCollectData(boolean fromOtherPage) {
        // Example: refreshCollectData(true) sets the flag, resets the page to 0, and the next-page
        // call then loads page 1 without showing loading.
        isCanRefresh = fromOtherPage;
        currentPage = 0;
        loadCollectDataNextPage();
    }

    private void loadCollectData() {
        try {
            // Only a page-1 load with isCanRefresh false shows the indicator, yet onCompleted and
            // onError call hideLoading for every page.
            if (currentPage == 1 && !isCanRefresh) {
                mvpView.showLoading();
            }
            // The route type is read from the cache key "routetype" and passed to the request as
            // read.
            String routeType = SpUtils.getCache(mContext, "routetype");
            HttpMethods.getInstance().comCollectList(routeType, currentPage,ROWS, new Subscriber<BaseBean<ComCollectListBean>>() {
                @Override
                public void onCompleted() {
                    mvpView.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    mvpView.hideLoading();
                    mvpView.disPlay(e.getMessage());
                }

                @Override
                public void onNext(BaseBean<ComCollectListBean> loginBean) {
                    if (loginBean != null) {
                        // A token error goes to tokenInvalid and no list data is delivered.
                        if (loginBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                            mvpView.tokenInvalid();
                        } else {
                            // True only for page 1, read from the shared counter when the response
                            // arrives; e.g. after a refresh and one more next-page call the
                            // counter is 2 and the flag is false.
                            boolean isFirstPage = (currentPage == 1);
                            mvpView.loadCollectData(isFirstPage, loginBean.detail);
                        }
                    }
                }
            });
        } catch (Exception e) {
           // Exceptions thrown while starting the request are only logged and never reported to
           // the view.
           DebugLog.e("企业收藏error:"+e.getMessage()+"-----");
        }
    }

    /**
     * 加载更多收藏
     */
    public void loadCollectDataNextPage() {
        // Incrementing before loading means the first call after a refresh requests page 1.
        currentPage++;
        loadCollectData();
    }

    /**
     * 取消收藏
     *
     */
    public void removeCollectData(String classesId) {
        // On success this indicator is left up; the page-1 reload shows it again and hides it when
        // that load completes.
        mvpView.showLoading();
        HttpMethods.getInstance().lineCollect(classesId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                com.brimevan.basetool.utils.DebugLog.w(e.getMessage());
                mvpView.hideLoading();
                mvpView.disPlay("操作失败!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                        mvpView.hideLoading();
                        mvpView.tokenInvalid();
                    } else if (Boolean.valueOf(baseBean.status)) {
                        refreshCollectData(false);
                    } else {
                        mvpView.hideLoading();
                        // Prefer the server's userMessage; a null or empty one falls back to the
                        // generic failure text.
                        if (!TextUtils.isEmpty(baseBean.userMessage)) {
                            mvpView.disPlay(baseBean.userMessage);
                        } else {
                            mvpView.disPlay("操作失败!");
                        }
                    }
                }
            }
        });
    }




}
