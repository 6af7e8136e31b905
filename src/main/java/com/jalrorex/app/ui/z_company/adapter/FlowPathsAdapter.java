/*
 * Adds nothing of its own: the constructor passes context and paths to the customBus
 * FlowPathsAdapter, which does all the work.
 */
package com.jalrorex.app.ui.z_company.adapter;

import android.content.Context;

import java.util.List;

/**
 * 流程步骤列表（同 customBus 的 FlowPathsAdapter）
 */
public class FlowPathsAdapter extends com.jalrorex.app.customBus.adapter.listview.FlowPathsAdapter {

    public FlowPathsAdapter(Context context, List<String> paths) {
        super(context, paths);
    }
}
