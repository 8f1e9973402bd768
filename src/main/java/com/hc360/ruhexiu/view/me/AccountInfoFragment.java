/*
 * Shows and edits the logged-in user's account details, read from the local greenDAO user table by
 * MyApp.userId. initView creates the version presenter, and initListener fills the rows and asks
 * that presenter to check the version. onVersion later stores the latest version string and fills
 * the version row. Clicks on the phone, email, password, version and exit rows open popups or
 * dialogs. Their callbacks write the same cached user entity back to the table, update the shared
 * MyApp flags, or log the user out.
 */
package com.hc360.ruhexiu.view.me;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback.OnRetryListener;
import com.hc360.ruhexiu.callback2.VersionView;
import com.hc360.ruhexiu.contract.VersionContract;
import com.hc360.ruhexiu.engine.event.HomeSelectEvent;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.presenter.VersionRepository;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.widget.ChangePop;
import com.hc360.ruhexiu.widget.ChangePwdPop;
import com.hc360.ruhexiu.widget.EdInput;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户信息
 */
public class AccountInfoFragment extends BaseFragment<VersionContract> implements VersionView {
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.ei_phone)
    EdInput mEiPhone;
    @BindView(R.id.ei_email)
    EdInput mEiEmail;
    @BindView(R.id.ei_pwd)
    EdInput mEiPwd;
    @BindView(R.id.ei_wx)
    EdInput mEiWx;
    @BindView(R.id.ei_version)
    EdInput mEiVersion;
    @BindView(R.id.tv_exit)
    TextView mTvExit;

    /**
     * The DAO and the loaded entity are kept after initListener so that click callbacks can update
     * or delete the same row.
     */
    private UserInfoDao userInfoDao;
    private UserInfo user;
    Unbinder unbinder;
    /**
     * Stays null until onVersion runs, which the version click treats as "already the latest".
     */
    private String latestVersion;

    @Override
    protected void initView() {
        mPresenter = new VersionRepository(this);
    }

    @Override
    protected void initListener() {
        setTitle(getString(Integer.valueOf(R.string.account_info)));
        userInfoDao = MyApp.daoSession.getUserInfoDao();
        // unique() returns at most one row for this userId. The lines below read fields from user
        // directly, so a matching row must exist.
        user = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        mEiPhone.setInputText(user.userPhone);
        // An empty or null email shows the "to bind" prompt in the main color instead of an
        // address.
        if (TextUtils.isEmpty(user.userEmail))
            mEiEmail.setTextWithColor(getString(Integer.valueOf(R.string.to_bind)), R.color.tvMainColor);
        else
            mEiEmail.setTextWithColor(user.userEmail, R.color.tvNormalColor);

        // MyApp.hasPassword picks the row title: update_pwd when a password exists, otherwise
        // set_pwd.
        mEiPwd.setTitle(getString(Integer.valueOf(MyApp.hasPassword ? R.string.update_pwd : R.string.set_pwd)));

        // Only whether wxId is empty matters here; the id itself is never displayed.
        if (TextUtils.isEmpty(user.wxId))
            mEiWx.setTextWithColor(getString(Integer.valueOf(R.string.to_bind)), R.color.tvMainColor);
        else
            mEiWx.setTextWithColor(getString(Integer.valueOf(R.string.already_bind)), R.color.tvNormalColor);

        // The version row text and latestVersion are set only when onVersion is called with the
        // result.
        mPresenter.checkVersion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // The Unbinder returned here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown and releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.ei_phone, R.id.ei_email, R.id.ei_pwd, R.id.ei_version,R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ei_phone:
                new ChangePop(mContext, user, user.userPhone, null, true).setListener(new ChangePop.ChangePopListener() {
                    @Override
                    public void onAccountChanged(String phone) {
                        mEiPhone.setInputText(phone);
                        // update saves whatever state the shared user object now holds; the phone
                        // string only refreshes the displayed row.
                        userInfoDao.update(user);
                    }
                }).showAbove(mLlToolbar);
                break;
            case R.id.ei_email:
                new ChangePop(mContext, user, null, user.userEmail, false).setListener(new ChangePop.ChangePopListener() {
                    @Override
                    public void onAccountChanged(String email) {
                        mEiEmail.setInputText(email);
                        userInfoDao.update(user);
                    }
                }).showAbove(mLlToolbar);
                break;
            case R.id.ei_pwd:
                new ChangePwdPop(mContext).setSuccessListener(new ChangePwdPop.OnSetPwdSuccessListener() {
                    @Override
                    public void onSuccess() {
                        // The global flag is set first, so the ternary on the next line always
                        // resolves to update_pwd.
                        MyApp.hasPassword = true;
                        mEiPwd.setTitle(getString(Integer.valueOf(MyApp.hasPassword ? R.string.update_pwd : R.string.set_pwd)));
                    }
                }).showAbove(mLlToolbar);
                break;
            case R.id.ei_version:
                // 没有新版本信息或与当前版本相同时提示已是最新版本
                String info = TextUtils.isEmpty(latestVersion) ? getString(Integer.valueOf(R.string.version_is_last)) :
                        latestVersion.equals(getAppVersionName(mContext)) ? getString(Integer.valueOf(R.string.version_is_last)) :
                                getString(Integer.valueOf(R.string.version_is_not_last)) + latestVersion + getString(Integer.valueOf(R.string.version_is_not_last_right));
                // The comparison is exact string equality. For example, latestVersion "2.1.0"
                // against installed "2.0.0" gives version_is_not_last + "2.1.0" +
                // version_is_not_last_right, while "2.0" against "2.0.0" also counts as not
                // latest.
                DialogUtil.showSureDialog(mContext, info, null, null);
                break;
            case R.id.tv_exit:
                DialogUtil.showTitledDialog(mContext, null, getString(Integer.valueOf(R.string.are_you_sure_login_out)), null, null, new OnRetryListener() {
                    @Override
                    public void onConfirm() {
                        // Logout removes the local user row, then writes userId 0 to memory and to
                        // preferences so the stored value no longer refers to the deleted user. It
                        // then closes the hosting activity and posts HomeSelectEvent(0).
                        userInfoDao.delete(user);
                        MyApp.userId = 0;
                        PrefsUtil.putInt(MyApp.getAppContext(), "user_id", MyApp.userId);
                        getActivity().finish();
                        EventBus.getDefault().post(new HomeSelectEvent(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }

    @Override
    public void onVersion(String data) {
        this.latestVersion = data;
        // The row shows the installed version name. The fetched latest version is only stored, for
        // the version click to use.
        mEiVersion.setInputText(getString(Integer.valueOf(R.string.version)) + "  " + getAppVersionName(mContext));
    }

    /**
     * Returns an empty string if the package lookup throws, because the exception is swallowed and
     * the initial value is kept.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_info;
    }
}
