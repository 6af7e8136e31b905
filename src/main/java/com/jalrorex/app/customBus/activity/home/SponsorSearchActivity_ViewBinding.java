/*
 * The constructor assigns ten required views to SponsorSearchActivity. Only btn_continue gets a
 * listener, and only that view is kept in a view_ field, which unbind uses after nulling the
 * fields. A missing id or wrong view type throws during construction, and a second unbind throws.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds SponsorSearchActivity's fields and sends clicks on btn_continue to onClick. unbind reverses both steps.
 */
public class SponsorSearchActivity_ViewBinding implements Unbinder {
  private SponsorSearchActivity target;

  /**
   * The same view as target.btn_continue, kept so the listener can still be removed after that
   * field is nulled.
   */
  private View view_btn_continue;

  @UiThread
  public SponsorSearchActivity_ViewBinding(final SponsorSearchActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped, then cast to Button. The untyped reference is the one that receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    view_btn_continue = view;
    // Debounced listener that captures the final target, which is why the constructor parameter is
    // declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    // mRv is read from id rv_search_result and must be an EasyRecyclerView, or the lookup throws.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRv'", EasyRecyclerView.class);
    target.tv_null_list = Utils.findRequiredViewAsType(source, R.id.tv_null_list, "field 'tv_null_list'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_trumpet = Utils.findRequiredViewAsType(source, R.id.tv_trumpet, "field 'tv_trumpet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorSearchActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_continue = null;
    target.fl_tab = null;
    target.iv_back = null;
    target.iv_right = null;
    target.rel_right = null;
    target.mRv = null;
    target.tv_null_list = null;
    target.tv_right = null;
    target.tv_title = null;
    target.tv_trumpet = null;

    // Removing the listener breaks the link from the button back to the activity through the
    // captured target.
    view_btn_continue.setOnClickListener(null);
    view_btn_continue = null;
  }
}
