/*
 * Issues paged route searches around a hot transfer point, plus a line sign-up request, and relays
 * each outcome to the HotSearchListView. The two route searches share one shape: lineType,
 * hotPoint, the caller's page number and a fixed 10 go to HttpMethods. The response's detail
 * object, not its list, is handed to the matching success callback. Each request has its own
 * failure callback that receives only the throwable's message. The presenter keeps no paging
 * state, so the caller tracks which page to ask for next.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.HotSearchListView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.home.school.SchoolListByHotPointBean;
import com.jalrorex.data.bean.home.special.SpecialListByHotPointBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

/**
 * 定制公交热门线路查询ListPresenter
 */
public class HotSearchListPresenter extends BasePresenter<HotSearchListView> {
    private Context mContext;

    public HotSearchListPresenter(HotSearchListView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }


    /**
     * 获取热门接驳点区间列表数据
     *
     * @param lineType 线路类型
     * @param hotPoint 热门换乘地点
     */
    public void findSchoolRouteByHotPoint(final String lineType, final String hotPoint, int pageNum) {
        // 获取数据
        HttpMethods.getInstance().findSchoolRouteByHotPoint(lineType, hotPoint, pageNum, 10, new Subscriber<BaseBean<SchoolListByHotPointBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.findSchoolRouteFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<SchoolListByHotPointBean> splitPageBeanPageBean) {
                // This search reads the wrapper's single detail object rather than a list and
                // passes it to the view without a null or status check.
                SchoolListByHotPointBean baseDataBean = splitPageBeanPageBean.detail;
                mvpView.findSchoolRouteSuccess(baseDataBean);
            }
        });
    }

    /**
     * 获取热门接驳点区间列表数据
     *
     * @param lineType 线路类型
     * @param hotPoint 热门换乘地点
     */
    public void findSpecialRouteByHotPoint(final String lineType, final String hotPoint, int pageNum) {
        // 获取数据
        HttpMethods.getInstance().findSpecialRouteByHotPoint(lineType, hotPoint, pageNum, 10, new Subscriber<BaseBean<SpecialListByHotPointBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.findSpecialRouteFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<SpecialListByHotPointBean> splitPageBeanPageBean) {
                // Same flow as the school search, but it uses the special-route endpoint and bean
                // with separate success and failure callbacks, so the view can tell the two
                // results apart.
                SpecialListByHotPointBean baseDataBean = splitPageBeanPageBean.detail;
                mvpView.findSpecialRouteSuccess(baseDataBean);
            }
        });
    }


    /**
     * 线路报名
     */
    public void loadEnterData(String lineId) {
        // 获取数据
        HttpMethods.getInstance().enterLine(lineId, new Subscriber<List<BaoMingBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadEnterDataFail(e.getMessage());
            }

            @Override
            public void onNext(List<BaoMingBean> baoMingBeen) {
                // The sign-up response is a plain list, not a BaseBean wrapper, so there is no
                // status or message to inspect; whatever list arrives is reported as success.
                mvpView.loadEnterDataSuccess(baoMingBeen);
            }
        });
    }


}
