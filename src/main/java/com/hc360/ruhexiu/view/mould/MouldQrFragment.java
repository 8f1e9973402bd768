/*
 * Shows the QR code of an InsBean passed in the arguments. Tapping it opens an enlarged view; a
 * long press saves it to the album once all storage and camera permissions are held. The two share
 * rows build a page link and send it through MyApp.wxApi with a banner thumbnail. The banner is
 * preloaded in initListener and fetched again at share time if still missing. Back goes to
 * HomeActivity and posts HomeSelectEvent.
 */
package com.hc360.ruhexiu.view.mould;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.InsBean;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.ImageSaver;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.engine.event.HomeSelectEvent;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.widget.PicScanSinglePop;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class MouldQrFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_icon_long_click)
    TextView mTvIconLongClick;
    @BindView(R.id.ll_friends)
    LinearLayout mLlFriends;
    @BindView(R.id.ll_friends_space)
    LinearLayout mLlFriendsSpace;
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;

    Unbinder unbinder;
    /**
     * initListener uses this without a null check, so the arguments must carry ins_bean.
     */
    private InsBean insBean;
    /**
     * Filled by Glide in initListener or, if still null, in shareInsPage; it is the source of the
     * share thumbnail.
     */
    private Bitmap bannerBitmap;  // 广告图 原始比例图
    /**
     * Built on the first tap and reused after that.
     */
    PicScanSinglePop picPopup;
    /**
     * Null until the QR image finishes loading; saveQrImage does nothing while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * Checked and requested as a group, so all four must be granted before a long press saves.
     */
    String[] permissions = {    // 动态读相册权限
            Manifest.permission.CAMERA,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mould_qr_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            insBean = (InsBean) arguments.getSerializable("ins_bean");
        }
        setTitleWithRight(getString(R.string.introduction_qr), "");
        // One target both shows the image and keeps a Bitmap copy for saving;
        // R.mipmap.good_default is passed as the placeholder.
        ImageLoader
                .buildRequest(this, insBean.qrUrl, R.mipmap.good_default)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mIvQr.setImageDrawable(resource);
                        qrBitmap = ImageLoader.toBitmap(resource);
                    }
                });
        mIvQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // All four permissions must be held. Request code RC_FILE must match the checks in
                // onPermissionsGranted and onPermissionsDenied.
                if (EasyPermissions.hasPermissions(mContext, permissions)) {
                    saveQrImage();
                } else {
                    EasyPermissions.requestPermissions(MouldQrFragment.this, getString(R.string.need_file),
                            Constant.RC_FILE, permissions);
                }
                return true;
            }
        });
        mIvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picPopup == null) {
                    // The popup keeps the qrUrl it was built with.
                    picPopup = new PicScanSinglePop(mContext, insBean.qrUrl);
                }
                picPopup.show(mLlToolbar);
            }
        });
        // Preloads the banner so a share can send at once; the cast expects Glide to deliver a
        // BitmapDrawable.
        Glide.with(mContext)
                .load(insBean.insBannerUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bannerBitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                });
        TextViewUtils.applyIconFont(mContext, mTvIconLongClick);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_friends, R.id.ll_friends_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_friends:
                shareInsPage(true);
                break;
            case R.id.ll_friends_space:
                shareInsPage(false);
                break;
            default:
                break;
        }
    }

    // 发送网页数据给微信
    private void shareInsPage(boolean toFriend) {
        // If the user lookup throws, wxId stays empty and the link is still built.
        String wxId = "";
        try {
            wxId = UserDbManager.queryUserInfo().wxId;
        } catch (Exception e) {
        }
        // The link carries the manual id, template id and wxId as query parameters.
        String webUrl = "http://item.manuals.example/mitemp?instrucId=" + insBean.insId + "&tempId=" + insBean.insTempId + "&wxId=" + wxId;
        // When the banner is not ready, the share waits inside the load callback; otherwise it is
        // sent right away.
        if (bannerBitmap == null) {
            Glide.with(mContext)
                    .load(insBean.insBannerUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            bannerBitmap = ((BitmapDrawable) resource).getBitmap();
                            shareWebpage(webUrl, bannerBitmap, insBean.insTitle, insBean.insInto, toFriend);
                        }
                    });
        } else {
            shareWebpage(webUrl, bannerBitmap, insBean.insTitle, insBean.insInto, toFriend);
        }
    }

    public void shareWebpage(String webpageUrl, Bitmap bitmap, String title, String description, boolean toFriend) {
        // Nothing is sent without an initialized API and an installed client; the user gets a
        // toast instead.
        if (MyApp.wxApi != null && MyApp.wxApi.isWXAppInstalled()) {
            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Empty or null titles fall back to the draft string resource; the description has its
            // own fixed fallback.
            if (TextUtils.isEmpty(title)) {
                msg.title = getString(R.string.draft_str);
            } else {
                msg.title = title;
            }
            msg.description = TextUtils.isEmpty(description) ? "示例应用打造您的专有说明书" : description;
            // Scales to THUMB_SIZE in both dimensions, so a non-square banner is stretched; bitmap
            // must be non-null.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Constant.THUMB_SIZE, Constant.THUMB_SIZE, true);
            msg.setThumbImage(thumb);   // 缩略图
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // For example, if the current millis were 1234, this would give "webpage1234", a
            // distinct tag per request.
            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            // toFriend true sends to a chat session, false to the timeline.
            req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // 调用api接口，发送数据到微信
            MyApp.wxApi.sendReq(req);
            // The share is recorded as soon as the request is sent, whether or not the user
            // completes it; the result and any error are ignored.
            ApiManager.recordShare("1", insBean.insId)
                    .subscribe(new SimpleObserver<ResponseInfo>() {
                        @Override
                        public void onNext(ResponseInfo value) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            //app没有安装
            ToastUtil.showShortToast(mContext, getString(R.string.have_no_wx));
        }
    }

    private String appendTimestamp(String prefix) {
        // A null prefix yields just the millisecond count.
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(System.currentTimeMillis());
        return sb.toString();
    }

    @Override
    public void onBack() {
        super.onBack();
        // After the base back handling, HomeActivity is started.
        goHome();
    }

    public void goHome() {
        startActivity(new Intent(mContext, HomeActivity.class));
        // Posted right after the start call so subscribers get index 1.
        EventBus.getDefault().post(new HomeSelectEvent(1));
    }

    private void saveQrImage() {
        if (qrBitmap != null) {
            // The file name joins the current millis and the user id, for example 1234 and "42"
            // give "123442".
            ImageSaver.saveImageToAlbum(mContext, qrBitmap, "" + System.currentTimeMillis() + MyApp.userId);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // An empty granted list, such as from a cancelled request, saves nothing.
        if (perms.size() > 0) {
            if (requestCode == Constant.RC_FILE) saveQrImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the file request code shows the reminder toast.
        if (requestCode == Constant.RC_FILE) {
            ToastUtil.showLongToast(mContext, getString(R.string.need_file));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionList = new ArrayList<>();
        // One denial makes allGranted false and nothing is called from here; for example, results
        // [GRANTED, DENIED] trigger no callback.
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {// 请求失败
                allGranted = false;
            } else {
                // Guards against a permissions array shorter than the results array.
                if (permissions.length > i) {
                    permissionList.add(permissions[i]);
                }
            }
        }

        if (allGranted) {
            // Empty results leave allGranted true with an empty list, which onPermissionsGranted
            // then ignores.
            onPermissionsGranted(requestCode, permissionList);
        }
    }
}
