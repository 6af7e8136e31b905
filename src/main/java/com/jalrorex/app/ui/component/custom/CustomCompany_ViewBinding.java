/*
 * Connects CustomCompany's annotated view fields and its onClick method to the views of a layout,
 * and undoes that in unbind. The constructor looks up each field's view by ID in source and checks
 * its type. For the five clickable views it adds a listener that forwards to target.onClick, and
 * it keeps those views so that unbind can remove the listeners.
 */
package com.jalrorex.app.ui.component.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class CustomCompany_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private CustomCompany target;

  private View lineApplyView;
  private View tripAsqView;
  private View callPhoneView;
  private View startCustomView;
  private View ridingView;

  @UiThread
  public CustomCompany_ViewBinding(CustomCompany target) {
    // Uses the view itself as the source, so IDs are looked up in CustomCompany's own hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomCompany_ViewBinding(final CustomCompany target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the ID is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.rel_base_loading = Utils.findRequiredViewAsType(source, R.id.rel_base_loading, "field 'rel_base_loading'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    target.ll_noLogin_content = Utils.findRequiredViewAsType(source, R.id.ll_noLogin_content, "field 'll_noLogin_content'", LinearLayout.class);
    target.lv_paths = Utils.findRequiredViewAsType(source, R.id.lv_paths, "field 'lv_paths'", ListView.class);
    target.rl_hasLogin_noPermission = Utils.findRequiredViewAsType(source, R.id.rl_hasLogin_noPermission, "field 'rl_hasLogin_noPermission'", RelativeLayout.class);
    target.rv_line = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rv_line'", EasyRecyclerView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    // Each clickable view is looked up into view, cast for its field, kept for unbind, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_line_apply, "field 'iv_line_apply' and method 'onClick'");
    target.iv_line_apply = Utils.castView(view, R.id.iv_line_apply, "field 'iv_line_apply'", ImageView.class);
    lineApplyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onClick tells the five views apart by ID.
        target.onClick(clicked);
      }
    });
    target.tv_line_num = Utils.findRequiredViewAsType(source, R.id.tv_line_num, "field 'tv_line_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_trip_asq, "field 'iv_trip_asq' and method 'onClick'");
    target.iv_trip_asq = Utils.castView(view, R.id.iv_trip_asq, "field 'iv_trip_asq'", ImageView.class);
    tripAsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'iv_call_phone' and method 'onClick'");
    target.iv_call_phone = Utils.castView(view, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_custom, "field 'iv_start_custom' and method 'onClick'");
    target.iv_start_custom = Utils.castView(view, R.id.iv_start_custom, "field 'iv_start_custom'", ImageView.class);
    startCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_riding, "field 'btn_riding' and method 'onClick'");
    target.btn_riding = Utils.castView(view, R.id.btn_riding, "field 'btn_riding'", Button.class);
    ridingView = view;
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
    CustomCompany target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards CustomCompany's bound fields are null, so its methods that touch them must not
    // run again.
    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.v_line2 = null;
    target.ll_noLogin_content = null;
    target.lv_paths = null;
    target.rl_hasLogin_noPermission = null;
    target.rv_line = null;
    target.ll_btns = null;
    target.iv_line_apply = null;
    target.tv_line_num = null;
    target.iv_trip_asq = null;
    target.iv_call_phone = null;
    target.iv_start_custom = null;
    target.btn_riding = null;

    // Removing the listeners stops taps from reaching a target that is no longer bound.
    lineApplyView.setOnClickListener(null);
    lineApplyView = null;
    tripAsqView.setOnClickListener(null);
    tripAsqView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    startCustomView.setOnClickListener(null);
    startCustomView = null;
    ridingView.setOnClickListener(null);
    ridingView = null;
  }
}
