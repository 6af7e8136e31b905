/*
 * Binds each message to a row showing its title, time, content and reply. Three views are toggled
 * per item: the expanded panel by the item's open flag, the marker icon by its read flag, and the
 * reply text by whether a reply exists.
 */
package com.jalrorex.app.adapter.newadapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.advertnew.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_msg, data);
    }

    /**
     * BaseQuickAdapter's setGone shows the view when passed true and hides it (GONE) when passed
     * false. The icon therefore appears unless getIsLook is exactly "1", and a null or empty reply
     * hides the reply line.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreateDate())
                .setText(R.id.tv_user_msg, item.getContent())
                .setText(R.id.tv_reply, item.getReplyContent())
                .setGone(R.id.rl_msg, item.isOpen())
                .setGone(R.id.iv_msg, !"1".equals(item.getIsLook()))
                .setGone(R.id.tv_reply, !TextUtils.isEmpty(item.getReplyContent()));
    }
}
