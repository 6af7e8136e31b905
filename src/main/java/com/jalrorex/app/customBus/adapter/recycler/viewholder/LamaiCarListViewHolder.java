/*
 * Binds one vehicle type into a list where the user picks how many of it to book, using plus and
 * minus controls, and a tap opens the vehicle's pictures. The chosen counts live in the static
 * CustomFull.choiceCarsMap, keyed by id and vehicle name. setData reads that map, so a recycled
 * row shows the count for the vehicle it now holds. Each change first asks
 * OnCalculateCarMoneyListener whether to go ahead. It then updates the count and the map and asks
 * the listener to recompute the fare.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiCarSceneryActivity;
import com.jalrorex.app.ui.component.custom.CustomFull;
import com.jalrorex.data.bean.home.lamai.LamaiVehicleListBean;
import com.jalrorex.data.utils.DebugLog;

public class LamaiCarListViewHolder extends BaseViewHolder<LamaiVehicleListBean> implements View.OnClickListener {


    private Context mContext;
    /**
     * The last bound vehicle; add, reduce and the row tap all use it after setData.
     */
    private LamaiVehicleListBean mBean;
    private LinearLayout ll_item;
    private ImageView iv_car;//车的图片
    private TextView tv_car_name;//车名
    private TextView tv_seat_size;//几座车

    private ImageView iv_add;
    private TextView tv_num;
    private ImageView iv_reduce;
    /**
     * The count belongs to the holder, and setData restores it and the displayed number from the
     * selection map for the bound vehicle.
     */
    private int carSize = 0;

    public LamaiCarListViewHolder(Context context, OnCalculateCarMoneyListener listener, ViewGroup parent) {
        super(parent, R.layout.item_lamai_add_car);
        this.mContext = context;
        this.mListener = listener;
        ll_item = (LinearLayout) a(R.id.ll_item);
        iv_car = (ImageView) a(R.id.iv_car);
        tv_car_name = (TextView) a(R.id.tv_car_name);
        tv_seat_size = (TextView) a(R.id.tv_seat_size);
        iv_add = (ImageView) a(R.id.iv_add);
        tv_num = (TextView) a(R.id.tv_num);
        iv_reduce = (ImageView) a(R.id.iv_reduce);
        tv_num.setText(String.valueOf(carSize));
    }

    @Override
    public void setData(LamaiVehicleListBean bean) {
        if (bean != null) {

            mBean = bean;

            String key = (bean.id + "," + bean.vehicleName).trim();
            // The stored count is used only when the vehicle's key is in the map. A vehicle never
            // picked, or removed on reaching zero, starts at 0.
            carSize = CustomFull.choiceCarsMap.containsKey(key) ? bean.carChoiceSize : 0;
            tv_num.setText(String.valueOf(carSize));

            tv_car_name.setText(bean.vehicleName);//车名
            tv_seat_size.setText(bean.seatCount + "座");//几座车

            // With no small image URL the image load is skipped.
            if (!TextUtils.isEmpty(bean.vehicleSmallImages)) {
                setCarImgUrl(bean.vehicleSmallImages);
            }
        }

        // The minus control is disabled at zero, so the count is not decremented below 0.
        iv_reduce.setEnabled(carSize != 0);

        // All three views route their clicks to this holder's onClick, and they are registered
        // even when bean is null.
        iv_add.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        ll_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                add();
                break;
            case R.id.iv_reduce:
                reduce();
                break;
            case R.id.ll_item:
                doItem();
                break;
            default:
                break;
        }

    }

    private void add() {
        // A true answer from onBeforeCalculateCarMoney cancels the change before the count moves.
        if (beforeCalculating()) {
            return;
        }
        ++carSize;
        if (carSize != 0) {
            iv_reduce.setEnabled(true);
        }
        tv_num.setText(String.valueOf(carSize));

        check();
    }

    private void reduce() {

        if (beforeCalculating()) {
            return;
        }

        --carSize;

        // Reaching 0 disables the minus control until add raises the count again; for example, 1
        // becomes 0 and the next minus press is blocked.
        if (carSize == 0) {
            iv_reduce.setEnabled(false);
        } else {
            iv_reduce.setEnabled(true);
        }

        tv_num.setText(String.valueOf(carSize));

        check();
    }

    private void check() {

        if (mBean != null) {

            String key = mBean.id + "," + mBean.vehicleName;

            // A count of 0 drops the vehicle from the selection. A positive count stores the count
            // and carPosition on the bean and puts the bean in the map, so a later setData can
            // restore it.
            if (carSize == 0) {
                CustomFull.choiceCarsMap.remove(key);

            } else if (carSize > 0) {

                mBean.carChoiceSize = carSize;
                mBean.carPosition = b();

                DebugLog.e("key:" + key + "_carPosition:" + b() + "-------");
                CustomFull.choiceCarsMap.put(key.toString().trim(), mBean);
            }
        }

        // The recalculation request is sent even when no bean is bound.
        if (mListener != null) {
            mListener.onCalculateCarMoney();
        }

    }

    public OnCalculateCarMoneyListener mListener;
    /**
     * Returns false when there is no listener, so every change goes ahead.
     */
    private boolean beforeCalculating() {
        if (mListener != null) {
            return mListener.onBeforeCalculateCarMoney();
        }
        return false;
    }

    public interface OnCalculateCarMoneyListener {
        /**
         * Returning true stops an add or reduce before it changes anything.
         */
        boolean onBeforeCalculateCarMoney();

        /**
         * Called after each completed change so the owner can recompute the fare.
         */
        void onCalculateCarMoney();
    }

    private void doItem() {
        Intent intent = new Intent(mContext, LamaiCarSceneryActivity.class);
        intent.putExtra("vehicleImages", mBean.vehicleImages);
        mContext.startActivity(intent);
    }

    private void setCarImgUrl(String imgUrl) {
        // The image is center-cropped, with a placeholder shown until it arrives.
        Glide.with(mContext).load(imgUrl).centerCrop().placeholder(R.mipmap.pb_bg2).into(iv_car);
    }

}
