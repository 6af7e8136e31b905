/*
 * Runs a Baidu transit search between the two points held by InterchangeSearch and lists each
 * returned plan. onCreate attaches the list first and then starts the search, whose answer arrives
 * later in onGetTransitRouteResult. That callback replaces routeLines and tells the adapter to
 * redraw. Because the adapter reads routeLines on every call, the list always shows the latest
 * answer and is empty after a failed search. onDestroy releases the search object.
 */
package com.jalrorex.app.ui.activity.normal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.NormalSearchResultPresenter;
import com.jalrorex.app.presenter.view.NormalSearchResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 换乘查询结果: the transit plans from InterchangeSearch.sourceInfo to destinationInfo, which the
 * caller sets before starting this screen (points in Baidu coordinates).
 */
public class NormalSearchResultActivity extends PresenterActivity<NormalSearchResultPresenter> implements NormalSearchResultView, OnGetRoutePlanResultListener {

    ListView recommendListView;

    private RoutePlanSearch routePlanSearch;
    /**
     * Starts as an empty list rather than null, so the adapter can report zero rows before any
     * answer arrives.
     */
    private List<TransitRouteLine> routeLines = new ArrayList<>();
    private RouteAdapter routeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_search_result);
        showTitle("换乘方案");
        showBackButton();
        ButterKnife.bind(this);
        routeAdapter = new RouteAdapter();
        recommendListView.setAdapter(routeAdapter);
        // Called only after the adapter is attached, because the answer calls notifyDataSetChanged
        // on it.
        searchRoute();
    }

    @Override
    protected NormalSearchResultPresenter createPresenter() {
        return new NormalSearchResultPresenter(this, getApplicationContext());
    }

    private void searchRoute() {
        // Both ends must be chosen; otherwise only a message is shown and no search object is
        // created.
        if (InterchangeSearch.sourceInfo == null || InterchangeSearch.destinationInfo == null) {
            disPlay("请选择起点和终点");
            return;
        }
        showLoading();
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // The search is limited to one fixed city, and its result comes back to this activity as
        // the registered listener.
        boolean started = routePlanSearch.transitSearch(new TransitRoutePlanOption()
                .from(PlanNode.withLocation(InterchangeSearch.sourceInfo.location))
                .to(PlanNode.withLocation(InterchangeSearch.destinationInfo.location))
                .city("无锡"));
        // When transitSearch returns false the request never went out, so the loading state is
        // hidden and a message shown here.
        if (!started) {
            hideLoading();
            disPlay("未找到换乘方案");
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        hideLoading();
        // A null result or any error code clears the list; only ST_EN_TOO_NEAR gets its own hint
        // to walk.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            routeLines = new ArrayList<>();
            // Start and end this close need no bus.
            disPlay(result != null && result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR ? "起点和终点距离太近，建议步行" : "未找到换乘方案");
        } else {
            routeLines = result.getRouteLines();
        }
        routeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The search object exists only when searchRoute got past its check for both points.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * One row per plan: the buses taken, time and walking, then each step.
     */
    private class RouteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return routeLines.size();
        }

        @Override
        public TransitRouteLine getItem(int position) {
            return routeLines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; all three texts are set below, so no old text
            // is left over.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_search_result, parent, false);
            }
            // The info line turns the duration in seconds into whole minutes, never below 1. For
            // example, 150 s gives 2.5, which rounds to 3 (约3分钟), and 20 s rounds to 0 and is
            // shown as 1.
            TransitRouteLine line = getItem(position);
            StringBuilder buses = new StringBuilder();
            StringBuilder steps = new StringBuilder();
            // walk adds up the distance in metres of every step whose type is not BUSLINE;
            // stations totals getPassStationNum over the bus steps only.
            int walk = 0;
            int stations = 0;
            for (TransitRouteLine.TransitStep step : line.getAllStep()) {
                if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                    // Bus titles are joined with an arrow, with no separator before the first; two
                    // buses A and B give "A → B".
                    buses.append(buses.length() > 0 ? " → " : "").append(step.getVehicleInfo().getTitle());
                    stations += step.getVehicleInfo().getPassStationNum();
                } else {
                    walk += step.getDistance();
                }
                // Each step's instruction goes on its own line, for bus and non-bus steps alike.
                steps.append(steps.length() > 0 ? "\n" : "").append(step.getInstructions());
            }
            ((TextView) convertView.findViewById(R.id.tv_route_title)).setText(buses);
            ((TextView) convertView.findViewById(R.id.tv_route_info)).setText("约" + Math.max(1, Math.round(line.getDuration() / 60f))
                    + "分钟 | 步行" + walk + "米 | " + stations + "站");
            ((TextView) convertView.findViewById(R.id.tv_route_steps)).setText(steps);
            return convertView;
        }
    }
}
