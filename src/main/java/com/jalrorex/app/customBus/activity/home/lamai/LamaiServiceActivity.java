/*
 * Shows a service agreement fetched from the server as HTML and lets the user confirm it. The
 * caller's isAgreeIv extra decides whether the confirm button starts enabled. loadLamaiService
 * fetches the text with a fixed type key. When the answer has content, the text is rendered in the
 * WebView and the button is shown; otherwise the tv_know text or a message through disPlay is
 * shown. Confirming posts CustomFullAgree(true) on the default EventBus and closes the screen.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.CustomFullAgree;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.MyHelpContentBean;
import com.jalrorex.data.http.HttpMethods;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class LamaiServiceActivity extends BaseHeadActivity {

    @BindView(R.id.wb_user_know)
    WebView wb_user_know;
    @BindView(R.id.tv_know)
    TextView tv_know;
    @BindView(R.id.btn_agree)
    Button btn_agree;

    /**
     * Read from the launching Intent's isAgreeIv extra, and false when the extra is absent;
     * initData runs before initView because showAgreeButton reads this field.
     */
    private boolean isAgreeIv = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_service);
        ButterKnife.bind(this);
        initData();
        initView();
        loadLamaiService();
    }

    private void initData() {
        Intent intent = getIntent();
        isAgreeIv = intent.getBooleanExtra("isAgreeIv", false);
    }

    private void initView() {
        showTitle("服务协议");
        showBackButton();
        showAgreeButton();
    }

    private void loadLamaiService() {
        showLoading();
        String type = "0651180acb14443881b62d2df47c90a4";
        // The spinner is hidden on completion or on error; the error branch shows no message.
        HttpMethods.getInstance().myHelpDetail(type, new Subscriber<BaseBean<MyHelpContentBean>>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }


            @Override
            public void onNext(BaseBean<MyHelpContentBean> baseBean) {
                // A null body changes nothing on screen.
                if (baseBean != null) {
                    String status = baseBean.status;
                    String userMessage = baseBean.userMessage;
                    if (!TextUtils.isEmpty(status)) {
                        // status is text: only "true" in any letter case counts as success; any
                        // other non-empty text shows userMessage or a default message.
                        if (Boolean.valueOf(status)) {
                            MyHelpContentBean myHelpContentBean = baseBean.detail;
                            // A success without detail leaves the views as they were.
                            if (myHelpContentBean != null) {
                                String content = baseBean.detail.content;
                                // Empty agreement text shows the tv_know fallback and hides both
                                // the WebView and the confirm button, so there is nothing to agree
                                // to.
                                if (TextUtils.isEmpty(content)) {
                                    tv_know.setVisibility(View.VISIBLE);
                                    wb_user_know.setVisibility(View.GONE);
                                    btn_agree.setVisibility(View.GONE);
                                } else {
                                    tv_know.setVisibility(View.GONE);
                                    wb_user_know.setVisibility(View.VISIBLE);
                                    String baseUrl = "about:blank";
                                    String html = baseBean.detail.content;
                                    String mimeType = "text/html";
                                    String encoding = "utf-8";
                                    String failUrl = null;
                                    // The HTML is loaded as a document under about:blank in UTF-8,
                                    // with no history URL.
                                    wb_user_know.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, failUrl);
                                    // The button becomes visible here but keeps the enabled state
                                    // set by showAgreeButton.
                                    btn_agree.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            hideLoading();
                            if (!TextUtils.isEmpty(userMessage)) {
                                disPlay(userMessage);
                            } else {
                                disPlay("整车定制的服务协议，获取失败，请稍后重试!");
                            }
                        }
                    } else {
                        hideLoading();
                        if (!TextUtils.isEmpty(userMessage)) {
                            disPlay(userMessage);
                        } else {
                            disPlay("整车定制的服务协议，获取失败，请稍后重试!");
                        }
                    }
                }
            }
        });

    }

    @OnClick({R.id.btn_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree://同意按钮
                doAgreeBtn();
                break;
            default:
                break;
        }
    }

    private void doAgreeBtn() {
        // The button is disabled before the event is posted, so a second tap while the screen
        // closes cannot post it twice.
        btn_agree.setEnabled(false);
        agree();
    }

    private void agree() {
        // Subscribers on the default EventBus receive the agreement before this screen finishes.
        EventBus.getDefault().post(new CustomFullAgree(true));
        finish();
    }

    private void showAgreeButton() {
        // The button stays disabled unless the caller passed isAgreeIv=true.
        if (isAgreeIv) {
            btn_agree.setEnabled(true);
        } else {
            btn_agree.setEnabled(false);
        }
    }
}
