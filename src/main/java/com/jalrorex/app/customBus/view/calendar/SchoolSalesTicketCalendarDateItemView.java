/*
 * Builds one grey axis cell for the school bus calendar that shows a month.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.R;

/**
 * 学校班车横坐标的日期
 */

public class SchoolSalesTicketCalendarDateItemView extends LinearLayout {
    private RelativeLayout ll_item;
    private ImageView iv;
    private TextView tv;

    public SchoolSalesTicketCalendarDateItemView(Context context, String monthDay) {
        super(context);
        init(context);
        // Takes the last two characters as the month. For example, "03" parses to 3 and shows as
        // "3月".
        String substring = monthDay.substring(monthDay.length() - 2);
        try {
            // Parsing drops any leading zero. If the two characters are not a number, the
            // exception is swallowed and they are shown unchanged without the month suffix.
            substring = Integer.valueOf(substring) + "月";
            DebugLog.w(substring);
        } catch (Exception e) {
        }
        // An input shorter than two characters makes substring throw before this point is reached.
        tv.setText(substring);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_sales_ticket_calendar_ticket_item, this);
        tv = (TextView) view.findViewById(R.id.tv);
        iv = (ImageView) view.findViewById(R.id.iv);
        ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);
        iv.setVisibility(View.GONE);
        ll_item.setBackground(context.getResources().getDrawable(R.drawable.cal_date_gray_style));
    }
}
