/*
 * Shows hot points in a three-column staggered grid filled from a server request, and tapping a
 * cell opens HotSearchResultActivity with that point's id. isCheckLogin is the guarded entry
 * point: offline it shows the empty message, and online it loads only when the grid is empty and
 * isFistRequest is true. loadHotList clears that flag while its request runs and sets it again on
 * success or error. showTvMsg and showMyLoading switch the rel_progress overlay between its empty
 * text and its progress bar.
 */
package com.jalrorex.app.ui.fragment.buyTicket;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.base.ListBean;
import com.brimevan.data.bean.line.hot.HotPoint;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.HotSearchResultActivity;
import com.jalrorex.app.ui.adapter.viewHolder.HotLineViewHolder;
import com.jalrorex.app.ui.fragment.BuyTicketFragment;
import com.jalrorex.app.utils.Connection;

import rx.Subscriber;

public class HotView extends LinearLayout {
    private Context mContext;
    private BuyTicketFragment mFragment;
    private RelativeLayout rel_progress;
    private ProgressBar progress_bar;
    private TextView tv_null;
    private EasyRecyclerView rv_easy;
    private RecyclerArrayAdapter mHotAdapter;

    /**
     * False only while a request is in flight; both callbacks set it back to true, so a later
     * isCheckLogin can retry while the grid is still empty.
     */
    private boolean isFistRequest = true;

    public HotView(Context context, BuyTicketFragment frag) {
        super(context);
        mContext = context;
        mFragment = frag;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_query_hot, this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        rel_progress = (RelativeLayout) findViewById(R.id.rel_progress);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);
        rv_easy = (EasyRecyclerView) findViewById(R.id.rv_easy);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv_easy.setLayoutManager(layoutManager);

        mHotAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Only the hot point id goes to the result screen; the name and position are used
                // just for logging.
                return new HotLineViewHolder(mContext, new HotLineViewHolder.onItemClickListener() {
                    @Override
                    public void onItemClick(int pos, String hotPointId, String name) {
                        DebugLog.e("hotId:" + hotPointId + "__hotName:" + name + "----");
                        Intent intent = new Intent(mContext, HotSearchResultActivity.class);
                        intent.putExtra("hotPointId", hotPointId);
                        mFragment.startActivity(intent);
                    }
                }, parent);
            }
        };
        rv_easy.setAdapter(mHotAdapter);
    }

    public void isCheckLogin() {
        Connection connectionUtil = new Connection();
        // Offline, the empty message is shown and the grid hidden, even when rows were loaded
        // earlier.
        if (!connectionUtil.isNetworkAvailable(mContext)) {
            showTvMsg();
        } else {
            if (mHotAdapter != null) {
                int size = mHotAdapter.getAllData().size();
                if (size == 0 && isFistRequest) {
                    loadHotList();
                }
            }
        }
    }

    /**
     * 查询热门列表
     */
    public void loadHotList() {
        // Calling this directly skips the isCheckLogin guard, and results are appended without
        // clearing the rows already shown.
        isFistRequest = false;
        showMyLoading();
        HttpMethods.getInstance().queryHot(new Subscriber<ListBean<HotPoint>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showTvMsg();
                isFistRequest = true;
            }

            @Override
            public void onNext(ListBean<HotPoint> listBase) {
                isFistRequest = true;
                // A null or empty list adds nothing, and the state then depends on rows already
                // present: the grid shows if any exist, otherwise the empty message.
                if (mHotAdapter != null && listBase.list != null && listBase.list.size() > 0) {
                    mHotAdapter.addAll(listBase.list);
                }
                if (mHotAdapter != null && mHotAdapter.getAllData().size() == 0) {
                    showTvMsg();
                } else {
                    rel_progress.setVisibility(GONE);
                    rv_easy.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void showTvMsg() {
        rv_easy.setVisibility(GONE);
        progress_bar.setVisibility(GONE);
        tv_null.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }

    private void showMyLoading() {
        rv_easy.setVisibility(GONE);
        tv_null.setVisibility(GONE);
        progress_bar.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }
}
