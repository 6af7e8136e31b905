/*
 * Offers two share actions that send the app name through WxShareUtils, one to a chat session and
 * one to the timeline, under a fixed header title. onCreate binds the views and sets up the
 * header; the back button only finishes.
 */
package com.jalrorex.app.customBus.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.wx.WxShareUtils;

public class MyShareActivity extends BaseHeadActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_weixi_friend)
    TextView tvWeixiFriend;
    @BindView(R.id.tv_friend_group)
    TextView tvFriendGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        initHead();
        showMyTitle("分享");
        showMyBackButton();
    }

    //显示头部返回按钮
    private void showMyBackButton(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        this.tv_title.setText(title);
    }

    @OnClick({R.id.tv_weixi_friend,R.id.tv_friend_group})
    public void onClickViews(View v){
        // Both cases pass the same title and text to shareToTimeLine; only the type constant,
        // TYPE_SESSION or TYPE_TIMELINE, picks where the share goes.
        switch (v.getId()){
            case R.id.tv_weixi_friend:
                String title = mContext.getString(R.string.app_name);
                WxShareUtils.shareToTimeLine(mContext,title,"",WxShareUtils.TYPE_SESSION);
                break;
            case R.id.tv_friend_group:
                String TitleGroup = mContext.getString(R.string.app_name);
                WxShareUtils.shareToTimeLine(mContext,TitleGroup,"",WxShareUtils.TYPE_TIMELINE);
                break;
        }
    }

}
