/*
 * Binds the login screen's views to the activity for ButterKnife. Each required view is looked up
 * by id and cast into the matching activity field. Three of them also get debouncing click
 * listeners that call the activity's handler methods. unbind clears the same six fields.
 * LoginActivity's onCreate runs this through ButterKnife.bind(this) right after setContentView, so
 * the fields are set before any later code in onCreate uses them.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in the layout, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone'");
    target.et_login_phone = finder.castView(view, R.id.et_login_phone, "field 'et_login_phone'");
    view = finder.findRequiredView(source, R.id.et_login_code, "field 'et_login_code'");
    target.et_login_code = finder.castView(view, R.id.et_login_code, "field 'et_login_code'");
    view = finder.findRequiredView(source, R.id.iv_login_back, "field 'iv_login_back'");
    target.iv_login_back = finder.castView(view, R.id.iv_login_back, "field 'iv_login_back'");
    // The description names both the field and the click method because this one view serves both;
    // the same view reference is then used for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'clickObtainCodeBtn'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // pending, so a fast double tap cannot request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickObtainCodeBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLoginBtn'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLoginBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'openUserKnowActivity'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openUserKnowActivity();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.et_login_phone = null;
    target.et_login_code = null;
    target.iv_login_back = null;
    target.btn_get_code = null;
    target.btn_login = null;
    target.tvService = null;
  }
}
