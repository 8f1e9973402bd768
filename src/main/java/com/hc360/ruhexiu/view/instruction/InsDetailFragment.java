/*
 * Shows the detail page of one instruction and the actions allowed for its state, which arrives as
 * a string argument: "0" for off-line, "1" for on-line and "2" for taken down. initListener reads
 * the arguments, sets which blocks are visible and asks the presenter for the detail; the
 * presenter answers through showInsDetail, which fills the fields shareUrl, insTitle, insIntro,
 * bannerUrl and qrImgUrl. The click handlers and the sharing path read those fields, so sharing
 * and saving only work once showInsDetail has run. Sharing goes from shareToWx to shareWebpage,
 * loading the banner first when no usable cached bitmap exists. A long press on the QR code saves
 * it, asking for storage permission first when needed.
 */
package com.hc360.ruhexiu.view.instruction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.InsDetailNumAdapter;
import com.hc360.ruhexiu.api.bean.InsDetailInfo;
import com.hc360.ruhexiu.api.bean.InsDetailNumBean;
import com.hc360.ruhexiu.callback.OnActionListener;
import com.hc360.ruhexiu.callback.OnRetryListener;
import com.hc360.ruhexiu.callback2.InsDetailView;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.presenter.InsPresenter;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.ImageSaver;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.PicScanSinglePop;
import com.hc360.ruhexiu.widget.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives the presenter's results through InsDetailView (detail loaded, deleted, published) and
 * storage permission results through the EasyPermissions callbacks.
 */
public class InsDetailFragment extends BaseFragment<InsPresenter> implements InsDetailView, EasyPermissions.PermissionCallbacks {
    Unbinder unbinder;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_pic_state)
    ImageView mIvPicState;
    @BindView(R.id.tv_ins_title)
    TextView mTvInsTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_on_line_count)
    LinearLayout mLlOnLineCount;
    @BindView(R.id.rv_num)
    RecyclerView mRvNum;
    @BindView(R.id.sp_on_line)
    View mSpOnLine;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_icon_long_click)
    TextView mTvIconLongClick;
    @BindView(R.id.tv_icon_on_line_qr)
    TextView mTvIconOnLineQr;
    @BindView(R.id.ll_on_line_qr)
    LinearLayout mLlOnLineQr;
    @BindView(R.id.fl_on_line_qr)
    FrameLayout mFlOnLineQr;
    @BindView(R.id.tv_icon_count)
    TextView mTvIconCount;
    @BindView(R.id.tv_icon_full_info)
    TextView mTvIconFullInfo;
    @BindView(R.id.tv_see_all_info)
    TextView mTvSeeAllInfo;
    @BindView(R.id.ll_full_info)
    LinearLayout mLlFullInfo;
    @BindView(R.id.tv_icon_share)
    TextView mTvIconShare;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.tv_icon_delete)
    TextView mTvIconDelete;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.tv_icon_down_line)
    TextView mTvIconDownLine;
    @BindView(R.id.tv_icon_edit)
    TextView mTvIconEdit;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.ll_foot)
    LinearLayout mLlFoot;
    @BindView(R.id.tv_down_line_reason)
    TextView mTvDownLineReason;
    @BindView(R.id.tv_down_line_time)
    TextView mTvDownLineTime;
    @BindView(R.id.fl_down_line)
    FrameLayout mFlDownLine;
    @BindView(R.id.tv_on_line_now)
    TextView mTvOnLineNow;
    @BindView(R.id.fl_out_line)
    FrameLayout mFlOutLine;
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.rl_ins)
    RelativeLayout rlIns;
    private ShareDialog shareDialog;
    private String shareUrl;
    /**
     * Banner bitmap used as the share thumbnail; showInsDetail or loadBannerThenShare fills it,
     * and shareToWx reuses it while it is non-null and not recycled.
     */
    private Bitmap cachedBitmap;
    private String insTitle;
    private String insIntro;
    private String bannerUrl;
    private int insId;
    /**
     * Holds "0", "1" or "2" from the arguments; nothing in this class changes it after
     * initListener, even after a state change is requested.
     */
    private String insState;
    private String qrImgUrl;
    /**
     * Created only for state "1"; shareWebpage relies on item 2 of its data being the share count.
     */
    private InsDetailNumAdapter numAdapter;
    /**
     * Filled when the QR image request resolves; saveQrImage does nothing while it is still null.
     */
    Bitmap qrBitmap = null;
    /**
     * Created on the first tap on the QR code and reused afterwards, so it keeps the qrImgUrl it
     * was built with.
     */
    private PicScanSinglePop picScanPop;
    @Override
    protected void initView() {
        // initListener calls mPresenter, so the presenter has to exist before that method runs.
        mPresenter = new InsPresenter(this);
    }

    @Override
    protected void initListener() {
        //获取页面传来的参数
        Bundle bundle = getArguments();
        // The arguments are required: without them insId stays 0, insState stays null and no
        // detail is requested.
        if (bundle != null) {
            insId = bundle.getInt("ins_id");
            insState = bundle.getString("ins_state");
            // The view state is set before the detail loads, so the correct blocks are visible
            // while the request is pending.
            updateStateViews(insState);
            mPresenter.loadInsDetail(insId);
        }
    }

    /**
     * 根据页面状态，更新页面，操作区
     *
     * @param insStateStr
     */
    private void updateStateViews(String insStateStr) {
        setTitle(getString(R.string.ins_detail));
        // Only the exact strings "1", "0" and "2" show anything: "1" shows counts, QR code and
        // footer, "0" the off-line block and "2" the taken-down block; any other value hides all
        // of them.
        mLlOnLineCount.setVisibility(insStateStr.equals("1") ? View.VISIBLE : View.GONE);
        mRvNum.setVisibility(insStateStr.equals("1") ? View.VISIBLE : View.GONE);
        mSpOnLine.setVisibility(insStateStr.equals("1") ? View.VISIBLE : View.GONE);
        mLlOnLineQr.setVisibility(insStateStr.equals("1") ? View.VISIBLE : View.GONE);
        mFlOnLineQr.setVisibility(insStateStr.equals("1") ? View.VISIBLE : View.GONE);
        mLlFoot.setVisibility(insStateStr.equals("1") ? View.VISIBLE : View.GONE);
        mFlOutLine.setVisibility(insStateStr.equals("0") ? View.VISIBLE : View.GONE);
        mFlDownLine.setVisibility(insStateStr.equals("2") ? View.VISIBLE : View.GONE);
        // Icon text views draw with the icon font, so their glyphs depend on this call.
        TextViewUtils.applyIconFont(mContext, mTvIconCount, mTvIconDelete, mTvIconDownLine, mTvIconEdit, mTvIconFullInfo, mTvIconLongClick, mTvIconOnLineQr, mTvIconShare);
        // This reads the field, not the parameter; they match because initListener passes the
        // field in.
        if (insState.equals("2")) {
            mTvIconShare.setTextColor(getResources().getColor(R.color.tvHintColor));
            mTvShare.setTextColor(getResources().getColor(R.color.tvHintColor));
            mTvIconShare.setBackgroundResource(R.drawable.shape_oval_ins_detail_out_line);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow inflation by the base class, since ButterKnife looks the views up
        // in the returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Left empty because loading starts in initListener.
     */
    @Override
    public void loadData() {
    }

    /**
     * Handles every footer and page action; each case either opens another screen or calls the
     * presenter.
     */
    @OnClick({R.id.ll_edit, R.id.ll_full_info, R.id.ll_share, R.id.ll_delete, R.id.tv_see_all_info, R.id.rl_ins, R.id.tv_on_line_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit:
                //编辑说明书时，进入模板选择界面
                Intent intent = new Intent(mContext, PickMouldActivity.class);
                intent.putExtra("ins_id", insId);
                // Passes a boolean that says whether the instruction is on-line, not the raw state
                // string.
                intent.putExtra("ins_state", insState.equals("1"));
                startActivity(intent);
                break;
            case R.id.ll_full_info:
                Intent intent1 = new Intent(mContext, ContainerActivity.class);
                intent1.putExtra("type", "type_ins_full");
                intent1.putExtra("ins_title", insTitle);
                intent1.putExtra("ins_intro", insIntro);
                intent1.putExtra("ins_id", insId);
                // Request code RC_INS_FULL is matched in onActivityResult to pick up the edited title and
                // intro.
                startActivityForResult(intent1, Constant.RC_INS_FULL);

                break;
            case R.id.ll_share:
                // Taken-down instructions cannot be shared, so only a toast appears.
                if (insState.equals("2")) {
                    ToastUtil.showShortToast(mContext, getString(R.string.can_not_share));
                } else {
                    // The dialog is built once; the listener is set again on every open, and each
                    // path hides the dialog before sharing.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(mContext);
                    }
                    shareDialog.setOnActionListener(new OnActionListener() {
                        @Override
                        public void onShareToFriend() {
                            if (shareDialog.isShowing()) {
                                shareDialog.hide();
                            }
                            // true sends to a chat session, false to the timeline; see
                            // shareWebpage.
                            shareToWx(true);
                        }

                        @Override
                        public void onShareToMoments() {
                            if (shareDialog.isShowing()) {
                                shareDialog.hide();
                            }
                            shareToWx(false);
                        }
                    });
                    shareDialog.show();
                }
                break;
            case R.id.ll_delete:
                DialogUtil.showNoTitleDialog(mContext, getString(R.string.sure_delete_mould), null, null, new OnRetryListener() {
                    @Override
                    public void onConfirm() {
                        // The id goes to the presenter as a string; on success onDeleted closes
                        // the page.
                        mPresenter.deleteInstruction("" + insId);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_see_all_info:
                Intent intent3 = new Intent(mContext, DataActivity.class);
                intent3.putExtra("ins_id", insId);
                intent3.putExtra("ins_title", insTitle);
                startActivity(intent3);

                break;
            case R.id.rl_ins:
                // Reuses the intent variable declared in the ll_edit case and opens the same
                // template screen in review mode with the current title.
                intent = new Intent(mContext, PickMouldActivity.class);
                intent.putExtra("ins_id", insId);
                intent.putExtra("ins_re_view", true);
                intent.putExtra("ins_title", insTitle);
                startActivity(intent);
                break;
            case R.id.tv_on_line_now:
//        上架
                mPresenter.updateState(insId, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request RC_INS_FULL with RESULT_OK update the page.
        if (resultCode == Activity.RESULT_OK
                && requestCode == Constant.RC_INS_FULL) {
            // For this request code with RESULT_OK, data is expected to be non-null, since the
            // extras are read without a check.
            String ins_title = data.getStringExtra("ins_title");
            // An empty returned title leaves the old title and QR image as they were; a non-empty
            // one updates both.
            if (!TextUtils.isEmpty(ins_title)) {
                mTvInsTitle.setText(ins_title);
                insTitle = ins_title;
                // The QR code is loaded three ways: into a target that also stores qrBitmap for
                // saving, straight into the view without cache, and again without cache 700 ms
                // later.
                ImageLoader.buildRequest(this, qrImgUrl, R.mipmap.good_default).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        qrBitmap = ImageLoader.toBitmap(drawable);
                        mIvQr.setImageBitmap(qrBitmap);
                    }
                });
                ImageLoader.loadImageNoCache(this, qrImgUrl, mIvQr);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Skipped once the page has been left.
                        if (getActivity() != null) InsDetailFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.loadImageNoCache(InsDetailFragment.this, qrImgUrl, mIvQr);
                            }
                        });
                    }
                }, 700);
            }
            // insIntro takes the returned value even when it is empty, so a later share falls back
            // to the default description.
            String ins_intro = data.getStringExtra("ins_intro");
            insIntro = ins_intro;
            if (!TextUtils.isEmpty(ins_intro)) {
                mTvContent.setText(ins_intro);
            }else{
                mTvContent.setText(getString(R.string.have_no_intro));
            }
        }
    }

    /**
     * 分享说明书到微信会话或朋友圈
     *
     * @param isFriend
     */
    private void shareToWx(final boolean isFriend) {
        // There are three cases: no bitmap means load the banner, a live bitmap means share at
        // once, and a recycled one means load it again, because a recycled bitmap cannot be scaled
        // for the thumbnail.
        if (cachedBitmap == null) {
            loadBannerThenShare(isFriend);
        } else if (!cachedBitmap.isRecycled()) {
            shareWebpage(shareUrl, cachedBitmap, insTitle, insIntro, isFriend);
        } else {
            loadBannerThenShare(isFriend);
        }
    }

    /**
     * 先下载图片，后分享到微信
     *
     * @param isFriend
     */

    private void loadBannerThenShare(final boolean isFriend) {
        // Only onResourceReady is handled, so if the banner fails to load nothing is shared and no
        // message appears.
        Glide.with(mContext).load(bannerUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The drawable is taken as a BitmapDrawable and its bitmap is kept for the next
                // share.
                cachedBitmap = ((BitmapDrawable) drawable).getBitmap();
                shareWebpage(shareUrl, cachedBitmap, insTitle, insIntro, isFriend);
            }
        });
    }

    @Override
    public void showInsDetail(InsDetailInfo insDetailInfo) {
        ImageLoader.loadImage(this, insDetailInfo.content.bannerImg, mIvPic);
        // If the user lookup throws, wxId stays empty and the link ends with "wxId=".
        String wxId = "";
        try {
            wxId = UserDbManager.queryUserInfo().wxId;
        } catch (Exception e) {
            //获取微信id失败，wxId 保持为空
        }
        // The share link has the query instrucId, tempId and wxId; for example insId 12, tempId 3
        // and an empty wxId give "instrucId=12&tempId=3&wxId=".
        shareUrl = "http://item.instructions.example/mitemp?instrucId=" + insId + "&tempId=" + insDetailInfo.content.tempId + "&wxId=" + wxId;
        insTitle = insDetailInfo.content.instrucTitle;
        insIntro = insDetailInfo.content.instrucIntro;
        bannerUrl = insDetailInfo.content.bannerImg;
        // Loads the banner ahead of time so the first share can usually use cachedBitmap directly.
        Glide.with(mContext).load(bannerUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                cachedBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        });
        mTvInsTitle.setText(insTitle);
        if(TextUtils.isEmpty(insIntro)){
            mTvContent.setText(getString(R.string.have_no_intro));
        }else{
            mTvContent.setText(insIntro);
        }

        // The update time comes after the label and two spaces.
        mTvTime.setText(getString(R.string.update_before) + "  " + insDetailInfo.content.updateTime);
        // Switches on the state from the arguments, not on any state in the loaded detail.
        switch (insState) {
            case "0":
                mIvPicState.setImageResource(R.mipmap.ic_state_out_line);
                break;
            case "1":
                mIvPicState.setImageResource(R.mipmap.ic_state_on_line);
                List<InsDetailNumBean> dataList = new ArrayList<>();
                dataList.add(new InsDetailNumBean(insDetailInfo.content.pv, getString(R.string.see_num)));
                dataList.add(new InsDetailNumBean(insDetailInfo.content.likeCn, getString(R.string.zan_num)));
                // The share count adds the three channel counts; for example 5 + 2 + 1 gives 8. It
                // must stay third in the list, because shareWebpage increments index 2.
                dataList.add(new InsDetailNumBean(insDetailInfo.content.shareWxCnt + insDetailInfo.content.shareWbCnt + insDetailInfo.content.shareQqCnt, getString(R.string.share_num)));
                dataList.add(new InsDetailNumBean(insDetailInfo.content.msgCnt, getString(R.string.message_num)));
                // Four columns fit the four numbers in one row.
                mRvNum.setLayoutManager(new GridLayoutManager(mContext, 4));
                numAdapter = new InsDetailNumAdapter(R.layout.rv_ins_detail_num, dataList);
                mRvNum.setAdapter(numAdapter);
                qrImgUrl = insDetailInfo.content.qrImg;
                ImageLoader.buildRequest(this, qrImgUrl, R.mipmap.good_default).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        qrBitmap = ImageLoader.toBitmap(drawable);
                        mIvQr.setImageBitmap(qrBitmap);
                    }
                });
                // Also fills the view directly without cache, while the target above stores
                // qrBitmap.
                ImageLoader.loadImageNoCache(this, qrImgUrl, mIvQr);
                mIvQr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picScanPop == null) {
                            // The popup is tied to the URL known on the first tap.
                            picScanPop = new PicScanSinglePop(mContext, qrImgUrl);
                        }
                        picScanPop.show(mLlToolbar);
                    }
                });
                mIvQr.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press saves the QR code once storage permission is held. Request
                        // code RC_FILE is matched in the permission callbacks.
                        if (EasyPermissions.hasPermissions(mContext, storagePermissions)) {
                            saveQrImage();
                        } else {
                            EasyPermissions.requestPermissions(InsDetailFragment.this, getString(R.string.need_file), Constant.RC_FILE, storagePermissions);
                        }
                        // Consume the event
                        return true;
                    }
                });
                break;
            case "2":
                mIvPicState.setImageResource(R.mipmap.ic_state_down_line);
                // Only taken-down instructions show the reason and the time of removal.
                mTvDownLineReason.setText(insDetailInfo.content.offContent);
                mTvDownLineTime.setText(getString(R.string.down_time) + "  " + insDetailInfo.content.offTime);
                break;
        }
    }

    private void saveQrImage() {
        if (qrBitmap != null) {
           // The file name is the current milliseconds followed by the user id; for example 1000
           // and "42" give "100042".
           ImageSaver.saveImageToAlbum(mContext, qrBitmap, "" + System.currentTimeMillis() + MyApp.userId);
        }
    }

    /**
     * 删除成功后关闭页面
     */
    @Override
    public void onDeleted() {
        ToastUtil.showShortToast(mContext, getString(R.string.delete_success));
        // Deletion finishes the host activity, since this page has nothing left to show.
        getActivity().finish();
    }

    @Override
    public void onPublished() {
        ToastUtil.showShortToast(mContext, getString(R.string.submit_success));
        // After the presenter reports success, the host activity is finished in the same way as
        // after deletion.
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ins_detail;
    }

    /**
     * 保存二维码所需的存储权限
     */
    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Saves only when at least one permission came back granted for request RC_FILE.
        if (perms.size() > 0 && requestCode == Constant.RC_FILE) {
            saveQrImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denials for other request codes are ignored.
        if (requestCode == Constant.RC_FILE) {
            ToastUtil.showLongToast(mContext, getString(R.string.need_file));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects the granted names and reports success only if every result was granted.
        List<String> permissionList = new ArrayList<>();
        boolean result = true;
        // For example, results GRANTED and DENIED make result false, so nothing is reported; an
        // empty result array keeps result true with an empty list.
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                result = false;
            } else if (permissions.length > index) {
                permissionList.add(permissions[index]);
            }
        }
        if (result) {
            onPermissionsGranted(requestCode, permissionList);// 成功
        }
    }
    /**
     * 分享图片+标题到微信
     *
     * @param shareUrl    网页地址
     * @param thumbBmp    图片
     * @param shareTitle  标题
     * @param description 描述
     * @param isFriend  为 true 时发到微信会话，否则发到朋友圈
     */
    public void shareWebpage(String shareUrl, Bitmap thumbBmp, String shareTitle, String description, boolean isFriend) {
        // Needs the shared WeChat API object and an installed WeChat app; otherwise a toast says
        // it is unavailable.
        if (MyApp.wxApi != null && MyApp.wxApi.isWXAppInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            if (TextUtils.isEmpty(shareTitle)) {
                // Untitled instructions are shared under the draft label.
                msg.title = getString(R.string.draft_str);
            } else {
                msg.title = shareTitle;
            }
            // An empty intro is replaced by a fixed default description.
            msg.description = TextUtils.isEmpty(description) ? "易册打造您的专有说明书" : description;
            // The thumbnail is scaled to a THUMB_SIZE square, so thumbBmp must be non-null and not
            // recycled.
            Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp, Constant.THUMB_SIZE, Constant.THUMB_SIZE, true);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current milliseconds, for example
            // "webpage1000".
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // isFriend true sends to a chat session, false to the timeline.
            req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            MyApp.wxApi.sendReq(req);
            // The share is recorded as soon as the request is sent, whatever the user then does in
            // WeChat.
            mPresenter.recordShare("1", insId);
            //已上线时，分享过后，分享数增加一个
            if (insState.equals("1") && numAdapter != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Skipped once the page has been left.
                        if (getActivity() != null) InsDetailFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Index 2 is the share count entry added third in showInsDetail.
                                numAdapter.getData().get(2).num++;
                                numAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, 1000);
            }
        } else {
            ToastUtil.showShortToast(mContext, getString(R.string.have_no_wx));
        }
    }
    private String buildTransaction(final String type) {
        // A null type gives only the milliseconds as the id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
