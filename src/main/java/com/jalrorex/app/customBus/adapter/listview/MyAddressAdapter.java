/*
 * Shows saved addresses as rows, each with a type label, an icon and the address name, and reports
 * taps back as a row index through OnClickItemListener. Rows 0 and 1 are labelled home ("家") and
 * company ("公司"). In getView, addressName is the only field read from each bean.
 */
package com.jalrorex.app.customBus.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.data.bean.my.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<AddressBean> mList = new ArrayList<>();

    private OnClickItemListener mListener;

    public MyAddressAdapter(Context context, List<AddressBean> list, OnClickItemListener listener) {
        this.mContext = context;
        this.mList = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Narrows the return type to AddressBean, so callers can skip the cast from Object.
     */
    @Override
    public AddressBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_address, null);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.addressType = convertView.findViewById(R.id.tv_address_type);
            holder.addressName = convertView.findViewById(R.id.tv_address_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only rows 0 and 1 get a label and icon here. Any later row keeps what the layout or the
        // reused view already showed.
        if(position==0){
            holder.addressType.setText("家");
            holder.icon.setImageResource(R.mipmap.icon_home);
        }else if(position==1){
            holder.addressType.setText("公司");
            holder.icon.setImageResource(R.mipmap.icon_company);
        }
        holder.addressName.setText(mList.get(position).addressName);

        // Set again on each bind so the captured position matches the row shown. A null listener
        // makes taps do nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView addressType;
        TextView addressName;
    }

    /**
     * The callback gets only the row index, and the bean can be fetched with getItem(position).
     */
    public interface OnClickItemListener {
        void onClick(int position);
    }

}
