/*
 * Supplies the shared calendar grid with the ticket and price strings of
 * SchoolBuyCalendarView.Info. Date layout, sale checks and colours all live in
 * BaseCalendarAdapter.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.jalrorex.app.ui.activity.check.view.SchoolBuyCalendarView;
import com.jalrorex.app.ui.adapter.calendar.BaseCalendarAdapter;

import java.util.List;
import java.util.Map;

/**
 * 校园购票日历
 */
public class SimpleCalendarAdapter extends BaseCalendarAdapter<SchoolBuyCalendarView.Info> {

    public SimpleCalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c,
              Map<String, Map<String, SchoolBuyCalendarView.Info>> sale, List<String> clickDay) {
        super(context, resources, jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);
    }

    @Override
    protected String getTicket(SchoolBuyCalendarView.Info info) {
        return info.ticket;
    }

    @Override
    protected String getPrice(SchoolBuyCalendarView.Info info) {
        // A null price still lets the day be on sale but shows no price, while a negative one
        // greys the day out.
        return info.price;
    }
}
