/*
 * Shows the directions found by a line search as a list above an advert banner, handing all
 * loading and click decisions to a presenter that calls back through the view methods. The search
 * query arrives as a sticky QueryListBean event. Its handler asks the presenter for the lines,
 * which come back through setRvData, and banner images come back through loadAdSuccess. List and
 * banner clicks pass only their positions to the presenter, which answers with intentLineReal or
 * intentWebView. Event registration happens in onStart through EventBusUtils and is undone in
 * onDestroy.
 */
package com.jalrorex.app.ui.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.ChooseDirectionAdapter;
import com.jalrorex.app.presenter.SearchLineResultPresenter;
import com.jalrorex.app.presenter.view.SearchLineResultView;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.jalrorex.app.utils.EventBusUtils;
import com.jalrorex.app.widget.CustomDecoration;
import com.jalrorex.app.widget.GlideImageLoader;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.query.QueryListBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLineResultActivity extends PresenterActivity<SearchLineResultPresenter> implements SearchLineResultView, View.OnClickListener {
    ImageView backImageView;
    private ChooseDirectionAdapter directionAdapter;

    @BindView(R.id.rv_line)
    RecyclerView rvLine;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Sticky delivery on the main thread lets a query posted before this activity subscribed still
     * reach it. Removing the sticky event after use stops a later registration, such as after a
     * restart, from loading the same query again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventData(QueryListBean result) {
        presenter.getLineList(result);
        EventBus.getDefault().removeStickyEvent(QueryListBean.class);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.route_line_search);
        ButterKnife.bind(this);
        showTitle("选择方向");
        showBackButton();
        // The back arrow is looked up by id rather than bound with the other views, and it is
        // routed to onClick, which finishes the activity.
        this.backImageView = (ImageView) findViewById(R.id.back_imageview);
        this.backImageView.setOnClickListener(this);
        initRvLine();
        initBanner();
    }


    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(0);
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                // As with the list, only the banner index goes to the presenter, which then
                // decides whether to call intentWebView.
                presenter.onAdvertItemClick(position);
            }
        });

    }

    private void initRvLine() {
        rvLine.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so nothing shows until setRvData replaces the
        // data.
        List<HistoryLine> list = new ArrayList<>();
        directionAdapter = new ChooseDirectionAdapter(list);
        CustomDecoration divider = new CustomDecoration(this, 1, R.drawable.line, 1);
        rvLine.addItemDecoration(divider);
        rvLine.setAdapter(directionAdapter);
        rvLine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the clicked position is passed on; the row data is not read here.
                presenter.onLineItemClick(i);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == this.backImageView) {
            finish();
        }
    }

    @Override
    protected SearchLineResultPresenter createPresenter() {
        return new SearchLineResultPresenter(this, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // This balances the registration made in onStart, so events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void intentLineReal() {
        startActivity(new Intent(this, LineDetailActivity.class));
    }

    @Override
    public void intentWebView(LineAdvertBean bean) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Intent extras are found only under these exact keys, so the receiving activity must read
        // "url" and "title".
        intent.putExtra("url", bean.getAdvertiseUrl());
        intent.putExtra("title", bean.getAdvertiseName());
        startActivity(intent);

    }

    @Override
    public void loadAdSuccess(List<String> adImageUrl) {
        // The images must be set before start() for the banner to build and show them.
        banner.setImages(adImageUrl).start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void setRvData(List<HistoryLine> dataList) {
        // setNewData replaces the whole list instead of appending to it, so each search result
        // overwrites the previous one.
        directionAdapter.setNewData(dataList);
    }
}
