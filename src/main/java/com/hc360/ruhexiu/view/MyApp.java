package com.hc360.ruhexiu.view;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.greendao.gen.DaoSession;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApp extends Application {
    public static boolean isLoggedIn;
    // The account has a password (login's loginRetType "100"); set at login and after setting one.
    public static boolean hasPassword;
    public static int userId;
    public static IWXAPI wxApi;
    public static DaoSession daoSession;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    private void initSdks() {
        appContext = getApplicationContext();
        // 初始化网络请求
        ApiManager.init();
        // 初始化微信登录SDK
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // 初始化图片加载有相关设置
        // Glide throws when the id is set twice in one process by a second MyApp; the id is the same.
        try {
            ViewTarget.setTagId(R.id.tag_glide);
        } catch (IllegalArgumentException alreadySet) {
        }
        // 初始化打印框架
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 初始用户数据
        initUserData();
    }

    /**
     * 初始用户数据并初始化
     */
    private void initUserData() {
        daoSession = UserDbManager.getInstance().getDaoSession();
        userId = PrefsUtil.getInt(this, "user_id", 0);
    }
}
