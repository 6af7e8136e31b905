/*
 * Shows an HTML string passed in the intent under elementContent, with elementName as the top bar
 * title, in a web view with JavaScript on; the back action closes the screen.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.view.CustomTopBar;

import common.core.app.utils.StatusBarUtils;

public class TextWebViewActivity extends AppCompatActivity {
  public CustomTopBar topBar;
  public WebView contentWebView;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_web_view);
    topBar = findViewById(R.id.top_bar);
    topBar.setOnBackListener(new CustomTopBar.OnBackListener() {
      @Override
      public void onBack() {
        finish();
      }
    });
    StatusBarUtils.apply(this);
    contentWebView = findViewById(R.id.web_view);
    WebSettings webSettings = contentWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    // If the intent has no extras, getExtras returns null and the exception is only printed,
    // leaving the title unset and the page empty.
    try {
      System.out.println("====234324234234333");
      String elementName = getIntent().getExtras().getString("elementName");
      topBar.setTitle(elementName);
      String elementContent =  getIntent().getExtras().getString("elementContent");
      // A null base URL loads the markup with no base for resolving relative links.
      contentWebView.loadDataWithBaseURL(null, elementContent, "text/html", "UTF-8", null);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
