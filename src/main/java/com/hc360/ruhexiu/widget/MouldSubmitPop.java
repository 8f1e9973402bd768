/*
 * Full-screen pop that collects a name of up to 20 characters and optional content of up to 50 for
 * the hosting PickMouldActivity. Values given through setName and setContent are stored and also
 * written into the fields. onShow writes them again and attaches watchers that keep the counters
 * in step with the text. Submit requires a non-empty trimmed name and hands both values to the
 * activity, while skip asks the activity to use its stored text instead. getName and getContent
 * report whatever was last stored, by a setter or by a submit attempt.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseFullPop;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

public class MouldSubmitPop extends BaseFullPop {
    private String name;
    private String content;
    /**
     * Set in onShow from the context, so the click handler relies on onShow having run first.
     */
    private PickMouldActivity activity;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_name_num)
    TextView mTvNameNum;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_num)
    TextView mTvContentNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    public MouldSubmitPop(Context context) {
        super(context);
    }

    /**
     * A null or empty name is stored but leaves the field and counter untouched, so it does not
     * clear text already shown.
     */
    public void setName(String name) {
        this.name = name;
        if (!TextUtils.isEmpty(this.name)) {
            mEtName.setText(this.name);
            mEtName.setSelection(this.name.length());
            // The counter shows the raw length against the fixed limit, e.g. a 7-character name
            // gives 7/20.
            mTvNameNum.setText(this.name.length() + "/20");
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(this.content)) {
            mEtContent.setText(this.content);
            mTvContentNum.setText(this.content.length() + "/50");
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.introduction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mould_submit_layout;
    }

    @Override
    protected void onShow() {
        // The cast throws ClassCastException unless the pop was created with a PickMouldActivity
        // context.
        activity = (PickMouldActivity) mContext;
        // The title bar's right view is hidden because onRightClick does nothing here.
        getRightView().setVisibility(View.GONE);
        // Counters start at zero and are overwritten below when stored text exists.
        mTvNameNum.setText("0/20");
        mTvContentNum.setText("0/50");
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setText(content);
            mTvContentNum.setText(content.length() + "/50");
        }
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
            mEtName.setSelection(name.length());
            mTvNameNum.setText(name.length() + "/20");
        }
        mEtName.addTextChangedListener(new MaxTextWatcher(20, mEtName, null));
        mEtName.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                // The shown count never goes above the limit: a 23-character value displays as
                // 20/20.
                if (length > 20) {
                    length = 20;
                }
                mTvNameNum.setText(length + "/20");
            }
        });
        mEtContent.addTextChangedListener(new MaxTextWatcher(50, mEtContent, null));
        mEtContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                // Same cap as the name counter, at 50: a 60-character value displays as 50/50.
                if (length > 50) {
                    length = 50;
                }
                mTvContentNum.setText(length + "/50");
            }
        });
    }

    @Override
    protected void onRightClick() {
        //没有右侧按钮
    }

    @OnClick({R.id.tv_submit, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The trimmed values are stored even when the name check fails, so getName
                // and getContent return the last attempt. Content may be empty.
                name = mEtName.getText().toString().trim();
                content = mEtContent.getText().toString().trim();
                //名称必填
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.please_fill_name));
                    return;
                }
                activity.submitInsWithText(name, content);
                break;
            case R.id.tv_skip:
                // Skip reads neither field, so text typed into the pop is ignored on this path.
                activity.submitInsWithStoredText();
                break;
            default:
                break;
        }
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
