/*
 * Changes the user's phone number or binds an email, chosen by isPhoneMode at construction. The
 * user requests a code for the typed account, which must pass PhoneValidator.isPhone or isEmail.
 * The code is then submitted through SmsRepository.updateContact with MyApp.userId. Through the
 * SmsView callbacks, onSendSuccess starts a 60-second button countdown and a 15-minute window that
 * gates submission, onError re-enables the button, and onVerifySuccess updates the UserInfo and
 * dismisses. Every dismissal runs onUpdateFailed, which stops both timers.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.PagingListener;
import com.hc360.ruhexiu.callback2.SmsView;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.presenter.SmsRepository;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import io.reactivex.disposables.Disposable;

public class ChangePop extends BaseFullPop implements SmsView {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_identify)
    EditText mEtIdentify;
    @BindView(R.id.tv_get_identify)
    TextView mTvGetIdentify;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    ChangePopListener listener;
    /**
     * True only while the 15-minute window started in onSendSuccess runs. tv_update refuses to
     * submit otherwise.
     */
    boolean identifySent = false;
    /**
     * Shared with the caller: onVerifySuccess writes the new phone or email into this same object.
     */
    UserInfo user;
    /**
     * Used only in phone mode, where it is appended after change_content_left in tv_content.
     */
    private String content;
    /**
     * Used only in email mode, where it is prefilled into the account box when it is non-empty.
     */
    private String email;
    private boolean isPhoneMode;
    private SmsRepository presenter;
    /**
     * Trimmed account text taken at the last code request. updateContact submits this value, not
     * the box's current text.
     */
    private String account;
    /**
     * Disposed and nulled by onUpdateFailed. lockTimer is also disposed by onSendSuccess before a
     * new window starts.
     */
    private Disposable countdownTimer;
    private Disposable lockTimer;

    /**
     * isPhoneMode true selects phone mode. user must be non-null in
     * phone mode, because getTitleResId reads user.userPhone.
     */
    public ChangePop(Context context, UserInfo user, @Nullable String content, @Nullable String email, boolean isPhoneMode) {
        super(context);
        this.isPhoneMode = isPhoneMode;
        this.content = content;
        this.email = email;
        this.user = user;
    }

    /**
     * In phone mode, a user with no stored phone gets a first bind and one with a phone gets a
     * change. Email mode always uses bind_email.
     */
    @Override
    protected int getTitleResId() {
        if (isPhoneMode) {
            if (TextUtils.isEmpty(user.userPhone)) {
                return R.string.bind_phone;
            } else {
                return R.string.change_phone;
            }
        } else {
            return R.string.bind_email;
        }
    }

    @Override
    protected void onShow() {
        // Sets the title text again here. The guard is there because mTvTitle belongs to the base
        // pop.
        if (mTvTitle != null) {
            mTvTitle.setText(mContext.getResources().getString(getTitleResId()));
        }
        presenter = new SmsRepository(this);
        getBackView().setText(getString(R.string.back));
        // Phone mode shows the explanatory tv_content. Email mode hides it and may prefill the
        // current email instead.
        if (isPhoneMode) {
            mEtAccount.setHint(getString(R.string.please_fill_new_phone));
            mTvContent.setText(getString(R.string.change_content_left) + content);
        } else {
            if (!TextUtils.isEmpty(email)) {
                mEtAccount.setText(email);
                // Puts the cursor after the prefilled email.
                mEtAccount.setSelection(email.length());
            }
            mEtAccount.setHint(getString(R.string.please_fill_new_email));
            mTvContent.setVisibility(View.GONE);
        }
        // On dismiss, onUpdateFailed only stops both timers and resets the code button.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onUpdateFailed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_change;
    }

    /**
     * Disposing the timers stops their callbacks, so the button is reset here directly to enabled
     * with its default text.
     */
    @Override
    public void onUpdateFailed() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
        }
        mTvGetIdentify.setEnabled(true);
        mTvGetIdentify.setText(getString(R.string.get_identify));
    }

    /**
     * Only re-enables the code button, which onViewClicked disabled when the request went out. The
     * button text and any running timers are left as they are.
     */
    @Override
    public void onError(String value) {
        mTvGetIdentify.setEnabled(true);
    }

    /**
     * Starts the same pair of timers as BindPhonePop.onCodeSent: a 60-second countdown shown on
     * the button, then 15 * 60 = 900 seconds during which identifySent is true. Any earlier window
     * is disposed first, so only one runs at a time.
     */
    @Override
    public void onSendSuccess(String isSent) {
        countdownTimer = TimeUtil.countdown(60, new PagingListener() {
            @Override
            public void onCountdownStart() {
                mTvGetIdentify.setEnabled(false);
            }

            @Override
            public void onTick(Long aLong) {
                // Shows the remaining value with an S suffix, for example 42S.
                mTvGetIdentify.setText(aLong + "S");
            }

            @Override
            public void onCountdownFinish() {
                mTvGetIdentify.setEnabled(true);
                mTvGetIdentify.setText(getString(R.string.get_identify));
            }
        });
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
            identifySent = false;
        }
        lockTimer = TimeUtil.countdown(15 * 60, new PagingListener() {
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

    /**
     * smsStatus picks the field of user that changes: the UPDATE value sets the phone, the
     * ACCOUNTEMAIL value sets the email, and any other value changes neither. The listener is
     * called only when user is non-null, and it receives the account field captured at the code
     * request.
     */
    @Override
    public void onVerifySuccess(String account, String smsStatus) {
        ToastUtil.showShortToast(mContext, getString(R.string.update_success));
        if (user != null) {
            if (smsStatus.equals(SmsStautsEnum.UPDATE.getValue())) {
                user.setUserPhone(account);
            } else if (smsStatus.equals(SmsStautsEnum.ACCOUNTEMAIL.getValue())) {
                user.setUserEmail(account);
            }
            if (listener != null) {
                listener.onAccountChanged(this.account);
            }
        }
        dismiss();
    }

    @OnClick({R.id.tv_get_identify, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_identify:
                account = mEtAccount.getText().toString().trim();
                // Each mode validates the account its own way and disables the button as soon as
                // the request is sent. onError or the end of the countdown re-enables it.
                if (isPhoneMode) {
                    if (PhoneValidator.isPhone(account)) {
                        presenter.sendSmsCode(account, SmsStautsEnum.UPDATE.getValue());
                        mTvGetIdentify.setEnabled(false);
                    } else {
                        ToastUtil.showShortToast(mContext, getString(R.string.phone_error));
                    }
                } else {
                    if (PhoneValidator.isEmail(account)) {
                        // Email mode requests its code through sendEmailCode with the ACCOUNTEMAIL
                        // value.
                        presenter.sendEmailCode(account, SmsStautsEnum.ACCOUNTEMAIL.getValue());
                        mTvGetIdentify.setEnabled(false);
                    } else {
                        ToastUtil.showShortToast(mContext, getString(R.string.email_error));
                    }
                }

                break;
            case R.id.tv_update:
                String identify = mEtIdentify.getText().toString().trim();
                // A submission needs a running 15-minute window and a non-empty code. isPhoneMode
                // is passed along to updateContact.
                if (identifySent) {
                    if (TextUtils.isEmpty(identify)) {
                        ToastUtil.showShortToast(mContext, getString(R.string.identify_empty));
                    } else {
                        presenter.updateContact(MyApp.userId, account, identify, isPhoneMode);
                    }
                } else {
                    ToastUtil.showShortToast(mContext, getString(R.string.identify_no_send));
                }
                break;
        }
    }

    /**
     * Returns this, for chaining after the constructor.
     */
    public ChangePop setListener(ChangePopListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onRightClick() {

    }

    /**
     * Host callback, made after a successful change.
     */
    public interface ChangePopListener {
        void onAccountChanged(String account);
    }
}
