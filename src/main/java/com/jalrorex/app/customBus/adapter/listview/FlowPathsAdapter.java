/*
 * Feeds a ListView with numbered steps: each row shows a 1-based step number next to the string at
 * that position in the supplied list. A null list yields an empty list view.
 */
package com.jalrorex.app.customBus.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.app.R;

import java.util.List;

/**
 * 流程步骤列表：序号 + 步骤说明
 */
public class FlowPathsAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mPaths;

    public FlowPathsAdapter(Context context, List<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing instead of failing.
        return mPaths == null ? 0 : mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Both texts are set on every call, so no stale step is
        // left. Position 0 shows step "1" with the first string.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_path, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.flow_path_step)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.flow_path_text)).setText(mPaths.get(position));
        // The row's ids flow_path_step and flow_path_text must exist in item_flow_path, or the
        // setText calls fail.
        return convertView;
    }
}
