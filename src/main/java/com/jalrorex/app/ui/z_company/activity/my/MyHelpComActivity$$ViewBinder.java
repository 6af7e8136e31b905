/*
 * Fills MyHelpComActivity's two @Bind fields. bind finds each required view by id in source and
 * casts it into the matching public field. unbind sets the same fields back to null, so the
 * activity stops holding the views.
 */
package com.jalrorex.app.ui.z_company.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class MyHelpComActivity$$ViewBinder<T extends MyHelpComActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_help, "field 'lv_help'");
    target.lv_help = finder.castView(view, R.id.lv_help, "field 'lv_help'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
  }

  /**
   * This clears exactly the two fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.lv_help = null;
    target.tv_help = null;
  }
}
