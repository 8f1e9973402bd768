/*
 * Popup for viewing and editing a mould's about-us block: company name, intro, address, e-mail,
 * phone and a QR image. onShow reads edit mode from the host PickMouldActivity, enables or
 * disables the fields and shows the right button only in edit mode. It also collapses the
 * change/delete row and fills the fields from detail. The right button builds a new bean from the
 * trimmed fields, checks the phone and then the e-mail, and only then passes the bean to the
 * callback and closes. The QR view toggles the change/delete row through a position shared in the
 * activity, and closePop refills every field from detail, dropping unsaved edits.
 */
package com.hc360.ruhexiu.widget;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.api.bean.MouldPostPicInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback.OnFlowMeSelectListener;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.util.AnimUtil;
import com.hc360.ruhexiu.util.EditTextUtil;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseFullPop;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

public class MouldAboutUsPop extends BaseFullPop {

    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_company_into)
    EditText mEtCompanyInto;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_change_delete)
    RelativeLayout mRlChangeDelete;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_photo)
    EditText mEtPhoto;
    /**
     * May be null, in which case the right button does nothing.
     */
    OnFlowMeSelectListener callback;

    MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean detail;
    private String qrImgUrl;
    /**
     * The bitmap from the last finished QR load, or null when detail has no QR URL. Long-press
     * saves it.
     */
    private Bitmap qrBitmap;
    /**
     * Assigned in onShow; onViewClicked reads it, so onShow must run before any click.
     */
    private PickMouldActivity pickActivity;

    /**
     * The editMode argument is not stored, and edit state is read from the activity in onShow.
     * detail must not be null. qrImgUrl starts from it, changes on its own, and is set back to it
     * whenever the fields are refilled.
     */
    public MouldAboutUsPop(Activity activity, boolean editMode, MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean detail, OnFlowMeSelectListener callback) {
        super(activity);
        this.callback = callback;
        this.detail = detail;
        this.qrImgUrl = detail.qrImg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mould_about_us_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.about_us;
    }


    @Override
    protected void onRightClick() {
        // With no callback the popup neither validates nor closes.
        if (callback != null) {
            // A new bean is built, so detail itself is left unchanged and a later closePop still
            // restores the old values.
            final MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean newDetail = new MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean();
            newDetail.companyName = EditTextUtil.getTrimmedText(mEtCompanyName);
            newDetail.companyIntro = EditTextUtil.getTrimmedText(mEtCompanyInto);
            newDetail.telPhone = EditTextUtil.getTrimmedText(mEtPhoto);
            newDetail.emailAddress = EditTextUtil.getTrimmedText(mEtEmail);
            newDetail.companyAddress = EditTextUtil.getTrimmedText(mEtAddress);
            newDetail.qrImg = qrImgUrl;
            // Validate the phone number first, then pass the e-mail on for validation
            Observable.just(newDetail.telPhone).flatMap(new Function<String, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(String s) throws Exception {
                    if (TextUtils.isEmpty(s)) {
                        // An empty phone skips the phone check. An invalid one shows a toast and
                        // never reaches validateEmail, so the popup stays open.
                        return Observable.just(newDetail.emailAddress);
                    }
                    if (PhoneValidator.isPhone(s)) {
                        return Observable.just(newDetail.emailAddress);
                    } else {
                        ToastUtil.showShortToast(mContext, getString(R.string.phone_error));
                        return null;
                    }
                }
            }).subscribe(new SimpleObserver() {

                // An empty e-mail is accepted as is. For example, an empty phone and an empty
                // e-mail deliver a bean with both blank and close the popup. A non-empty e-mail
                // must pass isEmail, otherwise a toast is shown and the popup stays open.
                public void validateEmail(String email) {
                    if (TextUtils.isEmpty(email)) {
                        callback.onFlowMeSelected(newDetail);
                        dismiss();
                    } else {
                        if (PhoneValidator.isEmail(email)) {
                            callback.onFlowMeSelected(newDetail);
                            dismiss();
                        } else {
                            ToastUtil.showShortToast(mContext, getString(R.string.email_error));
                        }
                    }
                }

                @Override
                public void onNext(Object value) {
                    // The cast holds because the upstream emits only the e-mail string.
                    validateEmail((String) value);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

    }

    @Override
    public void closePop() {
        super.closePop();
        fillFromDetail();
    }

    /**
     * Only stores the bean. The fields show it after the next fillFromDetail, from onShow or
     * closePop.
     */
    public void setDetail(MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean detail) {
        this.detail = detail;
    }

    @Override
    protected void onShow() {
        // The host context must be a PickMouldActivity, or this cast throws.
        pickActivity = (PickMouldActivity) mContext;
        if (pickActivity.editMode) {
            EditTextUtil.enableEditTexts(new EditText[]{mEtAddress, mEtCompanyInto, mEtCompanyName, mEtEmail, mEtPhoto});
        } else {
            EditTextUtil.disableEditTexts(new EditText[]{mEtAddress, mEtCompanyInto, mEtCompanyName, mEtEmail, mEtPhoto});
        }
        getRightView().setVisibility(pickActivity.editMode ? View.VISIBLE : View.GONE);
        // The change/delete row starts collapsed on every showing.
        AnimUtil.collapseMeasured(mRlChangeDelete, Constant.ANIM_DURATION, null);


        fillFromDetail();
        mIvQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (qrBitmap != null) {
                    pickActivity.savePicBitmap(qrBitmap);
                }
                // Returning true consumes the long press, so a click is not also delivered to
                // iv_qr.
                return true;
            }
        });
        // The delete action is hidden on every showing, so only change is offered in the expanded
        // row.
        mTvDelete.setVisibility(View.GONE);
    }

    private void fillFromDetail() {
        // Undoes any change made through setQrImgUrl or delete since the last fill.
        qrImgUrl = detail.qrImg;
        if (!TextUtils.isEmpty(detail.companyName)) {
            mEtCompanyName.setText(detail.companyName);
            // Puts the cursor after the restored name.
            mEtCompanyName.setSelection(detail.companyName.length());
        } else {
            mEtCompanyName.setText("");
        }
        mEtCompanyInto.setText(TextUtils.isEmpty(detail.companyIntro) ? "" : detail.companyIntro);
        mEtAddress.setText(TextUtils.isEmpty(detail.companyAddress) ? "" : detail.companyAddress);
        mEtEmail.setText(TextUtils.isEmpty(detail.emailAddress) ? "" : detail.emailAddress);
        mEtPhoto.setText(TextUtils.isEmpty(detail.telPhone) ? "" : detail.telPhone);

        // With no QR URL the placeholder is shown and the bitmap is cleared, so long-press saves
        // nothing.
        if (TextUtils.isEmpty(detail.qrImg)) {
            qrBitmap = null;
            mIvQr.setImageResource(R.mipmap.good_default);
        } else {
            // The load finishes later, and qrBitmap keeps its earlier value until onResourceReady
            // runs.
            ImageLoader.buildNoCacheRequest(mContext, detail.qrImg, R.mipmap.good_default).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mIvQr.setImageDrawable(resource);
                    qrBitmap = ImageLoader.toBitmap(resource);
                }
            });
        }
    }

    /**
     * The new URL is saved by the next right-button press. Unlike fillFromDetail, this uses
     * buildRequest rather than buildNoCacheRequest.
     */
    public void setQrImgUrl(String qrImgUrl) {
        this.qrImgUrl = qrImgUrl;
        ImageLoader.buildRequest(mContext, qrImgUrl, R.mipmap.good_default).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIvQr.setImageDrawable(resource);
                qrBitmap = ImageLoader.toBitmap(resource);
            }
        });

    }

    @OnClick({R.id.iv_qr, R.id.tv_change, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr:
                if (pickActivity.editMode) {

                    // Taps toggle the row through the shared mouldPosition. The first tap expands
                    // it and claims the about-us position, and the next collapses it and sets
                    // MOULD_NOTING. If another block holds the position, a tap here expands this
                    // row and takes the position over.
                    if (pickActivity.bannerPosInfo.mouldPosition != Constant.MOULD_ABOUT_US_POS) {
                        AnimUtil.expandLayout(mContext, mRlChangeDelete);
                        pickActivity.bannerPosInfo.mouldPosition = Constant.MOULD_ABOUT_US_POS;
                    } else {
                        AnimUtil.collapseLayout(mContext, mRlChangeDelete);
                        pickActivity.bannerPosInfo.mouldPosition = Constant.MOULD_NOTING;
                    }

                }

                break;
            case R.id.tv_change:
                // Asks the host to pick a picture, tagged with the about-us position for both
                // position arguments.
                pickActivity.pickPic(new MouldPostPicInfo("pic_about_us", Constant.MOULD_ABOUT_US_POS, Constant.MOULD_ABOUT_US_POS));
                break;
            case R.id.tv_delete:
                // Clearing the URL means the next right-button press saves an empty qrImg.
                qrImgUrl = "";
                ImageLoader.loadImage(mContext, qrImgUrl, mIvQr);
                break;
        }
    }
}
