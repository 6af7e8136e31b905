/*
 * Builds one head cell of the school bus calendar. The one-argument constructor gives a header
 * cell with its time and date captions shown. The three-argument constructor gives a white time
 * cell tied to a classes id. The time cell listens on EventBus for SpecialBuyTicketCancelCheckBox
 * and unchecks its hidden cb_all when the event's classes id matches its own. Registration is kept
 * in step with the window: it starts in the constructor, is restored on attach and is dropped on
 * detach.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyTicketCancelCheckBox;
import com.jalrorex.app.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 校车横坐标上面的item
 */

public class SchoolSalesTicketCalendarHorizontalHeadItemView extends LinearLayout {
    private Context mContext;
    private LinearLayout ll_container;
    private TextView tv;
    private String mTime;
    private CheckBox cb_all;
    private String mClassesId;

    /**
     * Header form: it does not register with EventBus and sets no fields. Because mContext stays
     * null, onAttachedToWindow never registers it either.
     */
    public SchoolSalesTicketCalendarHorizontalHeadItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.special_sales_ticket_calendar_time_item, this);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        linearLayout.setVisibility(GONE);
        TextView tv_show_time = (TextView) view.findViewById(R.id.tv_show_time);
        TextView tv_show_date = (TextView) view.findViewById(R.id.tv_show_date);
        tv_show_time.setVisibility(View.VISIBLE);
        tv_show_date.setVisibility(View.VISIBLE);
    }

    public SchoolSalesTicketCalendarHorizontalHeadItemView(Context context, String time, String classesId) {
        super(context);
        // Registers before attachment. onAttachedToWindow checks isRegistered, so the later attach
        // does not register it twice.
        EventBus.getDefault().register(this);
        mContext = context;
        mClassesId = classesId;
        mTime = time;
        init(context);
        fillTimeView(time);
    }

    private void fillTimeView(String time) {
        time = TimeUtil.substring(time);
        tv.setText(time);
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_container.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_sales_ticket_calendar_time_item, this);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        tv = (TextView) view.findViewById(R.id.tv);
        cb_all = (CheckBox) view.findViewById(R.id.cb_all);
        // The checkbox is hidden but is still unchecked by cancelCheckBox.
        cb_all.setVisibility(GONE);
    }

    /**
     * Runs on the main thread because it touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelCheckBox(SpecialBuyTicketCancelCheckBox cancel) {
        // A time cell with an empty classes id ignores every cancel event.
        if (TextUtils.isEmpty(mClassesId)) {
            return;
        }
        // An equal id unchecks the box. A different id, or a null id in the event, leaves it as it
        // is.
        if (mClassesId.equals(cancel.getClassesId())) {
            cb_all.setChecked(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // After a detach, this restores the registration so that a reattached time cell keeps
        // receiving cancel events.
        super.onAttachedToWindow();
        // mContext is only set by the subscribing constructor.
        if (mContext != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super.onDetachedFromWindow stops cancel events from reaching a view
        // that is off screen. The isRegistered check makes this a no-op for the header form.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
