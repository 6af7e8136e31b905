/*
 * Looks up five views of the activity's layout by id and stores each in the matching field of the
 * target. Each one also gets a click listener that passes the clicked view to the target's
 * onClickViews, where the view id picks the action. unbind clears the same five fields, so the
 * activity stops holding the views once it is torn down.
 */
package com.jalrorex.app.ui.activity.query;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class MyPlanLineActivity$$ViewBinder<T extends MyPlanLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. findRequiredView fails when the id is not in
    // the inflated layout, and the description string names the field and method for that error
    // message.
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_address, "field 'tv_home_address' and method 'onClickViews'");
    target.tv_home_address = finder.castView(view, R.id.tv_home_address, "field 'tv_home_address'");
    // DebouncingOnClickListener ignores a click that comes right after the previous one, so a
    // double tap does not open two pickers or start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tv_company_address' and method 'onClickViews'");
    target.tv_company_address = finder.castView(view, R.id.tv_company_address, "field 'tv_company_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_work_time, "field 'tv_go_work_time' and method 'onClickViews'");
    target.tv_go_work_time = finder.castView(view, R.id.tv_go_work_time, "field 'tv_go_work_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_back_time, "field 'tv_go_back_time' and method 'onClickViews'");
    target.tv_go_back_time = finder.castView(view, R.id.tv_go_back_time, "field 'tv_go_back_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClickViews'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.tv_home_address = null;
    target.tv_company_address = null;
    target.tv_go_work_time = null;
    target.tv_go_back_time = null;
    target.btn_commit = null;
  }
}
