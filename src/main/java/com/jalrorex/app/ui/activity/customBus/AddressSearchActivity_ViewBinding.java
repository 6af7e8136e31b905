/*
 * Binds the address search screen's views to fields of an AddressSearchActivity and sends clicks
 * on five of them to its single onViewClicked handler. The constructor looks up each view under a
 * given root and casts it to the field's type. It also keeps each clickable view so that unbind
 * can later detach its listener. unbind is meant to be called once after construction: it nulls
 * the activity's fields and this binder's references, and a second call throws.
 */
package com.jalrorex.app.ui.activity.customBus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

public class AddressSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings have already been cleared.
     */
    private AddressSearchActivity target;

    /**
     * These references exist only so unbind can remove the click listeners, because it nulls the
     * activity's own fields first.
     */
    private View btnStartView;
    private View ivStartDeleteView;
    private View btnEndView;
    private View ivEndDeleteView;
    private View ivChangeView;

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClicked'");
        target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
        btnStartView = view;
        // The debouncing listener filters rapid repeat taps, so a burst of clicks reaches the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five views share this one handler, which must tell them apart by the id of
                // v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_start_delete, "field 'iv_start_delete' and method 'onViewClicked'");
        target.iv_start_delete = Utils.castView(view, R.id.iv_start_delete, "field 'iv_start_delete'", ImageView.class);
        ivStartDeleteView = view;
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
        view = Utils.findRequiredView(source, R.id.iv_end_delete, "field 'iv_end_delete' and method 'onViewClicked'");
        target.iv_end_delete = Utils.castView(view, R.id.iv_end_delete, "field 'iv_end_delete'", ImageView.class);
        ivEndDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onViewClicked'");
        target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
        ivChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rvResult gets no click listener, so no view reference is kept for it and unbind has
        // nothing to detach.
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", LoadSupView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_start = null;
        target.iv_start_delete = null;
        target.btn_end = null;
        target.iv_end_delete = null;
        target.iv_change = null;
        target.rvResult = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it alive.
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        ivStartDeleteView.setOnClickListener(null);
        ivStartDeleteView = null;
        btnEndView.setOnClickListener(null);
        btnEndView = null;
        ivEndDeleteView.setOnClickListener(null);
        ivEndDeleteView = null;
        ivChangeView.setOnClickListener(null);
        ivChangeView = null;
    }
}
