/*
 * Binds one TrimLineDetailBean into a reused row of the item_easyrecyclerview layout and opens
 * LineDetailActivity when the row is tapped. The constructor looks up each child view once.
 * setData formats the start and end times with timeStr, shortens the station names, hides the
 * optional sections and then reveals only the one that matches routeStatus. Status "1" shows the
 * duration and price, status "2" shows a rotated booking badge, and other statuses show only the
 * times, names and route number. The click handler passes the bean itself plus a comma-joined
 * summary built by saveDownRouteParams.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.check.LineDetailActivity;
import com.jalrorex.app.utils.RotateTextView;

/**
 * 返程班次处理类
 */
public class QueryBackLineViewHolder extends BaseViewHolder<TrimLineDetailBean> {

    /***
     * 整体布局
     * */
    private LinearLayout ll_item;
    /***
     * 出发时间
     * */
    private TextView tv_start_time;
    /***
     * 出发地址
     * */
    private TextView tv_start_address;
    /***
     * 线路号
     * */
    private TextView tv_lineNo;
    /***
     * 花费时间
     * */
    private TextView tv_journey_time;
    /***
     * 到站时间
     * */
    private TextView tv_end_time;
    /***
     * 到站地址
     * */
    private TextView tv_end_address;
    /***
     * 单张票价布局
     * */
    private LinearLayout ll_price;
    /***
     * 单张票价
     * */
    private TextView tv_price;
    /***
     * 续乘
     * */
    private TextView tv_renew;
    /***
     * 旅程布局
     * */
    private LinearLayout ll_journey;
    /**
     * 已上车
     */
    private Button btn_riding;
    /**
     * 已取消
     */
    private Button btn_cancel;
    /**
     * 已预约
     */
    private RelativeLayout rl_already;
    /**
     * 人流量
     */
    private RotateTextView tv_people;
    /**
     * 色块标识
     */
    private ImageView iv_identifying;
    /**
     * Used for colour and drawable lookups in the badge and to start the detail screen from the
     * row click.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * The super call inflates the row, so every $ lookup below must come after it; the views found
     * are kept in fields and reused on each setData as the holder is recycled.
     */
    public QueryBackLineViewHolder(Activity activity, Context context, ViewGroup parent) {
        super(parent, R.layout.item_easyrecyclerview);
        mContext = context;
        mActivity = activity;
        ll_item = $(R.id.ll_item);
        tv_start_time = $(R.id.tv_start_time);
        tv_start_address = $(R.id.tv_start_address);
        tv_lineNo = $(R.id.tv_lineNo);
        tv_journey_time = $(R.id.tv_journey_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_end_address = $(R.id.tv_end_address);
        ll_price = $(R.id.ll_price);
        tv_price = $(R.id.tv_price);
        tv_renew = $(R.id.tv_renew);
        ll_journey = $(R.id.ll_journey);
        btn_riding = $(R.id.btn_riding);
        btn_cancel = $(R.id.btn_cancel);
        rl_already = $(R.id.rl_already);
        iv_identifying = $(R.id.iv_identifying);
        tv_people = $(R.id.tv_people);
    }

    /**
     * 隐藏所有视图
     */
    private void hideAllView(int type) {
        // Applies one visibility to the price, renew, journey and booking sections together;
        // setData passes GONE before each bind so a recycled row does not keep a section shown for
        // an earlier bean.
        ll_price.setVisibility(type);
        tv_renew.setVisibility(type);
        ll_journey.setVisibility(type);
        rl_already.setVisibility(type);
    }

    @Override
    public void setData(final TrimLineDetailBean bean) {

        // timeStr turns each time into text and splits it into hours and minutes, so 730 becomes
        // "07:30" and 1845 becomes "18:45"; any other length gives an empty label.
        String startTime = timeStr(String.valueOf(bean.getStartTime()));
        String endTime = timeStr(String.valueOf(bean.getEndTime()));
        String onStationName = bean.getOnStationName();
        if (!TextUtils.isEmpty(onStationName)) {
            // Names of five or more characters keep their first four and gain "...", so a
            // six-character name shows as four characters plus the ellipsis; names of four or
            // fewer characters, and empty ones, are shown as they are.
            if (onStationName.length() >= 5) {
                onStationName = onStationName.substring(0, 4) + "...";
            }
        }
        String offStationName = bean.offStationName;
        if (!TextUtils.isEmpty(offStationName)) {
            if (offStationName.length() >= 5) {
                offStationName = offStationName.substring(0, 4) + "...";
            }
        }
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        tv_start_address.setText(onStationName);
        tv_end_address.setText(offStationName);
        tv_lineNo.setText(bean.getRouteNo());
        //线路状态 1-未发布，2-线路发布，3-网上预约，4-发布电子票
        hideAllView(View.GONE);
        tv_journey_time.setText("");
            String routeStatus = bean.routeStatus;
            if (!TextUtils.isEmpty(routeStatus)) {
                // The badge text and icon are cleared only when a status is present; with an empty
                // status they keep older content, but the reset above keeps the badge layout
                // hidden.
                tv_people.setText("");
                iv_identifying.setImageDrawable(null);
                // Status "1" shows the duration in minutes, so a needTime of 45 gives "45分钟", and
                // the sale price, then reveals the price section.
                if (routeStatus.equals("1")) {//未发布
                    tv_journey_time.setText(bean.getNeedTime() + "分钟");
                    tv_price.setText(bean.getSalePrice() + "");
                    ll_price.setVisibility(View.VISIBLE);
                } else if (routeStatus.equals("2")) {//线路发布
                    // Status "2" shows the booking badge. Its text, colour and icon are set only
                    // when isAbort is "0" or "1" and isCrowd is not empty; otherwise the text and
                    // icon are left blank.
                    if (!TextUtils.isEmpty(bean.isAbort)) {
                        String isAbort = bean.isAbort;
                        if (isAbort.equals("0")) {//是否截止 0 未截止 1 已截止
                            // Before the cutoff the colour and icon follow isCrowd: deep_red with
                            // the funding icon for "0", green_bg1 with the attention icon for "1".
                            // Any other value leaves the badge blank.
                            if (!TextUtils.isEmpty(bean.isCrowd)) {
                                String isCrowd = bean.getIsCrowd();
                                if (isCrowd.equals("0")) {//isCrowd:0：未预约,1:预约
                                    // The badge reads count over goal: a count of 12 with a goal
                                    // of "30" shows "众筹12/30", and an empty goal is shown as 0.
                                    String crowdGoalCount = bean.crowdGoalCount;
                                    if (!TextUtils.isEmpty(crowdGoalCount)) {
                                        tv_people.setText("众筹" + bean.getCount() + "/" + bean.crowdGoalCount);
                                    } else {
                                        tv_people.setText("众筹" + bean.getCount() + "/0");
                                    }
                                    tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                                    iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
                                } else if (isCrowd.equals("1")) {
                                    String crowdGoalCount = bean.crowdGoalCount;
                                    if (!TextUtils.isEmpty(crowdGoalCount)) {
                                        tv_people.setText("已报名" + bean.getCount() + "/" + bean.crowdGoalCount);
                                    } else {
                                        tv_people.setText("已报名" + bean.getCount() + "/0");
                                    }
                                    tv_people.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
                                    iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
                                }
                            }
                        } else if (isAbort.equals("1")) {
                            // After the cutoff the text still depends on isCrowd, but the gray7
                            // colour and stop icon are applied for any non-empty isCrowd,
                            // including values other than "0" and "1", whose text stays blank.
                            if (!TextUtils.isEmpty(bean.isCrowd)) {
                                String isCrowd = bean.getIsCrowd();
                                if (isCrowd.equals("0")) {//isCrowd:0：未预约,1:预约
                                    String crowdGoalCount = bean.crowdGoalCount;
                                    if (!TextUtils.isEmpty(crowdGoalCount)) {
                                        tv_people.setText("已截止" + bean.getCount() + "/" + bean.crowdGoalCount);
                                    } else {
                                        tv_people.setText("已截止" + bean.getCount() + "/0");
                                    }
                                } else if (isCrowd.equals("1")) {
                                    String crowdGoalCount = bean.crowdGoalCount;
                                    if (!TextUtils.isEmpty(crowdGoalCount)) {
                                        tv_people.setText("已报名" + bean.getCount() + "/" + bean.crowdGoalCount);
                                    } else {
                                        tv_people.setText("已报名" + bean.getCount() + "/0");
                                    }
                                }
                                tv_people.setTextColor(mContext.getResources().getColor(R.color.gray7));
                                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_stop_attention));
                            }
                        }
                    }
                    // For status "2" the journey label shows the crowdfunding end time followed by
                    // "截止" instead of a duration, or nothing when no end time is set.
                    if (!TextUtils.isEmpty(bean.crowdfundingEndTime)) {
                        tv_journey_time.setText(bean.crowdfundingEndTime + "截止");
                    } else {
                        tv_journey_time.setText("");
                    }
                    // Size 8 and the value 344 for setDegrees are reapplied on each bind that
                    // shows the badge, just before the booking section is made visible.
                    tv_people.setTextSize(8);
                    tv_people.setDegrees(344);
                    rl_already.setVisibility(View.VISIBLE);
                }
            }

        // A new listener is set on every bind so the tap uses the bean of the current row. The
        // bean goes as a Serializable extra under "TrimLineDetailBean", and the route summary goes
        // under "downRoteParams".
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳往详情界面
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TrimLineDetailBean", bean);
                intent.putExtras(bundle);
                intent.putExtra("downRoteParams", saveDownRouteParams(bean));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 拼接选择的班次信息即下载班次必要的字段，以逗号分隔
     */
    private String saveDownRouteParams(TrimLineDetailBean bean) {
        // Joins ten fields with commas in a fixed order: classesId, routeId, startTime, endTime,
        // routeNo, needTime, on-station name, off-station name, on-station id, off-station id.
        // Whoever splits the string must use that order. Full station names are used, not the
        // shortened ones shown in the row, and a null field appears as the text "null" through
        // string concatenation.
        String classesId = bean.classesId;
        String routeId = bean.routeId;
        String startTime = String.valueOf(bean.startTime);
        String endTime = String.valueOf(bean.endTime);
        String routeNo = bean.routeNo;
        String needTime = String.valueOf(bean.needTime);
        String onStation = bean.onStationName;
        String offStation = bean.offStationName;
        String upStationId = bean.onStationId;
        String downStationId = bean.offStationId;
        return classesId + "," + routeId + "," + startTime + "," + endTime + "," + routeNo + "," + needTime + ","
                + onStation + "," + offStation + "," + upStationId + "," + downStationId;
    }

    /**
     * 时间字符串格式化
     */
    private String timeStr(String time) {
        // A three-digit time gains a leading zero, so "905" becomes "09:05"; a four-digit time is
        // split after two digits, so "1230" becomes "12:30"; empty input or any other length
        // returns an empty string.
        String tvStr = "";
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 3) {
                tvStr = "0" + time.substring(0, 1) + ":" + time.substring(1);
            } else if (time.length() == 4) {
                tvStr = time.substring(0, 2) + ":" + time.substring(2);
            }
        }
        return tvStr;
    }

}
