/*
 * Lets the user edit an instruction's name and introduction and save them through the presenter.
 * The fragment arguments prefill both fields along with their length counters. The name is held to
 * 20 characters and the introduction to 50, and each counter updates as the user types. Submit
 * sends the trimmed values and blocks any further submit until the presenter reports success or
 * failure. On success the new values go back to the calling activity as the result, and the
 * activity finishes.
 */
package com.hc360.ruhexiu.view.instruction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback2.ShareView;
import com.hc360.ruhexiu.contract.ShareContract;
import com.hc360.ruhexiu.presenter.RegisterPresenter;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.view.base.BaseFragment;

/**
 * 说明书名称与简介编辑页
 */
public class InsFullFragment extends BaseFragment<ShareContract> implements ShareView {

    /**
     * These start with the argument values, and submit overwrites them with the trimmed text from
     * the edit fields.
     */
    String insTitle, insIntro;
    /**
     * Read from the "ins_id" argument. It stays 0 when there are no arguments or the key is
     * missing.
     */
    private int insId;

    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_name_num)
    TextView mTvNameNum;
    @BindView(R.id.tv_content_num)
    TextView mTvContentNum;

    Unbinder unbinder;
    /**
     * True from a sent submit until onUpdated or onUpdateFailed runs. It blocks a second request
     * meanwhile.
     */
    private boolean isSubmitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mould_submit_layout;
    }

    /**
     * The presenter created here is the one onViewClicked uses to send the update.
     */
    @Override
    protected void initView() {
        mPresenter = new RegisterPresenter(this);
    }

    @Override
    protected void initListener() {
        setTitle(getString(R.string.introduction_full));
        // Prefill is skipped for an empty value, so the counter keeps its layout text. For
        // example, a title of "Spring" shows "6/20".
        Bundle bundle = getArguments();
        if (bundle != null) {
            insTitle = bundle.getString("ins_title");
            if (!TextUtils.isEmpty(insTitle)) {
                mEtName.setText(insTitle);
                // Moves the cursor to the end of the prefilled text.
                mEtName.setSelection(insTitle.length());
                mTvNameNum.setText(insTitle.length() + "/20");
            }
            insIntro = bundle.getString("ins_intro");
            if (!TextUtils.isEmpty(insIntro)) {
                mEtContent.setText(insIntro);
                mEtContent.setSelection(insIntro.length());
                mTvContentNum.setText(insIntro.length() + "/50");
            }
            insId = bundle.getInt("ins_id");
        }
        mEtName.addTextChangedListener(new MaxTextWatcher(20, mEtName, null));
        mEtName.addTextChangedListener(new CustomTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is clamped at the limit. For example, 23 characters would display
                // "20/20".
                int length = s.toString().length();
                int maxNum = 20;
                if (s.toString().length() > 20) {
                    length = 20;
                }
                mTvNameNum.setText(length + "/" + maxNum);
            }
        });
        mEtContent.addTextChangedListener(new MaxTextWatcher(50, mEtContent, null));

        mEtContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                int maxNum = 50;
                if (s.toString().length() > 50) {
                    length = 50;
                }
                mTvContentNum.setText(length + "/" + maxNum);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * The extras use the same keys the arguments were read from, so the caller can read the saved
     * values back the same way. The flag and the click are reset before the activity finishes.
     */
    @Override
    public void onUpdated(String insTitle, String insIntro) {
        Intent intent = new Intent();
        intent.putExtra("ins_title", insTitle);
        intent.putExtra("ins_intro", insIntro);
        getActivity().setResult(Activity.RESULT_OK, intent);
        ToastUtil.showShortToast(mContext, getString(R.string.update_success));
        isSubmitting = false;
        mTvSubmit.setClickable(true);
        getActivity().finish();
    }

    @Override
    public void onUpdateFailed() {
        isSubmitting = false;
        mTvSubmit.setClickable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super has inflated the view. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base teardown has run.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_skip, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skip finishes the activity without setting a result.
            case R.id.tv_skip:
                getActivity().finish();
                break;
            case R.id.tv_submit:
                // A second tap while a request is pending only shows a loading toast.
                if (isSubmitting) {
                    ToastUtil.showShortToast(mContext, getString(R.string.loading));
                    return;
                }
                // Trimming means a name of only spaces counts as empty and is rejected. The
                // introduction may be empty.
                insTitle = mEtName.getText().toString().trim();
                insIntro = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(insTitle)) {
                    ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.please_fill_name));
                    // This break leaves isSubmitting false and the button clickable, so the user
                    // can correct the name and submit again.
                    break;
                }
                mPresenter.updateInstruction(insId, insTitle, insIntro);
                // Both the click and the flag stay blocked until onUpdated or onUpdateFailed runs.
                mTvSubmit.setClickable(false);
                isSubmitting = true;
                break;
        }
    }
}
