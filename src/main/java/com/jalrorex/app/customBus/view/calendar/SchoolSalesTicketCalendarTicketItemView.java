/*
 * Renders one day cell of the school bus ticket calendar with an optional price line, and lets the
 * user toggle it as a ticket choice. The constructor sets the price text, then picks one of three
 * states: no service, sold out, or normal. Only the normal state gets a click listener. A toggle
 * repaints the cell and posts a SpecialAndSchoolAndCompanyBuyTicketItem on EventBus. Duplicate
 * choices are checked against the static set held by SchoolBuyPresenter, which the cell reads but
 * never changes. EventBus registration lasts from construction until a CalendarTicketItemDestroy
 * event.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.fragment.child.SchoolBuyPresenter;
import com.jalrorex.app.event.custom.buy.CalendarTicketItemDestroy;
import com.jalrorex.app.event.custom.buy.special.SpecialAndSchoolAndCompanyBuyTicketItem;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;

public class SchoolSalesTicketCalendarTicketItemView extends LinearLayout {
    private RelativeLayout ll_item;
    private TextView tv;
    private TextView tv_price;
    private Context mContext;
    private boolean isSelected;//判断这一天是否被点击了
    private final ClassesAndSaleTicketClientsBean mBean;//班次信息
    private final int surplusTickets;//库存

    public SchoolSalesTicketCalendarTicketItemView(Context context, final ClassesAndSaleTicketClientsBean bean) {
        super(context);
        // Pairs with onDestory, the only place this cell unregisters.
        EventBus.getDefault().register(this);
        mContext = context;
        mBean = bean;
        init(context);
        // The price is set up before the state, because each state method below recolours
        // tv_price.
        if (TextUtils.isEmpty(bean.getSalePrice())) {
            tv_price.setVisibility(INVISIBLE);
        } else {
            // The literal "无" is shown as it is. Any other non-empty price is formatted through
            // buy_ticket_sum_price.
            if ("无".equals(bean.getSalePrice())) {
                tv_price.setText(bean.getSalePrice());
            } else {
                tv_price.setText(context.getString(R.string.buy_ticket_sum_price, bean.getSalePrice()));
            }
            tv_price.setVisibility(View.VISIBLE);
        }
        surplusTickets = bean.getSurplusTicket();
        // Unlike the company cell, this check compares the constant first, so a null isBuyTicket
        // falls through to the stock checks.
        if ("-1".equals(bean.getIsBuyTicket())) {//判断这一天是否不售票
            notSale();
        } else {
            // A stock of exactly 0 shows sold out. Any other value becomes clickable.
            if (surplusTickets == 0) {//剩余票数为0时售罄
                saleOut();
            } else {
                normal(surplusTickets);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        synchronized (this) {
                            // On deselect the flag is cleared before posting, so the event carries
                            // false.
                            if (isSelected) {//取消选中
                                cancelTicket();
                                sendSelectedTicket(isSelected);
                            } else {//选中
                                // The check is per month, not per day. A second day of the same
                                // route in the same sale month is refused with a toast, and no
                                // event is posted.
                                if (!hasSameClassesAndSameMonthTicket(bean)) {//判断这一月有无选择相同班次，有提示
                                    selectTicket();
                                    sendSelectedTicket(isSelected);
                                } else {
                                    ToastHelper.showToast(R.string.school_same_classes_same_month_tips, mContext);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The new selection flag travels with the bean. Only this event tells listeners about the
     * change.
     */
    private void sendSelectedTicket(boolean isSelected) {
        DebugLog.w("sendSelectedTicket " + isSelected);
        SpecialAndSchoolAndCompanyBuyTicketItem buyTicketItem = new SpecialAndSchoolAndCompanyBuyTicketItem(mBean, isSelected);
        EventBus.getDefault().post(buyTicketItem);
    }

    /**
     * 判断这一月有无选择相同班次，有的话返回true
     *
     * @return 有无选择相同班次
     */
    private boolean hasSameClassesAndSameMonthTicket(ClassesAndSaleTicketClientsBean bean) {
        // SchoolBuyPresenter's static set is read directly. An empty set means no conflict.
        Set<ClassesAndSaleTicketClientsBean> ticketSet = SchoolBuyPresenter.mTicketSet;
        boolean hasSame = false;
        for (ClassesAndSaleTicketClientsBean b : ticketSet) {
            // A match needs both an equal sale month and an equal route id. For example, the same
            // route in the next month is allowed.
            if (b.getSaleDateMonth().equals(bean.getSaleDateMonth()) && b.getRouteId().equals(bean.getRouteId())) {
                hasSame = true;
                break;
            }
        }
        return hasSame;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_sales_ticket_calendar_ticket_item, this);
        ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);
        tv = (TextView) view.findViewById(R.id.tv);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
    }

    /**
     * 这一天停班
     */
    public void notSale() {
        tv.setText(mContext.getString(R.string.special_calendar_not_sale));
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_price.setTextColor(mContext.getResources().getColor(R.color.white_text));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
    }

    /**
     * 取消选中这一天
     */
    private void cancelTicket() {
        // Returns to the white normal look with the stock captured at construction.
        normal(surplusTickets);
        isSelected = false;
    }

    /**
     * 选中了这一天
     */
    private void selected(Integer tickets) {
        tv.setText(mContext.getString(R.string.special_calendar_selected, String.valueOf(tickets)));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_price.setTextColor(mContext.getResources().getColor(R.color.white_text));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_green_style));
    }

    /**
     * The green selected state keeps the stock count in its text.
     */
    private void selectTicket() {
        selected(surplusTickets);
        isSelected = true;
    }

    /**
     * 已预约这一天
     */
    private void bought(Integer tickets) {
        //已购买
        tv.setText(mContext.getString(R.string.special_calendar_bought, String.valueOf(tickets)));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_price.setTextColor(mContext.getResources().getColor(R.color.white_text));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_red_style));
    }

    /**
     * 正常可预约
     */
    private void normal(Integer tickets) {
        //可选
        tv.setText(mContext.getString(R.string.special_calendar_normal, String.valueOf(tickets)));
        // Only the normal state paints the price in deep red. The other states use white_text for
        // it.
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_price.setTextColor(mContext.getResources().getColor(R.color.deep_red));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
    }

    /**
     * 已售罄
     */
    public void saleOut() {
        //售罄
        tv.setText(mContext.getString(R.string.special_calendar_sale_out));
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_price.setTextColor(mContext.getResources().getColor(R.color.white_text));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
    }

    /**
     * A single CalendarTicketItemDestroy post unregisters every live cell of this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDestory(CalendarTicketItemDestroy destroy) {
        EventBus.getDefault().unregister(this);
    }
}
