/*
 * Empty view contract; implementers need only the methods BaseView declares.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;

public interface CustomCollectView extends BaseView {
}
