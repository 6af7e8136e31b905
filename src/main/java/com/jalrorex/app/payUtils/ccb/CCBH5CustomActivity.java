/*
 * Opens the bank SDK's customised H5 pages in an activity built on the SDK's base web-view screen.
 */
package com.jalrorex.app.payUtils.ccb;

import android.os.Bundle;

import com.ccbsdk.ui.activity.CCBBaseWebViewActivity;

public class CCBH5CustomActivity extends CCBBaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
