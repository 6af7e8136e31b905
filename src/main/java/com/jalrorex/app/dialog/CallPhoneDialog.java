/*
 * Dialog that shows a vertical list of phone entries and reports which row the user tapped. The
 * constructor inflates the layout under the endDialog style, binds rvPhone and sets up the list
 * with an empty adapter. setData then swaps in the entries, and setOnViewClickListener installs
 * the callback; both return the dialog so the calls can be chained.
 */
package com.jalrorex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.CallPhoneAdapter;
import com.jalrorex.app.widget.CustomDecoration;
import com.jalrorex.data.bean.advertnew.CallPhoneBean;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneDialog extends Dialog {

    private CallPhoneAdapter phoneAdapter;
    private onViewClick      viewClick;
    private Context          mContext;
    @BindView(R.id.rv_phone)
    RecyclerView rvPhone;

    public CallPhoneDialog(@NonNull Context context) {
        super(context, R.style.endDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone, null);
        setContentView(view);
        // Binding has to happen before initRvPhone, which uses rvPhone and would otherwise find it
        // null.
        ButterKnife.bind(this, view);
        mContext = context;
        initRvPhone();
    }

    private void initRvPhone() {
        // The list starts empty so the RecyclerView has an adapter before any data arrives;
        // setData fills it later through setNewData.
        phoneAdapter = new CallPhoneAdapter(new ArrayList<>());
        rvPhone.setLayoutManager(new LinearLayoutManager(mContext));
        rvPhone.setAdapter(phoneAdapter);
        rvPhone.addItemDecoration(new CustomDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.line, 0));
        rvPhone.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row position is passed out, so the caller maps it back to its own list.
                // A listener must be set before any row is tapped, because viewClick is called
                // without a null check.
                viewClick.onCallPhone(position);
            }
        });
    }


    public CallPhoneDialog setData(List<CallPhoneBean> data) {
        phoneAdapter.setNewData(data);
        return this;
    }

    public interface onViewClick {
        void onCallPhone(int position);
    }

    public CallPhoneDialog setOnViewClickListener(onViewClick viewClick) {
        this.viewClick = viewClick;
        return this;
    }
}
