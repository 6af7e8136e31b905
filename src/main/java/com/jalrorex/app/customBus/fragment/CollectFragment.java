/*
 * Shows the favourites screen as a two-page pager with a left and a right tab: the custom-bus view
 * is page 0 and the actual-bus view is page 1. onCreateView inflates and binds the layout once,
 * sets the tab labels, then builds the pager holding only the custom-bus view. The actual-bus view
 * is added on the first right-tab click. Each tab click calls showDiffTabStyle and then moves the
 * pager, so the tab checks and the page index change together. The inflated root is kept and
 * reused on later onCreateView calls.
 */
package com.jalrorex.app.customBus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.ViewAdapter;
import com.jalrorex.app.customBus.presenter.fragment.parent.CollectPresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.CollectView;
import com.jalrorex.app.customBus.view.CheckableTabTextView;
import com.jalrorex.app.ui.component.collect.parent.CollectActual;
import com.jalrorex.app.ui.component.collect.parent.CollectCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 ：收藏 fragment
 */
public class CollectFragment extends PresenterFragment<CollectPresenter> implements CollectView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.tv_tab_left)
    CheckableTabTextView tv_tab_left;
    @BindView(R.id.tv_tab_center)
    CheckableTabTextView tv_tab_center;//暂时隐藏,保留
    @BindView(R.id.tv_tab_right)
    CheckableTabTextView tv_tab_right;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.vp_main)
    CustomViewPager vp_main;

    // tab上面fragment控件
    private List<View> tabFragments;
    private ViewAdapter mAdapter;
    private View rootView;
    /**
     * Null until the right tab is first clicked; the null check in onClickTab keeps this view from
     * being added to the pager twice.
     */
    private CollectActual collectActual;

    /**
     * 初始化实际公交的收藏
     */
    private void initActualCollectFragment() {
        // Needs generateFragment to have run first, since it adds to tabFragments and notifies
        // mAdapter. onClickTab can only reach here after onCreateView has built both.
        collectActual = new CollectActual(getContext());
        tabFragments.add(collectActual);
        // Tells the adapter the list has grown to two pages, so the setCurrentItem(1) that follows
        // in onClickTab has a page to show.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 数据初始化 view初始化
     */
    private void initView() {
        m();
        iv_back.setVisibility(View.GONE);
        setTabText();
    }

    private void setTabText() {
        tv_tab_left.setText(getActivity().getResources().getString(R.string.custom_bus));
        tv_tab_right.setText(getActivity().getResources().getString(R.string.actual_bus));
        // The center tab stays bound but hidden; showDiffTabStyle never checks or colours it.
        tv_tab_center.setVisibility(View.GONE);
    }

    //设置VIEWPAGER的Adapter
    private void setViewPagerAdapter(ViewAdapter mAdapter) {
        vp_main.setOffscreenPageLimit(1);
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(mAdapter);
        // Starts on the custom-bus page, and showDiffTabStyle(0) marks the left tab to match.
        vp_main.setCurrentItem(0);
        showDiffTabStyle(0);
    }

    /**
     * 绑定fragment
     */
    public void generateFragment() {
        tabFragments = new ArrayList<>();
        //定制公交的view
        CollectCustom custom = new CollectCustom(getContext());
        tabFragments.add(custom);
        // The adapter receives this same list, so views that initActualCollectFragment adds later
        // appear once it calls notifyDataSetChanged.
        mAdapter = new ViewAdapter(tabFragments);
        setViewPagerAdapter(mAdapter);
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClickTab(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_left://左边的tab  定制公交的收藏页面
                showDiffTabStyle(0);
                vp_main.setCurrentItem(0);
                break;
            case R.id.tv_tab_right://右边的tab  实际公交的收藏页面
                if (collectActual == null) {
                    initActualCollectFragment();
                }
                // The style code and the page index differ for this tab: a right-tab click gives
                // showDiffTabStyle(2) and then setCurrentItem(1).
                showDiffTabStyle(2);
                vp_main.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached root is first detached from its old parent, because Android
        // will not add a view that already has a parent. The layout, bindings and pager are kept,
        // not rebuilt.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_collect, container, false);
            rootView = setContentView(rootView);
            ButterKnife.bind(this, rootView);
            // initView must run before generateFragment, because setViewPagerAdapter calls
            // showDiffTabStyle, which uses the tab views that ButterKnife has just bound.
            initView();
            generateFragment();
        }
        return rootView;
    }



    @Override
    protected CollectPresenter n() {
        // Builds the presenter from this fragment, passed as its CollectView, and the host
        // activity.
        return new CollectPresenter(this, getActivity());
    }

    public void showDiffTabStyle(int tabType) {
        // Both tabs are reset to unchecked and red first, so only the chosen tab ends up checked
        // and white. Any tabType other than 0 or 2 leaves both tabs unchecked and red.
        tv_tab_left.setChecked(false);
        tv_tab_right.setChecked(false);

        tv_tab_left.setTextColor(getActivity().getResources().getColor(R.color.red));
        tv_tab_right.setTextColor(getActivity().getResources().getColor(R.color.red));

        switch (tabType) {
            case 0://点击定制公交,tab回到最左面
                tv_tab_left.setChecked(true);
                tv_tab_left.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            case 2://点击实际公交,tab回到最右面
                tv_tab_right.setChecked(true);
                tv_tab_right.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

}
