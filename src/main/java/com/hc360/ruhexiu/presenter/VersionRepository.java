/*
 * Asks the server for version info and passes only the content.version string to the view. The
 * view then decides what to do with it. A request error gets no callback and no toast.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.api.bean.VersionInfo;
import com.hc360.ruhexiu.callback2.VersionView;
import com.hc360.ruhexiu.contract.VersionContract;

/**
 * 版本检查仓库实现
 */
public class VersionRepository implements VersionContract {
    VersionView view;

    public VersionRepository(VersionView view) {
        this.view = view;
    }


    @Override
    public void checkVersion() {
        ApiManager.checkVersion().subscribe(new SimpleObserver<VersionInfo>() {
            @Override
            public void onNext(VersionInfo versionInfo) {
                handleVersion(versionInfo);
            }

            /**
             * 处理版本信息
             */
            public void handleVersion(VersionInfo versionInfo) {
                // The version is read from content without checking ret, so the view gets whatever
                // string the reply holds.
                view.onVersion(versionInfo.content.version);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
