/*
 * Supplies the shared calendar grid with the ticket and price strings of CompanyCalendarView.Info.
 * Sale checks, cell colours and date layout all come from BaseCalendarAdapter.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.jalrorex.app.ui.activity.check.view.CompanyCalendarView;
import com.jalrorex.app.ui.adapter.calendar.BaseCalendarAdapter;

import java.util.List;
import java.util.Map;

/**
 * 企业购票日历
 */
public class CompanyCalendarAdapter extends BaseCalendarAdapter<CompanyCalendarView.Info> {

    public CompanyCalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c,
              Map<String, Map<String, CompanyCalendarView.Info>> sale, List<String> clickDay) {
        super(context, resources, jumpMonth, jumpYear, year_c, month_c, day_c, sale, clickDay);
    }

    @Override
    protected String getTicket(CompanyCalendarView.Info info) {
        // This string must parse as a whole number above zero for the day to count as on sale.
        return info.ticket;
    }

    @Override
    protected String getPrice(CompanyCalendarView.Info info) {
        return info.price;
    }
}
