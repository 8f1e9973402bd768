/*
 * Drives a full-screen popup that resets a password through a phone number and an SMS code.
 * Tapping tv_get_identify validates the phone, asks the presenter to send a FINDPASSWORD code and
 * disables the button. The presenter then calls onCodeSent, which starts a 60 countdown for the
 * button label and a 900 countdown during which identifySent is true. Tapping tv_re_set checks
 * identifySent, the code and both passwords, then asks the presenter to verify and reset.
 * onPasswordReset dismisses the popup, and every dismissal runs resetFields. onShow creates the
 * presenter, so it must run before any click.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.PagingListener;
import com.hc360.ruhexiu.callback2.PasswordView;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.hc360.ruhexiu.presenter.PasswordRepository;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import io.reactivex.disposables.Disposable;

public class ForgetPwdPop extends BaseFullPop implements PasswordView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_identify)
    EditText mEtIdentify;
    @BindView(R.id.tv_get_identify)
    TextView mTvGetIdentify;
    @BindView(R.id.et_set_pwd)
    EditText mEtSetPwd;
    @BindView(R.id.et_re_set_pwd)
    EditText mEtReSetPwd;
    @BindView(R.id.tv_re_set)
    TextView mTvReSet;
    private PasswordRepository presenter;
    /**
     * Captured when a code is requested and reused by the reset request, so editing et_phone
     * afterwards does not change which number is reset.
     */
    private String phone;
    /**
     * countdownTimer drives the button label, and lockTimer bounds how long tv_re_set is allowed
     * to proceed. Both are disposed in resetFields.
     */
    private Disposable countdownTimer, lockTimer;
    /**
     * Read only when tv_re_set is clicked. It is set and cleared by the 900 countdown's callbacks,
     * and cleared when a new code replaces a running window or the pop is dismissed.
     */
    boolean identifySent = false;

    public ForgetPwdPop(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        // A new presenter is made on each show with this pop as its view, so its results come back
        // through onCodeSent and onPasswordReset.
        presenter = new PasswordRepository(this);
        getBackView().setText(R.string.back);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the one after a successful reset, so the next
                // show starts from empty fields.
                resetFields();
            }
        });
    }

    private void resetFields() {
        // Timers are disposed first so that no late callback can re-enable the button, relabel it
        // or set identifySent after the reset.
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
        }
        identifySent = false;
        // The button may have been left disabled while waiting for onCodeSent or during the 60
        // countdown, so it is re-enabled here.
        mTvGetIdentify.setEnabled(true);
        mTvGetIdentify.setText(getString(R.string.get_identify));
        mEtSetPwd.setText("");
        mEtReSetPwd.setText("");
        mEtIdentify.setText("");
        mEtPhone.setText("");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_forget_pwd;
    }

    @Override
    protected int getTitleResId() {
        return R.string.forget_pwd_title;
    }

    @Override
    protected void onRightClick() {

    }

    @OnClick({R.id.tv_get_identify, R.id.tv_re_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_identify:
                phone = mEtPhone.getText().toString().trim();
                if (PhoneValidator.isPhone(phone)) {
                    // No countdown starts here. It begins only when the presenter reports success
                    // through onCodeSent.
                    presenter.sendCode(phone, SmsStautsEnum.FINDPASSWORD.getValue());
                    // Stays disabled until the 60 countdown's onCountdownFinish or resetFields turns it
                    // back on.
                    mTvGetIdentify.setEnabled(false);
                } else {
                    ToastUtil.showShortToast(mContext, getString(R.string.phone_error));
                }
                break;
            case R.id.tv_re_set:
                if (identifySent) {
                    String identify = mEtIdentify.getText().toString().trim();
                    String rePwd = mEtReSetPwd.getText().toString().trim();
                    String pwd = mEtSetPwd.getText().toString().trim();
                    // Checks run in order: code present, then both passwords present, then match
                    // and length. Only the first failing check shows a toast.
                    if (TextUtils.isEmpty(identify)) {
                        ToastUtil.showShortToast(mContext, getString(R.string.identify_empty));

                    } else {
                        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rePwd)) {
                            ToastUtil.showShortToast(mContext, getString(R.string.pwd_empty));
                        } else {
                            // A mismatch and a password rejected by isValidPasswordLength both show the
                            // same pwd_different message.
                            if (pwd.equals(rePwd) && PhoneValidator.isValidPasswordLength(mContext, pwd)) {
                                // Uses the phone captured at the last code request, not the
                                // current contents of et_phone.
                                presenter.verifyAndResetPassword(phone, identify, SmsStautsEnum.FINDPASSWORD.getValue(), pwd);
                            } else {
                                ToastUtil.showShortToast(mContext, getString(R.string.pwd_different));
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(mContext, getString(R.string.identify_no_send));

                }

                break;
        }
    }

    @Override
    public void onPasswordReset() {
        ToastUtil.showShortToast(mContext, getString(R.string.update_success));
        // dismiss fires the listener set in onShow, which clears the inputs and stops both timers.
        dismiss();
    }

    @Override
    public void onCodeSent() {
        // The label shows the remaining count with an "S" suffix, e.g. onTick(42) shows "42S".
        countdownTimer = TimeUtil.countdown(60, new PagingListener() {
            @Override
            public void onCountdownStart() {
                mTvGetIdentify.setEnabled(false);
            }

            @Override
            public void onCountdownFinish() {
                // Restores the original label that onTick replaced with the remaining count.
                mTvGetIdentify.setEnabled(true);
                mTvGetIdentify.setText(getString(R.string.get_identify));

            }

            @Override
            public void onTick(Long aLong) {
                mTvGetIdentify.setText(aLong + "S");
            }
        });
        // A new code restarts the 900 window. The old one is disposed and identifySent is cleared
        // until the new countdown's onCountdownStart sets it again.
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
            identifySent = false;
        }
        // tv_re_set is accepted only while this countdown runs: onCountdownStart allows it and
        // onCountdownFinish blocks it again.
        lockTimer = TimeUtil.countdown(900, new PagingListener() {
            @Override
            public void onCountdownStart() {
                identifySent = true;
            }


            @Override
            public void onCountdownFinish() {
                identifySent = false;
            }

            @Override
            public void onTick(Long aLong) {

            }
        });
    }
}
