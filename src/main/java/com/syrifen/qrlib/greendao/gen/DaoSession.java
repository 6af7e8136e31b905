/*
 * Gives one unit of work its own copies of the three DAO configs, each with a fresh identity scope
 * of the requested type. It then builds the DAOs on those copies and registers them by entity
 * class.
 */
package com.syrifen.qrlib.greendao.gen;

import com.syrifen.qrlib.table.OrderBean;
import com.syrifen.qrlib.table.TokenTable;
import com.syrifen.qrlib.table.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session of the SDK's database: riding-code tokens, users and orders.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tokenTableDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig orderBeanDaoConfig;

    private final TokenTableDao tokenTableDao;
    private final UserDao userDao;
    private final OrderBeanDao orderBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache apart from the caches of other sessions built
        // from the same map.
        tokenTableDaoConfig = daoConfigMap.get(TokenTableDao.class).clone();
        // The scope type chosen in DaoMaster.newSession decides whether loaded entities are cached
        // for this session.
        tokenTableDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        orderBeanDaoConfig = daoConfigMap.get(OrderBeanDao.class).clone();
        orderBeanDaoConfig.initIdentityScope(type);

        tokenTableDao = new TokenTableDao(tokenTableDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        orderBeanDao = new OrderBeanDao(orderBeanDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert(entity),
        // find the matching DAO.
        registerDao(TokenTable.class, tokenTableDao);
        registerDao(User.class, userDao);
        registerDao(OrderBean.class, orderBeanDao);
    }

    public void clear() {
        // Only the in-memory caches are emptied; no rows are deleted, and later loads build fresh
        // objects.
        tokenTableDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        orderBeanDaoConfig.clearIdentityScope();
    }

    public TokenTableDao getTokenTableDao() {
        return tokenTableDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public OrderBeanDao getOrderBeanDao() {
        return orderBeanDao;
    }

}
