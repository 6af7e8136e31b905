/*
 * Presenter for the start screen: it asks the server which kind of start advert to show, loads and
 * rotates the system advert, caches image URLs for other screens, and handles taps on the shown
 * advert. Failures and unknown advert types fall back to the view's local default advert.
 * loadSystemAdvert sets advertBean, which imageOnClick later reads.
 */
package com.jalrorex.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.Constants;
import com.jalrorex.app.presenter.view.WelcomeView;
import com.jalrorex.data.bean.advertnew.ImageConfigBean;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.bean.advertnew.StartPageAdvertType;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.DebugLog;

import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class WelcomePresenter extends BasePresenter<WelcomeView> {
    private final Context mContext;
    /**
     * Advert currently shown; stays null until loadSystemAdvert picks one, and imageOnClick then
     * does nothing.
     */
    private StartAdvertBean advertBean;

    public WelcomePresenter(WelcomeView view, Context context) {
        super(view, context);
        mContext = context;
    }


    public void getAdavertType() {
        // Start of the request, used only to log how long the type request took.
        final Date startTime = new Date();
        HttpMethods.getInstance().getAdvertType(new Subscriber<StartPageAdvertType>() {
            @Override
            public void onCompleted() {
                Date endTime = new Date();
                final long diff =  endTime.getTime()-startTime.getTime();
                DebugLog.w("diff Time " + diff);

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadLocalDefaultAdvert();
            }

            @Override
            public void onNext(StartPageAdvertType advertType) {
                if (advertType != null) {
                    // Type 1 loads system adverts, types 2 and 3 do nothing here, and any other
                    // value shows the local default.
                    switch (advertType.getDetail().getAdvertiseType()){
                        case 1:
                            loadSystemAdvert();
                            break;
                        case 2:
                        case 3:
                            break;
                        default:
                            mvpView.loadLocalDefaultAdvert();
                            break;
                    }
                }else {
                    mvpView.loadLocalDefaultAdvert();
                }
            }


        });
    }

    private void loadSystemAdvert() {
        HttpMethods.getInstance().loadSystemAdvert(new Subscriber<List<StartAdvertBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadLocalDefaultAdvert();
            }

            @Override
            public void onNext(List<StartAdvertBean> startAdvertBeen) {
                if (startAdvertBeen != null && startAdvertBeen.size() > 0) {
                    // The cached position rotates through the adverts across app starts.
                    String index = DataSpUtils.getCache(mContext, Constants.START_ADVERT_POSITION);
                    int i = 0;
                    // An empty position starts with the first advert.
                    if (TextUtils.isEmpty(index)) {
                        advertBean = startAdvertBeen.get(0);
                    } else {
                        // A position beyond the list wraps to the first advert with i left at 0:
                        // with three adverts and "2" stored, advert 2 is shown and "3" saved; on
                        // the next start 3 is out of range, so advert 0 is shown and "1" saved.
                        if (Integer.parseInt(index) < startAdvertBeen.size()){
                            i = Integer.parseInt(index);
                            advertBean = startAdvertBeen.get(i);
                        }else {
                            advertBean = startAdvertBeen.get(0);
                        }
                    }


                    // remember the next advert to show on the following start
                    DataSpUtils.setCache(mContext, Constants.START_ADVERT_POSITION,
                            String.valueOf(i + 1));



                    mvpView.loadAdvertSuccess(advertBean.getImgUrl());

                }else {
                    mvpView.loadLocalDefaultAdvert();
                }
            }
        });
    }



    /**
     * Stores image URLs under four cache keys chosen by each entry's value and type pair; entries
     * matching no pair are skipped, and a failed request changes nothing.
     */
    public void getImageConfig() {
        HttpMethods.getInstance().getImageConfig(new Subscriber<List<ImageConfigBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ImageConfigBean> beanList) {
                if (beanList != null && beanList.size() > 0) {
                    for (ImageConfigBean bean : beanList) {
                        // value "1" with type "1" goes to "wuxi", value "1" with type "2" to
                        // "xinqu", value "2" with type "1" to "near", and value "2" with type "2"
                        // to "collect".
                        if ("1".equals(bean.getValue()) && "1".equals(bean.getType())) {
                            DataSpUtils.setCache(mContext, "wuxi", bean.getImgUrl());
                            continue;
                        }

                        if ("1".equals(bean.getValue()) && "2".equals(bean.getType())) {
                            DataSpUtils.setCache(mContext, "xinqu", bean.getImgUrl());
                            continue;
                        }


                        if ("2".equals(bean.getValue()) && "1".equals(bean.getType())) {
                            DataSpUtils.setCache(mContext, "near", bean.getImgUrl());
                            continue;
                        }


                        if ("2".equals(bean.getValue()) && "2".equals(bean.getType())) {
                            DataSpUtils.setCache(mContext, "collect", bean.getImgUrl());
                        }

                    }
                }
            }
        });
    }

    /**
     * Opens the web view only for advert types "1" or "2" that carry a non-empty link URL.
     */
    public void imageOnClick() {
        if (advertBean != null) {
            if ("1".equals(advertBean.getAdvertiseType()) || "2".equals(advertBean.getAdvertiseType())) {
                if (!TextUtils.isEmpty(advertBean.getLinkUrl())) {

                    mvpView.intentWebView(advertBean);
                }

            }
        }
    }
}
