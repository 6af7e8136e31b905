/*
 * Binds CompanyReportPlanActivity's list, five text inputs and two clickable rows through
 * ButterKnife. Clicks on both rows go to the activity's single onClick, which must tell them apart
 * by the clicked view. The row views are also kept here so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.jalrorex.app.customBus.activity.home.company;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class CompanyReportPlanActivity_ViewBinding implements Unbinder {
  private CompanyReportPlanActivity target;

  /**
   * Kept only so unbind can remove the click listener. The listener captures the target, so
   * leaving it attached would keep the activity reachable from the view.
   */
  private View llPhoneView;

  private View llCommitView;

  @UiThread
  public CompanyReportPlanActivity_ViewBinding(CompanyReportPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyReportPlanActivity_ViewBinding(final CompanyReportPlanActivity target,
      View source) {
    this.target = target;

    View view;
    target.lv_paths = Utils.findRequiredViewAsType(source, R.id.lv_paths, "field 'lv_paths'", ListView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_beiZhu = Utils.findRequiredViewAsType(source, R.id.et_beiZhu, "field 'et_beiZhu'", EditText.class);
    // Fetched as a plain View first, so one reference serves both the typed field and the
    // listener. The message names both uses in case the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    llPhoneView = view;
    // The debouncing wrapper ignores clicks until a re-enable posted after the previous click has
    // run, so taps queued together reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onClick'");
    target.ll_commit = Utils.castView(view, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    llCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyReportPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_paths = null;
    target.et_phone = null;
    target.et_name = null;
    target.et_company = null;
    target.et_num = null;
    target.et_beiZhu = null;
    target.ll_phone = null;
    target.ll_commit = null;

    // Listeners are removed after the fields are nulled. A second unbind never reaches this point
    // because the null check above throws first.
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;
  }
}
