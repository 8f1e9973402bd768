/*
 * Butter Knife binding for MessagePop. The constructor looks up all 15 annotated views, and
 * attaches debouncing listeners that forward to onViewClicked to the three row layouts: report,
 * delete and up. The other twelve are only found and cast. unbind nulls all 15 fields, detaches
 * the three listeners, then calls the base unbind, and a second call throws.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class MessagePop_ViewBinding extends BaseFullPop_ViewBinding {
  private MessagePop target;

  private View viewRlReport;

  private View viewRlDelete;

  private View viewRlUp;

  @UiThread
  public MessagePop_ViewBinding(final MessagePop target, View source) {
    // The base binding is built first, so the base popup's views are ready before these fields are
    // set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call, throwing if the id is absent or the view
    // has another type. It is used for views that get no click handler.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvIconReport = Utils.findRequiredViewAsType(source, R.id.tv_icon_report, "field 'mTvIconReport'", TextView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
    // Clickable rows are found and cast in two steps because the raw view is also needed to hold
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'mRlReport' and method 'onViewClicked'");
    target.mRlReport = Utils.castView(view, R.id.rl_report, "field 'mRlReport'", RelativeLayout.class);
    viewRlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconDelete = Utils.findRequiredViewAsType(source, R.id.tv_icon_delete, "field 'mTvIconDelete'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete' and method 'onViewClicked'");
    target.mRlDelete = Utils.castView(view, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    viewRlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconUp = Utils.findRequiredViewAsType(source, R.id.tv_icon_up, "field 'mTvIconUp'", TextView.class);
    target.mTvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mTvUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_up, "field 'mRlUp' and method 'onViewClicked'");
    target.mRlUp = Utils.castView(view, R.id.rl_up, "field 'mRlUp'", RelativeLayout.class);
    viewRlUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup is independent, so binding the title last has no effect on the others.
    target.mTvTitlePop = Utils.findRequiredViewAsType(source, R.id.tv_title_pop, "field 'mTvTitlePop'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagePop target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvIconReport = null;
    target.mTvReport = null;
    target.mRlReport = null;
    target.mTvIconDelete = null;
    target.mTvDelete = null;
    target.mRlDelete = null;
    target.mTvIconUp = null;
    target.mTvUp = null;
    target.mRlUp = null;
    target.mTvTitlePop = null;

    // The anonymous listeners hold the popup through the captured target, and setting them to null
    // drops that reference.
    viewRlReport.setOnClickListener(null);
    viewRlReport = null;
    viewRlDelete.setOnClickListener(null);
    viewRlDelete = null;
    viewRlUp.setOnClickListener(null);
    viewRlUp = null;

    super.unbind();
  }
}
