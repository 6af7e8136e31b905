/*
 * View contract that receives either a ready BaoMingDetailAdapter or a failure text, and the
 * separate success or failure of an enter request.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.customBus.adapter.listview.BaoMingDetailAdapter;

public interface BaoMingDetailView extends BaseView {
    void loadLineDetailSuccess(BaoMingDetailAdapter mapLineAdapter);

    void loadLineDetailFail(String loadedText);

    void enterFail(String infoDetail);

    void enterSuccess();
}
