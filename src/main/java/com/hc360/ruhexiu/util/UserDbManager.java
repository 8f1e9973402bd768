package com.hc360.ruhexiu.util;

import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.greendao.gen.DaoMaster;
import com.hc360.ruhexiu.greendao.gen.DaoSession;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.view.MyApp;

/**
 * Lazy singleton: the holder class runs the constructor on the first getInstance call, and the JVM
 * makes that initialization thread-safe.
 */
public class UserDbManager {

    private DaoMaster daoSession;
    private DaoSession userInfoDao;

    private UserDbManager() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(
                        MyApp.getAppContext(),
                        "user.db", null);
        // Opens "user.db" for writing when the singleton is created.
        daoSession = new DaoMaster(devOpenHelper.getWritableDatabase());
        userInfoDao = daoSession.createSession();
    }

    public static UserDbManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UserDbManager INSTANCE = new UserDbManager();
    }

    public DaoSession getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * Keyed on MyApp.userId and uses MyApp.daoSession, not this instance. unique() throws if more
     * than one row matches, and a missing row is inserted rather than updated.
     */
    public static void saveUserInfo(MyInfo.ContentBean userInfo) {
        UserInfoDao userInfoDao = MyApp.daoSession.getUserInfoDao();
        UserInfo userInfoUnique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        UserInfo userInfoSave = new UserInfo(MyApp.userId, userInfo);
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
        UserInfo userInfoUnique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        return userInfoUnique;
    }

}
