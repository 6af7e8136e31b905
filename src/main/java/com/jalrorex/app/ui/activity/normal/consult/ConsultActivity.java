/*
 * Shows the user's consultation and complaint messages in a list, loaded through ConsultPresenter
 * each time the screen resumes. The presenter owns the message list and sends it back through
 * setMsgList. Item taps are passed to it by position so it can expand one entry and mark it read.
 * The add button opens MyTicklingActivity to submit a new entry.
 */
package com.jalrorex.app.ui.activity.normal.consult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.MessageAdapter;
import com.jalrorex.app.customBus.activity.my.MyTicklingActivity;
import com.jalrorex.data.bean.advertnew.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class ConsultActivity extends PresenterActivity<ConsultPresenter> implements ConsultView {
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private MessageAdapter msgAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        // Views must be bound before initRvMsg runs, since it uses rvMsg.
        ButterKnife.bind(this);
        showTitle("咨询投诉");
        showBackButton();
        initRvMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list whenever the user comes back to
        // this screen, for example from MyTicklingActivity.
        initData();
    }

    private void initData() {
        presenter.getMsgList();
    }

    private void initRvMsg() {
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the adapter is attached before any data arrives; setMsgList
        // swaps the data in later.
        msgAdapter = new MessageAdapter(new ArrayList<>());
        rvMsg.setAdapter(msgAdapter);
        rvMsg.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.onItemClick(position);
            }
        });

    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(new Intent(this, MyTicklingActivity.class));
    }

    @Override
    public void setMsgList(List<MessageBean> msgList) {
        msgAdapter.setNewData(msgList);
        // The add button is shown only once a response has been delivered, including an empty one.
        tvAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void notMsg() {
        finish();
    }

    @Override
    public void showMyTickleActivity() {

    }

    @Override
    protected ConsultPresenter createPresenter() {
        return new ConsultPresenter(this, getApplicationContext());
    }

    @Override
    public void haveMsg() {
    }
}
