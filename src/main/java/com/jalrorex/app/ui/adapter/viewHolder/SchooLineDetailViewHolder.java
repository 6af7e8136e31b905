/*
 * Binds one SchoolLineDetailBean into a row of the item_school_line_detail layout, formats the
 * start and end times with DateUtil.timeStr, and hides the delete icon on the row at data position
 * 0. Tapping the icon reports the row's current data position to the OnDeleteLineItemListener
 * given by the owner, which decides what to do with it.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimevan.data.bean.school.SchoolLineDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.DateUtil;

/**
 * 校车线路详情处理类
 */
public class SchooLineDetailViewHolder extends BaseViewHolder<SchoolLineDetailBean> {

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
    /**
     * 删除
     */
    private ImageView iv_delete;
    private Context mContext;


    /**
     * The delete click calls this directly with no null check, so it must be given before any
     * delete icon can be tapped.
     */
    private OnDeleteLineItemListener mListener ;

    public SchooLineDetailViewHolder(Context context,OnDeleteLineItemListener listener, ViewGroup parent) {
        super(parent, R.layout.item_school_line_detail);
        mContext = context;
        mListener = listener;
        tv_start_time = $(R.id.tv_start_time);
        tv_start_address = $(R.id.tv_start_address);
        tv_lineNo = $(R.id.tv_lineNo);
        tv_journey_time = $(R.id.tv_journey_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_end_address = $(R.id.tv_end_address);
        iv_delete = $(R.id.iv_delete);

        // The icon visibility set here is only a starting value; setData recomputes it from the
        // data position on every bind.
        int position = getDataPosition();
        if(position==0){//首项不可删除
            iv_delete.setVisibility(View.GONE);
        }else{
            iv_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(final SchoolLineDetailBean bean) {
        String startTime = DateUtil.timeStr(String.valueOf(bean.startTime));
        String endTime = DateUtil.timeStr(String.valueOf(bean.endTime));
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        tv_lineNo.setText(bean.routeNo);
        tv_journey_time.setText(bean.needTime + "分钟");
        tv_start_address.setText(bean.onStation);
        tv_end_address.setText(bean.offStation);
        iv_delete.setVisibility(getDataPosition() == 0 ? View.GONE : View.VISIBLE);//首项不可删除

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped rather than when the row was bound,
                // so it reflects the row's place at that moment.
                mListener.onDeleteItem(getDataPosition());
            }
        });
    }

    /**
     * The owner of the list implements this. The argument is a data position, and the row at
     * position 0 has its icon hidden when it is bound.
     */
    public interface  OnDeleteLineItemListener{
        void onDeleteItem(int position);
    }
}
