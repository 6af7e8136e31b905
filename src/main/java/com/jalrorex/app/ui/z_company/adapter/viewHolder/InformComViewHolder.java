/*
 * Shows one InformBean as a list row with its title, the first 11 characters of createTime and its
 * content. Tapping the row opens InformContextComActivity with the title, the content and a type
 * of "info".
 */
package com.jalrorex.app.ui.z_company.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.my.InformBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.z_company.activity.my.InformContextComActivity;

public class InformComViewHolder extends BaseViewHolder<InformBean> {

    private Context mContext;
    private ImageView iv_inform;

    private TextView tv_inform_title, tv_inform_date, tv_inform_details;

    private LinearLayout ll_inform_item;

    public InformComViewHolder(Context context, ViewGroup viewGroup) {
        super(viewGroup, R.layout.infrom_item);
        this.mContext = context;

        ll_inform_item = (LinearLayout) $(R.id.ll_inform_item);

        iv_inform = (ImageView) $(R.id.iv_inform);

        tv_inform_title = (TextView) $(R.id.tv_inform_title);
        tv_inform_date = (TextView) $(R.id.tv_inform_date);
        tv_inform_details = (TextView) $(R.id.tv_inform_details);


    }

    /**
     * The bean is logged through DebugLog before binding, and the click listener is replaced on
     * each bind and captures this bean, so a recycled row opens the message it currently shows.
     */
    public void setData(final InformBean bean) {
        DebugLog.i("InformBean:" + bean.toString() + "---");

        tv_inform_title.setText(bean.title);
        // Only the leading 11 characters of createTime are shown, so createTime must be non-null
        // and at least 11 characters long.
        tv_inform_date.setText(bean.createTime.substring(0, 11));
        tv_inform_details.setText(bean.content);

        ll_inform_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, InformContextComActivity.class);
                intent.putExtra("title", bean.title);
                intent.putExtra("content", bean.content);
                intent.putExtra("type", "info");
                mContext.startActivity(intent);
            }
        });

    }

}
