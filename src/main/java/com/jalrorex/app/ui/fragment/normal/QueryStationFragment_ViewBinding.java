/*
 * Connects a QueryStationFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores most of them in fragment fields, and attaches debounced click
 * listeners to three views. All three listeners call the same onViewClicked and pass it the
 * clicked view. unbind clears the fragment's fields and those three listeners once, after
 * construction.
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

public class QueryStationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private QueryStationFragment target;

  /**
   * The three views below are held only so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View btnSearchView;

  private View btnStationSearchView;

  /**
   * This view has no fragment field, so this reference is the only one this class keeps for
   * detaching its listener.
   */
  private View tvDeleteHistoryRecordView;

  @UiThread
  public QueryStationFragment_ViewBinding(final QueryStationFragment target, View source) {
    this.target = target;

    View view;
    // The search button is both stored in a field and clickable, so it is looked up once as a View
    // and then cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // For all three listeners, a click ignores further clicks until the main thread runs the
    // posted re-enable, which prevents a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    // A missing id or a view of another type throws here, and the quoted field name appears in
    // that message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'rvNear'", RecyclerView.class);
    target.llNear = Utils.findRequiredViewAsType(source, R.id.ll_near, "field 'llNear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.chkOneHundred = Utils.findRequiredViewAsType(source, R.id.chk_one_hundred, "field 'chkOneHundred'", CheckBox.class);
    target.chkFiveHundred = Utils.findRequiredViewAsType(source, R.id.chk_five_hundred, "field 'chkFiveHundred'", CheckBox.class);
    target.chkOneThousand = Utils.findRequiredViewAsType(source, R.id.chk_one_thousand, "field 'chkOneThousand'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_station_search, "field 'btnStationSearch' and method 'onViewClicked'");
    target.btnStationSearch = Utils.castView(view, R.id.btn_station_search, "field 'btnStationSearch'", Button.class);
    btnStationSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtStationName = Utils.findRequiredViewAsType(source, R.id.edt_station_name, "field 'edtStationName'", EditText.class);
    target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvShowTitle'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    // The description mentions only the method because this view is bound for clicks alone and is
    // never written to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_delete_history_record, "method 'onViewClicked'");
    tvDeleteHistoryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryStationFragment target = this.target;
    // Guards against a second call, since by then target and the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.llHistory = null;
    target.mRv = null;
    target.banner = null;
    target.rvNear = null;
    target.llNear = null;
    target.refreshLayout = null;
    target.chkOneHundred = null;
    target.chkFiveHundred = null;
    target.chkOneThousand = null;
    target.btnStationSearch = null;
    target.edtStationName = null;
    target.tvShowTitle = null;
    target.llDistance = null;

    // Each stored view is non-null here because the constructor either assigns all three or throws
    // before this object exists, and setting null removes the listener's reference to the
    // fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnStationSearchView.setOnClickListener(null);
    btnStationSearchView = null;
    tvDeleteHistoryRecordView.setOnClickListener(null);
    tvDeleteHistoryRecordView = null;
  }
}
