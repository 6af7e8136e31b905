// Stand-in for cn.qqtheme.framework's DateTimePicker (not served): year, month, day, hour and minute
// wheels kept inside the date range; the pick is reported as strings (month, day, hour and minute
// with two digits). The mode argument picks the hour format; the callers use 24-hour time.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends WheelPicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    private OnYearMonthDayTimePickListener listener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    /**
     * The mode argument is ignored in this stub, so the hour wheel always runs 0 to 23, whereas
     * the library's DateTimePicker uses mode to choose between 24-hour and 12-hour hours.
     */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR);
        endYear = startYear + 20;
        selectedYear = startYear;
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels() {
        yearWheel = addWheel(startYear, endYear, selectedYear, "年");
        yearWheel.setFormatter(null);
        monthWheel = addWheel(1, 12, selectedMonth, "月");
        dayWheel = addWheel(1, 31, selectedDay, "日");
        hourWheel = addWheel(0, 23, selectedHour, "时");
        minuteWheel = addWheel(0, 59, selectedMinute, "分");
        NumberPicker.OnValueChangeListener limit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                applyRange();
            }
        };
        yearWheel.setOnValueChangedListener(limit);
        monthWheel.setOnValueChangedListener(limit);
        applyRange();
    }

    /** Months and days outside the range (or the month) cannot be picked. */
    private void applyRange() {
        int year = yearWheel.getValue();
        monthWheel.setMinValue(year == startYear ? startMonth : 1);
        monthWheel.setMaxValue(year == endYear ? endMonth : 12);
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMinValue(year == startYear && month == startMonth ? startDay : 1);
        dayWheel.setMaxValue(Math.min(daysInMonth, year == endYear && month == endMonth ? endDay : 31));
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(yearWheel.getValue()), twoDigits(monthWheel.getValue()),
                    twoDigits(dayWheel.getValue()), twoDigits(hourWheel.getValue()), twoDigits(minuteWheel.getValue()));
        }
    }
}
