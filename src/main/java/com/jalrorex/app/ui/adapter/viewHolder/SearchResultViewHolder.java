/*
 * Binds one TrimLineDetailBean from search results into a reused item_easyrecyclerview row and
 * opens LineDetailActivity with the bean when the row is tapped. The constructor looks up the
 * child views once. setData formats the times with timeStr, shortens station names, hides the
 * optional sections and then reveals only what routeStatus calls for. Status "1" shows duration
 * and price, status "3" shows a rotated booking badge, and statuses "2" and "4" add nothing beyond
 * the times, names and route number. The detail screen is started through the given
 * BuyTicketFragment when there is one, otherwise through the context.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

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
import com.jalrorex.app.ui.fragment.BuyTicketFragment;
import com.jalrorex.app.utils.RotateTextView;

/**
 * 搜索结果处理类
 */
public class SearchResultViewHolder extends BaseViewHolder<TrimLineDetailBean> {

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
     *人流量
     */
    private RotateTextView tv_people;
    /**
     *色块标识
     */
    private ImageView iv_identifying;
    private Context mContext;
    /**
     * May be null; the row click then starts the detail screen from mContext instead.
     */
    private BuyTicketFragment mFragment;
    /**
     * The super call inflates the row layout, so the $ lookups must follow it; the views are kept
     * and reused on each bind of the recycled holder.
     */
    public SearchResultViewHolder(Context context,BuyTicketFragment fragment, ViewGroup parent) {
        super(parent, R.layout.item_easyrecyclerview);
        mContext = context;
        mFragment = fragment;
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
        tv_people = $(R.id.tv_people);
        iv_identifying = $(R.id.iv_identifying);
    }

    /**
     * 隐藏所有视图
     */
    private void hideAllView(int type) {
        // Sets the price, renew, journey and booking sections to one visibility; setData passes
        // GONE first so a reused row drops whatever the previous bean showed.
        ll_price.setVisibility(type);
        tv_renew.setVisibility(type);
        ll_journey.setVisibility(type);
        rl_already.setVisibility(type);
    }

    @Override
    public void setData(final TrimLineDetailBean bean) {
        // Numeric times become labels, so 730 gives "07:30" and 1845 gives "18:45"; values of
        // other lengths give an empty label.
        String startTime = timeStr(String.valueOf(bean.getStartTime()));
        String endTime = timeStr(String.valueOf(bean.getEndTime()));
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        tv_lineNo.setText(bean.getRouteNo());
        String onStationName = bean.getOnStationName();
        if (!TextUtils.isEmpty(onStationName)){
            // A station name of five or more characters is cut to its first four plus "...", while
            // shorter or empty names are shown unchanged.
            if (onStationName.length()>=5){
               onStationName  = onStationName.substring(0,4)+"...";
            }
        }

        String offStationName = bean.offStationName;
        if (!TextUtils.isEmpty(offStationName)){
            if (offStationName.length()>=5){
                offStationName = offStationName.substring(0,4)+"...";
            }
        }

        tv_start_address.setText(onStationName);
        tv_end_address.setText(offStationName);

        // Everything optional is hidden and the journey label is cleared before the status
        // branches, since only some branches set them again.
        hideAllView(View.GONE);
        tv_journey_time.setText("");
        //线路状态 1-未发布，2-线路发布，3-网上预约，4-发布电子票
        String routeStatus = bean.routeStatus;
        // An empty status leaves only the basic fields. Statuses "2" and "4", and any value other
        // than "1" and "3", add nothing to them.
        if (!TextUtils.isEmpty(routeStatus)) {
            tv_people.setText("");
            iv_identifying.setImageDrawable(null);
            // Status "1" shows the duration in minutes, such as "45分钟" for a needTime of 45, with
            // the sale price, and reveals the price section.
            if (routeStatus.equals("1")) {//未发布
                tv_journey_time.setText(bean.getNeedTime() + "分钟");
                tv_price.setText(bean.getSalePrice() + "");
                ll_price.setVisibility(View.VISIBLE);
            }else if (routeStatus.equals("2")) {//线路发布
            }else if (routeStatus.equals("3")){//网上预约
                // The badge text, colour and icon are set only when isAbort is "0" or "1" and
                // isCrowd is not empty; otherwise the text and icon are left blank.
                if (!TextUtils.isEmpty(bean.isAbort)) {
                    String isAbort = bean.isAbort;
                    if (isAbort.equals("0")) {//是否截止 0 未截止 1 已截止
                        // Before the cutoff the deep_red colour and funding icon go with isCrowd
                        // "0", and green_bg1 with the attention icon goes with "1". Any other
                        // value leaves the badge blank.
                        if (!TextUtils.isEmpty(bean.isCrowd)) {
                            String isCrowd = bean.getIsCrowd();
                            if (isCrowd.equals("0")) {//isCrowd:0：未预约,1:预约
                                String crowdGoalCount = bean.crowdGoalCount;
                                if (!TextUtils.isEmpty(crowdGoalCount)) {
                                    // Count and goal form the badge text, so a count of 3 with a
                                    // goal of "20" gives "众筹3/20"; an empty goal shows as 0.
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
                        // After the cutoff the gray7 colour and stop icon are applied for any
                        // non-empty isCrowd, even one other than "0" or "1", in which case the
                        // text stays blank.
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
                // For status "3" the journey label holds the crowdfunding end time followed by
                // "截止" rather than a duration, or stays empty without one.
                if (!TextUtils.isEmpty(bean.crowdfundingEndTime)) {
                    tv_journey_time.setText(bean.crowdfundingEndTime + "截止");
                } else {
                    tv_journey_time.setText("");
                }
                // Badge size 8 and the value 344 for setDegrees are set each time the badge is
                // shown, and then the booking section is revealed.
                tv_people.setTextSize(8);
                tv_people.setDegrees(344);
                rl_already.setVisibility(View.VISIBLE);
            }else if (routeStatus.equals("4")){//发布电子票

            }
        }


        // The listener is replaced on each bind so a tap carries the bean of the current row,
        // passed as a Serializable extra under "TrimLineDetailBean".
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳往详情界面
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TrimLineDetailBean", bean);
                intent.putExtras(bundle);
                if (mFragment!=null) {
                    mFragment.startActivity(intent);
                }else{
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 时间字符串格式化
     */
    private String timeStr(String time) {
        // A three-digit time gets a leading zero, so "905" gives "09:05"; a four-digit time splits
        // after two digits, so "1230" gives "12:30"; empty input or any other length returns an
        // empty string.
        String tvStr = "";
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 3) {
                tvStr = "0" + time.substring(0, 1) + ":" + time.substring(1, 3);
            } else if (time.length() == 4) {
                tvStr = time.substring(0, 2) + ":" + time.substring(2, 4);

            }
        }
        return tvStr;
    }

}
