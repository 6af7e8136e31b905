/*
 * Binds the query fragment's views and click handlers from its inflated layout, and releases the
 * view fields again. bind resolves seventeen required views by id from the source, casts each to
 * its field's type and stores it on the target. Five of them also get click listeners that all
 * call the target's single onClick, which tells them apart by view id. unbind must come after bind
 * and only nulls the fields; the listeners stay on the views themselves.
 */
package com.jalrorex.app.ui.z_company.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, because it only
 * touches the fields and onClick declared there.
 */
public class QueryComFragment$$ViewBinder<T extends com.jalrorex.app.ui.z_company.fragment.QueryComFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field 'rel_base_loading'
    view = finder.findRequiredView(source, R.id.rel_base_loading, "field 'rel_base_loading'");
    target.rel_base_loading = (RelativeLayout) finder.castView(view, R.id.rel_base_loading, "field 'rel_base_loading'");

    // Field 'progress_bar'
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");

    // Field 'tv_null'
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = (TextView) finder.castView(view, R.id.tv_null, "field 'tv_null'");

    // Field 'iv_company_logo'
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'iv_company_logo'");
    target.iv_company_logo = (ImageView) finder.castView(view, R.id.iv_company_logo, "field 'iv_company_logo'");

    // Field 'v_line1'
    view = finder.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    // Both divider fields are plain View, so the found view is stored without a cast.
    target.v_line1 = view;

    // Field 'v_line2'
    view = finder.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    target.v_line2 = view;

    // Field 'll_noLogin_content'
    view = finder.findRequiredView(source, R.id.ll_noLogin_content, "field 'll_noLogin_content'");
    target.ll_noLogin_content = (LinearLayout) finder.castView(view, R.id.ll_noLogin_content, "field 'll_noLogin_content'");

    // Field 'lv_paths'
    view = finder.findRequiredView(source, R.id.lv_paths, "field 'lv_paths'");
    target.lv_paths = (ListView) finder.castView(view, R.id.lv_paths, "field 'lv_paths'");

    // Field 'rl_hasLogin_noPermission'
    view = finder.findRequiredView(source, R.id.rl_hasLogin_noPermission, "field 'rl_hasLogin_noPermission'");
    target.rl_hasLogin_noPermission = (RelativeLayout) finder.castView(view, R.id.rl_hasLogin_noPermission, "field 'rl_hasLogin_noPermission'");

    // Field 'rv_line'
    view = finder.findRequiredView(source, R.id.rv_line, "field 'rv_line'");
    target.rv_line = (EasyRecyclerView) finder.castView(view, R.id.rv_line, "field 'rv_line'");

    // Field 'll_btns'
    view = finder.findRequiredView(source, R.id.ll_btns, "field 'll_btns'");
    target.ll_btns = (LinearLayout) finder.castView(view, R.id.ll_btns, "field 'll_btns'");

    // Field 'iv_line_apply' and method 'onClick'
    view = finder.findRequiredView(source, R.id.iv_line_apply, "field 'iv_line_apply' and method 'onClick'");
    target.iv_line_apply = (ImageView) finder.castView(view, R.id.iv_line_apply, "field 'iv_line_apply'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap opens a screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });

    // Field 'tv_line_num'
    view = finder.findRequiredView(source, R.id.tv_line_num, "field 'tv_line_num'");
    target.tv_line_num = (TextView) finder.castView(view, R.id.tv_line_num, "field 'tv_line_num'");

    // Field 'iv_trip_asq' and method 'onClick'
    view = finder.findRequiredView(source, R.id.iv_trip_asq, "field 'iv_trip_asq' and method 'onClick'");
    target.iv_trip_asq = (ImageView) finder.castView(view, R.id.iv_trip_asq, "field 'iv_trip_asq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });

    // Field 'iv_call_phone' and method 'onClick'
    view = finder.findRequiredView(source, R.id.iv_call_phone, "field 'iv_call_phone' and method 'onClick'");
    target.iv_call_phone = (ImageView) finder.castView(view, R.id.iv_call_phone, "field 'iv_call_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });

    // Field 'iv_start_custom' and method 'onClick'
    view = finder.findRequiredView(source, R.id.iv_start_custom, "field 'iv_start_custom' and method 'onClick'");
    target.iv_start_custom = (ImageView) finder.castView(view, R.id.iv_start_custom, "field 'iv_start_custom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });

    // Field 'btn_riding' and method 'onClick'
    view = finder.findRequiredView(source, R.id.btn_riding, "field 'btn_riding' and method 'onClick'");
    target.btn_riding = (Button) finder.castView(view, R.id.btn_riding, "field 'btn_riding'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Clearing the references lets the fragment outlive its view hierarchy without holding on to it;
   * any access to these fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.iv_company_logo = null;
    target.v_line1 = null;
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
  }
}
