/*
 * Extends the line and station history session with DAOs for the three search-history entities.
 * The constructor lets the superclass set up its own DAOs, then for each search DAO clones the
 * shared config, gives the clone its own identity scope, builds the DAO and registers it under its
 * entity class so generic session calls find it. clear has to reach every scope, so it clears the
 * superclass's and then these three.
 */
package com.tellalin.offline.db;

import com.tellalin.offline.searchdb.SearchAddressHistoryBean;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;
import com.tellalin.offline.searchdb.SearchStationHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session of the offline database: the line and station history of
 * {@link com.tellalin.offline.entity.DaoSession} plus the three search histories.
 */
public class DaoSession extends com.tellalin.offline.entity.DaoSession {

    /**
     * Session-owned config copies; their identity scopes hold the entities this session has
     * loaded.
     */
    private final DaoConfig searchLineHistoryBeanDaoConfig;
    private final DaoConfig searchStationHistoryBeanDaoConfig;
    private final DaoConfig searchAddressHistoryBeanDaoConfig;

    private final SearchLineHistoryBeanDao searchLineHistoryBeanDao;
    private final SearchStationHistoryBeanDao searchStationHistoryBeanDao;
    private final SearchAddressHistoryBeanDao searchAddressHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db, type, daoConfigMap);

        // Cloned so the cache created next belongs to this session only and is not shared with
        // other sessions built from the same map.
        searchLineHistoryBeanDaoConfig = daoConfigMap.get(SearchLineHistoryBeanDao.class).clone();
        // Creates the cache for the chosen scope type; with IdentityScopeType.None no entities are
        // kept.
        searchLineHistoryBeanDaoConfig.initIdentityScope(type);

        searchStationHistoryBeanDaoConfig = daoConfigMap.get(SearchStationHistoryBeanDao.class).clone();
        searchStationHistoryBeanDaoConfig.initIdentityScope(type);

        searchAddressHistoryBeanDaoConfig = daoConfigMap.get(SearchAddressHistoryBeanDao.class).clone();
        searchAddressHistoryBeanDaoConfig.initIdentityScope(type);

        // Each DAO gets this session so it can reach the session's other DAOs.
        searchLineHistoryBeanDao = new SearchLineHistoryBeanDao(searchLineHistoryBeanDaoConfig, this);
        searchStationHistoryBeanDao = new SearchStationHistoryBeanDao(searchStationHistoryBeanDaoConfig, this);
        searchAddressHistoryBeanDao = new SearchAddressHistoryBeanDao(searchAddressHistoryBeanDaoConfig, this);

        // Registers each DAO under its entity class, which is how the session finds a DAO for a
        // given entity.
        registerDao(SearchLineHistoryBean.class, searchLineHistoryBeanDao);
        registerDao(SearchStationHistoryBean.class, searchStationHistoryBeanDao);
        registerDao(SearchAddressHistoryBean.class, searchAddressHistoryBeanDao);
    }

    /**
     * Clears only cached objects, not rows; entities loaded afterwards are read again from the
     * database.
     */
    @Override
    public void clear() {
        super.clear();
        searchLineHistoryBeanDaoConfig.clearIdentityScope();
        searchStationHistoryBeanDaoConfig.clearIdentityScope();
        searchAddressHistoryBeanDaoConfig.clearIdentityScope();
    }

    public SearchLineHistoryBeanDao getSearchLineHistoryBeanDao() {
        return searchLineHistoryBeanDao;
    }

    public SearchStationHistoryBeanDao getSearchStationHistoryBeanDao() {
        return searchStationHistoryBeanDao;
    }

    public SearchAddressHistoryBeanDao getSearchAddressHistoryBeanDao() {
        return searchAddressHistoryBeanDao;
    }

}
