/*
 * Builds one head cell of the company sales calendar. The one-argument constructor makes a grey
 * header cell with its time and date captions shown. The three-argument constructor makes a white
 * cell that shows a departure time trimmed by TimeUtil.substring.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.utils.TimeUtil;

public class CompanySalesTicketCalendarHorizontalHeadItemView extends LinearLayout {
    private Context mContext;
    private LinearLayout ll_container;
    private TextView tv;
    private RelativeLayout rl_ticket_item;
    private String mTime;
    private String mClassesId;

    /**
     * Header-only form: hides ll_container, greys rl_ticket_item and shows tv_show_time and
     * tv_show_date. It sets no fields, so mContext, tv and ll_container stay null and fillTimeView
     * must not be called on this instance.
     */
    public CompanySalesTicketCalendarHorizontalHeadItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.company_sales_ticket_calendar_time_item, this);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        linearLayout.setVisibility(GONE);
        rl_ticket_item = (RelativeLayout) view.findViewById(R.id.rl_ticket_item);
        rl_ticket_item.setBackground(context.getResources().getDrawable(R.drawable.cal_date_gray_style));
        TextView tv_show_time = (TextView) view.findViewById(R.id.tv_show_time);
        TextView tv_show_date = (TextView) view.findViewById(R.id.tv_show_date);
        tv_show_time.setVisibility(View.VISIBLE);
        tv_show_date.setVisibility(View.VISIBLE);
    }

    /**
     * Time-cell form. The time and classes id are stored as given.
     */
    public CompanySalesTicketCalendarHorizontalHeadItemView(Context context, String time, String classesId) {
        super(context);
        mContext = context;
        mClassesId = classesId;
        mTime = time;
        // mContext must be assigned before init, because init reads its resources through mContext
        // rather than through the parameter.
        init(context);
        fillTimeView(time);
    }

    private void fillTimeView(String time) {
        // The text shown is whatever TimeUtil.substring returns for the raw time, in black on a
        // white container.
        time = TimeUtil.substring(time);
        tv.setText(time);
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_container.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
    }

    /**
     * Inflates the same layout as the header form. It keeps ll_container visible and paints the
     * ticket item white instead of grey.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.company_sales_ticket_calendar_time_item, this);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        tv = (TextView) view.findViewById(R.id.tv);

        RelativeLayout rl_ticket_item = (RelativeLayout) view.findViewById(R.id.rl_ticket_item);
        rl_ticket_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
    }
}
