/*
 * Connects a PassengerProtectActivity to its layout. The constructor looks up the name and
 * ID-number inputs, a radio group with four radio buttons, four buttons and a text view by
 * resource id, casts each one to its declared type and stores it in the activity's fields. Each of
 * the four buttons also gets a debouncing click listener that passes the clicked view to the
 * activity's onClickViews, so that one handler has to tell the buttons apart by view. unbind may
 * run only once, and it clears the fields and the listeners.
 */
package com.jalrorex.app.customBus.activity.home.school;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class PassengerProtectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PassengerProtectActivity target;

  /**
   * The button views are held here, apart from the activity fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View btnQqView;

  private View btnQq1View;

  private View btnServiceView;

  private View btnVerifyView;

  @UiThread
  public PassengerProtectActivity_ViewBinding(PassengerProtectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassengerProtectActivity_ViewBinding(final PassengerProtectActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so the layout must contain all twelve views.
    target.et_riding_name = Utils.findRequiredViewAsType(source, R.id.et_riding_name, "field 'et_riding_name'", EditText.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    View view;
    // Lookup and cast are separate for the buttons because the raw view is also needed to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btn_qq' and method 'onClickViews'");
    target.btn_qq = Utils.castView(view, R.id.btn_qq, "field 'btn_qq'", Button.class);
    btnQqView = view;
    // Debouncing ignores further clicks that arrive before the first one has been handled, so a
    // rapid double tap reaches onClickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq1, "field 'btn_qq1' and method 'onClickViews'");
    target.btn_qq1 = Utils.castView(view, R.id.btn_qq1, "field 'btn_qq1'", Button.class);
    btnQq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btn_service' and method 'onClickViews'");
    target.btn_service = Utils.castView(view, R.id.btn_service, "field 'btn_service'", Button.class);
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'onClickViews'");
    target.btn_verify = Utils.castView(view, R.id.btn_verify, "field 'btn_verify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerProtectActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_riding_name = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.et_id_number = null;
    target.btn_qq = null;
    target.btn_qq1 = null;
    target.btn_service = null;
    target.btn_verify = null;
    target.tv_content = null;

    // Removing the listeners drops the anonymous classes, which hold references to the activity.
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnQq1View.setOnClickListener(null);
    btnQq1View = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
