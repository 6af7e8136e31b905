/*
 * Types a keyword into the search field and waits until the station list holds one row while the
 * line list stays empty. It then taps that station, checks that WayLineActivity is the screen
 * started, builds it from that very intent and waits for the two lines serving the station.
 */
package com.jalrorex.app.ui.activity.normal.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.activity.normal.wayline.WayLineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The unified search finds lines and stations by a word; a station opens the lines that stop there. */
public class SearchActivityTest extends ServerTest {

    @Test
    public void aWordFindsStationsAndAStationListsItsLines() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.btn_search)).setText("三阳");
        RecyclerView stations = activity.findViewById(R.id.rv_station);
        RecyclerView lines = activity.findViewById(R.id.rv_line);
        waitFor(() -> Rows.count(stations) == 1);
        // Checked only after the station list has filled, so an empty line list means no line
        // matched the word.
        assertEquals(0, Rows.count(lines));
        assertEquals("三阳广场", Rows.text(stations, 0));

        Rows.tap(stations, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WayLineActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the screen gets the station the tap put in its
        // extras.
        WayLineActivity wayLine = Robolectric.buildActivity(WayLineActivity.class, next).setup().get();
        RecyclerView served = wayLine.findViewById(R.id.rv_line);
        waitFor(() -> Rows.count(served) == 2);
        assertEquals("1路", Rows.text(served, 0));
        assertEquals("87路", Rows.text(served, 1));
    }
}
