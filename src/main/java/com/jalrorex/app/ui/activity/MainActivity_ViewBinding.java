/*
 * Connects MainActivity's view fields and click handlers to the views of its layout. The
 * constructor finds each view by id, failing with an exception if a required one is absent, and
 * stores it in the activity field. Clicks on the four tab buttons go to showViewPager, and clicks
 * on the QR button go to qrCode. The clicked views are also kept here so unbind can detach every
 * listener and clear the activity fields; unbind works once and throws on a second call.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbHomeView;

  private View rbTripView;

  private View rbCollectView;

  private View rbMyView;

  private View qrCodeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the layout must already be set with setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", CustomViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rb_home' and method 'showViewPager'");
    target.rb_home = Utils.castView(view, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    rbHomeView = view;
    // Debounced listener: ButterKnife ignores further clicks from such listeners until the main
    // thread has handled the current one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the RadioButton that showViewPager takes.
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_trip, "field 'rb_trip' and method 'showViewPager'");
    target.rb_trip = Utils.castView(view, R.id.rb_trip, "field 'rb_trip'", RadioButton.class);
    rbTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_collect, "field 'rb_collect' and method 'showViewPager'");
    target.rb_collect = Utils.castView(view, R.id.rb_collect, "field 'rb_collect'", RadioButton.class);
    rbCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rb_my' and method 'showViewPager'");
    target.rb_my = Utils.castView(view, R.id.rb_my, "field 'rb_my'", RadioButton.class);
    rbMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'progressBar'", RelativeLayout.class);
    // The QR button has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.rb_qr_code, "method 'qrCode'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rb_home = null;
    target.rb_trip = null;
    target.rb_collect = null;
    target.rb_my = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer reference this binding or the activity.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbTripView.setOnClickListener(null);
    rbTripView = null;
    rbCollectView.setOnClickListener(null);
    rbCollectView = null;
    rbMyView.setOnClickListener(null);
    rbMyView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
  }
}
