/*
 * Keeps two lists of HistoryLine rows in one table, told apart by the Type column. Rows of type
 * "2" are written by add and read by findAll; rows of type "0" are handled by addCollect,
 * deleteCollect, findAllCollect and getLineByGprsId. Each write first deletes rows that equal the
 * new entry on its match columns and then inserts it, so a repeated entry ends up as one row. For
 * type "0", company type "1" is matched on CurSegmentID and any other company type, null included,
 * on CurDir.
 */
package com.tellalin.offline.helper;

import android.text.TextUtils;

import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

public class LineHelper {

    /**
     * 增加一条数据
     *
     * @param dao
     * @param historyLine
     */
    public static void add(HistoryLineDao dao, HistoryLine historyLine) {

        // A SQL comparison with NULL is never true, so a null company type is matched with IS
        // NULL. A row counts as the same entry only when company type, gprs id and end station
        // name all match within type "2".
        List<HistoryLine> historyLineList = dao.queryBuilder()
                .where(historyLine.getCompanyType() == null ? HistoryLineDao.Properties.CompanyType.isNull() : HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                        HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                        HistoryLineDao.Properties.EndStationName.eq(historyLine.getEndStationName()),
                        HistoryLineDao.Properties.Type.eq("2")).list();
        if (historyLineList != null && historyLineList.size() > 0) {

            for (HistoryLine entity : historyLineList) {
                dao.delete(entity);
            }
        }
        // Inserted after the deletes, so the entry exists once and is the most recently written
        // row.
        dao.insert(historyLine);
    }

    public static void addCollect(HistoryLineDao dao, HistoryLine historyLine) {

        List<HistoryLine> historyLineList = new ArrayList<>();
        // Comparing as "1".equals keeps a null company type from throwing; null goes to the else
        // branch.
        if ("1".equals(historyLine.getCompanyType())) {
            // For company type "1", the match column is CurSegmentID; a null or empty segment id
            // is searched as "", so both give the same filter.
            historyLineList = dao.queryBuilder()
                    .where(HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                            HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                            HistoryLineDao.Properties.Type.eq("0"),
                     HistoryLineDao.Properties.CurSegmentID.eq(TextUtils.isEmpty(historyLine.getCurSegmentID()) ? "" : historyLine.getCurSegmentID()))
                    .list();
        } else {
            // Other company types match on CurDir, with null or empty mapped to "" the same way.
            historyLineList = dao.queryBuilder()
                    .where(historyLine.getCompanyType() == null ? HistoryLineDao.Properties.CompanyType.isNull() : HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                            HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                            HistoryLineDao.Properties.Type.eq("0"),
                     HistoryLineDao.Properties.CurDir.eq(TextUtils.isEmpty(historyLine.getCurDir()) ? "" : historyLine.getCurDir()))

                    .list();
        }

        if (historyLineList != null && historyLineList.size() > 0) {

            for (HistoryLine entity : historyLineList) {
                dao.delete(entity);
            }
        }
        dao.insert(historyLine);
    }

    /**
     * 删除所有数据
     *
     * @param dao
     */
    public static void delete(HistoryLineDao dao) {
        // findAll returns only type "2" rows, so type "0" rows survive this call; matches are
        // deleted one at a time.
        List<HistoryLine> historyLineList = findAll(dao);
        if (historyLineList != null && historyLineList.size() > 0) {
            for (HistoryLine entity : historyLineList) {
                dao.delete(entity);
            }
        }
    }


    /**
     * 删除历史线路选择
     *
     * @param dao
     * @param historyLine
     */
    public static void deleteCollect(HistoryLineDao dao, HistoryLine historyLine) {

        // Uses the same filters as addCollect, so it removes exactly the rows addCollect would
        // replace for this entry, and nothing is inserted afterwards.
        List<HistoryLine> historyLineList = new ArrayList<>();
        if ("1".equals(historyLine.getCompanyType())) {
            historyLineList = dao.queryBuilder()
                    .where(HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                            HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                            HistoryLineDao.Properties.Type.eq("0"),
                            HistoryLineDao.Properties.CurSegmentID.eq(TextUtils.isEmpty(historyLine.getCurSegmentID()) ? "" : historyLine.getCurSegmentID())
                    )
                    .list();
        } else {
            historyLineList = dao.queryBuilder()
                    .where(historyLine.getCompanyType() == null ? HistoryLineDao.Properties.CompanyType.isNull() : HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                            HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                            HistoryLineDao.Properties.Type.eq("0"),
                            HistoryLineDao.Properties.CurDir.eq(TextUtils.isEmpty(historyLine.getCurDir()) ? "" : historyLine.getCurDir()))
                    .list();
        }


        if (historyLineList != null && historyLineList.size() > 0) {

            for (HistoryLine entity : historyLineList) {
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
    public static List<HistoryLine> findAll(HistoryLineDao dao) {
        // Sorted by descending id; only type "2" rows.
        return dao.queryBuilder().where(HistoryLineDao.Properties.Type.eq("2")).orderDesc(HistoryLineDao.Properties.Id).list();
    }

    public static List<HistoryLine> findAllCollect(HistoryLineDao dao) {
        // Same ordering, for type "0" rows.
        return dao.queryBuilder().where(HistoryLineDao.Properties.Type.eq("0")).orderDesc(HistoryLineDao.Properties.Id).list();
    }


    public static HistoryLine getLineByGprsId(HistoryLineDao dao, HistoryLine historyLine) {
        HistoryLine historyLine1 = null;
        // unique() returns null when no row matches and throws when more than one does; addCollect
        // uses these same filters and clears earlier matches before inserting, so rows added
        // through it leave one match.
        if ("1".equals(historyLine.getCompanyType())) {
            //历史线路查询
            historyLine1 = dao.queryBuilder()
                    .where(HistoryLineDao.Properties.Type.eq("0"),
                            HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                            HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                            HistoryLineDao.Properties.CurSegmentID.eq(TextUtils.isEmpty(historyLine.getCurSegmentID()) ? "" : historyLine.getCurSegmentID()))
                    .unique();

        } else {

            //历史线路查询
            historyLine1 = dao.queryBuilder()
                    .where(HistoryLineDao.Properties.Type.eq("0"),
                            historyLine.getCompanyType() == null ? HistoryLineDao.Properties.CompanyType.isNull() : HistoryLineDao.Properties.CompanyType.eq(historyLine.getCompanyType()),
                            HistoryLineDao.Properties.GprsId.eq(historyLine.getGprsId()),
                            HistoryLineDao.Properties.CurDir.eq(TextUtils.isEmpty(historyLine.getCurDir()) ? "" : historyLine.getCurDir()))
                    .unique();
        }
        return historyLine1;
    }
}
