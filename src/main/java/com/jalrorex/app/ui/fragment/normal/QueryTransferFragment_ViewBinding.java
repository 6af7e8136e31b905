/*
 * Connects a QueryTransferFragment to the views of its inflated layout. The constructor finds each
 * required view by id. Four plain views are only stored in fragment fields, and four more are both
 * stored and made clickable. Five others are only clickable, with no field. All nine click
 * listeners are debounced and send the clicked view to the same onViewClicked. unbind runs once
 * after construction; it nulls the eight fragment fields and then removes the nine listeners
 * through views this class keeps for that purpose.
 */
package com.jalrorex.app.ui.fragment.normal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;
import com.youth.banner.Banner;

public class QueryTransferFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which sets it to null and so makes a second unbind throw.
   */
  private QueryTransferFragment target;

  /**
   * Each of the nine fields below holds a clickable view only so unbind can remove its listener,
   * even after the matching fragment field has been nulled.
   */
  private View btnStartView;

  private View btnEndView;

  private View ivStartDeleteView;

  private View ivEndDeleteView;

  private View ivChangeView;

  private View ivSearchView;

  private View tvDeleteHistoryRecordView;

  private View llContainerHomeView;

  private View llContainerCompanyView;

  @UiThread
  public QueryTransferFragment_ViewBinding(final QueryTransferFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing or the view is not an EasyRecyclerView, and the quoted
    // field name is used in that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EasyRecyclerView.class);
    // Found as a View once, then cast into the field, kept for unbind and given a listener, so the
    // lookup is not repeated.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClicked'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    btnStartView = view;
    // The debouncing listener ignores clicks that arrive before the main thread runs its posted
    // re-enable, so rapid taps trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btn_end' and method 'onViewClicked'");
    target.btn_end = Utils.castView(view, R.id.btn_end, "field 'btn_end'", Button.class);
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvHome and tvCompany are only stored; clicks on those areas are bound through
    // ll_container_home and ll_container_company further down.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_delete, "field 'iv_start_delete' and method 'onViewClicked'");
    target.iv_start_delete = Utils.castView(view, R.id.iv_start_delete, "field 'iv_start_delete'", ImageView.class);
    ivStartDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_delete, "field 'iv_end_delete' and method 'onViewClicked'");
    target.iv_end_delete = Utils.castView(view, R.id.iv_end_delete, "field 'iv_end_delete'", ImageView.class);
    ivEndDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // iv_change, iv_search, the delete-history text and both containers are bound for clicks
    // alone, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_history_record, "method 'onViewClicked'");
    tvDeleteHistoryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_home, "method 'onViewClicked'");
    llContainerHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_company, "method 'onViewClicked'");
    llContainerCompanyView = view;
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
    QueryTransferFragment target = this.target;
    // A repeated call fails here instead of dereferencing the stored views, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these eight fields were assigned on the fragment, so they are the only ones cleared.
    target.mRv = null;
    target.btn_start = null;
    target.btn_end = null;
    target.tvHome = null;
    target.tvCompany = null;
    target.iv_start_delete = null;
    target.iv_end_delete = null;
    target.banner = null;

    // Every one of the nine views is non-null here, because the constructor assigns each of them
    // or throws, and removing the listeners releases their references to the fragment.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    ivStartDeleteView.setOnClickListener(null);
    ivStartDeleteView = null;
    ivEndDeleteView.setOnClickListener(null);
    ivEndDeleteView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvDeleteHistoryRecordView.setOnClickListener(null);
    tvDeleteHistoryRecordView = null;
    llContainerHomeView.setOnClickListener(null);
    llContainerHomeView = null;
    llContainerCompanyView.setOnClickListener(null);
    llContainerCompanyView = null;
  }
}
