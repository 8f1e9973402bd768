/*
 * Connects a MeFragment to its inflated layout and tears that connection down again. The
 * constructor finds each required view by id and stores it in a fragment field. Six of those views
 * route clicks to the fragment's single onViewClicked through debouncing listeners, and
 * onViewClicked tells them apart by view id. unbind nulls the fields, removes the listeners and
 * then calls the superclass. A second unbind throws.
 */
package com.hc360.ruhexiu.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.hc360.ruhexiu.widget.EdInput;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeFragment target;

  /**
   * These six views are kept so unbind can detach their listeners. rl_data has no fragment field
   * and is held only here.
   */
  private View viewRlPerson;
  private View viewEiAccountInfo;
  private View viewEiAboutRuhexiu;
  private View viewEiSuggestion;
  private View viewEiShare;
  private View viewRlData;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the type differs, so a mismatched
    // layout fails at bind time.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNameIn = Utils.findRequiredViewAsType(source, R.id.tv_name_in, "field 'mTvNameIn'", TextView.class);
    target.mTvIconNameIn = Utils.findRequiredViewAsType(source, R.id.tv_icon_name_in, "field 'mTvIconNameIn'", TextView.class);
    // One lookup both fills mRlPerson and wires the click, and the description names both for
    // error messages.
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'mRlPerson' and method 'onViewClicked'");
    target.mRlPerson = Utils.castView(view, R.id.rl_person, "field 'mRlPerson'", RelativeLayout.class);
    viewRlPerson = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts at most one screen
    // or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIconInfo = Utils.findRequiredViewAsType(source, R.id.tv_icon_info, "field 'mTvIconInfo'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'mTvInfoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ei_account_info, "field 'mEiAccountInfo' and method 'onViewClicked'");
    target.mEiAccountInfo = Utils.castView(view, R.id.ei_account_info, "field 'mEiAccountInfo'", EdInput.class);
    viewEiAccountInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_about_ruhexiu, "field 'mEiAboutRuhexiu' and method 'onViewClicked'");
    target.mEiAboutRuhexiu = Utils.castView(view, R.id.ei_about_ruhexiu, "field 'mEiAboutRuhexiu'", EdInput.class);
    viewEiAboutRuhexiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_suggestion, "field 'mEiSuggestion' and method 'onViewClicked'");
    target.mEiSuggestion = Utils.castView(view, R.id.ei_suggestion, "field 'mEiSuggestion'", EdInput.class);
    viewEiSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_share, "field 'mEiShare' and method 'onViewClicked'");
    target.mEiShare = Utils.castView(view, R.id.ei_share, "field 'mEiShare'", EdInput.class);
    viewEiShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSeeInfo = Utils.findRequiredViewAsType(source, R.id.tv_see_info, "field 'mTvSeeInfo'", TextView.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    target.mTvMeTitle = Utils.findRequiredViewAsType(source, R.id.tv_me_title, "field 'mTvMeTitle'", TextView.class);
    // rl_data is wired for clicks only, and onViewClicked sends it to RecordActivity.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'onViewClicked'");
    viewRlData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // The target is cleared first, so a repeat call finds null and throws instead of unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvNameIn = null;
    target.mTvIconNameIn = null;
    target.mRlPerson = null;
    target.mTvIconInfo = null;
    target.mTvInfo = null;
    target.mTvInfoContent = null;
    target.mEiAccountInfo = null;
    target.mEiAboutRuhexiu = null;
    target.mEiSuggestion = null;
    target.mEiShare = null;
    target.mTvSeeInfo = null;
    target.mIvUserHead = null;
    target.mTvMeTitle = null;

    // The listeners capture target and are removed so the views no longer reach the fragment.
    viewRlPerson.setOnClickListener(null);
    viewRlPerson = null;
    viewEiAccountInfo.setOnClickListener(null);
    viewEiAccountInfo = null;
    viewEiAboutRuhexiu.setOnClickListener(null);
    viewEiAboutRuhexiu = null;
    viewEiSuggestion.setOnClickListener(null);
    viewEiSuggestion = null;
    viewEiShare.setOnClickListener(null);
    viewEiShare = null;
    viewRlData.setOnClickListener(null);
    viewRlData = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
