/*
 * Binds one saved planned line (TrimLineDetailBean) into an EasyRecyclerView row. setData first
 * fills in the times, route number and shortened station names. It then hides every
 * status-dependent view and shows only those that routeStatus calls for: price and ride time for
 * "1", a crowdfunding badge and deadline for "3". The delete button passes the line's classesId to
 * OnCollectLineListener, and a tap on the row opens LineDetailActivity with the bean attached.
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

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.check.LineDetailActivity;
import com.jalrorex.app.utils.RotateTextView;

/**
 * 收藏的规划线路
 */
public class CollectLineViewHolder extends BaseViewHolder<TrimLineDetailBean> {

    private final OnCollectLineListener mListener;
    private Context mContext;
    private LinearLayout container;
    private TextView tv_start_time;
    private TextView tv_start_address;
    private TextView tv_lineNo;
    private TextView tv_journey_time;
    private TextView tv_end_time;
    private TextView tv_end_address;
    private LinearLayout ll_price;
    private TextView tv_price;
    private TextView tv_unit;
    private TextView tv_renew;

    private LinearLayout ll_journey;
    private Button btn_riding;
    private Button btn_cancel;

    private ImageView iv_identifying;
    private RotateTextView tv_people;
    private RelativeLayout rl_already;

    private Button btnDelete;

    /**
     * Finds each child view once so that setData, which runs on every rebind, only updates them.
     */
    public CollectLineViewHolder(Context context, ViewGroup parent, OnCollectLineListener listener) {
        super(parent, R.layout.item_easyrecyclerview_collect);
        mContext = context;
        mListener = listener;
        container = (LinearLayout) $(R.id.ll_item);
        tv_start_time = (TextView) $(R.id.tv_start_time);
        tv_start_address = (TextView) $(R.id.tv_start_address);
        tv_lineNo = (TextView) $(R.id.tv_lineNo);
        tv_journey_time = (TextView) $(R.id.tv_journey_time);
        tv_end_time = (TextView) $(R.id.tv_end_time);
        tv_end_address = (TextView) $(R.id.tv_end_address);

        ll_price = (LinearLayout) $(R.id.ll_price);
        tv_price = (TextView) $(R.id.tv_price);
        tv_unit = (TextView) $(R.id.tv_unit);
        tv_renew = (TextView) $(R.id.tv_renew);

        ll_journey = (LinearLayout) $(R.id.ll_journey);
        btn_riding = (Button) $(R.id.btn_riding);
        btn_cancel = (Button) $(R.id.btn_cancel);

        iv_identifying = (ImageView) $(R.id.iv_identifying);
        tv_people = (RotateTextView)$(R.id.tv_people);
        rl_already = (RelativeLayout) $(R.id.rl_already);
        btnDelete = (Button) $(R.id.btnDelete);
    }

    @Override
    public void setData(final TrimLineDetailBean bean) {

        DebugLog.i("commonLineBean:" + bean.toString() + "---");
        // The numeric times are turned into strings and then formatted by timeStr, for example 730
        // becomes "07:30".
        tv_start_time.setText(timeStr(String.valueOf(bean.getStartTime())));
        tv_lineNo.setText(bean.getRouteNo());
        tv_end_time.setText(timeStr(String.valueOf(bean.getEndTime())));

        String onStationName = bean.getOnStationName();
        //判断站台长度
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            onStationName = onStationName.substring(0, 4) + "...";
        }
        String offStationName = bean.offStationName;
        //判断站台长度
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            offStationName = offStationName.substring(0, 4) + "...";
        }
        tv_start_address.setText(onStationName);
        tv_end_address.setText(offStationName);

        //把所有可能出现的view隐藏掉
        hideAllView(View.GONE);
        tv_journey_time.setText("");
        //首先判断路线是否已开通
        String routeStatus = bean.routeStatus;
        // With an empty routeStatus the row keeps only times, route and stations. Every
        // status-dependent view stays hidden, and tv_people keeps its previous text.
        if (!TextUtils.isEmpty(routeStatus)) {
            tv_people.setText("");
            iv_identifying.setImageDrawable(null);
            //已开通
            if (routeStatus.equals("1")) {
                // The minute count is passed as an argument to the R.string.minute format string.
                tv_journey_time.setText(mContext.getString(R.string.minute, String.valueOf(bean.getNeedTime())));
                //显示
                tv_price.setText("" + bean.getSalePrice());
                tv_unit.setVisibility(View.VISIBLE);
                ll_price.setVisibility(View.VISIBLE);
                //未开通
            } else if (routeStatus.equals("2")) {
                //暂时不显示
            } else if (routeStatus.equals("3")) {
                //处理isAbort和isCrowd字段未传入时的页面显示的处理
                if (!TextUtils.isEmpty(bean.isAbort)) {
                    //是否截止
                    String isAbort = bean.isAbort;
                    // The label is built as "label count/goal". When crowdGoalCount is empty the
                    // goal shows as 0, e.g. count 12 gives "众筹12/0". The text and icon are left
                    // blank when isCrowd is empty or has another value.
                    if (isAbort.equals("0")) {

                        if (!TextUtils.isEmpty(bean.isCrowd)) {
                            //众筹中
                            String isCrowd = bean.getIsCrowd();
                            if (isCrowd.equals("0")) {
                                String str;
                                if (!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    str = "众筹" + bean.getCount() + "/" + bean.crowdGoalCount;
                                } else {
                                    str = "众筹" + bean.getCount() + "/0";
                                }
                                tv_people.setText(str);
                                tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
                                //已报名
                            } else if (isCrowd.equals("1")) {
                                String str;
                                if (!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    str = "已报名" + bean.getCount() + "/" + bean.crowdGoalCount;
                                } else {
                                    str = "已报名" + bean.getCount() + "/0";
                                }

                                tv_people.setText(str);
                                tv_people.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
                                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
                            }
                        }

                        //已截止
                    } else if (isAbort.equals("1")) {

                        // With isCrowd empty in an ended crowdfunding, the label stays as cleared
                        // and the color and icon are not applied.
                        if (!TextUtils.isEmpty(bean.isCrowd)) {
                            //众筹中
                            String isCrowd = bean.getIsCrowd();
                            if (isCrowd.equals("0")) {
                                String str;
                                if (!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    str = "已截止" + bean.getCount() + "/" + bean.crowdGoalCount;
                                } else {
                                    str = "已截止" + bean.getCount() + "/0";
                                }

                                tv_people.setText(str);
                                //已报名
                            } else if (isCrowd.equals("1")) {
                                String str;
                                if (!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    str = "已报名" + bean.getCount() + "/" + bean.crowdGoalCount;
                                } else {
                                    str = "已报名" + bean.getCount() + "/0";
                                }
                                tv_people.setText(str);
                            }
                            // Runs for any non-empty isCrowd, so an unexpected value still gets
                            // the gray color and stop icon with blank text.
                            tv_people.setTextColor(mContext.getResources().getColor(R.color.gray7));
                            iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_stop_attention));
                        }
                    }
                }

                // In the status "3" case the journey time slot shows the crowdfunding deadline
                // followed by 截止, or stays blank if there is none.
                if (!TextUtils.isEmpty(bean.crowdfundingEndTime)) {
                    tv_journey_time.setText(bean.crowdfundingEndTime + "截止");
                } else {
                    tv_journey_time.setText("");
                }
                // Applied for every status "3" row, even when isAbort is empty and the badge text
                // stayed blank, so the badge views become visible in all those cases.
                tv_people.setTextSize(8);
                tv_people.setDegrees(344);
                tv_people.setVisibility(View.VISIBLE);
                iv_identifying.setVisibility(View.VISIBLE);
                rl_already.setVisibility(View.VISIBLE);

            } else if (routeStatus.equals("4")) {
                //暂不处理
            }
        }

        // Both listeners are set again on each bind so they capture this bean and not one bound
        // earlier to the same view.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeleteCollectLineListener(bean.getClassesId());
            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean is sent as a Serializable extra under the key
                // "TrimLineDetailBean" rather than just an id.
                bundle.putSerializable("TrimLineDetailBean", bean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 把所有可能出现的view都隐藏掉
     */
    private void hideAllView(int visibility) {

        // The visibility argument is applied to the price, unit, renew, journey and badge views.
        // tv_people, btn_riding and btn_cancel are not touched here.
        ll_price.setVisibility(visibility);
        tv_unit.setVisibility(visibility);
        tv_renew.setVisibility(visibility);

        ll_journey.setVisibility(visibility);
        iv_identifying.setVisibility(visibility);
        rl_already.setVisibility(visibility);
    }

    /**
     * 获取时间格式
     */
    private String timeStr(String str) {
        // Turns an HHMM-style digit string into "HH:MM". Three digits get a leading zero ("930" →
        // "09:30"), four are split in the middle ("1545" → "15:45"). Any other length, such as
        // "30" or "5", gives "".
        String tvStr = "";
        if (!TextUtils.isEmpty(str)) {
            if (str.length() == 3) {
                tvStr = "0" + str.substring(0, 1) + ":" + str.substring(1, 3);
            } else if (str.length() == 4) {
                tvStr = str.substring(0, 2) + ":" + str.substring(2, 4);
            }
        }
        return tvStr;
    }

    /**
     * 收藏线路回调接口
     */
    public interface OnCollectLineListener {
        /**
         * 删除的收藏接口
         */
        void onDeleteCollectLineListener(String classesId);
    }
}
