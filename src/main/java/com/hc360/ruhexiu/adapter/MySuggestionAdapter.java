/*
 * Binds the rows of the user's submitted feedback in the fragment's list. Each row shows a rating
 * taken from feedbackNum, a relative creation time, the feedback type, and content text limited to
 * Constant.CONTENT_COUNT. The outcome of that text limiting, widened when the item has a phone or
 * images, decides the click: some rows open fragment.showPop, the rest open
 * fragment.showActionDialog with the item id.
 */
package com.hc360.ruhexiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.SuggestionInfo;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.me.MySuggestionFragment;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MySuggestionAdapter extends BaseAdapter<SuggestionInfo.ContentBean.ListBean> {


    /**
     * The hosting fragment receives every row click.
     */
    MySuggestionFragment fragment;

    public MySuggestionAdapter(int itemLayoutId, List<SuggestionInfo.ContentBean.ListBean> data, MySuggestionFragment fragment) {
        super(itemLayoutId, data);
        this.fragment = fragment;
    }


    @Override
    protected void convert(final BaseHolder holder, final SuggestionInfo.ContentBean.ListBean item) {
        MaterialRatingBar mrb = holder.getView(R.id.rat_bar);

        // A missing or non-numeric feedbackNum makes Integer.parseInt throw, and the bar falls
        // back to 1. For example, "4" shows 4 and "abc" shows 1.
        try {
            mrb.setRating(Integer.parseInt(item.feedbackNum));
        } catch (Exception e) {
            mrb.setRating(1);
        }
        holder.setText(R.id.tv_time, TimeUtil.toRelativeDay(mContext, item.createTime));
        holder.setText(R.id.tv_type, item.backTypes);

        TextView tv_content = holder.getView(R.id.tv_content);

        // The placeholder is written into the item itself, so later binds and any other reader of
        // the item see it too.
        if (TextUtils.isEmpty(item.context)) {
            item.context = getString(R.string.empty_content);
        }

        // The fitted flag starts as the result of setLimitedText. When that is false, an item with
        // a phone or any of its five images still counts as fitted, and its text is set with
        // setEllipsizedText at the full content length.
        boolean result = TextViewUtils.setLimitedText(tv_content, item.context, Constant.CONTENT_COUNT);
        if (!result) {
            if (hasAnyContent(item.phone, item.img001, item.img002, item.img003, item.img004, item.img005)) {
                TextViewUtils.setEllipsizedText(tv_content, item.context, item.context.length());
                result = true;
            }
        }

        // A final copy is needed so the click listener below can read the flag.
        final boolean isFitted = result;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fitted rows open the popup. All others call showActionDialog with the item id.
                if (isFitted) {
                    fragment.showPop(holder.getAdapterPosition());
                } else {
                    fragment.showActionDialog(item.id + "", false, holder.getAdapterPosition());
                }
            }
        });
    }


    /**
     * Returns true when at least one argument is non-empty. The loop keeps going after a match,
     * and with no arguments the result is false.
     */
    public boolean hasAnyContent(String... strs) {
        boolean result = false;
        for (String str : strs) {
            if (!TextUtils.isEmpty(str)) {
                result = true;
            }
        }
        return result;
    }


}
