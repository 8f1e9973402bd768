/*
 * Dialog for editing a phone number. It works like a plain edit dialog but adds a phone keypad and
 * a PhoneValidator.isPhone check before the value reaches the OnTextResultListener. A rejected
 * number shows the caller-supplied errorMessage and leaves the dialog open for correction.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnTextResultListener;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseDialog;

public class EditPhoneDialog extends BaseDialog {
    @BindView(R.id.et_input)
    EditText mEtInput;
    OnTextResultListener callback;
    String title;
    String content;
    /**
     * Toast text shown for a number that fails validation; it comes from the caller.
     */
    String errorMessage;

    public EditPhoneDialog(Context context, String title, String content, String errorMessage, OnTextResultListener callback) {
        this(context);
        this.callback = callback;
        this.title = title;
        this.content = content;
        this.errorMessage = errorMessage;
    }

    public EditPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        getTitleView().setText(mContext.getResources().getString(R.string.edit) + title);
        // Set on every show, before pre-filling, so the keyboard offers a phone pad.
        setPhoneInputType();
        if (!TextUtils.isEmpty(content)) {
            mEtInput.setText(content);
            mEtInput.setSelection(content.length());
        }
    }

    public void setPhoneInputType() {
        mEtInput.setInputType(InputType.TYPE_CLASS_PHONE);
    }


    @Override
    protected void onSave() {
        String input = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showShortToast(mContext, getString(R.string.input_content));
        } else {
            // Without a callback the input is neither validated nor saved, and the dialog stays
            // open.
            if (callback != null) {
                //校验手机
                if (isValidPhone(input)) {
                    callback.onTextResult(input);
                    dismiss();
                } else {
                    ToastUtil.showShortToast(mContext, errorMessage);
                }
            }
        }
    }


    /**
     * Delegates to PhoneValidator.isPhone, the only format check onSave applies.
     */
    public boolean isValidPhone(String phone) {
        return PhoneValidator.isPhone(phone);
    }

    @Override
    protected int getTitleResId() {
        return R.string.edit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_layout;
    }

}
