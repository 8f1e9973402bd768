/*
 * Binds EditSuggestionFragment's view fields to the views in its layout and routes taps on the add
 * and submit buttons to onViewClicked, and unbind reverses all of it. The constructor runs on the
 * UI thread after the base binding is set up. unbind must be called once only, since a second call
 * throws.
 */
package com.hc360.ruhexiu.view.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EditSuggestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EditSuggestionFragment target;

  private View tvAddView;
  private View tvSubmitView;

  @UiThread
  public EditSuggestionFragment_ViewBinding(final EditSuggestionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // message names the field so the failure can be traced.
    target.mRatBar = Utils.findRequiredViewAsType(source, R.id.rat_bar, "field 'mRatBar'", MaterialRatingBar.class);
    target.mRvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'mRvProblem'", RecyclerView.class);
    target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'mEtProblem'", EditText.class);
    target.mTvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'mTvProblemNum'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // The button views are kept so unbind can detach their listeners after the fragment fields are
    // nulled.
    tvAddView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished on
    // the main thread, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind() {
    EditSuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mRatBar = null;
    target.mRvProblem = null;
    target.mEtProblem = null;
    target.mTvProblemNum = null;
    target.mEtPhone = null;
    target.mRvPic = null;
    target.mTvAdd = null;
    target.mTvSubmit = null;
    target.mTop = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
