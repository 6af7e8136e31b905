/*
 * Binds one crowdfunding sign-up route into a row. The row shows the route number, a fixed
 * in-progress status, the deadline, shortened station names and joined/goal counts for the
 * outbound trip and, when present, the return trip. Each trip's check box appears only when its
 * crowd flag is the string "1"; otherwise a no-choice label takes its place. Tapping the row opens
 * the sign-up detail screen for the route id. The check boxes are shown or hidden here, but no
 * listener is attached to them.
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
import com.jalrorex.app.customBus.activity.home.baoming.BaoMingDetailActivity;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;

public class JoinBaoMingViewHolder extends BaseViewHolder<BaoMingBean> {

    private Context mContext;

    private LinearLayout ll_item;
    private LinearLayout ll_back_line;
    private TextView tv_routeNo;//线路号
    private TextView tv_status;//数据状态：集齐、未集齐
    private TextView tv_start_station;//上车地点
    private TextView tv_deadline;
    private TextView tv_end_station;//下车地点

    private TextView tv_go_num;
    private CheckBox cb_go_line;
    private TextView tv_back_num;
    private CheckBox cb_back_line;

    /**
     * Shown in place of cb_back_line when the return trip does not allow crowdfunding.
     */
    private TextView tv_back_no_choose;//不选择
    /**
     * Outbound counterpart of tv_back_no_choose, shown whenever cb_go_line is hidden.
     */
    private TextView tv_go_no_choose;


    public JoinBaoMingViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_baoming_custom_line);
        this.mContext = context;

        ll_item = (LinearLayout) a(R.id.ll_item);
        ll_back_line = (LinearLayout) a(R.id.ll_back_line);
        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_status = (TextView) a(R.id.tv_status);
        tv_start_station = (TextView) a(R.id.tv_start_station);
        tv_deadline = (TextView) a(R.id.tv_deadline);
        tv_end_station = (TextView) a(R.id.tv_end_station);
        tv_go_num = (TextView) a(R.id.tv_go_num);
        cb_go_line = (CheckBox) a(R.id.cb_go_line);
        tv_back_num = (TextView) a(R.id.tv_back_num);
        cb_back_line = (CheckBox) a(R.id.cb_back_line);

        tv_back_no_choose = (TextView) a(R.id.tv_back_no_choose);
        tv_go_no_choose = (TextView) a(R.id.tv_go_no_choose);
    }

    @Override
    public void setData(final BaoMingBean bean) {
        tv_routeNo.setText(bean.routeNo);

        // Every row gets the same fixed in-progress label; the status is not read from the bean.
        tv_status.setText("进行中");
        // The end time is printed as received, followed by a deadline suffix.
        tv_deadline.setText(bean.crowdfundingEndTime + "截止");


        String startStationName = bean.onStationName;

        // A name of five or more characters becomes its first four plus "..."; shorter, empty or
        // null names are left as they are.
        if (!TextUtils.isEmpty(startStationName) && startStationName.length() >= 5) {
            startStationName = startStationName.substring(0, 4) + "...";
        }

        String endStationName = bean.offStationName;

        if (!TextUtils.isEmpty(endStationName) && endStationName.length() >= 5) {
            endStationName = endStationName.substring(0, 4) + "...";
        }

        tv_start_station.setText(startStationName);
        tv_end_station.setText(endStationName);

        String go_line_status1 = "";


        // Builds HTML so that only the goal is red. A count of 12 and a goal of 30 give 12/<font
        // color='#FF0000'>30</font>, which renders as 12/30 with 30 in red.
        go_line_status1 = bean.count + "/" + "<font color='#FF0000'>" + bean.crowdGoalCount + "</font>";

        tv_go_num.setText(Html.fromHtml(go_line_status1));


        // Both branches set both views, so a recycled row never keeps the previous route's check
        // box or label.
        if (bean.isCrowd != null && TextUtils.equals(bean.isCrowd, "1")) {//去程允许众筹
            cb_go_line.setVisibility(View.VISIBLE);
            tv_go_no_choose.setVisibility(View.GONE);
        } else {//不选择
            cb_go_line.setVisibility(View.GONE);
            tv_go_no_choose.setVisibility(View.VISIBLE);
        }

        // A backStatus of 0 hides the whole return section and skips its counts and flags. Any
        // other value fills the section, reusing the same string variable and the same red-goal
        // format.
        if (bean.backStatus == 0) {
            ll_back_line.setVisibility(View.GONE);
        } else {
            ll_back_line.setVisibility(View.VISIBLE);

            go_line_status1 = bean.backCount + "/" + "<font color='#FF0000'>" + bean.backCrowdGoalCount + "</font>";

            tv_back_num.setText(Html.fromHtml(go_line_status1));

            // Same rule as the outbound trip: only "1" shows the return check box.
            if (bean.isBackCrowd != null && TextUtils.equals(bean.isBackCrowd, "1")) {//返程允许众筹
                cb_back_line.setVisibility(View.VISIBLE);
                tv_back_no_choose.setVisibility(View.GONE);
            } else {//不选择
                cb_back_line.setVisibility(View.GONE);
                tv_back_no_choose.setVisibility(View.VISIBLE);
            }
        }


        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, BaoMingDetailActivity.class);
                intent.putExtra("routeId", bean.routeId);
                mContext.startActivity(intent);
            }
        });
    }


}
