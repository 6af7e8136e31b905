/*
 * View contract that receives SpecialLineBean lists, reports failures with a message and takes a
 * type string through showDiffRootView.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.special.SpecialLineBean;

import java.util.List;

public interface SpecialView extends BaseView {

    void showDiffRootView(String type);

    void loadSpecialLineSuccess(List<SpecialLineBean> data);

    void loadSpecialLineFailed(String msg);
}
