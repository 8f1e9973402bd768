/*
 * Connects PersonFragment's @BindView fields and its @OnClick handler to the inflated layout, and
 * undoes that in unbind. Each of the seven clickable views is found by id, cast into its fragment
 * field, kept in a private field here and given a click listener. That listener forwards the
 * tapped view to onViewClicked, which switches on its id. unbind works once: it clears the
 * fragment's view fields, removes the listeners, then calls super.unbind.
 */
package com.hc360.ruhexiu.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.hc360.ruhexiu.widget.EdInput;

public class PersonFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private PersonFragment target;

  /**
   * Kept only so unbind can detach the listener from this same view later.
   */
  private View viewUserHead;

  private View viewNickname;

  private View viewIntroduce;

  private View viewAddress;

  private View viewWxGongQr;

  private View viewPhone;

  private View viewEmail;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onViewClicked'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    viewUserHead = view;
    // DebouncingOnClickListener suppresses taps in quick succession, so one burst of taps cannot
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon text view only gets a field, since no click handler targets it.
    target.mTvIconIn = Utils.findRequiredViewAsType(source, R.id.tv_icon_in, "field 'mTvIconIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ei_nickname, "field 'mEiNickname' and method 'onViewClicked'");
    target.mEiNickname = Utils.castView(view, R.id.ei_nickname, "field 'mEiNickname'", EdInput.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_introduce, "field 'mEiIntroduce' and method 'onViewClicked'");
    target.mEiIntroduce = Utils.castView(view, R.id.ei_introduce, "field 'mEiIntroduce'", EdInput.class);
    viewIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_address, "field 'mEiAddress' and method 'onViewClicked'");
    target.mEiAddress = Utils.castView(view, R.id.ei_address, "field 'mEiAddress'", EdInput.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_wx_gong_qr, "field 'mEiWxGongQr' and method 'onViewClicked'");
    target.mEiWxGongQr = Utils.castView(view, R.id.ei_wx_gong_qr, "field 'mEiWxGongQr'", EdInput.class);
    viewWxGongQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_phone, "field 'mEiPhone' and method 'onViewClicked'");
    target.mEiPhone = Utils.castView(view, R.id.ei_phone, "field 'mEiPhone'", EdInput.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ei_email, "field 'mEiEmail' and method 'onViewClicked'");
    target.mEiEmail = Utils.castView(view, R.id.ei_email, "field 'mEiEmail'", EdInput.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated call hits the check above.
    this.target = null;

    target.mIvUserHead = null;
    target.mTvIconIn = null;
    target.mEiNickname = null;
    target.mEiIntroduce = null;
    target.mEiAddress = null;
    target.mEiWxGongQr = null;
    target.mEiPhone = null;
    target.mEiEmail = null;

    // Removing the listeners stops these views from holding references back to the fragment
    // through the captured target.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewIntroduce.setOnClickListener(null);
    viewIntroduce = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewWxGongQr.setOnClickListener(null);
    viewWxGongQr = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;

    // The base binding is released last, after this class's own bindings.
    super.unbind();
  }
}
