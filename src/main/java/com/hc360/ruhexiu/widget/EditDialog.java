/*
 * Dialog for editing one free-text value. onShow titles it with the edit label plus the given
 * title and pre-fills the current content. onSave passes the trimmed, non-empty text to the
 * OnTextResultListener and closes the dialog.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnTextResultListener;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseDialog;

public class EditDialog extends BaseDialog {
    @BindView(R.id.et_input)
    EditText mEtInput;
    OnTextResultListener callback;
    String title;
    String content;

    public EditDialog(Context context, String title, String content, OnTextResultListener callback) {
        this(context);
        this.callback = callback;
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves callback, title and content null; with no callback, saving never dismisses.
     */
    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        getTitleView().setText(mContext.getResources().getString(R.string.edit) + title);
        if (!TextUtils.isEmpty(content)) {
            mEtInput.setText(content);
            // Puts the cursor after the existing text.
            mEtInput.setSelection(content.length());
        }
    }

    @Override
    protected void onSave() {
        String input = mEtInput.getText().toString().trim();
        // Empty or all-whitespace input shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showShortToast(mContext, getString(R.string.input_content));
        } else {
            if (callback != null) {
                callback.onTextResult(input);
                dismiss();
            }
        }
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
