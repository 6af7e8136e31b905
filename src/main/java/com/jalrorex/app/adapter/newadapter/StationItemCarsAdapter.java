/*
 * Binds the arrival tips for buses at a station. Each row shows a company icon, chosen once for
 * the whole adapter by the company type passed to the constructor, and a sentence with the bus
 * name and arrival time.
 */
package com.jalrorex.app.adapter.newadapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.normal.LineDetailBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.List;

public class StationItemCarsAdapter extends BaseQuickAdapter<LineDetailBean.ZxStationRunTipInfosBean,BaseViewHolder>{
    /**
     * Only "1" and "2" select an icon. For any other value, no image is loaded into the row.
     */
    private String companyType;
    public StationItemCarsAdapter(@Nullable List<LineDetailBean.ZxStationRunTipInfosBean> data,String companyType) {
        super(R.layout.item_tip, data);
        this.companyType = companyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LineDetailBean.ZxStationRunTipInfosBean item) {

        ImageView iv_type = helper.getView(R.id.iv_type);
        // Type "1" uses the URL cached under "wuxi" and type "2" the one under "xinqu". If the
        // cached value is empty, the URL stays "" and Glide is asked to load an empty address.
        if("1".equals(companyType)){
            String url = "";
            if (!TextUtils.isEmpty(DataSpUtils.getCache(mContext, "wuxi"))) {
                url = DataSpUtils.getCache(mContext, "wuxi");
            }
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iv_type);
        } else if ("2".equals(companyType)) {
            String url = "";
            if (!TextUtils.isEmpty(DataSpUtils.getCache(mContext, "xinqu"))) {
                url = DataSpUtils.getCache(mContext, "xinqu");
            }
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iv_type);
        }
        // Only the last eight characters of the arrival time are shown, so "T 08:15:30" shows
        // "08:15:30". A null time, or one shorter than eight characters, throws here, and the
        // catch falls back to the sentence without a time.
        try {
            helper.setText(R.id.tv_tip,"车辆"+item.getBusName() + "于" + item.getArrivalTime().substring(item.getArrivalTime().length() - 8, item.getArrivalTime().length()) + "到达此站");
        }catch (Exception e){
            helper.setText(R.id.tv_tip,"车辆"+item.getBusName() + "于到达此站");
        }

    }
}
