/*
 * Binds a line-search result to a row whose appearance depends on the route's status: status 1
 * shows the ticket-sale block through specialView, and status 3 shows the group-signup progress
 * block through enterView. setData first fills the route number and the shortened station names
 * shared by both, then delegates. Each helper toggles the visibility of the two blocks and
 * installs its own row click target. Both helpers reuse tv_deadline, for an end time in one case
 * and a travel time in the other.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.baoming.BaoMingDetailActivity;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.data.bean.home.TrimLineDetailBean;

public class SponsorSearchLineViewHolder extends BaseViewHolder<TrimLineDetailBean> {

    private Context mContext;
    private LinearLayout ll_item, ll_back_line, ll_enter,ll_left;
    private TextView tv_routeNo, tv_status, tv_start_station, tv_deadline, tv_end_station, tv_go_num, tv_back_num, tv_back_no_choose, tv_go_no_choose,tv_line_type;
    private TextView tv_price;
    private CheckBox cb_go_line, cb_back_line;
    private RelativeLayout rl_special;

    public SponsorSearchLineViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_sponsor_search_line);

        this.mContext = context;
        ll_item = a(R.id.ll_item);
        ll_back_line = a(R.id.ll_back_line);
        tv_routeNo = a(R.id.tv_routeNo);
        tv_status = a(R.id.tv_status);
        tv_start_station = a(R.id.tv_start_station);
        tv_deadline = a(R.id.tv_deadline);
        tv_end_station = a(R.id.tv_end_station);
        tv_go_num = a(R.id.tv_go_num);

        //去程参与选择
        cb_go_line = a(R.id.cb_go_line);
        //返程当选条数
        tv_back_num = a(R.id.tv_back_num);
        //返程参与选择
        cb_back_line = a(R.id.cb_back_line);
        //不参与返程选择
        tv_back_no_choose = a(R.id.tv_back_no_choose);
        //不参与去程选择
        tv_go_no_choose = a(R.id.tv_go_no_choose);

        ll_enter = a(R.id.ll_enter);
        rl_special = a(R.id.rl_special);
        tv_price = a(R.id.tv_price);
        tv_line_type = a(R.id.tv_line_type);
        ll_left= a(R.id.ll_left);
    }

    /**
     * Shows signup progress: it hides the sale block, marks the row as in progress, and shows how
     * many people joined against the target for the outbound leg and, for return trips, the return
     * leg.
     */
    private void enterView(final TrimLineDetailBean data) {
        ll_enter.setVisibility(View.VISIBLE);
        rl_special.setVisibility(View.GONE);
        tv_status.setText("进行中");
        // crowdfundingEndTime is shown as given, followed by a fixed suffix.
        tv_deadline.setText(data.crowdfundingEndTime + "截止");
        // Builds simple HTML so only the target is red; with count 12 and crowdGoalCount 30 the
        // text reads 12/30 with 30 in red.
        String goNum = data.count + "/<font color='#FF0000'>" + data.crowdGoalCount + "</font>";
        tv_go_num.setText(Html.fromHtml(goNum));
        // Only the exact string '1' makes the outbound leg selectable; null or any other value
        // shows the not-participating label instead, so exactly one of the pair is visible.
        if (data.isCrowd != null && TextUtils.equals(data.isCrowd, "1")) {
            cb_go_line.setVisibility(View.VISIBLE);
            tv_go_no_choose.setVisibility(View.GONE);
        } else {
            cb_go_line.setVisibility(View.GONE);
            tv_go_no_choose.setVisibility(View.VISIBLE);
        }

        // Any backStatus other than 0 is treated as a return trip and shows the return row with
        // its own counts and selection flag.
        if (data.backStatus == 0) {
            //单程 不显示返程
            ll_back_line.setVisibility(View.GONE);
        } else {
            //往返 显示返程
            ll_back_line.setVisibility(View.VISIBLE);
            String backNum = data.backCount + "/<font color='#FF0000'>" + data.backCrowdGoalCount + "</font>";
            tv_back_num.setText(Html.fromHtml(backNum));
            if (data.isBackCrowd != null && TextUtils.equals(data.isBackCrowd, "1")) {
                cb_back_line.setVisibility(View.VISIBLE);
                tv_back_no_choose.setVisibility(View.GONE);
            } else {
                cb_back_line.setVisibility(View.GONE);
                tv_back_no_choose.setVisibility(View.VISIBLE);
            }
        }

        // Signup rows open BaoMingDetailActivity, whereas sale rows open SpecialBuyActivity; both
        // pass only routeId.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaoMingDetailActivity.class);
                intent.putExtra("routeId", data.routeId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows the ticket-sale block: travel time goes into the deadline field, the sale price into
     * tv_price, and the recommend type picks the tag's text and colour plus the tag and left-panel
     * backgrounds.
     */
    private void specialView(final TrimLineDetailBean data) {
        ll_enter.setVisibility(View.GONE);
        rl_special.setVisibility(View.VISIBLE);
        tv_deadline.setText(data.needTime+"分钟");
        tv_price.setText(data.salePrice+"");

        if(!TextUtils.isEmpty(data.recommendRouteType)){
            tv_line_type.setVisibility(View.VISIBLE);
            String rouType = data.recommendRouteType;
            if(rouType.equals("常用")){
                tv_line_type.setText("常用");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_usually));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_green));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_green_bg_style));
            }else if(rouType.equals("收藏")){
                tv_line_type.setText("收藏");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_collect));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_yellow));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_yellow_bg_style));
            }else if(rouType.equals("附近")){
                tv_line_type.setText("附近");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_near));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_blue));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_blue_bg_style));
            }else if(rouType.equals("新线")||rouType.equals("新建")){
                tv_line_type.setText("新线");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
            }
        }else{
            // Without a type the tag is hidden, while the left panel still gets the pink
            // background.
            tv_line_type.setVisibility(View.GONE);
            tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
            tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
            ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecialBuyActivity.class);
                intent.putExtra("routeId", data.routeId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Fields common to both layouts are set first, so they appear even for statuses that show
     * neither block.
     */
    @Override
    public void setData(final TrimLineDetailBean data) {
        tv_routeNo.setText(data.routeNo);

        String onStationName = data.onStationName;
        String on;

        // Station names of five characters or more are cut to their first four plus '...': a
        // seven-character name shows four characters and the ellipsis, while null, empty and
        // shorter names pass through.
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            on = onStationName.substring(0, 4) + "...";
        } else {
            on = onStationName;
        }


        String offStationName = data.offStationName;
        String off;
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            off = offStationName.substring(0, 4) + "...";
        } else {
            off = offStationName;
        }

        tv_start_station.setText(on);
        tv_end_station.setText(off);

        // Only statuses 1 and 3 show a block and set a click listener. Any other value hides
        // both blocks and clears the listener.
        int routeStatus = data.routeStatus;
        //专线购票
        if (routeStatus == 1) {
            specialView(data);
        }
        //报名参团进行中
        else if (routeStatus == 3) {
            enterView(data);
        } else {
            ll_enter.setVisibility(View.GONE);
            rl_special.setVisibility(View.GONE);
            // Clearing the listener matters because rows are reused: otherwise a reused row would
            // still open the route of an earlier item.
            ll_item.setOnClickListener(null);
        }

    }
}
