/*
 * Shows one feedback entry from MySuggestionFragment's list in a full-screen pop-up: its rating,
 * type, text, optional contact phone, time and up to five images. The constructor keeps the
 * fragment and the entry at the given position. onShow fills every view from that entry, and
 * updateItem swaps in another entry and repaints through onShow. Delete taps report the entry's id
 * and position back to the fragment, and the up buttons dismiss the pop. SuggestionPop_ViewBinding
 * fills the view fields.
 */
package com.hc360.ruhexiu.widget;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.SuggestionPopAdapter;
import com.hc360.ruhexiu.api.bean.SuggestionInfo;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseFullPop;
import com.hc360.ruhexiu.view.me.MySuggestionFragment;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SuggestionPop extends BaseFullPop {
    @BindView(R.id.rat_bar)
    MaterialRatingBar mRatBar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.tv_icon_delete)
    TextView mTvIconDelete;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_icon_up)
    TextView mTvIconUp;
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.tv_icon_delete_bottom)
    TextView mTvIconDeleteBottom;
    @BindView(R.id.tv_delete_bottom)
    TextView mTvDeleteBottom;
    @BindView(R.id.tv_icon_up_bottom)
    TextView mTvIconUpBottom;
    @BindView(R.id.tv_up_bottom)
    TextView mTvUpBottom;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    /**
     * The entry and its index are kept together so a delete can report both; updateItem always
     * replaces them as a pair.
     */
    private SuggestionInfo.ContentBean.ListBean item;
    MySuggestionFragment fragment;
    private int position;

    public SuggestionPop(MySuggestionFragment fragment, List<SuggestionInfo.ContentBean.ListBean> list, int position) {
        super(fragment.getActivity());
        this.fragment = fragment;
        // position must be a valid index into list, or get throws IndexOutOfBoundsException before
        // the pop exists.
        item = list.get(position);
        this.position = position;
    }

    @Override
    public BaseFullPop showAbove(View anchor) {
        return super.showAbove(anchor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_suggestion_layout;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onRightClick() {

    }

    @Override
    protected void onShow() {
        // feedbackNum must hold an integer string, for example "4" gives a rating of 4; null or
        // non-numeric text makes parseInt throw NumberFormatException.
        mRatBar.setRating(Integer.parseInt(item.feedbackNum));
        mTvType.setText(item.backTypes);
        // TextUtils.isEmpty is true for both null and "", so either one shows the empty-content
        // string.
        if (TextUtils.isEmpty(item.context)) {
            mTvContent.setText(fragment.getString(R.string.empty_content));
        } else {
            mTvContent.setText(item.context);
        }
        if (TextUtils.isEmpty(item.phone)) {
            mTvPhone.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because updateItem reuses the pop, and an entry
            // without a phone would otherwise leave the previous one hidden.
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(fragment.getString(R.string.contact) + item.phone);
        }
        mTvTime.setText(item.createTime);
        // Keeps only the non-empty image fields, in order. For example, "a", "", null, "c", ""
        // gives ["a", "c"]. An empty list clears the pictures of the entry shown before.
        List<String> imgList = filterNonEmpty(item.img001, item.img002, item.img003, item.img004, item.img005);
        // A new layout manager and adapter are attached on every call, so the list always shows
        // the current entry's images.
        mRvPic.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPic.setAdapter(new SuggestionPopAdapter(R.layout.rv_suggestion_pop, imgList, fragment.getActivity()));
        TextViewUtils.applyIconFont(mContext, mTvIconDelete, mTvIconDeleteBottom, mTvIconUp, mTvIconUpBottom);
        // Scrolls back to the top so a pop reused by updateItem opens the new entry at its start.
        mNsv.scrollTo(0, 0);
    }
    /**
     * Repaints the already-open pop for another entry. The same index rule as the constructor
     * applies.
     */
    public void updateItem(List<SuggestionInfo.ContentBean.ListBean> list, int position){
            item = list.get(position);
            this.position = position;
            onShow();
    }

    /**
     * Takes any number of strings, including none, and returns a new list, so the caller may keep
     * or change it.
     */
    public List<String> filterNonEmpty(String... p) {
        List<String> list = new ArrayList<>();
        for (String s : p) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    @Override
    public void initHeight() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.rl_delete, R.id.rl_up, R.id.rl_delete_bottom, R.id.rl_up_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_delete:// 删除
            case R.id.rl_delete_bottom:
                // Only the fragment is told to delete; the pop is not dismissed on this path.
                fragment.deleteSuggestion(item.id, position);
                break;
            case R.id.rl_up:
            case R.id.rl_up_bottom:
                dismiss();
                break;
        }
    }
}
