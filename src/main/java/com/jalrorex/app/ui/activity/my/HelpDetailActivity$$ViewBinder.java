/*
 * Binds HelpDetailActivity's wv_help_detail and tv_help_detail fields to the views with those ids
 * found from source, casting each to its field's type, and sets both back to null in unbind;
 * findRequiredView makes a missing view fail the binding.
 */
package com.jalrorex.app.ui.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class HelpDetailActivity$$ViewBinder<T extends HelpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_help_detail, "field 'wv_help_detail'");
    target.wv_help_detail = finder.castView(view, R.id.wv_help_detail, "field 'wv_help_detail'");
    view = finder.findRequiredView(source, R.id.tv_help_detail, "field 'tv_help_detail'");
    target.tv_help_detail = finder.castView(view, R.id.tv_help_detail, "field 'tv_help_detail'");
  }

  @Override public void unbind(T target) {
    target.wv_help_detail = null;
    target.tv_help_detail = null;
  }
}
