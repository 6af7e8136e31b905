/*
 * Connects TopicDetailActivity's views for ButterKnife: bind finds the two tab TextViews and the
 * pager by id, stores them in the target's fields, and sends clicks on both tabs to
 * target.onClick. unbind clears the same three fields.
 */
package com.jalrorex.app.ui.activity.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method and is used in the error reported when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_tab_left, "field 'tv_tab_left' and method 'onClick'");
    target.tv_tab_left = finder.castView(view, R.id.tv_tab_left, "field 'tv_tab_left'");
    // A debouncing listener filters out rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_right, "field 'tv_tab_right' and method 'onClick'");
    target.tv_tab_right = finder.castView(view, R.id.tv_tab_right, "field 'tv_tab_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to views of the unbound layout.
    target.tv_tab_left = null;
    target.tv_tab_right = null;
    target.vp = null;
  }
}
