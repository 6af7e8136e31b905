/*
 * Shows the software service and ticket-purchase agreement in a web view. On creation it binds
 * views, sets the header and fetches help content by a fixed id through HttpMethods. The returned
 * HTML goes into wb_user_know, or tv_know is shown instead when the content is empty. Bad response
 * shapes show the server's userMessage or a default error string.
 */
package com.jalrorex.app.customBus.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.MyHelpContentBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class ServiceAccordActivity extends BaseHeadActivity {
    @BindView(R.id.wb_user_know)
    WebView wb_user_know;
    @BindView(R.id.tv_know)
    TextView tv_know;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_accord);
        ButterKnife.bind(this);
        initView();
        // Runs after ButterKnife.bind, because the callbacks below write to wb_user_know and
        // tv_know, which are null until then.
        loadServiceAccord();
    }

    private void initView(){
        showTitle("软件服务及购票使用协议");
        showBackButton();
    }

    private void loadServiceAccord(){
        showLoading();
        // onCompleted and onError only hide the loading indicator, so a network error shows no
        // message to the user.
        HttpMethods.getInstance().myHelpDetail("81d0d3bb42094924994aa0822e42587d", new Subscriber<BaseBean<MyHelpContentBean>>(){
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onNext(BaseBean<MyHelpContentBean> myHelpContentBeanBaseBean) {
                // A null body returns silently; the loading indicator is still hidden by
                // onCompleted.
                if(myHelpContentBeanBaseBean == null){
                    return;
                }
                if(myHelpContentBeanBaseBean.detail == null){
                    loadServiceAccordFailed(myHelpContentBeanBaseBean.userMessage);
                    return;
                }
                String status = myHelpContentBeanBaseBean.status;
                if(TextUtils.isEmpty(status)){
                    loadServiceAccordFailed(myHelpContentBeanBaseBean.userMessage);
                    return;
                }
                // Boolean.valueOf is true only for "true" in any letter case, so a status such as
                // "1" or "ok" takes the failure path.
                boolean isSuccess = Boolean.valueOf(status);
                if (!isSuccess) {
                    loadServiceAccordFailed(myHelpContentBeanBaseBean.userMessage);
                    return;
                }
                loadServiceAccordSuccess(myHelpContentBeanBaseBean.detail.content);
            }
        });
    }

    private void loadServiceAccordSuccess(String content) {
        // Null or empty content counts as success but shows the fallback text view in place of the
        // web view.
        if(TextUtils.isEmpty(content)){
            tv_know.setVisibility(View.VISIBLE);
            wb_user_know.setVisibility(View.GONE);
        }else {
            tv_know.setVisibility(View.GONE);
            wb_user_know.setVisibility(View.VISIBLE);
            // The about:blank base URL gives relative links and images in the HTML no real base to
            // resolve against.
            wb_user_know.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8",null);
        }
    }

    private void loadServiceAccordFailed(String msg) {
        // Also hides loading here, because failure can be reported from onNext before onCompleted
        // runs.
        hideLoading();
        if(!TextUtils.isEmpty(msg))
            disPlay(msg);
        else
            disPlay(mContext.getResources().getString(R.string.login_service_accord_error));
    }
}
