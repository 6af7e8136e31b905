/*
 * ButterKnife view binding for LoginActivity that fills eight view fields. Four of them, the
 * get-code and login buttons and the service and private text views, also send clicks to the
 * activity's one onClick method. That method gets the clicked view as p0 and must tell the four
 * apart. unbind is meant to run once after construction and undoes both the fields and the
 * listeners.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view_ field keeps a clickable view so unbind can still remove its listener after the
   * matching activity field is nulled.
   */
  private View view_btn_get_code;

  private View view_btn_login;

  private View view_tv_service;

  private View view_tv_private;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first and then cast. The untyped reference gets the listener, and
    // the typed one goes into the field. A view of another class throws in castView.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    view_btn_get_code = view;
    // Debounced: a second click arriving right after the first is dropped, so one double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view_btn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.iv_login_back = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'iv_login_back'", ImageView.class);
    target.cb_login = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cb_login'", CheckBox.class);
    // The field is tvService while the id is tv_service. The description strings name the field
    // and method only for error messages.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tv_private' and method 'onClick'");
    target.tv_private = Utils.castView(view, R.id.tv_private, "field 'tv_private'", TextView.class);
    view_tv_private = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get_code = null;
    target.btn_login = null;
    target.et_login_code = null;
    target.et_login_phone = null;
    target.iv_login_back = null;
    target.cb_login = null;
    target.tvService = null;
    target.tv_private = null;

    // Detaches through the saved view references, since the activity fields were nulled just
    // above.
    view_btn_get_code.setOnClickListener(null);
    view_btn_get_code = null;
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
    view_tv_private.setOnClickListener(null);
    view_tv_private = null;
  }
}
