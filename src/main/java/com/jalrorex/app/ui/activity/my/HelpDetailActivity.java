/*
 * Shows one help topic. The title comes from the "title" extra, or a default when that extra is
 * empty. When an "id" extra is present, the topic is fetched and its HTML content is shown in the
 * WebView; when the content is empty, a no-details message is shown in the TextView instead. A
 * false or empty status shows the server's userMessage or a fallback text through disPlay.
 */
package com.jalrorex.app.ui.activity.my;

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

/**
 * 帮助详情
 */

public class HelpDetailActivity extends BaseHeadActivity {

    @Bind(R.id.wv_help_detail)
    WebView wv_help_detail;
    @Bind(R.id.tv_help_detail)
    TextView tv_help_detail;
    private String title;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        // Binding must follow setContentView so that the annotated views exist in the layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");

        if (TextUtils.isEmpty(title)) {
            showTitle("使用指南");
        } else {
            showTitle(title);
        }
        showBackButton();

        // Without an id, no request is made and the page shows only its title.
        if (!TextUtils.isEmpty(id)) {
            showLoading();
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
                public void onNext(BaseBean<HelpDetailBean> baseBean) {
                    if (baseBean != null) {
                        String status = baseBean.status;
                        String userMessage = baseBean.userMessage;
                        if (!TextUtils.isEmpty(status)) {
                            // Only a status of "true", ignoring case, counts as success; a null
                            // detail then changes neither view.
                            if (Boolean.valueOf(status)) {
                                if (baseBean.detail != null) {
                                    if (TextUtils.isEmpty(baseBean.detail.content)) {
                                        tv_help_detail.setText("暂无" + title + "详情信息!");
                                        tv_help_detail.setVisibility(View.VISIBLE);
                                        wv_help_detail.setVisibility(View.GONE);
                                    } else {
                                        tv_help_detail.setVisibility(View.GONE);
                                        wv_help_detail.setVisibility(View.VISIBLE);
                                        // The HTML string is loaded directly, with an about:blank
                                        // base URL and UTF-8 encoding.
                                        wv_help_detail.loadDataWithBaseURL("about:blank", baseBean.detail.content, "text/html", "utf-8", null);
                                    }
                                }

                            } else {
                                // hideLoading also runs in onCompleted; calling it here hides the
                                // spinner before the message appears.
                                hideLoading();
                                if (!TextUtils.isEmpty(userMessage)) {
                                    disPlay(userMessage);
                                } else {
                                    disPlay("获取" + title + "详情失败，请稍后重试!");
                                }
                            }
                        } else {
                            hideLoading();
                            if (!TextUtils.isEmpty(userMessage)) {
                                disPlay(userMessage);
                            } else {
                                disPlay("获取" + title + "详情失败，请稍后重试!");
                            }
                        }
                    }
                }
            });
        }
    }
}
