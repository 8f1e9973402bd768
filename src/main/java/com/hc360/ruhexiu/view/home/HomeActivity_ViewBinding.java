/*
 * Wires HomeActivity's view fields to the views found in the inflated layout by id, and routes
 * clicks on the four tab rows to HomeActivity.onViewClicked. The constructor fills every field the
 * activity reads. unbind reverses this by clearing the fields and detaching the click listeners,
 * then lets BaseActivity_ViewBinding clear its own part.
 */
package com.hc360.ruhexiu.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is held only until unbind, which sets it to null and relies on that null to refuse
   * a second call.
   */
  private HomeActivity target;

  /**
   * The four tab rows are kept here so that unbind can still remove their click listeners after
   * the activity's fields have been nulled.
   */
  private View viewMake;

  private View viewMyInstruction;

  private View viewMessage;

  private View viewMe;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view is of another type, so a layout mismatch shows up here rather than as a later null.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mTvMake = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'mTvMake'", TextView.class);
    target.mTvMyInstruction = Utils.findRequiredViewAsType(source, R.id.tv_my_instruction, "field 'mTvMyInstruction'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'mTvMe'", TextView.class);
    target.mTvIconMake = Utils.findRequiredViewAsType(source, R.id.tv_icon_make, "field 'mTvIconMake'", TextView.class);
    // Each row's view is looked up once and then used three ways: cast into the activity field,
    // saved for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_make, "field 'mLlMake' and method 'onViewClicked'");
    target.mLlMake = Utils.castView(view, R.id.ll_make, "field 'mLlMake'", LinearLayout.class);
    viewMake = view;
    // All four rows forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconMyInstruction = Utils.findRequiredViewAsType(source, R.id.tv_icon_my_instruction, "field 'mTvIconMyInstruction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_instruction, "field 'mLlMyInstruction' and method 'onViewClicked'");
    target.mLlMyInstruction = Utils.castView(view, R.id.ll_my_instruction, "field 'mLlMyInstruction'", LinearLayout.class);
    viewMyInstruction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconMessage = Utils.findRequiredViewAsType(source, R.id.tv_icon_message, "field 'mTvIconMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'mLlMessage' and method 'onViewClicked'");
    target.mLlMessage = Utils.castView(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconMe = Utils.findRequiredViewAsType(source, R.id.tv_icon_me, "field 'mTvIconMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me, "field 'mLlMe' and method 'onViewClicked'");
    target.mLlMe = Utils.castView(view, R.id.ll_me, "field 'mLlMe'", LinearLayout.class);
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mTvMake = null;
    target.mTvMyInstruction = null;
    target.mTvMessage = null;
    target.mTvMe = null;
    target.mTvIconMake = null;
    target.mLlMake = null;
    target.mTvIconMyInstruction = null;
    target.mLlMyInstruction = null;
    target.mTvIconMessage = null;
    target.mLlMessage = null;
    target.mTvIconMe = null;
    target.mLlMe = null;
    target.mLlTop = null;

    // Removing the listeners stops the rows from calling back into an activity whose view fields
    // are already null.
    viewMake.setOnClickListener(null);
    viewMake = null;
    viewMyInstruction.setOnClickListener(null);
    viewMyInstruction = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMe.setOnClickListener(null);
    viewMe = null;

    super.unbind();
  }
}
