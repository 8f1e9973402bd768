/*
 * An Android screen that shows a product template or a saved instruction, lets the user switch
 * between browsing and editing, and edits banners, the two bottom action buttons, contact details
 * and a vertical stack of content modules before saving a draft or publishing. initListener reads
 * the intent extras, and loadData then asks the presenter for either a template or an instruction.
 * The presenter answers in showMouldDetail, which parses the JSON into detailInfo and builds the
 * banner, the title strip and one RvWrapper per module in modulesSort order, then requests the
 * addable module templates that arrive in showModuleTemplates. moduleWrappers and iconList are
 * kept index-aligned, and each module adapter stores its own index, so adding, removing and
 * reordering all renumber these positions. Saving passes through a login or phone-binding gate
 * before presenter.saveMould; the submit pop then appears, and a later updateMould marked by
 * awaitingSubmit ends on the QR screen.
 */
package com.hc360.ruhexiu.view.mould;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.MouldCanShuAdapter;
import com.hc360.ruhexiu.adapter.MouldCareAdapter;
import com.hc360.ruhexiu.adapter.MouldContactAdapter;
import com.hc360.ruhexiu.adapter.MouldDescAdapter;
import com.hc360.ruhexiu.adapter.MouldInstallAdapter;
import com.hc360.ruhexiu.adapter.MouldUseAdapter;
import com.hc360.ruhexiu.adapter.PickMouldTitleAdapter;
import com.hc360.ruhexiu.api.bean.InsBean;
import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.api.bean.MouldPostPicInfo;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SubmitInsInfo;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.callback.OnFlowMeSelectListener;
import com.hc360.ruhexiu.callback.OnIconSelectListener;
import com.hc360.ruhexiu.callback.OnPairResultListener;
import com.hc360.ruhexiu.callback.OnRetryListener;
import com.hc360.ruhexiu.callback.OnSimpleListener;
import com.hc360.ruhexiu.callback.OnStringResultListener;
import com.hc360.ruhexiu.callback2.SubmitView;
import com.hc360.ruhexiu.contract.MouldContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.engine.animator.AlphaItemAnimator;
import com.hc360.ruhexiu.engine.cbanner.ImageHolderView;
import com.hc360.ruhexiu.engine.cbanner.OnSimplePagerChangeListener;
import com.hc360.ruhexiu.engine.event.InsSelectEvent;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.presenter.MouldPresenter;
import com.hc360.ruhexiu.util.AnimUtil;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.util.ImageSaver;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BasePhotoActivity;
import com.hc360.ruhexiu.widget.BindPhonePop;
import com.hc360.ruhexiu.widget.MouldAboutUsPop;
import com.hc360.ruhexiu.widget.MouldAddDialog;
import com.hc360.ruhexiu.widget.MouldAddPop;
import com.hc360.ruhexiu.widget.MouldChangeIconDialog;
import com.hc360.ruhexiu.widget.MouldPhoneDialog;
import com.hc360.ruhexiu.widget.MouldSubmitPop;
import com.hc360.ruhexiu.widget.PicScanPop;
import com.hc360.ruhexiu.widget.PicScanSinglePop;
import com.hc360.ruhexiu.widget.RvWrapper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description：模板选择
 */
public class PickMouldActivity extends BasePhotoActivity<MouldContract> implements SubmitView{
	/**
	 * Views from activity_pick_mould, bound by ButterKnife.bind in onCreate.
	 */
	@BindView(R.id.abl)
	AppBarLayout mAbl;
	@BindView(R.id.iv_delete_btn_1)
	ImageView mIvDeleteBtn1;
	@BindView(R.id.tv_add_btn_1)
	TextView mTvAddBtn1;
	@BindView(R.id.fl_add_btn_bg_1)
	FrameLayout mFlAddBtnBg1;
	/**
	 * Its width is set to btnWidth by adjustBtnWidth once the window has focus.
	 */
	@BindView(R.id.fl_add_btn_1)
	FrameLayout mFlAddBtn1;
	@BindView(R.id.iv_delete_btn_2)
	ImageView mIvDeleteBtn2;
	@BindView(R.id.tv_add_btn_2)
	TextView mTvAddBtn2;
	@BindView(R.id.fl_add_btn_bg_2)
	FrameLayout mFlAddBtnBg2;
	@BindView(R.id.fl_add_btn_2)
	FrameLayout mFlAddBtn2;
	@BindView(R.id.ll_edit_state)
	LinearLayout mLlEditState;
	@BindView(R.id.ll_container)
	LinearLayout mLlContainer;
	@BindView(R.id.nsv)
	NestedScrollView mNsv;
	/**
	 * Stands in for both add buttons when only one of them has a name, stretched to twice btnWidth
	 * by setupAddButton.
	 */
	@BindView(R.id.tv_single)
	TextView mTvSingle;
	@BindView(R.id.tv_use)
	TextView mTvUse;
	@BindView(R.id.ll_re_view)
	LinearLayout mLlReView;
	@BindView(R.id.ll_save_draft)
	LinearLayout mLlSaveDraft;
	@BindView(R.id.tv_publish)
	TextView mTvPublish;
	@BindView(R.id.fl_edit)
	FrameLayout mFlEdit;
	@BindView(R.id.cb_banner)
	ConvenientBanner mCbBanner;
	@BindView(R.id.rv_title)
	RecyclerView mRvTitle;
	@BindView(R.id.tv_contact_us)
	TextView mTvContactUs;
	@BindView(R.id.tv_attention_us)
	TextView mTvAttentionUs;
	@BindView(R.id.tv_add_title_se)
	TextView mTvAddTitleSe;
	@BindView(R.id.tv_icon_title_se_add)
	TextView mTvIconTitleSeAdd;
	@BindView(R.id.ll_add_se)
	LinearLayout mLlAddSe;
	/**
	 * Shows the current banner page as "current/total", for example "2/3", and "0/0" after the
	 * last banner is blanked.
	 */
	@BindView(R.id.tv_banner_pager)
	TextView mTvBannerPager;
	@BindView(R.id.fl_title)
	FrameLayout mFlTitle;
	@BindView(R.id.tv_re_view)
	TextView mTvReView;
	/**
	 * Change/delete strip for the selected banner, opened and closed by banner clicks in edit
	 * mode.
	 */
	@BindView(R.id.rl_change_delete)
	RelativeLayout mRlChangeDelete;
	@BindView(R.id.tv_change)
	TextView mTvChange;
	@BindView(R.id.tv_delete)
	TextView mTvDelete;
	@BindView(R.id.tv_save_draft)
	TextView mTvSaveDraft;
	@BindView(R.id.tv_make)
	TextView tvMake;

	/**
	 * 控制是否是编辑状态
	 */
	public boolean editMode;
	/**
	 * 模板详情信息
	 */
	public MouldDetailInfo detailInfo;
	/**
	 * 原始的模板详情
	 */
	private MouldDetailInfo rawDetailInfo;
	/**
	 * 在onWindowFocusChanged中获取
	 * addBtn的宽高
	 */
	private int btnWidth, btnHeight;
	/**
	 * 记录当前选中的titleIndex
	 * 用来避免recyclerView重复定位
	 */
	private int lastTitleIndex = -1;
	/**
	 * 用于标记选中图片的位置
	 */
	public MouldPostPicInfo pendingPicInfo;
	/**
	 * Tracks the banner strip: mouldPosition is MOULD_BANNER_POS while the change/delete strip is
	 * open and MOULD_NOTING after it closes, and position is the clicked banner index that
	 * tv_change and tv_delete act on.
	 */
	public MouldPostPicInfo bannerPosInfo;
	/**
	 * id，模板编号
	 */
	private int mouldId;
	/**
	 * 指令id
	 */
	public int insId = -1;
	/**
	 * 记录appbar的偏移，用于滚动定位
	 */
	private int scrollOffset;
	/**
	 * 上一次交互的dialog
	 */
	private MouldAddDialog addBtn1Dialog, addBtn2Dialog;
	/**
	 * Built on the first edit-mode contact click and reused afterwards, with setPhone refreshing
	 * the number on each open.
	 */
	private MouldPhoneDialog phoneDialog;
	/**
	 * Built on the first open; flowMe is prefilled only at that point, and later opens just call
	 * setDetail.
	 */
	private MouldAboutUsPop aboutUsPop;
	/**
	 * 是否有指令
	 */
	private boolean hasIns = false;
	/**
	 * 是否已创建指令
	 */
	private boolean insState;
	/**
	 * 用于判断发布+保存是否为同一操作，是否需要更新指令
	 */
	private boolean awaitingSubmit = false;

	/**
	 * 指令预览图片
	 */
	private Bitmap pendingBitmap;
	/**
	 * 修改后的新号码
	 */
	private String newTelPhone;
	/**
	 * 联系我们
	 */
	private MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean newFlowMe;
	/**
	 * 是否来自指令复览
	 */
	private boolean reViewMode;
	/**
	 * banner图集合
	 */
	private List<MouldDetailInfo.ContentBean.ContextBean.TempConBean.BannerBean> bannerList;
	/**
	 * 图标字体集合
	 */
	public List<IconInfo> iconList, moduleIconList;
	/**
	 * 易读名和内容的集合
	 */
	private Map<String, List<MouldConInfo>> moduleConMap;
	/**
	 * 模块集合
	 */
	public List<RvWrapper> moduleWrappers;
	/**
	 * 选中的图标名称数组
	 */
	private List<String> selIcons;
	/**
	 * 标题列表
	 */
	private PickMouldTitleAdapter titleAdapter;

	/**
	 * Requested with Constant.RC_CALL; a grant is handled in onPermissionsGranted.
	 */
	String[] callPermissions = {Manifest.permission.CALL_PHONE};
	/**
	 * Requested with Constant.RC_FILE before pendingBitmap is written to the album.
	 */
	String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * Built in initListener; the presenter shows and hides it through showProgress and
	 * hideProgress.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Created on the first showPicScan call and reused for later URLs.
	 */
	private PicScanSinglePop singlePicPop;

	/**
	 * 立即发布 or 保存草稿
	 */
	private boolean publishNow = true;
	/**
	 * 0 for a draft and 1 for publishing. It is passed to updateMould, and showResponse maps it to
	 * the event type (0 becomes 2, anything else becomes 1).
	 */
	private int submitState;
	/**
	 * Set in showMouldDetail for an instruction or in showSubmitIns after a save. showResponse
	 * reads its id, qrUrl and tempId for the QR page.
	 */
	private SubmitInsInfo.ContentBean insContent;
	/**
	 * Created by refreshSubmitPop; it holds the instruction title and intro that showResponse
	 * reads back.
	 */
	private MouldSubmitPop submitPop;
	/**
	 * Last JSON passed to showModuleTemplates; it is reparsed after each module is added so the
	 * next addition gets fresh names and content objects.
	 */
	private String modulesJson;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pick_mould;
	}

	/**
	 * loadData and every later view callback go through mPresenter, so it must be assigned before
	 * loadData runs.
	 */
	@Override
	protected void initView() {
		//MVP关联
		mPresenter = new MouldPresenter(this);
	}

	@Override
	protected void initListener() {
		// Base listeners are installed first; everything below sets up this screen's state before
		// any data arrives.
		super.initListener();
		//模块列表
		moduleWrappers = new ArrayList<>();
		//图标列表
		iconList = new ArrayList<>();
		// moduleIconList and moduleConMap are cleared and refilled on each showModuleTemplates
		// call, while moduleWrappers and iconList grow as modules are built.
		moduleIconList = new ArrayList<>();
		moduleConMap = new HashMap<>();
		//弹出框
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		// Shared by every save and upload that the presenter reports through showProgress; the
		// user cannot tap outside to cancel it.
		progressDialog.setMessage(getString(R.string.submitting));
		progressDialog.setCanceledOnTouchOutside(false);
		//id，模板编号
		mouldId = getIntent().getIntExtra("mould_id", -1);
		// -1 means no instruction was passed. For example, mould_id=12 with no ins_id gives insId
		// -1 and hasIns false, so loadData calls loadMould(12).
		insId = getIntent().getIntExtra("ins_id", -1);
		insState = getIntent().getBooleanExtra("ins_state", false);
		// hasIns decides in showMouldDetail whether the mould id comes from content.tempId or
		// content.context.tempId, and it selects the contact prefill source.
		hasIns = insId != -1;
		Logger.e("ins:" + insId);
		Logger.e("userId:" + MyApp.userId);
		// Starts with no banner selected, so the first edit-mode banner click compares
		// mouldPosition with MOULD_BANNER_POS and opens the change/delete strip.
		bannerPosInfo = new MouldPostPicInfo("", -1, -1);
		//来自指令
		reViewMode = getIntent().getBooleanExtra("ins_re_view", false);
		// Review mode hides the whole edit area and uses the passed instruction title, falling
		// back to the default template title when that is empty.
		if (reViewMode) {
			//不可编辑
			mFlEdit.setVisibility(View.GONE);
			String title = getIntent().getStringExtra("ins_title");
			setTitle(TextUtils.isEmpty(title) ? getString(R.string.mould_title) : title);
		} else {
			setTitle(getString(R.string.select_mould_title_2));
		}
		// These labels are rendered through HTML or the icon font rather than plain text.
		TextViewUtils.setHtmlText(this, mTvSaveDraft, getString(R.string.icon_save_draft));
		TextViewUtils.setHtmlText(this, mTvReView, getString(R.string.icon_re_view));
		TextViewUtils.applyIconFont(this, mTvIconTitleSeAdd);
		//编辑初始状态
		ObjectAnimator translationY = ObjectAnimator.ofFloat(mLlEditState, "translationY", 0, getResources().getDimension(R.dimen.x83));
		// With a duration of 0, the edit bar jumps at once to x83 below its resting place;
		// playEditAnimation later brings it back to 0.
		translationY.setDuration(0);
		translationY.start();
		//修改banner时的弹出控件
		AnimUtil.collapseLayoutWithDuration(this, mRlChangeDelete, 0);
		//滑动监听，定位模块
		mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			// On each scroll, the module under scrollY is found and highlighted in the title
			// strip; the strip only scrolls when the highlighted index differs from
			// lastTitleIndex, so a steady scroll does not keep re-positioning it.
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				//当前选中的position，模块在模块列表中的位置
				int position = findModuleIndex(scrollY);
				// The highlight is refreshed on every scroll event, even when the index has not
				// changed.
				titleAdapter.selectedPosition = position;
				titleAdapter.notifyDataSetChanged();
				//recyclerView只有在变换的时候才被重新指定位置
				if (titleAdapter.selectedPosition != lastTitleIndex) {
					// This check keeps the index inside the title list.
					if (titleAdapter.selectedPosition < iconList.size()) {
						// Moves the horizontal title list so the highlighted module's title is in
						// view.
						mRvTitle.smoothScrollToPosition(titleAdapter.selectedPosition);
					}
					//记录上次选中的模块
					lastTitleIndex = titleAdapter.selectedPosition;
				}
			}
		});
		//距离滑动
		AnimUtil.collapseMeasured(mTvSingle, 0, null);
		//测量appbar的高度和toolbar
		mAbl.measure(0, 0);
		// Both views are measured with unspecified specs because the layout pass has not run yet.
		mFlTitle.measure(0, 0);
		// The part of the app bar above the title strip; for example, an app bar of 600 px with a
		// 120 px title strip gives 480.
		final int offset = mAbl.getMeasuredHeight() - mFlTitle.getMeasuredHeight();
		// verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
		mAbl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// With offset 480, an expanded bar gives 481 and a bar collapsed by 480 gives 1;
				// scrollToModule adds this value to a module's position.
				scrollOffset = offset + verticalOffset + 1;
			}
		});
	}

	@Override
	public void loadData() {
		// A template id takes priority; with no template id the instruction id is used instead,
		// even when it is -1.
		if (mouldId > -1) {
			//模版loading
			mPresenter.loadMould(mouldId);
		} else {
			//按指令加载
			mPresenter.loadInstruction(insId);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, so the button sizes are recomputed each time the window
		// regains focus.
		super.onWindowFocusChanged(hasFocus);
		//测量按钮框的高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Full screen width in pixels from the display metrics.
		int width = dm.widthPixels;
		// Each add button gets half of the width left by the contact and attention buttons; for
		// example, 1080 - 200 - 200 = 680 gives 340 each.
		btnWidth = (width - mTvContactUs.getMeasuredWidth() - mTvAttentionUs.getMeasuredWidth()) / 2;
		// The add buttons match the contact button's height.
		btnHeight = mTvContactUs.getMeasuredHeight();
		//用于编辑状态的选择动画
		if (btnWidth > 0) {
			// The add buttons are only resized when the computed width is positive.
			adjustBtnWidth(mFlAddBtn1);
			adjustBtnWidth(mFlAddBtn2);
		}
	}

	/**
	 * 指定按钮宽度
	 *
	 * @param view
	 */
	private void adjustBtnWidth(FrameLayout view) {
		// The cast requires the button to sit inside a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = btnWidth;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 编辑or选择的底部按钮变换
	 */
	private void refreshBottomButtons(int duration) {
		//是否为编辑模式
		if (editMode) {
			//编辑
			//将左侧的，塌陷为空
			if (!TextUtils.isEmpty(mTvSingle.getText().toString().trim())) {
				// Only when the single wide button has text is it collapsed, and its text is
				// cleared after the animation ends, so edit mode shows the two separate slots.
				AnimUtil.collapseMeasured(mTvSingle, duration, new OnSimpleListener() {
					@Override
					public void onAction() {
						mTvSingle.setText("");
					}
				});
			}
			//文字恢复，并移除背景
			resetAddButton(mTvAddBtn1, mFlAddBtnBg1, mIvDeleteBtn1, duration);
			// In edit mode both slots are shown at full size with a transparent background so they
			// act as editable entries.
			resetAddButton(mTvAddBtn2, mFlAddBtnBg2, mIvDeleteBtn2, duration);
		} else {
			//选择
			//读取已有的按钮信息和底色
			setupAddButton(mTvAddBtn1, mTvAddBtn2, mFlAddBtnBg1, mIvDeleteBtn1, R.drawable.shape_add_btn1_bg, duration);
			// Called once for each button with the roles swapped, so each one checks its partner's
			// name before deciding how to draw itself.
			setupAddButton(mTvAddBtn2, mTvAddBtn1, mFlAddBtnBg2, mIvDeleteBtn2, R.drawable.shape_add_btn2_bg, duration);
		}
	}

	//编辑or选择的底部按钮变换
	private void setupAddButton(TextView tv1, TextView tv2, FrameLayout flBg, ImageView ivDelete, int resId, int duration) {
		// The edit-mode background frame is collapsed in browse mode.
		AnimUtil.collapse(flBg, btnWidth, btnHeight, duration, null);
		String btnName1 = tv1.getText().toString().trim();
		String btnName2 = tv2.getText().toString().trim();
		// Three cases: an empty own name hides this button; an own name with an empty partner
		// moves the name into mTvSingle at double width; two names fill this button at btnWidth.
		// For example, left empty and right "Call": the first call hides the left button, and the
		// second puts "Call" into mTvSingle with the second background.
		if (TextUtils.isEmpty(btnName1)) {
			//隐藏btn1
			AnimUtil.collapseMeasured(tv1, duration, null);
		} else if (TextUtils.isEmpty(btnName2)) {
			//左侧独自占满
			mTvSingle.setBackgroundResource(resId);
			// mTvSingle takes the text and background of whichever button is the only one named.
			mTvSingle.setText(btnName1);
			AnimUtil.collapseMeasured(tv1, duration, null);
			AnimUtil.expand(mTvSingle, btnWidth * 2, btnHeight, duration, null);
		} else {
			//加上填充色
			tv1.setTextColor(getResources().getColor(R.color.stvColor));
			tv1.setBackgroundResource(resId);
			AnimUtil.expand(tv1, btnWidth, btnHeight, duration, null);
		}
	}

	private void resetAddButton(TextView tv, FrameLayout bg, ImageView deleteIv, int duration) {
		// The delete icon is shown only for a slot that has a name.
		deleteIv.setVisibility(TextUtils.isEmpty(tv.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
		//恢复按钮预设宽度
		AnimUtil.expand(bg, btnWidth, btnHeight, duration, null);
		AnimUtil.expand(tv, btnWidth, btnHeight, duration, null);
		//去除背景
		tv.setTextColor(getResources().getColor(R.color.tvNormalColor));
		tv.setBackgroundResource(R.drawable.shape_transparent);
	}

	/**
	 * 根据累计高度，计算当前选中的module的position
	 *
	 * @param scrollY
	 * @return
	 */
	private int findModuleIndex(int scrollY) {
		// Stays 0 when the list is empty or scrollY lies past the last module, so the first title
		// is highlighted in those cases.
		int index = 0;
		for (int i = 0; i < moduleWrappers.size(); i++) {
			// Ranges are half-open. With heights 300, 500 and 400, scrollY 650 lies in [300, 800)
			// and gives index 1, while 1300 is past 1200 and falls back to 0.
			if (scrollY >= sumModuleHeight(i) && scrollY < sumModuleHeight(i + 1)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 计算前面的模块的总高度
	 *
	 * @param maxPosition
	 * @return
	 */
	private int sumModuleHeight(int maxPosition) {
		// Sums contentHeight over modules 0 to maxPosition - 1; maxPosition must not exceed the
		// list size, or get throws.
		int height = 0;
		for (int i = 0; i < maxPosition; i++) {
			// contentHeight comes from each RvWrapper; a value that is not yet measured shifts
			// every later module's range.
			height += moduleWrappers.get(i).contentHeight;
		}
		return height;
	}

	@Override
	public void showMouldDetail(String response) {
		// Builds the whole screen from the detail JSON: bottom buttons, mould id, contact prefill,
		// banner, title strip and modules in modulesSort order.
		Logger.e(response);
		//不会为null，不需要!TextUtils.isEmpty(response)
		detailInfo = new Gson().fromJson(response, MouldDetailInfo.class);
		// A second, separate parse of the same response, so edits made to detailInfo do not reach
		// this object.
		rawDetailInfo = new Gson().fromJson(response, MouldDetailInfo.class);
		// The template's middle button drives the left view mTvAddBtn1, and its right button
		// drives mTvAddBtn2.
		String middleBtnName = detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnName;
		//左边按钮
		mTvAddBtn1.setText(TextUtils.isEmpty(middleBtnName) ? "" : middleBtnName);
		String rightBtnName = detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnName;
		//右边按钮
		mTvAddBtn2.setText(TextUtils.isEmpty(rightBtnName) ? "" : rightBtnName);
		// editMode is still false here, so the browse layout is applied instantly with a duration
		// of 0.
		refreshBottomButtons(0);
		if (hasIns) {
			//更改发布按钮
			if (detailInfo.content.instrucState.equals("1")) {
				// instrucState "1" marks an instruction that is already live, so the publish
				// button reads as republish.
				mTvPublish.setText(getString(R.string.re_publish));
			}
			//上一指令的id
			mouldId = detailInfo.content.tempId;
			// Seeds insContent from the loaded instruction so showResponse can build the QR page
			// even without a new save.
			insContent = new SubmitInsInfo.ContentBean(detailInfo.content.qrImg, insId, mouldId);
		} else {
			//mould ID取出来
			mouldId = detailInfo.content.context.tempId;
		}
		// Creates the submit pop early so that showResponse and showSubmitIns always find one.
		refreshSubmitPop();
		//清空一遍Dao
		mPresenter.loadModuleTemplates(mouldId);
		//已登录时使用本地用户信息
		if (MyApp.userId > 0) {
			// A logged-in user's locally stored contact details overwrite the template's flowMe.
			// An exception, for example from a null userInfo, stops the copy at that field and is
			// ignored.
			UserInfo userInfo = UserDbManager.queryUserInfo();
			try {
				detailInfo.content.context.tempCon.flowMe.telPhone = userInfo.contactTelphone;
				detailInfo.content.context.tempCon.flowMe.companyIntro = userInfo.companyIntro;
				detailInfo.content.context.tempCon.flowMe.companyName = userInfo.companyName;
				detailInfo.content.context.tempCon.flowMe.emailAddress = userInfo.contactEmail;
				detailInfo.content.context.tempCon.flowMe.companyAddress = userInfo.addressDetail;
				detailInfo.content.context.tempCon.flowMe.qrImg = userInfo.wechatQrImg;
			} catch (Exception e) {
			}
		}
		//初始化标题和轮播
		selIcons = detailInfo.content.context.tempCon.selIconList;
		//Banner组件
		bannerList = detailInfo.content.context.tempCon.banner;
		// The pager label is only set for a non-empty banner list.
		if (bannerList.size() > 0) {
			mTvBannerPager.setText("1/" + bannerList.size());
		}
		// Each banner page is drawn by ImageHolderView from the cb_item layout, using bannerList
		// as the pages.
		mCbBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
			@Override
			public Holder createHolder(View itemView) {
				return new ImageHolderView(itemView);
			}

			@Override
			public int getLayoutId() {
				return R.layout.cb_item;
			}
		}, bannerList);
		// Keeps the "current/total" label in step as the carousel pages.
		mCbBanner.setOnPageChangeListener(new OnSimplePagerChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mTvBannerPager.setText((position + 1) + "/" + bannerList.size());
			}
		});
		// In edit mode a click toggles the change/delete strip for that banner; in browse mode it
		// opens a full-screen viewer over all banners, starting at the clicked one.
		mCbBanner.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (editMode) {
					// Any state other than MOULD_BANNER_POS counts as closed, so this click opens
					// the strip.
					if (bannerPosInfo.mouldPosition != Constant.MOULD_BANNER_POS) {
						//修改删除展开
						if (bannerList.size() == 1 && TextUtils.isEmpty(bannerList.get(0).picUrl)) {
							//空轮播
							mTvDelete.setVisibility(View.GONE);
							// A single banner with no picture can only be replaced, so delete is
							// hidden and change reads as add.
							mTvChange.setText(getString(R.string.add));
						} else {
							mTvDelete.setVisibility(View.VISIBLE);
							mTvChange.setText(getString(R.string.change));
						}
						AnimUtil.expandLayout(PickMouldActivity.this, mRlChangeDelete);
						//取出当前banner位置
						bannerPosInfo.mouldPosition = Constant.MOULD_BANNER_POS;
						// tv_change and tv_delete later act on this index.
						bannerPosInfo.position = position;
					} else {
						//已展开则收起
						AnimUtil.collapseLayout(PickMouldActivity.this, mRlChangeDelete);
						// Closing the strip clears the selection so the next click opens it again.
						bannerPosInfo.mouldPosition = Constant.MOULD_NOTING;
						bannerPosInfo.position = Constant.MOULD_NOTING;
					}
				} else {
					//非编辑状态下，浏览大图
					List<PostPicInfo> urls = new ArrayList<>();
					for (MouldDetailInfo.ContentBean.ContextBean.TempConBean.BannerBean banner : bannerList) {
						urls.add(new PostPicInfo(banner.picUrl, ""));
					}
					// Each banner URL is wrapped in a PostPicInfo with an empty second field for
					// the viewer.
					new PicScanPop(PickMouldActivity.this, urls, position, false)
							.showAbove(mRlToolBar);
				}
			}
		});
		//初始化标题栏适配器
		titleAdapter = new PickMouldTitleAdapter(R.layout.rv_pick_mould_title, iconList, this);
		// A horizontal title strip whose items fade through AlphaItemAnimator; iconList is handed
		// to it and filled in the loop below.
		mRvTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mRvTitle.setItemAnimator(new AlphaItemAnimator());
		mRvTitle.setAdapter(titleAdapter);
		//初始化模块接口
		//模块数据ICON
		try {
			// The same response is parsed again as a raw Map because module content sits under
			// keys built from each module's name, such as "mi_desc" holding "descCon".
			Map iconMap = new Gson().fromJson(response, Map.class);
			Map content = (Map) iconMap.get("content");
			Map context = (Map) content.get("context");
			Map tempCon = (Map) context.get("tempCon");
			Map modules = (Map) tempCon.get("modules");
			//用于顺序显示
			for (String mdStr : detailInfo.content.context.tempCon.modulesSort) {
				// Splits a name such as "mi_install" into "mi" and "install"; the second part
				// picks the case below and the "installCon" key.
				String[] splits = mdStr.split("_");
				// Any name with two or more parts is accepted here. showModuleTemplates only accepts
				// exactly two.
				if (splits.length >= 2) {
					//具体模块
					//内容
					Map md = (Map) modules.get(mdStr);
					// Raw list of Gson maps for the module content, converted by parseModuleCons.
					List mdCon = (List) md.get(splits[1] + "Con");
					//icon，切换
					Map md_icon = (Map) md.get("icon");
					//icon title
					IconInfo icon = new IconInfo(md_icon.get("iconImg").toString(), md_icon.get("iconName").toString(),
							md_icon.get("moduleTitle").toString(), md_icon.get("moduleImg").toString(),
							md_icon.get("moduleName").toString());
					// The icon joins the title list only once its module is built, so both stay in step.
					int builtCount = moduleWrappers.size();
					// Names that match no case build nothing, and then no title icon is added
					// either.
					switch (splits[1]) {
						case "desc":
							// Each case converts the raw entries, then appends a wrapper at the
							// next index using the icon's moduleTitle as its heading.
							List<MouldConInfo> descConList = parseModuleCons(mdCon, mdStr);
							//初始化第一个模块，产品简介
							addDescModule(md_icon.get("moduleTitle").toString(), descConList);
							break;
						case "install":
							List<MouldConInfo> installConList = parseModuleCons(mdCon, mdStr);
							//初始化第二个模块，安装指南
							addInstallModule(md_icon.get("moduleTitle").toString(), installConList);
							break;
						case "use":
							List<MouldConInfo> useConList = parseModuleCons(mdCon, mdStr);
							//初始化第三个模块，使用须知
							addUseModule(md_icon.get("moduleTitle").toString(), useConList);
							break;
						case "canshu":
							List<MouldConInfo> canShuConList = parseModuleCons(mdCon, mdStr);
							//初始化第四个模块，基本参数
							addCanShuModule(md_icon.get("moduleTitle").toString(), canShuConList);
							break;
						case "care":
							List<MouldConInfo> careList = parseModuleCons(mdCon, mdStr);
							//初始化第五个模块，注意事项
							addCareModule(md_icon.get("moduleTitle").toString(), careList);
							break;
						case "contact":
							// The contact module is only built when its raw list is non-empty;
							// parseModuleCons returns an entry only for exactly two raw items.
							if (mdCon.size() > 0) {
								List<MouldConInfo> contactList = parseModuleCons(mdCon, mdStr);
								//初始化第六个模块，联系我们
								addContactModule(md_icon.get("moduleTitle").toString(), contactList);
							}
							break;
						default:
					}
					// Adding the icon only when a wrapper was appended keeps iconList index i
					// pointing at moduleWrappers index i.
					if (moduleWrappers.size() > builtCount) {
						iconList.add(icon);
					}
				}
			}
		} catch (Exception e) {
			// Any parse error stops the loop; modules already built stay on screen and the rest
			// are skipped.
			Logger.e(e.toString());
		}
		//刷新各模块
		for (RvWrapper wrapper : moduleWrappers) {
			// Each wrapper refreshes only after all modules exist.
			wrapper.refresh();
		}
	}

	/**
	 * 用服务端返回的用户信息填充联系我们
	 */
	private void applyUserRetInfo() {
		// Copies the server's own user record into the contact fields. An exception stops the copy
		// at that field and is ignored.
		try {
			detailInfo.content.context.tempCon.flowMe.emailAddress = detailInfo.content.userRetVO.contactEmail;
			detailInfo.content.context.tempCon.flowMe.companyName = detailInfo.content.userRetVO.companyName;
			detailInfo.content.context.tempCon.flowMe.companyIntro = detailInfo.content.userRetVO.companyIntro;
			detailInfo.content.context.tempCon.flowMe.telPhone = detailInfo.content.userRetVO.contactTelphone;
			detailInfo.content.context.tempCon.flowMe.companyAddress = detailInfo.content.userRetVO.addressDetail;
			detailInfo.content.context.tempCon.flowMe.qrImg = detailInfo.content.userRetVO.wechatQrImg;
		} catch (Exception e) {
		}
	}

	/**
	 * Converts raw Gson maps into MouldConInfo items for one module type, chosen by which key
	 * moduleName contains. moduleName becomes each item's type, which the module adapter later
	 * takes as its infoType. It returns null when moduleName contains none of the six keys.
	 */
	@NonNull
	private List<MouldConInfo> parseModuleCons(List<Map<String, Object>> mdCon, String moduleName) {
		// Substring tests are used because moduleName may carry a suffix, such as the generated
		// names from showModuleTemplates.
		if (moduleName.contains("mi_desc")) {
			//1.产品简介
			List<MouldConInfo> conInfos = new ArrayList<>();
			for (int i = 0; i < mdCon.size(); i++) {
				// A missing key throws at toString; both callers catch the exception and stop
				// parsing.
				String title = mdCon.get(i).get("title").toString();
				String sTitle = mdCon.get(i).get("s_title").toString();
				String item_img = mdCon.get(i).get("item_img").toString();
				//desc
				MouldConInfo conInfo = new MouldConInfo(moduleName, new BigDecimal(i), title, sTitle, item_img);
				conInfos.add(conInfo);
			}
			return conInfos;
		} else if (moduleName.contains("mi_install")) {
			//2.如何安装
			List<MouldConInfo> conInfos = new ArrayList<>();
			for (int i = 0; i < mdCon.size(); i++) {
				String title = mdCon.get(i).get("title").toString();
				String content = mdCon.get(i).get("item_con").toString();
				String item_img = mdCon.get(i).get("item_img").toString();
				//install
				MouldConInfo conInfo = new MouldConInfo(moduleName, new BigDecimal(i), i + 1, title, content, item_img);
				conInfos.add(conInfo);
			}
			return conInfos;
		} else if (moduleName.contains("mi_use")) {
			//3.如何使用
			List<MouldConInfo> conInfos = new ArrayList<>();
			for (int i = 0; i < mdCon.size(); i++) {
				String title = mdCon.get(i).get("title").toString();
				String sTitle = mdCon.get(i).get("s_title").toString();
				String content = mdCon.get(i).get("item_con").toString();
				String item_img = mdCon.get(i).get("item_img").toString();
				//use
				MouldConInfo conInfo = new MouldConInfo(moduleName, new BigDecimal(i), i + 1, title, sTitle, content, item_img);
				conInfos.add(conInfo);
			}
			return conInfos;
		} else if (moduleName.contains("mi_canshu")) {
			//4.基本参数
			List<MouldConInfo> conInfos = new ArrayList<>();
			for (int i = 0; i < mdCon.size(); i++) {
				String title = mdCon.get(i).get("title").toString();
				String sTitle = mdCon.get(i).get("s_title").toString();
				String item_img = mdCon.get(i).get("item_img").toString();
				//canshu
				MouldConInfo conInfo = new MouldConInfo(moduleName, new BigDecimal(i), title, sTitle, item_img);
				conInfos.add(conInfo);
			}
			return conInfos;
		} else if (moduleName.contains("mi_care")) {
			//5.注意事项
			List<MouldConInfo> conInfos = new ArrayList<>();
			for (int i = 0; i < mdCon.size(); i++) {
				String title = mdCon.get(i).get("title").toString();
				String sTitle = mdCon.get(i).get("s_title").toString();
				//care
				MouldConInfo conInfo = new MouldConInfo(moduleName, new BigDecimal(i), title, sTitle);
				conInfos.add(conInfo);
			}
			return conInfos;
		} else if (moduleName.contains("mi_contact")) {
			//6.联系我们
			List<MouldConInfo> conInfos = new ArrayList<>();
			// Contact content only counts with exactly two raw items: the first holds the company
			// name, phone, email and address, and the second holds the subtitle. Any other count
			// returns an empty list.
			if (mdCon.size() == 2) {
				String companyName = mdCon.get(0).get("item_title").toString();
				String companyPhone = mdCon.get(0).get("companyPhone").toString();
				String companyEmail = mdCon.get(0).get("companyEmail").toString();
				String companyAddress = mdCon.get(0).get("companyAddress").toString();
				String sTitle = mdCon.get(1).get("item_title").toString();
				//contact
				MouldConInfo conInfo = new MouldConInfo(moduleName, new BigDecimal(0), 1, sTitle, companyName, companyPhone, companyEmail, companyAddress);
				conInfos.add(conInfo);
			}
			return conInfos;
		}
		// No known module key was found.
		return null;
	}

	/**
	 * 显示或隐藏追加模块入口
	 *
	 * @param visibility
	 */
	public void setAddSectionVisible(boolean visibility) {
		// GONE rather than INVISIBLE, so the add-module entry takes no space when hidden.
		mLlAddSe.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.fl_add_btn_1, R.id.fl_add_btn_2, R.id.iv_delete_btn_1, R.id.iv_delete_btn_2,
			R.id.ll_add_se, R.id.ll_re_view, R.id.ll_save_draft, R.id.tv_contact_us,
			R.id.tv_attention_us, R.id.tv_change, R.id.tv_delete, R.id.tv_use,
			R.id.tv_publish, R.id.tv_make})
	public void onViewClicked(View view) {
		// Taps on R.id.tv_make match no case and fall to default.
		switch (view.getId()) {
			case R.id.fl_add_btn_1:
				//左边按钮
				if (editMode) {
					// The dialog is created once and seeded with the current middle button; later
					// opens reuse it along with whatever was typed.
					if (addBtn1Dialog == null) {
						addBtn1Dialog = new MouldAddDialog(this,
								detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnName,
								detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnLink,
								new OnPairResultListener() {
									@Override
									public void onPairResult(String name, String link) {
										// Writes the result to both the label and detailInfo so
										// the next save sends the new name and link.
										mTvAddBtn1.setText(name);
										mIvDeleteBtn1.setVisibility(View.VISIBLE);
										//更新数据
										detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnName = name;
										detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnLink = link;
									}
								});
					}
					// Shows the dialog built on the first tap.
					addBtn1Dialog.show();
				} else {
					/**
					 * 指令链接规则（优先级）：
					 *1. 若指令中间按钮有链接，则点击后打开中间按钮对应链接；
					 *2. 若指令中间按钮无链接，右边按钮有链接，则点击后打开右边按钮对应链接；
					 * 链接无效时给出提示。
					 */
					String middleBtnName = detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnName;
					// In browse mode the left button opens the middle link first and falls back to
					// the right link. With both links empty nothing happens, and an invalid link
					// shows a toast.
					String middleBtnLink = detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnLink;
					String rightBtnName = detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnName;
					String rightBtnLink = detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnLink;
					// Only a non-empty middle link that PhoneValidator accepts as a URL is opened.
					if (!TextUtils.isEmpty(middleBtnLink)) {
						if (PhoneValidator.isUrl(middleBtnLink)) {
							//中间按钮
							openButtonLink(middleBtnName, middleBtnLink);
						} else {
							//错误提示
							showUrlError(middleBtnName, rightBtnName);
						}
					} else if (!TextUtils.isEmpty(rightBtnLink)) {
						if (PhoneValidator.isUrl(rightBtnLink)) {
							openButtonLink(rightBtnName, rightBtnLink);
						} else {
							//错误提示
							showUrlError(middleBtnName, rightBtnName);
						}
					}
				}
				break;
			case R.id.fl_add_btn_2:
				//右边按钮
				if (editMode) {
					//选择
					if (addBtn2Dialog == null) {
						// Same pattern as the left button, bound to the right button's name and
						// link.
						addBtn2Dialog = new MouldAddDialog(this,
								detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnName,
								detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnLink,
								new OnPairResultListener() {
									@Override
									public void onPairResult(String name, String link) {
										// Both the label and detailInfo are updated so the save
										// sends the new values.
										mTvAddBtn2.setText(name);
										mIvDeleteBtn2.setVisibility(View.VISIBLE);
										//更新数据
										detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnName = name;
										detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnLink = link;
									}
								});
					}
					addBtn2Dialog.show();
				} else {
					/**
					 * 指令链接规则（优先级）：
					 * 右边按钮有链接时打开右边按钮的链接，否则打开中间按钮的链接；
					 * 链接无效或都没有链接时给出提示。
					 */
					String rightBtnName = detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnName;
					// Mirrors the left button with the right link first. Here the case with both
					// links empty also calls showUrlError, which shows a toast only if either
					// button has a name.
					String rightBtnLink = detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnLink;
					String middleBtnName = detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnName;
					String middleBtnLink = detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnLink;
					if (!TextUtils.isEmpty(rightBtnLink)) {
						if (PhoneValidator.isUrl(rightBtnLink)) {
							//打开url
							openButtonLink(rightBtnName, rightBtnLink);
						} else {
							//错误提示
							showUrlError(rightBtnName, middleBtnName);
						}
					} else if (!TextUtils.isEmpty(middleBtnLink)) {
						if (PhoneValidator.isUrl(middleBtnLink)) {
							openButtonLink(middleBtnName, middleBtnLink);
						} else {
							//错误提示
							showUrlError(rightBtnName, middleBtnName);
						}
					} else {
						//错误提示
						showUrlError(rightBtnName, middleBtnName);
					}
				}
				break;
			case R.id.iv_delete_btn_1:
				//左边按钮删除
				if (editMode) {
					// Clears the label, the detail fields and the dialog's inputs, so a later add
					// starts empty instead of showing the old name and link.
					mTvAddBtn1.setText("");
					mIvDeleteBtn1.setVisibility(View.INVISIBLE);
					//清空之前的数据
					if (addBtn1Dialog != null) {
						addBtn1Dialog.clearInputs();
					}
					// Saving with empty strings removes the middle button from the saved template.
					detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnName = "";
					detailInfo.content.context.tempCon.userActionBtn.middleBtn.btnLink = "";
				}
				break;
			case R.id.iv_delete_btn_2:
				//右边按钮删除
				if (editMode) {
					mTvAddBtn2.setText("");
					mIvDeleteBtn2.setVisibility(View.INVISIBLE);
					if (addBtn2Dialog != null) {
						addBtn2Dialog.clearInputs();
					}
					detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnName = "";
					detailInfo.content.context.tempCon.userActionBtn.rightBtn.btnLink = "";
				}
				break;
			case R.id.ll_add_se:
				//追加模块
				if (moduleIconList.size() > 0) {
					new MouldAddPop(this, moduleIconList)
							.setSelectListener(new MouldAddPop.MouldSelectListener() {
								@Override
								public void onSelected(int position) {
									// The title and the module are appended together so both lists
									// keep the same index for the new module.
									titleAdapter.getData().add(moduleIconList.get(position));
									titleAdapter.notifyDataSetChanged();
									addModuleFromIcon(moduleIconList.get(position));
									//同步数据
									showModuleTemplates(modulesJson);
								}
							})
							.showAbove(mRlToolBar);
				}
				break;
			case R.id.ll_re_view:
				//复览
				editMode = false;
				playEditAnimation();
				break;
			case R.id.ll_save_draft:
				//保存草稿
				publishNow = false;
				saveDraft();
				break;
			case R.id.tv_contact_us:
				//联系我们
				if (MyApp.userId > 0) {
					callOrOpenPhone();
				} else {
					openLoginForResult(Constant.LOGIN_TYPE_CONTACT_US);
				}
				break;
			case R.id.tv_attention_us:
				//关注我们
				if (MyApp.userId > 0) {
					openAboutUs();
				} else {
					openLoginForResult(Constant.LOGIN_TYPE_ATTENTION_US);
				}
				break;
			case R.id.tv_change:
				//修改
				pickPic(new MouldPostPicInfo("pic_banner", Constant.MOULD_BANNER_POS, bannerPosInfo.position));
				break;
			case R.id.tv_delete:
				//删除
				if (bannerList.size() > bannerPosInfo.position) {
					if (bannerList.size() == 1) {
						bannerList.get(0).picUrl = "";
						bannerList.get(0).linkUrl = "";
						mTvBannerPager.setText("0/0");
						//空轮播
						mTvDelete.setVisibility(View.GONE);
						mTvChange.setText(getString(R.string.add));
					} else {
						bannerList.remove(bannerPosInfo.position);
						//文字
						mTvBannerPager.setText("1/" + bannerList.size());
					}
					AnimUtil.collapseLayout(PickMouldActivity.this, mRlChangeDelete);
					// Closes the strip; the index in bannerPosInfo is left as it was.
					bannerPosInfo.mouldPosition = Constant.MOULD_NOTING;
					//刷新轮播
					mCbBanner.notifyDataSetChanged();
				}
				break;
			case R.id.tv_use:
				//使用
				editMode = true;
				playEditAnimation();
				break;
			case R.id.tv_publish:
				//生效中，改成：重新发布
				publishNow = true;
				publishInsSubmit();
				break;

			default:
		}
	}

	/**
	 * 链接不是URl提示
	 */
	private void showUrlError(String name, String otherName) {
		// The toast is shown when at least one button has a name. With both names empty nothing
		// happens.
		if (TextUtils.isEmpty(name) && TextUtils.isEmpty(otherName)) {
		} else {
			// Names are checked instead of links, so a button with an invalid link still triggers
			// the toast.
			ToastUtil.showShortToast(this, getString(R.string.error_url));
		}
	}

	/**
	 * 打开按钮链接
	 *
	 * @param name
	 * @param link
	 */
	private void openButtonLink(String name, String link) {
		// ContainerActivity opens with type mould_btn and receives the button's name and link.
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("type", "mould_btn");
		intent.putExtra("btn_name", name);
		intent.putExtra("btn_link", link);
		startActivity(intent);
	}

	//发布指令
	private void publishInsSubmit() {
		// Three paths: a logged-in user saves at once; a stored wx_union_id opens BindPhonePop and
		// saves after a successful bind; otherwise login opens with LOGIN_TYPE_PUBLISH and
		// handleLoginResult resumes.
		if (MyApp.userId > 0) {
			submitState = 1;
			// The state sent is 1 only for an instruction created earlier (insState). For a new
			// one it is 0, while submitState stays 1 for the later updateMould call.
			mPresenter.saveMould(MyApp.userId, mouldId + "", insId, insState ? submitState : 0,
					detailInfo, titleAdapter.getData(), moduleWrappers,
					TextUtils.isEmpty(detailInfo.content.instrucTitle) ? "" : detailInfo.content.instrucTitle,
					TextUtils.isEmpty(detailInfo.content.instrucIntro) ? "" : detailInfo.content.instrucIntro, publishNow);
		} else if (!TextUtils.isEmpty(PrefsUtil.getString(this, "wx_union_id", ""))) {
			//此时存储了wxunionId
			new BindPhonePop(this)
					.setListener(new BindPhonePop.BindPhonePopListener() {
						@Override
						public void onBindResult(boolean success) {
							if (success) {
								submitState = 1;
								// Runs only after a successful bind, with the same arguments as
								// the logged-in path.
								mPresenter.saveMould(MyApp.userId, mouldId + "", insId, insState ? submitState : 0,
										detailInfo, titleAdapter.getData(), moduleWrappers,
										TextUtils.isEmpty(detailInfo.content.instrucTitle) ? "" : detailInfo.content.instrucTitle,
										TextUtils.isEmpty(detailInfo.content.instrucIntro) ? "" : detailInfo.content.instrucIntro, publishNow);
							}
						}

						@Override
						public void onSwitchLoginType() {
							// Switching login type falls back to the login screen under the
							// publish request code.
							openLoginForResult(Constant.LOGIN_TYPE_PUBLISH);
						}
					})
					.showAbove(mRlToolBar);
		} else {
			//弹出登录页面
			openLoginForResult(Constant.LOGIN_TYPE_PUBLISH);
		}
	}

	/*点击保存*/
	private void saveDraft() {
		// Uses the same three paths as publishInsSubmit, but sends state 0.
		if (MyApp.userId > 0) {
			submitState = 0;
			// saveMould takes the edited detailInfo, the current title list and the module
			// wrappers, with empty strings in place of a missing title or intro.
			mPresenter.saveMould(MyApp.userId, mouldId + "", insId, submitState,
					detailInfo, titleAdapter.getData(), moduleWrappers,
					TextUtils.isEmpty(detailInfo.content.instrucTitle) ? "" : detailInfo.content.instrucTitle,
					TextUtils.isEmpty(detailInfo.content.instrucIntro) ? "" : detailInfo.content.instrucIntro, publishNow);
		} else if (!TextUtils.isEmpty(PrefsUtil.getString(this, "wx_union_id", ""))) {
			new BindPhonePop(this)
					.setListener(new BindPhonePop.BindPhonePopListener() {
						@Override
						public void onBindResult(boolean success) {
							if (success) {
								submitState = 0;
								mPresenter.saveMould(MyApp.userId, mouldId + "", insId, submitState,
										detailInfo, titleAdapter.getData(), moduleWrappers,
										TextUtils.isEmpty(detailInfo.content.instrucTitle) ? "" : detailInfo.content.instrucTitle,
										TextUtils.isEmpty(detailInfo.content.instrucIntro) ? "" : detailInfo.content.instrucIntro, publishNow);
							}
						}

						@Override
						public void onSwitchLoginType() {
							openLoginForResult(Constant.LOGIN_TYPE_SAVE_DRAFT);
						}
					})
					.showAbove(mRlToolBar);
		} else {
			//弹出登录页面
			openLoginForResult(Constant.LOGIN_TYPE_SAVE_DRAFT);
		}
	}

	private void openAboutUs() {
		// Queried on every call but only read the first time the pop is built for a template.
		UserInfo userInfo = UserDbManager.queryUserInfo();
		if (aboutUsPop == null) {
			//没有指令时取本地用户信息
			if (hasIns || reViewMode) {
				//是否有值
				boolean isAllEmpty = isAllEmpty(detailInfo.content.context.tempCon.flowMe.emailAddress,
						detailInfo.content.context.tempCon.flowMe.companyName,
						detailInfo.content.context.tempCon.flowMe.companyIntro,
						detailInfo.content.context.tempCon.flowMe.telPhone,
						detailInfo.content.context.tempCon.flowMe.companyAddress);
				if (isAllEmpty) {
					applyUserRetInfo();
				}
			} else {
				detailInfo.content.context.tempCon.flowMe.emailAddress = userInfo.contactEmail;
				detailInfo.content.context.tempCon.flowMe.companyName = userInfo.companyName;
				detailInfo.content.context.tempCon.flowMe.companyIntro = userInfo.companyIntro;
				detailInfo.content.context.tempCon.flowMe.telPhone = userInfo.contactTelphone;
				detailInfo.content.context.tempCon.flowMe.companyAddress = userInfo.addressDetail;
			}
			// The pop is seeded with the current flowMe; whatever it returns replaces detailInfo's
			// flowMe so the next save includes it.
			aboutUsPop = new MouldAboutUsPop(this, editMode, detailInfo.content.context.tempCon.flowMe, new OnFlowMeSelectListener() {
				@Override
				public void onFlowMeSelected(MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean flowMe) {
					newFlowMe = flowMe;
					detailInfo.content.context.tempCon.flowMe = flowMe;
				}
			});
		}
		// The detail is refreshed on every open, so a phone number changed through the phone
		// dialog shows here too.
		aboutUsPop.setDetail(detailInfo.content.context.tempCon.flowMe);
		aboutUsPop.showAbove(mRlToolBar);
	}

	/**
	 * Returns true when every argument is null or empty, including when there are none.
	 */
	private boolean isAllEmpty(String... texts) {
		for (String text : texts) {
			if (!TextUtils.isEmpty(text)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 联系我们：编辑模式下修改号码，否则拨打电话
	 */
	private void callOrOpenPhone() {
		// Read on every call but used only when the phone dialog is first built for a plain
		// template.
		final UserInfo userInfo = UserDbManager.queryUserInfo();
		if (editMode) {
			//编辑模式
			if (phoneDialog == null) {
				// An instruction keeps its own saved number; a plain template starts from the
				// local user's phone.
				if (hasIns || reViewMode) {
					//不做处理，显示当前模板的
				} else {
					detailInfo.content.context.tempCon.flowMe.telPhone = userInfo.contactTelphone;
				}
				//如果有指令的话，显示指令的tel
				phoneDialog = new MouldPhoneDialog(this, detailInfo.content.context.tempCon.flowMe.telPhone, new OnStringResultListener() {
					@Override
					public void onStringResult(String phone) {
						// The edited number is written back to flowMe so the next save and the
						// about-us pop use it.
						newTelPhone = phone;
						detailInfo.content.context.tempCon.flowMe.telPhone = phone;
					}
				});
			}
			//切换显示
			phoneDialog.setPhone(TextUtils.isEmpty(detailInfo.content.context.tempCon.flowMe.telPhone) ? "" : detailInfo.content.context.tempCon.flowMe.telPhone);
			// The dialog is reused; setPhone above pushes the current number, or an empty string,
			// before it is shown.
			phoneDialog.show();
		} else {
			//打开电话
			if (TextUtils.isEmpty(detailInfo.content.context.tempCon.flowMe.telPhone)) {
				// Browse mode with no number shows a toast and no dialog.
				ToastUtil.showShortToast(this, getString(R.string.have_no_phone));
			} else {
				// Asks for confirmation with the number placed between the call_left and
				// call_right strings.
				DialogUtil.showNoTitleDialog(this,
						getString(R.string.call_left) + detailInfo.content.context.tempCon.flowMe.telPhone + getString(R.string.call_right),
						null, null, new OnRetryListener() {
							@Override
							public void onCancel() {

							}

							@Override
							public void onConfirm() {
								// RC_CALL routes the grant back to dialNumber in
								// onPermissionsGranted.
								if (EasyPermissions.hasPermissions(PickMouldActivity.this, callPermissions)) {
									// When permission is already held the dialer opens at once;
									// otherwise the number is dialled after the grant.
									dialNumber(detailInfo.content.context.tempCon.flowMe.telPhone);
								} else {
									EasyPermissions.requestPermissions(PickMouldActivity.this,
											getString(R.string.call_permission), Constant.RC_CALL, callPermissions);
								}
							}
						});
			}
		}
	}

	private void dialNumber(String telPhone) {
		// ACTION_DIAL opens the dialer with the number filled in, using a tel: URI.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + telPhone);
		intent.setData(data);
		// Without the permission the method returns silently.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		startActivity(intent);
	}

	/**
	 * 切换状态动画
	 */
	private void playEditAnimation() {
		// The bar to hide depends on the new editMode: entering edit mode slides mTvUse down by
		// its own height, and leaving it slides the edit bar down.
		View target = editMode ? mTvUse : mLlEditState;
		ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY",
				0, mTvUse.getMeasuredHeight());
		animator.setDuration(Constant.ANIM_DURATION);
		animator.start();
		// Added after start, the listener still fires because the animation ends on a later frame;
		// it then slides the other bar up from mTvUse's height to 0.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				ObjectAnimator showAnimator = ObjectAnimator.ofFloat(editMode ? mLlEditState : mTvUse,
						"translationY", mTvUse.getMeasuredHeight(), 0);
				showAnimator.setDuration(Constant.ANIM_DURATION);
				showAnimator.start();
			}
		});
		//按钮追加动画
		refreshBottomButtons(Constant.ANIM_DURATION);
		// Each title is re-bound so it can redraw for the new mode.
		for (int i = 0; i < titleAdapter.getData().size(); i++) {
			titleAdapter.notifyItemChanged(i);
		}
		//刷新各模块
		for (RvWrapper wrapper : moduleWrappers) {
			// Modules redraw for the new mode as well.
			wrapper.refresh();
		}
	}

	/**
	 * Routes an uploaded image URL by info.type: module types go into the item at info.position of
	 * the wrapper at info.mouldPosition, pic_about_us goes to the QR image in the contact pop, and
	 * pic_banner goes to a banner.
	 */
	@Override
	public void showMouldPic(String url, MouldPostPicInfo info) {
		//放指定位置
		if (info.type.contains("mi_desc")) {
			//产品简介
			MouldDescAdapter adapter = (MouldDescAdapter) moduleWrappers.get(info.mouldPosition).adapter;
			// info.mouldPosition must still match the wrapper's index, which removeModule and
			// reorderModules keep current.
			adapter.getItems().get(info.position).item_img = url;
			adapter.notifyItemChanged(info.position);
		} else if (info.type.contains("mi_install")) {
			//安装条目
			MouldInstallAdapter adapter = (MouldInstallAdapter) moduleWrappers.get(info.mouldPosition).adapter;
			adapter.getItems().get(info.position).item_img = url;
			adapter.notifyItemChanged(info.position);
		} else if (info.type.contains("mi_use")) {
			//如何使用
			MouldUseAdapter adapter = (MouldUseAdapter) moduleWrappers.get(info.mouldPosition).adapter;
			adapter.getItems().get(info.position).item_img = url;
			adapter.notifyItemChanged(info.position);
		} else if (info.type.contains("mi_canshu")) {
			//基本参数
			MouldCanShuAdapter adapter = (MouldCanShuAdapter) moduleWrappers.get(info.mouldPosition).adapter;
			adapter.getItems().get(info.position).item_img = url;
			adapter.notifyItemChanged(info.position);
		} else if (info.type.contains("pic_about_us")) {
			// Ignored when the about-us pop was never opened.
			if (aboutUsPop != null) {
				aboutUsPop.setQrImgUrl(url);
			}
		} else if (info.type.contains("pic_banner")) {
			//先折叠修改删除
			//关闭banner修改
			AnimUtil.collapseLayout(PickMouldActivity.this, mRlChangeDelete);
			// The change/delete strip closes before the image is applied, so the next banner click
			// opens it fresh.
			bannerPosInfo.mouldPosition = Constant.MOULD_NOTING;
			bannerPosInfo.position = Constant.MOULD_NOTING;
			// Only an existing banner index is updated; no new banner is appended here.
			if (info.position > Constant.MOULD_NOTING) {
				bannerList.get(info.position).picUrl = url;
				//刷新轮播
				mCbBanner.notifyDataSetChanged();
				// Jumps without animation to the changed banner so the new picture is visible.
				mCbBanner.setCurrentItem(info.position, false);
				// Re-checks the empty single-banner case to decide whether delete is shown.
				if (bannerList.size() == 1 && TextUtils.isEmpty(bannerList.get(0).picUrl)) {
					//空图的轮播不能撤除
					mTvDelete.setVisibility(View.GONE);
					mTvChange.setText(getString(R.string.add));
				} else {
					mTvDelete.setVisibility(View.VISIBLE);
					mTvChange.setText(getString(R.string.change));
				}
				// The label is rebuilt from the carousel's current page after the jump.
				mTvBannerPager.setText((mCbBanner.getCurrentItem() + 1) + "/" + bannerList.size());
			}
		}
	}

	public void submitInsWithText(String title, String intro) {
		// Set before the update so the next showResponse treats it as the final step and leaves
		// the screen.
		awaitingSubmit = true;
		mPresenter.updateMould(insId, title, intro, submitState);
	}

	public void submitInsWithStoredText() {
		// Same as submitInsWithText, but sends the title and intro already stored in detailInfo.
		awaitingSubmit = true;
		mPresenter.updateMould(insId, detailInfo.content.instrucTitle, detailInfo.content.instrucIntro, submitState);
	}

	@Override
	public void showSubmitIns(SubmitInsInfo.ContentBean bean) {
		// The server's id replaces insId, so the following updateMould targets the instruction
		// just saved.
		insId = bean.id;
		insContent = bean;
		// Refreshes the pop's title and intro from detailInfo, then shows it.
		refreshSubmitPop();
		submitPop.showAbove(mRlToolBar);
	}

	@Override
	public void showResponse(ResponseInfo response) {
		// awaitingSubmit is only set by submitInsWithText and submitInsWithStoredText. It separates the final
		// update, which leaves the page, from a save response, which opens the submit pop.
		if (awaitingSubmit) {
			// Closes the pop if it is still open before leaving the screen.
			if (submitPop.isShowing()) {
				submitPop.dismiss();
			}
			// The event tells other screens whether a draft (type 2) or a created instruction
			// (type 1) changed.
			ToastUtil.showShortToast(this, getString(R.string.submit_success));
			//修改过，发送草稿或者已创建
			int type = submitState == 0 ? 2 : 1;
			EventBus.getDefault().post(new InsSelectEvent(type));
			//跳转到二维码
			Intent intent = new Intent(this, ContainerActivity.class);
			intent.putExtra("type", "mould_qr");
			// Without insContent the QR page opens with no ins_bean extra.
			if (insContent != null) {
				//取插图第一张
				String imgUrl = detailInfo.content.context.tempCon.banner.get(0).picUrl;
				//占位图
				String shareImg = TextUtils.isEmpty(imgUrl) ? "http://style.example/img/mobile-normal@2x.png" : imgUrl;
				// The first banner's picture is used for sharing, with a fixed image when it is
				// empty; the title and intro are read from the pop.
				intent.putExtra("ins_bean", new InsBean(insContent.id, submitPop.getName(), submitPop.getContent(), insContent.qrUrl, insContent.tempId, shareImg, detailInfo.content.context.path));
			}
			startActivity(intent);
			// Finishes so Back does not return to the edited template.
			finish();
		} else {
			//加载完毕
			refreshSubmitPop();
			// A save response without awaitingSubmit refreshes and shows the pop so the user can
			// confirm the title and intro.
			submitPop.showAbove(mRlToolBar);
		}
	}

	private void refreshSubmitPop() {
		// Created lazily. showMouldDetail calls this first, so showResponse and showSubmitIns find a pop.
		if (submitPop == null) {
			submitPop = new MouldSubmitPop(this);
		}
		// Title and intro come from detailInfo every time, overwriting text typed into the pop.
		submitPop.setName(detailInfo.content.instrucTitle);
		submitPop.setContent(detailInfo.content.instrucIntro);
	}

	/**
	 * Uploads the compressed file with the target recorded by pickPic; the presenter answers
	 * through showMouldPic.
	 */
	@Override
	public void onImageSaved(File compressedFile, Bitmap compressedBitmap, String uploadTag) {
		//回调接口，BaseActivity并不知道用户的逻辑
		mPresenter.uploadPic(compressedFile, pendingPicInfo);
	}

	/**
	 * 修改图标对话框
	 *
	 * @param iconInfo
	 * @param position
	 */
	public void showChangeIconDialog(IconInfo iconInfo, int position) {
		// The dialog gets selIcons from the template; a chosen icon replaces only iconImg and
		// iconName, so moduleName, which reorderModules matches against, stays the same.
		new MouldChangeIconDialog(this, iconInfo, selIcons, new OnIconSelectListener() {
			@Override
			public void onIconSelected(IconInfo iconInfo) {
				//数据更新，模板恢复
				iconList.get(position).iconImg = iconInfo.iconImg;
				iconList.get(position).iconName = iconInfo.iconName;
				// Only the changed title is redrawn.
				titleAdapter.notifyItemChanged(position);
			}
		}).show();
	}

	/**
	 * 六，联系我们
	 *
	 * @param title
	 */
	private void addContactModule(String title, List<MouldConInfo> conInfos) {
		// The contact module uses the wrapper's bottom-gone style. As with every module,
		// moduleWrappers.size() before the add is the index it will occupy, and the first item's
		// type becomes the adapter's infoType, so conInfos must not be empty.
		RvWrapper<MouldContactAdapter> wrapper = new RvWrapper<>(this);
		wrapper.setTitleText(title).setBottomGoneStyle(true);
		//模块位置，因为是任意移动的
		MouldContactAdapter contactAdapter = new MouldContactAdapter(R.layout.rv_mould_contact, conInfos, this, moduleWrappers.size(), conInfos.get(0).type);
		// The wrapper draws the adapter's items below its title.
		wrapper.setAdapter(contactAdapter);
		//加入数组
		mLlContainer.addView(wrapper);
		// The view and the list entry are added together so container order matches
		// moduleWrappers.
		moduleWrappers.add(wrapper);
	}

	/**
	 * 五，注意事项
	 *
	 * @param title
	 */
	private void addCareModule(String title, List<MouldConInfo> conInfos) {
		// Builds the care module with the same index and type rules as the other modules.
		RvWrapper<MouldCareAdapter> wrapper = new RvWrapper<>(this);
		wrapper.setTitleText(title);
		//模块位置，因为是任意移动的
		MouldCareAdapter careAdapter = new MouldCareAdapter(R.layout.rv_mould_care, conInfos, this, moduleWrappers.size(), conInfos.get(0).type);
		wrapper.setAdapter(careAdapter);
		//加入数组
		mLlContainer.addView(wrapper);
		moduleWrappers.add(wrapper);
	}

	/**
	 * 四，基本参数
	 *
	 * @param title
	 */
	private void addCanShuModule(String title, List<MouldConInfo> conInfos) {
		// Builds the parameter module with the same index and type rules as the other modules.
		RvWrapper<MouldCanShuAdapter> wrapper = new RvWrapper<>(this);
		wrapper.setTitleText(title);
		//模块位置，因为是任意移动的
		MouldCanShuAdapter canShuAdapter = new MouldCanShuAdapter(R.layout.rv_mould_can_shu, conInfos, this, moduleWrappers.size(), conInfos.get(0).type);
		wrapper.setAdapter(canShuAdapter);
		//加入数组
		mLlContainer.addView(wrapper);
		moduleWrappers.add(wrapper);
	}

	/**
	 * 三，如何使用
	 *
	 * @param title
	 */
	private void addUseModule(String title, List<MouldConInfo> conInfos) {
		// Builds the usage module with the same index and type rules as the other modules.
		RvWrapper<MouldUseAdapter> wrapper = new RvWrapper<>(this);
		wrapper.setTitleText(title);
		//模块位置，因为是任意移动的
		MouldUseAdapter useAdapter = new MouldUseAdapter(R.layout.rv_mould_use, conInfos, this, moduleWrappers.size(), conInfos.get(0).type);
		wrapper.setAdapter(useAdapter);
		//加入数组
		mLlContainer.addView(wrapper);
		moduleWrappers.add(wrapper);
	}

	/**
	 * 二，安装指南
	 *
	 * @param title
	 */
	private void addInstallModule(String title, List<MouldConInfo> conInfos) {
		RvWrapper<MouldInstallAdapter> wrapper = new RvWrapper<>(this);
		// Install steps are laid out in a two-column grid instead of the wrapper's default layout
		// manager.
		GridLayoutManager manager = new GridLayoutManager(this, 2);
		wrapper.setLayoutManager(manager);
		wrapper.setTitleText(title);
		//模块位置，因为是任意移动的
		MouldInstallAdapter installAdapter = new MouldInstallAdapter(R.layout.rv_mould_install, conInfos, this, moduleWrappers.size(), conInfos.get(0).type);
		wrapper.setAdapter(installAdapter);
		//加入数组
		mLlContainer.addView(wrapper);
		moduleWrappers.add(wrapper);
	}

	/**
	 * 一，产品简介
	 */
	private void addDescModule(String title, List<MouldConInfo> conInfos) {
		// Builds the description module with the same index and type rules as the other modules.
		RvWrapper<MouldDescAdapter> wrapper = new RvWrapper<>(this);
		wrapper.setTitleText(title);
		MouldDescAdapter descAdapter = new MouldDescAdapter(R.layout.rv_mould_desc, conInfos, this, moduleWrappers.size(), conInfos.get(0).type);
		wrapper.setAdapter(descAdapter);
		mLlContainer.addView(wrapper);
		moduleWrappers.add(wrapper);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated views only after super.onCreate has set the content view.
		ButterKnife.bind(this);
	}

	/**
	 * 选取图片，并记录图片要放的位置
	 *
	 * @param posInfo
	 */
	public void pickPic(MouldPostPicInfo posInfo) {
		// The target is stored as the pick dialog opens; the chosen image later reaches
		// onImageSaved, which uploads it with this pendingPicInfo.
		showPickDialog();
		pendingPicInfo = posInfo;
	}

	/**
	 * 追加一个MI
	 *
	 * @param iconInfo
	 */
	public void addModuleFromIcon(IconInfo iconInfo) {
		//根据iconInfo的moduleName来定添加的模块
		if (iconInfo.moduleName.contains("mi_desc")) {
			// Content comes from moduleConMap under the plain module name, and the headings are
			// fixed strings. The items' type is the generated iconName, which matches the IconInfo
			// that was added to the titles.
			addDescModule("产品简介", moduleConMap.get("mi_desc"));
		} else if (iconInfo.moduleName.contains("mi_install")) {
			addInstallModule("如何安装", moduleConMap.get("mi_install"));
		} else if (iconInfo.moduleName.contains("mi_use")) {
			addUseModule("如何使用", moduleConMap.get("mi_use"));
		} else if (iconInfo.moduleName.contains("mi_canshu")) {
			addCanShuModule("基本参数", moduleConMap.get("mi_canshu"));
		} else if (iconInfo.moduleName.contains("mi_care")) {
			addCareModule("注意事项", moduleConMap.get("mi_care"));
		} else if (iconInfo.moduleName.contains("mi_contact")) {
			addContactModule("联系我们", moduleConMap.get("mi_contact"));
		}
		// Reparsing replaces moduleConMap with new lists and names, so adding the same module type
		// again does not share the items just used.
		showModuleTemplates(modulesJson);
	}

	/**
	 * 确认是否真的删除附带的内容
	 *
	 * @param title    标题
	 * @param position 位置
	 */
	public void confirmDeleteModule(String title, final int position) {
		// Deleting needs confirmation. The title goes at once while the module waits for
		// removeModule's collapse animation to end.
		DialogUtil
				.showNoTitleDialog(PickMouldActivity.this,
						getString(R.string.delete_mould) + title + getString(R.string.mould_ask),
						null, null, new OnRetryListener() {
							@Override
							public void onCancel() {

							}

							@Override
							public void onConfirm() {
								//移除模块
								removeModule(position);
								//移除界面
								titleAdapter.getData().remove(position);
								titleAdapter.notifyItemRemoved(position);
								// All remaining titles are re-bound because each one's position
								// shifted.
								titleAdapter.notifyItemRangeChanged(0, titleAdapter.getData().size());
							}
						});
	}

	/**
	 * 移除一个模块，刷新位置
	 *
	 * @param position
	 */
	public void removeModule(final int position) {
		// Measured so the collapse animation starts from the module's real size.
		moduleWrappers.get(position).measure(0, 0);
		AnimUtil.collapse(moduleWrappers.get(position), moduleWrappers.get(position).getMeasuredWidth(),
				moduleWrappers.get(position).getMeasuredHeight(), Constant.ANIM_DURATION, new OnSimpleListener() {
					@Override
					public void onAction() {
						//隐藏完毕，移除
						mLlContainer.removeView(moduleWrappers.get(position));
						moduleWrappers.remove(position);
						for (int i = 0; i < moduleWrappers.size(); i++) {
							// Renumbers the adapters so later callbacks hit the right wrapper; for
							// example, after removing index 1 of 3, the old index 2 becomes 1.
							moduleWrappers.get(i).adapter.setMouldPosition(i);
						}
						//显示出指令追加界面
						if (moduleWrappers.size() == 0) {
							// With no modules left, the add-module entry is shown so the page does
							// not stay empty.
							mLlAddSe.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * 按标题顺序重排模块
	 */
	public void reorderModules(int control, int dragIndex) {
		// Rebuilds the module order from iconList by matching each adapter's infoType to an icon's
		// moduleName; a wrapper matching no icon is left out of the new list and the container.
		List<RvWrapper> newModuleWrappers = new ArrayList<>();
		for (int i = 0; i < iconList.size(); i++) {
			String iconName = iconList.get(i).moduleName;
			for (RvWrapper wrapper : moduleWrappers) {
				//对比模块名，和iconList中存储的字段一致
				if (wrapper.adapter.infoType.equals(iconName)) {
					newModuleWrappers.add(wrapper);
				}
			}
		}
		// Every old view is detached first so they can be re-added in the new order.
		for (int i = 0; i < moduleWrappers.size(); i++) {
			Logger.e("position:" + moduleWrappers.get(i).adapter.mouldPosition + ";title" + moduleWrappers.get(i).getTitle());
			mLlContainer.removeView(moduleWrappers.get(i));
		}
		moduleWrappers.clear();
		moduleWrappers.addAll(newModuleWrappers);
		for (int i = 0; i < moduleWrappers.size(); i++) {
			// Indexes are rewritten to match the new order, as in removeModule.
			moduleWrappers.get(i).adapter.mouldPosition = i;
		}
		for (RvWrapper wrapper : moduleWrappers) {
			mLlContainer.addView(wrapper);
		}
	}

	@Override
	public void showModuleTemplates(String json) {
		modulesJson = json;
		if (TextUtils.isEmpty(modulesJson)) {
			return;
		}
		//生成可追加的模块数据
		try {
			Map iconMap = new Gson().fromJson(modulesJson, Map.class);
			Map content = (Map) iconMap.get("content");
			Map context = (Map) content.get("context");
			Map tempCon = (Map) context.get("tempCon");
			Map modules = (Map) tempCon.get("modules");
			//追
			moduleIconList.clear();
			// Both collections are cleared on each call, so they reflect only the latest JSON.
			moduleConMap.clear();
			//用于顺序显示
			for (String mdStr : (List<String>) tempCon.get("modulesSort")) {
				String[] splits = mdStr.split("_");
				// Only names with exactly two underscore parts are offered for adding.
				if (splits.length == 2) {
					//具体模块
					//内容
					Map md = (Map) modules.get(mdStr);
					List mdCon = (List) md.get(splits[1] + "Con");
					//icon，切换
					Map md_icon = (Map) md.get("icon");
					// A missing icon field throws at toString; the catch below then stops with the
					// entries built so far.
					String iconImg = md_icon.get("iconImg").toString();
					String iconNameText = md_icon.get("iconName").toString();
					String moduleTitle = md_icon.get("moduleTitle").toString();
					String moduleImg = md_icon.get("moduleImg").toString();
					// moduleConMap is keyed by this plain moduleName, which addModuleFromIcon
					// looks up directly, while the content and the IconInfo carry the generated
					// iconName.
					String moduleName = md_icon.get("moduleName").toString();
					//将name+hashCode，去除-字符；每次生成不同，同类模块追加多次也各有其名
					String iconName = (moduleName + "_" + (moduleName + System.nanoTime()).hashCode()).replace("-", "");
					//存储
					moduleIconList.add(new IconInfo(iconImg, iconNameText, moduleTitle, moduleImg, iconName));
					//显示模块
					moduleConMap.put(moduleName, parseModuleCons(mdCon, iconName));
				}
			}
		} catch (Exception e) {
			// A parse failure leaves the lists partly filled, up to the failing module.
			Logger.e(e.toString());
		}
	}

	public void scrollToModule(int position) {
		// The target is the height of all earlier modules plus scrollOffset; for example, heights
		// 300 and 500 with offset 481 put module 2 at 1281.
		mNsv.fling(sumModuleHeight(position) + scrollOffset);
		mNsv.smoothScrollTo(0, sumModuleHeight(position) + scrollOffset);
	}

	/**
	 * 打开登录注册页面
	 */
	private void openLoginForResult(int requestCode) {
		// handleLoginResult resumes the matching action after login.
		Intent intent = new Intent(this, ContainerActivity.class);
		// The request code carries the interrupted action, and handleLoginResult reads it back.
		intent.putExtra("type", "login_type");
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login resumes; a cancelled login does nothing.
		if (resultCode == RESULT_OK) {
			//在模板页面，已经登录
			UserInfo userInfo = MyApp.daoSession.getUserInfoDao().queryBuilder()
					.where(UserInfoDao.Properties.userId.eq(MyApp.userId))
					.build()
					.unique();
			// The user is looked up in greenDAO by MyApp.userId; with no record, nothing resumes.
			if (userInfo != null) {
				// A user with a phone resumes straight away; otherwise BindPhonePop is shown
				// first.
				if (!TextUtils.isEmpty(userInfo.userPhone)) {
					handleLoginResult(requestCode);
				} else {
					//如果没有手机，要弹出绑定手机pop
					new BindPhonePop(this)
							.setListener(new BindPhonePop.BindPhonePopListener() {
								@Override
								public void onBindResult(boolean success) {
									handleLoginResult(requestCode);
								}

								@Override
								public void onSwitchLoginType() {
									// Switching login type reopens login with the same request
									// code, so the same action resumes later.
									openLoginForResult(requestCode);
								}
							})
							.showAbove(mRlToolBar);
				}
			}
		}
	}

	/**
	 * 处理登录回调
	 *
	 * @param requestCode
	 */
	private void handleLoginResult(int requestCode) {
		// Resumes the action that triggered the login: save a draft, publish, contact or about-us.
		switch (requestCode) {
			case Constant.LOGIN_TYPE_SAVE_DRAFT:
				submitState = 0;
				mPresenter.saveMould(MyApp.userId, mouldId + "", insId, submitState,
						detailInfo, titleAdapter.getData(), moduleWrappers,
						TextUtils.isEmpty(detailInfo.content.instrucTitle) ? "" : detailInfo.content.instrucTitle,
						TextUtils.isEmpty(detailInfo.content.instrucIntro) ? "" : detailInfo.content.instrucIntro, publishNow);
				break;
			case Constant.LOGIN_TYPE_PUBLISH:
				// After login, publishing sends state 1 directly.
				submitState = 1;
				mPresenter.saveMould(MyApp.userId, mouldId + "", insId, submitState,
						detailInfo, titleAdapter.getData(), moduleWrappers,
						TextUtils.isEmpty(detailInfo.content.instrucTitle) ? "" : detailInfo.content.instrucTitle,
						TextUtils.isEmpty(detailInfo.content.instrucIntro) ? "" : detailInfo.content.instrucIntro, publishNow);
				break;
			case Constant.LOGIN_TYPE_CONTACT_US:
				callOrOpenPhone();
				break;
			case Constant.LOGIN_TYPE_ATTENTION_US:
				openAboutUs();
				break;
		}
	}

	@Override
	public void showProgress() {
		// Guarded so repeated showProgress calls do not show the dialog twice.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void hideProgress() {
		// Guarded so a hide without a show is harmless.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showPicScan(String url) {
		// The first call builds and shows the pop; later calls reuse it with the new URL.
		if (singlePicPop == null) {
			singlePicPop = new PicScanSinglePop(this, url);
			singlePicPop.show(mRlToolBar);
		} else {
			singlePicPop.showUrl(mRlToolBar, url);
		}
	}


	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// RC_CALL was requested in callOrOpenPhone, and the number is read again from flowMe.
		if (requestCode == Constant.RC_CALL) {
			dialNumber(detailInfo.content.context.tempCon.flowMe.telPhone);
		}
		// RC_FILE was requested in savePicBitmap; saveBitmap writes the stored pendingBitmap.
		if (requestCode == Constant.RC_FILE) {
			//保存图片先判断权限
			saveBitmap();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		// A denial only explains with a toast which permission is needed.
		if (requestCode == Constant.RC_CALL) {
			ToastUtil.showLongToast(this, getString(R.string.open_call));
		}
		if (requestCode == Constant.RC_FILE) {
			ToastUtil.showLongToast(this, getString(R.string.need_file));
		}
	}

	/**
	 * Saves a bitmap to the album, asking for storage permission first.
	 */
	public void savePicBitmap(Bitmap bitmap) {
		this.pendingBitmap = bitmap;
		// The bitmap is kept so onPermissionsGranted can save it after request RC_FILE is granted.
		if (EasyPermissions.hasPermissions(this, storagePermissions)) {
			saveBitmap();
		} else {
			//申请权限
			EasyPermissions.requestPermissions(this, getString(R.string.need_file), Constant.RC_FILE, storagePermissions);
		}
	}

	private void saveBitmap() {
		if (pendingBitmap != null) {
			// The file name joins the current millis and the user id; for example, millis 123456
			// and user 42 give "12345642".
			ImageSaver.saveImageToAlbum(this, pendingBitmap, System.currentTimeMillis() + "" + MyApp.userId);
		} else {
			// Shown when no bitmap has been stored.
			ToastUtil.showShortToast(this, getString(R.string.have_no_pic));
		}
	}

	/*****************************
	 * 联系我们
	 *****************************/
	MouldContactAdapter contactAdapter;

	/**
	 * Remembers the adapter whose form sent the message so onMessagePosted can clear it; the
	 * message is posted against the current insId.
	 */
	public void submitContactInfo(MouldContactAdapter contactAdapter, String name, String phone, String message) {
		//联系我们
		this.contactAdapter = contactAdapter;
		mPresenter.postMessage(insId, name, phone, message);
	}

	@Override
	public void onMessagePosted() {
		// Clears only the form that sent the message, if one was recorded.
		if (contactAdapter != null) {
			contactAdapter.clearInputs();
		}
	}

}
