// Stand-in for the week-wheel date picker module (liuyongxiang.robert.com.testtime.wheelview, not
// published): wheels for the day (the coming days, shown with their day of the week), the hour and
// the minute, built into the given popup view (added at its end); getTime() gives the pick as
// "yyyy-MM-dd HH:mm".
package liuyongxiang.robert.com.testtime.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WheelWeekMain {

    private static final int DAYS = 30;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public int screenheight;
    private final View view;
    private final boolean hasSelectTime;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private Calendar firstDay;

    public WheelWeekMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    /**
     * Year, month and day 0 start the days at today, and hour and minute 0 preselect the current
     * time. noon 1 (before noon) starts the days at that day, 2 (afternoon) at the day after.
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute, int noon) {
        Calendar now = Calendar.getInstance();
        firstDay = Calendar.getInstance();
        if (year != 0) {
            firstDay.set(year, month - 1, day);
        }
        if (noon == 2) {
            firstDay.add(Calendar.DAY_OF_MONTH, 1);
        }
        Context context = view.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        String[] days = new String[DAYS];
        Calendar c = (Calendar) firstDay.clone();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (int i = 0; i < DAYS; i++) {
            days[i] = format.format(c.getTime()) + " " + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayWheel = wheel(context, row, 0, DAYS - 1, 0, 2);
        dayWheel.setDisplayedValues(days);
        if (hasSelectTime) {
            hourWheel = wheel(context, row, 0, 23, hour == 0 && minute == 0 ? now.get(Calendar.HOUR_OF_DAY) : hour, 1);
            minuteWheel = wheel(context, row, 0, 59, hour == 0 && minute == 0 ? now.get(Calendar.MINUTE) : minute, 1);
        }
        int height = screenheight > 0 ? screenheight / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private static NumberPicker wheel(Context context, LinearLayout row, int min, int max, int value, int weight) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return String.format(Locale.US, "%02d", v);
            }
        });
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return wheel;
    }

    public String getTime() {
        Calendar picked = (Calendar) firstDay.clone();
        picked.add(Calendar.DAY_OF_MONTH, dayWheel.getValue());
        picked.set(Calendar.HOUR_OF_DAY, hourWheel == null ? 0 : hourWheel.getValue());
        picked.set(Calendar.MINUTE, minuteWheel == null ? 0 : minuteWheel.getValue());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(picked.getTime());
    }
}
