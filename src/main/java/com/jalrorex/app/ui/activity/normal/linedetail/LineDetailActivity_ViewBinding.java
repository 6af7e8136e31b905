/*
 * Wires a LineDetailActivity to its layout. The constructor looks up each required view in the
 * source tree and stores it in the activity's fields. It then attaches debounced click listeners:
 * six views forward to onViewClicked(View), and the QR code view forwards to qrCode(). References
 * to every clickable view are kept in this object so that unbind() can detach their listeners
 * later. unbind() may run only once, after binding, and it clears the activity's view fields, the
 * listeners and the target.
 */
package com.jalrorex.app.ui.activity.normal.linedetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.youth.banner.Banner;

public class LineDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind() sets it to null, and that is how a second unbind
     * is detected.
     */
    private LineDetailActivity target;

    /**
     * Clickable views held only so unbind() can remove their listeners; btn_exchange and
     * ll_change_direction have no field on the activity and are reachable only here.
     */
    private View viewIvRefresh;
    private View viewRbQrCode;
    private View viewBtnCollect;
    private View viewMapImageview;
    private View viewBtnCollection;
    private View viewBtnExchange;
    private View viewLlChangeDirection;

    @UiThread
    public LineDetailActivity_ViewBinding(LineDetailActivity target) {
        // Convenience form that binds against the whole window by using the decor view as the
        // search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineDetailActivity_ViewBinding(final LineDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, with the quoted description in its message, if
        // the id is absent from source or the view is not of the given class, so a layout missing
        // any of these views stops construction.
        target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
        target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
        target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'rvStation'", RecyclerView.class);
        // Views that need both a field and a listener are looked up once as a plain View, kept in
        // view for the listener, then cast for the activity field.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        viewIvRefresh = view;
        // Debounced listener: taps that arrive before the previous one has been processed are
        // dropped, and the activity tells the shared handler's callers apart by the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.backImageview = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
        target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", Button.class);
        viewBtnCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.map_imageview, "field 'mapImageview' and method 'onViewClicked'");
        target.mapImageview = Utils.castView(view, R.id.map_imageview, "field 'mapImageview'", TextView.class);
        viewMapImageview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
        target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", Button.class);
        viewBtnCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_collection_status, "field 'tvCollectionStatus'", TextView.class);
        // Only a listener is bound here; the activity holds no field for this view.
        view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
        viewBtnExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_direction, "method 'onViewClicked'");
        viewLlChangeDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the other listeners, this one calls qrCode() without passing the clicked view.
        view = Utils.findRequiredView(source, R.id.rb_qr_code, "method 'qrCode'");
        viewRbQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qrCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LineDetailActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field resets, so the guard above trips on any later
        // call.
        this.target = null;

        target.titleTextview = null;
        target.tvStartStation = null;
        target.tvEndStation = null;
        target.tvTime = null;
        target.rvStation = null;
        target.ivRefresh = null;
        target.backImageview = null;
        target.btnCollect = null;
        target.banner = null;
        target.mapImageview = null;
        target.btnCollection = null;
        target.tvCollectionStatus = null;

        // Detaching the listeners removes the views' references to the anonymous classes, which
        // hold the activity.
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
        viewBtnCollect.setOnClickListener(null);
        viewBtnCollect = null;
        viewMapImageview.setOnClickListener(null);
        viewMapImageview = null;
        viewBtnCollection.setOnClickListener(null);
        viewBtnCollection = null;
        viewBtnExchange.setOnClickListener(null);
        viewBtnExchange = null;
        viewLlChangeDirection.setOnClickListener(null);
        viewLlChangeDirection = null;
        viewRbQrCode.setOnClickListener(null);
        viewRbQrCode = null;
    }
}
