/*
 * Shows the detail of one help entry, chosen by the "id" and "title" extras. onCreate reads the
 * extras, configures the WebView, sets the header, then calls init to fetch the detail. Non-empty
 * content is rendered as HTML in the WebView, and empty content shows a text message instead.
 * onDestroy tears down the WebView, and the back key walks back through the WebView's history
 * before leaving the screen.
 */
package com.jalrorex.app.customBus.activity.my;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.my.MyHelpBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 常见问题
 */
public class MyHelpContentActivity extends BaseHeadActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_help_detail)
    TextView tv_help_detail;
    @BindView(R.id.wv_help_detail)
    WebView wv_help_detail;

    // 传递过来的
    private String id;
    /**
     * Falls back to a default text in showMyTitle when the extra is missing or empty. Error and
     * empty-content messages reuse it.
     */
    private String title;

    private void init() {
        // With no id, no request is sent and only the title is shown.
        if (TextUtils.isEmpty(id)) return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpMethods.getInstance().getHelpDetail(map, new Subscriber<MyHelpBean>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                disPlay("获取" + title + "详情失败，请稍后重试!");
            }

            @Override
            public void onNext(MyHelpBean myHelpBean) {
                // A null content leaves the title and both views as they were.
                if (myHelpBean.content == null) return;

                // The server's title is preferred, and the title from the extra is used only when
                // the server's title is empty.
                tv_title.setText(TextUtils.isEmpty(myHelpBean.title) ? title : myHelpBean.title);

                if (TextUtils.isEmpty(myHelpBean.content)) {
                    tv_help_detail.setText("暂无" + title + "详情信息!");
                    tv_help_detail.setVisibility(View.VISIBLE);
                    wv_help_detail.setVisibility(View.GONE);
                } else {
                    tv_help_detail.setVisibility(View.GONE);
                    wv_help_detail.setVisibility(View.VISIBLE);
                    wv_help_detail.loadData(myHelpBean.content, "text/html; charset=utf-8", "utf-8");
                }
            }
        });
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
    }

    private void initView() {
        f();
        showMyTitle(title);
        showMyButton();
    }

    /**
     * JavaScript is enabled so that scripts inside the help HTML can run, and zooming is turned
     * off. setDisplayZoomControls has no visible effect while built-in zoom controls are disabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = wv_help_detail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        //运用WebView的缓存方法
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//兼容http与https
        }
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSavePassword(false);
    }

    private void showMyButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only checks whether content is empty. When it is, the title field itself is replaced, so
     * later messages use the default text too.
     */
    private void showMyTitle(String content) {
        if (TextUtils.isEmpty(content)) {
            title = "使用指南";
        }
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_content);
        ButterKnife.bind(this);
        // initData must run before initView because showMyTitle reads title. initWebView runs
        // before init so that the settings apply before any content loads.
        initData();
        initWebView();
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page, clears the history and detaches the WebView from its parent before
        // destroying it. The field is then set to null.
        if (wv_help_detail != null) {
            wv_help_detail.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv_help_detail.clearHistory();
            ((ViewGroup) wv_help_detail.getParent()).removeView(wv_help_detail);
            wv_help_detail.destroy();
            wv_help_detail = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back through the WebView's own history, and only falls through to the
        // default handling when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_help_detail.canGoBack()) {
            wv_help_detail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
