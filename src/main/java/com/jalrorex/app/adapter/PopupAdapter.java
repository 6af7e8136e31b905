package com.jalrorex.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * The share/collect pop-up menu of {@link com.jalrorex.app.ui.adapter.PopupAdapter} (with its
 * OnPopupWindowListener) under the package the custom-bus screens use.
 */
public class PopupAdapter extends com.jalrorex.app.ui.adapter.PopupAdapter {

    public PopupAdapter(Context context, List<String> list, String isCl, String qqgroup, OnPopupWindowListener listener) {
        super(context, list, isCl, qqgroup, listener);
    }
}
