/*
 * Shows one tab's page of the user's instructions in a recycler list, filtered by a status that
 * depends on the tab position. requestData sets the filter and loadData asks the presenter for the
 * current page. The presenter answers through showMyIns, which passes the result to the base
 * class's showData. The base class then builds the adapter, list and total count from the same
 * response.
 */
package com.hc360.ruhexiu.view.instruction;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.InstructionPagerAdapter;
import com.hc360.ruhexiu.api.bean.MyInsInfo;
import com.hc360.ruhexiu.callback2.MyInsView;
import com.hc360.ruhexiu.contract.RateContract;
import com.hc360.ruhexiu.presenter.MyInsPresenter;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseRvFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.List;

/**
 * 说明书列表
 */
public class InstructionPagerFragment extends BaseRvFragment<RateContract, InstructionPagerAdapter, MyInsInfo> implements MyInsView {

    /**
     * The filter sent with each request. It stays null if the tab position is not 0, 1 or 2.
     */
    String status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instruction_pager;
    }

    @Override
    protected int getTotalCount(MyInsInfo instructionPagerInfo) {
        // The base class reads the server's total from content.count.
        return instructionPagerInfo.content.count;
    }

    @Override
    protected void initView() {
        mPresenter = new MyInsPresenter(this);
    }

    @Override
    public void loadData() {
        // No request is made until a positive user id is set.
        if (MyApp.userId > 0) {
            mPresenter.loadMyInstructions(MyApp.userId, page, status);
        }
    }

    @Override
    public BaseAdapter createAdapter(MyInsInfo myInsInfo) {
        return new InstructionPagerAdapter(R.layout.rv_instruction_pager, myInsInfo.content.list);
    }

    @Override
    public List getDataList(MyInsInfo myInsInfo) {
        return myInsInfo.content.list;
    }


    @Override
    protected void requestData() {
        // 按页签位置确定状态筛选值
        switch (FragmentPagerItem.getPosition(getArguments())) {
            case 0:
                status = "";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "0";
                break;
        }
    }

    @Override
    public void showMyIns(MyInsInfo myInsInfo) {
        showData(myInsInfo);
    }
}
