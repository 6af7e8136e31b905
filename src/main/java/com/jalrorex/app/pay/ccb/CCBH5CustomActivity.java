/*
 * Web-view activity that adds nothing to the CCB SDK base activity; onCreate only delegates
 * upward.
 */
package com.jalrorex.app.pay.ccb;

import android.os.Bundle;

import com.ccbsdk.ui.activity.CCBBaseWebViewActivity;

public class CCBH5CustomActivity extends CCBBaseWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

}
