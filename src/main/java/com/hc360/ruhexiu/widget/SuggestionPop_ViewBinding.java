/*
 * Binds SuggestionPop's views for Butterknife. The constructor first lets the base binding bind
 * its views. It then looks up each annotated view in the source hierarchy, checks its type and
 * stores it on the target. It also registers debounced click listeners that route the four delete
 * and up containers to onViewClicked. unbind reverses this: it clears the fields, detaches the
 * listeners and then lets the base binding release its own views.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SuggestionPop_ViewBinding extends BaseFullPop_ViewBinding {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private SuggestionPop target;

  /**
   * The clickable containers are kept only so unbind can detach their listeners.
   */
  private View viewRlDelete;

  private View viewRlUp;

  private View viewRlDeleteBottom;

  private View viewRlUpBottom;

  @UiThread
  public SuggestionPop_ViewBinding(SuggestionPop target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.mRatBar = Utils.findRequiredViewAsType(source, R.id.rat_bar, "field 'mRatBar'", MaterialRatingBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    target.mTvIconDelete = Utils.findRequiredViewAsType(source, R.id.tv_icon_delete, "field 'mTvIconDelete'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvIconUp = Utils.findRequiredViewAsType(source, R.id.tv_icon_up, "field 'mTvIconUp'", TextView.class);
    target.mTvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mTvUp'", TextView.class);
    target.mTvIconDeleteBottom = Utils.findRequiredViewAsType(source, R.id.tv_icon_delete_bottom, "field 'mTvIconDeleteBottom'", TextView.class);
    target.mTvDeleteBottom = Utils.findRequiredViewAsType(source, R.id.tv_delete_bottom, "field 'mTvDeleteBottom'", TextView.class);
    target.mTvIconUpBottom = Utils.findRequiredViewAsType(source, R.id.tv_icon_up_bottom, "field 'mTvIconUpBottom'", TextView.class);
    target.mTvUpBottom = Utils.findRequiredViewAsType(source, R.id.tv_up_bottom, "field 'mTvUpBottom'", TextView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    // The same local variable is reused for each clickable container before it is stored in its
    // own field.
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onViewClicked'");
    viewRlDelete = view;
    // A DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, so a
    // quick double tap on delete calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up, "method 'onViewClicked'");
    viewRlUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_bottom, "method 'onViewClicked'");
    viewRlDeleteBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_bottom, "method 'onViewClicked'");
    viewRlUpBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionPop target = this.target;
    // A second unbind fails fast here instead of setting already-cleared fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatBar = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvContent = null;
    target.mTvPhone = null;
    target.mRvPic = null;
    target.mTvIconDelete = null;
    target.mTvDelete = null;
    target.mTvIconUp = null;
    target.mTvUp = null;
    target.mTvIconDeleteBottom = null;
    target.mTvDeleteBottom = null;
    target.mTvIconUpBottom = null;
    target.mTvUpBottom = null;
    target.mNsv = null;

    // The anonymous listeners hold the target, so removing them lets the pop be released even
    // while the views still exist.
    viewRlDelete.setOnClickListener(null);
    viewRlDelete = null;
    viewRlUp.setOnClickListener(null);
    viewRlUp = null;
    viewRlDeleteBottom.setOnClickListener(null);
    viewRlDeleteBottom = null;
    viewRlUpBottom.setOnClickListener(null);
    viewRlUpBottom = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
