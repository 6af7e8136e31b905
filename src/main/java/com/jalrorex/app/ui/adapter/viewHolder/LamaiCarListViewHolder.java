/*
 * Shows one selectable vehicle type in a list row and lets the user change how many of it to book.
 * setData restores the count from the bean, but only while the vehicle's "id,vehicleName" key is
 * in the static LamaiMainActivity.choiceCarsMap. add() and reduce() first ask
 * OnCalculateCarMoneyListener whether a change may happen. check() then writes the new count into
 * the bean and into that shared map and asks the listener to recalculate. Tapping the row opens
 * LamaiCarSceneryActivity with the vehicle's images.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.data.bean.lamai.LamaiVehicleListBean;
import com.brimevan.data.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.lamai.LamaiCarSceneryActivity;
import com.jalrorex.app.ui.lamai.LamaiMainActivity;
import com.jalrorex.app.volley.BitmapCache;
import com.jalrorex.app.volley.VolleyManager;

public class LamaiCarListViewHolder extends BaseViewHolder<LamaiVehicleListBean> implements View.OnClickListener
{
    private Context mContext;
    private LamaiVehicleListBean mBean;
    /**
     * Asked before each count change and told after each accepted one. When it is null, every
     * change goes ahead and nothing is notified.
     */
    public OnCalculateCarMoneyListener mListener;
    /**
     * Starts at 0 for each holder instance. add() and reduce() change it, and setData loads it from
     * the bound bean while that vehicle is in choiceCarsMap.
     */
    private int carSize = 0;

    private LinearLayout ll_item;
    private ImageView iv_car;
    private TextView  tv_car_name;
    private TextView  tv_seat_size;
    private ImageView iv_reduce;
    private TextView  tv_num;
    private ImageView iv_add;


    public LamaiCarListViewHolder(Context context,OnCalculateCarMoneyListener onCalculateCarMoneyListener,ViewGroup viewGroup)
    {
        // The base class inflates lamai_item_add_car into the parent, so the $() lookups below
        // only work after this call.
        super(viewGroup, R.layout.lamai_item_add_car);
        mContext = context;
        mListener = onCalculateCarMoneyListener;

        ll_item = $(R.id.ll_item);
        iv_car = $(R.id.iv_car);
        tv_car_name = $(R.id.tv_car_name);
        tv_seat_size = $(R.id.tv_seat_size);
        iv_add = $(R.id.iv_add);
        tv_num = $(R.id.tv_num);
        iv_reduce = $(R.id.iv_reduce);

        tv_num.setText(String.valueOf(carSize));
    }

    @Override
    public void setData(LamaiVehicleListBean bean)
    {
        if (bean!=null)
        {
            mBean = bean;
            // The key joins id and name with a comma, so id 12 and name "Bus" give "12,Bus". A
            // holder recycled from another row drops its old count, because the count comes from
            // the new bean or falls back to 0.
            carSize = LamaiMainActivity.choiceCarsMap.containsKey((bean.id + "," + bean.vehicleName).trim()) ? bean.carChoiceSize : 0;
            tv_num.setText(String.valueOf(carSize));

            tv_car_name.setText(bean.vehicleName);
            tv_seat_size.setText(bean.seatCount+"座");
            if (!TextUtils.isEmpty(bean.vehicleSmallImages))
            {
                setCarImgUrl(bean.vehicleSmallImages);
            }
        }

        // The minus button is disabled at zero, so tapping it cannot take the count below 0.
        if (carSize==0)
        {
            iv_reduce.setEnabled(false);
        } else
        {
            iv_reduce.setEnabled(true);
        }
        // The same holder instance is the click listener for all three views, and onClick tells
        // them apart by view id.
        iv_add.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        ll_item.setOnClickListener(this);
    }

    private void setCarImgUrl(String imgUrl)
    {
        // The callback only sets the bitmap when the SD-card cache delivers one. The returned flag
        // decides whether the network fallback below runs.
        boolean flag = BitmapCache.getInstern().getSDCardBitmap(imgUrl, iv_car, new BitmapCache.CallBackSDcardImg()
        {
            @Override
            public void setImgToView(Bitmap bitmap, ImageView view)
            {
                ObjectAnimator animator = new ObjectAnimator();
                // Fades the image in from 30% to full opacity over 350 ms as the bitmap is set.
                animator.ofFloat(view, "alpha", 0.3f, 1f).setDuration(350).start();
                view.setImageBitmap(bitmap);
            }
        });
        // not cached on the SD card: load it over the network
        if (!flag)
        {
            // R.mipmap.pb_bg2 is passed to VolleyManager together with the view and the URL.
            VolleyManager.loadImage(iv_car,imgUrl, R.mipmap.pb_bg2);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Any view id other than these three is ignored.
        switch (v.getId())
        {
            case R.id.iv_add:
                add();
                break;
            case R.id.ll_item:
                doItem();
                break;
            case R.id.iv_reduce:
                reduce();
                break;
        }
    }

    private void doItem()
    {
        Intent intent = new Intent(mContext, LamaiCarSceneryActivity.class);
        // Uses mBean, which is only set once setData has received a non-null bean.
        intent.putExtra("vehicleImages",mBean.vehicleImages);
        mContext.startActivity(intent);
    }

    private void add()
    {
        // A true answer from onBeforeCalculateCarMoney vetoes the change, and the count, buttons
        // and map stay as they are.
        if (!beforeCalculating())
        {
            carSize++;
            // After an increment from 0 or more the count is at least 1, so the minus button is
            // always re-enabled here.
            if (carSize != 0)
            {
                iv_reduce.setEnabled(true);
            }
            tv_num.setText(String.valueOf(carSize));
            check();
        }
    }

    private void reduce()
    {
        if (!beforeCalculating())
        {
            // Reachable only while the minus button is enabled, that is with a count above 0. For
            // example, 1 becomes 0 and the button is disabled again.
            carSize--;
            if (carSize == 0)
            {
                iv_reduce.setEnabled(false);
            } else
            {
                iv_reduce.setEnabled(true);
            }
            tv_num.setText(String.valueOf(carSize));
            check();
        }
    }

    /**
     * The holder calls onBeforeCalculateCarMoney first as a gate, then onCalculateCarMoney after
     * the count and shared map have been updated.
     */
    public interface OnCalculateCarMoneyListener
    {
        void onCalculateCarMoney();

        boolean onBeforeCalculateCarMoney();
    }


    /**
     * A count of 0 removes the vehicle's entry from the shared map, and a positive count stores
     * this bean under the trimmed key. Both cases write the count back into the bean, so setData
     * can restore it after recycling.
     */
    private void check()
    {
        if (mBean!= null)
        {
            String key = mBean.id+","+mBean.vehicleName;
            if (carSize == 0)
            {
                mBean.carChoiceSize = carSize;
                LamaiMainActivity.choiceCarsMap.remove(key);
            } else if (carSize > 0)
            {
                mBean.carChoiceSize = carSize;
                // Stores the row's data position in the bean along with the count.
                mBean.carPosition = getDataPosition();
                DebugLog.e("key:"+key+"_carPosition:"+getDataPosition()+"-------");
                LamaiMainActivity.choiceCarsMap.put(key.toString().trim(), mBean);
            }
        }
        // The listener is notified even when mBean is null and the map was not touched.
        if (mListener != null)
        {
            mListener.onCalculateCarMoney();
        }
    }

    private boolean beforeCalculating()
    {
        if (mListener != null)
        {
            // Passes the listener's answer straight through: true means "do not change the count".
            return mListener.onBeforeCalculateCarMoney();
        }
        return false;
    }
}
