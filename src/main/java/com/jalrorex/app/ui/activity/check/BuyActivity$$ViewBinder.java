/*
 * Generated ButterKnife binder for BuyActivity: bind finds twelve required views by resource id
 * and casts each into the target field of the same declared type. unbind sets the same twelve
 * fields back to null, so the activity no longer holds them.
 */
package com.jalrorex.app.ui.activity.check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;
import com.jalrorex.app.utils.RotateTextView;

public class BuyActivity$$ViewBinder<T extends com.jalrorex.app.ui.activity.check.BuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field and id names differ in places: tv_startTime comes from R.id.tv_rideTime, tv_startName
    // from tv_start_point and tv_endName from tv_end_point. The quoted text names the field, and
    // that name is what a failed lookup or cast reports.
    view = finder.findRequiredView(source, R.id.tv_rideTime, "field 'tv_startTime'");
    target.tv_startTime = finder.castView(view, R.id.tv_rideTime, "field 'tv_startTime'");
    view = finder.findRequiredView(source, R.id.img_start_end, "field 'img_start_end'");
    target.img_start_end = finder.castView(view, R.id.img_start_end, "field 'img_start_end'");
    view = finder.findRequiredView(source, R.id.tv_start_point, "field 'tv_startName'");
    target.tv_startName = finder.castView(view, R.id.tv_start_point, "field 'tv_startName'");
    view = finder.findRequiredView(source, R.id.tv_end_point, "field 'tv_endName'");
    target.tv_endName = finder.castView(view, R.id.tv_end_point, "field 'tv_endName'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view = finder.findRequiredView(source, R.id.rl_already, "field 'rl_already'");
    target.rl_already = finder.castView(view, R.id.rl_already, "field 'rl_already'");
    // castView casts to the field's type, so the view at tv_people must be a RotateTextView, not a
    // plain TextView.
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tv_people'");
    target.tv_people = finder.castView(view, R.id.tv_people, "field 'tv_people'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btn_apply'");
    target.btn_apply = finder.castView(view, R.id.btn_apply, "field 'btn_apply'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy'");
    target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'");
    // ll_calendar is the container that BuyActivity fills with the calendar view after this
    // binding runs.
    view = finder.findRequiredView(source, R.id.ll_calendar, "field 'll_calendar'");
    target.ll_calendar = finder.castView(view, R.id.ll_calendar, "field 'll_calendar'");
  }

  /**
   * Every field assigned in bind is cleared here, so a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.tv_startTime = null;
    target.img_start_end = null;
    target.tv_startName = null;
    target.tv_endName = null;
    target.ll_price = null;
    target.tv_price = null;
    target.btn_cancel = null;
    target.rl_already = null;
    target.tv_people = null;
    target.btn_apply = null;
    target.btn_buy = null;
    target.ll_calendar = null;
  }
}
