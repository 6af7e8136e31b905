/*
 * Shows a paged list of notifications in a LoadSupView backed by a RecyclerArrayAdapter, fetching
 * pages of 10 through MyInformPresenter. onCreate reads the isMyIn extra, sets up the header, then
 * issues the first load. Pull-to-refresh resets pageNo to 0, load-more advances it, and the
 * presenter reports back through loadMyInformListSuccess or loadMyInformListFailed. pageNo is
 * raised before each request and lowered again on failure, so page 1 results replace the list
 * while later pages append. Both the header back button and the hardware back key open
 * MainActivity first unless isMyIn is set.
 */
package com.jalrorex.app.customBus.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.MyInformViewHolder;
import com.jalrorex.app.customBus.presenter.activity.MyInformPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.MyInformView;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.InformBean;

public class MyInformActivity extends PresenterActivity<MyInformPresenter> implements MyInformView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_inform)
    LoadSupView rv_inform;

    /**
     * Kept in a field so the load callbacks can clear it on page 1, append later pages and count
     * rows to pick the list or empty view.
     */
    private RecyclerArrayAdapter mAdapter;
    /**
     * Number of the last page requested; 0 means nothing has loaded yet, so the next
     * loadMyInformList asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Copied from each successful response and never reset by refresh, only overwritten by the
     * next response; while true, load-more makes no request.
     */
    private boolean isLastPage;
    private boolean isMyIn =  false; // 是否来自 个人中心
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        isMyIn = getIntent().getBooleanExtra("isMyIn",false);
    }

    private void initView() {
        initHead();
        showMyTitle("我的通知");
        showMyBackButton();
        initEasyRv();
    }


    private void initEasyRv() {
        rv_inform.setItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.margin_fit_10));
        // Every row uses MyInformViewHolder whatever the viewType, so the list holds a single kind
        // of item.
        rv_inform.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyInformViewHolder(MyInformActivity.this.mContext,parent);
            }
        });

        rv_inform.setOnRefreshListener(new LoadSupView.OnLoadSupViewRefreshListener() {
            @Override
            public void onLoadMore() {
                // stopMore ends the load-more footer so it does not keep spinning when no request
                // will follow.
                if (isLastPage) {
                    mAdapter.stopMore();
                    return;
                }
                loadMyInformList();

            }

            @Override
            public void onRefresh() {

                // Resetting to 0 makes the next request page 1, and loadMyInformListSuccess clears
                // the adapter for page 1, so refreshed rows replace the old ones.
                pageNo = 0;
                loadMyInformList();
            }
        });

        // The loading state stays until the first response switches to the list or the empty view.
        rv_inform.showLoading();
        loadMyInformList();
    }

    //显示头部返回按钮
    private void showMyBackButton(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isMyIn is false, MainActivity is started before this screen finishes, so
                // leaving never ends on a blank back stack.
                if (!isMyIn){
                    Intent i=new Intent();
                    i.setClass(MyInformActivity.this, MainActivity.class);
                    startActivity(i);
                }
                finish();
            }
        });
    }

    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        this.tv_title.setText(title);
    }

    /**
     *  消息列表
     */
    private void loadMyInformList(){
        // Raised before the call so pageNo names the page in flight; after pages 1 and 2 have
        // loaded, load-more sends page 3 with size 10.
        pageNo += 1;
        mPresenter.loadMyInformList(pageNo,10);
    }

    /**
     *  获取消息列表失败
     */
    @Override
    public void loadMyInformListFailed() {
        // Undoes the increment so the next load asks for the same page again; a failed page 3
        // leaves pageNo at 2.
        pageNo -= 1;
    }

    /**
     * 返回消息列表数据
     * @param informBeanBaseBean
     */
    @Override
    public void loadMyInformListSuccess(BaseBean<InformBean> informBeanBaseBean) {
        InformBean detail = informBeanBaseBean.detail;
        if(detail != null){
            isLastPage = detail.isLastPage;
            // Page 1 comes from the first load or a refresh, so old rows are dropped before the
            // new ones are added.
            if (pageNo == 1) {
                mAdapter.clear();
            }
            if (detail.list != null){
                mAdapter.addAll(detail.list);
            }
        }
        // The choice rests on the adapter's total count, not on this response: a null detail or
        // empty list on a later page keeps existing rows shown, while on the first load it shows
        // the empty view.
        if (mAdapter.getAllData().size() > 0) {
            rv_inform.showListView();
        }else {
            rv_inform.loadEmpty();
        }
    }

    @Override
    protected MyInformPresenter createPresenter() {
        return new MyInformPresenter(this,this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down of back is handled and consumed, with the same navigation as the
        // header button; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!isMyIn){
                Intent i=new Intent();
                i.setClass(this, MainActivity.class);
                startActivity(i);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
