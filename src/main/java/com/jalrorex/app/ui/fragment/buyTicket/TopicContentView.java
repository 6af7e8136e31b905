/*
 * Inflates a layout chosen by the caller, fills five text views with trip details, and sets up a
 * three-column vertical grid whose adapter is supplied later through setAdapter. The view fetches
 * no data of its own.
 */
package com.jalrorex.app.ui.fragment.buyTicket;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.view.recycle_view.DividerItemDecoration;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.TopicTimeListAdapter;

public class TopicContentView extends LinearLayout {

    private TextView tv_onStation;
    private TextView tv_offStation;
    private TextView tv_km;
    private TextView tv_min;
    private TextView tv_price;
    private RecyclerView rv;

    private Context mContext;

    /**
     * The layout in resId must contain every id looked up in initView, because the found views are
     * used without null checks.
     */
    public TopicContentView(Context context, int resId) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(resId, this);

        initView();

    }


    private void initView() {
        tv_onStation = (TextView) findViewById(R.id.tv_onStation);
        tv_offStation = (TextView) findViewById(R.id.tv_offStation);
        tv_km = (TextView) findViewById(R.id.tv_km);
        tv_min = (TextView) findViewById(R.id.tv_min);
        tv_price = (TextView) findViewById(R.id.tv_price);
        rv = (RecyclerView) findViewById(R.id.rv);

        /** 初始化 **/

        int spanCount = 3; // 3 columns

        GridLayoutManager layoutManager;
        // Three columns are laid out per row, and rows scroll vertically.
        layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(mContext, R.color.white, 1));
    }



    /**
     * The strings are set exactly as given, with no formatting, so callers must supply any units
     * or currency signs.
     */
    public void initBindData(String onStation, String offStation, String km, String min, String price) {

        tv_onStation.setText(onStation);
        tv_offStation.setText(offStation);
        tv_km.setText(km);
        tv_min.setText(min);
        tv_price.setText(price);


    }

    /**
     * The grid's rows come only from this adapter. Until it is set, the grid stays empty.
     */
    public void setAdapter(TopicTimeListAdapter adapter) {
        rv.setAdapter(adapter);
    }
}
