/*
 * Holds a greenDAO session over "user.db" and stores one user record keyed by MyApp.userId. The
 * singleton opens the database in its constructor. saveUserInfo and queryUserInfo are static and
 * use MyApp.daoSession, not the singleton's own session.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;

import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.greendao.gen.DaoMaster;
import com.hc360.ruhexiu.greendao.gen.DaoSession;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.view.MyApp;

/**
 * One instance per Application: getInstance opens the database again when MyApp's context has
 * changed, so an old Application's DB is never kept.
 */
public class UserDbManager {

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Captured when the instance is built and compared by reference in getInstance.
     */
    private final Context context = MyApp.getAppContext();
    private static UserDbManager instance;

    private UserDbManager() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(
                        MyApp.getAppContext(),
                        "user.db", null);
        // DevOpenHelper drops and recreates all tables when the schema version rises, so stored
        // rows do not survive an upgrade.
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public static UserDbManager getInstance() {
        if (instance == null || instance.context != MyApp.getAppContext()) {
            instance = new UserDbManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static void saveUserInfo(MyInfo.ContentBean userInfo) {
        UserInfoDao userInfoDao = MyApp.daoSession.getUserInfoDao();
        // unique() returns null when no row matches and throws when more than one does.
        UserInfo userInfoUnique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        UserInfo userInfoSave = new UserInfo(MyApp.userId, userInfo);
        // A found row is overwritten by update with a new entity built from MyApp.userId and the
        // given content; otherwise the entity is inserted.
        if (userInfoUnique == null)
        {
            userInfoDao.insert(userInfoSave);
        }else {
            userInfoDao.update(userInfoSave);
        }
    }

    public static UserInfo  queryUserInfo()
    {
        UserInfoDao userInfoDao = MyApp.daoSession.getUserInfoDao();
        return userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
    }

}
