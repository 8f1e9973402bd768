/*
 * Shows the signed-in user's profile and turns taps on its rows into screen changes or a WeChat
 * share. On each resume with a positive MyApp.userId, it first draws the locally stored UserInfo
 * row and then asks MyInfoPresenter to load the user. The presenter answers through showUser,
 * which writes the fetched content into the local store and redraws from it. Row taps start
 * ContainerActivity with a "type" extra naming the page, or start RecordActivity. The share row
 * opens a ShareDialog that is kept across clicks. View fields are bound in onCreateView and
 * released in onDestroyView.
 */
package com.hc360.ruhexiu.view.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnActionListener;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback2.UserView;
import com.hc360.ruhexiu.contract.CountContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.presenter.MyInfoPresenter;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.view.instruction.RecordActivity;
import com.hc360.ruhexiu.widget.EdInput;
import com.hc360.ruhexiu.widget.ShareDialog;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class MeFragment extends BaseFragment<CountContract> implements UserView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_name_in)
    TextView mTvNameIn;
    @BindView(R.id.tv_icon_name_in)
    TextView mTvIconNameIn;
    @BindView(R.id.rl_person)
    RelativeLayout mRlPerson;
    @BindView(R.id.tv_icon_info)
    TextView mTvIconInfo;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_info_content)
    TextView mTvInfoContent;
    @BindView(R.id.ei_account_info)
    EdInput mEiAccountInfo;
    @BindView(R.id.ei_about_ruhexiu)
    EdInput mEiAboutRuhexiu;
    @BindView(R.id.ei_suggestion)
    EdInput mEiSuggestion;
    @BindView(R.id.ei_share)
    EdInput mEiShare;
    @BindView(R.id.tv_see_info)
    TextView mTvSeeInfo;
    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_me_title)
    TextView mTvMeTitle;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The presenter receives this as its UserView, so its results arrive in showUser. onResume
        // calls mPresenter.loadUser, so the presenter must be set before then.
        mPresenter = new MyInfoPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon font is applied again on every resume.
        TextViewUtils.applyIconFont(mContext, mTvIconInfo, mTvIconNameIn);

        // A zero or negative userId skips both the local query and the network load, so the views
        // keep whatever they last showed.
        if (MyApp.userId > 0) {
            UserInfoDao userInfoDao = MyApp.daoSession.getUserInfoDao();
            // unique() returns null when no row matches, and updateUserInfoView then leaves the
            // views unchanged.
            UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
            updateUserInfoView(userInfo);

            // The cached row is drawn first, so the screen has content while the load runs;
            // showUser later overwrites it.
            mPresenter.loadUser(MyApp.userId);
        }
    }

    @Override
    public void loadData() {

    }


    /**
     * Does nothing for a null row. The name falls back from company name to nickname to phone, so
     * an empty companyName with nickname "Li" shows "Li". The info line is split into coloured and
     * plain parts.
     */
    private void updateUserInfoView(UserInfo userInfo) {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.companyName)) {
                mTvName.setText(userInfo.companyName);
            } else if (!TextUtils.isEmpty(userInfo.nickname)) {
                mTvName.setText(userInfo.nickname);
            } else {
                // Concatenating with "" turns userPhone into text whatever its type.
                mTvName.setText("" + userInfo.userPhone);
            }
            Logger.e(userInfo.nickname);
            ImageLoader.loadImageIfChanged(this, userInfo.compLogo, mIvUserHead);

            String str1 = getString(R.string.str_info_content_1);
            String str2 = getString(R.string.str_info_content_2);
            String str3 = getString(R.string.str_yuan);
            // The text is str1, beyondUser, str2, money and str3 joined in that order, and the
            // span offsets below are measured on the same pieces.
            String content = str1 + userInfo.beyondUser + str2 + userInfo.money + str3;
            SpannableStringBuilder sp = new SpannableStringBuilder(content);
            // The first span covers only beyondUser. If str1 has 5 characters and beyondUser is
            // "80", the span covers offsets 5 to 7. EXCLUSIVE_INCLUSIVE colours text later
            // inserted at the span's end but not at its start.
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mainColor)), str1.length(), (str1 + userInfo.beyondUser).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The second span starts after str2 and runs to content.length(), so it covers both
            // money and the str3 suffix.
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mainColor)), (str1 + userInfo.beyondUser + str2).length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvInfoContent.setText(sp);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView returns the inflated view, because the fields
        // are looked up in that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder throws if it is called twice, so this must run once per onCreateView.
        unbinder.unbind();
        // The hidden share dialog goes with the view.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * rl_data has no bound field and is wired only for clicks. The other five ids also fill
     * fields.
     */
    @OnClick({R.id.rl_data, R.id.rl_person, R.id.ei_account_info, R.id.ei_about_ruhexiu, R.id.ei_suggestion, R.id.ei_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_person:
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("type", "person");
                startActivity(intent);
                break;
            case R.id.rl_data:
                Intent intent1 = new Intent(mContext, RecordActivity.class);
                startActivity(intent1);
                break;
            case R.id.ei_account_info:
                Intent intent2 = new Intent(mContext, ContainerActivity.class);
                intent2.putExtra("type", "account_info");
                startActivity(intent2);
                break;
            case R.id.ei_about_ruhexiu:
                Intent intent3 = new Intent(mContext, ContainerActivity.class);
                intent3.putExtra("type", "about_us");
                startActivity(intent3);
                break;
            case R.id.ei_suggestion:
                Intent intent4 = new Intent(mContext, ContainerActivity.class);
                intent4.putExtra("type", "suggestion");
                startActivity(intent4);
                break;
            case R.id.ei_share:
                // The dialog is built on the first share tap and reused afterwards. The listener
                // below is replaced on every tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setOnActionListener(new OnActionListener() {
                    @Override
                    public void onShareToFriend() {
                        // Either way the dialog is hidden before the request is sent.
                        if (shareDialog.isShowing()) {
                            shareDialog.hide();
                        }
                        // true sends the share to a chat, and the moments handler below passes
                        // false for the timeline.
                        shareToWechat(true);
                    }

                    @Override
                    public void onShareToMoments() {
                        if (shareDialog.isShowing()) {
                            shareDialog.hide();
                        }
                        shareToWechat(false);
                    }
                });
                shareDialog.show();
                break;

        }
    }

    /**
     * This is null until the first share tap. onViewClicked and onDestroyView share it.
     */
    private ShareDialog shareDialog;


    @Override
    public void showUser(MyInfo myInfo) {
        // The fetched content replaces the row keyed by MyApp.userId, or becomes it, and is shown.
        UserInfoDao userInfoDao = MyApp.daoSession.getUserInfoDao();
        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        // The stored row is replaced by a new object built from the id and the fetched content,
        // not edited in place.
        UserInfo serverUserInfo = new UserInfo(MyApp.userId, myInfo.content);
        if (userInfo == null) {
            userInfoDao.insert(serverUserInfo);
        } else {
            userInfoDao.update(serverUserInfo);
        }
        // The view is redrawn from the fetched copy, not reread from the store.
        updateUserInfoView(serverUserInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == Constant.LOGIN_TYPE_RESULT){
                data.getBooleanExtra("login_success", false);
            }
        }
    }

    // true shares to a WeChat chat, false to the WeChat timeline
    public void shareToWechat(boolean session) {
        // If wxApi is null or WeChat is not installed, the user gets a toast and nothing is sent.
        if (MyApp.wxApi != null && MyApp.wxApi.isWXAppInstalled()) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = getString(R.string.share_url);
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = getString(R.string.app_name);
            msg.description = getString(R.string.share_desc);
            // The app logo is decoded again on every share to serve as the thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_logo);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The tag is "webpage" followed by the current millisecond count, so requests sent in
            // different milliseconds get distinct tags.
            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtil.showShortToast(mContext, getString(R.string.have_no_wx));
        }
    }

    /**
     * A null prefix yields the bare millisecond count.
     */
    private String appendTimestamp(String str) {
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + String.valueOf(System.currentTimeMillis());
    }
}
