/*
 * Binds one passenger row: name, card text, an optional checkbox drawn from the bean's check flag,
 * and a delete icon. Tapping the row calls the listener's remove or choose method, based on the
 * flag before the tap, then flips the flag and redraws the box. The delete icon only notifies the
 * listener. With a null listener, row taps still toggle the flag and nothing is notified.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.entity.PassengerBean;

public class SchoolPassengerViewHolder extends BaseViewHolder<PassengerBean> {

    private LinearLayout ll_item;

    private CheckBox cb;
    private TextView tv_name;
    private TextView tv_card;
    private ImageView iv_del;

    /**
     * Loaded once for the class from the application context. The same two Drawable instances are
     * set on every holder's checkbox.
     */
    private static final Drawable drawable_select = MyApplication.mContext.getResources().getDrawable(R.mipmap.cb_check_all_true);
    private static final Drawable drawable_normal = MyApplication.mContext.getResources().getDrawable(R.mipmap.cb_check_all_false);
    private final OnPassengerItemListener mListener;

    public interface OnPassengerItemListener {
        public void onRemovePassenger(PassengerBean data);

        public void onChoosePassenger(PassengerBean data);

        public void onDeletePassenger(PassengerBean data);
    }

    /**
     * Shorthand for a row with a hidden checkbox and no listener.
     */
    public SchoolPassengerViewHolder(ViewGroup parent) {
        this(parent, false, null);
    }

    public SchoolPassengerViewHolder(ViewGroup parent, boolean showCheckBox, OnPassengerItemListener listener) {
        super(parent, R.layout.item_add_passenger);

        mListener = listener;

        ll_item = (LinearLayout) a(R.id.ll_item);

        cb = (CheckBox) a(R.id.cb);
        tv_name = (TextView) a(R.id.tv_name);
        tv_card = (TextView) a(R.id.tv_card);
        iv_del = (ImageView) a(R.id.iv_del);

        // Checkbox visibility is fixed at construction. setData never changes it.
        if (showCheckBox) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(final PassengerBean data) {
        super.setData(data);

        tv_name.setText(data.getName());

        tv_card.setText(data.getCard());

        //外面修改值后，重新设置下
        checkBox(data);


        // Order matters here. The callback sees the flag before it is toggled, so
        // onRemovePassenger receives a bean that is still checked, and onChoosePassenger receives
        // one that is still unchecked.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //本来有的，则把他从联系人中移除
                if (data.isCheck()) {
                    if (mListener != null) {
                        mListener.onRemovePassenger(data);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onChoosePassenger(data);
                    }
                }

                // The flag is flipped on the shared bean itself, after the callback, and the box
                // is redrawn from the new value.
                data.setCheck(!data.isCheck());

                checkBox(data);
            }
        });


        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mListener != null) {
                    mListener.onDeletePassenger(data);
                }
            }
        });


    }

    /**
     * Picks the drawable from the current flag. setData calls it so that flags changed elsewhere
     * show when a row is rebound.
     */
    private void checkBox(PassengerBean data) {
        if (data.isCheck()) {
            cb.setButtonDrawable(drawable_select);
        } else {
            cb.setButtonDrawable(drawable_normal);
        }
    }

}
