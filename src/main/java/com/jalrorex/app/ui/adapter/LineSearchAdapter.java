/*
 * Binds LineSearchBean results to rows that show the line number with its boarding and alighting
 * station names. Rows reuse an inflated view through a ViewHolder kept as the view's tag. Tapping
 * a row only shows a toast built from that row's line number.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.line.old.LineSearchBean;
import com.jalrorex.app.R;

import java.util.List;

public class LineSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<LineSearchBean> mData;

    public LineSearchAdapter(Context context, List<LineSearchBean> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a reused row takes them
        // back from its tag and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_line_search, null);
            holder.ll_line_search_item = (LinearLayout) convertView.findViewById(R.id.ll_line_search_item);
            holder.iv_search = (ImageView) convertView.findViewById(R.id.iv_search);
            holder.tv_lineNo = (TextView) convertView.findViewById(R.id.tv_lineNo);
            holder.tv_onStation_name = (TextView) convertView.findViewById(R.id.tv_onStation_name);
            holder.tv_offStation_name = (TextView) convertView.findViewById(R.id.tv_offStation_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every bind, so a reused row never keeps the previous item's
        // values.
        holder.tv_lineNo.setText(mData.get(position).getLineNo());
        holder.tv_onStation_name.setText(mData.get(position).getOnStationName());
        holder.tv_offStation_name.setText(mData.get(position).getOffStationName());

        holder.ll_line_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line number is read from mData again when the row is tapped, so it matches
                // the list content at that moment rather than at bind time.
                String lineNo = mData.get(position).getLineNo();
                ToastHelper.showToast(lineNo + ",跳转线路详情", mContext);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public LinearLayout ll_line_search_item;
        public ImageView iv_search;
        public TextView tv_lineNo;
        public TextView tv_onStation_name;
        public TextView tv_offStation_name;
    }
}
