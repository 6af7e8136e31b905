/*
 * Links CompanyOrderFragment's annotated fields and its onClick handler to views in the inflated
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the fragment. It also sends clicks on the left and right tabs through
 * DebouncingOnClickListener to target.onClick. The two clicked views are kept so that unbind can
 * remove their listeners and clear every reference.
 */
package com.jalrorex.app.customBus.fragment.child.order;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.CheckableTabTextView;

public class CompanyOrderFragment_ViewBinding implements Unbinder {
    private CompanyOrderFragment target;

    /**
     * Kept only so that unbind can remove the click listeners set on these views.
     */
    private View tvTabLeftView;
    private View tvTabRightView;

    @UiThread
    public CompanyOrderFragment_ViewBinding(final CompanyOrderFragment target, View source) {
        this.target = target;

        View view;
        target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
        // The "required" lookup fails with an exception naming the field if the id is absent from
        // the layout; the cast then checks the type.
        view = Utils.findRequiredView(source, R.id.tv_tab_left, "field 'tv_tab_left' and method 'onClick'");
        target.tv_tab_left = Utils.castView(view, R.id.tv_tab_left, "field 'tv_tab_left'", CheckableTabTextView.class);
        tvTabLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The centre tab is bound but has no click listener, since onClick handles only the left
        // and right ids.
        target.tv_tab_center = Utils.findRequiredViewAsType(source, R.id.tv_tab_center, "field 'tv_tab_center'", CheckableTabTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tab_right, "field 'tv_tab_right' and method 'onClick'");
        target.tv_tab_right = Utils.castView(view, R.id.tv_tab_right, "field 'tv_tab_right'", CheckableTabTextView.class);
        tvTabRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", CustomViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompanyOrderFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_tab = null;
        target.tv_tab_left = null;
        target.tv_tab_center = null;
        target.tv_tab_right = null;
        target.vp_main = null;

        // Removing the listeners drops the views' references to the fragment through
        // target.onClick.
        tvTabLeftView.setOnClickListener(null);
        tvTabLeftView = null;
        tvTabRightView.setOnClickListener(null);
        tvTabRightView = null;
    }
}
