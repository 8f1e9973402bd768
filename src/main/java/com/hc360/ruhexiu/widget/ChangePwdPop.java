/*
 * Full-screen pop-up that lets the user set or change a password. The title follows
 * MyApp.hasPassword. The update button runs onViewClicked, which checks both fields and then sends
 * MyApp.userId and the new password to a DeleteRepository built in onShow, with this pop as its
 * DeleteView. onPasswordChanged then notifies the optional success listener, shows a toast and
 * dismisses.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback2.DeleteView;
import com.hc360.ruhexiu.presenter.DeleteRepository;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFullPop;

public class ChangePwdPop extends BaseFullPop implements DeleteView {
    @BindView(R.id.et_set_pwd)
    EditText mEtSetPwd;
    @BindView(R.id.et_re_set_pwd)
    EditText mEtReSetPwd;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    private DeleteRepository presenter;

    OnSetPwdSuccessListener successListener;

    public ChangePwdPop(Context context) {
        super(context);
    }

    @Override
    protected int getTitleResId() {
        // Chooses the update title when MyApp.hasPassword is true and the set title otherwise.
        return MyApp.hasPassword ? R.string.update_pwd : R.string.set_pwd;
    }

    @Override
    protected void onShow() {
        // presenter exists only after onShow, so onViewClicked relies on the pop having been shown
        // first.
        presenter = new DeleteRepository(this);
        getBackView().setText(getString(R.string.back));
    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void onPasswordChanged() {
        // Runs the listener first, then the toast, then dismiss; a null listener only skips the
        // notification.
        if (successListener != null) {
            successListener.onSuccess();
        }
        ToastUtil.showShortToast(mContext, getString(R.string.set_pwd_success));
        dismiss();
    }

    @OnClick(R.id.tv_update)
    public void onViewClicked() {
        // Both fields are trimmed, so " abc " and "abc" count as equal. Checks run in order:
        // empty, then match, then length. The first failure shows its toast and returns before any
        // request is sent.
        String setPwd = mEtSetPwd.getText().toString().trim();
        String rePwd = mEtReSetPwd.getText().toString().trim();
        if (TextUtils.isEmpty(setPwd) || TextUtils.isEmpty(rePwd)) {
            ToastUtil.showShortToast(mContext, getString(R.string.pwd_empty));
            return;
        }
        if (!setPwd.equals(rePwd)) {
            ToastUtil.showShortToast(mContext, getString(R.string.pwd_different));
            return;
        }

        if(!PhoneValidator.isValidPasswordLength(mContext,setPwd)){
            Toast.makeText(mContext, getString(R.string.pwd_length_error), Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.changePassword(MyApp.userId, setPwd);
    }

    public ChangePwdPop setSuccessListener(OnSetPwdSuccessListener successListener) {
        this.successListener = successListener;
        return this;
    }

    public interface OnSetPwdSuccessListener {

        void onSuccess();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_change_pwd;
    }
}
