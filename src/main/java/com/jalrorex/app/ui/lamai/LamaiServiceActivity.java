/*
 * Shows the vehicle customisation service agreement, fetched from the server as HTML, and returns
 * the user's choice to the caller. onCreate reads whether agreeing is allowed, sets up the title
 * and back handling, then requests the agreement text. Every exit goes through callBackFinish with
 * RESULT_OK. The agree button passes "hasAgreeService" in the extra of that name, while the title
 * back button and the back key pass null. The caller must therefore check the extra rather than
 * the result code.
 */
package com.jalrorex.app.ui.lamai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.HelpDetailBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;

import rx.Subscriber;

/**
 * Describe：查看整车定制的服务协议详情
 */
public class LamaiServiceActivity extends BaseHeadActivity {
    @Bind(R.id.wb_user_know)
    WebView wb_user_know;
    @Bind(R.id.tv_know)
    TextView tv_know;
    @Bind(R.id.btn_agree)
    Button btn_agree;

    /**
     * Read from the launching Intent's isAgreeIv extra, and false when that extra is absent; it
     * decides whether the agree button is enabled.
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
        isAgreeIv = getIntent().getBooleanExtra("isAgreeIv", false);
    }

    private void initView() {
        showTitle("服务协议");
        //返回
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackFinish(null);
            }
        });
        //同意按钮布局
        showAgreeButton();
    }

    private void showAgreeButton() {
        if (isAgreeIv) {
            //可以点击
            btn_agree.setEnabled(true);
        } else {
            //不可以点击
            btn_agree.setEnabled(false);
        }
    }

    private void loadLamaiService() {
        showLoading();
        // Id sent to myHelpDetail to fetch the agreement text.
        String id = "0651180acb14443881b62d2df47c90a4";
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
            public void onNext(BaseBean<HelpDetailBean> baseBeanBaseBean) {
                if (baseBeanBaseBean != null) {
                    String status = baseBeanBaseBean.status;
                    String userMessager = baseBeanBaseBean.userMessage;
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf is true only for "true" in any letter case. Any other
                        // non-empty status is handled as a failure, showing the server's message
                        // or a default one.
                        if (Boolean.valueOf(status)) {
                            HelpDetailBean detail = baseBeanBaseBean.detail;
                            if (detail != null) {
                                String content = detail.content;
                                // With no content the fallback text is shown and the agree button
                                // hidden, so the user can only leave by going back.
                                if (TextUtils.isEmpty(content)) {
                                    tv_know.setVisibility(View.VISIBLE);
                                    wb_user_know.setVisibility(View.GONE);
                                    btn_agree.setVisibility(View.GONE);
                                } else {
                                    tv_know.setVisibility(View.GONE);
                                    wb_user_know.setVisibility(View.VISIBLE);
                                    // Loads the HTML string directly with about:blank as its base
                                    // URL instead of fetching a page.
                                    wb_user_know.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
                                    btn_agree.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            hideLoading();
                            if (!TextUtils.isEmpty(userMessager)) {
                                disPlay(userMessager);
                            } else {
                                disPlay("整车定制的服务协议，获取失败，请稍后重试!");
                            }
                        }
                    } else {
                        hideLoading();
                        if (!TextUtils.isEmpty(userMessager)) {
                            disPlay(userMessager);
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
            case R.id.btn_agree:
                //同意
                doAgreeBtn();
                break;
        }
    }

    private void doAgreeBtn() {
        // Disabled first so a second tap cannot send another result before the activity finishes.
        btn_agree.setEnabled(false);
        callBackFinish("hasAgreeService");
    }

    private void callBackFinish(String hasAgreeService) {
        Intent intent = new Intent();
        intent.putExtra("hasAgreeService", hasAgreeService);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is answered with a null result and finish, in place of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callBackFinish(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
