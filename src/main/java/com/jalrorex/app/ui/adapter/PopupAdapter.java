/*
 * Fills a popup menu whose rows are share, collect and, when three titles are given, join group.
 * getView styles each row by its position, and the collect row's text, color and icon follow the
 * mIsCl flag. Every click is passed to the listener as the row index. changeCollectImage updates
 * the flag and redraws, which switches the collect row between its two looks.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.List;

public class PopupAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Collect state. With "0" the row shows its own title in gray with the unselected icon; with
     * "1" it shows the fixed collected text in red. equals is called on it, so it must not be
     * null.
     */
    private String mIsCl;
    private String mQqgroup;

    private final OnPopupWindowListener mListener;

    public PopupAdapter(Context context, List<String> list, String isCl, String qqgroup, OnPopupWindowListener listener) {
        mContext = context;
        mTitleList = list;
        mIsCl = isCl;
        mQqgroup = qqgroup;
        mListener = listener;
    }


    public class ViewHolder {
        LinearLayout ll_setting;
        ImageView img_identify;
        TextView tv_name;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pupupwindow, null);
            holder.ll_setting = (LinearLayout) convertView.findViewById(R.id.ll_setting);
            holder.img_identify = (ImageView) convertView.findViewById(R.id.img_identify);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.tv_name.setText(mTitleList.get(position));
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.gray6));
            holder.img_identify.setBackground(mContext.getResources().getDrawable(R.mipmap.pop_share_false));
        } else if (position == 1) {
            // Any value other than "0" or "1" leaves row 1's text and icon as the reused view
            // already had them.
            if (mIsCl.equals("0")) {
                holder.tv_name.setText(mTitleList.get(position));
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.img_identify.setBackground(mContext.getResources().getDrawable(R.mipmap.pop_collect_false));
            } else if (mIsCl.equals("1")) {
                holder.tv_name.setText("已收藏");
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                holder.img_identify.setBackground(mContext.getResources().getDrawable(R.mipmap.pop_collect_true));
            }
        }


        // The third row is filled only when there are exactly three titles. With two titles it
        // does not exist, and no other size styles position 2.
        if (mTitleList.size() == 2) {

        } else if (mTitleList.size() == 3) {
            if (position == 2) {
                holder.tv_name.setText(mTitleList.get(position));
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.img_identify.setBackground(mContext.getResources().getDrawable(R.mipmap.pop_add_group_false));
            }
        }

        holder.ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed on equals the row position, so the listener reads 0 as share, 1
                // as collect and 2 as join group. Position 2 is reported only when there are three
                // titles.
                if (position == 0) {
                    mListener.onPopupListener(0);
                } else if (position == 1) {
                    mListener.onPopupListener(1);
                }
                if (mTitleList.size() == 3) {
                    if (position == 2) {
                        mListener.onPopupListener(2);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 刷新收藏图片
     */
    public void changeCollectImage(String isCl) {
        // Only the flag changes and the titles stay the same; the redraw binds row 1 again with
        // the new state.
        mIsCl = isCl;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTitleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 点击分享、收藏、加群
     */
    public interface OnPopupWindowListener {
        void onPopupListener(int flag);
    }
}
