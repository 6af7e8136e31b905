/*
 * Builds the greenDAO session for the two history entities by cloning each DAO's config from the
 * supplied map, giving each clone an identity scope of the requested type, and creating the two
 * DAOs on top of those clones. The constructor then registers each DAO under its entity class. The
 * DAOs and their configs are fixed for the session's lifetime.
 */
package com.tellalin.offline.entity;

import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.db.HistoryStationDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyLineDaoConfig;
    private final DaoConfig historyStationDaoConfig;

    private final HistoryLineDao historyLineDao;
    private final HistoryStationDao historyStationDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache instead of sharing the map's config; a
        // map lacking this key makes clone throw NullPointerException.
        historyLineDaoConfig = daoConfigMap.get(HistoryLineDao.class).clone();
        historyLineDaoConfig.initIdentityScope(type);

        historyStationDaoConfig = daoConfigMap.get(HistoryStationDao.class).clone();
        historyStationDaoConfig.initIdentityScope(type);

        historyLineDao = new HistoryLineDao(historyLineDaoConfig, this);
        historyStationDao = new HistoryStationDao(historyStationDaoConfig, this);

        // Registration lets the base session's generic entity operations find the DAO by entity
        // class.
        registerDao(HistoryLine.class, historyLineDao);
        registerDao(HistoryStation.class, historyStationDao);
    }
    
    /**
     * Empties both identity caches only; rows already written to the database are untouched.
     */
    public void clear() {
        historyLineDaoConfig.clearIdentityScope();
        historyStationDaoConfig.clearIdentityScope();
    }

    public HistoryLineDao getHistoryLineDao() {
        return historyLineDao;
    }

    public HistoryStationDao getHistoryStationDao() {
        return historyStationDao;
    }

}
