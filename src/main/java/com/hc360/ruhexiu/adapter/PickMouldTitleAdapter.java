/*
 * Binds the module title strip of the mould editor. Each IconInfo shows an HTML icon and a name
 * field, with selected colors when its position equals selectedPosition. In edit mode the names
 * can be edited, a confirmed delete removes the module from this list and from the activity, a row
 * tap opens the change-icon dialog, and the last row gains an add/change action bar as the
 * container's second child. Outside edit mode a row tap scrolls the activity to that module and
 * the second child is hidden. Typed names are written to the item at the holder's current
 * position.
 */
package com.hc360.ruhexiu.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.callback.OnIconsLoadedListener;
import com.hc360.ruhexiu.callback.OnRetryListener;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.util.AnimUtil;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.util.EditTextUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.MouldAddPop;
import com.hc360.ruhexiu.widget.MouldChangeDialog;

import java.util.List;

public class PickMouldTitleAdapter extends BaseAdapter<IconInfo> {

    /**
     * Compared with each holder's position at bind time. This class never changes it, so callers
     * must set it and then rebind.
     */
    public int selectedPosition = 0;
    PickMouldActivity activity;

    public PickMouldTitleAdapter(int resId, List<IconInfo> list, PickMouldActivity activity) {
        super(resId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseHolder holder, final IconInfo entity) {

        setIconImage(holder, R.id.tv_icon, entity.iconImg);
        final EditText editText = holder.getView(R.id.et_title);
        // Every bind hides the activity's add section. Only the delete confirmation turns it back
        // on, when the last item is removed.
        activity.setAddSectionVisible(false);
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.setBackgroundRes(R.id.tv_icon, R.drawable.shape_tv_icon_select);
            editText.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            editText.setHintTextColor(mContext.getResources().getColor(R.color.tvMainSeColor));
        } else {
            holder.setBackgroundRes(R.id.tv_icon, R.drawable.shape_mould_title);
            editText.setTextColor(mContext.getResources().getColor(R.color.tvMinorColor));
            editText.setHintTextColor(mContext.getResources().getColor(R.color.tvHintColor));
        }
        editText.setText(entity.iconName);

        editText.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The edited name is trimmed and stored on the item at the holder's current
                // position, not on the captured entity.
                getData().get(holder.getAdapterPosition()).iconName = editable.toString().trim();
            }
        });
        editText.addTextChangedListener(new MaxTextWatcher(5, editText, null));
        // Disabling here is overridden below. After the edit-mode check, the field is editable
        // exactly when activity.editMode is true.
        EditTextUtil.disableEditTexts(editText);

        holder.setVisible(R.id.iv_delete, activity.editMode);
        ((ImageView) holder.getView(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the delete button is tapped and reused in onConfirm.
                final int adapterPosition = holder.getAdapterPosition();
                DialogUtil.showNoTitleDialog(
                        activity,
                        getString(R.string.ask_delete_left) + entity.moduleTitle + getString(R.string.ask_delete_mould_right),
                        null,
                        null,
                        new OnRetryListener() {
                            @Override
                            public void onConfirm() {
                                // Steps run in this order: remove the item, show the add section
                                // if the list is now empty, report the removal, rebind the
                                // remaining rows, then drop the same index in the activity. For
                                // example, with 3 items and index 1: 2 remain,
                                // notifyItemRemoved(1), notifyItemRangeChanged(0, 2),
                                // removeModule(1).
                                getData().remove(adapterPosition);
                                if (getData().size() == 0) activity.setAddSectionVisible(true);
                                notifyItemRemoved(adapterPosition);
                                // Rebinding all remaining rows refreshes their selection colors
                                // and lets whichever row is now last gain the action bar.
                                notifyItemRangeChanged(0, getData().size());
                                activity.removeModule(adapterPosition);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                );
            }
        });

        if (activity.editMode) {
            EditTextUtil.enableEditTexts(editText);
        } else {
            EditTextUtil.disableEditTexts(editText);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.editMode) {
                    // In edit mode a tap edits this item's icon; otherwise it only navigates.
                    activity.showChangeIconDialog(entity, holder.getAdapterPosition());
                } else {
                    activity.scrollToModule(holder.getAdapterPosition());
                }
            }
        });

        LinearLayout llC = holder.getView(R.id.ll_container);

        // In edit mode updateActionLayout runs first, then any second child is shown. Outside edit
        // mode the second child is only hidden, not removed.
        if (activity.editMode) {
            updateActionLayout(holder, llC);

            if (llC.getChildCount() > 1) {
                View view = llC.getChildAt(1);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (llC.getChildCount() > 1) {
                View view = llC.getChildAt(1);
                view.setVisibility(View.GONE);
            }
        }

    }

    // The last item carries the add/change action bar as the container's second child.
    private void updateActionLayout(final BaseHolder holder, LinearLayout llC) {
        // Only the last row keeps the action bar. Any other row with a second child loses it in
        // the final else branch, which covers a recycled holder that was the last row before.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            if (llC.getChildCount() > 1) {
                View view = llC.getChildAt(1);
                if (activity.editMode) {
                    LinearLayout ll_change = view.findViewById(R.id.ll_change);
                    // With a single item the change button is hidden; with two or more it is
                    // shown.
                    if (getData().size() == 1) {
                        ll_change.setVisibility(View.GONE);
                    } else {
                        ll_change.setVisibility(View.VISIBLE);
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    // measure(0, 0) passes UNSPECIFIED specs, so the bar reports its natural size
                    // to AnimUtil.collapse.
                    view.measure(0, 0);
                    AnimUtil.collapse(view, view.getMeasuredWidth(), view.getMeasuredHeight(), Constant.ANIM_SHORT_DURATION, null);
                }
            } else {
                // The bar is inflated only when the container holds just its first child, so a
                // holder gets at most one bar.
                if (activity.editMode && llC.getChildCount() == 1) {
                    View view = View.inflate(activity, R.layout.layout_mould_title_rv_wrapper, null);
                    LinearLayout ll_add = view.findViewById(R.id.ll_add);
                    TextView tv_icon_add = view.findViewById(R.id.tv_icon_add);
                    TextView tv_add_title = view.findViewById(R.id.tv_add_title);
                    LinearLayout ll_change = view.findViewById(R.id.ll_change);
                    TextView tv_icon_change = view.findViewById(R.id.tv_icon_change);
                    TextView tv_change_title = view.findViewById(R.id.tv_change_title);
                    TextViewUtils.setResourceText(activity, tv_icon_add, R.string.icon_add);
                    tv_add_title.setText(getString(R.string.str_icon_add));
                    ll_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing an entry appends that same IconInfo object from
                            // moduleIconList, not a copy, then rebinds every row and asks the
                            // activity to add the matching module.
                            new MouldAddPop(activity, activity.moduleIconList).setSelectListener(new MouldAddPop.MouldSelectListener() {
                                @Override
                                public void onSelected(int position) {
                                    getData().add(activity.moduleIconList.get(position));
                                    notifyDataSetChanged();
                                    activity.addModuleFromIcon(activity.moduleIconList.get(position));
                                }
                            }).showAbove(activity.mRlToolBar);
                        }
                    });
                    TextViewUtils.setResourceText(activity, tv_icon_change, R.string.icon_change);
                    tv_change_title.setText(getString(R.string.str_icon_change));
                    ll_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the dialog returns, activity.iconList is replaced with the
                            // returned list before the rebind and before reorderModules gets the
                            // scroll position and the count of unset modules.
                            new MouldChangeDialog(activity, activity.iconList, new OnIconsLoadedListener() {
                                @Override
                                public void onIconsLoaded(List<IconInfo> list, int scrollPosition, int unSetModulesCount) {
                                    activity.iconList = list;
                                    notifyDataSetChanged();
                                    activity.reorderModules(scrollPosition, unSetModulesCount);
                                }
                            }).show();
                        }
                    });
                    // Same rule as for an existing bar: the change button appears only when there
                    // are at least two items.
                    if (getData().size() == 1) {
                        ll_change.setVisibility(View.GONE);
                    } else {
                        ll_change.setVisibility(View.VISIBLE);
                    }
                    // Added as the second child, which the rest of this adapter reaches with
                    // getChildAt(1).
                    llC.addView(view);
                }

            }
        } else {
            // A row that is no longer last drops the bar it may have carried.
            if (llC.getChildCount() > 1) {
                llC.removeViewAt(1);
            }
        }
    }

    /**
     * Renders the icon string as HTML into the text view with the given id.
     */
    public void setIconImage(BaseHolder holder, Integer viewId, String icon) {
        TextView tvIcon = holder.getView(viewId);
        TextViewUtils.setHtmlText(mContext, tvIcon, icon);
    }


}
