/*
 * Shows the list of selectable templates using the shared recycler-list fragment base. initView
 * creates the presenter, loadData asks it to load, and it reports back through showSelectedMould,
 * which hands the result to showData. The base class then uses getDataList, createAdapter and
 * getTotalCount.
 */
package com.hc360.ruhexiu.view.mould;

import android.content.Intent;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.SelectMouldAdapter;
import com.hc360.ruhexiu.api.bean.SelectMouldInfo;
import com.hc360.ruhexiu.callback2.SelectMouldView;
import com.hc360.ruhexiu.presenter.SelectMouldPresenter;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseRvFragment;

import java.util.List;

public class SelectMouldFragment extends BaseRvFragment<SelectMouldPresenter, SelectMouldAdapter, SelectMouldInfo>
        implements SelectMouldView {

    @Override
    protected void requestData() {
        setTitle(getString(Integer.valueOf(R.string.select_mould_title_1)));
    }

    @Override
    protected int getTotalCount(SelectMouldInfo data) {
        // Assumes content is not null; the count is the size of the same list the adapter
        // receives.
        return data.content.size();
    }

    @Override
    protected void initView() {
        mPresenter = new SelectMouldPresenter(this);
    }

    @Override
    public void loadData() {
        mPresenter.loadSelectMoulds();
    }

    @Override
    public BaseAdapter createAdapter(SelectMouldInfo data) {
        return new SelectMouldAdapter(R.layout.rv_select_mould, data.content, this);
    }

    @Override
    public List getDataList(SelectMouldInfo data) {
        return data.content;
    }

    @Override
    public void showSelectedMould(SelectMouldInfo data) {
        showData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_mould;
    }

    /**
     * Opens PickMouldActivity for the tapped item, passing the list position under the extra key
     * "mould_id", which the receiving activity has to read by that same key.
     */
    public void startPickMould(int position) {
        Intent intent = new Intent(mContext, PickMouldActivity.class);
        intent.putExtra("mould_id", position);
        startActivity(intent);
    }
}
