/*
 * Keeps three recent-search lists (lines, stations and addresses), each in its own greenDAO table.
 * Each add method deletes rows equal to the new entry on that table's match columns and then
 * inserts it, so a repeated search is stored once, as the latest row. The find methods return rows
 * by descending id. The delete methods clear a whole list by loading it through the matching find
 * method and deleting row by row.
 */
package com.tellalin.offline.helper;

import com.tellalin.offline.db.SearchAddressHistoryBeanDao;
import com.tellalin.offline.db.SearchLineHistoryBeanDao;
import com.tellalin.offline.db.SearchStationHistoryBeanDao;
import com.tellalin.offline.searchdb.SearchAddressHistoryBean;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;
import com.tellalin.offline.searchdb.SearchStationHistoryBean;

import java.util.List;

public class SearchHelper {

    /**
     * 增加一条数据
     *
     * @param dao
     * @param historyLine
     */
    public static void addLine(SearchLineHistoryBeanDao dao, SearchLineHistoryBean historyLine) {

        // Lines count as equal on company type and gprsid only; name and lineid are not compared.
        // Example: same gprsid and company type with a different name replaces the old row.
        List<SearchLineHistoryBean> historyLineList = dao.queryBuilder()
                .where(SearchLineHistoryBeanDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                        SearchLineHistoryBeanDao.Properties.Gprsid.eq(historyLine.getGprsid())).list();
        if (historyLineList != null && historyLineList.size() > 0) {

            for (SearchLineHistoryBean entity : historyLineList) {
                dao.delete(entity);
            }
        }
        // The line table uses AUTOINCREMENT, so the new row's id is above every deleted one and
        // findAllLine lists it first.
        dao.insert(historyLine);
    }

    /**
     * 删除所有数据
     *
     * @param dao
     */
    public static void deleteLine(SearchLineHistoryBeanDao dao) {
        // Loads every line row and deletes them one at a time.
        List<SearchLineHistoryBean> historyLineList = findAllLine(dao);
        if (historyLineList != null && historyLineList.size() > 0) {
            for (SearchLineHistoryBean entity : historyLineList) {
                dao.delete(entity);
            }
        }
    }

    /**
     * 查询所有数据
     *
     * @param dao
     * @return
     */
    public static List<SearchLineHistoryBean> findAllLine(SearchLineHistoryBeanDao dao) {
        // Ids in this table only grow, so descending id gives the most recent search first.
        return dao.queryBuilder().orderDesc(SearchLineHistoryBeanDao.Properties.Id).list();
    }


    /**
     * 增加一条数据
     *
     * @param dao
     * @param station
     */
    public static void addStation(SearchStationHistoryBeanDao dao, SearchStationHistoryBean station) {


        // Stations count as equal when their names are equal.
        List<SearchStationHistoryBean> historyLineList = dao.queryBuilder()
                .where(SearchStationHistoryBeanDao.Properties.StationName.eq(station.getStationName())).list();

        if (historyLineList != null && historyLineList.size() > 0) {

            for (SearchStationHistoryBean entity : historyLineList) {
                dao.delete(entity);
            }
        }

        // With an AUTOINCREMENT key, the re-added station gets the highest id and heads
        // findAllStation.
        dao.insert(station);
    }

    /**
     * 删除所有数据
     *
     * @param dao
     */
    public static void deleteStation(SearchStationHistoryBeanDao dao) {

        List<SearchStationHistoryBean> historyStationList = findAllStation(dao);

        if (historyStationList != null && historyStationList.size() > 0) {
            for (SearchStationHistoryBean entity : historyStationList) {
                dao.delete(entity);
            }
        }
    }

    /**
     * 查询所有数据
     *
     * @param dao
     * @return
     */
    public static List<SearchStationHistoryBean> findAllStation(SearchStationHistoryBeanDao dao) {
        return dao.queryBuilder().orderDesc(SearchStationHistoryBeanDao.Properties.Id).list();

    }


    /**
     * 增加一条数据
     *
     * @param dao
     * @param address
     */
    public static void addAddress(SearchAddressHistoryBeanDao dao, SearchAddressHistoryBean address) {


        // Addresses must match on both title and AdName, so the same title with a different AdName
        // stays a separate entry.
        List<SearchAddressHistoryBean> addressList = dao.queryBuilder()
                .where(SearchAddressHistoryBeanDao.Properties.Title.eq(address.getTitle()), SearchAddressHistoryBeanDao.Properties.AdName.eq(address.getAdName())).list();

        if (addressList != null && addressList.size() > 0) {

            for (SearchAddressHistoryBean entity : addressList) {
                dao.delete(entity);
            }
        }

        dao.insert(address);
    }

    /**
     * 删除所有数据
     *
     * @param dao
     */
    public static void deleteAddress(SearchAddressHistoryBeanDao dao) {

        // Loads every address row and deletes them one at a time.
        List<SearchAddressHistoryBean> addressList = findAllAddress(dao);

        if (addressList != null && addressList.size() > 0) {
            for (SearchAddressHistoryBean entity : addressList) {
                dao.delete(entity);
            }
        }
    }

    /**
     * 查询所有数据
     *
     * @param dao
     * @return
     */
    public static List<SearchAddressHistoryBean> findAllAddress(SearchAddressHistoryBeanDao dao) {
        // Sorted by descending id.
        return dao.queryBuilder().orderDesc(SearchAddressHistoryBeanDao.Properties.Id).list();
    }


}
