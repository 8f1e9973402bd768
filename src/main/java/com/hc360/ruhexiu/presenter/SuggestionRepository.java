/*
 * Backs the feedback screen. It loads the list of suggestion types and submits the feedback form.
 * It also uploads each picture the user picks and hands the upload result back to the view with
 * the id of the slot that asked for it. Every request error shows the same request_wrong toast.
 */
package com.hc360.ruhexiu.presenter;

import android.support.annotation.Nullable;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.api.bean.SuggestionTypeInfo;
import com.hc360.ruhexiu.callback2.SuggestionView;
import com.hc360.ruhexiu.contract.SuggestionContract;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;

import java.io.File;
import java.util.List;

/**
 * 投诉建议仓库实现
 */
public class SuggestionRepository implements SuggestionContract {
    SuggestionView view;

    public SuggestionRepository(SuggestionView view) {
        this.view = view;
    }

    public void loadSuggestionTypes() {
        ApiManager.getSuggestionTypes().subscribe(new SimpleObserver<SuggestionTypeInfo>() {
            @Override
            public void onNext(SuggestionTypeInfo suggestionTypeInfo) {
                handleTypes(suggestionTypeInfo);
            }

            /**
             * 处理类型
             */
            public void handleTypes(SuggestionTypeInfo suggestionTypeInfo) {
                // A reply other than "200" shows the generic request_wrong toast rather than the
                // server's message.
                if(suggestionTypeInfo.ret.equals("200")){
                    view.showSuggestionTypes(suggestionTypeInfo);
                } else{
                    ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.request_wrong));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.request_wrong));
            }
        });
    }


    /**
     * The pictures must already be uploaded through onFileChosen; the PostPicInfo results are sent
     * with the form rather than raw files.
     */
    public void submitSuggestion(int userId, List<PostPicInfo> images, String phone, String rating, String content, List<String> typeIds) {
        ApiManager.submitFeedback(userId, images, phone, rating, content, typeIds).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleSubmit(responseInfo);
            }

            /**
             * 处理提交
             */
            public void handleSubmit(ResponseInfo responseInfo) {
                // Any reply counts as submitted, since its ret is not checked.
                view.onSubmitted();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.request_wrong));
            }
        });
    }
    /**
     * Called by the file chooser; the id may be null and is passed back unchanged so the view can
     * tell which picture slot the upload belongs to.
     */
    @Override
    public void onFileChosen(File file, @Nullable String id) {
        ApiManager.uploadPic(file).subscribe(new SimpleObserver<PostPicInfo>() {
            @Override
            public void onNext(PostPicInfo postPicInfo) {
                handleUpload(postPicInfo);
            }

            /**
             * 处理上传
             */
            public void handleUpload(PostPicInfo postPicInfo) {
                view.showPostPic(postPicInfo, id);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.request_wrong));
            }
        });
    }
}
