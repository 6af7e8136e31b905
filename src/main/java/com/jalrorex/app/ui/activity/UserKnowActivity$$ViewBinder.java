/*
 * Generated ButterKnife binder for UserKnowActivity: bind finds the WebView and TextView by
 * resource id and casts them into the target's fields, and unbind sets both fields back to null.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class UserKnowActivity$$ViewBinder<T extends com.jalrorex.app.ui.activity.UserKnowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, and the error quotes this field description.
    view = finder.findRequiredView(source, R.id.wb_user_know, "field 'wb_user_know'");
    target.wb_user_know = finder.castView(view, R.id.wb_user_know, "field 'wb_user_know'");
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tv_know'");
    target.tv_know = finder.castView(view, R.id.tv_know, "field 'tv_know'");
  }

  @Override public void unbind(T target) {
    target.wb_user_know = null;
    target.tv_know = null;
  }
}
