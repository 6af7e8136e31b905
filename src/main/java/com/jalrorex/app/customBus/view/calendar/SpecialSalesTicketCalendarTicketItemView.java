/*
 * Shows one ticket cell of the special-line calendar and turns the bean's sale state into a look
 * and a behaviour, chosen once in the constructor. IsBuyTicket "1" means bought and "-1" means not
 * on sale; any other value means sold out when no tickets remain, and selectable otherwise. Only
 * selectable cells toggle on click, and each toggle posts a
 * SpecialAndSchoolAndCompanyBuyTicketItem with the bean and the new selection; a deselection first
 * posts SpecialBuyTicketCancelCheckBox so the class heading unchecks. A SpecialBuyTicketCheckBox
 * from the heading applies one selection to every matching selectable cell, and
 * CalendarTicketItemDestroy takes the cell off the bus.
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
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.buy.CalendarTicketItemDestroy;
import com.jalrorex.app.event.custom.buy.special.SpecialAndSchoolAndCompanyBuyTicketItem;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyTicketCancelCheckBox;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyTicketCheckBox;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专线票日历---内容详情
 */
public class SpecialSalesTicketCalendarTicketItemView extends LinearLayout {
    private final ClassesAndSaleTicketClientsBean mBean;
    private TextView tv;
    /**
     * Remaining ticket count, read once from the bean; it decides sold out versus selectable and
     * is the number formatted into every state text.
     */
    private final int surplusTickets;
    private ImageView iv;
    private Context mContext;
    private RelativeLayout ll_item;//背景
    private boolean isSelected;
    /**
     * True only for IsBuyTicket "1"; checkBoxSelect uses it to skip bought cells.
     */
    private boolean isBuyTicket;

    /**
     * @param context 上下文
     * @param bean    数据
     */
    public SpecialSalesTicketCalendarTicketItemView(Context context, ClassesAndSaleTicketClientsBean bean) {
        super(context);
        // Registration happens before any state is chosen, so every cell, bought, sold out and not
        // on sale included, receives heading events and is removed from the bus only by
        // CalendarTicketItemDestroy.
        EventBus.getDefault().register(this);
        mContext = context;
        mBean = bean;
        init(context);//从容器中填充视图对象

        surplusTickets = bean.getSurplusTicket();
        if (bean.getIsBuyTicket().equals("1")) {//已购买
            isBuyTicket = true;
            bought(surplusTickets);
        } else if (bean.getIsBuyTicket().equals("-1")) {//不在售
            notSale();
        } else {//可购买
            // Example: IsBuyTicket "0" with 3 remaining shows the normal text for 3 and gets the
            // click listener; with 0 remaining it shows sold out and gets no listener.
            if (surplusTickets == 0) {
                saleOut();//已售完
            } else {
                normal(surplusTickets);//可购买
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A first click turns the cell green, and a second click turns it back to
                        // normal and posts the cancel event; the item event is posted after the
                        // change and carries the new value.
                        if (isSelected) {
                            cancelTicket();
                        } else {
                            selectTicket();
                        }
                        sendSelectedTicket(isSelected);//post
                    }
                });
            }
        }
    }


    /**
     * post车票数量
     *
     * @param isSelected
     */
    private void sendSelectedTicket(boolean isSelected) {
        DebugLog.w("sendSelectedTicket " + isSelected);
        SpecialAndSchoolAndCompanyBuyTicketItem item = new SpecialAndSchoolAndCompanyBuyTicketItem(mBean, isSelected);
        EventBus.getDefault().post(item);

    }

    /**
     * 从容器中填充视图对象
     *
     * @param context
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.special_sales_ticket_calendar_ticket_item, this);
        ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);
        tv = (TextView) view.findViewById(R.id.tv);
        iv = (ImageView) view.findViewById(R.id.iv);
    }

    /**
     * 已购买
     *
     * @param ticketCount
     */
    private void bought(Integer ticketCount) {
        String content = mContext.getString(R.string.special_calendar_bought, String.valueOf(ticketCount));
        tv.setText(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_red_style));
        iv.setVisibility(View.VISIBLE);

    }

    /**
     * 可购买且未选中状态
     *
     * @param ticketCount
     */
    private void normal(Integer ticketCount) {
        String content = mContext.getString(R.string.special_calendar_normal, String.valueOf(ticketCount));
        tv.setText(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_white_style));
        iv.setVisibility(View.VISIBLE);

    }

    /**
     * 已选状态
     *
     * @param ticketCount
     */
    private void selected(Integer ticketCount) {
        String content = mContext.getString(R.string.special_calendar_selected, String.valueOf(ticketCount));
        tv.setText(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_green_style));
        iv.setVisibility(View.VISIBLE);

    }

    /**
     * 不在售
     */
    public void notSale() {
        String content = mContext.getString(R.string.special_calendar_not_sale);
        tv.setText(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        iv.setVisibility(View.INVISIBLE);
    }

    /**
     * 已售完
     */
    public void saleOut() {
        String content = mContext.getString(R.string.special_calendar_sale_out);
        tv.setText(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.cal_gray_style));
        iv.setVisibility(View.INVISIBLE);
    }

    private void setAppearance(boolean isSelected) {
        if (isSelected) {
            //外观变成选中状态
            selectTicket();
        } else {
            //外观变成未选中状态
            cancelTicket();
        }
    }

    /**
     * 取消选择状态
     */
    private void cancelTicket() {
        // Deselecting any one ticket tells the heading of this class to uncheck its select-all
        // box, even when that box is already unchecked.
        normal(surplusTickets);
        isSelected = false;
        EventBus.getDefault().post(new SpecialBuyTicketCancelCheckBox(mBean.getClassesId()));//通知界面ALL未选中状态
    }

    /**
     * ticket选中
     */
    private void selectTicket() {
        selected(surplusTickets);
        isSelected = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkBoxSelect(SpecialBuyTicketCheckBox box) {

        if (box.getClassesId().equals(mBean.getClassesId())) { /*车次一致、未购买且有余票*/
            // Same filter that decided which cells got a click listener: not bought, tickets left
            // and not in the "-1" state.
            if (!isBuyTicket && (surplusTickets > 0) && !"-1".equals(mBean.getIsBuyTicket())) {
                DebugLog.w("hashCode" + hashCode() + " checkBoxSelect");
                // The event is posted before the look changes and whether or not the cell was
                // already in that state, so a receiver can get the same bean with the same flag
                // more than once; setAppearance(false) also posts a cancel event back to the
                // heading.
                sendSelectedTicket(box.isCheck());
                setAppearance(box.isCheck());

            }
        }
    }

    /**
     * 销毁view时注销eventBus
     *
     * @param destroy
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDestory(CalendarTicketItemDestroy destroy) {
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

}
