/*
 * The constructor turns the base year and month plus the jump offsets into the month to show and
 * fills one label per cell. getView reads that label back, looks the day up in the sale map and
 * asks the subclass for ticket and price to choose the cell's look: blank cells are transparent,
 * days not on sale grey, on-sale days white, and selected on-sale days orange. The sale map and
 * clickDay list are read on every getView call.
 */
package com.jalrorex.app.ui.adapter.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.app.R;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Month grid of the ticket calendars: 6 weeks of 7 days, Sunday first. The cells of the shown
 * month are positions [dayOfWeek, dayOfWeek + daysOfMonth); the callers count positions with the
 * 7 week-day titles in front (getStartPositon/getEndPosition). A day is on sale when the sale map
 * has it (key yyyyMM, then dd) with a ticket above 0 and a price not below 0; it is selected when
 * clickDay holds yyyyMMdd.
 *
 * @param <I> the calendar view's Info (ticket, price)
 */
public abstract class BaseCalendarAdapter<I> extends BaseAdapter {

    private static final int CELLS = 42;

    private final Context mContext;

    private final Map<String, Map<String, I>> mSale;

    private final List<String> mClickDay;

    private final String[] dayNumber = new String[CELLS];

    public int daysOfMonth;

    /**
     * Ranges from 0 when the month starts on Sunday to 6 for Saturday. It is also the grid index
     * of the 1st.
     */
    private int dayOfWeek;

    private int showYear;

    private int showMonth;

    public BaseCalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear, int year_c,
                               int month_c, int day_c, Map<String, Map<String, I>> sale, List<String> clickDay) {
        mContext = context;
        mSale = sale;
        mClickDay = clickDay;
        // Counting in months lets the jumps roll over year ends. With month_c 12 and jumpMonth 1,
        // months is (year+1)*12, which gives January of the next year; jumpMonth -1 from January
        // gives December of the year before.
        int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
        showYear = months / 12;
        showMonth = months % 12 + 1;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(showYear, showMonth - 1, 1);
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < CELLS; i++) {
            int day = i - dayOfWeek + 1;
            // Cell i shows day i - dayOfWeek + 1. If the 1st is a Wednesday, cells 0 to 2 are
            // blank and cell 3 is "1.". At most 6 + 31 = 37 cells are used, so 42 always fits.
            dayNumber[i] = day >= 1 && day <= daysOfMonth ? day + "." : "";
        }
    }

    protected abstract String getTicket(I info);

    protected abstract String getPrice(I info);

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_grid_day, parent, false);
        }
        TextView dayText = (TextView) convertView.findViewById(R.id.calendar_grid_day_text);
        TextView priceText = (TextView) convertView.findViewById(R.id.calendar_grid_day_price);
        String day = dayNumber[position].split("\\.", -1)[0];
        dayText.setText(day);
        // Clearing the price first keeps a recycled cell from showing an old price on blank or
        // greyed days.
        priceText.setText("");
        if (day.length() == 0) {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            return convertView;
        }
        // Day 7 becomes "07", and with showMonth 3 the month key ends in "03", matching the yyyyMM
        // and dd keys of the sale map.
        String dd = day.length() == 1 ? "0" + day : day;
        Map<String, I> month = mSale.get(getShowYear() + twoDigits(showMonth));
        I info = month == null ? null : month.get(dd);
        if (info != null && onSale(info)) {
            String price = getPrice(info);
            if (price != null) {
                priceText.setText("¥" + price);
            }
            boolean checked = mClickDay.contains(getShowYear() + twoDigits(showMonth) + dd);
            convertView.setBackgroundResource(checked ? R.drawable.cal_orange_style : R.drawable.cal_white_style);
            dayText.setTextColor(checked ? Color.WHITE : Color.BLACK);
            priceText.setTextColor(checked ? Color.WHITE : mContext.getResources().getColor(R.color.data_glue_price));
        } else {
            convertView.setBackgroundResource(R.drawable.cal_gray_style);
            dayText.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    private boolean onSale(I info) {
        try {
            String price = getPrice(info);
            // A ticket that is null or not a whole number, or a price that is not a number, makes
            // the day not on sale. Ticket "5" with price null counts as on sale; ticket "0" or
            // price "-1" does not.
            return Integer.parseInt(getTicket(info)) > 0 && (price == null || Double.parseDouble(price) >= 0);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * @return the day at position as "d." (empty outside the month)
     */
    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    public int getStartPositon() {
        // The 7 title cells come before the grid. If the 1st is a Wednesday (dayOfWeek 3) in a
        // 30-day month, start is 10 and getEndPosition gives 39.
        return dayOfWeek + 7;
    }

    public int getEndPosition() {
        return dayOfWeek + daysOfMonth + 7 - 1;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    /**
     * Returns the month unpadded, such as "3", unlike the two-digit month used in the sale and
     * clickDay keys.
     */
    public String getShowMonth() {
        return String.valueOf(showMonth);
    }
}
