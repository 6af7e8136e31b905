/*
 * Shows registration details for the route whose id arrives as the "routeId" extra. onCreate binds
 * views, reads the id, sets up the header and asks the presenter for the detail. The presenter
 * replies with a ready-built list adapter through loadLineDetailSuccess. When a registration
 * succeeds, enterSuccess shows a message, posts EnterRequest so subscribed screens refresh, and
 * loads the detail again.
 */
package com.jalrorex.app.customBus.activity.home.baoming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.listview.BaoMingDetailAdapter;
import com.jalrorex.app.customBus.presenter.activity.BaoMingDetailPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.BaoMingDetailView;
import com.jalrorex.app.event.enter.EnterRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 报名详情界面
 */
public class BaoMingDetailActivity extends PresenterActivity<BaoMingDetailPresenter> implements BaoMingDetailView {
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private BaoMingDetailAdapter mAdapter;
    private String routeId;

    @Override
    protected BaoMingDetailPresenter g() {
        return new BaoMingDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming_detail);
        ButterKnife.bind(this);
        getExtra();
        initView();
        // getExtra must run first, because routeId is read there.
        m.enterLineDetail(routeId);
    }

    private void getExtra() {
        routeId = getIntent().getStringExtra("routeId");

    }

    private void initView() {
        f();
        showMyTitle("报名详情");
        showMyBackButton();
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyTitle(String text) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(text);
    }

    @Override
    public void enterFail(String msg) {
        // The presenter's failure message is shown as a toast exactly as received.
        ToastHelper.showToast(msg, mContext);
    }

    @Override
    public void enterSuccess() {
        disPlay(mContext.getString(R.string.apply_success));
        // 刷新列表
        EventBus.getDefault().post(new EnterRequest());
        // Reloads the detail so the list reflects the new registration.
        m.enterLineDetail(routeId);
    }

    @Override
    public void loadLineDetailFail(String msg) {


    }

    @Override
    public void loadLineDetailSuccess(BaoMingDetailAdapter adapter) {
        // Each load swaps in a whole new adapter instead of updating the rows of the current one.
        lv.setAdapter(adapter);


    }
}
