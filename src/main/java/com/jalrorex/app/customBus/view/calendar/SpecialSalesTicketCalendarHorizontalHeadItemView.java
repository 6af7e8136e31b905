/*
 * Draws the time heading cell of one class column in the special-line ticket calendar, with a
 * checkbox that selects or clears every ticket of that class. A click on the checkbox posts a
 * SpecialBuyTicketCheckBox with the class id and the new checked state over the default EventBus,
 * and ticket cells of the same class react to it. In return, a SpecialBuyTicketCancelCheckBox for
 * the same class id unchecks the box. The class-id constructor registers on the bus at once, and
 * the view unregisters on detach and registers again on reattach.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyTicketCancelCheckBox;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyTicketCheckBox;
import com.jalrorex.app.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialSalesTicketCalendarHorizontalHeadItemView extends LinearLayout {
    private CheckBox cb_all;
    private String mTime;
    private String mClassesId;
    private LinearLayout ll_container;
    private TextView tv;
    private Context mContext;

    /**
     * Builds a placeholder cell with no class id, no checkbox wiring and no bus registration, so
     * mContext stays null and onAttachedToWindow never registers it.
     */
    public SpecialSalesTicketCalendarHorizontalHeadItemView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.special_sales_ticket_calendar_time_item, this);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_container);
        container.setVisibility(View.GONE);
        RelativeLayout itemView = (RelativeLayout) view.findViewById(R.id.rl_ticket_item);
        itemView.setBackground(context.getResources().getDrawable(R.drawable.cal_date_gray_style));
        TextView tv_show_time = (TextView) view.findViewById(R.id.tv_show_time);
        TextView tv_show_date = (TextView) view.findViewById(R.id.tv_show_date);
        tv_show_time.setVisibility(VISIBLE);
        tv_show_date.setVisibility(VISIBLE);

    }

    /**
     * @param context
     * @param classesTime
     * @param classesId
     */
    public SpecialSalesTicketCalendarHorizontalHeadItemView(Context context, String classesTime, String classesId) {
        super(context);
        EventBus.getDefault().register(this);
        // mContext must be set before init, which reads resources through it, and init must run
        // before fillTimeView, which writes to the tv and ll_container that init assigns.
        mContext = context;
        mClassesId = classesId;
        mTime = classesTime;
        init(context);
        fillTimeView(classesTime);

    }

    /**
     * 往tv中写时间（00:00）
     *
     * @param scheduledDate
     */
    private void fillTimeView(String scheduledDate) {
        String str = TimeUtil.substring(scheduledDate);
        tv.setText(str);
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_container.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));

    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.special_sales_ticket_calendar_time_item, this);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        RelativeLayout itemView = (RelativeLayout) view.findViewById(R.id.rl_ticket_item);
        itemView.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
        tv = (TextView) view.findViewById(R.id.tv);
        cb_all = (CheckBox) view.findViewById(R.id.cb_all);

        cb_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.w("cb_all, onClick");
                SpecialBuyTicketCheckBox box;
                // By the time onClick runs the CheckBox has already toggled, so isChecked is the
                // state the user just chose.
                if (cb_all.isChecked()) {
                    box = new SpecialBuyTicketCheckBox(mClassesId, true);
                } else {
                    box = new SpecialBuyTicketCheckBox(mClassesId, false);
                }

                EventBus.getDefault().post(box);
            }
        });


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only cells built with a class id (mContext set) listen for events.
        if (mContext != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The guard skips placeholder cells and cells already unregistered, so unregister only
        // follows a real register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelCheckBox(SpecialBuyTicketCancelCheckBox box) {
        // TextUtils.isEmpty also covers null, so the equals call below never runs on a null id.
        if (TextUtils.isEmpty(mClassesId)) return;
        if (mClassesId.equals(box.getClassesId())) {//如果传过来的是同一个班次，则为false
            // setChecked does not fire the click listener, so unchecking here posts no new
            // SpecialBuyTicketCheckBox back to the ticket cells.
            cb_all.setChecked(false);
        }
    }
}
