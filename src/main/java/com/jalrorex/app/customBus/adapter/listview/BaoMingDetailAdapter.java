/*
 * Binds a ListView of route sign-up entries, one BaoMingDetailBean per row, and reuses rows
 * through a ViewHolder stored as the view tag. Each row shows the route number, first and last
 * stop, first departure time, deadline, sign-up count, goal count, and a sign-up button whose look
 * depends on isCrowd. Tapping the button on an entry not yet signed up passes its classesId and
 * routeId to the OnEnterClickListener, if one is set. Tapping the map icon or the row opens
 * BaoMingMapActivity with the whole bean.
 */
package com.jalrorex.app.customBus.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.baoming.BaoMingMapActivity;
import com.jalrorex.data.bean.home.baoming.BaoMingDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BaoMingDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, which is held by reference.
     */
    private List<BaoMingDetailBean> mList = new ArrayList<>();
    private BaoMingDetailAdapter.OnEnterClickListener onEnterClickListener;

    public BaoMingDetailAdapter(Context context, List<BaoMingDetailBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the row position rather than the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh view is inflated and its children looked up once; a reused view brings its
        // holder back through its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The view is inflated without a parent, so layout params on the item's root from the
            // XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bao_ming_detail, null);
            viewHolder.itemLayout = convertView.findViewById(R.id.ll_item);
            viewHolder.routeNumber = convertView.findViewById(R.id.tv_routeNo);
            viewHolder.fromToStation = convertView.findViewById(R.id.tv_from_to_station);
            viewHolder.tag = convertView.findViewById(R.id.tv_tag);
            viewHolder.firstStation = convertView.findViewById(R.id.tv_first_station);
            viewHolder.stationsEdit = convertView.findViewById(R.id.et_stations);
            viewHolder.departureTime = convertView.findViewById(R.id.tv_departure_time);
            viewHolder.applyNumber = convertView.findViewById(R.id.tv_apply_number);
            viewHolder.goalNumber = convertView.findViewById(R.id.tv_goal_number);
            viewHolder.mapIcon = convertView.findViewById(R.id.iv_map);
            viewHolder.signUpLayout = convertView.findViewById(R.id.ll_bao_ming);
            viewHolder.signUpText = convertView.findViewById(R.id.tv_bao_ming);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.routeNumber.setText(mList.get(position).routeNo);
        // stationNames is a "->" separated path. For "A->B->C" the row shows "A-C" and "A方向"
        // ("towards A"). With no "->", the first and last stop are the same name.
        if (!TextUtils.isEmpty(mList.get(position).stationNames)) {
            String[] stations = mList.get(position).stationNames.split("->");
            viewHolder.fromToStation.setText(stations[0] + "-" + stations[stations.length - 1]);
            viewHolder.firstStation.setText(stations[0] + "方向");
        } else {
            viewHolder.fromToStation.setText("");
            viewHolder.firstStation.setText("");
        }

        // stationTimes is comma separated, and only the first time is shown as the departure time.
        if (!TextUtils.isEmpty(mList.get(position).stationTimes)) {
            String times = mList.get(position).stationTimes;
            String[] timeArray = times.split(",");
            viewHolder.departureTime.setText("发车时间 " + timeArray[0]);
        } else {
            viewHolder.departureTime.setText("");
        }

        // Appends 截止 ("deadline") to the crowdfunding end time.
        viewHolder.tag.setText(mList.get(position).crowdfundingEndTime +"截止");
        viewHolder.stationsEdit.setText(mList.get(position).stationNames);
        // Wraps each count in a red font tag, which Html.fromHtml renders as coloured text.
        String countStr = "报名人数: <font color='#FF0000'>" + mList.get(position).count + "</font>";
        String countGoalStr = "目标人数: <font color='#FF0000'>" + mList.get(position).crowdGoalCount + "</font>";
        viewHolder.applyNumber.setText(Html.fromHtml(countStr));
        viewHolder.goalNumber.setText(Html.fromHtml(countGoalStr));

        //isCrowd "1": already signed up
        if (mList.get(position).isCrowd != null && TextUtils.equals(mList.get(position).isCrowd, "1")) {
            viewHolder.signUpText.setText("已报名");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.checkbox_white);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.signUpText.setCompoundDrawables(drawable, null, null, null);
            viewHolder.signUpLayout.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bao_ming_green_style));
        } else {
            viewHolder.signUpText.setText("报名");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.checkbox_no_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.signUpText.setCompoundDrawables(drawable, null, null, null);
            viewHolder.signUpLayout.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bao_ming_black_style));
        }

        // A tap on an entry already signed up does nothing. Otherwise the listener, if set,
        // receives classesId and then routeId.
        viewHolder.signUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isCrowd != null && TextUtils.equals(mList.get(position).isCrowd, "1")) {

                } else {
                    if (onEnterClickListener != null) {
                        onEnterClickListener.ClickEnter(mList.get(position).classesId,mList.get(position).routeId);
                    }
                }
            }
        });

        viewHolder.mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaoMingMapActivity(position);
            }
        });

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaoMingMapActivity(position);
            }
        });

        return convertView;
    }

    private void openBaoMingMapActivity(int position) {
        // putExtra with the bean compiles only because BaoMingDetailBean is Serializable or
        // Parcelable.
        Intent intent = new Intent(mContext, BaoMingMapActivity.class);
        intent.putExtra("data", mList.get(position));
        mContext.startActivity(intent);
    }

    public class ViewHolder {
        LinearLayout itemLayout;
        TextView routeNumber;
        TextView fromToStation;
        TextView tag;
        TextView firstStation;
        EditText stationsEdit;
        TextView departureTime;
        TextView applyNumber;
        TextView goalNumber;
        ImageView mapIcon;
        LinearLayout signUpLayout;
        TextView signUpText;
    }

    public interface OnEnterClickListener {
        void ClickEnter(String classesId,String routeId);
    }

    /**
     * Without a listener, taps on the sign-up button are ignored.
     */
    public void setOnEnterClickListener(BaoMingDetailAdapter.OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }
}
