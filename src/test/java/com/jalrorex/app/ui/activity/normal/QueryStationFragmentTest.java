/*
 * Drives the station tab of NormalBusActivity and the station search screen against the test
 * server. The first test caches the device position and waits for the nearby station with its two
 * lines. It then searches a station by name, reads that station's nested list of lines and taps
 * one, which starts LineDetailActivity with a sticky HistoryLine. The second test opens
 * QueryStationActivity from the tab's search button, types part of a name and taps the single
 * match with touch events. It expects WayLineActivity to start with the station name.
 */
package com.jalrorex.app.ui.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.ui.activity.NormalBusActivity;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.jalrorex.app.ui.activity.normal.wayline.WayLineActivity;
import com.jalrorex.app.ui.fragment.normal.QueryStationFragment;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.entity.HistoryLine;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Real-time bus → 站点 tab: a station by name lists the lines serving it; a line opens its real-time page;
 * the search page finds a station by part of its name and opens the lines through it. */
public class QueryStationFragmentTest extends ServerTest {

    @Test
    public void aStationListsItsLinesAndALineOpens() throws Exception {
        // where the home page left the device (the screens read the cached position)
        DataSpUtils.setCache(RuntimeEnvironment.getApplication(), "my_lngLat", "120.31237,31.49099");
        NormalBusActivity activity = Robolectric.buildActivity(NormalBusActivity.class).setup().get();
        activity.findViewById(R.id.rb_query_station).performClick();
        // Idles the main looper so the queued tab switch has run before the fragment's page is
        // looked up.
        ShadowLooper.idleMainLooper();
        View page = Rows.page(activity, QueryStationFragment.class);
        RecyclerView stations = page.findViewById(R.id.rv_near);
        // within 500 m of the device: 无锡市民中心 and its two lines
        waitFor(() -> Rows.count(stations) == 1);
        // The row's visible texts are joined in order: station and distance, then for each line
        // the station, line name, terminal and first and last times.
        assertEquals("无锡市民中心|距离您0米|无锡市民中心|1路|无锡火车站|首06:00 - 末22:00|无锡市民中心|610路|苏南硕放国际机场|首06:10 - 末21:00",
                Rows.text(stations, 0));

        ((EditText) page.findViewById(R.id.edt_station_name)).setText("三阳广场");
        page.findViewById(R.id.btn_station_search).performClick();
        // Waits on the first row's text rather than the count, since the count is 1 both before
        // and after this search.
        waitFor(() -> Rows.text(stations, 0).startsWith("三阳广场"));
        assertEquals(1, Rows.count(stations));
        // Each station row carries its own RecyclerView of lines. The outer list is laid out first
        // so that row 0 exists.
        RecyclerView lines = Rows.laidOut(stations).getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_lines);
        assertEquals(2, Rows.count(lines));
        assertEquals("三阳广场|87路|无锡东站|首07:00 - 末20:00", Rows.text(lines, 1));
        // The inner list is laid out as well before its row at position 1 is clicked.
        Rows.laidOut(lines).getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(LineDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("87路", EventBus.getDefault().removeStickyEvent(HistoryLine.class).getName());
    }

    @Test
    public void theSearchPageFindsAStationAndOpensItsLines() throws Exception {
        NormalBusActivity activity = Robolectric.buildActivity(NormalBusActivity.class).setup().get();
        activity.findViewById(R.id.rb_query_station).performClick();
        ShadowLooper.idleMainLooper();
        Rows.page(activity, QueryStationFragment.class).findViewById(R.id.btn_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QueryStationActivity.class.getName(), next.getComponent().getClassName());
        // On this screen the text field has the id btn_search. Typing alone starts the search,
        // with no button click.
        QueryStationActivity search = Robolectric.buildActivity(QueryStationActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.btn_search)).setText("三阳");
        RecyclerView rows = search.findViewById(R.id.rv_line);
        waitFor(() -> Rows.count(rows) == 1);
        assertEquals("三阳广场", Rows.text(rows, 0));
        // Tapped with a down and up touch pair instead of performClick, because the list reacts
        // through item-touch handling.
        Rows.tap(rows, 0);
        Intent way = shadowOf(search).getNextStartedActivity();
        assertEquals(WayLineActivity.class.getName(), way.getComponent().getClassName());
        assertEquals("三阳广场", way.getStringExtra("stationName"));
    }
}
