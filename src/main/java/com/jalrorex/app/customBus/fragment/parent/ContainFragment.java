/*
 * Hosts the custom-bus home screen as a FrameLayout that switches between a HomeContainer and a
 * CustomContainer built on first use, hiding one whenever the other is shown. The root view is
 * inflated once and cached; later onCreateView calls detach and return that same view, so EventBus
 * registration, binding and the first data load happen once per instance. Loading, at creation or
 * on a RefreshNormalLineEvent, asks ContainPresenter for favourite lines, then requests a
 * location, caches the address and a "lng,lat" string, and asks the presenter for nearby routes.
 * Analytics are told of resume and pause.
 */
package com.jalrorex.app.customBus.fragment.parent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.avos.avoscloud.AVAnalytics;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.fragment.parent.ContainPresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.ContainView;
import com.jalrorex.app.event.normal.RefreshNormalLineEvent;
import com.jalrorex.app.ui.component.custom.CustomContainer;
import com.jalrorex.app.ui.component.home.HomeContainer;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.data.utils.DataSpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定制公交 首页
 */
public class ContainFragment extends PresenterFragment implements ContainView {

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Kept across onCreateView calls so both containers and their state outlive recreation of the
     * fragment's view.
     */
    private View rootView;
    HomeContainer homeContainer;
    CustomContainer customContainer;


    @Override
    protected Object createPresenter() {
        return createContainPresenter();
    }



    protected ContainPresenter createContainPresenter() {
        return new ContainPresenter(this, getActivity());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view must leave its old container before
        // it is returned for a new one.
        if (rootView != null) {
            // reuse the cached view, detaching it from its previous parent first
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
                DebugLog.w("ContainFragment onCreateView");
                super.onCreateView(inflater, container, savedInstanceState);
                // Registered once here and unregistered in onDestroy, matching the lifetime of the
                // cached view rather than each view creation.
                EventBus.getDefault().register(this);
                rootView = inflater.inflate(R.layout.fragment_contain, container, false);
                // The view returned by setContentView, not the raw inflated one, is what gets
                // cached, bound and returned.
                rootView = setContentView(rootView);
                initContentView();
                ButterKnife.bind(this, rootView);
            homeContainer=new HomeContainer(getContext(), new HomeContainer.OnHomeContainerListener() {
                @Override
                public void showCustomFragment() {
                     // The custom container is created on the first request and afterwards only
                     // made visible again.
                     if (customContainer==null) {
                         initCustomContainer();
                     }else{
                         customContainer.setVisibility(View.VISIBLE);
                     }
                  homeContainer.setVisibility(View.GONE);
                }
            });
            fl_container.addView(homeContainer);

                initData();
        }
        return rootView;
    }

    /**
     * Adds the custom container to the frame; the caller hides the home container afterwards.
     */
    public void initCustomContainer() {
        customContainer=new CustomContainer(getContext(), new CustomContainer.OnCustomContainerListener() {
            @Override
            public void showHomeFragment() {
                homeContainer.setVisibility(View.VISIBLE);
                customContainer.setVisibility(View.GONE);
            }
        },getActivity().getFragmentManager());
        fl_container.addView(customContainer);
    }

    private void initData() {
        // Passing null is fine because the handler never reads its event argument.
        refreshNormalLine(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNormalLine(RefreshNormalLineEvent event){
        ((ContainPresenter) presenter).queryFavLine();
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stays empty unless the fix succeeded with error code 0, so a failed fix caches
                // an empty my_lngLat; a null location also caches a placeholder address and shows
                // a toast. Longitude comes first: latitude 30.5 and longitude 114.3 give
                // "114.3,30.5".
                String lngLat = "";
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        DataSpUtils.setCache(getActivity(), "my_location", aMapLocation.getAddress());
                        Double geoLat = aMapLocation.getLatitude();
                        Double geoLng = aMapLocation.getLongitude();
                        lngLat = geoLng+","+geoLat;
                        Logger.i("刷新位置"+lngLat);
                    }
                }else{
                    DataSpUtils.setCache(getActivity(), "my_location", "设置家庭地址");
                    ToastHelper.showToast("定位失败");
                }
                // Written before queryRouteAround, which runs on success and failure alike, so the
                // cached value is current when the route query starts.
                DataSpUtils.setCache(getActivity(), "my_lngLat", lngLat);
                ((ContainPresenter) presenter).queryRouteAround();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        AVAnalytics.onPause(getContext());
    }
}
