/*
 * Checks that Robolectric starts the manifest's MyApplication and that its DAO session works on
 * the offline database. Lines are collected through LineHelper and searches are stored through
 * SearchHelper, and in both cases an identical second entry is dropped. The line helper builds a
 * line whose name is its gprsId plus "路", with fixed company type and type values.
 */
package com.jalrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.db.SearchLineHistoryBeanDao;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;
import com.tellalin.offline.helper.SearchHelper;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestApplicationOpensTheOfflineDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        HistoryLineDao lineDao = MyApplication.getInstances().getDaoSession().getHistoryLineDao();

        // Collecting the same line and direction twice keeps one entry.
        LineHelper.addCollect(lineDao, line("101", "1,2", "1"));
        LineHelper.addCollect(lineDao, line("101", "1,2", "1"));
        LineHelper.addCollect(lineDao, line("205", "3,4", "3"));
        List<HistoryLine> collected = LineHelper.findAllCollect(lineDao);
        // Three adds of two distinct lines are expected to leave two entries.
        assertEquals(2, collected.size());
        // The line added last, "205", is expected first in the result.
        assertEquals("205", collected.get(0).getGprsId());
        // A lookup built with only gprsId "205" and curDir "3" is expected to find the stored
        // entry and its dir "3,4".
        assertEquals("3,4", LineHelper.getLineByGprsId(lineDao, line("205", null, "3")).getDir());

        SearchLineHistoryBeanDao searchDao = MyApplication.getInstances().getDaoSession().getSearchLineHistoryBeanDao();
        SearchHelper.addLine(searchDao, new SearchLineHistoryBean(null, "1路", "1,2", "101", "2"));
        SearchHelper.addLine(searchDao, new SearchLineHistoryBean(null, "1路", "1,2", "101", "2"));
        // The same search entry added twice is expected to be stored once.
        assertEquals(1, SearchHelper.findAllLine(searchDao).size());
    }

    private static HistoryLine line(String gprsId, String dir, String curDir) {
        HistoryLine line = new HistoryLine();
        line.setName(gprsId + "路");
        line.setCompanyType("2");
        line.setGprsId(gprsId);
        line.setDir(dir);
        line.setCurDir(curDir);
        line.setType("0");
        return line;
    }
}
