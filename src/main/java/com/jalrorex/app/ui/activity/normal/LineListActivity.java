/*
 * Shows a paged list of route lines fetched over HTTP, titled and filtered by the routeType intent
 * extra. onCreate binds the views, sets the title, builds the recycler with a load-more footer,
 * then checks the network and requests page 1. Each non-empty response appends its items, shows
 * the total count, records whether it was the last page and advances the page counter. A failed or
 * empty response shows the empty view only while nothing has loaded yet; on later pages it just
 * stops the footer.
 */
package com.jalrorex.app.ui.activity.normal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.LineViewHolder;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.LinsListBean;
import com.jalrorex.data.bean.home.special.SpecialLineBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class LineListActivity extends Activity {
    /**
     * These are the values of the routeType extra; CAMPUS is never compared, because any value
     * other than SpecialLine gets the campus title.
     */
    public static String CAMPUS="2";
    public static String SpecialLine="1";
    /**
     * Key of the intent extra that carries the route type.
     */
    public static String routeType="routeType";


    /**
     * Static, so every instance shares it; initTitle sets it, and both the view holder factory and
     * the page request read it.
     */
    private static String viewType = "";

    @BindView(R.id.rv)
    EasyRecyclerView mRv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rel_progress)
    RelativeLayout relProgress;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Next page number to request; any value above 1 means at least one page is already on screen.
     */
    private int page = 1;

    /**
     * Set from the latest successful response and read by the load-more callback to decide whether
     * to fetch again.
     */
    private boolean isLastPage;
    @BindView(R.id.tv_count)
    TextView tvCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_list);
        ButterKnife.bind(this);
        initTitle();
        initSpecialRv();
    }

    private void initTitle() {
        // The caller must supply this extra. "1" gives the special-line title, and any other value
        // gives the campus title.
        viewType = getIntent().getStringExtra(routeType);

        if (viewType.equals(SpecialLine)){
            titleTextview.setText("专线定制");
        }else {
            titleTextview.setText("校园定制");
        }
    }

    private void initSpecialRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(
                new SimpleDividerDecoration(this, R.dimen.divider_large_height));
        // Every row uses LineViewHolder with the route type. The OnCreateViewHolder parameter
        // named viewType hides the static field, so the field is reached through the class name.
        mAdapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LineViewHolder(LineListActivity.this, parent, LineListActivity.viewType);
            }
        };
        mRv.setAdapter(mAdapter);
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Runs when the footer comes into view; after the last page it only stops the
                // footer so no further request goes out.
                if (!isLastPage) {
                    loadSpecialLine();
                } else {
                    mAdapter.stopMore();
                }
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // The first page goes through the network check; later pages come from onLoadMore and call
        // loadSpecialLine directly.
        loadSpecialLineProxy();
    }


    private void loadSpecialLineProxy() {
        boolean networkAvailable = new Connection().isNetworkAvailable(LineListActivity.this);
        if (!networkAvailable) {
            ToastHelper.showToast("暂时连不上，请检查网络!", this);
            showRootViewEmptyData();
            return;
        }

        showRootViewProgressBar();
        loadSpecialLine();
    }

    private void showRootViewEmptyData() {
        // Items from earlier pages stay visible, so a later failure only ends the loading footer.
        if (page > 1) {
            mAdapter.stopMore();
            return;
        }
        // Hides the list and shows the overlay with the empty text and no spinner.
        mRv.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        tvNull.setVisibility(View.VISIBLE);
        relProgress.setVisibility(View.VISIBLE);

    }

    private void showRootViewHasData() {
        progressBar.setVisibility(View.GONE);
        tvNull.setVisibility(View.GONE);
        relProgress.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
    }


    List<SpecialLineBean> specialLines = new ArrayList<>();

    public void loadSpecialLine() {

        // Handles the response for the single page requested below.
        Subscriber<BaseBean<LinsListBean>> subscriber = new Subscriber<BaseBean<LinsListBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showRootViewEmptyData();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(BaseBean<LinsListBean> response) {

                // A null response changes nothing on screen.
                if (response == null) {
                    return;
                }

                if (TextUtils.isEmpty(response.status)) {
                    loadSpecialLineFailed(response.userMessage);
                    return;
                }
                // Boolean.valueOf gives true only for "true", ignoring case, so a status such as
                // "1" is treated as a failure.
                boolean success = Boolean.valueOf(response.status);
                if (!success) {
                    loadSpecialLineFailed(response.userMessage);
                    return;
                }
                LinsListBean data = response.detail;
                // A null or empty list counts as failure; it switches to the empty view only when
                // no earlier pages are showing.
                if (data.getList() == null) {
                    loadSpecialLineFailed(response.userMessage);
                    return;
                }
                if (data.getList().size() == 0) {
                    loadSpecialLineFailed(response.userMessage);

                    return;
                }
                // For example, a total of 25 shows as "25条".
                tvCount.setText(data.getTotal()+"条");
                isLastPage = data.isLastPage();
                loadSpecialLineSuccess(data.getList());
                // The counter moves only after a successful append, so a failed page is requested
                // again with the same number.
                page++;
            }
        };
        // Asks for 10 rows of the current page number for the current route type.
        HttpMethods.getInstance().findRouteListPage(subscriber, "10", String.valueOf(page),viewType);
    }

    public void loadSpecialLineFailed(String errorMsg) {
        // The toast appears only when the server sent a message; the empty-view logic runs either
        // way.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastHelper.showToast(errorMsg, this);
        }
        showRootViewEmptyData();
    }

    public void loadSpecialLineSuccess(List<SpecialLineBean> productList) {
        if (null == mAdapter) {
            return;
        }
        mAdapter.addAll(productList);
        mAdapter.notifyDataSetChanged();
        showRootViewHasData();
    }
    @OnClick(R.id.back_imageview)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Spinner overlay shown before the first page; it hides the list and the empty text.
     */
    public void showRootViewProgressBar() {
        mRv.setVisibility(View.GONE);
        tvNull.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        relProgress.setVisibility(View.VISIBLE);
    }
}
