package com.syrifen.qrcodesdk;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
    final WuxiWebViewActivity activity;

    WebViewCloseListener(WuxiWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
