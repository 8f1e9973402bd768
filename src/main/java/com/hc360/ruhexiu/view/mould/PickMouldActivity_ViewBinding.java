/*
 * Connects PickMouldActivity's view fields to the views inside a source view and sends clicks on
 * fourteen of them to the activity's single onViewClicked method. The constructor looks up each
 * view by resource id, checks its type and stores it on the target. For every clickable view it
 * also keeps its own reference and attaches a listener. unbind reverses this: it clears the
 * target's fields, detaches and drops each stored listener, and then lets the base binding clean
 * up. unbind may be called once; a second call throws.
 */
package com.hc360.ruhexiu.view.mould;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseActivity_ViewBinding;

/**
 * Extends the base binding, so members the base class binds are handled by the super constructor
 * and super.unbind rather than here.
 */
public class PickMouldActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in; it is set to null in unbind, and that null is what
   * makes a second unbind throw.
   */
  private PickMouldActivity target;

  /**
   * Each view* field keeps a clickable view apart from the target's field, so unbind can still
   * remove its listener after the target's fields have been nulled.
   */
  private View viewTvChange;

  private View viewTvDelete;

  private View viewTvUse;

  private View viewLlSaveDraft;

  private View viewLlReView;

  private View viewTvPublish;

  private View viewTvContactUs;

  private View viewTvAttentionUs;

  private View viewIvDeleteBtn1;

  private View viewFlAddBtn1;

  private View viewIvDeleteBtn2;

  private View viewFlAddBtn2;

  private View viewTvMake;

  private View viewLlAddSe;

  /**
   * Must run on the main thread because it reads the view tree and attaches listeners.
   */
  @UiThread
  public PickMouldActivity_ViewBinding(final PickMouldActivity target, View source) {
    // The base binding runs first on the same target and source, so its members are set before
    // this class binds its own.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view: found, cast, stored, then given a listener.
    View view;
    // findRequiredView fails with an exception when the id is not in source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    // castView checks the found view is a TextView and fails naming the field if it is not, so a
    // layout change of view type surfaces here at bind time.
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    viewTvChange = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Every clickable view calls the same onViewClicked, which has to tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call;
    // no separate reference is kept because there is no listener to remove later.
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mCbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'mCbBanner'", ConvenientBanner.class);
    target.mTvBannerPager = Utils.findRequiredViewAsType(source, R.id.tv_banner_pager, "field 'mTvBannerPager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
    target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_draft, "field 'mLlSaveDraft' and method 'onViewClicked'");
    target.mLlSaveDraft = Utils.castView(view, R.id.ll_save_draft, "field 'mLlSaveDraft'", LinearLayout.class);
    viewLlSaveDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_re_view, "field 'mLlReView' and method 'onViewClicked'");
    target.mLlReView = Utils.castView(view, R.id.ll_re_view, "field 'mLlReView'", LinearLayout.class);
    viewLlReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvSaveDraft = Utils.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'mTvSaveDraft'", TextView.class);
    target.mTvReView = Utils.findRequiredViewAsType(source, R.id.tv_re_view, "field 'mTvReView'", TextView.class);
    target.mLlEditState = Utils.findRequiredViewAsType(source, R.id.ll_edit_state, "field 'mLlEditState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'mTvContactUs' and method 'onViewClicked'");
    target.mTvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'mTvContactUs'", TextView.class);
    viewTvContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_us, "field 'mTvAttentionUs' and method 'onViewClicked'");
    target.mTvAttentionUs = Utils.castView(view, R.id.tv_attention_us, "field 'mTvAttentionUs'", TextView.class);
    viewTvAttentionUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_btn_1, "field 'mIvDeleteBtn1' and method 'onViewClicked'");
    target.mIvDeleteBtn1 = Utils.castView(view, R.id.iv_delete_btn_1, "field 'mIvDeleteBtn1'", ImageView.class);
    viewIvDeleteBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_btn_1, "field 'mFlAddBtn1' and method 'onViewClicked'");
    target.mFlAddBtn1 = Utils.castView(view, R.id.fl_add_btn_1, "field 'mFlAddBtn1'", FrameLayout.class);
    viewFlAddBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_btn_2, "field 'mIvDeleteBtn2' and method 'onViewClicked'");
    target.mIvDeleteBtn2 = Utils.castView(view, R.id.iv_delete_btn_2, "field 'mIvDeleteBtn2'", ImageView.class);
    viewIvDeleteBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_btn_2, "field 'mFlAddBtn2' and method 'onViewClicked'");
    target.mFlAddBtn2 = Utils.castView(view, R.id.fl_add_btn_2, "field 'mFlAddBtn2'", FrameLayout.class);
    viewFlAddBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlChangeDelete = Utils.findRequiredViewAsType(source, R.id.rl_change_delete, "field 'mRlChangeDelete'", RelativeLayout.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    // This field is tvMake, not mTvMake like the rest, so a rename in the activity must change
    // this assignment and the matching one in unbind.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'tvMake' and method 'onViewClicked'");
    target.tvMake = Utils.castView(view, R.id.tv_make, "field 'tvMake'", TextView.class);
    viewTvMake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAddBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_add_btn_1, "field 'mTvAddBtn1'", TextView.class);
    target.mFlAddBtnBg1 = Utils.findRequiredViewAsType(source, R.id.fl_add_btn_bg_1, "field 'mFlAddBtnBg1'", FrameLayout.class);
    target.mTvAddBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_add_btn_2, "field 'mTvAddBtn2'", TextView.class);
    target.mFlAddBtnBg2 = Utils.findRequiredViewAsType(source, R.id.fl_add_btn_bg_2, "field 'mFlAddBtnBg2'", FrameLayout.class);
    target.mTvIconTitleSeAdd = Utils.findRequiredViewAsType(source, R.id.tv_icon_title_se_add, "field 'mTvIconTitleSeAdd'", TextView.class);
    target.mTvAddTitleSe = Utils.findRequiredViewAsType(source, R.id.tv_add_title_se, "field 'mTvAddTitleSe'", TextView.class);
    // Last clickable view; its listener is removed at the end of the listener cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ll_add_se, "field 'mLlAddSe' and method 'onViewClicked'");
    target.mLlAddSe = Utils.castView(view, R.id.ll_add_se, "field 'mLlAddSe'", LinearLayout.class);
    viewLlAddSe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining four views are only read or changed by the activity, so they are bound without
    // listeners.
    target.mAbl = Utils.findRequiredViewAsType(source, R.id.abl, "field 'mAbl'", AppBarLayout.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mTvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mTvSingle'", TextView.class);
    target.mFlEdit = Utils.findRequiredViewAsType(source, R.id.fl_edit, "field 'mFlEdit'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the local is still used to reach
    // the activity's fields.
    PickMouldActivity target = this.target;
    // Guards against unbinding twice, for example if the activity released its bindings more than
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding the view tree after unbinding; the
    // order matches the order of binding.
    target.mTvChange = null;
    target.mTvDelete = null;
    target.mRvTitle = null;
    target.mLlContainer = null;
    target.mCbBanner = null;
    target.mTvBannerPager = null;
    target.mTvUse = null;
    target.mLlSaveDraft = null;
    target.mLlReView = null;
    target.mTvPublish = null;
    target.mTvSaveDraft = null;
    target.mTvReView = null;
    target.mLlEditState = null;
    target.mTvContactUs = null;
    target.mTvAttentionUs = null;
    target.mIvDeleteBtn1 = null;
    target.mFlAddBtn1 = null;
    target.mIvDeleteBtn2 = null;
    target.mFlAddBtn2 = null;
    target.mRlChangeDelete = null;
    target.mNsv = null;
    target.tvMake = null;
    target.mTvAddBtn1 = null;
    target.mFlAddBtnBg1 = null;
    target.mTvAddBtn2 = null;
    target.mFlAddBtnBg2 = null;
    target.mTvIconTitleSeAdd = null;
    target.mTvAddTitleSe = null;
    target.mLlAddSe = null;
    target.mAbl = null;
    target.mFlTitle = null;
    target.mTvSingle = null;
    target.mFlEdit = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable through their listeners.
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewLlSaveDraft.setOnClickListener(null);
    viewLlSaveDraft = null;
    viewLlReView.setOnClickListener(null);
    viewLlReView = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewTvContactUs.setOnClickListener(null);
    viewTvContactUs = null;
    viewTvAttentionUs.setOnClickListener(null);
    viewTvAttentionUs = null;
    viewIvDeleteBtn1.setOnClickListener(null);
    viewIvDeleteBtn1 = null;
    viewFlAddBtn1.setOnClickListener(null);
    viewFlAddBtn1 = null;
    viewIvDeleteBtn2.setOnClickListener(null);
    viewIvDeleteBtn2 = null;
    viewFlAddBtn2.setOnClickListener(null);
    viewFlAddBtn2 = null;
    viewTvMake.setOnClickListener(null);
    viewTvMake = null;
    viewLlAddSe.setOnClickListener(null);
    viewLlAddSe = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
