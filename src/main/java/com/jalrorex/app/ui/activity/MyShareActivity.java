/*
 * Shows a screen with two share buttons and a top bar. Each button calls ShareUtils.share with the
 * app name, an empty string and its own type constant, and the bar's back action closes the
 * screen.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ccbsdk.R;
import com.jalrorex.app.ui.view.CustomTopBar;

import common.core.app.utils.ShareUtils;

public class MyShareActivity extends AppCompatActivity implements View.OnClickListener {

  public CustomTopBar topBar;
  public TextView firstShareButton;
  public TextView secondShareButton;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_share);
    initViews();
  }

  /**
   * Must run after setContentView, since every lookup reads from that layout; a missing id would
   * leave a null field and fail at setOnClickListener.
   */
  public final void initViews() {
    firstShareButton = (TextView) findViewById(R.id.first_share);
    firstShareButton .setOnClickListener(this);
    secondShareButton = (TextView) findViewById(R.id.second_share);
    secondShareButton .setOnClickListener(this);
    topBar = (CustomTopBar) findViewById(R.id.top_bar);
    topBar.setOnBackListener(new CustomTopBar.OnBackListener() {
      @Override
      public void onBack() {
        finish();
      }
    });
  }

  @Override
  public void onClick(View view) {
    // Ids other than the two buttons fall through and do nothing.
    switch (view.getId()) {
      case R.id.first_share:
        ShareUtils.share(this, getResources().getString(R.string.app_name), "", ShareUtils.TYPE_FIRST);
        break;
      case R.id.second_share:
        ShareUtils.share(this, getResources().getString(R.string.app_name), "", ShareUtils.TYPE_SECOND);
        break;
    }
  }
}
