/*
 * Binds one route into a list row that shows route text and a scrollable ticket calendar grid. The
 * grid has a top row of date cells, then one row of ticket cells per departure, while ll_class
 * holds a matching column of departure headers. setData clears and rebuilds both the scroll view
 * content and ll_class on every bind, because a recycled row still holds the previous route's
 * children. Dates come from splitting getBookingDateStrs on commas. transfer pads each departure's
 * ticket list to exactly one entry per date, in date order, so ticket cells fall under their date
 * cells. Any exception while binding is caught and printed, which leaves the row only partly
 * filled.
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
import com.jalrorex.app.customBus.view.calendar.SchoolSalesTicketCalendarDateItemView;
import com.jalrorex.app.customBus.view.calendar.SchoolSalesTicketCalendarHorizontalHeadItemView;
import com.jalrorex.app.customBus.view.calendar.SchoolSalesTicketCalendarTicketItemView;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarHorizontalHeadItemView;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.StartTimeClassesAndSaleTicketClientsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolCalendarViewHolder extends BaseViewHolder<SchoolBuyMapBean> {

    private TextView tv_routeNo;
    private TextView tv_from_to_station;
    private TextView tv_tag;
    private EditText et_stations;

    private HorizontalScrollView scrollView;//滑动外层容器
    /**
     * The header column gets one generic head view first, then one header per departure, in the
     * same order as the grid rows built in setData.
     */
    private LinearLayout ll_class;//表头一行

    public SchoolCalendarViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_special_buy);

        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_from_to_station = (TextView) a(R.id.tv_from_to_station);
        tv_tag = (TextView) a(R.id.tv_tag);
        et_stations = (EditText) a(R.id.et_stations);

        scrollView = (HorizontalScrollView) a(R.id.scrollView);
        ll_class = (LinearLayout) a(R.id.ll_class);
    }



    /**
     * Wrap-content horizontal row, shared by the date bar and by every departure's ticket row.
     */
    @NonNull
    private LinearLayout generateLinearLayoutContainer() {
        LinearLayout lineContainer = new LinearLayout(a());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineContainer.setLayoutParams(layoutParams);
        lineContainer.setOrientation(LinearLayout.HORIZONTAL);
        return lineContainer;
    }


    //水平的表头
    private LinearLayout generateDateBar(List<String> dateStrs) {
        //长列表--外层
        LinearLayout container = generateLinearLayoutContainer();

        //每天布局并加入水平容器
        for (String dateStr : dateStrs) {
            // One date cell per string, in list order, so date cell i sits above ticket cell i in
            // each row built through transfer.
            SchoolSalesTicketCalendarDateItemView itemView = new SchoolSalesTicketCalendarDateItemView(a(), dateStr);
            container.addView(itemView);
        }

        return container;
    }

    /**
     * Builds one departure's row of ticket cells. If the departure has no ticket list at all, an
     * empty row is returned, and that departure shows no cells, not even placeholders. Otherwise
     * the cells come from transfer, so there is exactly one per date.
     */
    @NonNull
    private LinearLayout generatePerHorContainer(List<String> dateStrs, StartTimeClassesAndSaleTicketClientsBean startTimeClassesAndSaleTicketClientsBean) {
        LinearLayout container = generateLinearLayoutContainer();
        if (startTimeClassesAndSaleTicketClientsBean.getClassesAndSaleTicketClients() == null) {
            return container;
        }

        List<ClassesAndSaleTicketClientsBean> result = transfer(startTimeClassesAndSaleTicketClientsBean.getClassesAndSaleTicketClients(), dateStrs);

        for (ClassesAndSaleTicketClientsBean classesAndSaleTicketClientsBean : result) {
            SchoolSalesTicketCalendarTicketItemView ticketItemView = new SchoolSalesTicketCalendarTicketItemView(a(), classesAndSaleTicketClientsBean);
            container.addView(ticketItemView);
        }
        return container;
    }

    /**
     * Vertical wrap-content stack that becomes the single child of the HorizontalScrollView: the
     * date bar first, then one ticket row per departure.
     */
    @NonNull
    private LinearLayout generateVerticalContainer() {
        LinearLayout verticalContainer = new LinearLayout(a());
        LinearLayout.LayoutParams verticalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        verticalContainer.setLayoutParams(verticalParams);
        verticalContainer.setOrientation(LinearLayout.VERTICAL);
        return verticalContainer;
    }

    /**
     * 后台返回数据中存在ClassesAndSaleTicketClients未全，需要转变。
     */
    private List<ClassesAndSaleTicketClientsBean> transfer(List<ClassesAndSaleTicketClientsBean> classesAndSaleTicketClients, List<String> dateStrs) {
        // First pass: make one placeholder per date, with isBuyTicket "-1" and zero surplus
        // tickets, so that every date has a cell.
        List<ClassesAndSaleTicketClientsBean> result = new ArrayList<>();

        for (String dateStr : dateStrs) {
            ClassesAndSaleTicketClientsBean classesAndSaleTicketClientsBean = new ClassesAndSaleTicketClientsBean();
            classesAndSaleTicketClientsBean.setSaleDateMonth(dateStr);
            classesAndSaleTicketClientsBean.setIsBuyTicket("-1");
            classesAndSaleTicketClientsBean.setSurplusTicket(0);
            result.add(classesAndSaleTicketClientsBean);
        }

        // Second pass: swap in the server item whose saleDateMonth equals the placeholder's date.
        // Example: dates [d1,d2,d3] and server items for d1 and d3 give [server d1, placeholder
        // d2, server d3]. Server items whose date is not in the list are dropped.
        for (int i = 0; i < result.size(); i++) {
            ClassesAndSaleTicketClientsBean fake = result.get(i);
            for ( ClassesAndSaleTicketClientsBean classesAndSaleTicketClientsBean : classesAndSaleTicketClients) {
                // The inner loop keeps scanning after a match, so if two server items share a
                // date, the later one in the list is the one kept.
                if (fake.getSaleDateMonth().equals(classesAndSaleTicketClientsBean.getSaleDateMonth())) {
                    result.set(i,classesAndSaleTicketClientsBean);
                }
            }
        }


        return result;
    }


    @Override
    public void setData(SchoolBuyMapBean data) {
        // Let the base holder record the bean before the views are rebuilt from it.
        super.setData(data);


        try {
            //item固定值
            tv_routeNo.setText(data.getRouteNo());
            tv_from_to_station.setText(data.getOnStationName() + "-" + data.getOffStationName());
            tv_tag.setVisibility(View.GONE);
            et_stations.setText(data.getStationNames());

            //日历部分构造
            //每次进来，移除所有，重新加入
            //移除所有子视图
            scrollView.removeAllViews();

            //滑动外层容器
            LinearLayout slideContainer = generateVerticalContainer();


            //水平的表头
            List<String> dateStrs = Arrays.asList(data.getBookingDateStrs().split(","));
            // Example: "d1,d2,d3" gives three date cells, and the same three-element list is
            // handed to every departure row. An empty booking string still splits into one empty
            // element, which gives one cell.
            LinearLayout dateBar = generateDateBar(dateStrs);
            slideContainer.addView(dateBar);

            //表头--水平的班次头部
            SpecialSalesTicketCalendarHorizontalHeadItemView head = new SpecialSalesTicketCalendarHorizontalHeadItemView(a());
            // Cleared before the generic head is added, so headers from the route this view last
            // showed don't pile up.
            ll_class.removeAllViews();
            ll_class.addView(head);

            // A null departure list throws here. The catch below swallows it and leaves the grid
            // with only its date bar.
            for (StartTimeClassesAndSaleTicketClientsBean startTimeClassesAndSaleTicketClientsBean : data.getStartTimeClassesAndSaleTicketClients()) {

                //将data.routeId赋值给ClassesAndSaleTicketClients
                if (startTimeClassesAndSaleTicketClientsBean.getClassesAndSaleTicketClients() != null) {
                    for ( ClassesAndSaleTicketClientsBean classesAndSaleTicketClientsBean : startTimeClassesAndSaleTicketClientsBean.getClassesAndSaleTicketClients()) {
                        // Stamps this route's id onto each server ticket item, changing the bean
                        // itself. Placeholders created later in transfer are new objects and get
                        // no route id.
                        classesAndSaleTicketClientsBean.setRouteId(data.getRouteId());
                    }
                }


                //表头--水平的班次头部
                SchoolSalesTicketCalendarHorizontalHeadItemView itemView = new SchoolSalesTicketCalendarHorizontalHeadItemView(a(),startTimeClassesAndSaleTicketClientsBean.getDepartureTime(),startTimeClassesAndSaleTicketClientsBean.getClassesId());
                // Headers are appended in the same loop order as the ticket rows added below, so
                // header i lines up with grid row i.
                ll_class.addView(itemView);


                //表头下面的表格部分
                LinearLayout container = generatePerHorContainer(dateStrs, startTimeClassesAndSaleTicketClientsBean);
                slideContainer.addView(container);


            }

            // The scroll view gets the finished stack only after every row has been added.
            scrollView.addView(slideContainer);
            scrollView.invalidate();
        } catch (Exception e) {
            // Errors are only logged. Whatever views were added before the failure stay on screen.
            e.printStackTrace();
        }
    }
}
