/*
 * Binds a saved HistoryLine to a row of item_collect_actual_line. The row shows the route name, a
 * start and end time split from one time string, and start and end station names shortened for
 * display. Tapping the row posts the HistoryLine as a sticky EventBus event and then opens
 * LineDetailActivity. The Intent carries no extras, so the line goes out only as the event posted
 * just before the start. Any exception while binding is caught and printed, which can leave the
 * row partly filled.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.tellalin.offline.entity.HistoryLine;

import org.greenrobot.eventbus.EventBus;

public class ActualCollectLineViewHolder extends BaseViewHolder<HistoryLine> {
    private TextView tv_routeNo;
    private LinearLayout ll_item;
    private TextView tv_start_station;
    private TextView tv_end_station;
    private TextView tv_start_time;
    private TextView tv_end_time;

    /**
     * Context supplied by the adapter; the tap uses it to start the detail screen.
     */
    private Context mContext;

    public ActualCollectLineViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_collect_actual_line);
        mContext = context;
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        tv_routeNo = (TextView) findViewById(R.id.tv_routeNo);
        tv_start_station = (TextView) findViewById(R.id.tv_start_station);
        tv_end_station = (TextView) findViewById(R.id.tv_end_station);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
    }

    @Override
    public void setData(final HistoryLine data) {
        // A null item returns at once, so a reused row keeps whatever it showed before.
        if (data == null) return;
        try {
            tv_routeNo.setText(data.getName());
            String time = data.getTime();
            // Splits time on "-" into start and end, so "07:00-08:30" gives "07:00" and "08:30". A
            // value with no "-" fills only start and leaves end empty. A null time leaves both
            // empty.
            String[] split = time == null ? new String[0] : time.split("-");
            String start = "";
            String end = "";
            if (split.length > 0) {
                start = split[0];
                if (split.length > 1) {
                    end = split[1];
                }
            }
            tv_start_time.setText(start);
            tv_end_time.setText(end);

            final String startStation = data.getStartStationName();
            String fixStartStation = startStation;
            // Names of 8 or more characters keep their first 4 plus "...", so "ABCDEFGH" becomes
            // "ABCD..." while a 7-character name shows whole. Null or empty names pass through
            // unchanged.
            if (!TextUtils.isEmpty(startStation) && startStation.length() >= 8) {
                fixStartStation = startStation.substring(0, 4) + "...";
            }
            final String endStation = data.getEndStationName();
            String fixEndStation = endStation;
            if (!TextUtils.isEmpty(endStation) && endStation.length() >= 8) {
                fixEndStation = endStation.substring(0, 4) + "...";
            }
            tv_start_station.setText(fixStartStation);
            tv_end_station.setText(fixEndStation);

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sticky, so a subscriber that registers after this post, such as
                    // a screen started right after, still receives the line.
                    EventBus.getDefault().postSticky(data);
                    Intent i = new Intent(getContext(), LineDetailActivity.class);
                    mContext.startActivity(i);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
