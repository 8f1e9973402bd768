/*
 * Drives the mould (template) screens. Each method starts one ApiManager request, or a short chain
 * of them, and hands the outcome to the SubmitView given at construction. Several methods show a
 * loading or progress indicator when the request is subscribed and hide it from the observer
 * callbacks. Saving a mould also posts the company details held in the mould to the server and,
 * when that succeeds, copies them into the local UserInfo row through greenDAO. The submitInfo
 * field carries the submit response from one step of the saving chain to the next.
 */
package com.hc360.ruhexiu.presenter;

import android.support.annotation.Nullable;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.api.bean.MouldPicInfo;
import com.hc360.ruhexiu.api.bean.MouldPostPicInfo;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.api.bean.SubmitInsInfo;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback2.SubmitView;
import com.hc360.ruhexiu.contract.MouldContract;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.widget.RvWrapper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

public class MouldPresenter implements MouldContract {
    /**
     * Receives the results of the requests started here, along with their loading, progress and
     * error signals.
     */
    SubmitView view;
    /**
     * Set only in the submit branch of saveMould, from the first response of the chain, and read
     * in the final onNext to decide success. It is cleared to null when the submit fails or
     * errors, so after a failure it holds no earlier response.
     */
    SubmitInsInfo submitInfo;

    public MouldPresenter(SubmitView view) {
        this.view=view;
    }

    @Override
    public void loadMould(int id) {
        // downloadMould returns the raw body. showLoading is called on subscription, and the body
        // text is passed to showMouldDetail. A failure while reading the body is handled like a
        // network error.
        ApiManager.downloadMould(id)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable b) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody data) {
                        handleBody(data);
                    }

                    private void handleBody(ResponseBody body) {
                        try {
                            // string() reads the whole body as text, and an OkHttp body can be
                            // consumed only once, so it is read exactly here.
                            view.showMouldDetail(body.string());
                        } catch (IOException e) {
                            view.showNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showNetError();
                    }
                });
    }

    @Override
    public void loadModuleTemplates(int mouldId) {
        // Same request as loadMould, but the text goes to showModuleTemplates and no loading
        // indicator is shown on subscribe.
        ApiManager.downloadMould(mouldId)
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody data) {
                        handleBody(data);
                    }

                    private void handleBody(ResponseBody body) {
                        try {
                            view.showModuleTemplates(body.string());
                        } catch (IOException e) {
                            view.showNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showNetError();
                    }

                    // hideLoading is called only on normal completion, after the body has been
                    // shown; an error goes to showNetError instead.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadInstruction(int insId) {
        // Fetches an instruction preview rather than a mould, yet renders it through
        // showMouldDetail just as loadMould does.
        ApiManager.getInsPreview(insId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable b) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody data) {
                        handleBody(data);
                    }

                    private void handleBody(ResponseBody body) {
                        try {
                            view.showMouldDetail(body.string());
                        } catch (IOException e) {
                            // Unlike loadMould, a failure reading the body is only printed; the
                            // view gets no callback in that case.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showNetError();
                    }
                });
    }

    @Override
    public void uploadPic(File file, final MouldPostPicInfo picInfo) {
        // Two requests run in sequence. The file upload returns a server-side name, and flatMap
        // passes that name to notifyUploadSuccess, whose answer carries the picture URL. The
        // second request starts only after the first emits.
        ApiManager.uploadPic(file).flatMap(new Function<PostPicInfo,ObservableSource<MouldPicInfo>>() {
            @Override
            public ObservableSource<MouldPicInfo> apply(PostPicInfo picInfo) throws Exception {
                // This picInfo is the upload response; it shadows the method parameter only inside
                // this function.
                return ApiManager.notifyUploadSuccess(picInfo.name);
            }
        }).subscribe(new SimpleObserver<MouldPicInfo>() {
            @Override
            public void onNext(MouldPicInfo data) {
                showPic(data);
            }

            private void showPic(MouldPicInfo data) {
                // picInfo here is the method's MouldPostPicInfo parameter, passed back to the view
                // unchanged together with the URL.
                view.showMouldPic(data.httpUrl, picInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from either request are only logged; the view is not told.
                Logger.e(e.toString());
            }
        });
    }

    /**
     * Icons and wrappers are matched by index. An insId of -1 or lower submits a new mould; any
     * other id updates an existing one. With publishNow set, the company basic info is also sent to
     * the server after the mould update.
     */
    @Override
    public void saveMould(final int userId, final String tempId, int insId, final int state, final MouldDetailInfo detail, List<IconInfo> icons, List<RvWrapper> wrappers, String title, String intro, final boolean publishNow){
        //根据rv Wrapper设置ModuleTitle
        for (int i=0;i<icons.size();i++){
            // wrappers must hold at least as many entries as icons, or get(i) throws
            // IndexOutOfBoundsException; extra wrappers are ignored. For example, with 3 icons and
            // 3 wrappers, icon 2 takes the title of wrapper 2.
            icons.get(i).moduleTitle = wrappers.get(i).getTitle();
        }
        // The company fields come from the mould detail; detail.content.context.tempCon must
        // be non-null, or this throws before any request is made.
        final MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean   company = detail.content.context.tempCon.flowMe;

        if (insId>-1){
            // With publishNow, the mould update and the company update run in sequence. The view
            // receives the company update's response in showResponse, because flatMap drops the
            // mould update's response.
            if (publishNow)
                ApiManager.updateMould(userId,insId, tempId, state, detail,icons, wrappers, title, intro)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // showProgress fires when the request is subscribed, before its
                                // result is known.
                                view.showProgress();
                            }
                        })
                        .flatMap(new Function<ResponseInfo, ObservableSource<ResponseInfo>>() {
                            @Override
                            public ObservableSource<ResponseInfo> apply(ResponseInfo responseInfo) throws Exception {
                                // The company update uses MyApp.userId rather than the userId
                                // argument, with the fields taken from the mould's flowMe section.
                                return ApiManager.updateCompanyBasicInfo(MyApp.userId,company.companyName,company.companyIntro,company.companyAddress,company.telPhone,company.emailAddress);
                            }
                        })
                        .subscribe(new SimpleObserver<ResponseInfo>() {
                            @Override
                            public void onNext(ResponseInfo data) {
                                handleResponse(data);
                            }

                            private void handleResponse(ResponseInfo data) {

                                // No status is checked here, so the local user info is overwritten
                                // from the mould whatever the response contains.
                                view.showResponse(data);
                                saveCompanyInfo(company);
                                view.hideProgress();
                            }
                            @Override
                            public void onError(Throwable e) {
                                Logger.e(e.toString());
                                // Progress is hidden on error as well; nothing is written locally
                                // and the view gets no response.
                                view.hideProgress();
                            }
                        });
            else
                ApiManager.updateMould(userId,insId, tempId, state, detail,icons, wrappers, title, intro)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showProgress();
                            }
                        })
                        .subscribe(new SimpleObserver<ResponseInfo>() {
                            @Override
                            public void onNext(ResponseInfo data) {
                                handleResponse(data);
                            }

                            private void handleResponse(ResponseInfo data) {
                                // Without publishNow only the mould is updated, yet the local
                                // company fields are still overwritten from the mould detail.
                                view.showResponse(data);
                                saveCompanyInfo(company);
                                view.hideProgress();
                            }
                            @Override
                            public void onError(Throwable e) {
                                Logger.e(e.toString());
                                view.hideProgress();
                            }
                        });
        }else{
            //题目+说明书
            ApiManager.submitMould(userId,tempId, state, detail,icons, wrappers)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view.showProgress();
                        }
                    })
                    .flatMap(new Function<SubmitInsInfo, ObservableSource<ResponseInfo>>() {
                        @Override
                        public ObservableSource<ResponseInfo> apply(SubmitInsInfo response) throws Exception {
                            // The submit response is stored before the company request starts, so
                            // the final onNext can check it. The company response itself is never
                            // inspected.
                            submitInfo = response;
                            return ApiManager.updateCompanyBasicInfo(MyApp.userId,company.companyName,company.companyIntro,company.companyAddress,company.telPhone,company.emailAddress);
                        }
                    })
                    .subscribe(new SimpleObserver<ResponseInfo>() {
                        @Override
                        public void onNext(ResponseInfo data) {
                            handleResponse(data);
                        }
                        private void handleResponse(ResponseInfo data) {
                            // hideProgress runs before the result is checked, so the view leaves
                            // the loading state on success and failure alike.
                            view.hideProgress();
                            // Success is judged by the submit response's ret string being "200". A
                            // ret of "500", or any other value, clears submitInfo and shows the
                            // submit_fail toast, and the local company info is not saved.
                            if (submitInfo.ret.equals("200")){
                                view.showSubmitIns(submitInfo.content);
                                saveCompanyInfo(company);
                            }else{
                                submitInfo = null;
                                ToastUtil.showShortToast(MyApp.getAppContext(),MyApp.getAppContext().getResources().getString(R.string.submit_fail));
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // An error in either request clears submitInfo and hides progress; no
                            // toast is shown.
                            submitInfo = null;
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * Sends the title, HTML JSON and state; hideProgress is called on both success and error.
     */
    @Override
    public void updateMould(int insId, String title, String intro, int state) {
        // The response goes to showResponse without any status check; no showProgress is triggered
        // from this method.
        ApiManager.updateInstructionWithState(insId,title,intro,state).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo data) {
                    handleResponse(data);
            }
            private void handleResponse(ResponseInfo data) {
                view.showResponse(data);
                view.hideProgress();
            }
            @Override
            public void onError(Throwable e) {
                view.hideProgress();
            }
        });
    }
    @Override
    public void postMessage(int insId, String userName, String mobile, String msgContent) {
        // The reply is read as raw text rather than parsed. A network error shows the same failure
        // toast as an unexpected reply.
        ApiManager.postMessage(insId,userName,mobile,msgContent).subscribe(new SimpleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody data) {
                handleBody(data);
            }
            private void handleBody(ResponseBody body) {
                try {
                    // The export endpoint replies with the plain text "success". Any other body,
                    // including an empty one, shows the failure toast and does not call onMessagePosted.
                    if (body.string().equals("success")){
                        ToastUtil.showShortToast(MyApp.getAppContext(),MyApp.getAppContext().getResources().getString(R.string.msg_success));
                        view.onMessagePosted();
                    }else {
                        ToastUtil.showShortToast(MyApp.getAppContext(),MyApp.getAppContext().getResources().getString(R.string.msg_fail));
                    }
                } catch (IOException e) {
                    // A failure reading the body is only printed, so no toast appears in that
                    // case.
                    e.printStackTrace();
                }
            }

            @Override public void onError(Throwable e) {
                ToastUtil.showShortToast(MyApp.getAppContext(),MyApp.getAppContext().getResources().getString(R.string.msg_fail));
            }
        });
    }

    /**
     * Looks up the current user's UserInfo row by MyApp.userId through unique() and relies on that
     * row already existing. It copies the five company fields onto the row, mapping companyAddress
     * to addressDetail, emailAddress to contactEmail and telPhone to contactTelphone. update then
     * writes the row back.
     */
    private void saveCompanyInfo(MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean   company) {
        UserInfoDao dao = MyApp.daoSession.getUserInfoDao();
        UserInfo info = dao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        info.setCompanyName(company.companyName);
        info.setCompanyIntro(company.companyIntro);
        info.setAddressDetail(company.companyAddress);
        info.setContactEmail(company.emailAddress);
        info.setContactTelphone(company.telPhone);
        dao.update(info);
    }

    @Override
    public void onFileChosen(File file, @Nullable String localPath) {

    }
}
