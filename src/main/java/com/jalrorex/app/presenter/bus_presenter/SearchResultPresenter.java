/*
 * Presents line search results by calling the shared HttpMethods service and passing each outcome
 * to a SearchResultView. Three separate entry points feed the same view callback,
 * lineSearchSuccess: a search by line number, a search between two coordinate pairs, and a history
 * lookup whose two route lists are merged into one single-page SearchListBean. The first two read
 * the cached "routetype" value. They show or hide the loading indicator only for page 1 of a
 * non-refresh load, as decided by the static SearchResultActivity.isRefresh flag.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.SearchCrowdListBean;
import com.brimevan.data.bean.line.last.SearchListBean;
import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.bus_presenter.view.SearchResultView;
import com.jalrorex.app.ui.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {
    /**
     * Kept so both paged searches can read the cached route type at request time.
     */
    private Context mContext;


    public SearchResultPresenter(SearchResultView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    /**
     * Requests one page of lines matching lineNo; page is final so the callbacks can repeat the
     * first-page check. A response counts as success only when its status string parses as true
     * through Boolean.valueOf, which accepts "true" in any case. Any other non-empty status shows
     * the server's userMessage or a default text and reports failure. A null response or an empty
     * status leaves onNext without any view call.
     */
    public void loadLineNoSearch(String lineNo, final int page, int rows) {
        if (page == 1 && !SearchResultActivity.isRefresh)
            mvpView.showLoading();
        // The route type is read from the cache on every call, so a change to the cached value
        // affects the next page request.
        String routeType = SpUtils.getCache(mContext, "routetype");
        HttpMethods.getInstance().lineNoSearch(routeType, lineNo, page, rows,
                new Subscriber<BaseBean<SearchListBean>>() {
                    @Override
                    public void onCompleted() {
                        if (page == 1 && !SearchResultActivity.isRefresh)
                            mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path repeats the first-page guard because showLoading was only
                        // called under the same condition.
                        if (page == 1 && !SearchResultActivity.isRefresh)
                            mvpView.hideLoading();
                        mvpView.disPlay("线路搜索失败!");
                        mvpView.lineSearchFailed();
                    }

                    @Override
                    public void onNext(BaseBean<SearchListBean> searchListBeanBaseBean) {
                        if (searchListBeanBaseBean != null) {
                            String status = searchListBeanBaseBean.status;
                            if (!TextUtils.isEmpty(status)) {
                                if (Boolean.valueOf(status)) {
                                    SearchListBean params = searchListBeanBaseBean.detail;
                                    if (params != null)
                                        mvpView.lineSearchSuccess(params);
                                } else {
                                    // Here hideLoading runs regardless of page or refresh state,
                                    // unlike the guarded calls in onCompleted and onError.
                                    mvpView.hideLoading();
                                    if (!TextUtils.isEmpty(searchListBeanBaseBean.userMessage))
                                        mvpView.disPlay(searchListBeanBaseBean.userMessage);
                                    else
                                        mvpView.disPlay("线路搜索失败!");
                                    mvpView.lineSearchFailed();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Searches lines near a boarding and an alighting coordinate pair. Unlike loadLineNoSearch,
     * the response is a bare SearchListBean with no status wrapper, so every emitted response is
     * forwarded straight to lineSearchSuccess, and an error reports failure without displaying any
     * message.
     */
    public void loadStationSearch(String mOnLngLat, String mOffLngLat, String mStartName, String mEndName, final int page, int rows) {
        if (page == 1 && !SearchResultActivity.isRefresh)
            mvpView.showLoading();
        String routeType = SpUtils.getCache(mContext, "routetype");
        HttpMethods.getInstance().queryNearLine(routeType, mOnLngLat, mOffLngLat, mStartName, mEndName, page, rows,
                new Subscriber<SearchListBean>() {
                    @Override
                    public void onCompleted() {
                        if (page == 1 && !SearchResultActivity.isRefresh)
                            mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page == 1 && !SearchResultActivity.isRefresh)
                            mvpView.hideLoading();
                        mvpView.lineSearchFailed();
                    }

                    @Override
                    public void onNext(SearchListBean searchListBeanBaseBean) {
                        // toString is called on the response before it is forwarded, so a null
                        // emission throws here rather than reaching the view.
                        DebugLog.e("searchList:" + searchListBeanBaseBean.toString()+"----");
                        mvpView.lineSearchSuccess(searchListBeanBaseBean);
                    }
                });
    }

    /**
     * Looks up history routes for a start and end address with coordinates and a time range. The
     * loading indicator is shown and hidden unconditionally because this call has no paging.
     * Transport errors go through loadMyPlanFailed, while a false status goes through the
     * lineSearchFailed path.
     */
    public void loadCrowdHistory(String sAdress, Double sX, Double sY, String eAdress, Double eX, Double eY, String endTime, String startTime){
        mvpView.showLoading();
        HttpMethods.getInstance().crowdHistory(sAdress, sX, sY, eAdress, eX, eY, endTime, startTime,new Subscriber<BaseBean<SearchCrowdListBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadMyPlanFailed("发起线路失败!");
            }

            @Override
            public void onNext(BaseBean<SearchCrowdListBean> searchCrowdListBeanBaseBean) {

                if (searchCrowdListBeanBaseBean != null) {
                    String status = searchCrowdListBeanBaseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            SearchListBean params = new SearchListBean();
                            List<TrimLineDetailBean> trimLineDetailBeans = new ArrayList<>();
                            String result = null;
                            // The merged result is marked as the last page with no next page,
                            // since both route lists arrive in one response.
                            params.hasNextPage = "false";
                            params.isLastPage = "true";
                            // Each list stays null unless the response holds a non-empty one, so
                            // null here means empty or missing.
                            List<TrimLineDetailBean> onRoutes = null;
                            List<TrimLineDetailBean> offRoutes = null;
                            if (searchCrowdListBeanBaseBean.detail.onRoutes.getList() != null && !searchCrowdListBeanBaseBean.detail.onRoutes.getList().isEmpty()) {
                                onRoutes = searchCrowdListBeanBaseBean.detail.onRoutes.getList();
                            }
                            if (searchCrowdListBeanBaseBean.detail.offRoutes.getList() != null && !searchCrowdListBeanBaseBean.detail.offRoutes.getList().isEmpty()) {
                                offRoutes = searchCrowdListBeanBaseBean.detail.offRoutes.getList();
                            }

                            // result records which side came back empty: "1" when onRoutes is
                            // empty, "2" when offRoutes is empty (overwriting "1"), "3" when both
                            // are empty, and null when both have routes. For example, two boarding
                            // routes and no alighting routes give result "2" and a merged list of
                            // two entries; no routes at all give "3" and an empty params.
                            if (onRoutes != null && !onRoutes.isEmpty()) {
                                trimLineDetailBeans.addAll(onRoutes);
                            } else
                                result = "1";

                            if (offRoutes != null && !offRoutes.isEmpty()) {
                                trimLineDetailBeans.addAll(offRoutes);
                            } else
                                result = "2";

                            if (onRoutes == null && offRoutes == null)
                                result = "3";

                            mvpView.loadMyPlanSuccess(result);
                            // An empty merge leaves the list unset instead of setting an empty
                            // list.
                            if (!trimLineDetailBeans.isEmpty())
                                params.setList(trimLineDetailBeans);
                            if (params != null)
                                mvpView.lineSearchSuccess(params);
                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(searchCrowdListBeanBaseBean.userMessage))
                                mvpView.disPlay(searchCrowdListBeanBaseBean.userMessage);
                            else
                                mvpView.disPlay("线路搜索失败!");
                            mvpView.lineSearchFailed();
                        }
                    }
                }
            }
        });
    }
}
