/*
 * Loads two kinds of data for a hot-point screen through the shared HttpMethods singleton and
 * forwards each result or error message to the HotPointView given at construction. Both requests
 * hold no state and return at once, and the Subscriber callbacks run when the Rx stream answers. A
 * failure reaches the view as the throwable's message. A success hands over the response's list
 * field unchanged, so any null or empty handling is the view's job.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.HotPointView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.QueryLineBean;
import com.jalrorex.data.bean.home.other.hot.HotPointBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

public class HotPointPresenter extends BasePresenter<HotPointView> {
    private Context mContext;


    public HotPointPresenter(HotPointView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    /**
     * 加载热门换乘接驳点数据
     */
    public void loadHotList() {
        HttpMethods.getInstance().queryHot(new Subscriber<BaseBean<HotPointBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // 展示错误页面
                mvpView.loadHotDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<HotPointBean> hotPointBeanBasePageBean) {
                // Success is decided by the stream alone: the wrapper's status is not read, and
                // its list field goes to the view as is.
                List<HotPointBean> list = hotPointBeanBasePageBean.list;
                mvpView.loadHotDataSuccess(list);
            }
        });

    }


    /**
     * 查询线路
     *
     * @param city1 可能为地址 可能为线路
     * @param city2 可能为地址 可能为线路
     */
    public void findRouteListByRouteType(String city1, String city2) {
        // Both values are forwarded in the same order with no trimming or empty check. A failure
        // reports only the throwable's message.
        HttpMethods.getInstance().findRouteListByRouteType(city1, city2, new Subscriber<BaseBean<QueryLineBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.QueryLineDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<QueryLineBean> queryLineBean) {
                List<QueryLineBean> detailBean = queryLineBean.list;
                // As with the hot list, only the wrapper's list field is passed on and status is
                // not inspected.
                mvpView.QueryLineDataSuccess(detailBean);
            }
        });
    }


}
