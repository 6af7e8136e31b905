/*
 * Presenter for the line search result screen: it loads the directions of one line, loads line
 * adverts, and handles clicks on both. getLineList stores the line's gprsid, which getAdvertData
 * later sends, so adverts for the line can only be requested after getLineList. A line click saves
 * a merged history entry, posts it through EventBus and opens the real-time screen.
 */
package com.jalrorex.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.event.normal.HistoryLineEvent;
import com.jalrorex.app.presenter.view.SearchLineResultView;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.query.QueryListBean;
import com.jalrorex.data.http.HttpMethods;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SearchLineResultPresenter extends BasePresenter<SearchLineResultView> {
    private String gprsid = "";
    /**
     * Line entries from the last reply, read by index when an item is clicked.
     */
    private List<HistoryLine> lineBeanList=new ArrayList<>();


    /**
     * Null until an advert reply with at least one entry arrives.
     */
    private List<LineAdvertBean> lineAdvert;


    public SearchLineResultPresenter(SearchLineResultView view, Context context) {
        super(view, context);

    }

    public void getLineList(QueryListBean queryListBean) {

        // Kept for getAdvertData, which sends it as the advert's gprsId.
        gprsid = queryListBean.getGprsid();

        Map<String, Object> map = new HashMap<>();
        map.put("gprsId", queryListBean.getGprsid());
        map.put("companyType", queryListBean.getCompanyType());
        HttpMethods.getInstance().getLineByGprsId(map, new Subscriber<List<HistoryLine>>() {
            @Override
            public void onCompleted() {
                // The view receives the list only on completion, so after an error it keeps
                // whatever it showed before.
                mvpView.setRvData(lineBeanList);
            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("网络错误");
                e.printStackTrace();
            }

            @Override
            public void onNext(List<HistoryLine> list) {
                if (list != null) {
                    lineBeanList = list;
                } else {
                    // A null reply empties the current list, so the view is handed an empty list
                    // on completion.
                    lineBeanList.clear();
                }
            }
        });
    }

    /**
     * Requests adverts of type "2" for the stored gprsid; an empty or failed reply leaves the
     * banner as it is.
     */
    public void getAdvertData() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("gprsId", gprsid);
        HttpMethods.getInstance().getLineAndStationAdvert(map, new Subscriber<List<LineAdvertBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LineAdvertBean> advertBeen) {
                if (advertBeen != null && advertBeen.size() > 0) {

                    List<String> imgUrl = new ArrayList<>();
                    for (LineAdvertBean advert : advertBeen) {
                        imgUrl.add(advert.getImgUrl());
                    }
                    // Stored so that click positions map to the same beans whose image URLs were
                    // just shown.
                    lineAdvert = advertBeen;
                    mvpView.loadAdSuccess(imgUrl);
                }
            }
        });

    }

    /**
     * Copies the clicked entry into a new history bean, merges both directions when the list holds
     * exactly two entries, saves it, and opens the real-time line screen.
     */
    public void onLineItemClick(int position) {

        HistoryLine bean = new HistoryLine();
        bean.setCurDir(lineBeanList.get(position).getCurDir());
        bean.setDir(lineBeanList.get(position).getDir());
        bean.setCurSegmentID(lineBeanList.get(position).getCurSegmentID());
        bean.setSegmentID(lineBeanList.get(position).getSegmentID());
        bean.setGprsId(lineBeanList.get(position).getGprsId());
        bean.setCompanyType(lineBeanList.get(position).getCompanyType());
        bean.setName(lineBeanList.get(position).getName());
        bean.setBroacastStationInfo(lineBeanList.get(position).getBroacastStationInfo());
        bean.setStartStationName(lineBeanList.get(position).getStartStationName());
        bean.setEndStationName(lineBeanList.get(position).getEndStationName());

        // With two entries the saved bean carries both: for company type "1", clicking position 1
        // with segment IDs "11" and "12" gives curSegmentID "12" and segmentID "11,12"; type "2"
        // combines the dir values the same way.
        if (lineBeanList.size() == 2) {
            if ("1".equals(bean.getCompanyType())) {
                bean.setCurSegmentID(lineBeanList.get(position).getSegmentID());
                bean.setSegmentID(lineBeanList.get(0).getSegmentID() + ","
                        + lineBeanList.get(1).getSegmentID());
            } else if ("2".equals(bean.getCompanyType())) {
                bean.setCurDir(lineBeanList.get(position).getDir());
                bean.setDir(lineBeanList.get(0).getDir() + ","
                        + lineBeanList.get(1).getDir());
            }
        }
        bean.setType("2");


        // Saves the bean to line history before the events are posted, so listeners that reload
        // history find it.
        LineHelper.add(MyApplication.getInstances().getDaoSession().getHistoryLineDao(), bean);

        EventBus.getDefault().post(new HistoryLineEvent());
        // Posted sticky so the screen opened next still receives the bean after it registers.
        EventBus.getDefault().postSticky(bean);
        mvpView.intentLineReal();
    }

    /**
     * lineAdvert must have been set by a successful getAdvertData before a click arrives.
     */
    public void onAdvertItemClick(int position) {
        if (lineAdvert.size() > position){
            LineAdvertBean bean = lineAdvert.get(position);
            // Because && binds tighter than ||, type "1" always opens the web view, while type "2"
            // needs a non-empty advert URL.
            if ("1".equals(bean.getAdvertiseType())
                    || "2".equals(bean.getAdvertiseType()) && !TextUtils.isEmpty(bean.getAdvertiseUrl())) {
                mvpView.intentWebView(bean);
            }
        }

    }

}
