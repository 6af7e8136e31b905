package com.jalrorex.app.ui.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.tellalin.offline.entity.HistoryLine;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home tab lists the lines near the device (AMap stand-in's fix); a line opens its real-time page; the tiles open their pages. */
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

    /** Logged in, the 惠民优选 tile gets the user's pass token from the mall and opens the mall's link signed with it. */
    @Test
    public void mallTileOpensASignedLink() throws Exception {
        logIn("13912345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = Rows.page(main, HomeFragment.class).findViewById(R.id.rv_type);
        waitFor(() -> Rows.count(tiles) == 7);
        assertEquals("惠民优选", Rows.text(tiles, 6));
        Rows.laidOut(tiles).getLayoutManager().findViewByPosition(6).findViewById(R.id.ll_item).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), mall.getComponent().getClassName());
        String url = mall.getStringExtra("url");
        assertTrue(url, url.matches("http://wap\\.mallshop\\.example/app/index\\.php\\?.*do=withoutpass.*&mobile=13912345678&time=\\d+&sign=[0-9a-f]{32}"));
    }

    /** The notice ticker moves on to the next notice every 5 s, also after a pull-to-refresh reloads the list it heads. */
    @Test
    public void noticeTickerMovesOnAlsoAfterARefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextSwitcher tip = Rows.page(main, HomeFragment.class).findViewById(R.id.tv_tip);
        for (int refresh = 0; refresh < 2; refresh++) {
            waitFor(() -> "2路因道路施工临时绕行".equals(shown(tip)));
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertEquals("春节期间公交运营时间调整", shown(tip));
            ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HomeFragment).findFirst().get()).onRefresh();
        }
    }

    /** A pull-to-refresh, and the app is closed before the device's position comes; the late position is dropped. */
    @Test
    public void positionAfterTheAppClosedIsDropped() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((SwipeRefreshLayout.OnRefreshListener) app.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get()).onRefresh();
        app.pause().stop().destroy();
        settle(200);
    }

    private static String shown(TextSwitcher tip) {
        return ((TextView) tip.getCurrentView()).getText().toString();
    }
}
