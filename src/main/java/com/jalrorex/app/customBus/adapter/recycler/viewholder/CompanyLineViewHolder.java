/*
 * Binds a CompanyLineBean to the item_baoming_custom_line row that crowdfunding routes also use,
 * but fills it with reservation data. The row shows the route number, a fixed in-progress status,
 * the travel time formatted through the min string resource in the deadline slot, and shortened
 * station names. It also shows reserved/ticket counts for the outbound trip and, unless backStatus
 * is "0", for the return trip. The go and back check-box containers are hidden once at
 * construction, leaving only the text labels. Tapping the row opens CompanyBuyActivity with the
 * routeId extra.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.company.CompanyBuyActivity;
import com.jalrorex.data.bean.home.company.CompanyLineBean;

/**
 * 企业线路子项的ViewHolder
 */
public class CompanyLineViewHolder extends BaseViewHolder<CompanyLineBean> {

    /**
     * Context passed in by the adapter, used for the string resource and to start the buy screen.
     */
    private Context mContext;
    private LinearLayout ll_item;
    private LinearLayout ll_back_line;
    private TextView tv_routeNo;
    private TextView tv_status;
    private TextView tv_start_station;
    private TextView tv_deadline;
    private TextView tv_end_station;
    private TextView tv_go_num;
    private CheckBox cb_go_line;
    private TextView tv_back_num;
    private CheckBox cb_back_line;
    private TextView tv_back_no_choose;
    private TextView tv_go_no_choose;
    private LinearLayout ll_go_container;
    private LinearLayout ll_back_container;
    private TextView tv_text_go;
    private TextView tv_text_back;

    public CompanyLineViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_baoming_custom_line);
        mContext = context;
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        ll_back_line = (LinearLayout) findViewById(R.id.ll_back_line);
        tv_routeNo = (TextView) findViewById(R.id.tv_routeNo);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_start_station = (TextView) findViewById(R.id.tv_start_station);
        tv_deadline = (TextView) findViewById(R.id.tv_deadline);
        tv_end_station = (TextView) findViewById(R.id.tv_end_station);
        tv_go_num = (TextView) findViewById(R.id.tv_go_num);
        cb_go_line = (CheckBox) findViewById(R.id.cb_go_line);
        tv_back_num = (TextView) findViewById(R.id.tv_back_num);
        cb_back_line = (CheckBox) findViewById(R.id.cb_back_line);
        tv_back_no_choose = (TextView) findViewById(R.id.tv_back_no_choose);
        tv_go_no_choose = (TextView) findViewById(R.id.tv_go_no_choose);

        ll_go_container = (LinearLayout) findViewById(R.id.ll_go_container);
        ll_back_container = (LinearLayout) findViewById(R.id.ll_back_container);
        tv_text_go = (TextView) findViewById(R.id.tv_text_go);
        tv_text_back = (TextView) findViewById(R.id.tv_text_back);

        // The shared layout's selection containers do not apply to company lines. Hidden once
        // here, they stay hidden across binds because setData never shows them.
        ll_go_container.setVisibility(View.GONE);
        ll_back_container.setVisibility(View.GONE);
    }

    @Override
    public void setData(final CompanyLineBean bean) {

        tv_text_go.setVisibility(View.VISIBLE);
        tv_text_back.setVisibility(View.VISIBLE);
        tv_routeNo.setText(bean.getRouteNo());
        tv_status.setText("进行中");
        // Fills the min format string with needTime, so the slot the layout names deadline shows
        // travel time here.
        tv_deadline.setText(mContext.getString(R.string.min, bean.getNeedTime()));

        String onStationName = bean.getOnStationName();
        String fixOnStationName = onStationName;
        // Names of 5 or more characters keep their first 4 plus "...". Shorter names show whole,
        // and null or empty names pass through.
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            fixOnStationName = onStationName.substring(0, 4) + "...";
        }
        String offStationName = bean.getOffStationName();
        String fixOffStationName = offStationName;
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            fixOffStationName = offStationName.substring(0, 4) + "...";
        }
        tv_start_station.setText(fixOnStationName);
        tv_end_station.setText(fixOffStationName);

        // Reserved count over total tickets, with the total in red, so 12 reserved of 40 shows 12/
        // followed by a red 40.
        String human_go = bean.getReserveCount() + "/" + "<font color='#FF0000'>" + bean.getTicketCount() + "</font>";
        tv_go_num.setText(Html.fromHtml(human_go));

        // backStatus is a string here, and exactly "0" hides the return block. Any other value
        // shows the block with its own counts. Those counts are set only when the block is shown,
        // so a hidden block may keep an earlier row's text.
        if (bean.getBackStatus().equals("0")) {
            ll_back_line.setVisibility(View.GONE);
        } else {
            ll_back_line.setVisibility(View.VISIBLE);
            String human_back = bean.getBackReserveCount() + "/" + "<font color='#FF0000'>" + bean.getBackTicketCount() + "</font>";
            tv_back_num.setText(Html.fromHtml(human_back));
        }


        // Each bind replaces the listener, so a tap uses the routeId of the bean bound last.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, CompanyBuyActivity.class);
                i.putExtra("routeId", bean.getRouteId());
                mContext.startActivity(i);
            }
        });
    }
}
