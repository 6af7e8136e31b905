/*
 * Looks up transit lines or stations by name through HttpMethods, keeps the latest results and
 * hands them to the QueryLineResultView. Each load cancels any pending request of the same kind,
 * so only the newest answer reaches the view. Item clicks index into the kept lists, so a position
 * must refer to the list last passed to showLineResult or showStationResult.
 */
package com.jalrorex.app.presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.event.normal.HistoryStationEvent;
import com.jalrorex.app.presenter.view.QueryLineResultView;
import com.jalrorex.data.bean.query.QueryListBean;
import com.jalrorex.data.http.HttpMethods;
import com.tellalin.offline.entity.HistoryStation;
import com.tellalin.offline.helper.StationHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class QueryLineResultPresenter extends BasePresenter<QueryLineResultView> {
    /**
     * Handle of the pending line request, kept so the next loadLine can cancel it.
     */
    private Subscription subscription;
    /**
     * Latest line results: replaced by a non-empty response, cleared by an empty one, and read by
     * onLineItemClick.
     */
    private List<QueryListBean> queryListBeans = new ArrayList<>();
    private List<String> stationList = new ArrayList<>();
    /**
     * Held as the subscriber itself because this object is what the next loadStation unsubscribes.
     */
    private Subscriber<List<String>> stationSubscriber;

    public QueryLineResultPresenter(QueryLineResultView mvpView,Context context) {
        super(mvpView,context);
    }

    public void loadLine(String lineName) {
        // Cancelling the earlier request stops a slow older response from overwriting the results
        // of a newer search.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = HttpMethods.getInstance().getLineName("http://transit-info.example//m/zxXqLineStationInfo/findZxXqLineBaseInfoList?name="+ lineName,
                new Subscriber<List<QueryListBean> >(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.disPlay("网络错误");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<QueryListBean>  queryListBeans) {
                    // On a null or empty response the kept list is cleared and a message is shown,
                    // yet showLineResult still runs so the view drops stale rows.
                    if(queryListBeans!=null&&queryListBeans.size()>0){
                        QueryLineResultPresenter.this.queryListBeans = queryListBeans;
                    }else{
                        QueryLineResultPresenter.this.queryListBeans.clear();
                        mvpView.disPlay("未搜索到数据！");
                    }
                    mvpView.showLineResult(QueryLineResultPresenter.this.queryListBeans);
                }
        });
    }


    public void loadStation(String stationName){
        if (stationSubscriber != null && !stationSubscriber.isUnsubscribed()) {
            stationSubscriber.unsubscribe();
        }
        HttpMethods.getInstance().getLineStation("http://transit-info.example//m/zxXqLineStationInfo/listMcstationinfogs?name="+stationName,
                stationSubscriber = new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.disPlay("网络错误");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<String> stationBeans) {
                        // Same rule as for lines: an empty or null answer clears stationList, and
                        // the view is always refreshed afterwards.
                        if(stationBeans!=null&&stationBeans.size()>0) {
                            QueryLineResultPresenter.this.stationList= stationBeans;
                        }else{
                            QueryLineResultPresenter.this.stationList.clear();
                            mvpView.disPlay("未搜索到数据！");
                        }
                        mvpView.showStationResult(QueryLineResultPresenter.this.stationList);
                    }
                });
    }


    public void onLineItemClick(int position) {
        // A sticky post keeps the chosen line available to a subscriber that registers only after
        // the next screen opens, so it must come before the navigation call.
        EventBus.getDefault().postSticky(queryListBeans.get(position));
        mvpView.intentSearchLineResult();
    }

    public void onStationItemClick(int position){
        // The chosen station name is stored in the history table and announced through
        // HistoryStationEvent before navigating, so history listeners can refresh.
        HistoryStation history = new HistoryStation(null,stationList.get(position));
        StationHelper.add(MyApplication.getInstances().getDaoSession().getHistoryStationDao(),history);
        EventBus.getDefault().post(new HistoryStationEvent());
        mvpView.intentSearchStopResult(stationList.get(position));
    }

}
