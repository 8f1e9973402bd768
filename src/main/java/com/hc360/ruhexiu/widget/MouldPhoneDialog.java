/*
 * Dialog for entering a phone number. It prefills any number it was given and checks the trimmed
 * input on save. Only a number that PhoneValidator accepts is passed to the listener, after which
 * the dialog closes. Cancelling puts the field back to the stored number, so edits made before the
 * cancel are discarded.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnStringResultListener;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseDialog;

public class MouldPhoneDialog extends BaseDialog {
    OnStringResultListener inputListener;
    String phone;
    @BindView(R.id.et_photo)
    EditText mEtPhoto;

    /**
     * Either argument may be null; with no listener, a valid save only closes the dialog.
     */
    public MouldPhoneDialog(Context context, @Nullable String phone, OnStringResultListener inputListener) {
        this(context);
        this.inputListener = inputListener;
        this.phone = phone;
    }

    public MouldPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        if (!TextUtils.isEmpty(phone)) {
            mEtPhoto.setText(phone);
            // Moves the cursor to the end of the prefilled number instead of the start.
            mEtPhoto.setSelection(phone.length());
        }
    }

    @Override
    public void onCancel() {
        // An empty or null stored phone clears the field.
        mEtPhoto.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mould_photo_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.dialog_photo_title;
    }

    @Override
    protected void onSave() {
        String photo = mEtPhoto.getText().toString().trim();
        // Empty or invalid input shows a toast and leaves the dialog open so the user can correct
        // it.
        if (TextUtils.isEmpty(photo)) {
            ToastUtil.showShortToast(mContext, getString(R.string.input_photo));
        } else if (PhoneValidator.isPhone(photo)) {
            if (inputListener != null) {
                inputListener.onStringResult(photo);
            }
            dismiss();
        } else {
            ToastUtil.showShortToast(mContext, getString(R.string.input_right_photo));
        }
    }

    /**
     * Null or empty values are ignored, so this cannot clear a number that is already stored.
     */
    public void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            this.phone = phone;
        }
    }
}
