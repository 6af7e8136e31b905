/*
 * Builds one date-axis cell for the special-route sales calendar. It inflates the dedicated
 * date-item layout with the icon hidden and shows a month-day label with either the weekday or a
 * red tip.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.utils.DateUtil;

public class SpecialSalesTicketCalendarDateItemView extends LinearLayout {
    private RelativeLayout rl;
    private ImageView iv;
    private TextView tv;

    public SpecialSalesTicketCalendarDateItemView(Context context, String monthDay, String tips) {
        super(context);
        init(context);
        // The weekday is taken from the untrimmed input, before the substring below.
        String week = DateUtil.getWeek(monthDay);
        // Keeps the last five characters. Inputs shorter than five characters make substring
        // throw.
        monthDay = monthDay.substring(monthDay.length() - 5);
        // A tip of "0" shows the weekday on line two. Any other tip replaces it and is drawn red
        // through Html.fromHtml.
        if ("0".equals(tips)) {
            tv.setText(monthDay + "\n" + week);
        } else {
            String text = monthDay + "<br/><font color = '#F73131'>" + tips + "</font>";
            tv.setText(Html.fromHtml(text));
        }
    }

    /**
     * Unlike the company date cell, no background is set here, so the cell keeps whatever the
     * layout defines.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_sales_ticket_calendar_date_item, this);
        tv = (TextView) view.findViewById(R.id.tv);
        iv = (ImageView) view.findViewById(R.id.iv);
        rl = (RelativeLayout) view.findViewById(R.id.ll_item);
        iv.setVisibility(View.GONE);
    }
}
