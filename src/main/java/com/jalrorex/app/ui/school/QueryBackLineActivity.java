/*
 * Shows a paged list of return lines for the route whose id arrives in the launching Intent.
 * QueryBackLinePresenter loads the data and reports back through loadQueryBackLineSuccess or
 * loadQueryBackLineFailed. createPresenter stores routeId before it builds the presenter. onCreate
 * binds the views, sets up the adapter and asks for the first load with argument 1. Load-more and
 * swipe-refresh both request with argument 2, and the isRefresh flag they set tells the success
 * callback whether to replace or append rows. When no rows remain, the list is hidden and the
 * empty-state text is shown instead.
 */
package com.jalrorex.app.ui.school;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.school.QueryBackList;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.school_presenter.QueryBackLinePresenter;
import com.jalrorex.app.presenter.school_presenter.view.QueryBackLineView;
import com.jalrorex.app.ui.adapter.viewHolder.QueryBackLineViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.SimpleDividerDecoration;

/**
 * @describe : 定制公交--预览_定制公交--预览返程班线
 */
public class QueryBackLineActivity extends PresenterActivity<QueryBackLinePresenter> implements QueryBackLineView, SwipeRefreshLayout.OnRefreshListener {
       @Bind(R.id.rv) EasyRecyclerView rv;
       @Bind(R.id.rel_progress) RelativeLayout rel_progress;
       @Bind(R.id.progress_bar) ProgressBar progress_bar;
       @Bind(R.id.tv_null) TextView tv_null;
       private RecyclerArrayAdapter mAdapter;
       /**
        * These hold the raw string flags from the last successful page. They stay null until then,
        * which makes load-more stop instead of requesting.
        */
       private String hasNextPage,isLastPage;
       /**
        * onRefresh sets this to true and onLoadMore sets it to false, both before they request.
        * The success callback reads it to decide whether to clear the old rows first.
        */
       private boolean isRefresh = false;//是否重新加载
       private String routeId;
       private String status;

       @Override
       protected QueryBackLinePresenter createPresenter() {
              // routeId must be read here, because initRv passes it to the presenter's first load.
              initData();
              return new QueryBackLinePresenter(this, this);
       }

       @Override
       protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_query_back_line);
              ButterKnife.bind(this);
              initView();
       }

       private void initData() {
              routeId = getIntent().getStringExtra("routeId");

       }

       private void initView() {
              showTitle("返程");
              showBackButton();
              initRv();
       }

       private void initRv() {
              LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
              rv.setLayoutManager(linearLayoutManager);

              //自定义adapter
              rv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
                     @Override
                     public BaseViewHolder OnCreateViewHolder(final ViewGroup parent, int viewType) {
                            return new QueryBackLineViewHolder(QueryBackLineActivity.this, mContext, parent);
                     }
              });
              rv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));
              // The no-more footer is shown after stopMore. Both of its listeners do nothing.
              mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                     @Override
                     public void onNoMoreShow() {
                     }

                     @Override
                     public void onNoMoreClick() {
                     }
              });
              mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                     @Override
                     public void onLoadMore() {
                            isRefresh = false;
                            // The load stops only when both flags are present and read exactly
                            // "false" and "true". Any other pair requests again, for example
                            // hasNextPage "true" with isLastPage "false".
                            if(!TextUtils.isEmpty(hasNextPage)&&!TextUtils.isEmpty(isLastPage)) {
                                   if(hasNextPage.equals("false")&&isLastPage.equals("true")){
                                          //没有更多数据，停止加载
                                          mAdapter.stopMore();
                                   }else {
                                          // This uses the same argument as onRefresh, while the
                                          // first load in initRv uses 1.
                                          mPresenter.loadQueryBackLine(routeId,2);
                                   }
                            }else{
                                   mAdapter.stopMore();
                            }
                     }
              });

              rv.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
              rv.setRefreshListener(this);
              mPresenter.loadQueryBackLine(routeId,1);
       }


       @Override
       public void onRefresh() {
              // The flag is set before the request, so the rows that come back replace the list
              // instead of being appended.
              isRefresh = true;
              mPresenter.loadQueryBackLine(routeId,2);
       }

       @Override
       public void loadQueryBackLineFailed() {
              // The empty state appears only when nothing is shown yet. A failure after pages have
              // loaded leaves the list as it is.
              if (mAdapter != null && mAdapter.getAllData().size() == 0) {
                     showTvMsg();
              }
       }

       @Override
       public void loadQueryBackLineSuccess(BaseBean<QueryBackList> bean) {
              // An empty status skips all parsing and goes straight to the visibility check at the
              // end.
              if (!TextUtils.isEmpty(bean.status)) {
                     status = bean.status;
                     // Boolean.valueOf is true only for "true", ignoring case. Any other value
                     // takes the else branch and shows userMessage with "!" added.
                     if (Boolean.valueOf(status)) {
                            hasNextPage = bean.detail.hasNextPage;
                            isLastPage = bean.detail.isLastPage;
                            int size = bean.detail.list.size();
                            // A page with no rows leaves the adapter untouched. So a refresh that
                            // returns nothing keeps the old rows on screen.
                            if (bean != null && size > 0) {
                                   if (mAdapter != null) {
                                          if (isRefresh) {
                                                 // Clearing before addAll is what makes a refresh
                                                 // replace the rows. Without it, a refresh would add
                                                 // a second copy of the list.
                                                 mAdapter.clear();
                                                 mAdapter.notifyDataSetChanged();
                                          }
                                          mAdapter.addAll(bean.detail.list);
                                   }
                            }
                     } else {
                            if (!TextUtils.isEmpty(bean.userMessage)) {
                                   disPlay(bean.userMessage + "!");
                            }
                     }
              }
              // This check runs after every success callback, including one whose status is false
              // or empty.
              if (mAdapter != null && mAdapter.getAllData().size() == 0) {
                     showTvMsg();
              } else {
                     rv.setVisibility(View.VISIBLE);
                     rel_progress.setVisibility(View.GONE);
              }
       }
       /**
        * The spinner is hidden, but its overlay stays visible so that it can hold the empty-state
        * text.
        */
       private void showTvMsg() {
              rv.setVisibility(View.GONE);
              progress_bar.setVisibility(View.GONE);
              tv_null.setVisibility(View.VISIBLE);
              rel_progress.setVisibility(View.VISIBLE);
       }
}
