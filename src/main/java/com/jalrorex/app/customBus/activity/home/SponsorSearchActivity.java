/*
 * Shows the result of a route-planning search and returns a flag to the screen that opened it.
 * onCreate reads the intent extras, sets up the header and the list, then calls checkSearch. When
 * searchType is "planLine", checkSearch splits the boarding and alighting coordinate strings and
 * passes them to the presenter. The view callbacks then either fill the list or show the empty
 * text, and they store the flag that decides what the continue button does. Pull-to-refresh and
 * EnterRequest events from the EventBus both run the same search again.
 */
package com.jalrorex.app.customBus.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SponsorSearchLineViewHolder;
import com.jalrorex.app.customBus.presenter.activity.SponsorSearchPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.SponsorSearchView;
import com.jalrorex.app.event.enter.EnterRequest;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.home.TrimLineDetailBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起定制
 */
public class SponsorSearchActivity extends PresenterActivity<SponsorSearchPresenter> implements SponsorSearchView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by every checkSearch call: false for the first load from onCreate, true when the search
     * comes from onRefresh. Because it is static, it is shared by every instance of this activity
     * and can be read without a reference to it.
     */
    public static boolean isRefresh;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.rv_search_result)
    EasyRecyclerView mRv;
    @BindView(R.id.tv_null_list)
    TextView tv_null_list;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_trumpet)
    TextView tv_trumpet;

    /**
     * The travel-time extras are passed to the presenter unchanged. In the call below,
     * endTravelTime is passed before startTravelTime.
     */
    private String endTravelTime;
    private String hasNextPage;
    private String startTravelTime;
    /**
     * Reset to 0 by onRefresh and lowered by one in lineSearchFailed, so a failure right after a
     * refresh leaves it at -1.
     */
    private int mCurPageNo = 0;
    private RecyclerArrayAdapter mAdapter;
    /**
     * searchType decides whether a search runs and what the continue button does. flag holds the
     * value from loadSponsorSearchLineSuccess, where null and "3" are handled as special cases.
     */
    private String searchType, mOnLngLat, mOffLngLat, mStartName, mEndName, flag;


    @Override
    protected SponsorSearchPresenter g() {
        return new SponsorSearchPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_sponsor_search);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. Without that pairing the bus
        // would keep delivering EnterRequest to a destroyed screen.
        EventBus.getDefault().register(this);
        initData();
        initView();
        // Runs after initData because it reads searchType, and after initView so the adapter
        // exists when results arrive.
        checkSearch(false);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * searchType must be supplied. checkSearch, lineSearchSuccess and onClick all call equals on
     * it.
     */
    private void initData() {
        searchType = getIntent().getStringExtra("searchType");
        mOnLngLat = getIntent().getStringExtra("onLngLat");
        mOffLngLat = getIntent().getStringExtra("offLngLat");
        mStartName = getIntent().getStringExtra("startName");
        mEndName = getIntent().getStringExtra("endName");
        endTravelTime = getIntent().getStringExtra("endTravelTime");
        startTravelTime = getIntent().getStringExtra("startTravelTime");
    }

    private void initView() {
        f();
        showMyTitle("发起定制");
        showMyBackButton();
        initSponsorSearchRv();

    }

    private void initSponsorSearchRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // Uses the raw adapter type, and every row is rendered by SponsorSearchLineViewHolder.
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SponsorSearchLineViewHolder(SponsorSearchActivity.this.mContext, parent);
            }
        };

        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));
        mRv.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        // The list's pull gesture calls onRefresh on this activity, which runs the search again
        // from the start.
        mRv.setRefreshListener(this);

    }

    private void checkSearch(boolean isRefresh) {
        SponsorSearchActivity.isRefresh = isRefresh;
        // Any other searchType sends no request, so neither list callback is triggered by this
        // screen.
        if (searchType.equals("planLine")) {
            loadSponsorSearchLine();
        }
    }

    private void loadSponsorSearchLine() {
        // Each coordinate string must hold two numbers separated by a comma. For example,
        // "120.15,30.28" becomes 120.15 and 30.28, passed in that order. Without a comma, split[1]
        // throws ArrayIndexOutOfBoundsException, and a non-numeric part makes Double.valueOf throw
        // NumberFormatException.
        String[] split = mOnLngLat.split(",");
        String[] split1 = mOffLngLat.split(",");
        m.loadSponsorSearchLine(mStartName, Double.valueOf(split[0]), Double.valueOf(split[1]),
                mEndName, Double.valueOf(split1[0]), Double.valueOf(split1[1]),
                endTravelTime, startTravelTime);
    }

    private void showMyTitle(String text) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(text);
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 收到报名事件后刷新
     *
     * @param enterRequest
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterSuccess(EnterRequest enterRequest) {
        DebugLog.e("更新数据------");
        // The event is posted after a successful registration in BaoMingDetailActivity. It is
        // delivered on the main thread, so onRefresh can touch views directly.
        onRefresh();
    }

    @Override
    public void lineSearchFailed() {
        mCurPageNo--;
        // The empty text replaces the list even if items from an earlier load are still in the
        // adapter.
        mRv.setVisibility(View.GONE);
        tv_null_list.setVisibility(View.VISIBLE);


    }

    @Override
    public void lineSearchSuccess(List<TrimLineDetailBean> list) {
        // A null or empty result leaves the previous items in place. The emptiness check below
        // therefore looks at the adapter, not the new list: if 3 items were shown and a refresh
        // returns none, all 3 stay visible.
        if (list != null && list.size() > 0) {
            if (mAdapter != null) {
                mAdapter.clear();
                mAdapter.addAll(list);
            }
        }
        if (searchType.equals("planLine")) {
            tv_trumpet.setVisibility(View.VISIBLE);

        }

        // If mAdapter were null, the else branch runs and the list stays visible.
        if (mAdapter != null && mAdapter.getAllData().size() == 0) {
            mRv.setVisibility(View.GONE);
            tv_null_list.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            tv_null_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSponsorSearchLineFailed(String msg) {
        // Null or empty messages are dropped without feedback.
        if (!TextUtils.isEmpty(msg))
            disPlay(msg);
    }

    @Override
    public void loadSponsorSearchLineSuccess(String s) {
        flag = s;
        DebugLog.e("flag:" + flag + "----------");
        // The button is enabled on every successful answer, whatever the flag is.
        btn_continue.setEnabled(true);
        // TextUtils.equals is true here only when flag is null. The button is then relabelled and
        // a click just closes the screen. A flag of "3" returns RESULT_OK to the caller at once.
        // Any other flag leaves the label as it was, and the click returns the flag later.
        if (TextUtils.equals(flag, null)) {//返回
            btn_continue.setText("返回");

            DebugLog.e("-----0");
        } else if (TextUtils.equals(flag, "3")) {
            Intent intent = new Intent();
            //往Intent中添加数据
            intent.putExtra("flag", flag);
            //设置返回结果并结束当前页面
            setResult(RESULT_OK, intent);
            finish();
            DebugLog.e("-----1");
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 0 and marks the search as a refresh.
        mCurPageNo = 0;
        checkSearch(true);
    }

    @OnClick({R.id.btn_continue})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_continue) {
            if (searchType.equals("planLine")) {
                //发起定制->正在规划中
                if (TextUtils.equals(flag, null)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    //往Intent中添加数据
                    intent.putExtra("flag", flag);
                    //设置返回结果并结束当前页面
                    setResult(RESULT_OK, intent);
                    finish();

                }
            } else {
                // Outside "planLine", the button opens SponsorLineActivity and keeps this screen
                // on the back stack.
                startActivity(new Intent(this, SponsorLineActivity.class));

            }
        }
    }
}
