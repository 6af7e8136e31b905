/*
 * Binds one trip to a list row. The TripShowBean holds either a route ticket order (dataType 1,
 * read from orderBean) or a chartered-vehicle order (any other dataType, read from chartereBean).
 * setData fills the date, type label, route, station names and action text from whichever part
 * applies. It then installs two click listeners that branch on the same dataType. The row click
 * opens a map for orders and an order-detail screen for charters; the check area opens the
 * e-ticket, subject to a 30-minute rule for route types other than 2.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderDetailActivity;
import com.jalrorex.app.customBus.activity.trip.ShowETicketActivity;
import com.jalrorex.app.customBus.activity.trip.TripMapActivity;
import com.jalrorex.app.utils.TimeUtil;
import com.jalrorex.data.bean.trip.TripShowBean;

import java.io.Serializable;

public class TripViewHolder extends BaseViewHolder<TripShowBean> {

    private Context mContext;
    private LinearLayout ll_item;
    private TextView tv_trip_date, tv_line_status, tv_classes_time, tv_routeNo, tv_user_name, tv_start_station, tv_need_time, tv_end_station, tv_check_ticket;
    private RelativeLayout rl_check;

    public TripViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_trip_custom_line);

        this.mContext = context;
        ll_item = a(R.id.ll_item);
        tv_trip_date = a(R.id.tv_trip_date);
        tv_line_status = a(R.id.tv_line_status);
        tv_classes_time = a(R.id.tv_classes_time);
        tv_routeNo = a(R.id.tv_routeNo);
        tv_user_name = a(R.id.tv_user_name);
        tv_start_station = a(R.id.tv_start_station);
        tv_need_time = a(R.id.tv_need_time);
        tv_end_station = a(R.id.tv_end_station);

        tv_check_ticket = a(R.id.tv_check_ticket);
        rl_check = a(R.id.rl_check);
    }

    @Override
    public void setData(final TripShowBean data) {

        if(data.dataType==1){
            tv_trip_date.setText(data.orderBean.saleDate);

            // The passenger name is hidden first and shown again only in case 2, so other route
            // types never display it.
            tv_user_name.setVisibility(View.GONE);
            switch (data.orderBean.routeType) {
                case 1:
                    tv_line_status.setText("专线");
                    break;
                case 2:
                    tv_line_status.setText("校园");
                    tv_user_name.setText(data.orderBean.passengerName);
                    tv_user_name.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_line_status.setText("企业");
                    break;
            }
            tv_classes_time.setVisibility(View.VISIBLE);
            try{
                // vehTimeStr is read as four digits, hours then minutes: '0730' becomes '班次
                // 07:30'.
                String classesTimeStr="班次 "+data.orderBean.vehTimeStr.substring(0,2)+":"+data.orderBean.vehTimeStr.substring(2,4);
                tv_classes_time.setText(classesTimeStr);
            }catch (Exception e){
                // malformed or missing departure time: leave the field as it is
            }
            tv_routeNo.setText(data.orderBean.routeNo);
            tv_need_time.setText(data.orderBean.needTime+"分钟");
            String onStationName;
            onStationName = data.orderBean.onStationName;
            String on;

            // Here the cut-off is eight characters, not five as in the other rows: names of eight
            // or more keep four characters plus '...', so a nine-character name shows four, while
            // a seven-character name is shown whole.
            if (!TextUtils.isEmpty(onStationName)&&onStationName.length()>=8){
                on=onStationName.substring(0, 4)+"...";
            }else{
                on=onStationName;
            }


            String offStationName = data.orderBean.offStationName;
            String off;
            if (!TextUtils.isEmpty(offStationName)&&offStationName.length()>=8){
                off=offStationName.substring(0, 4)+"...";
            }else{
                off=offStationName;
            }

            tv_start_station.setText(on);
            tv_end_station.setText(off);
            // Order rows label the check area for ticket checking; charter rows get a details
            // label, since the same area opens order details there.
            tv_check_ticket.setText("点击验票");
        }else{
            tv_check_ticket.setText("查看详情");
            // Drops the last three characters of departTime: a 19-character value shows its first
            // 16.
            tv_trip_date.setText(data.chartereBean.departTime.substring(0,data.chartereBean.departTime.length()-3));
            tv_user_name.setVisibility(View.GONE);
            tv_line_status.setText("整车");
            tv_classes_time.setVisibility(View.GONE);
            // goBackType 1 or 2 writes one-way or round-trip into the travel-time field; other
            // values leave that field unchanged.
            switch(data.chartereBean.goBackType){
                case 1:
                    tv_need_time.setText("单程");
                    break;
                case 2:
                    tv_need_time.setText("往返");
                    break;
            }

            tv_routeNo.setText("整车");
            String onStationName;
            onStationName = data.chartereBean.startPlaceName;
            String on;

            if (!TextUtils.isEmpty(onStationName)&&onStationName.length()>=8){
                on=onStationName.substring(0, 4)+"...";
            }else{
                on=onStationName;
            }


            String offStationName = data.chartereBean.endPlaceName;
            String off;
            if (!TextUtils.isEmpty(offStationName)&&offStationName.length()>=8){
                off=offStationName.substring(0, 4)+"...";
            }else{
                off=offStationName;
            }

            tv_start_station.setText(on);
            tv_end_station.setText(off);


        }


        // Both listeners are re-created on each bind and branch on the captured item, so the
        // target follows whatever trip the row currently shows.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.dataType==1){
                    Intent intent = new Intent(mContext, TripMapActivity.class);
                    // The whole TripShowBean is put in the intent under 'bean'.
                    intent.putExtra("bean", data);
                    mContext.startActivity(intent);
                }else{
                    Intent intent=new Intent(mContext, LamaiOrderDetailActivity.class);
                    intent.putExtra("orderId",data.chartereBean.id);
                    intent.putExtra("orderCode",data.chartereBean.orderCode);
                    // The cast selects putExtra's Serializable overload for the vehicle-type
                    // collection.
                    intent.putExtra("zxChartereOrderVehicleTypes",(Serializable)data.chartereBean.zxChartereOrderVehicleTypes);
                    mContext.startActivity(intent);
                }

            }
        });

        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.dataType==1){
                    // Route types other than 2 show the e-ticket only when TimeUtil.isUnder30Min
                    // accepts the sale date and departure time; otherwise a toast is shown and
                    // nothing opens. Type 2 opens the ticket with no time check.
                    if(data.orderBean.routeType!=2){
                        if(TimeUtil.isUnder30Min(data.orderBean.saleDate,data.orderBean.vehTime)){
                            Intent intent = new Intent(mContext, ShowETicketActivity.class);
                            // lineType carries the route type, alongside the full item under
                            // 'data'.
                            intent.putExtra("lineType", data.orderBean.routeType);
                            intent.putExtra("data", data);
                            mContext.startActivity(intent);
                        }else{
                            ToastHelper.showToast("车辆出发前30分钟出票",a());
                        }

                    }else{
                        Intent intent = new Intent(mContext, ShowETicketActivity.class);
                        intent.putExtra("lineType", data.orderBean.routeType);
                        intent.putExtra("data", data);
                        mContext.startActivity(intent);
                    }
                }else{
                    // Charter rows open the same detail screen with the same three extras as the
                    // row click.
                    Intent intent=new Intent(mContext, LamaiOrderDetailActivity.class);
                    intent.putExtra("orderId",data.chartereBean.id);
                    intent.putExtra("orderCode",data.chartereBean.orderCode);
                    intent.putExtra("zxChartereOrderVehicleTypes",(Serializable)data.chartereBean.zxChartereOrderVehicleTypes);
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
