/*
 * Station search screen. The text in the search field goes to the presenter on every edit and when
 * the search button is tapped. The presenter answers through showStationResult, which replaces the
 * list, and a tapped row sends its position back to the presenter. intentSearchStopResult opens
 * WayLineActivity with the chosen station name, and the two line-result callbacks do nothing here.
 */
package com.jalrorex.app.ui.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.QueryStationAdapter;
import com.jalrorex.app.presenter.QueryLineResultPresenter;
import com.jalrorex.app.presenter.view.QueryLineResultView;
import com.jalrorex.app.ui.activity.normal.wayline.WayLineActivity;
import com.jalrorex.app.utils.EditTextManage;
import com.jalrorex.data.bean.query.QueryListBean;

import java.util.ArrayList;
import java.util.List;

public class QueryStationActivity extends PresenterActivity<QueryLineResultPresenter> implements QueryLineResultView {


    /**
     * Despite its name, this is the text input that holds the station query.
     */
    @BindView(R.id.btn_search)
    EditText btnSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_line)
    RecyclerView searchResult;
    private QueryStationAdapter stationAdapter;

    @Override
    protected QueryLineResultPresenter createPresenter() {
        return new QueryLineResultPresenter(this, getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_list);
        initContentView();
        // Binding must come after setContentView so the views exist, and before initEtSearch,
        // which uses btnSearch.
        ButterKnife.bind(this);
        initEtSearch();
        // The field takes focus and the keyboard opens as soon as the screen appears.
        showSoftInputFromWindow(btnSearch);
        initRvLine();

    }


    private void initEtSearch() {
        btnSearch.setHint("搜索站点");
        btnSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including one that leaves the field empty, and sends the
                // full current text.
                mPresenter.loadStation(btnSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initRvLine() {
        searchResult.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showStationResult swaps in each new result list.
        stationAdapter = new QueryStationAdapter(new ArrayList<String>());
        searchResult.setAdapter(stationAdapter);
        searchResult.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row index is handed to the presenter.
                mPresenter.onStationItemClick(position);
            }
        });
    }

    @Override
    public void showLineResult(List<QueryListBean> queryResultBeans) {

    }


    @Override
    public void intentSearchLineResult() {
    }

    @Override
    public void showStationResult(List<String> stationName) {
        // Replaces the whole list instead of appending to it.
        stationAdapter.setNewData(stationName);
    }

    @Override
    public void intentSearchStopResult(String stationName) {
        Intent intent = new Intent(mContext, WayLineActivity.class);
        // The receiving screen reads the name under the "stationName" key.
        intent.putExtra("stationName", stationName);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Closes the keyboard, then sends the same query that typing would send.
                EditTextManage.hideKeyboard(btnSearch);
                mPresenter.loadStation(btnSearch.getText().toString());

                break;
        }

    }

    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable in touch mode so requestFocus can succeed before the keyboard
        // is requested.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().
                getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
