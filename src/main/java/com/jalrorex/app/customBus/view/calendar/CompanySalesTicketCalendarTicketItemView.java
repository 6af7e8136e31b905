/*
 * Renders one day cell of the company ticket calendar and lets the user toggle it as a ticket
 * choice. The constructor picks one visual state from the bean's fields and the isBuy flag. Only
 * days that are buyable and have tickets left get a click listener. Each toggle updates the cell
 * and posts a SpecialAndSchoolAndCompanyBuyTicketItem on EventBus. The cell reads, but never
 * writes, the set of chosen tickets held statically by CompanyBuyPresenter. The view registers
 * with EventBus when built and stays registered until a CalendarTicketItemDestroy event arrives.
 */
package com.jalrorex.app.customBus.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.fragment.child.CompanyBuyPresenter;
import com.jalrorex.app.event.custom.buy.CalendarTicketItemDestroy;
import com.jalrorex.app.event.custom.buy.special.SpecialAndSchoolAndCompanyBuyTicketItem;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;

public class CompanySalesTicketCalendarTicketItemView extends LinearLayout {
    private RelativeLayout ll_item;
    private ImageView iv;
    private TextView tv;
    private Context mContext;
    private boolean isSelected;//判断这一天是否被点击了
    private final ClassesAndSaleTicketClientsBean mBean;
    private boolean isBuyTicket;//判断这一天是否已购买
    private final int surplusTickets;//库存

    /**
     * The order of checks decides the state. First, isBuyTicket "-1" gives a no-service cell. Then
     * isBuy false gives a grey read-only cell. Then isEnterpriseSaleDate picks: "2" booked, "3"
     * buyable, "4" ended. Any other value leaves the inflated layout untouched and not clickable.
     */
    public CompanySalesTicketCalendarTicketItemView(Context context, final ClassesAndSaleTicketClientsBean bean, boolean isBuy) {
        super(context);
        // Registering here pairs with onDestory, which unregisters only when a
        // CalendarTicketItemDestroy is posted.
        EventBus.getDefault().register(this);
        mContext = context;
        mBean = bean;
        init(context);
        // Read before the branches so that every state painted below, and later toggles, use the
        // same stock count.
        surplusTickets = bean.getSurplusTicket();
        if (bean.getIsBuyTicket().equals("-1")) {//判断这一天是否不售票
            notSale();
            return;
        }
        // When buying is not allowed, the stock is still shown, but with a grey background and no
        // listener.
        if (!isBuy) {//判断这一天是否可以买
            isNotEnable(surplusTickets);
        } else {
            if ("2".equals(bean.getIsEnterpriseSaleDate())) {//购买过
                isBuyTicket = true;
                bought(surplusTickets);
            } else if ("3".equals(bean.getIsEnterpriseSaleDate())) {//可购买
                // A stock of exactly 0 shows sold out without a listener. Any other count,
                // negatives included, shows the normal cell and becomes clickable.
                if (surplusTickets == 0) {//售罄
                    saleOut();
                } else {//正常
                    normal(surplusTickets);
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            synchronized (this) {
                                // On deselect the state is cleared first, so the posted event
                                // carries false.
                                if (isSelected) {//取消选中
                                    cancelTicket();
                                    sendSelectedTicket(isSelected);
                                } else {//选中
                                    // Before selecting, the cell checks for an already chosen
                                    // ticket on the same sale date and route. If one exists, only
                                    // a toast is shown: the cell stays unselected and nothing is
                                    // posted.
                                    if (!hasSameClassesAndSameMonthTicket(bean)) {//判断这一天有无选择相同班次，有提示
                                        selectTicket();
                                        sendSelectedTicket(isSelected);
                                    } else {
                                        ToastHelper.showToast(R.string.company_same_classes_same_day_tips, mContext);
                                    }
                                }
                            }
                        }
                    });
                }
            }else if("4".equals(bean.getIsEnterpriseSaleDate())){
                // An ended sale date is grey and gets no listener.
                isEnd();
            }
        }
    }

    /**
     * Posts the bean with the new selection flag. Whoever keeps the chosen-ticket set learns of
     * the change only through this event.
     */
    private void sendSelectedTicket(boolean isSelected) {
        DebugLog.w("sendSelectedTicket " + isSelected);
        SpecialAndSchoolAndCompanyBuyTicketItem buyTicketItem = new SpecialAndSchoolAndCompanyBuyTicketItem(mBean, isSelected);
        EventBus.getDefault().post(buyTicketItem);
    }

    /**
     * 判断这一天有无选择相同班次，有的话返回true
     *
     * @return 有无选择相同班次
     */
    private boolean hasSameClassesAndSameMonthTicket(ClassesAndSaleTicketClientsBean bean) {
        // This is the shared static set from CompanyBuyPresenter. It is iterated here without
        // copying.
        Set<ClassesAndSaleTicketClientsBean> ticketSet = CompanyBuyPresenter.mCompanyTicketSet;
        boolean hasSame = false;
        for (ClassesAndSaleTicketClientsBean b : ticketSet) {
            // A match needs both an equal sale date and an equal route id. For example, the same
            // route on another date does not block the choice. An empty set always returns false.
            if (b.getSaleDate().equals(bean.getSaleDate()) && b.getRouteId().equals(bean.getRouteId())) {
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
        iv = (ImageView) view.findViewById(R.id.iv);
    }

    public void notSale() {
        tv.setText("停班");
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
        iv.setVisibility(INVISIBLE);
    }

    /**
     * Restores the normal white look with the stock count that was captured in the constructor.
     */
    private void cancelTicket() {
        normal(surplusTickets);
        isSelected = false;
    }

    private void selected(Integer tickets) {
        tv.setText(mContext.getString(R.string.special_calendar_selected, String.valueOf(tickets)));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_green_style));
        iv.setVisibility(VISIBLE);
    }

    /**
     * Paints the green selected look with the same stock count, then marks the cell as selected.
     */
    private void selectTicket() {
        selected(surplusTickets);
        isSelected = true;
    }

    private void bought(Integer tickets) {
        //已预定
        tv.setText(mContext.getString(R.string.company_calendar_booked, String.valueOf(tickets)));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_red_style));
        iv.setVisibility(VISIBLE);
    }

    /**
     * 不能点击的
     */
    public void isNotEnable(Integer tickets) {
        //可选
        tv.setText(mContext.getString(R.string.special_calendar_normal, String.valueOf(tickets)));
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
        iv.setVisibility(INVISIBLE);
    }

    /**
     * 售罄
     */
    public void saleOut() {
        //售罄
        tv.setText(mContext.getString(R.string.special_calendar_sale_out));
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
        iv.setVisibility(INVISIBLE);
    }

    public void isEnd() {
        tv.setText("结束");
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
        iv.setVisibility(INVISIBLE);
    }

    /**
     * The normal state is the only white background with the icon visible. The grey states hide
     * the icon with INVISIBLE, so the layout keeps its size.
     */
    private void normal(Integer tickets) {
        tv.setText(mContext.getString(R.string.special_calendar_normal, String.valueOf(tickets)));
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
        iv.setVisibility(VISIBLE);
    }

    /**
     * Any posted CalendarTicketItemDestroy unregisters every registered cell of this class at
     * once, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDestory(CalendarTicketItemDestroy destroy) {
        EventBus.getDefault().unregister(this);
    }
}
