/*
 * Binds the instruction detail fragment's layout views to the fragment's fields and wires seven of
 * those views to the fragment's single click handler. The constructor looks up each view by id,
 * casts it, stores it on the target and, for clickable views, keeps its own reference as well.
 * Every click listener forwards to target.onViewClicked(v), so that handler must tell the views
 * apart by v.getId(). unbind reverses the work: it clears the target's fields, removes the
 * listeners through the kept references and then lets the base binding clear its own state.
 */
package com.hc360.ruhexiu.view.instruction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

public class InsDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; set to null by unbind so that a second unbind call can be detected.
   */
  private InsDetailFragment target;

  /**
   * Each of these View fields holds a clickable view so unbind can remove its listener after the
   * target's field has already been nulled.
   */
  private View editView;

  private View fullInfoView;

  private View deleteView;

  private View shareView;

  private View seeAllInfoView;

  private View onLineNowView;

  private View insView;

  /**
   * Must run on the UI thread. super is called first so the base class binds its own views before
   * this class binds the detail views.
   */
  @UiThread
  public InsDetailFragment_ViewBinding(final InsDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvPicState = Utils.findRequiredViewAsType(source, R.id.iv_pic_state, "field 'mIvPicState'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvIconEdit = Utils.findRequiredViewAsType(source, R.id.tv_icon_edit, "field 'mTvIconEdit'", TextView.class);
    // Clickable views take two steps: an untyped lookup whose error text names both the field and
    // the handler, then castView for the typed field.
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'onViewClicked'");
    target.mLlEdit = Utils.castView(view, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    editView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its pending re-enable
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconFullInfo = Utils.findRequiredViewAsType(source, R.id.tv_icon_full_info, "field 'mTvIconFullInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_full_info, "field 'mLlFullInfo' and method 'onViewClicked'");
    target.mLlFullInfo = Utils.castView(view, R.id.ll_full_info, "field 'mLlFullInfo'", LinearLayout.class);
    fullInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconDelete = Utils.findRequiredViewAsType(source, R.id.tv_icon_delete, "field 'mTvIconDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconShare = Utils.findRequiredViewAsType(source, R.id.tv_icon_share, "field 'mTvIconShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconCount = Utils.findRequiredViewAsType(source, R.id.tv_icon_count, "field 'mTvIconCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_all_info, "field 'mTvSeeAllInfo' and method 'onViewClicked'");
    target.mTvSeeAllInfo = Utils.castView(view, R.id.tv_see_all_info, "field 'mTvSeeAllInfo'", TextView.class);
    seeAllInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlOnLineCount = Utils.findRequiredViewAsType(source, R.id.ll_on_line_count, "field 'mLlOnLineCount'", LinearLayout.class);
    target.mRvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'mRvNum'", RecyclerView.class);
    // Looked up without a type, so mSpOnLine is a plain View.
    target.mSpOnLine = Utils.findRequiredView(source, R.id.sp_on_line, "field 'mSpOnLine'");
    target.mTvIconOnLineQr = Utils.findRequiredViewAsType(source, R.id.tv_icon_on_line_qr, "field 'mTvIconOnLineQr'", TextView.class);
    target.mLlOnLineQr = Utils.findRequiredViewAsType(source, R.id.ll_on_line_qr, "field 'mLlOnLineQr'", LinearLayout.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    target.mTvIconLongClick = Utils.findRequiredViewAsType(source, R.id.tv_icon_long_click, "field 'mTvIconLongClick'", TextView.class);
    target.mFlOnLineQr = Utils.findRequiredViewAsType(source, R.id.fl_on_line_qr, "field 'mFlOnLineQr'", FrameLayout.class);
    target.mLlFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'mLlFoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_on_line_now, "field 'mTvOnLineNow' and method 'onViewClicked'");
    target.mTvOnLineNow = Utils.castView(view, R.id.tv_on_line_now, "field 'mTvOnLineNow'", TextView.class);
    onLineNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlOutLine = Utils.findRequiredViewAsType(source, R.id.fl_out_line, "field 'mFlOutLine'", FrameLayout.class);
    target.mTvIconDownLine = Utils.findRequiredViewAsType(source, R.id.tv_icon_down_line, "field 'mTvIconDownLine'", TextView.class);
    target.mTvDownLineReason = Utils.findRequiredViewAsType(source, R.id.tv_down_line_reason, "field 'mTvDownLineReason'", TextView.class);
    target.mTvDownLineTime = Utils.findRequiredViewAsType(source, R.id.tv_down_line_time, "field 'mTvDownLineTime'", TextView.class);
    target.mFlDownLine = Utils.findRequiredViewAsType(source, R.id.fl_down_line, "field 'mFlDownLine'", FrameLayout.class);
    target.mTvInsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ins_title, "field 'mTvInsTitle'", TextView.class);
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
    // rlIns lacks the m prefix used by the other fields, and its error text names it the same way.
    view = Utils.findRequiredView(source, R.id.rl_ins, "field 'rlIns' and method 'onViewClicked'");
    target.rlIns = Utils.castView(view, R.id.rl_ins, "field 'rlIns'", RelativeLayout.class);
    insView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called twice. The target reference is cleared before anything
   * else, so a failure partway through still counts as unbound.
   */
  @Override
  public void unbind() {
    InsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mIvPicState = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvIconEdit = null;
    target.mLlEdit = null;
    target.mTvIconFullInfo = null;
    target.mLlFullInfo = null;
    target.mTvIconDelete = null;
    target.mLlDelete = null;
    target.mTvIconShare = null;
    target.mLlShare = null;
    target.mTvIconCount = null;
    target.mTvSeeAllInfo = null;
    target.mLlOnLineCount = null;
    target.mRvNum = null;
    target.mSpOnLine = null;
    target.mTvIconOnLineQr = null;
    target.mLlOnLineQr = null;
    target.mIvQr = null;
    target.mTvIconLongClick = null;
    target.mFlOnLineQr = null;
    target.mLlFoot = null;
    target.mTvOnLineNow = null;
    target.mFlOutLine = null;
    target.mTvIconDownLine = null;
    target.mTvDownLineReason = null;
    target.mTvDownLineTime = null;
    target.mFlDownLine = null;
    target.mTvInsTitle = null;
    target.mLlToolbar = null;
    target.rlIns = null;
    target.mTvShare = null;

    // Listeners are detached through the kept references because the target's fields are already
    // null at this point.
    editView.setOnClickListener(null);
    editView = null;
    fullInfoView.setOnClickListener(null);
    fullInfoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    seeAllInfoView.setOnClickListener(null);
    seeAllInfoView = null;
    onLineNowView.setOnClickListener(null);
    onLineNowView = null;
    insView.setOnClickListener(null);
    insView = null;

    // Called last, so the base binding is cleared only after this class has released everything it
    // set up.
    super.unbind();
  }
}
