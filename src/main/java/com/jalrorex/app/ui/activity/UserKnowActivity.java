/*
 * Shows the software service and ticket-purchase agreement page. onCreate inflates the layout,
 * binds the views through ButterKnife and calls init. init sets the header, shows a loading
 * indicator and requests one help-detail record by a fixed id through HttpMethods. The
 * subscriber's onNext either renders the returned HTML in the WebView, shows the fallback
 * TextView, or displays an error message when the status is not true. onCompleted and onError both
 * hide the loading indicator.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.HelpDetailBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;

import rx.Subscriber;

public class UserKnowActivity extends BaseHeadActivity {

    @Bind(R.id.wb_user_know)
    WebView wb_user_know;
    @Bind(R.id.tv_know)
    TextView tv_know;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_know);
        // Binding has to follow setContentView so the ids resolve, and it has to come before init,
        // whose callback uses both bound views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        showTitle("软件服务及购票使用协议");
        showBackButton();
        showLoading();

        String id = "81d0d3bb42094924994aa0822e42587d";
        HttpMethods.getInstance().myHelpDetail(id, new Subscriber<BaseBean<HelpDetailBean>>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onNext(BaseBean<HelpDetailBean> bean) {
                if (null != bean) {
                    String status = bean.status;
                    String userMessager = bean.userMessage;

                    if(!TextUtils.isEmpty(status)){
                        // Boolean.valueOf returns true only for "true" in any letter case, so a
                        // non-empty status such as "1" or "ok" takes the error branch below.
                        boolean flag = Boolean.valueOf(status);
                        if(flag){
                            // A null detail with a true status changes neither view, so both keep
                            // the visibility set by the layout.
                            if(null != bean.detail){
                                // Empty content swaps in tv_know as the fallback; otherwise the
                                // WebView is shown and filled with the returned HTML.
                                if (TextUtils.isEmpty(bean.detail.content)) {
                                    tv_know.setVisibility(View.VISIBLE);
                                    wb_user_know.setVisibility(View.GONE);
                                }else{
                                    tv_know.setVisibility(View.GONE);
                                    wb_user_know.setVisibility(View.VISIBLE);
                                    wb_user_know.loadDataWithBaseURL("about:blank", bean.detail.content, "text/html", "utf-8", null);
                                }
                            }
                        }else{
                            // onCompleted also hides the indicator, so this call only hides it
                            // before the message appears.
                            hideLoading();
                            if(!TextUtils.isEmpty(userMessager)){
                                disPlay(userMessager);
                            }else{
                                disPlay("软件服务及购票使用协议，获取失败，请稍后重试!");
                            }
                        }
                    }else{
                        hideLoading();
                        if(!TextUtils.isEmpty(userMessager)){
                            disPlay(userMessager);
                        }else{
                            disPlay("软件服务及购票使用协议，获取失败，请稍后重试!");
                        }
                    }
                }
            }
        });
    }
}
