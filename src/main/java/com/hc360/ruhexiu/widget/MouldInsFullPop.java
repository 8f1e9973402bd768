/*
 * Full-screen popup with a name field and a content field, each showing a live count against 20
 * and 50. Entries are passed to an OnPickListener. onShow prefills the fields from nameText and
 * contentText, then attaches a MaxTextWatcher and a counter watcher to each input. onViewClicked
 * turns taps on skip and submit into onSkip or onSubmit. Nothing in this class assigns callback,
 * nameText or contentText; they are package-visible and stay null unless set from outside.
 */
package com.hc360.ruhexiu.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnPickListener;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.view.base.BaseFullPop;

public class MouldInsFullPop extends BaseFullPop {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_name_num)
    TextView mTvNameNum;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_num)
    TextView mTvContentNum;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Optional: both click paths check it for null before use.
     */
    OnPickListener callback;
    String nameText, contentText;

    protected MouldInsFullPop() {
        super(null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.introduction_full;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mould_submit_layout;
    }

    @Override
    protected void onShow() {
        // Hides the base popup's right view; onRightClick below does nothing.
        getRightView().setVisibility(View.GONE);
        mTvNameNum.setText("0/20");
        // Prefills only non-empty text, then puts the cursor after the last character.
        if (!TextUtils.isEmpty(nameText)) {
            mEtName.setText(nameText);
            mEtName.setSelection(nameText.length());
        }
        if (!TextUtils.isEmpty(contentText)) {
            mEtContent.setText(contentText);
            mEtContent.setSelection(contentText.length());
        }
        mEtName.addTextChangedListener(new MaxTextWatcher(20, mEtName, null));
        // Counter watcher: after each edit the label shows the current length, so typing "Shop"
        // gives 4/20.
        mEtName.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTvNameNum.setText(s.toString().length() + "/20");
            }
        });

        mTvContentNum.setText("0/50");
        mEtContent.addTextChangedListener(new MaxTextWatcher(50, mEtContent, null));
        // Same for the content field: 12 characters show as 12/50.
        mEtContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTvContentNum.setText(s.toString().length() + "/50");
            }
        });
    }

    @Override
    protected void onRightClick() {
    }

    @OnClick({R.id.tv_skip, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skip calls onSkip only if a callback is set. This class does not dismiss the popup
            // on either path.
            case R.id.tv_skip:
                if (callback != null) {
                    callback.onSkip();
                }
                break;
            case R.id.tv_submit:
                String name = mEtName.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                // Only the name is required. Empty content still submits, as an empty string after
                // the trim.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.please_fill_name));
                    break;
                }
                if (callback != null) {
                    // Trimmed values are passed, so " Shop " arrives as "Shop".
                    callback.onSubmit(name, content);
                }
                break;
        }
    }
}
