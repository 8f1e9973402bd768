/*
 * Full-screen popup that lists IconInfo entries in a two-column grid and reports which one the
 * user picked. onShow builds a new MouldAddAdapter over mouldList each time. When add is tapped,
 * onViewClicked reads the adapter's selectedPosition. The choice leaves through
 * MouldSelectListener, set with setSelectListener, which returns the popup so calls can be
 * chained.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.MouldAddAdapter;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import java.util.List;

public class MouldAddPop extends BaseFullPop {
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.rv_add_mould)
    RecyclerView mRvAddMould;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private List<IconInfo> mouldList;
    private MouldSelectListener selectListener;
    private MouldAddAdapter adapter;

    public MouldAddPop(Context context) {
        super(context);
    }

    public MouldAddPop(Context context, List<IconInfo> mouldList) {
        this(context);
        this.mouldList = mouldList;
    }

    @Override
    protected int getTitleResId() {
        // Returns 0 as the title resource.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mould_add;
    }

    @Override
    protected void onShow() {
        TextViewUtils.applyIconFont(mContext, mTvClose);
        // Two columns: items 0 and 1 share the first row, and items 2 and 3 the second.
        mRvAddMould.setLayoutManager(new GridLayoutManager(mContext, 2));
        // A new adapter is made on each show, so onViewClicked always reads the selection from the
        // latest one.
        adapter = new MouldAddAdapter(R.layout.pop_rv_mould_add, mouldList);
        mRvAddMould.setAdapter(adapter);
    }

    @Override
    protected void onRightClick() {

    }

    @OnClick({R.id.tv_close, R.id.tv_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_add) {
            // Any selectedPosition above -1 counts as a pick. With 0, the popup sends
            // onSelected(0) and closes; with -1, it shows a toast and stays open.
            if (adapter.selectedPosition > -1) {
                // The listener is optional; the popup still closes when none is set.
                if (selectListener != null) {
                    selectListener.onSelected(adapter.selectedPosition);
                }
                dismiss();
            } else
                ToastUtil.showShortToast(mContext, getString(R.string.have_no_mould));

        }
    }

    public MouldAddPop setSelectListener(MouldSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Receives the grid position of the chosen item, which is an index into mouldList.
     */
    public interface MouldSelectListener {

        public void onSelected(int position);

    }
}
