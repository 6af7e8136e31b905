package com.jalrorex.app.ui.activity.normal.linedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.activity.normal.linemap.LineDetailMapActivity;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** Line 1 at 08:00 (seed timetable): its stations with the buses on them, the other direction, collect, map. */
public class LineDetailActivityTest extends ServerTest {

    @Test
    public void stationsAndBusesOfBothDirections() throws Exception {
        server.state().setMinuteOfDay(8 * 60);
        // the line as the line search hands it on (NB lineQuery of "1")
        HistoryLine line = new HistoryLine();
        line.setGprsId("1001");
        line.setSegmentID("100101");
        line.setCompanyType("1");
        line.setName("1路");
        line.setStartStationName("无锡火车站");
        line.setEndStationName("无锡市民中心");
        EventBus.getDefault().postSticky(line);
        ActivityController<LineDetailActivity> screen = Robolectric.buildActivity(LineDetailActivity.class).setup();
        LineDetailActivity activity = screen.get();
        RecyclerView stations = activity.findViewById(R.id.rv_station);
        TextView start = activity.findViewById(R.id.tv_start_station);
        // the stations come first, the buses and the forecast with later answers
        waitFor(() -> Rows.count(stations) == 6 && Rows.text(stations, 0).contains("车辆到站")
                && Rows.text(stations, 5).contains("最近一班车"));
        // up: buses left 无锡火车站 at 08:00 and 07:50 (now at 太湖广场); the station nearest the
        // device (无锡市民中心) is chosen, the 07:50 bus is two stops from it
        assertEquals("1|无锡火车站|车辆到站 08:00", Rows.text(stations, 0));
        assertEquals("4|太湖广场|车辆到站 07:59", Rows.text(stations, 3));
        assertEquals("6|无锡市民中心|最近一班车还有2站到达此站|途经线路", Rows.text(stations, 5));

        activity.findViewById(R.id.ll_change_direction).performClick();
        waitFor(() -> "无锡市民中心".equals(start.getText().toString()) && Rows.count(stations) == 6
                && Rows.text(stations, 3).startsWith("4|南禅寺|车辆到站"));
        assertEquals("无锡火车站", ((TextView) activity.findViewById(R.id.tv_end_station)).getText().toString());
        assertEquals("4|南禅寺|车辆到站 07:59", Rows.text(stations, 3));

        // collected lines are kept on the device
        activity.findViewById(R.id.btn_collection).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", LineHelper.findAllCollect(MyApplication.getInstances().getDaoSession().getHistoryLineDao()).get(0).getGprsId());

        // one card button (乘车码): logged out it asks for login
        assertEquals(View.GONE, activity.findViewById(R.id.btnOriginalCard).getVisibility());
        activity.findViewById(R.id.rb_qr_code).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the map of the direction shown
        activity.findViewById(R.id.map_imageview).performClick();
        LineDetailMapActivity map = Robolectric.buildActivity(LineDetailMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("1路", ((TextView) map.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("无锡市民中心", ((TextView) map.findViewById(R.id.tv_start_station)).getText().toString());
        // off the EventBus (a live line screen would take the next test's posted line)
        screen.pause().stop().destroy();
    }
}
