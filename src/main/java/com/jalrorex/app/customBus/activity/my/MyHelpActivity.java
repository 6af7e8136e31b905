/*
 * Shows the help question list fetched from the server. onCreate binds the views, sets the title
 * and back button, then calls loadMyHelpList, which sends status "1" and type "1". onNext replaces
 * the contents of mData and creates the adapter on the first reply, or only notifies it on later
 * replies. The loading indicator is hidden on completion or on error.
 */
package com.jalrorex.app.customBus.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.listview.MyHelpListAdapter;
import com.jalrorex.data.bean.advertnew.HelpListBean;
import com.jalrorex.data.bean.my.MyHelpBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 常见问题
 */
public class MyHelpActivity extends BaseHeadActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_help)
    public ListView lv_help;

    private MyHelpListAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so the list must be changed in place and never
     * reassigned.
     */
    private List<MyHelpBean> mData = new ArrayList<>();

    private void initView() {
        f();
        showMyTitle("帮助");
        showMyBackButton();
    }

    /**
     * 常用问题列表
     */
    private void loadMyHelpList() {
        // Loading is hidden in onCompleted on success and in onError on failure.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", "1");
        map.put("type", "1");
        HttpMethods.getInstance().getHelpList(map, new Subscriber<HelpListBean>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                disPlay("获取帮助列表失败，请稍后重试!");
            }

            @Override
            public void onNext(HelpListBean helpListBean) {
                // A null reply or a null list leaves the rows already shown untouched.
                if (helpListBean == null || helpListBean.getList() == null) return;

                // The list is cleared first so that a repeated reply replaces the rows instead of
                // adding to them.
                if (null != mData && mData.size() > 0) mData.clear();

                mData.addAll(helpListBean.getList());
                // The adapter is created on the first reply. Later replies only need a notify,
                // because the adapter already holds mData.
                if (null == mAdapter) {
                    mAdapter = new MyHelpListAdapter(mContext, mData);
                    lv_help.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initView();
        loadMyHelpList();
    }
}
