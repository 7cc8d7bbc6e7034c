/*
 * Builds one SearchKeyDao per session from a per-session copy of the master's config, so each
 * session gets its own identity scope of the requested type. Callers reach the table through
 * getSearchKeyDao.
 */
package com.gm.gumi.gen;

import com.gm.gumi.model.entity.SearchKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of every entity for one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchKeyDaoConfig;

    private final SearchKeyDao searchKeyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the config that other sessions made from
        // the same DaoMaster share.
        searchKeyDaoConfig = daoConfigMap.get(SearchKeyDao.class).clone();
        searchKeyDaoConfig.initIdentityScope(type);

        searchKeyDao = new SearchKeyDao(searchKeyDaoConfig, this);

        registerDao(SearchKey.class, searchKeyDao);
    }

    public SearchKeyDao getSearchKeyDao() {
        return searchKeyDao;
    }
}
