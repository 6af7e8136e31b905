/*
 * Shows a topic as two pages, an outbound trip and a return trip, in a CustomViewPager whose
 * swiping is turned off, so only the two tab TextViews switch pages. onCreate binds views through
 * ButterKnife, reads the topic id and name from intent extras, sets the title, then builds both
 * pages from fixed literal values and a DataProvider time list. A tab is highlighted by recoloring
 * its GradientDrawable background: initTabBackground resets both tabs to white with black text,
 * then initTabLeftBg or initTabRightBg paints the chosen one deep red with white text.
 */
package com.jalrorex.app.ui.activity.query;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.data.text.DataProvider;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.TopicDetailPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.TopicDetailView;
import com.jalrorex.app.ui.adapter.MyPagerAdapter;
import com.jalrorex.app.ui.adapter.TopicTimeListAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.fragment.buyTicket.TopicContentView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends PresenterActivity<TopicDetailPresenter> implements TopicDetailView {


    private String mTopicId;
    private String mTopicName;
    /**
     * The outbound and return page views, built once in onCreate.
     */
    private TopicContentView ll_go, ll_back;

    @Bind(R.id.tv_tab_left)
    TextView tv_tab_left;
    @Bind(R.id.tv_tab_right)
    TextView tv_tab_right;
    @Bind(R.id.vp)
    CustomViewPager vp;


    @Override
    protected TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        // Must run after setContentView and before initView, which uses vp and both tabs.
        ButterKnife.bind(this);
        initExtra();
        initView();
    }

    private void initExtra() {
        mTopicId = getIntent().getStringExtra("topicId");
        mTopicName = getIntent().getStringExtra("topicName");
    }

    private void initView() {
        showTitle(mTopicName);
        showBackButton();
        showAddPageViews();
    }

    /**
     * 添加去程，返程
     */
    private void showAddPageViews() {
        // List order fixes the page indices: 0 is the outbound page and 1 the return page,
        // matching the tab handlers in onClick.
        List<View> mViews = new ArrayList<>();
        mViews.add(initGoTripView());
        mViews.add(initBackTripView());
        MyPagerAdapter adapter = new MyPagerAdapter(mViews, null);
        if (vp != null) {
            vp.setAdapter(adapter);
        }
        vp.setCurrentItem(0);
        // The left tab starts highlighted to match page 0.
        showTabStyle();
        // With swiping off, the page changes only through onClick, which keeps the tab colors in
        // step with the visible page.
        vp.setPagingEnabled(false);
    }

    /**
     * 初始化TAB样式，默认选中左侧
     */
    private void showTabStyle() {
        initTabBackground();
        initTabLeftBg();
    }

    /**
     * 去程内容
     *
     * @return
     */
    private LinearLayout initGoTripView() {
        // The page inflates item_topic_detail_content and is filled with five fixed strings:
        // start, end, distance, duration and a price-like figure.
        ll_go = new TopicContentView(this, R.layout.item_topic_detail_content);
        ll_go.initBindData("龙胜地铁站", "上塘地铁站", "54公里", "约60分钟", "12.8");
        // Each page gets its own adapter over its own DataProvider list.
        TopicTimeListAdapter adapter = new TopicTimeListAdapter(this, DataProvider.topicTimeListDataProvider());
        ll_go.setAdapter(adapter);
        return ll_go;
    }

    /**
     * 返程内容
     *
     * @return
     */
    private LinearLayout initBackTripView() {
        ll_back = new TopicContentView(this, R.layout.item_topic_detail_content);
        ll_back.initBindData("深圳北站", "清湖地铁站", "40公里", "约15分钟", "10");
        TopicTimeListAdapter adapter = new TopicTimeListAdapter(this, DataProvider.topicTimeListDataProvider());
        ll_back.setAdapter(adapter);
        return ll_back;
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClick(View view) {
        // Both tabs are reset first, so exactly one tab ends up highlighted after the switch.
        initTabBackground();
        switch (view.getId()) {
            case R.id.tv_tab_left:
                vp.setCurrentItem(0);
                initTabLeftBg();
                break;
            case R.id.tv_tab_right:
                vp.setCurrentItem(1);
                initTabRightBg();
                break;
        }
    }

    private void initTabLeftBg() {
        // The cast requires the tab background to be a GradientDrawable; any other drawable throws
        // ClassCastException.
        GradientDrawable myGrad = (GradientDrawable) tv_tab_left.getBackground();
        tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.white));
        myGrad.setColor(mContext.getResources().getColor(R.color.deep_red));
    }

    private void initTabRightBg() {
        GradientDrawable myGrad = (GradientDrawable) tv_tab_right.getBackground();
        tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.white));
        myGrad.setColor(mContext.getResources().getColor(R.color.deep_red));
    }

    private void initTabBackground() {
        GradientDrawable grad = (GradientDrawable) tv_tab_left.getBackground();
        grad.setColor(mContext.getResources().getColor(R.color.white));
        GradientDrawable grad2 = (GradientDrawable) tv_tab_right.getBackground();
        grad2.setColor(mContext.getResources().getColor(R.color.white));
        tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.font_black));

    }

}
