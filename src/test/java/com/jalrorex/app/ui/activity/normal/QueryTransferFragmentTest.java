package com.jalrorex.app.ui.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryHaveHistoryActivity;
import com.jalrorex.app.ui.activity.NormalBusActivity;
import com.jalrorex.app.ui.fragment.normal.QueryTransferFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Real-time bus → 换乘 tab: a start and an end picked by keyword (a set one re-picked through the map picker) give the transfer plans between them. */
public class QueryTransferFragmentTest extends ServerTest {

    /** Taps the button, searches the keyword in the place picker it opens, takes the first place back. */
    private static void pick(NormalBusActivity activity, View button, String keyword) throws Exception {
        button.performClick();
        ShadowLooper.idleMainLooper();
        query(activity, shadowOf(activity).getNextStartedActivityForResult(), keyword);
    }

    /** Once a place is set the button opens the map picker; its search field opens the query screen. */
    private static void repick(NormalBusActivity activity, View button, String keyword) throws Exception {
        button.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PositionActivity.class.getName(), asked.intent.getComponent().getClassName());
        PositionActivity map = Robolectric.buildActivity(PositionActivity.class, asked.intent).setup().get();
        map.findViewById(R.id.btn_search).performClick();
        query(map, shadowOf(map).getNextStartedActivityForResult(), keyword);
        assertTrue(map.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Searches the keyword in the query screen asked for, taps the first place, hands it back to the asker. */
    private static void query(Activity asker, ShadowActivity.IntentForResult asked, String keyword) throws Exception {
        assertEquals(PositionQueryHaveHistoryActivity.class.getName(), asked.intent.getComponent().getClassName());
        PositionQueryHaveHistoryActivity picker = Robolectric.buildActivity(PositionQueryHaveHistoryActivity.class, asked.intent).setup().get();
        ((EditText) picker.findViewById(R.id.btn_search)).setText(keyword);
        RecyclerView rows = ((EasyRecyclerView) picker.findViewById(R.id.rv_position)).getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.ll_position_query) != null);
        rows.getChildAt(0).findViewById(R.id.ll_position_query).performClick();
        waitFor(picker::isFinishing);
        shadowOf(asker).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void plansFromAStartToAnEnd() throws Exception {
        NormalBusActivity activity = Robolectric.buildActivity(NormalBusActivity.class).setup().get();
        activity.findViewById(R.id.rb_query_transfer).performClick();
        ShadowLooper.idleMainLooper();
        View page = Rows.page(activity, QueryTransferFragment.class);
        pick(activity, page.findViewById(R.id.btn_start), "三阳广场");
        pick(activity, page.findViewById(R.id.btn_end), "无锡市民中心");
        repick(activity, page.findViewById(R.id.btn_start), "无锡东站");
        assertEquals("无锡东站", ((TextView) page.findViewById(R.id.btn_start)).getText().toString());

        page.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalSearchResultActivity.class.getName(), next.getComponent().getClassName());
        NormalSearchResultActivity result = Robolectric.buildActivity(NormalSearchResultActivity.class, next).setup().get();
        ListView plans = result.findViewById(R.id.lsv_result);
        // no line runs from 无锡东站 to 无锡市民中心: 87路 to 三阳广场, then 1路
        waitFor(() -> plans.getAdapter().getCount() == 1);
        View plan = plans.getAdapter().getView(0, null, plans);
        assertEquals("87路 → 1路", ((TextView) plan.findViewById(R.id.tv_route_title)).getText().toString());
        assertEquals("约69分钟 | 步行0米 | 6站", ((TextView) plan.findViewById(R.id.tv_route_info)).getText().toString());
    }

    /** The map picker opened without a point (no LngLat extra) closes on back before a place is picked. */
    @Test
    public void mapPickerWithoutAPointClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionActivity.class)
                .putExtra("placeName", "三阳广场").putExtra("type", QueryTransferFragment.START);
        PositionActivity map = Robolectric.buildActivity(PositionActivity.class, intent).setup().get();
        map.findViewById(R.id.iv_back).performClick();
        assertTrue(map.isFinishing());
    }
}
