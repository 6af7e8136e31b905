/*
 * Renders one route as a ticket calendar grid in two parts. A fixed left column in ll_class holds
 * departure-time headers. A horizontally scrolling table in scrollView has a date bar as its first
 * row, then one row of per-date ticket cells for each departure time. setData rebuilds both parts
 * from scratch on every bind, and transfer aligns each departure's sales data against the
 * comma-separated booking dates, which act as the column list. The underlined operating-date link
 * opens a dialog holding a CompanyCalendarView for the current month, and the link stays disabled
 * while that dialog is open.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.CompanyCalendarView;
import com.jalrorex.app.customBus.view.calendar.CompanySalesTicketCalendarDateItemView;
import com.jalrorex.app.customBus.view.calendar.CompanySalesTicketCalendarHorizontalHeadItemView;
import com.jalrorex.app.customBus.view.calendar.CompanySalesTicketCalendarTicketItemView;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.StartTimeClassesAndSaleTicketClientsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public class CompanyCalendarViewHolder extends BaseViewHolder<SpecialBuyMapBean> {

    /**
     * Holds the single vertical table built in setData. A HorizontalScrollView accepts only one
     * child, so it must be emptied before each rebuild.
     */
    private HorizontalScrollView scrollView;
    private TextView tv_routeNo;
    private TextView tv_from_to_station;
    private TextView tv_tag;
    private EditText et_stations;

    private TextView tv_riding_calendar;
    /**
     * Left header column whose rows line up with the table rows: one blank head for the date bar,
     * then one head per departure time.
     */
    private LinearLayout ll_class;
    private ImageView iv_calendar;

    public CompanyCalendarViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_special_buy);
        tv_routeNo = (TextView) findViewById(R.id.tv_routeNo);
        tv_from_to_station = (TextView) findViewById(R.id.tv_from_to_station);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_tag.setVisibility(View.INVISIBLE);
        et_stations = (EditText) findViewById(R.id.et_stations);

        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        ll_class = (LinearLayout) findViewById(R.id.ll_class);
        tv_riding_calendar = (TextView) findViewById(R.id.tv_riding_calendar);

        iv_calendar = (ImageView) findViewById(R.id.iv_calendar);
    }

    /**
     * Pairs dates and isHolidays by index, so isHolidays needs at least as many entries as dates
     * or get(i) throws IndexOutOfBoundsException.
     */
    private LinearLayout generateDateBar(List<String> dates, List<String> isHolidays) {
        LinearLayout layout = generateLinearLayoutContainer();
        for (int i = 0; i < dates.size(); i++) {
            layout.addView(new CompanySalesTicketCalendarDateItemView(getContext(),
                    dates.get(i), isHolidays.get(i)));
        }
        return layout;
    }

    @NonNull
    private LinearLayout generateLinearLayoutContainer() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * Generate line linear layout container. 生成班次-售票信息一行容器
     *
     * @param day  the dates
     * @param bean the StartTimeClassesAndSaleTicketClientsBean
     * @return the linear layout
     */
    @NonNull
    private LinearLayout generatePerHorContainer(List<String> day, StartTimeClassesAndSaleTicketClientsBean bean) {
        // A departure whose client list is null yields an empty row. Otherwise each date gets
        // exactly one cell, and only the first cell is created with the flag set to true.
        LinearLayout layout = generateLinearLayoutContainer();
        List<ClassesAndSaleTicketClientsBean> classesAndSaleTicketClients = bean.getClassesAndSaleTicketClients();
        if (classesAndSaleTicketClients != null) {
            List<ClassesAndSaleTicketClientsBean> clients = transfer(classesAndSaleTicketClients, day);
            for (int i = 0; i < clients.size(); i++) {
                ClassesAndSaleTicketClientsBean client = clients.get(i);
                layout.addView(new CompanySalesTicketCalendarTicketItemView(getContext(), client, i == 0));
            }
        }
        return layout;
    }

    @NonNull
    private LinearLayout generateVerticalContainer() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Disabling the link stops repeat taps from stacking dialogs. Only the delete icon enables it
     * again, and that icon also clears the calendar's jump month and dismisses the dialog. The
     * dialog is not cancelable, so back presses and outside taps cannot close it and leave the
     * link disabled.
     */
    private void showCalendarDialog(String routeId) {
        tv_riding_calendar.setEnabled(false);
        // Today's month in yyyy-MM form, handed to CompanyCalendarView as its starting month.
        String date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        final Dialog dialog = new Dialog(getContext(), R.style.customDialog);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = View.inflate(getContext(), R.layout.dialog_simple_calendar, null);
        TextView titleView = (TextView) root.findViewById(R.id.tv_title);
        ImageView deleteView = (ImageView) root.findViewById(R.id.iv_delete);
        LinearLayout calendarContainer = (LinearLayout) root.findViewById(R.id.ll_calendar);
        titleView.setText("");

        // The cast requires the holder's context to be an Activity. The calendar view fills
        // calendarContainer inside the dialog's layout.
        final CompanyCalendarView calendarView = new CompanyCalendarView((Activity) getContext(), getContext().getResources(), date, routeId, calendarContainer);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.clearJumpYearAndMonth();
                tv_riding_calendar.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.setContentView(root, layoutParams);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds one entry per day, not bookable by default, and replaces it with the
     * client whose sale date matches that day.
     *
     * @param clients the clients of one class
     * @param days    the dates
     * @return one entry per day
     */
    private List<ClassesAndSaleTicketClientsBean> transfer(List<ClassesAndSaleTicketClientsBean> clients, List<String> days) {
        // Days [d1, d2, d3] with one client whose saleDate is d2 give [placeholder d1, client d2,
        // placeholder d3]. Each placeholder has isBuyTicket "-1" and zero surplus tickets. Clients
        // whose saleDate matches no day are dropped. If two clients share a day, the later one in
        // the list wins, because set runs for each match.
        List<ClassesAndSaleTicketClientsBean> result = new ArrayList<>();
        for (String day : days) {
            ClassesAndSaleTicketClientsBean bean = new ClassesAndSaleTicketClientsBean();
            bean.setSaleDate(day);
            bean.setIsBuyTicket("-1");
            bean.setSurplusTicket(0);
            result.add(bean);
        }

        for (int i = 0; i < result.size(); i++) {
            ClassesAndSaleTicketClientsBean bean = result.get(i);
            for (ClassesAndSaleTicketClientsBean client : clients) {
                if (bean.getSaleDate().equals(client.getSaleDate())) {
                    result.set(i, client);
                }
            }

        }

        return result;
    }

    @Override
    public void setData(final SpecialBuyMapBean bean) {
        super.setData(bean);
        // Any exception aborts the bind partway and is only printed, which can leave the grid
        // partly built.
        try {
            tv_routeNo.setText(bean.getRouteNo());
            tv_from_to_station.setText(bean.getOnStationName() + "-" + bean.getOffStationName());

            et_stations.setText(bean.getStationNames());


            // Clearing both parts first is needed because holders are reused. Without it, rows
            // from the previous route would remain, and adding a second child to scrollView would
            // throw.
            scrollView.removeAllViews();
            ll_class.removeAllViews();

            LinearLayout verticalContainer = generateVerticalContainer();

            // Splitting "d1,d2,d3" gives three columns. This list sets the column count for the
            // date bar and for every ticket row.
            List<String> allDates = Arrays.asList(bean.getBookingDateStrs().split(","));

            verticalContainer.addView(generateDateBar(allDates, Arrays.asList(bean.getIsHoliday().split(","))));

            // Blank head that lines up with the date bar row.
            ll_class.addView(new CompanySalesTicketCalendarHorizontalHeadItemView(getContext()));

            // Each departure time adds one head to the left column and one ticket row to the table
            // in the same order, which keeps the two parts aligned.
            for (StartTimeClassesAndSaleTicketClientsBean clientsBean : bean.getStartTimeClassesAndSaleTicketClients()) {
                List<ClassesAndSaleTicketClientsBean> classesAndSaleTicketClients = clientsBean.getClassesAndSaleTicketClients();
                if (classesAndSaleTicketClients != null) {
                    for (ClassesAndSaleTicketClientsBean classesAndSaleTicketClient : classesAndSaleTicketClients) {
                        // Copies the route id into every client before its row is built, so each
                        // ticket cell carries it.
                        classesAndSaleTicketClient.setRouteId(bean.getRouteId());
                    }
                }

                CompanySalesTicketCalendarHorizontalHeadItemView itemView2 = new CompanySalesTicketCalendarHorizontalHeadItemView(getContext(), clientsBean.getDepartureTime(), clientsBean.getClassesId());
                ll_class.addView(itemView2);
                verticalContainer.addView(generatePerHorContainer(allDates, clientsBean));
            }

            scrollView.addView(verticalContainer);
            scrollView.invalidate();

            iv_calendar.setVisibility(View.VISIBLE);
            tv_riding_calendar.setVisibility(View.VISIBLE);
            tv_riding_calendar.setText("运营日期");
            // setFlags replaces the paint's whole flag set with the underline flag alone.
            tv_riding_calendar.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_riding_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalendarDialog(bean.getRouteId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
