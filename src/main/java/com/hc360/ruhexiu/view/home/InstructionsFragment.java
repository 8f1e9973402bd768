/*
 * Shows the instructions tab as a tab strip over a pager of three titled pages, each an
 * InstructionPagerFragment. Other code can move the pager by posting an InsSelectEvent. The
 * fragment subscribes in initView and unsubscribes in onDestroy, so it stays subscribed while its
 * view is torn down; the event handler checks for that gap.
 */
package com.hc360.ruhexiu.view.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.event.InsSelectEvent;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.view.instruction.InstructionPagerFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstructionsFragment extends BaseFragment {


    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    ViewPager mVp;
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructions;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        // The pages live in the child fragment manager, so they belong to this fragment and not to
        // HomeActivity. All three use the same class and receive no arguments from here, only
        // different titles.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add(R.string.tab_all, InstructionPagerFragment.class)
                .add(R.string.tab_on_line, InstructionPagerFragment.class)
                .add(R.string.tab_out_line, InstructionPagerFragment.class)
                .create());

        mVp.setAdapter(adapter);
        // The strip is tied to the pager, so it follows page changes and selects pages when its
        // tabs are tapped.
        mStl.setViewPager(mVp);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InsSelectEvent event) {
        // ViewPager clamps out-of-range positions to the first or last page. Between
        // onDestroyView and onDestroy there is no pager to move.
        if (mVp != null) {
            mVp.setCurrentItem(event.position);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife的绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除ButterKnife绑定
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing in onDestroy rather than onDestroyView keeps events arriving while the
        // fragment has no view, which is the case the mVp null check in onMessageEvent covers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
