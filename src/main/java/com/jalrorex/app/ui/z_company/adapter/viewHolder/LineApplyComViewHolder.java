/*
 * Binds a LineApplyBean to a list row showing times, full station names, route number, journey
 * minutes and a rotated status label built from isCrowd and the two counts. setData draws
 * everything and sets a row click that converts the bean into a TrimQueryBean through
 * changeTrimQueryBean. That click opens LineDetailComActivity with the converted bean under
 * openType "2".
 */
package com.jalrorex.app.ui.z_company.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.data.bean.company.LineApplyBean;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.z_company.activity.line.LineDetailComActivity;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.RotateTextView;

public class LineApplyComViewHolder extends BaseViewHolder<LineApplyBean> {
    private Context mContext;

    private LinearLayout ll_item;
    private TextView tv_start_time, tv_start_address, tv_lineNo, tv_journey_time, tv_end_time, tv_end_address;
    private ImageView iv_identify;
    private RotateTextView tv_status;


    public LineApplyComViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_company_line_apply);

        this.mContext = context;

        ll_item = (LinearLayout) $(R.id.ll_item);
        tv_start_time = (TextView) $(R.id.tv_start_time);
        tv_start_address = (TextView) $(R.id.tv_start_address);
        tv_lineNo = (TextView) $(R.id.tv_lineNo);
        tv_journey_time = (TextView) $(R.id.tv_journey_time);
        tv_end_time = (TextView) $(R.id.tv_end_time);
        tv_end_address = (TextView) $(R.id.tv_end_address);

        iv_identify = (ImageView) $(R.id.iv_identify);
        tv_status = (RotateTextView) $(R.id.tv_status);
    }

    public void setData(final LineApplyBean bean) {

        // Times come from DateUtil.timeStr applied to the string form of startTime and endTime;
        // unlike the other rows, station names here are not shortened.
        String mStartTime = DateUtil.timeStr(String.valueOf(bean.startTime));
        String mEndTime = DateUtil.timeStr(String.valueOf(bean.endTime));

        tv_start_time.setText(mStartTime);
        tv_end_time.setText(mEndTime);
        tv_lineNo.setText(bean.routeNo);

        tv_journey_time.setText(bean.needTime + "分钟");

        tv_start_address.setText(bean.onStationName);
        tv_end_address.setText(bean.offStationName);

        // If isCrowd is empty or is anything but "0" or "1", tv_status and iv_identify are left
        // cleared. The size and rotation below are always reapplied.
        tv_status.setText("");
        iv_identify.setImageDrawable(null);
        if (!TextUtils.isEmpty(bean.isCrowd)) {
            // An empty count or crowdGoalCount shows as "0", so isCrowd "0" with count "3" and an
            // empty goal reads "进行中3/0".
            String mCount = "0";
            String mGoalCount = "0";

            if (!TextUtils.isEmpty(bean.count)) mCount = bean.count;
            if (!TextUtils.isEmpty(bean.crowdGoalCount)) mGoalCount = bean.crowdGoalCount;

            // "0" gives the deep red label with the funding icon, while "1" gives the green label
            // with the already-attention icon.
            if (bean.isCrowd.equals("0")) {
                tv_status.setText("进行中" + mCount + "/" + mGoalCount);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                iv_identify.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
            } else if (bean.isCrowd.equals("1")) {
                tv_status.setText("已报名" + mCount + "/" + mGoalCount);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
                iv_identify.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
            }
        }

        tv_status.setTextSize(10);
        tv_status.setDegrees(344);


        // The listener captures this bean and is replaced on every bind, so a recycled row opens
        // the line it currently shows.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLineDetailComActivity(bean);
            }
        });
    }

    /**
     * Copies into a new TrimQueryBean the fields the detail screen gets from this row, turning an
     * empty count or crowdGoalCount into "0"; fields not assigned here, such as endTime and
     * needTime, keep whatever a new TrimQueryBean holds.
     */
    private TrimQueryBean changeTrimQueryBean(LineApplyBean bean) {

        TrimQueryBean mBean = new TrimQueryBean();
        mBean.classesId = bean.classesId;
        mBean.routeId = bean.routeId;
        mBean.routeNo = bean.routeNo;
        mBean.isCrowd = bean.isCrowd;
        if (TextUtils.isEmpty(bean.count)) mBean.count = "0";
        else mBean.count = bean.count;

        if (TextUtils.isEmpty(bean.crowdGoalCount)) mBean.crowdGoalCount = "0";
        else mBean.crowdGoalCount = bean.crowdGoalCount;

        mBean.startTime = bean.startTime;
        mBean.onStationName = bean.onStationName;
        mBean.offStationName = bean.offStationName;
        mBean.crowdfundingEndTime = bean.crowdfundingEndTime;

        return mBean;
    }


    /**
     * The converted bean goes in as a Serializable extra under the same "TrimQueryBean" key the
     * other rows use.
     */
    private void openLineDetailComActivity(LineApplyBean bean) {
        Intent intent = new Intent(mContext, LineDetailComActivity.class);
        intent.putExtra("openType", "2");
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrimQueryBean", changeTrimQueryBean(bean));
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

}
