/*
 * Lists usage-guide entries. On create it sets the title and back button, then requests the help
 * list with the argument "1". On a true status, the returned list goes to a HelpListAdapter, and
 * tv_help is shown instead of the list when the list is empty. A false or empty status, or a
 * request error, shows userMessage or a fallback message.
 */
package com.jalrorex.app.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.HelpBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.HelpListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 使用指南
 */

public class MyHelpActivity extends BaseHeadActivity {

    @Bind(R.id.lv_help)
    public ListView lv_help;
    @Bind(R.id.tv_help)
    public TextView tv_help;
    private HelpListAdapter mAdapter;
    private List<HelpBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initView();
        // Binding and header setup must come first, because the callbacks write to lv_help and
        // tv_help.
        loadHelpList();
    }

    private void initView() {
        showTitle("使用指南");
        showBackButton();
    }

    /**
     * 加载帮助页列表
     */
    private void loadHelpList() {
        showLoading();
        HttpMethods.getInstance().myHelpList("1", new Subscriber<BaseBean<HelpBean>>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error carries no userMessage, so a fixed message is shown.
                hideLoading();
                disPlay("获取帮助列表失败，请稍后重试!");
            }

            @Override
            public void onNext(BaseBean<HelpBean> baseBean) {
                if (baseBean != null) {
                    String status = baseBean.status;
                    String userMessage = baseBean.userMessage;
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf treats only "true", ignoring case, as success.
                        if (Boolean.valueOf(status)) {
                            if (mData != null && mData.size() > 0) {
                                mData.clear();
                            }
                            // mData now refers to the response's own list instead of the cleared
                            // one.
                            mData = baseBean.list;
                            refreshListView();
                        } else {
                            hideLoading();
                            if (!TextUtils.isEmpty(userMessage)) {
                                disPlay(userMessage);
                            } else {
                                disPlay("获取帮助列表失败，请稍后重试!");
                            }
                        }
                    } else {
                        hideLoading();
                        if (!TextUtils.isEmpty(userMessage)) {
                            disPlay(userMessage);
                        } else {
                            disPlay("获取帮助列表失败，请稍后重试!");
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新ListView列表
     */
    private void refreshListView() {
        // The adapter is created on the first successful load, with the list held at that time;
        // later loads only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new HelpListAdapter(this, mData);
            lv_help.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // An empty list hides the ListView and shows tv_help in its place.
        if (mData.size() == 0) {
            lv_help.setVisibility(View.GONE);
            tv_help.setVisibility(View.VISIBLE);
        } else {
            tv_help.setVisibility(View.GONE);
            lv_help.setVisibility(View.VISIBLE);
        }
    }

}
