/*
 * Gives each session its own UserInfoDao, built from a copy of the master's configuration.
 */
package com.hc360.ruhexiu.greendao.gen;

import com.hc360.ruhexiu.api.greendao.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session over the database with its own copy of each DAO's configuration and identity scope.
 */
public class DaoSession extends AbstractDaoSession {
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning lets this session set its own identity scope without changing the master's
        // config used by other sessions. get returns null if UserInfoDao was never registered, and
        // the clone call would then throw.
        DaoConfig userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        // Lets the session's generic entity methods route UserInfo objects to this DAO.
        registerDao(UserInfo.class, userInfoDao);
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
