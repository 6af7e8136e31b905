/*
 * Connects CustomBusActivity's layout to its fields. bind looks up the view pager and the four tab
 * radio buttons by id, stores each in the target's field, and sends clicks on every tab to
 * showViewPager. unbind clears the same five fields.
 */
package com.jalrorex.app.ui;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class CustomBusActivity$$ViewBinder<T extends CustomBusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup: each required view is found, cast into its field and,
    // for the tabs, given a click listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_main, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rb_buy_ticket, "field 'rb_buy_ticket' and method 'showViewPager'");
    target.rb_buy_ticket = finder.castView(view, R.id.rb_buy_ticket, "field 'rb_buy_ticket'");
    // The debouncing listener passes the clicked view to showViewPager cast as a RadioButton, so
    // that method can switch on its id; the same wiring repeats for the other three tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_riding, "field 'rb_riding' and method 'showViewPager'");
    target.rb_riding = finder.castView(view, R.id.rb_riding, "field 'rb_riding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_my, "field 'rb_my' and method 'showViewPager'");
    target.rb_my = finder.castView(view, R.id.rb_my, "field 'rb_my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_attention, "field 'rb_attention' and method 'showViewPager'");
    target.rb_attention = finder.castView(view, R.id.rb_attention, "field 'rb_attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind are left on the views.
    target.mViewPager = null;
    target.rb_buy_ticket = null;
    target.rb_riding = null;
    target.rb_my = null;
    target.rb_attention = null;
  }
}
