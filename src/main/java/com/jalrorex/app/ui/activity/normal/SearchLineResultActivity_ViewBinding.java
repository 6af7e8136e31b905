/*
 * Connects the activity's rvLine and banner fields to their views by id, and clears them again on
 * unbind. Each lookup is required, so a missing view or one of the wrong type fails when binding.
 */
package com.jalrorex.app.ui.activity.normal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.youth.banner.Banner;

public class SearchLineResultActivity_ViewBinding implements Unbinder {
    private SearchLineResultActivity target;

    @UiThread
    public SearchLineResultActivity_ViewBinding(SearchLineResultActivity target) {
        // With no root view given, the window's decor view is searched, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchLineResultActivity_ViewBinding(SearchLineResultActivity target, View source) {
        this.target = target;
        target.rvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rvLine'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLineResultActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvLine = null;
        target.banner = null;
    }
}
