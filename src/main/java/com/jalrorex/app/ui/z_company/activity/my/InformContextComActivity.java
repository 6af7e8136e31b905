/*
 * Shows one system notification's title and body in two text views. onCreate inflates the layout,
 * then runs initView, initData and initEvent in that order: initView finds the text views,
 * initData reads the intent extras into title and msg, and initEvent fills the views with them.
 * That order matters, because setText needs both the found views and the loaded strings. The back
 * button and the hardware back key both do the same thing: they open MyInformComActivity and
 * finish this screen.
 */
package com.jalrorex.app.ui.z_company.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;

/**
 * 系统消息推送 详情
 */
public class InformContextComActivity extends BaseHeadActivity {
    private String msg;
    private String title;
    private TextView tv_info_title, tv_context;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notitfication_info_layout);

        // The order cannot change: initEvent writes title and msg into tv_info_title and
        // tv_context, so it needs the views from initView and the values from initData.
        initView();
        initData();
        initEvent();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        showTitle("系统消息");

        tv_info_title = (TextView) findViewById(R.id.tv_info_title);
        tv_context = (TextView) findViewById(R.id.tv_context);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        msg = intent.getStringExtra("content");
        type = intent.getStringExtra("type");
        // When there is no "type" extra, the intent is read as a JPush notification open. The
        // values read from "title" and "content" are then replaced by the JPush notification title
        // and alert text.
        if (type == null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            msg = bundle.getString(JPushInterface.EXTRA_ALERT);
        }
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InformContextComActivity.this, MyInformComActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //设置返回按钮响应

        tv_info_title.setText(title);
        tv_context.setText(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This handles only the back key's down event. Returning true stops the default back
        // handling, so only the explicit navigation to the list runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 这里重写返回键
            Intent intent = new Intent();
            intent.setClass(InformContextComActivity.this, MyInformComActivity.class);
            startActivity(intent);
            finish();

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
