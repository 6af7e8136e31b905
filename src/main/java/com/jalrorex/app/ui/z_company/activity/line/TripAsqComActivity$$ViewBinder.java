/*
 * Connects the questionnaire screen's views to the fields of a TripAsqComActivity and sends clicks
 * on five of them to its single onClick handler. bind looks up each view by resource id in the
 * source through the finder, casts it to the field's type and assigns it. unbind sets the same ten
 * fields back to null. bind needs the layout to be in place already, because findRequiredView
 * fails when an id is not found in the source.
 */
package com.jalrorex.app.ui.z_company.activity.line;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class TripAsqComActivity$$ViewBinder<T extends com.jalrorex.app.ui.z_company.activity.line.TripAsqComActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error message raised when the id is missing
        // or the cast to the field type fails.
        view = finder.findRequiredView(source, R.id.rel_base_loading, "field 'rel_base_loading'");
        target.rel_base_loading = (RelativeLayout) finder.castView(view, R.id.rel_base_loading, "field 'rel_base_loading'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
        view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
        target.tv_null = (TextView) finder.castView(view, R.id.tv_null, "field 'tv_null'");
        // Five views get a click listener: ll_home, tv_company, tv_go_time, tv_back_time and
        // btn_commit. All five forward to the same target.onClick, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onClick'");
        target.ll_home = (LinearLayout) finder.castView(view, R.id.ll_home, "field 'll_home'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so one quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home'");
        target.tv_home = (TextView) finder.castView(view, R.id.tv_home, "field 'tv_home'");
        view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home'");
        target.iv_home = (ImageView) finder.castView(view, R.id.iv_home, "field 'iv_home'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onClick'");
        target.tv_company = (TextView) finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tv_go_time' and method 'onClick'");
        target.tv_go_time = (TextView) finder.castView(view, R.id.tv_go_time, "field 'tv_go_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_back_time, "field 'tv_back_time' and method 'onClick'");
        target.tv_back_time = (TextView) finder.castView(view, R.id.tv_back_time, "field 'tv_back_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each bound field is cleared so the activity stops holding the views. The click listeners
        // set in bind stay attached to the views.
        target.rel_base_loading = null;
        target.progress_bar = null;
        target.tv_null = null;
        target.ll_home = null;
        target.tv_home = null;
        target.iv_home = null;
        target.tv_company = null;
        target.tv_go_time = null;
        target.tv_back_time = null;
        target.btn_commit = null;
    }
}
