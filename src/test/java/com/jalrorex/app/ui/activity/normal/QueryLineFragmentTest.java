/*
 * Drives the line tab of NormalBusActivity against the test server, with the device position
 * cached at a fixed point. It waits for the nearby lines and then searches a line number that
 * matches nothing, expecting the no-data toast and the nearby section hidden. A search for 1 must
 * then list two lines. Tapping the second line starts LineDetailActivity, posts that line as a
 * sticky HistoryLine event and stores it as the only entry in the history table.
 */
package com.jalrorex.app.ui.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.ui.activity.NormalBusActivity;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.jalrorex.app.ui.fragment.normal.QueryLineFragment;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Real-time bus → 线路 tab: lines by name (two, none), a result opens its real-time page. */
public class QueryLineFragmentTest extends ServerTest {

    @Test
    public void aNameFindsItsLinesNoneOrTwoAndARowOpensTheLineKeptInHistory() throws Exception {
        // where the home page left the device (the screens read the cached position)
        DataSpUtils.setCache(RuntimeEnvironment.getApplication(), "my_lngLat", "120.31237,31.49099");
        NormalBusActivity activity = Robolectric.buildActivity(NormalBusActivity.class).setup().get();
        View page = Rows.page(activity, QueryLineFragment.class);
        EditText name = page.findViewById(R.id.edt_route_name);
        RecyclerView lines = page.findViewById(R.id.rv_near);
        // the lines near the device come first, each with its nearest station
        waitFor(() -> Rows.count(lines) == 2);
        // Rows are read by adapter position, which includes any header, while Rows.count counts
        // only data rows; here the two data rows sit at positions 1 and 2.
        assertEquals("1路|无锡火车站 → 无锡市民中心|无锡市民中心  0米", Rows.text(lines, 1));

        name.setText("999");
        page.findViewById(R.id.btn_line_search).performClick();
        waitFor(() -> "查询无数据".equals(ShadowToast.getTextOfLatestToast()));
        // With no matches, the nearby-lines section is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_near).getVisibility());

        name.setText("1");
        page.findViewById(R.id.btn_line_search).performClick();
        waitFor(() -> Rows.count(lines) == 2 && page.findViewById(R.id.ll_near).getVisibility() == View.VISIBLE);
        assertEquals("1路|无锡火车站 → 无锡市民中心", Rows.text(lines, 1));
        assertEquals("610路|苏南硕放国际机场 → 无锡市民中心", Rows.text(lines, 2));

        // Position 2 is the 610路 row. laidOut makes sure the row view exists before it is clicked.
        Rows.laidOut(lines).getLayoutManager().findViewByPosition(2).performClick();
        assertEquals(LineDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // removeStickyEvent both returns and clears the event, so it does not leak into later
        // tests.
        assertEquals("610路", EventBus.getDefault().removeStickyEvent(HistoryLine.class).getName());
        List<HistoryLine> history = LineHelper.findAll(MyApplication.getInstances().getDaoSession().getHistoryLineDao());
        assertEquals(1, history.size());
        // The single history entry is the tapped line, identified by its gprs id.
        assertEquals("1610", history.get(0).getGprsId());
    }
}
