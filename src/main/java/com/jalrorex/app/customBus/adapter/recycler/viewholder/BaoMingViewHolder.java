/*
 * Binds a BaoMingBean to a row of item_baoming_custom_line that shows a route's crowdfunding
 * progress. The row holds the route number, a fixed in-progress status, the end time with a
 * deadline suffix and shortened station names. It also shows reached/goal counts for the outbound
 * trip and, when backStatus is non-zero, for the return trip. Each trip's check box appears only
 * when its crowd flag is the string "1"; otherwise a no-choose label takes its place. Tapping the
 * row opens BaoMingDetailActivity with the routeId extra.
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

/**
 * 报名线路子项的ViewHolder
 */
public class BaoMingViewHolder extends BaseViewHolder<BaoMingBean> {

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
    private LinearLayout ll_item;
    private LinearLayout ll_back_line;
    /**
     * Context passed in by the adapter, used only to start the detail activity on tap.
     */
    private Context mContext;

    public BaoMingViewHolder(Context context, ViewGroup parent) {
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
    }

    @Override
    public void setData(final BaoMingBean bean) {

        tv_routeNo.setText(bean.routeNo);
        tv_status.setText("进行中");
        // The end time is shown as given, with the 截止 suffix appended.
        tv_deadline.setText(bean.crowdfundingEndTime + "截止");

        String onStationName = bean.onStationName;
        String fixOnStationName = onStationName;
        // Names of 5 or more characters keep their first 4 plus "...", so a 6-character name shows
        // 4 characters and "...". Names of 4 characters or fewer show whole, and null or empty
        // names pass through.
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            fixOnStationName = onStationName.substring(0, 4) + "...";
        }
        String offStationName = bean.offStationName;
        String fixOffStationName = offStationName;
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            fixOffStationName = offStationName.substring(0, 4) + "...";
        }
        tv_start_station.setText(fixOnStationName);
        tv_end_station.setText(fixOffStationName);

        // Builds "count/goal" with the goal wrapped in red font markup, so count 3 and goal 20
        // give 3/ followed by a red 20. Html.fromHtml turns the tag into styled text.
        String human_go = bean.count + "/" + "<font color='#FF0000'>" + bean.crowdGoalCount + "</font>";
        tv_go_num.setText(Html.fromHtml(human_go));

        String isCrowd = bean.isCrowd;
        // Any value other than exactly "1", null included, hides the check box and shows the
        // no-choose label instead.
        if (isCrowd == null || !TextUtils.equals(isCrowd, "1")) {
            cb_go_line.setVisibility(View.GONE);
            tv_go_no_choose.setVisibility(View.VISIBLE);
        } else {
            cb_go_line.setVisibility(View.VISIBLE);
            tv_go_no_choose.setVisibility(View.GONE);
        }

        // A backStatus of 0 hides the whole return block. Any other number shows it and fills its
        // counts and check box by the same rules as the outbound trip. The return views are set
        // only in this branch, so a reused row keeps its earlier return text while the block is
        // hidden.
        if (bean.backStatus == 0) {
            ll_back_line.setVisibility(View.GONE);
        } else {
            ll_back_line.setVisibility(View.VISIBLE);
            String human_back = bean.backCount + "/" + "<font color='#FF0000'>" + bean.backCrowdGoalCount + "</font>";
            tv_back_num.setText(Html.fromHtml(human_back));
            String isBackCrowd = bean.isBackCrowd;
            if (isBackCrowd == null || !TextUtils.equals(isBackCrowd, "1")) {
                cb_back_line.setVisibility(View.GONE);
                tv_back_no_choose.setVisibility(View.VISIBLE);
            } else {
                cb_back_line.setVisibility(View.VISIBLE);
                tv_back_no_choose.setVisibility(View.GONE);
            }
        }

        // Each bind installs a new listener, so a tap always uses the bean bound last.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, BaoMingDetailActivity.class);
                i.putExtra("routeId", bean.routeId);
                mContext.startActivity(i);
            }
        });
    }
}
