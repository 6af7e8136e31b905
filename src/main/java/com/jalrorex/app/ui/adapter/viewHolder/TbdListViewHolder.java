/*
 * Binds one TrimLineDetailBean to a recycled list row. It formats the departure and arrival times,
 * shortens long station names and hides every state section. When routeStatus is present it shows
 * a tilted badge whose text, color and icon come from routeStatus, isAbort and isCrowd. Because
 * rows are reused, setData resets the texts and visibilities it owns before filling them, and it
 * rebinds the click listener so a tap opens LineDetailActivity for the bean now shown. The owning
 * BuyTicketFragment launches that screen, while the Context supplies colors, drawables and the
 * Intent's package context.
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

public class TbdListViewHolder extends BaseViewHolder<TrimLineDetailBean> {

    /**
     * Used for colors, drawables and to build the Intent; the fragment, not this context, starts
     * the detail activity.
     */
    private Context mContext;
    private BuyTicketFragment mFragment;

    private LinearLayout ll_item;
    private TextView tv_start_time;
    private TextView tv_start_address;
    private TextView tv_lineNo;
    private TextView tv_journey_time;
    private TextView tv_end_time;
    private TextView tv_end_address;
    //价格start
    private LinearLayout ll_price;
    private TextView tv_price;
    //价格end
    //续期start
    private TextView tv_renew;
    //续期end
    //行程中start
    private LinearLayout ll_journey;
    private Button btn_riding;
    private Button btn_cancel;
    //行程中end
    //已完成start
    private RelativeLayout rl_already;
    private ImageView iv_identifying;
    private RotateTextView tv_people;
    //已完成end

    public TbdListViewHolder(Context context, BuyTicketFragment fragment, ViewGroup parent) {
        // Every view below is looked up once here, in the row inflated from item_easyrecyclerview,
        // and reused on each later bind.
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
        //价格start
        ll_price = $(R.id.ll_price);
        tv_price = $(R.id.tv_price);
        //价格end
        //续期start
        tv_renew = $(R.id.tv_renew);
        //续期end
        //行程中start
        ll_journey = $(R.id.ll_journey);
        btn_riding = $(R.id.btn_riding);
        btn_cancel = $(R.id.btn_cancel);
        //行程中end
        //已完成
        rl_already = $(R.id.rl_already);
        iv_identifying = $(R.id.iv_identifying);
        tv_people = $(R.id.tv_people);

    }

    /**
     * Applies one visibility to all four state sections. setData passes View.GONE so a recycled
     * row never keeps the section of a previous bean, and only the badge is turned back on
     * afterwards.
     */
    private void hideAllView(int visible) {
        ll_price.setVisibility(visible);
        tv_renew.setVisibility(visible);
        ll_journey.setVisibility(visible);
        rl_already.setVisibility(visible);
    }

    @Override
    public void setData(final TrimLineDetailBean bean ) {

        // The times go through String.valueOf so timeStr can split them by digit count: 730
        // becomes "07:30" and 1545 becomes "15:45", while any other length shows an empty string.
        String startTime = timeStr(String.valueOf(bean.getStartTime()));
        String endTime = timeStr(String.valueOf(bean.getEndTime()));

        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        tv_lineNo.setText(bean.getRouteNo());

        String upStation = bean.getOnStationName();
        if (!TextUtils.isEmpty(upStation)) {
            // Names of five or more characters are cut to their first four plus an ellipsis, so
            // "ABCDEFG" shows as "ABCD...". A four-character name is kept whole, and an empty one
            // is left as it is.
            if (upStation.length() >= 5) {
                upStation = upStation.substring(0, 4) + "...";
            }
        }

        String downStation = bean.offStationName;
        if (!TextUtils.isEmpty(downStation)) {
            if (downStation.length() >= 5) {
                downStation = downStation.substring(0, 4) + "...";
            }
        }

        tv_start_address.setText(upStation);
        tv_end_address.setText(downStation);

        hideAllView(View.GONE);

        // The deadline text is cleared first; text size, tilt and badge visibility are set only
        // inside this branch. With an empty routeStatus, those views keep whatever they had before.
        tv_journey_time.setText("");
        if (!TextUtils.isEmpty(bean.routeStatus)) {
            // Badge text and icon are set only for status "3" with isAbort and isCrowd each "0" or
            // "1". Any other combination leaves tv_people and iv_identifying blank.
            tv_people.setText("");
            iv_identifying.setImageDrawable(null);
            if(bean.routeStatus.equals("3")) {
                if(!TextUtils.isEmpty(bean.isAbort)) {
                    String isAbort = bean.isAbort;
                    if(isAbort.equals("0")) {
                        if(!TextUtils.isEmpty(bean.isCrowd)) {
                            String isCrowd = bean.getIsCrowd();
                            if(isCrowd.equals("0")) {
                                //众筹中
                                String count = "";
                                if(!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    count = "众筹" + bean.getCount() + "/" + bean.crowdGoalCount;
                                }else{
                                    count = "众筹" + bean.getCount() + "/" + "0";
                                }
                                tv_people.setText(count);
                                tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
                            }else if(isCrowd.equals("1")){
                                //已报名
                                String count = "";
                                if(!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    count = "已报名" + bean.getCount() + "/" + bean.crowdGoalCount;
                                }else{
                                    count = "已报名" + bean.getCount() + "/" + "0";
                                }
                                tv_people.setText(count);
                                tv_people.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
                                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
                            }
                        }

                    }else if(isAbort.equals("1")){
                        if(!TextUtils.isEmpty(bean.isCrowd)) {
                            String isCrowd = bean.getIsCrowd();
                            if(isCrowd.equals("0")) {
                                //已截止
                                String count = "";
                                if(!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    count = "已截止" + bean.getCount() + "/" + bean.crowdGoalCount;
                                }else{
                                    count = "已截止" + bean.getCount() + "/" + "0";
                                }
                                tv_people.setText(count);

                            }else if(isCrowd.equals("1")){
                                //已报名
                                String count = "";
                                if(!TextUtils.isEmpty(bean.crowdGoalCount)) {
                                    count = "已报名" + bean.getCount() + "/" + bean.crowdGoalCount;
                                }else{
                                    count = "已报名" + bean.getCount() + "/" + "0";
                                }
                                tv_people.setText(count);
                            }
                            tv_people.setTextColor(mContext.getResources().getColor(R.color.gray7));
                            iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_stop_attention));
                        }
                    }
                }
            }

            // This runs for every non-empty routeStatus, not only status "3", so a deadline can
            // appear beside an empty badge.
            if (!TextUtils.isEmpty(bean.crowdfundingEndTime)) {
                tv_journey_time.setText(bean.crowdfundingEndTime + "截止");
            } else {
                tv_journey_time.setText("");
            }

            tv_people.setTextSize(8);
            tv_people.setDegrees(344);
            // The badge section is made visible for every non-empty routeStatus, even when its
            // text and icon were left blank.
            rl_already.setVisibility(View.VISIBLE);
        }

        //点击事件
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean goes into the extras as a Serializable under the key
                // "TrimLineDetailBean".
                bundle.putSerializable("TrimLineDetailBean", bean);
                intent.putExtras(bundle);
                // The fragment starts the activity, so mContext is needed here only to build the
                // Intent.
                mFragment.startActivity(intent);
            }
        });

    }

    /**
     * Turns a digit string into clock text by its length. Three digits get a leading zero ("905"
     * gives "09:05"), four are split after two ("1230" gives "12:30"), and empty or any other
     * length returns an empty string.
     */
    private String timeStr(String time) {
        String tvStr = "";
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 3) {
                String time1 = time.substring(0, 1);
                String time2 = time.substring(1);
                tvStr = "0" + time1 + ":" + time2;
            } else if (time.length() == 4) {
                String time1 = time.substring(0, 2);
                String time2 = time.substring(2);
                tvStr = time1 + ":" + time2;
            }
        }
        return tvStr;
    }

}
