/*
 * Marker view contract for one MVP screen; it adds nothing to BaseView.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent.view;

import com.brimevan.basetool.mvp.BaseView;

public interface ContainView extends BaseView {
}
