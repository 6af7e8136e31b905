/*
 * Connects a QueryLineFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and gives the line-search button
 * a debounced click listener that forwards to the fragment's onViewClicked. unbind undoes this
 * exactly once by nulling the fragment's fields and removing that listener, so it must follow the
 * constructor and must not be called twice.
 */
package com.jalrorex.app.ui.fragment.normal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.youth.banner.Banner;

public class QueryLineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null becomes the marker that the bindings are
   * already cleared.
   */
  private QueryLineFragment target;

  /**
   * Kept apart from target.btnLineSearch because unbind nulls that field before it removes the
   * listener.
   */
  private View btnLineSearchView;

  @UiThread
  public QueryLineFragment_ViewBinding(final QueryLineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted text names the field in that error.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'rvNear'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.chkOneHundred = Utils.findRequiredViewAsType(source, R.id.chk_one_hundred, "field 'chkOneHundred'", CheckBox.class);
    target.chkFiveHundred = Utils.findRequiredViewAsType(source, R.id.chk_five_hundred, "field 'chkFiveHundred'", CheckBox.class);
    target.chkOneThousand = Utils.findRequiredViewAsType(source, R.id.chk_one_thousand, "field 'chkOneThousand'", CheckBox.class);
    // Found as a plain View first, so one reference can be cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_line_search, "field 'btnLineSearch' and method 'onViewClicked'");
    target.btnLineSearch = Utils.castView(view, R.id.btn_line_search, "field 'btnLineSearch'", Button.class);
    btnLineSearchView = view;
    // After a click, the debouncing listener ignores further clicks until the main thread has run
    // its posted re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtRouteName = Utils.findRequiredViewAsType(source, R.id.edt_route_name, "field 'edtRouteName'", EditText.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvShowTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryLineFragment target = this.target;
    // A second unbind fails loudly here, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    target.btnSearch = null;
    target.banner = null;
    target.llLine = null;
    target.rvNear = null;
    target.refreshLayout = null;
    target.chkOneHundred = null;
    target.chkFiveHundred = null;
    target.chkOneThousand = null;
    target.btnLineSearch = null;
    target.edtRouteName = null;
    target.llDistance = null;
    target.tvShowTitle = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps it reachable.
    btnLineSearchView.setOnClickListener(null);
    btnLineSearchView = null;
  }
}
