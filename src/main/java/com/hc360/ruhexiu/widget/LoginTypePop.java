/*
 * Full-screen login-type popup. getLayoutId and getTitleResId supply its layout and title
 * resources, and onShow sets the back label and builds the agreement line, drawing its trailing
 * protocol text in the main text color. Clicks on the three bound text views all go to
 * onViewClicked, which switches on the view id.
 */
package com.hc360.ruhexiu.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop;

public class LoginTypePop extends BaseFullPop {

    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_account_agree)
    TextView mTvAccountAgree;
    @BindView(R.id.tv_login_by_wx)
    TextView mTvLoginByWx;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_type;
    }

    @Override
    protected void onShow() {
        getBackView().setText(R.string.back);
        String content = mContext.getResources().getString(R.string.login_type_account_agree);
        String protocol = mContext.getResources().getString(R.string.login_type_account_agree_protocol);
        SpannableStringBuilder builder = new SpannableStringBuilder(content + protocol);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tvMainColor));
        // The span runs from the end of content to the end of the joined string, so only the
        // protocol text is colored. For example, a 10-character content and a 6-character protocol
        // give a span over indices 10 to 16. Exclusive-exclusive means text inserted at either
        // edge does not take the color.
        builder.setSpan(foregroundColorSpan, content.length(), (content + protocol).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAccountAgree.setText(builder);
    }

    @Override
    protected void onRightClick() {

    }

    protected LoginTypePop() {
        super(null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.login;
    }

    @OnClick({R.id.tv_register, R.id.tv_account_agree, R.id.tv_login_by_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                break;
            case R.id.tv_account_agree:
                break;
            case R.id.tv_login_by_wx:
                break;
        }
    }


}
