/*
 * Shows the help guide list fetched from the server. onCreate binds the views with ButterKnife,
 * sets the title and back button, then calls loadHelpList. That method shows a loading indicator
 * and requests myHelpList with the argument "1". The subscriber's onNext checks the response
 * status. On success it replaces mData with the returned list and calls refreshListView. That
 * method creates the adapter on the first result, or notifies it on later ones, and then switches
 * between the list and the tv_help empty text. Any failure status or error shows the server
 * message or a fixed retry prompt.
 */
package com.jalrorex.app.ui.z_company.activity.my;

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

public class MyHelpComActivity extends BaseHeadActivity {
    @Bind(R.id.lv_help)
    public ListView lv_help;
    @Bind(R.id.tv_help)
    public TextView tv_help;

    private List<HelpBean> mData = new ArrayList<HelpBean>();
    private HelpListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // This must run before refreshListView, which uses lv_help and tv_help.
        ButterKnife.bind(this);
        initView();
        /**加载列表**/
        loadHelpList();
    }

    private void initView() {
        showTitle("使用指南");
        showBackButton();
    }

    private void loadHelpList() {
        showLoading();
        HttpMethods.getInstance().myHelpList("1", new Subscriber<BaseBean<HelpBean>>() {
            @Override
            public void onCompleted() {
                // The loading indicator is hidden here after a normal finish, and in onError after
                // a failure.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                disPlay("获取帮助列表失败，请稍后重试!");
            }

            @Override
            public void onNext(BaseBean<HelpBean> helpBaseBean) {
                if (helpBaseBean != null) {
                    String status = helpBaseBean.status;
                    String msg = helpBaseBean.userMessage;
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf accepts only "true", ignoring case, as success. Any
                        // other non-empty status, such as "false" or "1", takes the error branch.
                        if (Boolean.valueOf(status)) {
                            if (mData != null && mData.size() > 0) {
                                mData.clear();
                            }
                            // The field now points to the server's list object instead of
                            // refilling the old one.
                            mData = helpBaseBean.list;
                            refreshListView();
                        } else {
                            hideLoading();
                            if (!TextUtils.isEmpty(msg)) {
                                disPlay(msg);
                            } else {
                                disPlay("获取帮助列表失败，请稍后重试!");
                            }
                        }
                    } else {
                        hideLoading();
                        if (!TextUtils.isEmpty(msg)) {
                            disPlay(msg);
                        } else {
                            disPlay("获取帮助列表失败，请稍后重试!");
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新ListView
     */
    private void refreshListView() {
        // The adapter is built only once, over whatever mData holds at that moment. Later results
        // only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new HelpListAdapter(this, mData);
            lv_help.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // An empty result hides the ListView and shows tv_help in its place.
        if(mData.size()==0){
            lv_help.setVisibility(View.GONE);
            tv_help.setVisibility(View.VISIBLE);
        }else{
            tv_help.setVisibility(View.GONE);
            lv_help.setVisibility(View.VISIBLE);
        }
    }
}
