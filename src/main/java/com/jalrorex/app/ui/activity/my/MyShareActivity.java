/*
 * Offers two share buttons that each pass the app name to WxShareUtils.shareToTimeLine with an
 * empty second text, differing only in the type constant sent.
 */
package com.jalrorex.app.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.SharePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.ShareView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.wx.WxShareUtils;

public class MyShareActivity extends PresenterActivity<SharePresenter> implements ShareView {
    @Bind(R.id.tv_weixi_friend)
    TextView tvWeixiFriend;
    @Bind(R.id.tv_friend_group)
    TextView tvFriendGroup;

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        showTitle("分享");
        ButterKnife.bind(this);
        // With no argument, the base activity's own back behaviour is used.
        showBackButton();
    }

    @OnClick({R.id.tv_friend_group, R.id.tv_weixi_friend})
    public void onClickViews(View v) {
        // The type constant, not the method name, selects the target: the friend-group label sends
        // TYPE_TIMELINE and the other sends TYPE_SESSION, while any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_friend_group:
                WxShareUtils.shareToTimeLine(mContext, mContext.getString(R.string.app_name), "", WxShareUtils.TYPE_TIMELINE);
                break;
            case R.id.tv_weixi_friend:
                WxShareUtils.shareToTimeLine(mContext, mContext.getString(R.string.app_name), "", WxShareUtils.TYPE_SESSION);
                break;
        }
    }

}
