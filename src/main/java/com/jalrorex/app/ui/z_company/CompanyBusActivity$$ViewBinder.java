/*
 * Wires CompanyBusActivity's view fields and tab clicks through ButterKnife. bind finds each
 * required view in source by resource id and casts it into the matching public field on the
 * target. For each of the four radio buttons it also sets a debounced click listener that passes
 * the clicked view, cast to RadioButton, to target.showViewPager. unbind nulls the five fields so
 * the activity drops its views, and bind must run before any of those fields are read.
 */
package com.jalrorex.app.ui.z_company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class CompanyBusActivity$$ViewBinder<T extends com.jalrorex.app.ui.z_company.CompanyBusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener works on its own clicked view p0, so
    // reassigning this local does not change which button a listener serves.
    View view;
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_main, "field 'mViewPager'");
    // findRequiredView fails when the id is missing from the layout, and this description, naming
    // both the field and the click method, goes into that failure message.
    view = finder.findRequiredView(source, R.id.rb_buy_ticket, "field 'rb_buy_ticket' and method 'showViewPager'");
    target.rb_buy_ticket = finder.castView(view, R.id.rb_buy_ticket, "field 'rb_buy_ticket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_riding, "field 'rb_riding' and method 'showViewPager'");
    target.rb_riding = finder.castView(view, R.id.rb_riding, "field 'rb_riding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_my, "field 'rb_my' and method 'showViewPager'");
    target.rb_my = finder.castView(view, R.id.rb_my, "field 'rb_my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_attention, "field 'rb_attention' and method 'showViewPager'");
    target.rb_attention = finder.castView(view, R.id.rb_attention, "field 'rb_attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "showViewPager", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.rb_buy_ticket = null;
    target.rb_riding = null;
    target.rb_my = null;
    target.rb_attention = null;
  }
}
