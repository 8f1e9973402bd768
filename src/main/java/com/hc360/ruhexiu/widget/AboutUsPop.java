/*
 * Fills a full-screen pop with two fixed lists each time it is shown: six help cards in a
 * three-column grid and six resolve entries in a vertical list. Each list is built from parallel
 * arrays of resource ids, one bean per index, and handed to its adapter. The base pop takes the
 * title from getTitleResId and the layout from getLayoutId. onShow needs mRvHelp and mRvResolve
 * already bound, which AboutUsPop_ViewBinding does.
 */
package com.hc360.ruhexiu.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.PopHelpAdapter;
import com.hc360.ruhexiu.adapter.popAboutAdapter.PopAboutRuhexiuAdapter;
import com.hc360.ruhexiu.api.bean.PopHelpBean;
import com.hc360.ruhexiu.api.bean.ResolveBean;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import java.util.ArrayList;
import java.util.List;

public class AboutUsPop extends BaseFullPop {

    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.rv_help)
    RecyclerView mRvHelp;
    @BindView(R.id.rv_resolve)
    RecyclerView mRvResolve;
    protected AboutUsPop() {
        super(null);
    }

    @Override
    protected void onShow() {
        // Blanks the right-hand toolbar text. onRightClick below does nothing for this pop.
        getRightView().setText("");
        List<PopHelpBean> helpBeans = new ArrayList<>();
        List<ResolveBean> resolveBeans = new ArrayList<>();
        // The arrays below are parallel: index i of each array builds the i-th bean, so every
        // array must keep the same length of six. The loops run to helpIconRes.length and
        // resolveIconRes.length, so a shorter companion array would throw
        // ArrayIndexOutOfBoundsException.
        int[] helpIconRes = {R.string.icon_pop_help_icon_1, R.string.icon_pop_help_icon_2, R.string.icon_pop_help_icon_3, R.string.icon_pop_help_icon_4,R.string.icon_pop_help_icon_5,R.string.icon_pop_help_icon_6};
        int[] helpBgRes = {R.drawable.shape_pop_help_bg_2, R.drawable.shape_pop_help_bg_1, R.drawable.shape_pop_help_bg_3, R.drawable.shape_pop_help_bg_4, R.drawable.shape_pop_help_bg_5,R.drawable.shape_pop_help_bg_6};
        int[] helpColorRes = {R.color.chartShareColor, R.color.seeColor, R.color.tvMainColor, R.color.popHelp4Color, R.color.chartShareColor, R.color.popHelp6Color};
        int[] helpTitleRes = {R.string.pop_help_title_1, R.string.pop_help_title_2, R.string.pop_help_title_3, R.string.pop_help_title_4, R.string.pop_help_title_5, R.string.pop_help_title_6};
        int[] helpContentRes = {R.string.pop_help_content_1, R.string.pop_help_content_2, R.string.pop_help_content_3, R.string.pop_help_content_4, R.string.pop_help_content_5, R.string.pop_help_content_6};

        int[] resolveIconRes = {R.mipmap.ic_resolve_1, R.mipmap.ic_resolve_2, R.mipmap.ic_resolve_3, R.mipmap.ic_resolve_4, R.mipmap.ic_resolve_5, R.mipmap.ic_resolve_6};
        int[] resolveTitleRes = {R.string.pop_help_resolve_title_1, R.string.pop_help_resolve_title_2, R.string.pop_help_resolve_title_3, R.string.pop_help_resolve_title_4, R.string.pop_help_resolve_title_5, R.string.pop_help_resolve_title_6};
        int[] resolveContentRes = {R.string.pop_help_resolve_content_1, R.string.pop_help_resolve_content_2, R.string.pop_help_resolve_content_3, R.string.pop_help_resolve_content_4, R.string.pop_help_resolve_content_5, R.string.pop_help_resolve_content_6};
        // One type per resolve entry, alternating 1 and 2. The adapter is given these types along
        // with two row layouts, a left one and a right one.
        int[] types = {1, 2, 1, 2, 1, 2};

        for (int i = 0; i < helpIconRes.length; i++) {
            helpBeans.add(new PopHelpBean(helpIconRes[i], helpBgRes[i], helpColorRes[i], helpTitleRes[i], helpContentRes[i]));
        }
        // Three columns over six beans gives two rows of three.
        mRvHelp.setLayoutManager(new GridLayoutManager(mContext, 3));
        PopHelpAdapter helpAdapter = new PopHelpAdapter(R.layout.rv_pop_help, helpBeans);
        mRvHelp.setAdapter(helpAdapter);

        for (int i = 0; i < resolveIconRes.length; i++) {
            resolveBeans.add(new ResolveBean(types[i],resolveIconRes[i], resolveTitleRes[i],resolveContentRes[i]));
        }
        mRvResolve.setLayoutManager(new LinearLayoutManager(mContext));
        // Each ResolveBean carries its type, so the adapter gets both row layouts rather than a
        // single one.
        PopAboutRuhexiuAdapter resolveAdapter = new PopAboutRuhexiuAdapter(R.layout.rv_pop_resolve_left, R.layout.rv_pop_resolve_right, resolveBeans);
        mRvResolve.setAdapter(resolveAdapter);
    }

    @Override
    protected void onRightClick() {

    }

    @Override
    protected int getTitleResId() {
        return R.string.about_ruhexiu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_about_ruhexiu;
    }


}
