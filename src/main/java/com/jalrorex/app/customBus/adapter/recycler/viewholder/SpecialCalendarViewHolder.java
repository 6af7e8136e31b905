/*
 * Turns one SpecialBuyMapBean into a ticket calendar made of a left column (ll_class) and a
 * horizontally scrolling grid (scrollView). The grid's first row is a date bar built from the
 * comma-separated booking dates and holiday flags. Each departure class then adds a head item to
 * ll_class and a row of ticket cells to the grid in the same loop step, so column entries and grid
 * rows stay matched by index. transfer pads every class row to one cell per date, with placeholder
 * cells where that class has no ticket on a date.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarDateItemView;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarHorizontalHeadItemView;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarTicketItemView;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.StartTimeClassesAndSaleTicketClientsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类 描 述：专线购票日历ViewHolder
 */
public class SpecialCalendarViewHolder extends BaseViewHolder<SpecialBuyMapBean> {

    private TextView tv_routeNo;
    private TextView tv_from_to_station;
    private TextView tv_tag;
    private EditText et_stations;
    private HorizontalScrollView scrollView;
    /**
     * Left column of class headers. It is rebuilt in step with the grid rows on each bind, so it
     * must be cleared together with scrollView.
     */
    private LinearLayout ll_class;


    public SpecialCalendarViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_special_buy);
        tv_routeNo = $(R.id.tv_routeNo);
        tv_from_to_station = $(R.id.tv_from_to_station);
        tv_tag = $(R.id.tv_tag);
        et_stations = $(R.id.et_stations);
        scrollView = $(R.id.scrollView);
        ll_class = $(R.id.ll_class);
    }


    @Override
    public void setData(SpecialBuyMapBean data) {
        // Keeps the base holder's own handling of the bound data before the views are filled.
        super.setData(data);
        // Any exception while building stops the rest of the build and is only printed, so the row
        // keeps whatever views were added up to that point.
        try{
            tv_routeNo.setText(data.getRouteNo());//路线名称
            tv_from_to_station.setText(data.getOnStationName() + "-" + data.getOffStationName());//起/终点站名称
            tv_tag.setText("¥" + data.getSalePrice());//单价
            // The float overload of setTextSize uses scaled pixels, so this is 18sp.
            tv_tag.setTextSize(18);
            et_stations.setText(data.getStationNames());//途径站点

            // HorizontalScrollView accepts only one direct child; without this removal, adding the
            // new grid to a reused holder would throw IllegalStateException.
            scrollView.removeAllViews();
            // INFO ----------------------------------------格式：表格数据,第i行为第i个班次----------------------
            LinearLayout perVerContainer = generateVerticalContainer();
            //日历日期
            List<String> dates = Arrays.asList(data.getBookingDateStrs().split(","));
            // String.split drops trailing empty strings, so "a,b," gives two dates, and an empty
            // string gives one empty date. generateDateBar reads a holiday flag for each date, so
            // fewer flags than dates raises IndexOutOfBoundsException, which the catch above
            // absorbs.
            View dateBar = generateDateBar(dates, Arrays.asList(data.getIsHoliday().split(",")));
            perVerContainer.addView(dateBar);
            //获取班次/
            ll_class.removeAllViews();
            // This context-only head item sits at the top of the column, level with the date bar,
            // so each class header below it lines up with its ticket row.
            View headItem = new SpecialSalesTicketCalendarHorizontalHeadItemView(getContext());
            ll_class.addView(headItem);
            //车票数据
            for (StartTimeClassesAndSaleTicketClientsBean classesAndSaleTicketClients : data.getStartTimeClassesAndSaleTicketClients()) {
                //表头班次信息
                SpecialSalesTicketCalendarHorizontalHeadItemView verHeadItem = new SpecialSalesTicketCalendarHorizontalHeadItemView(getContext(), classesAndSaleTicketClients.getDepartureTime(), classesAndSaleTicketClients.getClassesId());
                // The header and its row (added below) are appended in the same iteration, so
                // header n always belongs to grid row n.
                ll_class.addView(verHeadItem);
                //填充本班次车票
                LinearLayout perHorContainer = generatePerHorContainer(dates, classesAndSaleTicketClients);
                perVerContainer.addView(perHorContainer);
            }
            scrollView.addView(perVerContainer);
            scrollView.invalidate();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    private LinearLayout generateLinearLayoutContainer() {
        // Wraps both dimensions so the grid can grow wider than the screen inside the scroll view.
        LinearLayout perHorContainer = new LinearLayout(getContext());
        ViewGroup.LayoutParams verParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        perHorContainer.setLayoutParams(verParams);
        perHorContainer.setOrientation(LinearLayout.HORIZONTAL);
        return perHorContainer;
    }

    /**
     * 生成日期条
     */
    private LinearLayout generateDateBar(List<String> dateTexts, List<String> dateHoliday) {
        LinearLayout horizontalContainer = generateLinearLayoutContainer();
        View specialSalesTicketCalendarCommonItemView;
        for (int i = 0; i < dateTexts.size(); i++) {
            // Dates and holiday flags are paired by position: date i uses flag i.
            specialSalesTicketCalendarCommonItemView = new SpecialSalesTicketCalendarDateItemView(getContext(), dateTexts.get(i), dateHoliday.get(i));
            horizontalContainer.addView(specialSalesTicketCalendarCommonItemView);
        }
        return horizontalContainer;
    }

    /**
     * 生成每行一个班次的布局
     */
    @NonNull
    private LinearLayout generatePerHorContainer(List<String> dates, StartTimeClassesAndSaleTicketClientsBean classesAndSaleTicketClients) {
        View specialSalesTicketCalendarCommonItemView;
        LinearLayout perHorContainer = generateLinearLayoutContainer();
        List<ClassesAndSaleTicketClientsBean> saleTicketClients = classesAndSaleTicketClients.getClassesAndSaleTicketClients();
        // With a null ticket list the row stays empty, but its class header is still added to
        // ll_class.
        if (saleTicketClients != null) {
            // transfer returns exactly one entry per date, in date order, so each cell falls under
            // its date in the bar.
            for (ClassesAndSaleTicketClientsBean saleTicketClient : transfer(saleTicketClients, dates)) {
                specialSalesTicketCalendarCommonItemView = new SpecialSalesTicketCalendarTicketItemView(getContext(), saleTicketClient);
                perHorContainer.addView(specialSalesTicketCalendarCommonItemView);
            }
        }
        return perHorContainer;
    }

    /**
     * 生成纵向容器
     */
    @NonNull
    private LinearLayout generateVerticalContainer() {
        LinearLayout perVerContainer = new LinearLayout(getContext());
        ViewGroup.LayoutParams verParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        perVerContainer.setLayoutParams(verParams);
        perVerContainer.setOrientation(LinearLayout.VERTICAL);
        return perVerContainer;
    }

    /**
     * 按日期补齐空白的表项
     */
    private List<ClassesAndSaleTicketClientsBean> transfer(List<ClassesAndSaleTicketClientsBean> targetList, List<String> dates) {
        // A placeholder is built for every date first, so row length equals the date count
        // whatever the server returned.
        List<ClassesAndSaleTicketClientsBean> notNullList = new ArrayList<>();
        //生成所有日期形成的空列表
        for (String saleDate : dates) {
            //NULL票
            ClassesAndSaleTicketClientsBean tempBe = new ClassesAndSaleTicketClientsBean();
            tempBe.setSaleDate(saleDate);
            // Marks a cell with no real ticket: isBuyTicket is "-1" and zero tickets remain.
            tempBe.setIsBuyTicket("-1");
            tempBe.setSurplusTicket(0);
            notNullList.add(tempBe);
        }

        //找到真的每一天,填充空列表
        for (int index = 0; index < notNullList.size(); index++) {
            ClassesAndSaleTicketClientsBean needTransferBe = notNullList.get(index);
            // Every real ticket is compared against every placeholder. If two tickets share a
            // date, the later one in targetList wins; tickets whose date is not in dates are
            // dropped. For dates [d1,d2,d3] and tickets for d2 only, the result is [placeholder
            // d1, ticket d2, placeholder d3].
            for (ClassesAndSaleTicketClientsBean haveBe : targetList) {
                // Calling equals on the placeholder's date is null-tolerant, because split never
                // yields null, while a ticket's date may be null.
                if (needTransferBe.getSaleDate().equals(haveBe.getSaleDate())) {
                    notNullList.set(index, haveBe);
                }
            }
        }


        return notNullList;
    }

}
