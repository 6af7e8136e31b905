/*
 * Builds one grey date-axis cell for the company sales calendar. It inflates the shared
 * ticket-item layout and hides its icon, then shows a short month-day label with either the
 * weekday or a red tip under it.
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

public class CompanySalesTicketCalendarDateItemView extends LinearLayout {
    private RelativeLayout ll_item;
    private ImageView iv;
    private TextView tv;

    public CompanySalesTicketCalendarDateItemView(Context context, String monthDay, String tips) {
        super(context);
        init(context);
        // The weekday comes from the full input string, before it is trimmed below.
        String week = DateUtil.getWeek(monthDay);
        // Keeps the last five characters, so a ten-character input keeps characters 5 to 9. An
        // input shorter than five characters makes substring throw.
        monthDay = monthDay.substring(monthDay.length() - 5);
        // A tip of "0" means no tip, so the weekday goes on the second line. Any other tip
        // replaces the weekday and is drawn red through Html.fromHtml, so markup inside the tip is
        // parsed too.
        if ("0".equals(tips)) {
            tv.setText(monthDay + "\n" + week);
        } else {
            String text = monthDay + "<br/><font color = '#F73131'>" + tips + "</font>";
            tv.setText(Html.fromHtml(text));
        }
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
