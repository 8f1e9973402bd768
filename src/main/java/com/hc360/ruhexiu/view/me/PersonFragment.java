/*
 * Shows and edits the current user's profile form (avatar, nickname, introduction, address, WeChat
 * QR image, phone and email) for MyApp.userId. The form is first filled from the local UserInfo
 * row. It is filled again from the server reply in showUser, which also rewrites that row. Text
 * fields change only through dialogs, while picked images are handed to the presenter and their
 * upload results land in showUploadedPic, which keeps the returned names in avatarUrl and
 * qrCodeUrl. Saving sends the form plus those two names through the presenter, and onUploadDone
 * closes the screen. Backing out compares the form with the stored row and asks before discarding
 * changes.
 */
package com.hc360.ruhexiu.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback.OnRetryListener;
import com.hc360.ruhexiu.callback.OnTextResultListener;
import com.hc360.ruhexiu.callback2.PostPicView;
import com.hc360.ruhexiu.contract.MouldSubmitContract;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.presenter.PublishPresenter;
import com.hc360.ruhexiu.util.DensityUtils;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.util.FragmentNavigator;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BasePhotoFragment;
import com.hc360.ruhexiu.widget.EdInput;
import com.hc360.ruhexiu.widget.EditDialog;
import com.hc360.ruhexiu.widget.EditPhoneDialog;
import com.hc360.ruhexiu.widget.EmailEditDialog;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 个人信息
 */

public class PersonFragment extends BasePhotoFragment<MouldSubmitContract> implements PostPicView {
    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_icon_in)
    TextView mTvIconIn;
    @BindView(R.id.ei_nickname)
    EdInput mEiNickname;
    @BindView(R.id.ei_introduce)
    EdInput mEiIntroduce;
    @BindView(R.id.ei_address)
    EdInput mEiAddress;
    @BindView(R.id.ei_wx_gong_qr)
    EdInput mEiWxGongQr;
    @BindView(R.id.ei_phone)
    EdInput mEiPhone;
    @BindView(R.id.ei_email)
    EdInput mEiEmail;
    Unbinder unbinder;
    /**
     * The image values are held here rather than read from views: they start as the stored values,
     * are replaced by upload results, and are sent as they are on save.
     */
    private String avatarUrl = "";
    private String qrCodeUrl = "";
    /**
     * Lets hasNoChanges compare the nickname box with the same stored field that filled it. It
     * stays -1 until showUserInfo runs with a row, and then no nickname check in hasNoChanges
     * matches, so a change is reported.
     */
    private int nicknameSource = -1;//昵称来源(0:公司名 1:用户名 2:手机号)

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initView() {
        // The presenter made here serves loadUser, updateCompanyInfo and onFileChosen, which are
        // all called later from this fragment.
        mPresenter = new PublishPresenter(this);
    }


    /**
     * The cached database row is shown first so the form fills at once. loadUser then fetches
     * the server copy, which arrives in showUser.
     */
    @Override
    protected void initListener() {
        super.initListener();
        setToolbarHeight(50);
        setTitleWithRight(getString(R.string.person_info), getString(R.string.save));
        // unique() yields null when no row has this id, and showUserInfo then does nothing. It
        // throws if several rows match.
        UserInfo userInfo = MyApp.daoSession.getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId))
                .build().unique();
        TextViewUtils.applyIconFont(mContext, mTvIconIn);
        showUserInfo(userInfo);
        mPresenter.loadUser(MyApp.userId);
    }


    @Override
    public void onRightClick() {
        // Text values are read fresh from the views, but the two images come from avatarUrl and
        // qrCodeUrl, so an upload only counts once showUploadedPic has stored its name.
        mPresenter.updateCompanyInfo(MyApp.userId, avatarUrl, mEiNickname.getInputText(), mEiIntroduce.getInputText(), mEiAddress.getInputText(),
                qrCodeUrl, mEiPhone.getInputText(), mEiEmail.getInputText());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class returned, so the @BindView fields are usable from here
        // until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ei_nickname, R.id.ei_introduce, R.id.ei_address, R.id.ei_wx_gong_qr, R.id.ei_email, R.id.ei_phone, R.id.iv_user_head})
    public void onViewClicked(View view) {
        // Text fields open a dialog prefilled with the current text and write the result back only
        // into the form, so nothing is stored until save. The two image targets only set an upload
        // tag, and these same tag strings select the branch in showUploadedPic.
        switch (view.getId()) {
            case R.id.ei_address:
                new EditDialog(mContext, mEiAddress.getTitle(), mEiAddress.getInputText(), new OnTextResultListener() {
                    @Override
                    public void onTextResult(String result) {
                        mEiAddress.setInputText(result);
                    }
                }).show();
                break;
            case R.id.ei_introduce:
                new EditDialog(mContext, mEiIntroduce.getTitle(), mEiIntroduce.getInputText(), new OnTextResultListener() {
                    @Override
                    public void onTextResult(String result) {
                        mEiIntroduce.setInputText(result);
                    }
                }).show();
                break;
            case R.id.ei_nickname:
                new EditDialog(mContext, mEiNickname.getTitle(), mEiNickname.getInputText(), new OnTextResultListener() {
                    @Override
                    public void onTextResult(String result) {
                        mEiNickname.setInputText(result);
                    }
                }).show();
                break;
            case R.id.ei_email:
                // Email and phone use their own dialog types with a hint string, while the other
                // three text fields share EditDialog.
                new EmailEditDialog(mContext, mEiEmail.getTitle(), mEiEmail.getInputText(), getString(R.string.please_fill_email),
                        new OnTextResultListener() {
                            @Override
                            public void onTextResult(String result) {
                                mEiEmail.setInputText(result);
                            }
                        }).show();
                break;
            case R.id.ei_phone:
                new EditPhoneDialog(mContext, mEiPhone.getTitle(), mEiPhone.getInputText(), getString(R.string.please_fill_phone),
                        new OnTextResultListener() {
                            @Override
                            public void onTextResult(String result) {
                                mEiPhone.setInputText(result);
                            }
                        }).show();
                break;
            case R.id.ei_wx_gong_qr:
                setUploadTag("pic_type_qr");
                break;
            case R.id.iv_user_head:
                setUploadTag("pic_type_head");
                break;
        }
    }

    /**
     * Replaces the cached row with the server copy, keyed by MyApp.userId, inserting it when there
     * is none, and refreshes the form from it.
     */
    @Override
    public void showUser(MyInfo myInfo) {
        Logger.e(MyApp.userId + "userid");
        UserInfoDao userInfoDao = MyApp.daoSession.getUserInfoDao();
        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(MyApp.userId)).build().unique();
        UserInfo serverUserInfo = new UserInfo(MyApp.userId, myInfo.content);
        if (userInfo == null) {
            userInfoDao.insert(serverUserInfo);
        } else {
            userInfoDao.update(serverUserInfo);
        }
        showUserInfo(serverUserInfo);

    }

    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // Both image values are overwritten on every call, so a server reply that arrives
            // after an upload replaces the uploaded name.
            avatarUrl = userInfo.compLogo;
            qrCodeUrl = userInfo.wechatQrImg;
            // The QR box switches to an icon only when an image is stored. Otherwise it keeps its
            // layout text.
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                setQrIcon();
            }
            ImageLoader.loadImageIfChanged(this, userInfo.compLogo, mIvUserHead);
            // Nickname priority is company name, then user nickname, then phone. Example: an empty
            // companyName with nickname "Amy" gives source 1 and shows "Amy".
            if (!TextUtils.isEmpty(userInfo.companyName)) {
                nicknameSource = 0;
                mEiNickname.setInputText(userInfo.companyName);
            } else if (!TextUtils.isEmpty(userInfo.nickname)) {
                nicknameSource = 1;
                mEiNickname.setInputText(userInfo.nickname);
            } else {
                nicknameSource = 2;
                mEiNickname.setInputText("" + userInfo.userPhone);
            }
            mEiIntroduce.setInputText(userInfo.companyIntro);
            mEiAddress.setInputText(userInfo.addressDetail);
            mEiPhone.setInputText(userInfo.contactTelphone);
            mEiEmail.setInputText(userInfo.contactEmail);
        }
    }


    @Override
    public void showUploadedPic(PostPicInfo postPicInfo, String tag) {
        // Any tag other than the two set in onViewClicked is ignored.
        switch (tag) {
            case "pic_type_head":
                try {
                    // The value kept for saving is the upload's name, while the preview is loaded
                    // from its httpUrl.
                    avatarUrl = postPicInfo.name;
                    ImageLoader.loadImageIfChanged(this, postPicInfo.httpUrl, mIvUserHead);
                } catch (Exception e) {
                    // failures while applying the upload result are ignored
                }
                break;
            case "pic_type_qr":
                try {
                    qrCodeUrl = postPicInfo.name;
                    setQrIcon();
                } catch (Exception e) {
                    // failures while applying the upload result are ignored
                }
                break;
        }
    }

    private void setQrIcon() {
        TextViewUtils.applyIconFont(mContext, mEiWxGongQr.getTvInput());
        // setTextSize is told the unit is pixels, so the 50dp size is converted with
        // DensityUtils.dp2px first.
        mEiWxGongQr.getTvInput().setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(mContext, 50.0F));
        // The R.string.icon_qr glyph replaces any text in the box, marking that a QR image is set.
        mEiWxGongQr.getTvInput().setText(R.string.icon_qr);
    }

    @Override
    public void onUploadDone() {
        ToastUtil.showShortToast(mContext, getString(R.string.save_success));
        // Closes the whole hosting activity after a successful save, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onImageSaved(File file, Bitmap bitmap, String tag) {
        mPresenter.onFileChosen(file, tag);
    }

    @Override
    public void onBack() {
        // When there are changes, hasNoChanges has already opened the exit dialog, so nothing more
        // is done here.
        if (hasNoChanges()) {
            FragmentNavigator.removeVisibleFragments(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Returns true only when every field equals the stored row. On any difference it opens the
     * exit dialog itself before returning false, so callers need not.
     */
    public boolean hasNoChanges() {
        UserInfo userInfo = UserDbManager.queryUserInfo();
        // Image values are compared via "" +, so a null on both sides becomes "null" and matches.
        // Text fields map a null or empty stored value to "" before comparing it with the input.
        if (!("" + avatarUrl).equals("" + userInfo.compLogo) ||
                !mEiIntroduce.getInputText().equals(TextUtils.isEmpty(userInfo.companyIntro) ? "" : userInfo.companyIntro) ||
                !mEiAddress.getInputText().equals(TextUtils.isEmpty(userInfo.addressDetail) ? "" : userInfo.addressDetail) ||
                !("" + qrCodeUrl).equals("" + userInfo.wechatQrImg) ||
                !mEiPhone.getInputText().equals(TextUtils.isEmpty(userInfo.contactTelphone) ? "" : userInfo.contactTelphone) ||
                !mEiEmail.getInputText().equals(TextUtils.isEmpty(userInfo.contactEmail) ? "" : userInfo.contactEmail)) {
            showExitDialog();
            return false;
        }
        // The nickname is checked against whichever field filled it. Example: with source 1 and
        // stored nickname "Amy", input "Amy" returns true, while input "Ann" falls through to the
        // dialog.
        if (nicknameSource == 0 && mEiNickname.getInputText().equals(TextUtils.isEmpty(userInfo.companyName) ? "" : userInfo.companyName)) {
            return true;
        }
        if (nicknameSource == 1 && mEiNickname.getInputText().equals(TextUtils.isEmpty(userInfo.nickname) ? "" : userInfo.nickname)) {
            return true;
        }
        if (nicknameSource == 2 && mEiNickname.getInputText().equals(TextUtils.isEmpty(userInfo.userPhone) ? "" : userInfo.userPhone)) {
            return true;
        }
        showExitDialog();
        return false;
    }

    private void showExitDialog() {
        // onCancel discards the edits and closes. onConfirm runs the same submit as the toolbar
        // button, so closing then waits for onUploadDone.
        DialogUtil.showNoTitleDialog(mContext, getString(R.string.sure_back), null, getString(R.string.save), new OnRetryListener() {
            @Override
            public void onCancel() {
                FragmentNavigator.removeVisibleFragments(getActivity());
                getActivity().finish();
            }

            @Override
            public void onConfirm() {
                onRightClick();
            }
        });
    }
}
