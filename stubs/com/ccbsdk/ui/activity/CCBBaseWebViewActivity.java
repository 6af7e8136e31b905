// Stand-in for com.ccbsdk.ui.activity.CCBBaseWebViewActivity of the China Construction Bank SDK
// (not served by any registry here): the screen that shows the bank's H5 pages. Those pages can't
// be had here, so it shows an empty web view.
package com.ccbsdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class CCBBaseWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebView(this));
    }
}
