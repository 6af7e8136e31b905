/*
 * Binds the agreement screen's web view, fallback text and agree button to the activity's fields.
 * It forwards agree-button clicks to the activity's onClick, and on unbind sets the three fields
 * back to null.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class LamaiServiceActivity$$ViewBinder<T extends com.jalrorex.app.ui.lamai.LamaiServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_user_know, "field 'wb_user_know'");
    target.wb_user_know = finder.castView(view, R.id.wb_user_know, "field 'wb_user_know'");
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tv_know'");
    target.tv_know = finder.castView(view, R.id.tv_know, "field 'tv_know'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
    target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
    // DebouncingOnClickListener drops further taps that arrive right after one was handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wb_user_know = null;
    target.tv_know = null;
    target.btn_agree = null;
  }
}
