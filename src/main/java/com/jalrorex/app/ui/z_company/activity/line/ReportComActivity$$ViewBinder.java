/*
 * Attaches the report screen's views to the activity's fields by resource id and sends clicks on
 * the phone and commit rows to the activity's single onClick handler. bind has to run after the
 * layout is inflated and before the activity touches any of these fields. unbind clears the same
 * eight fields afterwards.
 */
package com.jalrorex.app.ui.z_company.activity.line;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class ReportComActivity$$ViewBinder<T extends ReportComActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the given description in its message, instead of returning
        // null when the id is missing from the source hierarchy, so a layout without one of these
        // ids fails here at bind time.
        view = finder.findRequiredView(source, R.id.lv_paths, "field 'lv_paths'");
        target.lv_paths = finder.castView(view, R.id.lv_paths, "field 'lv_paths'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'et_company'");
        target.et_company = finder.castView(view, R.id.et_company, "field 'et_company'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
        target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
        view = finder.findRequiredView(source, R.id.et_beiZhu, "field 'et_beiZhu'");
        target.et_beiZhu = finder.castView(view, R.id.et_beiZhu, "field 'et_beiZhu'");
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'");
        target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled on the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onClick'");
        target.ll_commit = finder.castView(view, R.id.ll_commit, "field 'll_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.lv_paths = null;
        target.et_phone = null;
        target.et_name = null;
        target.et_company = null;
        target.et_num = null;
        target.et_beiZhu = null;
        target.ll_phone = null;
        target.ll_commit = null;
    }
}
