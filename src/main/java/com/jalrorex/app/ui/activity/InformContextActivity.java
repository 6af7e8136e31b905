/*
 * Displays one notification's title and text. initData first reads the "title", "content" and
 * "type" extras; when "type" is absent, it takes the title and alert text from the JPush
 * notification extras instead. Both the header back button and the hardware back key open the
 * message list screen and finish this one.
 */
package com.jalrorex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.my.MyInformActivity;

/**
 * 消息通知具体内容界面
 */

public class InformContextActivity  extends BaseHeadActivity {
    private String  type;
    private String title;
    private String msg;
    private TextView tv_info_title;
    private TextView tv_context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notitfication_info_layout);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        showTitle("系统消息");
        tv_info_title= (TextView) findViewById(R.id.tv_info_title);
        tv_context= (TextView) findViewById(R.id.tv_context);

    }

    private void initData(){

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        msg = intent.getStringExtra("content");
        type = intent.getStringExtra("type");

        // Without a type extra, the title and text are read from JPush's notification keys,
        // overwriting the values read above.
        if (type == null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            msg = bundle.getString(JPushInterface.EXTRA_ALERT);
        }

    }
    private void initEvent(){

        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InformContextActivity.this, MyInformActivity.class);
                startActivity(intent);
                InformContextActivity.this.finish();

            }
        });
        // These texts are set only after initData has filled title and msg, which is why onCreate
        // calls initData before initEvent.
        tv_info_title.setText(title);
        tv_context.setText(msg);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press on its down event opens MyInformActivity and finishes this screen.
        // Returning true skips the default back handling.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.setClass(InformContextActivity.this, MyInformActivity.class);
            startActivity(intent);
            InformContextActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
