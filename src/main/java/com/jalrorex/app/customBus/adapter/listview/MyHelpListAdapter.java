/*
 * Feeds a ListView with help titles. Tapping a row opens MyHelpContentActivity with that entry's
 * id and title as extras. A null list shows nothing.
 */
package com.jalrorex.app.customBus.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.my.MyHelpContentActivity;
import com.jalrorex.data.bean.my.MyHelpBean;

import java.util.List;

/**
 * 帮助列表（标题）
 */
public class MyHelpListAdapter extends BaseAdapter {

    private Context mContext;

    private List<MyHelpBean> mList;

    public MyHelpListAdapter(Context context, List<MyHelpBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            // The row is cast straight to TextView below, so the root of item_help_title must be a
            // TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_title, parent, false);
        }
        // Final so the click listener can capture this row's bean. The listener is replaced on
        // each bind, so a recycled row opens its current entry, not an earlier one.
        final MyHelpBean bean = mList.get(position);
        ((TextView) convertView).setText(bean.title);
        // 点击打开该条帮助的详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHelpContentActivity.class);
                // The detail screen receives the entry under the keys "id" and "title". Renaming a
                // key here breaks the match with the reader.
                intent.putExtra("id", bean.id);
                intent.putExtra("title", bean.title);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
