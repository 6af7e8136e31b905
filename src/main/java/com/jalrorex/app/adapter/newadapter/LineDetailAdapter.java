/*
 * Binds each station of a line to a row with its order number, name and any bus at the stop. Only
 * the chosen station may expand to an arrival tip or service hours and show its line button.
 * Advert rows are driven by isHaveAdvert, and taps on both child views go to the adapter's
 * child-click listener.
 */
package com.jalrorex.app.adapter.newadapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.normal.LineDetailBean;

import java.util.List;

/**
 * 线路实时页的站点列表：到站车辆、选中站点的预测与途经线路按钮（bt_line）、站点广告（ll_ad）
 */
public class LineDetailAdapter extends BaseQuickAdapter<LineDetailBean.ZxStationRunDetailInfosBean, BaseViewHolder> {

    /**
     * 当前线路的公司类型
     */
    private String companyType;

    public LineDetailAdapter(@Nullable List<LineDetailBean.ZxStationRunDetailInfosBean> data) {
        super(R.layout.item_line_detail_station, data);
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LineDetailBean.ZxStationRunDetailInfosBean item) {
        // Numbering follows the layout position, so position 0 shows "1".
        helper.setText(R.id.line_detail_station_order, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.line_detail_station_name, item.getStationName());
        LineDetailBean.BusLocationBean bus = item.getBusLocationBean();
        // A station without a BusLocationBean gets empty text rather than a hidden view.
        helper.setText(R.id.line_detail_station_bus, bus == null ? "" : mContext.getString(R.string.line_detail_station_bus_here) + " " + bus.getArriveTime());

        // The chosen station shows the presenter's arrival tip (HTML, "-1" = a bus is here), else
        // the forecast's service hours.
        LineDetailBean.StationForecastBean forecast = item.getStationForecastBean();
        // A "-1" tip is treated exactly like an empty one.
        String tip = "-1".equals(item.getTip()) ? "" : item.getTip();
        // When the tip is empty, showForecast can only be true if forecast is non-null, so the
        // forecast branch below never dereferences null.
        boolean showForecast = item.isChoose() && (forecast != null || !TextUtils.isEmpty(tip));
        helper.setGone(R.id.line_detail_station_forecast, showForecast);
        if (showForecast) {
            // The tip takes precedence. With no tip, a forecast with route "1", start "06:00" and
            // end "22:00" shows "1 首06:00 末22:00".
            helper.setText(R.id.line_detail_station_forecast, !TextUtils.isEmpty(tip)
                    ? Html.fromHtml(tip)
                    : forecast.getRouteName() + " 首" + forecast.getStartTime() + " 末" + forecast.getEndTime());
        }

        helper.setGone(R.id.bt_line, item.isChoose());
        helper.setGone(R.id.ll_ad, item.isHaveAdvert());
        // The advert text is set on every bind, even when ll_ad is hidden, so recycled rows don't
        // show a stale name.
        helper.setText(R.id.line_detail_station_advert, item.getAdvertiseName());
        // Child clicks are registered on every row; the visibility set above decides whether the
        // views can actually be tapped.
        helper.addOnClickListener(R.id.bt_line);
        helper.addOnClickListener(R.id.ll_ad);
    }
}
