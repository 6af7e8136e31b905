/*
 * View contract with jump and upload hooks, plus commit success and failure callbacks.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;

public interface SponsorLineView extends BaseView {
    void jump();

    void upload();

    void loadCommitSponsorLineFailed(String loadedText);

    void loadCommitSponsorLineSuccess();
}
