/*
 * Connects PositionQueryHaveHistoryActivity's six injected fields to ids in its layout and routes
 * clicks on the home and company address rows to onViewClicked. The one-argument constructor uses
 * the window's decor view as the lookup root. Each row gets a DebouncingOnClickListener, and the
 * two row views are kept in fields so that unbind can detach those listeners. unbind nulls every
 * field and allows only one call.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class PositionQueryHaveHistoryActivity_ViewBinding implements Unbinder {
  private PositionQueryHaveHistoryActivity target;

  /**
   * Home address row, kept so unbind can remove its click listener.
   */
  private View view7f0901d3;

  /**
   * Company address row, kept for the same reason.
   */
  private View view7f0901c6;

  @UiThread
  public PositionQueryHaveHistoryActivity_ViewBinding(PositionQueryHaveHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionQueryHaveHistoryActivity_ViewBinding(final PositionQueryHaveHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // et_position is filled from btn_search and btn_cancel from iv_back, matching the ids declared
    // on the activity's fields.
    target.et_position = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'et_position'", EditText.class);
    target.rv_position = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'rv_position'", EasyRecyclerView.class);
    target.pb_position_query = Utils.findRequiredViewAsType(source, R.id.pb_position_query, "field 'pb_position_query'", ProgressBar.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'btn_cancel'", ImageView.class);
    target.tvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tvHomeAddress'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    // Both rows call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_home_address, "method 'onViewClicked'");
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_address, "method 'onViewClicked'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionQueryHaveHistoryActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_position = null;
    target.rv_position = null;
    target.pb_position_query = null;
    target.btn_cancel = null;
    target.tvHomeAddress = null;
    target.tvCompanyAddress = null;

    // Removing the listeners stops the row views from keeping the activity reachable through the
    // target captured by each anonymous listener.
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
