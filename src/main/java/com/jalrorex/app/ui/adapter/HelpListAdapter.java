/*
 * Shows one row per HelpBean with only its title and reuses recycled rows. The list is kept by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.brimevan.data.bean.my.HelpBean;

import java.util.List;

/**
 * 帮助列表（标题）
 */
public class HelpListAdapter extends BaseAdapter {

    private Context mContext;

    private List<HelpBean> mList;

    public HelpListAdapter(Context context, List<HelpBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The whole row is cast to TextView below, so the root view of item_help_title must be a
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_title, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).title);
        return convertView;
    }
}
