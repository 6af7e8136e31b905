/*
 * Binds SpecialMapFragment's list and map container fields to their views in a given root, and
 * clears them on unbind. findRequiredViewAsType requires each id to be present with the right
 * type.
 */
package com.jalrorex.app.customBus.fragment.child.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class SpecialMapFragment_ViewBinding implements Unbinder {
    private SpecialMapFragment target;

    @UiThread
    public SpecialMapFragment_ViewBinding(SpecialMapFragment target, View source) {
        this.target = target;

        target.lv_line = Utils.findRequiredViewAsType(source, R.id.lv_line, "field 'lv_line'", ListView.class);
        target.ll_map_box = Utils.findRequiredViewAsType(source, R.id.ll_map_box, "field 'll_map_box'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialMapFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views.
        target.lv_line = null;
        target.ll_map_box = null;
    }
}
