/*
 * Backs a publishing view with three independent requests: a profile load, a picture upload and a
 * company info update. Each method subscribes to an ApiManager observable and hands the single
 * result to one PostPicView callback without reading any status. Errors are dropped.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.PostPicView;
import com.hc360.ruhexiu.contract.MouldSubmitContract;

import java.io.File;

public class PublishPresenter implements MouldSubmitContract {
    PostPicView view;

    public PublishPresenter(PostPicView view) {
        this.view = view;
    }

    /**
     * Loads the profile for userId into showUser. Errors are dropped.
     */
    @Override
    public void loadUser(int userId) {
        ApiManager.getMyInfo(userId).subscribe(new SimpleObserver<MyInfo>() {
            @Override
            public void onNext(MyInfo obj) {
                onMyInfo(obj);
            }

            public void onMyInfo(MyInfo info) {
                view.showUser(info);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    @Override
    public void onFileChosen(File picFile, String path) {
        // Only picFile is uploaded. path is never sent; the observer captures it so
        // showUploadedPic can pair the server reply with the local file it came from.
        ApiManager.uploadPic(picFile).subscribe(new SimpleObserver<PostPicInfo>() {
            @Override
            public void onNext(PostPicInfo obj) {
                onPostPic(obj);
            }

            public void onPostPic(PostPicInfo info) {

                view.showUploadedPic(info, path);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    @Override
    public void updateCompanyInfo(int userId, String compLogo, String companyName, String companyIntro, String addressDetail, String wechatQrImg, String contactTelphone, String contactEmail) {
        // All eight arguments pass through unchanged and in the same order, with no null or empty
        // check, so callers decide which fields may be blank.
        ApiManager.updateCompanyInfo(userId, compLogo, companyName, companyIntro, addressDetail, wechatQrImg, contactTelphone, contactEmail).subscribe(new SimpleObserver<ResponseInfo>() {

            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                // Fires for any ResponseInfo, since responseInfo is not read; an error produces no
                // callback at all.
                view.onUploadDone();
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
