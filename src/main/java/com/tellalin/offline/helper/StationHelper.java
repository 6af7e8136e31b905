/*
 * Keeps a recent-station list in the HistoryStation table: add leaves a single row per station
 * name, delete clears the table with one deleteAll call, and findAll lists rows by descending id.
 */
package com.tellalin.offline.helper;

import com.tellalin.offline.db.HistoryStationDao;
import com.tellalin.offline.entity.HistoryStation;

import java.util.List;

public class StationHelper {

    /**
     * 增加一条数据
     *
     * @param dao
     * @param station
     */
    public static void add(HistoryStationDao dao, HistoryStation station) {
        dao.insert(station);


        // Removes every row with this station name, so the insert that follows leaves exactly one
        // row for it.
        List<HistoryStation> historyLineList = dao.queryBuilder()
                .where(HistoryStationDao.Properties.StationName.eq(station.getStationName())).list();

        if (historyLineList != null && historyLineList.size() > 0) {

            for (HistoryStation entity : historyLineList) {
                dao.delete(entity);
            }
        }

        dao.insert(station);
    }

    /**
     * 删除所有数据
     *
     * @param dao
     */
    public static void delete(HistoryStationDao dao) {
        // Removes all rows in one call instead of loading them first.
        dao.deleteAll();
    }

    /**
     * 查询所有数据
     *
     * @param dao
     * @return
     */
    public static List<HistoryStation> findAll(HistoryStationDao dao) {
        return dao.queryBuilder().orderDesc(HistoryStationDao.Properties.Id).list();
    }


}
