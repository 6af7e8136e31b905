package com.jalrorex.app.ui.component.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.tellalin.offline.entity.HistoryLine;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J3: the home tab lists the lines near the device (AMap stand-in's fix); a line opens its real-time page. */
public class HomeFragmentTest extends ServerTest {

    @Test
    public void nearLinesShowAndALineOpensItsDetail() throws Exception {
        server.state().setMinuteOfDay(8 * 60);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = Rows.page(main, HomeFragment.class);
        RecyclerView lines = home.findViewById(R.id.rv_route_view);
        waitFor(() -> Rows.count(lines) == 2);
        // at 08:00 the 07:50 bus of 1路 is at 太湖广场, two stops before 无锡市民中心 where the
        // device is; 610路's 07:46 bus has reached it
        assertEquals("1路|无锡火车站 → 无锡市民中心|无锡市民中心  离我2站", Rows.text(lines, 0));
        Rows.tap(lines, 0);
        assertEquals(LineDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1路", EventBus.getDefault().removeStickyEvent(HistoryLine.class).getName());
        lines.scrollToPosition(1);
        assertEquals("610路|苏南硕放国际机场 → 无锡市民中心|无锡市民中心  车已进站", Rows.text(lines, 1));
    }
}
