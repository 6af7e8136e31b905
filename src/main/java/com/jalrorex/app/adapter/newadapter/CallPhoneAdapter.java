/*
 * Binds each CallPhoneBean to one item_call_phone row showing only its service phone text; no
 * click listener is set here, so clicks are left to listeners the adapter's user registers.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.advertnew.CallPhoneBean;

import java.util.List;

/**
 * 客服电话列表
 */
public class CallPhoneAdapter extends BaseQuickAdapter<CallPhoneBean, BaseViewHolder> {

    public CallPhoneAdapter(@Nullable List<CallPhoneBean> data) {
        super(R.layout.item_call_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallPhoneBean item) {
        helper.setText(R.id.call_phone_text, item.getServicesPhone());
    }
}
