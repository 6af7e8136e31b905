/*
 * Binds home-page HistoryLine rows: the line name, the direction as "start → end", and one
 * combined line built from the nearest station and its arrival info.
 */
package com.jalrorex.app.adapter.newadapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

/**
 * 首页线路（收藏与附近）：线路名、方向、最近站点与到站信息。A tap is handled by the home page's
 * item-touch listener (HomePresenter.onLineItemOnClick).
 */
public class HomeLineAdapter extends BaseQuickAdapter<HistoryLine, BaseViewHolder> {

    public HomeLineAdapter(@Nullable List<HistoryLine> data) {
        super(R.layout.item_history_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryLine item) {
        helper.setText(R.id.history_line_name, item.getName());
        helper.setText(R.id.history_line_direction, item.getStartStationName() + " → " + item.getEndStationName());
        // Each part is added only when non-empty. Station "X" with empty info gives "X  " and the
        // row shows; info alone gives just the info; both empty give "", which hides the view.
        String near = (TextUtils.isEmpty(item.getStationName()) ? "" : item.getStationName() + "  ")
                + (TextUtils.isEmpty(item.getBroacastStationInfo()) ? "" : item.getBroacastStationInfo());
        helper.setGone(R.id.history_line_near, !near.isEmpty());
        // The text is set even when the view is hidden, so a recycled row never keeps an older
        // line's text.
        helper.setText(R.id.history_line_near, near);
    }
}
