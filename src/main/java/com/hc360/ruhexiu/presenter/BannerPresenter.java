/*
 * Fetches banner data once per loadBanners call and passes it to the view only when the response's
 * ret field equals "200". Any other ret, and any error, leave the view untouched.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.BannerInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.BannerView;
import com.hc360.ruhexiu.contract.LogoutContract;

public class BannerPresenter implements LogoutContract {
    BannerView view;

    public BannerPresenter(BannerView view) {
        this.view = view;
    }

    @Override
    public void loadBanners() {
        ApiManager.getBanners().subscribe(new SimpleObserver<BannerInfo>() {

            @Override
            public void onNext(BannerInfo obj) {
                onBanners(obj);
            }

            public void onBanners(BannerInfo info) {
                // The comparison is an exact string match, so a ret of "100", which
                // LoginPresenter's login accepts as success, shows nothing here.
                if (info.ret.equals("200")) {
                    view.showBanners(info);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
