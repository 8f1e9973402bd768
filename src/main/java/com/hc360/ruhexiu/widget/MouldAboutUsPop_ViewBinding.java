/*
 * Wires the views of the MouldAboutUsPop layout into the popup's fields and sends clicks on the QR
 * image, the change view and the delete view to its onViewClicked method. The constructor runs the
 * base binding first and then looks up each view in source by id. unbind later undoes all of it.
 * The three clickable views are kept in their own fields so that unbind can still reach them after
 * it has nulled the target's fields.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class MouldAboutUsPop_ViewBinding extends BaseFullPop_ViewBinding {
  private MouldAboutUsPop target;

  /**
   * Held apart from the target's fields so that unbind can detach the listeners after the target's
   * references are gone.
   */
  private View qrView;
  private View changeView;
  private View deleteView;

  @UiThread
  public MouldAboutUsPop_ViewBinding(final MouldAboutUsPop target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is required: if the layout lacks et_company_name, or the view is not an
    // EditText, binding fails here rather than leaving the field null.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyInto = Utils.findRequiredViewAsType(source, R.id.et_company_into, "field 'mEtCompanyInto'", EditText.class);
    View view;
    // Each clickable view is first found as a plain View, so the same instance can be cast into
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'mIvQr' and method 'onViewClicked'");
    target.mIvQr = Utils.castView(view, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    qrView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a double tap reaches onViewClicked once. All three views share that handler,
    // which has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlChangeDelete = Utils.findRequiredViewAsType(source, R.id.rl_change_delete, "field 'mRlChangeDelete'", RelativeLayout.class);
    target.mEtPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'mEtPhoto'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    MouldAboutUsPop target = this.target;
    // Guards against a second unbind. this.target is cleared first, so the guard still holds if a
    // later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCompanyName = null;
    target.mEtCompanyInto = null;
    target.mIvQr = null;
    target.mTvChange = null;
    target.mTvDelete = null;
    target.mRlChangeDelete = null;
    target.mEtPhoto = null;
    target.mEtEmail = null;
    target.mEtAddress = null;

    // This works after the fields above are nulled only because it uses the saved views. Removing
    // the listeners also drops the views' hold on the popup, which each anonymous listener
    // captures.
    qrView.setOnClickListener(null);
    qrView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
