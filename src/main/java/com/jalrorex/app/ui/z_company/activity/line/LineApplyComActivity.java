/*
 * Shows the company's line sign-up list. onCreate binds views, sets up the list with a divider and
 * one LineApplyComViewHolder per row, registers a broadcast listener and asks the presenter to
 * load. Results arrive in loadLineApplySuccess, which replaces the adapter's rows and switches
 * between list and empty views, or in loadLineApplyFailed, which shows the empty views. Each
 * broadcast received runs the same load again, and the listener is unregistered in onDestroy.
 */
package com.jalrorex.app.ui.z_company.activity.line;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.data.bean.company.LineApplyBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.ComLineApplyPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComLineApplyView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.receiver.BaoMngComReceiverUtils;
import com.jalrorex.app.ui.z_company.adapter.viewHolder.LineApplyComViewHolder;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.util.List;

public class LineApplyComActivity extends PresenterActivity<ComLineApplyPresenter> implements ComLineApplyView {

    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.tv_null)
    TextView tv_null;
    @Bind(R.id.rv)
    EasyRecyclerView mRv;

    /**
     * Raw-typed adapter created in initRv; loadLineApplySuccess checks it for null because it
     * exists only once the list is set up.
     */
    private RecyclerArrayAdapter mAdapter;
    /**
     * Set to null after unregistering, so a second call to clearReceiver does nothing.
     */
    private BaoMngComReceiverUtils mBaoMingComReceiver;

    @Override
    protected ComLineApplyPresenter createPresenter() {
        return new ComLineApplyPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_line_apply);
        ButterKnife.bind(this);
        initView();
        initReceiver();
        mPresenter.loadLineApply();
    }

    private void initReceiver() {
        // Every broadcast with this action reloads through the presenter and ends in the same
        // success or failure callback as the first load.
        mBaoMingComReceiver = new BaoMngComReceiverUtils(this, "com.wuxi.company.baoMing", new BaoMngComReceiverUtils.onReceiveListener() {
            @Override
            public void onBaoMingComReceive() {
                mPresenter.loadLineApply();
            }
        });
    }


    private void initView() {
        showTitle("线路报名");
        showBackButton();
        initRv();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));
        // Kept in mAdapter so the load callbacks can refill it; each row holder gets the activity
        // context and the parent view.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LineApplyComViewHolder(mContext,parent);
            }
        });
    }

    /**
     * @param state 0 shows the empty state, 1 shows the list
     */
    private void showDiffView(int state) {
        switch (state) {
            case 0:
                mRv.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_null.setVisibility(View.GONE);
                rel_progress.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadLineApplyFailed(String userMessage) {
        // A null or empty message is not shown, but the empty views still are.
        if (!TextUtils.isEmpty(userMessage)) {
            disPlay(userMessage);
        }
        showDiffView(0);
    }

    @Override
    public void loadLineApplySuccess(List<LineApplyBean> list) {
        if (mAdapter != null) {
            // Clearing first makes each load replace the rows rather than append to them, so a
            // reload after a broadcast does not duplicate rows.
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addAll(list);
            // Example: a first load of 3 items shows the list; a later load of 0 clears those 3,
            // adds none and switches to the empty views.
            if (mAdapter.getAllData().size() == 0) {
                showDiffView(0);
            } else if (mAdapter.getAllData().size() > 0) {
                showDiffView(1);
            }
        }
    }

    private void clearReceiver() {
        if (mBaoMingComReceiver != null) {
            unregisterReceiver(mBaoMingComReceiver.getReceiver());
            mBaoMingComReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; it unregisters the helper's receiver and drops the
        // reference.
        clearReceiver();
    }
}
