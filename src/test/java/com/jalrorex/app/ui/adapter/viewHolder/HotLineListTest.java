package com.jalrorex.app.ui.adapter.viewHolder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimevan.data.bean.line.hot.HotPoint;
import com.jalrorex.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The hot-place grid as HotView sets it up (support staggered grid on an EasyRecyclerView), with paging. */
@RunWith(RobolectricTestRunner.class)
public class HotLineListTest {

    private static HotPoint point(String id, String name) {
        HotPoint point = new HotPoint();
        point.setHotPointId(id);
        point.setHotPointName(name);
        return point;
    }

    @Test
    public void showsPlacesAndAsksForTheNextPageUntilAnEmptyOne() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyRecyclerView rv = new EasyRecyclerView(activity);
        activity.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.setLayoutManager(new android.support.v7.widget.StaggeredGridLayoutManager(3, android.support.v7.widget.StaggeredGridLayoutManager.VERTICAL));
        final String[] clicked = new String[1];
        RecyclerArrayAdapter<HotPoint> adapter = new RecyclerArrayAdapter<HotPoint>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HotLineViewHolder(activity, new HotLineViewHolder.onItemClickListener() {
                    @Override
                    public void onItemClick(int index, String point, String hotPointName) {
                        clicked[0] = index + ":" + point;
                    }
                }, parent);
            }
        };
        final int[] pagesAsked = {0};
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pagesAsked[0]++;
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        rv.setAdapter(adapter);

        adapter.addAll(Arrays.asList(point("p1", "火车站"), point("p2", "机场")));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = rv.getRecyclerView();
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_place_name);
        assertEquals("机场", second.getText().toString());
        assertEquals(1, pagesAsked[0]);

        second.performClick();
        assertEquals("1:p2", clicked[0]);

        adapter.addAll(new ArrayList<HotPoint>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pagesAsked[0]);
        assertEquals(3, list.getChildCount());
    }
}
