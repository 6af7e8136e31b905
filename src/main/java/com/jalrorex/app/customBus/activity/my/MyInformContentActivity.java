/*
 * Shows one notification whose title and body arrive as the "title" and "content" intent extras,
 * under a fixed header title. initView binds the header before initData fills the two text views.
 * Both the header back button and the hardware back key start MyInformActivity and then finish
 * this screen.
 */
package com.jalrorex.app.customBus.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;

public class MyInformContentActivity extends BaseHeadActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_info_title)
    TextView tv_info_title;
    @BindView(R.id.tv_context)
    TextView tv_context;
    private String type;
    private String title;
    private String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_my_inform_content);
        ButterKnife.bind(this);

        initView();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        // The extras are read once in onCreate; a notification opened again must be started with a
        // new intent to change the text.
        title = intent.getStringExtra("title");
        msg = intent.getStringExtra("content");
        type = intent.getStringExtra("type");

        if (type == null){
            Bundle extras = getIntent().getExtras();
        }
        tv_info_title.setText(title);
        tv_context.setText(msg);
    }

    private void initView() {
        initHead();
        showMyTitle("系统消息");
        showMyBackButton();
    }

    //显示头部返回按钮
    private void showMyBackButton(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyInformActivity is started without the isMyIn extra, so it reads false there
                // and its own back will lead on to MainActivity.
                Intent intent = new Intent();
                intent.setClass(MyInformContentActivity.this, MyInformActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        this.tv_title.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key-down and does the same navigation as the header button; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.setClass(this, MyInformActivity.class);
            startActivity(intent);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
