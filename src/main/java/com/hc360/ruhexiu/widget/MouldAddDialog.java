/*
 * Shows a dialog for entering a button name and a link, and hands both to an OnPairResultListener
 * on save. onShow refills the fields from presetName and presetLink. onSave checks that both are
 * non-empty, stores them as the new presets and reports them. clearInputs wipes both the presets
 * and the fields, so the presets carry the last saved pair into the next show.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnPairResultListener;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.view.base.BaseDialog;

/**
 * @Package: com.hc360.ruhexiu.widget
 * @Descrip: 其他模板按钮或者文本设置
 *
 */
public class MouldAddDialog extends BaseDialog {
    @BindView(R.id.et_btn_name)
    EditText mEtBtnName;
    @BindView(R.id.et_link)
    EditText mEtLink;

    OnPairResultListener callback;
    /**
     * Null when the one-argument constructor is used; onShow passes them straight to setText.
     */
    String presetName, presetLink;

    /**
     * The name and link prefill the fields on every show and follow each save and clearInputs;
     * callback must not be null, since onSave calls it unconditionally.
     */
    public MouldAddDialog(Context context, String name, String link, OnPairResultListener callback) {
        this(context);
        this.callback = callback;
        this.presetName = name;
        this.presetLink = link;
    }

    public MouldAddDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mould_add_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.add_btn;
    }

    @Override
    protected void onShow() {
        // Refilled on every show, so a cancelled edit is dropped.
        mEtBtnName.setText(presetName);
        // Puts the cursor after the prefilled name, for example at index 4 for a four-character
        // name.
        mEtBtnName.setSelection(mEtBtnName.length());
        // The name input gets a MaxTextWatcher with a limit of 6 each time the dialog shows.
        mEtBtnName.addTextChangedListener(new MaxTextWatcher(6, mEtBtnName, null));
        mEtLink.setText(presetLink);
    }

    @Override
    protected void onSave() {
        String btnName = mEtBtnName.getText().toString().trim();
        String link = mEtLink.getText().toString().trim();
        // The name is checked before the link, so with both empty only the name toast appears.
        // Whitespace-only input counts as empty because of the trim, and in every failing case the
        // dialog stays open.
        if (TextUtils.isEmpty(btnName)) {
            ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.input_btn_name));
        } else if (TextUtils.isEmpty(link)) {
            ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.input_link));
        } else {
            // The saved values become the presets, so the next show refills them.
            presetName = btnName;
            presetLink = link;
            callback.onPairResult(btnName, link);
            mEtBtnName.requestFocus();
            dismiss();
        }
    }

    /**
     * 清空所有内容
     */
    public void clearInputs() {
        // The presets are cleared along with the fields; otherwise the next onShow would bring the
        // old values back.
        presetName = "";
        presetLink = "";
        mEtBtnName.setText("");
        mEtBtnName.requestFocus();
        mEtLink.setText("");
    }
}
