/*
 * Shows passengers as list rows with a name, a card number, a check box and a delete icon, and
 * keeps the ticked passengers in a list the adapter owns. getView binds a recycled row, sets the
 * box's visibility from the type string and installs the click handlers. Row taps and box taps
 * both end in check, which updates the selection list and hands it to the listener. The delete
 * icon only forwards the row position to the listener, which does the removal and any refresh.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.school.PassengerBean;
import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份摘要：处理添加乘车人和乘车人列表是数据
 */
public class AddPassengerListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PassengerBean> mData;
    private String mType;
    /**
     * Passengers currently ticked. getView reads it to restore each row's box, and this same list
     * object goes to the listener on every toggle, so the listener sees later changes to it.
     */
    private List<PassengerBean> checkData = new ArrayList<>();
    private OnChangePassengersListener mListener;

    public AddPassengerListAdapter(Context context, String type, List<PassengerBean> data,
                                   OnChangePassengersListener listener) {
        mContext = context;
        mType = type;
        mData = data;
        mListener = listener;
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
        //复用
        final ViewHolder mHolder;
        // A new row is inflated only when no view is supplied for reuse; its child views are
        // cached in a ViewHolder tag so later binds skip findViewById.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_add_passenger, null);
            mHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            mHolder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            mHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Only the two known type strings set the box's visibility; with an empty or other type, a
        // reused row keeps whatever visibility it already had.
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("addFinish")) {
                mHolder.cb.setVisibility(View.GONE);
            } else if (mType.equals("addPassenger")) {
                mHolder.cb.setVisibility(View.VISIBLE);
            }
        }

        mHolder.tv_name.setText(mData.get(position).name);
        mHolder.tv_id.setText(mData.get(position).card);
        final Drawable drawable_select = mContext.getResources().getDrawable(R.mipmap.cb_check_all_true);
        final Drawable drawable_normal = mContext.getResources().getDrawable(R.mipmap.cb_check_all_false);

        // The row handler reads the box before changing it: a checked box is cleared and an
        // unchecked one is ticked, then check records the new state.
        mHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHolder.cb.isChecked()) {
                    setCheckedNormal(mHolder, drawable_normal);
                } else {
                    setCheckedSelect(mHolder, drawable_select);
                }
                check(mHolder, position);
            }
        });
        // By the time this runs the CheckBox has already flipped its own state, so the test is the
        // reverse of the row handler's; the branches only re-apply the drawable that matches the
        // new state.
        mHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mHolder.cb.isChecked()) {
                    setCheckedNormal(mHolder, drawable_normal);
                } else {
                    setCheckedSelect(mHolder, drawable_select);
                }
                check(mHolder, position);
            }
        });

        // Reused views would otherwise show the previous row's tick. contains compares with the
        // bean's equals.
        if (checkData.contains(mData.get(position))) {//判断当前的位置是否在集合中，如果在，就勾选
            mHolder.cb.setChecked(true);
            mHolder.cb.setButtonDrawable(drawable_select);
        } else {
            mHolder.cb.setChecked(false);
            mHolder.cb.setButtonDrawable(drawable_normal);
        }

        // Both type values pass the row position to deleteAddFinishPassenger; with no listener or
        // an empty type the tap does nothing.
        mHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    if (!TextUtils.isEmpty(mType)) {
                        if (mType.equals("addFinish")) {
                            mListener.deleteAddFinishPassenger(position);
                        } else if (mType.equals("addPassenger")) {
                            mListener.deleteAddFinishPassenger(position);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 设置默认背景
     *
     * @param drawable
     */
    private void setCheckedNormal(ViewHolder mHolder, Drawable drawable) {
        mHolder.cb.setChecked(false);
        mHolder.cb.setButtonDrawable(drawable);
    }

    /**
     * 设置选中背景
     *
     * @param drawable
     */
    private void setCheckedSelect(ViewHolder mHolder, Drawable drawable) {
        mHolder.cb.setChecked(true);
        mHolder.cb.setButtonDrawable(drawable);
    }

    /**
     * 添加或删除集合中数据
     *
     * @param position
     */
    private void check(ViewHolder mHolder, int position) {
        // A checked box adds the row's passenger and an unchecked one removes one matching entry,
        // so tick, untick, tick leaves it in the list once. The listener is called with no null
        // test, so one must be supplied whenever rows can be clicked.
        if (mHolder.cb.isChecked()) {//判断是否被选择
            checkData.add(mData.get(position));//未加入集合则添加
            DebugLog.i("添加" + String.valueOf(position) + "-----");
        } else {
            checkData.remove(mData.get(position));//否则移除
            DebugLog.i("移除" + String.valueOf(position) + "-----");
        }
        mListener.refreshPassengerList(checkData);
    }

    public class ViewHolder {
        public LinearLayout ll_item;
        public CheckBox cb;
        public TextView tv_name, tv_id;
        public ImageView iv_del;
    }

    public interface OnChangePassengersListener {
        void refreshPassengerList(List<PassengerBean> list);

        void deleteAddFinishPassenger(int position);
    }
}
