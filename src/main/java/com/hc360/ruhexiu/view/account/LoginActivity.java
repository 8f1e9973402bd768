/*
 * Runs sign-in in three ways: phone with an SMS code, phone or email with a password, or WeChat
 * authorization. Requests go to LoginPresenter, and results come back through the ProfileView
 * callbacks. The isPwdLogin flag picks the mode and refreshViews redraws the form for it.
 * isCodeSent, driven by a 15-minute countdown started in onCodeSent, gates code login. WeChat
 * login first needs the listed permissions, then sends an auth request whose code arrives as a
 * WXLoginEvent. Each successful path ends in finishWithLoginSuccess; an unregistered WeChat user
 * is asked to bind a phone first.
 */
package com.hc360.ruhexiu.view.account;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback.PagingListener;
import com.hc360.ruhexiu.callback2.ProfileView;
import com.hc360.ruhexiu.contract.LoginContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.engine.LoginTypeEnum;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.hc360.ruhexiu.engine.event.WXLoginEvent;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.presenter.LoginPresenter;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseActivity;
import com.hc360.ruhexiu.widget.BindPhonePop;
import com.hc360.ruhexiu.widget.ForgetPwdPop;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity<LoginContract> implements ProfileView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_login_by_wx)
    TextView mTvLoginByWx;
    @BindView(R.id.tv_get_identify)
    TextView mTvGetIdentify;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;

    // 登录类型切换标识 true：密码，false：验证码
    boolean isPwdLogin = false;
    // 获取验证码倒计时
    private Disposable countDownDisposable, buttonCountdown;
    // 是否已经发送
    boolean isCodeSent = false;
    /**
     * Created once in initListener; showProgress and hideProgress check isShowing, so repeated
     * calls never show or dismiss it twice.
     */
    private ProgressDialog progressDialog;

    /**
     * Both must be granted before loginByWx runs; they are requested under
     * Constant.RC_READ_PHONE_STATE, which the permission callbacks match on.
     */
    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initView() {
        // mPresenter receives this screen as its ProfileView, so presenter results land in the
        // callbacks below.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initListener() {
        // Paired with the isRegistered check and the unregister in onDestroy.
        EventBus.getDefault().register(this);// 微信登录后的事件监听
        mTvBack.setText(getString(R.string.cancel));// 设置返回按钮的文字

        refreshViews();// 刷新界面

        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);// 动态加载框
        progressDialog.setMessage(getString(R.string.logining));// 设置动态加载框的文字
    }

    /**
     * Redraws the form for the current mode. Code mode shows the get-code button, hides the forgot
     * link and asks for a phone in the account hint. Password mode swaps these and accepts a phone
     * or an email.
     */
    private void refreshViews() {
        mTvTitle.setText(getString(!isPwdLogin ? R.string.login_by_identify : R.string.login_by_pwd));// 刷新标题
        mEtPwd.setHint(getString(!isPwdLogin ? R.string.please_fill_identify : R.string.login_pwd));// 密码或验证码输入框的提示
        mTvLoginType.setText(getString(!isPwdLogin ? R.string.login_by_pwd : R.string.login_by_identify));// 切换登录的文字
        mTvGetIdentify.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        mTvForget.setVisibility(!isPwdLogin ? View.GONE : View.VISIBLE);
        mEtAccount.setHint(getString(isPwdLogin ? R.string.phone_email : R.string.phone_account));
    }

    // 使用EventBus处理微信登录后的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginEvent event) {
        // Hands the one-time code from the WeChat authorization to the presenter, along with the
        // app id, the secret and the authorization_code grant type; the outcome returns through
        // this screen's ProfileView callbacks.
        mPresenter.loginByThirdParty("YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET", event.code, "authorization_code");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_login_type, R.id.tv_forget, R.id.tv_get_identify, R.id.tv_login, R.id.tv_login_by_wx,
            R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_type:
                // Flipping the flag alone changes nothing on screen, so refreshViews must follow.
                isPwdLogin = !isPwdLogin;
                refreshViews();
                break;
            // 忘记密码
            case R.id.tv_forget:
                new ForgetPwdPop(this).showAbove(mFlTop);
                break;
            case R.id.tv_get_identify:
                String phone = mEtAccount.getText().toString().trim();
                if (PhoneValidator.isPhone(phone)) {
                    mPresenter.sendLoginCode(phone, SmsStautsEnum.NOTELOGIN.getValue());
                    // Disabled at once so repeated taps don't send again; the 60-second countdown
                    // started in onCodeSent re-enables it.
                    mTvGetIdentify.setEnabled(false);
                } else {
                    ToastUtil.showShortToast(this, getString(R.string.phone_error));
                }
                break;

            case R.id.tv_login:
                String account = mEtAccount.getText().toString().trim();
                String pwdOrIdentify = mEtPwd.getText().toString().trim();
                // 密码登录
                if (isPwdLogin) {
                    // Password mode accepts an email or a phone and rejects an empty password. Any
                    // further check is left to PhoneValidator.checkPwd, and the request is sent
                    // only when it returns true.
                    if (PhoneValidator.isEmail(account) || PhoneValidator.isPhone(account)) {
                        if (TextUtils.isEmpty(pwdOrIdentify)) {
                            ToastUtil.showShortToast(this, getString(R.string.pwd_empty));
                        } else {
                            if (PhoneValidator.checkPwd(this, pwdOrIdentify)) {
                                showProgress();
                                mPresenter.login(account, pwdOrIdentify, LoginTypeEnum.PASSWORD.getValue());
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(this, getString(R.string.account_error));
                    }
                } else {
                    // 验证码登录
                    if (PhoneValidator.isPhone(account)) {
                        if (TextUtils.isEmpty(pwdOrIdentify)) {
                            ToastUtil.showShortToast(this, getString(R.string.identify_empty));
                        } else {
                            // A code typed before any code was sent, or after the 15-minute window
                            // from onCodeSent ran out, is refused here without a request.
                            if (isCodeSent) {
                                showProgress();
                                mPresenter.login(account, pwdOrIdentify, LoginTypeEnum.PHONECODE.getValue());
                            } else {
                                ToastUtil.showShortToast(this, getString(R.string.identify_no_send));
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(this, getString(R.string.phone_error));
                    }
                }
                break;
            case R.id.tv_login_by_wx:
                // If either permission is missing the flow stops here; loginByWx then runs from
                // onPermissionsGranted once the user grants them.
                if (!EasyPermissions.hasPermissions(LoginActivity.this, permissions)) { // 动态请求权限
                    EasyPermissions.requestPermissions(LoginActivity.this, getString(R.string.camera_permission), Constant.RC_READ_PHONE_STATE, permissions);
                    return;
                }
                loginByWx();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void loginByWx() {
        // Needs both the SDK object set up in MyApp and an installed WeChat app; otherwise only a
        // toast is shown.
        if (MyApp.wxApi != null && MyApp.wxApi.isWXAppInstalled()) {
            // send oauth request
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for access to the user's profile.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtil.showShortToast(this, getString(R.string.have_no_wx));
        }
    }


    @Override
    public void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onWxUserNotRegistered(String nickname, String headImgUrl, String wxUnionId) {
        // The WeChat profile stays in preferences while the bind dialog is open, and
        // clearWxUserInfo blanks it once binding succeeds.
        PrefsUtil.putString(this, "wx_nick_name", nickname);
        PrefsUtil.putString(this, "wx_head_url", headImgUrl);
        PrefsUtil.putString(this, "wx_union_id", wxUnionId);
        // A successful bind finishes the login. Choosing another login type opens
        // ContainerActivity for a result, which onActivityResult handles.
        new BindPhonePop(this).setListener(new BindPhonePop.BindPhonePopListener() {
            @Override
            public void onBindResult(boolean isSuccess) {
                if (isSuccess) {
                    clearWxUserInfo();
                    finishWithLoginSuccess();
                }
            }

            @Override
            public void onSwitchLoginType() {
                startContainerForResult(Constant.LOGIN_TYPE_LOGIN);
            }
        }).showAbove(mFlTop);
    }

    /**
     * Writes empty strings rather than removing the keys, so later reads see blank values.
     */
    private void clearWxUserInfo() {
        PrefsUtil.putString(this, "wx_nick_name", "");
        PrefsUtil.putString(this, "wx_head_url", "");
        PrefsUtil.putString(this, "wx_union_id", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the login-type screen is handled. The user row stored under
        // MyApp.userId decides the next step, and nothing happens when no row matches.
        if (resultCode == RESULT_OK && requestCode == Constant.LOGIN_TYPE_LOGIN) {
            UserInfo userInfo = MyApp.daoSession.getUserInfoDao().queryBuilder()
                    .where(UserInfoDao.Properties.userId.eq(MyApp.userId))
                    .build().unique();
            if (userInfo != null) {
                // A user who already has a phone is done. Otherwise the bind dialog appears again,
                // and its switch option reuses the same request code, so the loop can repeat.
                if (!TextUtils.isEmpty(userInfo.userPhone)) {
                    clearWxUserInfo();
                    finishWithLoginSuccess();
                } else {
                    new BindPhonePop(this).setListener(new BindPhonePop.BindPhonePopListener() {
                        @Override
                        public void onBindResult(boolean isSuccess) {
                            if (isSuccess) {
                                clearWxUserInfo();
                                finishWithLoginSuccess();
                            }
                        }

                        @Override
                        public void onSwitchLoginType() {
                            startContainerForResult(requestCode);
                        }
                    }).showAbove(mFlTop);
                }
            }
        }
    }

    /**
     * The request code comes back unchanged in onActivityResult, which reacts only to
     * Constant.LOGIN_TYPE_LOGIN.
     */
    private void startContainerForResult(int request) {
        Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
        intent.putExtra("type", "login_type");
        startActivityForResult(intent, request);
    }

    @Override
    public void showEditedProfile(MyInfo myInfo) {
        // Unlike showProfile, this path leaves the progress dialog and the code countdown as they
        // are; onDestroy dismisses and disposes them when the screen finishes.
        UserDbManager.saveUserInfo(myInfo.content);
        finishWithLoginSuccess();
    }

    @Override
    public void showProfile(MyInfo myInfo) {
        // After a login the user is stored, and a running code window is stopped and isCodeSent
        // cleared before the screen closes.
        hideProgress();
        UserDbManager.saveUserInfo(myInfo.content);
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
            isCodeSent = false;
        }
        finishWithLoginSuccess();
    }

    private void finishWithLoginSuccess() {
        // The caller reads login_success from the result intent; RESULT_OK marks success.
        Intent data = new Intent();
        data.putExtra("login_success", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCodeSent(String smsStatus) {

        ToastUtil.showShortToast(this, getString(R.string.identify_send));

        // Counts 60 seconds on the get-code button. The button stays disabled and shows the
        // seconds left with an S suffix, such as 42S, then is re-enabled with its normal label.
        buttonCountdown = TimeUtil.countdown(60, new PagingListener() {

            @Override
            public void onCountdownStart() {
                mTvGetIdentify.setEnabled(false);
            }

            @Override
            public void onTick(Long secondsLeft) {
                mTvGetIdentify.setText(secondsLeft + "S");
            }

            @Override
            public void onCountdownFinish() {
                mTvGetIdentify.setEnabled(true);
                mTvGetIdentify.setText(getString(R.string.get_identify));
            }
        });


        // Cancels any earlier 15-minute window first, so a second send starts a fresh window
        // instead of letting the old window's finish clear isCodeSent early.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
            isCodeSent = false;
        }
        // isCodeSent is true from the start of this 15 * 60 = 900-second window until it finishes,
        // and code login checks it.
        countDownDisposable = TimeUtil.countdown(15 * 60, new PagingListener() {
            @Override
            public void onCountdownStart() {
                isCodeSent = true;
            }

            @Override
            public void onTick(Long secondsLeft) {
            }

            @Override
            public void onCountdownFinish() {
                isCodeSent = false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The countdowns and the loading dialog end with the screen.
        if (buttonCountdown != null) buttonCountdown.dispose();
        if (countDownDisposable != null) countDownDisposable.dispose();
        progressDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void loadData() {

    }


    @Override // 获得权限以后再初始化登录的相关操作
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // An empty list, as passed when a request is cancelled, does nothing.
        if (perms.size() > 0) {
            if (requestCode == Constant.RC_READ_PHONE_STATE) {
                loginByWx();
            }
        }
    }

    @Override // 失败
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the WeChat permission request shows this long toast.
        if (requestCode == Constant.RC_READ_PHONE_STATE) {
            ToastUtil.showLongToast(this, getString(R.string.open_phone_state));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permList = new ArrayList<>();
        boolean granted = true;
        // Granted entries are collected, and one denial clears granted, so the callback runs only
        // when every result is granted. For example, results GRANTED, DENIED trigger nothing. An
        // empty result array keeps granted true and passes an empty list, which
        // onPermissionsGranted ignores.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            } else {
                if (permissions.length > i) {
                    permList.add(permissions[i]);
                }
            }
        }
        if (granted) {
            onPermissionsGranted(requestCode, permList);
        }
    }
}
