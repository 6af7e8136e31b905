/*
 * Wires the activity's view fields to the inflated layout and routes clicks on four buttons to its
 * single onClickViews handler. bind must run before the activity reads any of these fields. Each
 * lookup uses findRequiredView, so a missing id makes binding throw instead of leaving a null
 * field. unbind clears every field that bind set, so the activity no longer holds the views after
 * teardown.
 */
package com.jalrorex.app.ui.school;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

/**
 * The generic bound lets one binder serve the activity or any subclass, writing straight into its
 * package-visible fields.
 */
public class PassengerProtectActivity$$ViewBinder<T extends PassengerProtectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's declared type.
    // The quoted description appears only in the error message when the id is absent or the type
    // does not match.
    view = finder.findRequiredView(source, R.id.et_riding_name, "field 'et_riding_name'");
    target.et_riding_name = finder.castView(view, R.id.et_riding_name, "field 'et_riding_name'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'et_id_number'");
    target.et_id_number = finder.castView(view, R.id.et_id_number, "field 'et_id_number'");
    // The four buttons also get a click listener. Their description names both the field and the
    // handler method, so a binding error shows which part failed.
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btn_qq' and method 'onClickViews'");
    target.btn_qq = finder.castView(view, R.id.btn_qq, "field 'btn_qq'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickViews(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq1, "field 'btn_qq1' and method 'onClickViews'");
    target.btn_qq1 = finder.castView(view, R.id.btn_qq1, "field 'btn_qq1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickViews(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_service, "field 'btn_service' and method 'onClickViews'");
    target.btn_service = finder.castView(view, R.id.btn_service, "field 'btn_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickViews(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'onClickViews'");
    target.btn_verify = finder.castView(view, R.id.btn_verify, "field 'btn_verify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickViews(view);
      }
    });
    // tv_content gets no listener; the presenter callbacks write the hint text into it.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay on the views, which are released along with
    // them.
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
  }
}
