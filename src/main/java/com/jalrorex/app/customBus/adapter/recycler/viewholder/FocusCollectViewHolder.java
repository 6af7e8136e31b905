/*
 * Binds one followed custom-bus route into a row of the collected-lines list. The row shows the
 * route number, travel time, price and shortened station names. setData rebuilds both click
 * listeners on every bind, so a recycled row acts on the route it now shows. The cancel button
 * hands the route id back through OnCancelCollectListener and leaves removal to the owner. A tap
 * on the row opens a purchase screen chosen by routeType.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.company.CompanyBuyActivity;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.data.bean.collect.FocusCollectBean;

public class FocusCollectViewHolder extends BaseViewHolder<FocusCollectBean.FocusCollectListBean> {


    private Context mContext;
    /**
     * May be null, in which case pressing the cancel button does nothing.
     */
    private OnCancelCollectListener cancelCollectListener;

    private LinearLayout ll_item;
    private TextView tv_routeNo;//线路号
    private TextView tv_status;//数据状态：集齐、未集齐
    private TextView tv_start_station;//上车地点
    private TextView tv_type_content;
    private TextView tv_end_station;//下车地点
    private TextView tv_line_type;
    private TextView tv_price;
    private Button btn_cancel;

    public FocusCollectViewHolder(Context context, ViewGroup parent, OnCancelCollectListener listener) {
        super(parent, R.layout.item_collect_other_custom_line);
        this.mContext = context;
        this.cancelCollectListener = listener;

        ll_item = (LinearLayout) a(R.id.ll_item);
        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_status = (TextView) a(R.id.tv_status);
        tv_start_station = (TextView) a(R.id.tv_start_station);
        tv_type_content = (TextView) a(R.id.tv_type_content);
        tv_end_station = (TextView) a(R.id.tv_end_station);
        tv_line_type = (TextView) a(R.id.tv_line_type);
        tv_price = (TextView) a(R.id.tv_price);
        btn_cancel = (Button) a(R.id.btn_cancel);

        // Followed routes do not use the status and line-type views of the shared row layout, so
        // they are hidden once here and never shown again.
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.GONE);
    }

    @Override
    public void setData(final FocusCollectBean.FocusCollectListBean bean) {
        // A null bean leaves the row showing whatever the previous binding set.
        if (bean == null) {
            return;
        }

        tv_routeNo.setText(bean.routeNo);
        // A null travel time gives an empty label; otherwise the number gets a minutes suffix, so
        // 25 shows as 25分钟.
        tv_type_content.setText(bean.needTime == null ? "" : bean.needTime + "分钟");

        String price = "";

        // Route type 3 always shows 0.0 whatever salePrice holds; other types show salePrice
        // turned into text by string concatenation.
        if (bean.routeType == 3) {
            price = "0.0";
        } else {
            price = bean.salePrice + "";
        }

        tv_price.setText(price);


        String startStationName = bean.onStationName;

        // A name of five or more characters keeps its first four plus an ellipsis, so a
        // six-character name shows four characters and "...". Null, empty and shorter names pass
        // through unchanged.
        if (!TextUtils.isEmpty(startStationName) && startStationName.length() >= 5) {
            startStationName = startStationName.substring(0, 4) + "...";
        }

        String endStationName = bean.offStationName;

        if (!TextUtils.isEmpty(endStationName) && endStationName.length() >= 5) {
            endStationName = endStationName.substring(0, 4) + "...";
        }

        tv_start_station.setText(startStationName);
        tv_end_station.setText(endStationName);

        // The listener captures this bind's final bean, which is why setData registers it again on
        // every bind.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCollectListener != null) {
                    cancelCollectListener.onCancelCollectClick(bean.routeId);
                }
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // Types 1, 2 and 3 open the special, school and company purchase screens with the
                // route id. Type 4 returns before any screen is started.
                switch (bean.routeType) {
                    case 1:
                        intent.setClass(mContext, SpecialBuyActivity.class);
                        intent.putExtra("routeId", bean.routeId);
                        break;
                    case 2:
                        intent.setClass(mContext, SchoolBuyActivity.class);
                        intent.putExtra("routeId", bean.routeId);
                        break;
                    case 3:
                        intent.setClass(mContext, CompanyBuyActivity.class);
                        intent.putExtra("routeId", bean.routeId);
                        break;
                    case 4:
                        return;
                    default:
                        break;
                }

                mContext.startActivity(intent);
            }
        });
    }

    public interface OnCancelCollectListener {
        /**
         * Receives the routeId of the route whose cancel button was pressed.
         */
        void onCancelCollectClick(String CollectBeanRouteId);
    }
}
