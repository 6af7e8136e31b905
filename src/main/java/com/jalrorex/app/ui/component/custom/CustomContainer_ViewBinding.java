/*
 * Connects CustomContainer to its inflated views for ButterKnife. The constructor finds each
 * required view by id in source, casts it to the field's type and stores it on the target. It also
 * gives the tab buttons, plan button and back icon click listeners that call the matching target
 * methods. The clicked views are kept here so unbind can later remove their listeners and clear
 * the target's fields.
 */
package com.jalrorex.app.ui.component.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class CustomContainer_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CustomContainer target;

  /**
   * Views that were given click listeners, kept only so unbind can detach those listeners.
   */
  private View rbBaoMingView;

  private View rbSpecialView;

  private View rbSchoolView;

  private View rbCompanyView;

  private View rbLamaiView;

  private View btnStartPlanView;

  private View ivBackView;

  @UiThread
  public CustomContainer_ViewBinding(CustomContainer target) {
    // Uses the container itself as the search root, since its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public CustomContainer_ViewBinding(final CustomContainer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source, so a layout without one of these views fails here, at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", CustomViewPager.class);
    // For views with a listener, the lookup and the cast are split so the untyped view can be kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rb_bao_ming, "field 'rb_bao_ming' and method 'showViewPager'");
    target.rb_bao_ming = Utils.castView(view, R.id.rb_bao_ming, "field 'rb_bao_ming'", RadioButton.class);
    rbBaoMingView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run, so a double tap calls showViewPager once. castParam casts the clicked view to
    // RadioButton, and its index arguments only go into an error message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_special, "field 'rb_special' and method 'showViewPager'");
    target.rb_special = Utils.castView(view, R.id.rb_special, "field 'rb_special'", RadioButton.class);
    rbSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_school, "field 'rb_school' and method 'showViewPager'");
    target.rb_school = Utils.castView(view, R.id.rb_school, "field 'rb_school'", RadioButton.class);
    rbSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_company, "field 'rb_company' and method 'showViewPager'");
    target.rb_company = Utils.castView(view, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    rbCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_lamai, "field 'rb_lamai' and method 'showViewPager'");
    target.rb_lamai = Utils.castView(view, R.id.rb_lamai, "field 'rb_lamai'", RadioButton.class);
    rbLamaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // The EditText field is bound to the id R.id.btn_search.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start_plan, "field 'btn_start_plan' and method 'onViewClicked'");
    target.btn_start_plan = Utils.castView(view, R.id.btn_start_plan, "field 'btn_start_plan'", Button.class);
    btnStartPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.line_cut = Utils.findRequiredView(source, R.id.line_cut, "field 'line_cut'");
    // The back icon has no field; only its listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickLeftBackBtn'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBackBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of clearing twice.
    CustomContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.fl_tab = null;
    target.rel_right = null;
    target.iv_right = null;
    target.tv_right = null;
    target.mViewPager = null;
    target.rb_bao_ming = null;
    target.rb_special = null;
    target.rb_school = null;
    target.rb_company = null;
    target.rb_lamai = null;
    target.ll_search = null;
    target.et_search = null;
    target.btn_start_plan = null;
    target.line_cut = null;

    // Removing the listeners drops the views' references to the old target, so clicks after unbind
    // no longer reach the container.
    rbBaoMingView.setOnClickListener(null);
    rbBaoMingView = null;
    rbSpecialView.setOnClickListener(null);
    rbSpecialView = null;
    rbSchoolView.setOnClickListener(null);
    rbSchoolView = null;
    rbCompanyView.setOnClickListener(null);
    rbCompanyView = null;
    rbLamaiView.setOnClickListener(null);
    rbLamaiView = null;
    btnStartPlanView.setOnClickListener(null);
    btnStartPlanView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
