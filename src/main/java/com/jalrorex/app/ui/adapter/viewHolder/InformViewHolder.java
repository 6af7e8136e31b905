/*
 * Binds one notification into a row: title, the first 11 characters of its creation time and the
 * content text. A tap on the row opens InformContextActivity with the title and content as extras,
 * plus type "info".
 */
package com.jalrorex.app.ui.adapter.viewHolder;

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
import com.jalrorex.app.ui.activity.InformContextActivity;

/**
 * 消息通知
 *
 */
public class InformViewHolder extends BaseViewHolder<InformBean> {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * item
	 */
	private LinearLayout ll_inform_item;
	/**
	 * 消息通知图片
	 */
	private ImageView iv_inform;
	/**
	 * 消息标题
	 */
	private TextView tv_inform_title;
	/**
	 * 消息创建时间
	 */
	private TextView tv_inform_date;
	/**
	 * 消息详情
	 */
	private TextView tv_inform_details;

	/**
	 * Keeps the context for starting the detail screen and finds the row's child views once.
	 */
	public InformViewHolder(Context context, ViewGroup parent) {
		super(parent, R.layout.infrom_item);
		mContext = context;
		ll_inform_item = (LinearLayout) $(R.id.ll_inform_item);
		iv_inform = (ImageView) $(R.id.iv_inform);
		tv_inform_title = (TextView) $(R.id.tv_inform_title);
		tv_inform_date = (TextView) $(R.id.tv_inform_date);
		tv_inform_details = (TextView) $(R.id.tv_inform_details);

	}

	@Override
	public void setData(final InformBean bean){
		DebugLog.i("InformBean:" + bean.toString() + "---");

		tv_inform_title.setText(bean.title);
		// substring(0, 11) needs createTime to have at least 11 characters, otherwise it throws
		// StringIndexOutOfBoundsException. For a "yyyy-MM-dd HH:mm:ss" value this keeps the date
		// plus the trailing space.
		tv_inform_date.setText(bean.createTime.substring(0, 11));
		tv_inform_details.setText(bean.content);
		// Set on each bind so the click sends the bean currently shown, not one bound earlier to
		// this recycled view.
		ll_inform_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, InformContextActivity.class);
				intent.putExtra("title", bean.title);
				intent.putExtra("content", bean.content);
				// Every tap sends the fixed type "info" with the notification's own title and
				// content.
				intent.putExtra("type","info");
				mContext.startActivity(intent);
			}
		});

	}
}
