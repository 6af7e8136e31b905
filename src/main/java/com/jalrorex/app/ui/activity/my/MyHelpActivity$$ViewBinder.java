/*
 * Assigns MyHelpActivity's lv_help and tv_help from the views with those ids in source, cast to
 * the field types, and resets both to null in unbind; each lookup is required, so a missing id
 * fails the binding.
 */
package com.jalrorex.app.ui.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class MyHelpActivity$$ViewBinder<T extends MyHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_help, "field 'lv_help'");
    target.lv_help = finder.castView(view, R.id.lv_help, "field 'lv_help'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
  }

  @Override public void unbind(T target) {
    target.lv_help = null;
    target.tv_help = null;
  }
}
