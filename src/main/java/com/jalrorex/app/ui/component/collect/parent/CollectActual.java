/*
 * Lists the user's collected lines from the local database in a refreshable recycler inside a
 * LinearLayout. queryFavLine reads them through LineHelper.findAllCollect on the app's HistoryLine
 * DAO and replaces the adapter contents. It runs at construction, on pull refresh, on a
 * RefreshNormalLineEvent and on each reattach. EventBus registration starts in the constructor, is
 * dropped on detach and is restored on reattach.
 */
package com.jalrorex.app.ui.component.collect.parent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.ActualCollectLineViewHolder;
import com.jalrorex.app.event.normal.RefreshNormalLineEvent;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时线路
 */
public class CollectActual extends LinearLayout {
    @BindView(R.id.rv_actual_collect)
    LoadSupView mRv;
    private List<HistoryLine> collectList;
    private Context mContext;
    private RecyclerArrayAdapter mAdapter;

    public CollectActual(Context context) {
        super(context);
        mContext = context;
        // Inflation attaches the layout to this view and must come before bind so the recycler can
        // be found.
        inflate(mContext, R.layout.fragment_actual_collect, this);
        // onAttachedToWindow checks isRegistered, so the first attach after this neither registers
        // twice nor requeries.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Must run before queryFavLine, which writes into the adapter created here.
        initActualCollectLineRv();
        queryFavLine();

    }


    private void initActualCollectLineRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));
        // Every row uses ActualCollectLineViewHolder whatever the view type, and there is no
        // load-more footer.
        mRv.setAdapterNoLoadMore(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ActualCollectLineViewHolder(mContext, parent);
            }
        });
        mRv.setOnJustRefreshListener(new LoadSupView.OnLoadSupViewJustRefreshListener() {
            @Override
            public void onRefresh() {
                queryFavLine();
            }
        });
    }

    private void queryFavLine() {
        collectList = LineHelper.findAllCollect(MyApplication.getInstances().getDaoSession().getHistoryLineDao());
        showFavLine(collectList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNormalLineData(RefreshNormalLineEvent event) {
        queryFavLine();
    }

    public void showFavLine(List<HistoryLine> collectList) {
        // Clearing and then adding replaces the whole list, so an empty result leaves the list
        // empty.
        mAdapter.clear();
        mAdapter.addAll(collectList);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // Requeries because events posted while the view was detached and unregistered were
            // missed.
            queryFavLine();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
