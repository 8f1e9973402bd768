/*
 * Shows the login-type choice screen and drives WX authorization login, with a hand-off to the
 * account login screen. Tapping the WX button first checks phone-state and storage permissions,
 * then sends a SendAuth request. The auth code comes back as a WXLoginEvent on the main thread and
 * goes to WxLoginPresenter, which answers through the UserInfoView callbacks. A WX user with no
 * account is saved to preferences and asked to bind a phone in BindPhonePop; a known user's info
 * is saved and the host activity finishes with RESULT_OK and a login_success extra. The EventBus
 * registration made in initListener is undone in onDestroy.
 */
package com.hc360.ruhexiu.view.account;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback2.UserInfoView;
import com.hc360.ruhexiu.contract.RegisterContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.engine.event.WXLoginEvent;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.presenter.WxLoginPresenter;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.widget.BindPhonePop;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginTypeFragment extends BaseFragment<RegisterContract> implements UserInfoView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_account_agree)
    TextView mTvAccountAgree;
    @BindView(R.id.tv_login_by_wx)
    TextView mTvLoginByWx;
    /**
     * Created in initListener, so showProgress and hideProgress must not run before it.
     */
    private ProgressDialog progressDialog;
    /**
     * Turned off while LoginActivity is open on top, so WX login events arriving then are ignored
     * here. Any activity result turns it back on.
     */
    private boolean shouldHandleWxLogin = true;
    Unbinder unbinder;
    /**
     * Both permissions must be held before loginByWx runs; the same array is what gets requested.
     */
    String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_type;
    }

    @Override
    protected void initView() {
        // The presenter receives this fragment as its UserInfoView, so its results come back
        // through showMyInfo, onWxUserNotRegistered and the progress methods.
        mPresenter = new WxLoginPresenter(this);
    }

    @Override
    protected void initListener() {
        //注册订阅
        EventBus.getDefault().register(this);
        // Shown and hidden by the presenter through showProgress and hideProgress during the
        // third-party login call.
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage(getString(R.string.logining));
        setTitle(getString(R.string.login));
        getBackView().setText(R.string.back);

        String head = mContext.getResources().getString(R.string.login_type_account_agree);
        // The agreement text is the head string followed by the protocol string. Only the protocol
        // part is recolored below.
        String all = head + mContext.getResources().getString(R.string.login_type_account_agree_protocol);

        SpannableStringBuilder builder = new SpannableStringBuilder(all);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan protocolSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tvMainColor));
        // The span covers indices from head.length() up to all.length(). For example, a 10-char
        // head and a 4-char protocol color indices 10 to 13.
        builder.setSpan(protocolSpan, head.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAccountAgree.setText(builder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginEvent event) {
        // Events are skipped while LoginActivity is on top, so one auth code does not start a
        // second login here.
        if (shouldHandleWxLogin) {
            Logger.e(event.code + ";" + "type");
            // Exchanges the auth code through the presenter using the authorization_code grant
            // type. The result arrives later via showMyInfo or onWxUserNotRegistered.
            mPresenter.loginByThirdParty("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", event.code, "authorization_code");
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering twice if registration never happened or was already
        // removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the view bindings when the view is
        // torn down.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_back, R.id.tv_account_agree, R.id.tv_register, R.id.tv_login_by_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_register:
                // Disables WX event handling until onActivityResult for this launch sets the flag
                // again.
                shouldHandleWxLogin = false;
                startActivityForResult(new Intent(mContext, LoginActivity.class), Constant.LOGIN);
                break;
            case R.id.tv_account_agree:
                break;
            case R.id.tv_login_by_wx:
                // Without both permissions the request is made instead, and the login continues
                // from onPermissionsGranted once they are granted.
                if (EasyPermissions.hasPermissions(mContext, permissions)) {
                    loginByWx();
                } else {
                    //给出提示并申请权限
                    EasyPermissions.requestPermissions(this, getString(R.string.camera_permission), Constant.RC_READ_PHONE_STATE, permissions);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for every request and result code, including cancellations, before anything
        // else is checked.
        shouldHandleWxLogin = true;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.LOGIN: {
                    // Only an explicit login_success extra of true closes this screen; a missing
                    // extra counts as false.
                    if (data.getBooleanExtra("login_success", false)) {
                        finishWithLoginSuccess();
                    }
                }
                break;
                case Constant.LOGIN_TYPE_LOGIN: {
                    // Looks up the current user by MyApp.userId. A null result leaves this screen
                    // open with no action.
                    UserInfo userInfo = MyApp.daoSession.getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
                    if (userInfo != null) {
                        // A user with a phone number is fully logged in, so the cached WX profile
                        // is dropped and the screen closes.
                        if (!TextUtils.isEmpty(userInfo.userPhone)) {
                            clearWxUserInfo();
                            finishWithLoginSuccess();
                        } else {
                            // With no phone bound, the user is asked to bind one. The screen
                            // finishes as logged in whether binding succeeds or not, but the WX
                            // cache is cleared only on success.
                            BindPhonePop bindPhonePop = new BindPhonePop(mContext);
                            bindPhonePop.setListener(new BindPhonePop.BindPhonePopListener() {
                                @Override
                                public void onBindResult(boolean isSuccess) {
                                    if (isSuccess) {
                                        clearWxUserInfo();
                                    }
                                    finishWithLoginSuccess();
                                }

                                @Override
                                public void onSwitchLoginType() {
                                    // Reopens the login-type page with the same request code, so
                                    // its result comes back into this LOGIN_TYPE_LOGIN branch.
                                    openLoginTypePage(requestCode);
                                }
                            }).showAbove(mFlTop);
                        }
                    }
                }
                break;
            }
        }
    }

    private void openLoginTypePage(int requestCode) {
        // ContainerActivity picks its content from the type extra, here login_type.
        Intent intent = new Intent(mContext, ContainerActivity.class);
        intent.putExtra("type", "login_type");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Reports success to whoever started the host activity, using the same login_success extra
     * this fragment checks in onActivityResult.
     */
    private void finishWithLoginSuccess() {
        Intent data = new Intent();
        data.putExtra("login_success", true);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onWxUserNotRegistered(String nickname, String head, String unionid) {
        // Caches the WX profile so the phone-binding step can use it. clearWxUserInfo blanks these
        // three keys once they are no longer needed.
        PrefsUtil.putString(mContext, "wx_nick_name", nickname);
        PrefsUtil.putString(mContext, "wx_head_url", head);
        PrefsUtil.putString(mContext, "wx_union_id", unionid);
        BindPhonePop bindPhonePop = new BindPhonePop(mContext);
        bindPhonePop.setListener(new BindPhonePop.BindPhonePopListener() {
            @Override
            public void onBindResult(boolean isSuccess) {
                // On a failed bind the popup's result leaves this screen open, and switching login
                // type does nothing here.
                if (isSuccess) {
                    clearWxUserInfo();
                    finishWithLoginSuccess();
                }
            }

            @Override
            public void onSwitchLoginType() {

            }
        }).showAbove(mFlTop);
    }

    /**
     * Overwrites the three cached WX keys with empty strings rather than removing them.
     */
    private void clearWxUserInfo() {
        PrefsUtil.putString(mContext, "wx_nick_name", "");
        PrefsUtil.putString(mContext, "wx_head_url", "");
        PrefsUtil.putString(mContext, "wx_union_id", "");
    }

    @Override
    public void showMyInfo(MyInfo myInfo) {
        //保存个人信息
        UserDbManager.saveUserInfo(myInfo.content);
        // The user info is saved before finishing, so callers can read it once the activity result
        // arrives.
        finishWithLoginSuccess();
    }

    @Override
    public void showProgress() {
        // Both checks keep repeated show or hide calls from acting on a dialog already in that
        // state.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // An empty list, such as the one passed from onRequestPermissionsResult when there are no
        // results, triggers nothing.
        if (perms.size() > 0) {
            if (requestCode == Constant.RC_READ_PHONE_STATE) {
                loginByWx();
            }
        }
    }

    private void loginByWx() {
        //已被安装
        if (MyApp.wxApi != null && MyApp.wxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for user-info scope; the state string is sent unchanged with the request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtil.showShortToast(mContext, getString(R.string.have_no_wx));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the WX-login permission request shows this hint; other request codes are ignored.
        if (requestCode == Constant.RC_READ_PHONE_STATE) {
            ToastUtil.showLongToast(mContext, getString(R.string.open_phone_state));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects the names of the granted permissions, guarded against a permissions array
        // shorter than grantResults.
        List<String> grantPermissionList = new ArrayList<>();
        boolean isAllGrant = true;
        // One denied result is enough to block the callback. For example, results {GRANTED,
        // DENIED} leave isAllGrant false and nothing is called.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGrant = false;
            } else {
                if (permissions.length > i) {
                    grantPermissionList.add(permissions[i]);
                }
            }
        }
        // Every result must be granted. With no results at all, the flag stays true and an empty
        // list is passed, which onPermissionsGranted ignores.
        if (isAllGrant) {
            onPermissionsGranted(requestCode, grantPermissionList);
        }
    }
}
