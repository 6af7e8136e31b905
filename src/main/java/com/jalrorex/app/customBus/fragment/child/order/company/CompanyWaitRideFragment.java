/*
 * Shows the company rides waiting to be taken as one unpaged list: on creation and on each
 * pull-to-refresh it asks the presenter for the whole list, and the success callback replaces
 * every row with the route classes in the response. The view is built once and returned again on
 * later calls. A failure clears the rows and shows the empty view.
 */
package com.jalrorex.app.customBus.fragment.child.order.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.RidingComViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.CompanyWaitRidePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CompanyWaitRideView;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.home.company.TrimQueryBean;
import com.jalrorex.data.bean.home.company.TrimQueryLineBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyWaitRideFragment extends PresenterFragment<CompanyWaitRidePresenter> implements CompanyWaitRideView {

    private RecyclerArrayAdapter mAdapter;
    private View rootView;
    @BindView(R.id.lsv_wait_ride)
    LoadSupView lsvWaitRide;

    @Override
    protected CompanyWaitRidePresenter createPresenter() {
        return new CompanyWaitRidePresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 如果不为null，则先移除，避免重复添加，造成bug
        if (rootView != null) {
            // A reused view is only detached and returned, so the adapter and refresh listener
            // below are set up once per fragment instance.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_company_wait_ride, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);

        initTitleBar();

        mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RidingComViewHolder(getContext(), parent);
            }
        };
        // 无加载更多
        lsvWaitRide.setAdapterNoLoadMore(mAdapter);
        // Refresh reloads the full list; the success callback clears before adding, so rows never
        // repeat.
        lsvWaitRide.setOnJustRefreshListener(new LoadSupView.OnLoadSupViewJustRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadRidingList();
            }
        });
        lsvWaitRide.showLoading();

        presenter.loadRidingList();

        return rootView;
    }

    @Override
    public void loadRidingListSuccess(TrimQueryLineBean trimQueryLineBean) {
        // A null response leaves the old rows in place, but the list or empty view is still chosen
        // from the rows that remain.
        if (null != trimQueryLineBean){
            List<TrimQueryBean> trimQueryBeanList = new ArrayList<>();

            List<TrimQueryBean> zxRouteClassesDtos = trimQueryLineBean.zxRouteClassesDtos;
            // A null or empty route class list leaves trimQueryBeanList empty, so the adapter is
            // cleared and the empty view shows.
            if (null != zxRouteClassesDtos && zxRouteClassesDtos.size() > 0){
                trimQueryBeanList.addAll(trimQueryLineBean.zxRouteClassesDtos);
            }

            if (null != mAdapter){
                mAdapter.clear();

                mAdapter.addAll(trimQueryBeanList);
                mAdapter.notifyDataSetChanged();
            }
        }
        showIsHasDataView();
    }

    @Override
    public void loadRidingListFailed(String s) {
        // Unlike a null response, a failure drops the rows already shown.
        mAdapter.clear();
        lsvWaitRide.loadEmpty();
    }

    /**
     * 是否有数据显示
     */
    private void showIsHasDataView() {
        // Chooses by row count alone; for example, zero rows after a reload shows the empty view.
        if(mAdapter.getAllData().size() > 0){
            lsvWaitRide.showListView();
        }else{
            lsvWaitRide.loadEmpty();
        }
    }

}
