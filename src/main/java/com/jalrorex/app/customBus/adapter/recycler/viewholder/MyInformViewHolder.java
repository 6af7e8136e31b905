/*
 * Shows one message in the user's message list: its title, the leading part of its creation time
 * and its content. A tap opens the full message screen, passing the title, the content and the
 * fixed type "info".
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.my.MyInformContentActivity;
import com.jalrorex.data.bean.my.InformBean;

/**
 * 我的消息
 */
public class MyInformViewHolder extends BaseViewHolder<InformBean.ListBean> {
    private Context mContext;

    private LinearLayout ll_inform_item;
    private ImageView iv_inform;
    private TextView tv_inform_title, tv_inform_date, tv_inform_details;

    public MyInformViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_inform);
        this.mContext = context;
        ll_inform_item = (LinearLayout) $(R.id.ll_inform_item);
        iv_inform = (ImageView) $(R.id.iv_inform);
        tv_inform_title = (TextView) $(R.id.tv_inform_title);
        tv_inform_date = (TextView) $(R.id.tv_inform_date);
        tv_inform_details = (TextView) $(R.id.tv_inform_details);
    }

    @Override
    public void setData(final InformBean.ListBean bean) {
        // bean must be non-null, because its toString is called for the debug log before any field
        // is read.
        DebugLog.i("InformBean:" + bean.toString() + "---");
        tv_inform_title.setText(bean.title);
        // Keeps the first 11 characters. A createTime that is null or shorter than 11 characters
        // throws here, and the row is left unbound.
        tv_inform_date.setText(bean.createTime.substring(0,11));
        tv_inform_details.setText(bean.content);
        ll_inform_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MyInformContentActivity.class);
                intent.putExtra("title",bean.title);
                intent.putExtra("content",bean.content);
                // The content screen receives the type "info" alongside the title and content.
                intent.putExtra("type","info");
                mContext.startActivity(intent);
            }
        });
    }
}
