/*
 * Reuses the phone-editing dialog for an email address: the validity check is handed to
 * PhoneValidator.isEmail and the input field gets an email input type, while construction passes
 * straight through to the parent.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.InputType;

import com.hc360.ruhexiu.callback.OnTextResultListener;
import com.hc360.ruhexiu.util.PhoneValidator;

public class EmailEditDialog extends EditPhoneDialog {
    public EmailEditDialog(Context context, String title, String content, String errorMessage, OnTextResultListener onResultListener) {
        super(context, title, content, errorMessage, onResultListener);
    }

    @Override
    public boolean isValidPhone(String phone) {
        return PhoneValidator.isEmail(phone);
    }

    @Override
    public void setPhoneInputType() {
        // The email variation flag only refines an input class, so it has to be combined with
        // TYPE_CLASS_TEXT.
        mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
