/*
 * Hosts the card H5 page in a WebView and bridges it to native code. The page calls the
 * "jstClient" interface, and its JavaScriptMethod hands results back through callback. Callback
 * turns each request code into a call of a named page function, with the result passed as an
 * escaped single-quoted string. It also switches the swipe mode inherited from AbsSwipeActivity,
 * keeps a recharge order for the next card tap, and returns card info and recharge results to the
 * page. Script is always run through mWebView.post.
 */
package com.obrinor.jsykt.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.R;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.request.JsyktEntityCardRechargeRequest;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.ui.js.JavaScriptMethod;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import java.util.HashMap;
import java.util.Map;

public class JsyktWebActivity extends AbsSwipeActivity {

    /**
     * Package-private so RechargeLoadingRunnable can reach it.
     */
    WebView mWebView;
    private LinearLayout mLoadingView;
    /**
     * Set once the first page has finished, so the login script is injected only after the first
     * load and later loads skip it.
     */
    private boolean isLogin = false;
    /**
     * Created in the instance initializer, so it already exists when initWebView hands it to
     * JavaScriptMethod.
     */
    private JavaScriptMethod.RefreshCallback callback;

    {
        // 初始化请求回调
        callback = new JavaScriptMethod.RefreshCallback() {
            // Overwritten by every case that reaches evaluation; the final copy below freezes the
            // value each posted Runnable uses.
            String js = null;
            String[] infoArr;

            @Override
            public void refreshWebView(int requestCode, String str) {
                // Cases that return handle everything themselves, while cases that break set js,
                // which is then evaluated on the WebView.
                switch (requestCode) {
                    // 退出应用
                    case -1:
                        // This is how the activity closes, since the back key only goes to the
                        // page.
                        finish();
                        return;
                    // 登陆
                    case 1:
                        // Same login call as after the first page load, with the stored token and
                        // app id.
                        js = "javascript:userLogin('"
                                + escapeJsString(MemberPref.getInstance(JsyktWebActivity.this).getToken()) + "','"
                                + escapeJsString(String.valueOf(Constant.CURRENT_APPID)) + "')";
                        break;
                    // 可办卡检查
                    case 2:
                        js = "javascript:checkIssueConditions('" + escapeJsString(str) + "')";
                        break;
                    // 查询SE
                    case 3:
                        js = "javascript:querySeId('" + escapeJsString(str) + "')";
                        break;
                    // 查询单个卡信息
                    case 4:
                        js = "javascript:queryCardInfo('" + escapeJsString(str) + "')";
                        break;
                    // 开通卡
                    case 5:
                        js = "javascript:issueCard('" + escapeJsString(str) + "')";
                        break;
                    // 充值
                    case 6:
                        js = "javascript:recharge('" + escapeJsString(str) + "')";
                        break;
                    // 开始扫描设备
                    case 7:
                        js = "javascript:startScanBluetoothDevices('" + escapeJsString(str) + "')";
                        break;
                    // 连接设备
                    case 8:
                        js = "javascript:connectToBluetoothDevice('" + escapeJsString(str) + "')";
                        break;
                    // 蓝牙卡绑定
                    case 9:
                        js = "javascript:bindBluetoothCard('" + escapeJsString(str) + "')";
                        break;
                    // 取消绑定蓝牙卡
                    case 10:
                        js = "javascript:unbindBluetoothCard('" + escapeJsString(str) + "')";
                        break;
                    // 查询绑定的蓝牙卡
                    case 11:
                        js = "javascript:queryBindedBluetoothCard('" + escapeJsString(str) + "')";
                        break;
                    // web 页面跳转
                    case 12:
                        // The argument has the form "target---referer": "pageA---pageB" splits
                        // into {"pageA", "pageB"}, while "pageA" or "a---b---c" is ignored. split
                        // drops trailing empty parts, so "pageA---" also yields one part and is
                        // ignored.
                        infoArr = str.split("---");
                        final String[] finalInfoArr = infoArr;
                        if (infoArr.length != 2) {
                            return;
                        }
                        // On releases 4.4.3 and 4.4.4 the referer is given as the base URL of a
                        // tiny document that redirects by script. On all other releases the target
                        // is loaded with an explicit Referer header.
                        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadDataWithBaseURL(finalInfoArr[1],
                                            "<script>window.location.href=\"" + finalInfoArr[0] + "\";</script>",
                                            "text/html", "utf-8", null);
                                }
                            });
                        } else {
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> stringStringMap = new HashMap<>();
                                    stringStringMap.put("Referer", finalInfoArr[1]);
                                    mWebView.loadUrl(finalInfoArr[0], stringStringMap);
                                }
                            });
                        }
                        return;

                    // 开关实体卡刷卡读取
                    case 13:
                        // "1" turns card-info reading on, and any other value, null included,
                        // turns it off. js stays empty, so an empty script is evaluated.
                        if ("1".equals(str)) {
                            operateType = 1;
                        } else {
                            operateType = -1;
                        }
                        js = "";
                        break;
                    // 实体卡充值
                    case 14:
                        LogUtil.i("client 执行实体卡充值~~~");
                        // Nothing runs yet: the parsed order waits for the next tag tap, where
                        // AbsSwipeActivity checks its card number and starts the recharge.
                        operateType = 2;
                        rechargeRequest = JsonUtil.fromJson(str, JsyktEntityCardRechargeRequest.class);
                        return;

                    default:
                        // Unknown codes only log and evaluate an empty script.
                        js = "";
                        LogUtil.i("invalid operate type : " + requestCode);
                        break;
                }
                LogUtil.i("ready to exec js method : " + js);
                final String script = js;

                // Posting runs evaluateJavascript on the WebView's own thread, whichever thread
                // invoked refreshWebView.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript(script, null);
                    }
                });
            }
        };
    }


    /**
     * 设置web回调
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持javaScript
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false); // 不支持缩放
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page gets no file access and, from Lollipop on, no mixed HTTP content inside an
        // HTTPS page.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setUseWideViewPort(true);  // 支持viewport

        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setMediaPlaybackRequiresUserGesture(false);

        //添加js 方法
        JavaScriptMethod jstServiceMethod = new JavaScriptMethod(this, callback);
        // Registered before onCreate calls loadUrl, so the first page already sees the global
        // object "jstClient".
        mWebView.addJavascriptInterface(jstServiceMethod, "jstClient");
        //处理webView加载时的各种状态
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page injects login and swaps the loading view for the
                // WebView; later pages return here.
                if (isLogin) {
                    return;
                }
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        isLogin = true;
                        mWebView.evaluateJavascript("javascript:userLogin('"
                                + escapeJsString(MemberPref.getInstance(JsyktWebActivity.this).getToken()) + "','"
                                + escapeJsString(String.valueOf(Constant.CURRENT_APPID)) + "')", null);
                    }
                });
                mLoadingView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // 重写加载url，用于处理url，启动特定的外部app
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web and javascript: URLs stay in this WebView. Any other scheme is offered to
                // other apps through ACTION_VIEW, and if the start throws, the exception is
                // dropped. Returning true marks the URL as handled in every case.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    if (url.startsWith("javascript:")) {
                        view.loadUrl(url);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * 将字符串转义为可放入JS单引号字符串中的内容
     */
    private static String escapeJsString(String value) {
        // Null becomes the text null, so the page function receives the string "null" rather than
        // a null value.
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: it's <b> becomes it\'s \x3cb\x3e. Escaping < and > keeps a "</script>"
            // inside the value from closing an enclosing script tag. Line terminators, including
            // U+2028 and U+2029, would otherwise end the string literal.
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '<':
                    sb.append("\\x3c");
                    break;
                case '>':
                    sb.append("\\x3e");
                    break;
                default:
                    if (c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    //    安卓手机后退键
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity. The
        // page's goBack() decides, and exit comes through request code -1.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:goBack()", null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout from getLayoutId, so the views below can only be found
        // after it.
        super.onCreate(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.webview_jsykt);
        mLoadingView = (LinearLayout) findViewById(R.id.view_loading);
        // The loading view stays up until the first page finishes.
        mLoadingView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        initWebView();
        mWebView.loadUrl(JsyktCardEntrance.mInnerH5URL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jsykt_web;
    }

    @Override
    protected void onCardInfoResult(JsyktCardInfoResponse response) {
        // "-101" is the response AbsSwipeActivity sends when no read mode is set, and it is
        // dropped instead of reaching the page.
        if ("-101".equals(response.getResultCd())) {
            LogUtil.w("当前不需要处理NFC标签信息");
            return;
        }
        final String script = "javascript:getCardInfo('" + escapeJsString(JsonUtil.toJson(response)) + "')";
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    protected void onRechargeResult(JsyktBaseResponse response) {
        String message = null;
        // A toast shows the outcome, then the full response goes to the page's
        // entityCardRechargeResult as JSON.
        if ("0".equals(response.getResultCd())) {
            message = "充值成功";
        } else {
            message = "充值失败:" + response.getResultMsg();
        }
        showToast(message);
        final String script = "javascript:entityCardRechargeResult('" + escapeJsString(JsonUtil.toJson(response)) + "')";
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(script, null);
            }
        });
    }
}
