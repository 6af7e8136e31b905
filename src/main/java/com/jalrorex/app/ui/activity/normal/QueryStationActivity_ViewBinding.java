/*
 * Fills the activity's view fields from the given root and sends two of them to the activity's
 * click handler, so it must run after the activity's content is set and before those fields are
 * used. Each lookup throws if its id is missing or the view has another type. unbind undoes both
 * parts by nulling the fields and removing the two listeners, and it may run only once.
 */
package com.jalrorex.app.ui.activity.normal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

/**
 * Binds the search field, back icon, search text and result list; back and search clicks go to
 * onViewClicked.
 */
public class QueryStationActivity_ViewBinding implements Unbinder {
  private QueryStationActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View ivBackView;
  private View tvSearchView;

  @UiThread
  public QueryStationActivity_ViewBinding(QueryStationActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryStationActivity_ViewBinding(final QueryStationActivity target, View source) {
    this.target = target;

    View view;
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'searchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any second call fail at the check above.
    this.target = null;

    target.btnSearch = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.searchResult = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
