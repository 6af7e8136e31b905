/*
 * Supplies the shared calendar grid with the ticket and price strings of BuyCalendarView.Info, so
 * cell layout, sale checks and colours come from BaseCalendarAdapter.
 */
package com.jalrorex.app.ui.adapter.calendar;

import android.content.Context;
import android.content.res.Resources;

import com.jalrorex.app.ui.activity.check.view.BuyCalendarView;

import java.util.List;
import java.util.Map;

/**
 * 购票日历
 */
public class CalendarAdapter extends BaseCalendarAdapter<BuyCalendarView.Info> {

    public CalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c,
              Map<String, Map<String, BuyCalendarView.Info>> sale, List<String> clickDay) {
        super(context, resources, jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);
    }

    @Override
    protected String getTicket(BuyCalendarView.Info info) {
        // A ticket string that is not a number above zero greys the day out.
        return info.ticket;
    }

    @Override
    protected String getPrice(BuyCalendarView.Info info) {
        return info.price;
    }
}
