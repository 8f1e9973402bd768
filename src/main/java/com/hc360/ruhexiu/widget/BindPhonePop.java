/*
 * Collects a phone number and an SMS code and submits them, together with the wx head url, nick
 * name and union id kept in prefs, through BindPhoneRepository.bindWechatPhone. The repository is
 * created in onShow and reports back through the BindPhoneView callbacks onCodeSent and
 * onBindInfo. onCodeSent starts two timers: a 60-second countdown on the code button, and a
 * 15-minute window whose flag gates submission. Every dismissal stops both timers. The updated
 * flag records whether a bind succeeded, so that a dismissal without one posts a HomeSelectEvent.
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
import com.hc360.ruhexiu.callback2.BindPhoneView;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.presenter.BindPhoneRepository;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.hc360.ruhexiu.engine.event.HomeSelectEvent;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

public class BindPhonePop extends BaseFullPop implements BindPhoneView {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_identify)
    EditText mEtIdentify;
    @BindView(R.id.tv_get_identify)
    TextView mTvGetIdentify;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    /**
     * Optional, and each use is null-checked. It receives onBindResult(true) after a bind,
     * onBindResult(false) from closePop, and onSwitchLoginType from the login-type button.
     */
    BindPhonePopListener listener;
    /**
     * Gates the submit button. It is true only while the 15-minute window started in onCodeSent
     * is running.
     */
    boolean identifySent = false;
    /**
     * Set from the account box on each code request. Submission reuses this value, so editing the
     * box after requesting a code does not change the number sent.
     */
    String phone;
    /**
     * Created anew each time onShow runs.
     */
    private BindPhoneRepository presenter;
    /**
     * Handle of the 15-minute window. onCodeSent disposes any previous one, and
     * resetIdentifyButton disposes and nulls it.
     */
    private Disposable lockTimer;
    /**
     * Handle of the 60-second button countdown. It is set by onCodeSent and disposed by
     * resetIdentifyButton.
     */
    private Disposable countdownTimer;
    /**
     * Set by onBindInfo before it dismisses, then read and cleared by the dismiss listener, so
     * each showing starts out false.
     */
    private boolean updated = false;

    public BindPhonePop(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        presenter = new BindPhoneRepository(this);
        getBackView().setText(getString(R.string.back));
        // Runs on every dismissal, including those from closePop, onBindInfo and the login-type
        // button.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetIdentifyButton();
                // Only a dismissal without a successful bind posts HomeSelectEvent(0) on the
                // default EventBus.
                if (!updated) {
                    EventBus.getDefault().post(new HomeSelectEvent(0));
                }
                updated = false;
            }
        });
    }

    /**
     * The null checks make this a no-op for timers that never started. The button always ends up
     * enabled with its default text, and a code must be asked for again.
     */
    public void resetIdentifyButton() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
        }
        identifySent = false;
        mTvGetIdentify.setEnabled(true);
        mTvGetIdentify.setText(getString(R.string.get_identify));
    }

    /**
     * Reports a failed bind before dismissing. The dismiss listener then also posts the
     * HomeSelectEvent, since updated is still false.
     */
    @Override
    public void closePop() {
        if (listener != null) {
            listener.onBindResult(false);
        }
        dismiss();
    }

    @Override
    protected int getTitleResId() {
        return R.string.bind_phone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_bind_phone;
    }

    @Override
    public void onCodeSent() {
        // Runs a 60-second countdown on the code button. onCountdownStart disables it, onTick shows the
        // value with an "S" suffix (for example "42S"), and onCountdownFinish re-enables it and restores
        // its text.
        countdownTimer = TimeUtil.countdown(60, new PagingListener() {
            @Override
            public void onCountdownStart() {
                mTvGetIdentify.setEnabled(false);
            }

            @Override
            public void onTick(Long aLong) {
                mTvGetIdentify.setText(aLong + "S");
            }

            @Override
            public void onCountdownFinish() {
                mTvGetIdentify.setEnabled(true);
                mTvGetIdentify.setText(getString(R.string.get_identify));
            }
        });
        // Any earlier 15-minute window is stopped and the flag cleared, so only one window runs at
        // a time. The new timer's onCountdownStart sets the flag again.
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
            identifySent = false;
        }
        // 15 * 60 is 900 seconds. A code requested 10 minutes ago can still be submitted; one
        // requested 16 minutes ago gets the identify_no_send toast.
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

    @Override
    public void onBindInfo(MyInfo.ContentBean myInfo) {
        // Set before dismiss so the dismiss listener skips the HomeSelectEvent. The user info is
        // saved and the listener told before the prefs are blanked and the pop closes.
        updated = true;
        ToastUtil.showShortToast(mContext, getString(R.string.update_success));
        UserDbManager.saveUserInfo(myInfo);
        if (listener != null) {
            listener.onBindResult(true);
        }
        // After a successful bind, the stored wx nick name, head url and union id are blanked.
        PrefsUtil.putString(mContext, "wx_nick_name", "");
        PrefsUtil.putString(mContext, "wx_head_url", "");
        PrefsUtil.putString(mContext, "wx_union_id", "");
        dismiss();
    }

    /**
     * The three buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_get_identify, R.id.tv_login_type, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_identify:
                phone = mEtAccount.getText().toString().trim();
                // Only a number that PhoneValidator.isPhone accepts reaches the presenter;
                // otherwise a toast is shown. The button is not disabled here; it stays enabled
                // until the countdown in onCodeSent starts.
                if (PhoneValidator.isPhone(phone)) {
                    presenter.sendSmsCode(phone, SmsStautsEnum.NOTELOGIN.getValue());
                } else {
                    ToastUtil.showShortToast(mContext, getString(R.string.phone_error));
                }
                break;
            case R.id.tv_login_type:
                // Clears the same three prefs as a successful bind, tells the listener, and
                // closes. The dismiss listener then posts HomeSelectEvent, because updated is
                // false.
                PrefsUtil.putString(mContext, "wx_nick_name", "");
                PrefsUtil.putString(mContext, "wx_head_url", "");
                PrefsUtil.putString(mContext, "wx_union_id", "");
                if (listener != null) {
                    listener.onSwitchLoginType();
                }
                dismiss();
                break;
            case R.id.tv_update:
                String identify = mEtIdentify.getText().toString().trim();
                // A submission needs both a running 15-minute window and a non-empty code, and
                // each failure shows its own toast.
                if (identifySent) {
                    if (TextUtils.isEmpty(identify)) {
                        ToastUtil.showShortToast(mContext, getString(R.string.identify_empty));
                    } else {
                        // A pref that is absent is passed on as an empty string.
                        String wx_union_id = PrefsUtil.getString(mContext, "wx_union_id", "");
                        String wx_head_url = PrefsUtil.getString(mContext, "wx_head_url", "");
                        String wx_nick_name = PrefsUtil.getString(mContext, "wx_nick_name", "");
                        presenter.bindWechatPhone(wx_head_url, wx_nick_name, wx_union_id, phone, SmsStautsEnum.NOTELOGIN.getValue(), identify);
                    }
                } else {
                    ToastUtil.showShortToast(mContext, getString(R.string.identify_no_send));
                }
                break;
        }
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public BindPhonePop setListener(BindPhonePopListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onRightClick() {

    }

    /**
     * Host callbacks: onBindResult is true after a successful bind and false when closePop runs,
     * and onSwitchLoginType fires from the login-type button just before dismissal.
     */
    public interface BindPhonePopListener {
        void onSwitchLoginType();

        void onBindResult(boolean success);
    }
}
