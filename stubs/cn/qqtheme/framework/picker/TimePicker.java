// Stand-in for cn.qqtheme.framework's TimePicker (not served): hour (0-23) and minute wheels; the
// pick is reported as two-digit strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

/**
 * setSelectedItem and setLabel must precede show, as makeWheels reads them while the dialog is
 * built; OK without a listener only closes it.
 */
public class TimePicker extends WheelPicker {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int selectedHour;
    private int selectedMinute;
    private String hourLabel = "时";
    private String minuteLabel = "分";
    private OnTimePickListener onTimePickListener;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public TimePicker(Activity activity) {
        super(activity);
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    @Override
    protected void makeWheels() {
        hourWheel = addWheel(0, 23, selectedHour, hourLabel);
        minuteWheel = addWheel(0, 59, selectedMinute, minuteLabel);
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(twoDigits(hourWheel.getValue()), twoDigits(minuteWheel.getValue()));
        }
    }
}
