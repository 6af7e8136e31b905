/*
 * Connects ChooseStationActivity's views for ButterKnife: bind looks up the station RecyclerView
 * and the confirm button by id, stores them in the activity's fields and sends button clicks to
 * the activity's onClick. unbind nulls both fields.
 */
package com.jalrorex.app.ui.activity.check;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class ChooseStationActivity$$ViewBinder<T extends ChooseStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_station_list, "field 'rv_station_list'");
    target.rv_station_list = finder.castView(view, R.id.rv_station_list, "field 'rv_station_list'");
    view = finder.findRequiredView(source, R.id.btn_choose_ensure, "field 'btn_choose_ensure' and method 'onClick'");
    target.btn_choose_ensure = finder.castView(view, R.id.btn_choose_ensure, "field 'btn_choose_ensure'");
    // DebouncingOnClickListener ignores taps that follow too closely on an earlier one, so a
    // double tap starts onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_station_list = null;
    target.btn_choose_ensure = null;
  }
}
