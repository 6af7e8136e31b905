/*
 * View contract with one callback that receives a full list of HomeFavAroundRoute items.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.entity.HomeFavAroundRoute;

import java.util.List;

public interface ActualCollectView extends BaseView {
    void showFavLine(List<HomeFavAroundRoute> favRouteLists);
}
