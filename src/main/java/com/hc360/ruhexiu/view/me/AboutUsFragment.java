/*
 * Builds the About screen from fixed resource tables and shows it as two lists. When the listener
 * setup runs, six help cards are built into a three-column grid, and six "resolve" rows go into a
 * vertical list whose adapter receives both a left and a right row layout. There is no data
 * loading: every value comes from string, color, drawable and mipmap resources declared in the
 * method itself.
 */
package com.hc360.ruhexiu.view.me;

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
import com.hc360.ruhexiu.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们弹窗
 */
public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.rv_help)
    RecyclerView mRvHelp;
    @BindView(R.id.rv_resolve)
    RecyclerView mRvResolve;


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The right-hand toolbar text is passed as an empty string, so only the title is set.
        setTitleWithRight(getString(Integer.valueOf(R.string.about_ruhexiu)), "");
        List<PopHelpBean> list = new ArrayList<>();
        List<ResolveBean> resolveList = new ArrayList<>();
        // icon, bg, iconColor, title and helpContent are parallel arrays. Index i of each
        // describes the same help card, so all five must keep the same length and order.
        int[] icon = new int[]{R.string.icon_pop_help_icon_1, R.string.icon_pop_help_icon_2, R.string.icon_pop_help_icon_3, R.string.icon_pop_help_icon_4, R.string.icon_pop_help_icon_5, R.string.icon_pop_help_icon_6};
        int[] bg = new int[]{R.drawable.shape_pop_help_bg_2, R.drawable.shape_pop_help_bg_1, R.drawable.shape_pop_help_bg_3, R.drawable.shape_pop_help_bg_4, R.drawable.shape_pop_help_bg_5, R.drawable.shape_pop_help_bg_6};
        int[] iconColor = new int[]{R.color.chartShareColor, R.color.seeColor, R.color.tvMainColor, R.color.popHelp4Color, R.color.chartShareColor, R.color.popHelp6Color};
        int[] title = new int[]{R.string.pop_help_title_1, R.string.pop_help_title_2, R.string.pop_help_title_3, R.string.pop_help_title_4, R.string.pop_help_title_5, R.string.pop_help_title_6};
        int[] helpContent = new int[]{R.string.pop_help_content_1, R.string.pop_help_content_2, R.string.pop_help_content_3, R.string.pop_help_content_4, R.string.pop_help_content_5, R.string.pop_help_content_6};
        // resolveIcon, resolveTitle, resolveContent and type are a second set of parallel arrays,
        // one entry per resolve row.
        int[] resolveIcon = new int[]{R.mipmap.ic_resolve_1, R.mipmap.ic_resolve_2, R.mipmap.ic_resolve_3, R.mipmap.ic_resolve_4, R.mipmap.ic_resolve_5, R.mipmap.ic_resolve_6};
        int[] resolveTitle = new int[]{R.string.pop_help_resolve_title_1, R.string.pop_help_resolve_title_2, R.string.pop_help_resolve_title_3, R.string.pop_help_resolve_title_4, R.string.pop_help_resolve_title_5, R.string.pop_help_resolve_title_6};
        int[] resolveContent = new int[]{R.string.pop_help_resolve_content_1, R.string.pop_help_resolve_content_2, R.string.pop_help_resolve_content_3, R.string.pop_help_resolve_content_4, R.string.pop_help_resolve_content_5, R.string.pop_help_resolve_content_6};
        // One entry per resolveIcon item, since the second loop indexes type by resolveIcon.length; the values
        // alternate 1 and 2.
        int[] type = new int[]{1, 2, 1, 2, 1, 2};

        // The loop bound comes from icon.length. An array shorter than icon would throw
        // ArrayIndexOutOfBoundsException, and extra entries in a longer one are ignored.
        for (int i = 0; i < icon.length; i++) {
            list.add(new PopHelpBean(icon[i], bg[i], iconColor[i], title[i], helpContent[i]));
        }
        // Three columns lay the six help cards out as two rows of three.
        mRvHelp.setLayoutManager(new GridLayoutManager(mContext, 3));
        PopHelpAdapter helpAdapter = new PopHelpAdapter(R.layout.rv_pop_help, list);
        mRvHelp.setAdapter(helpAdapter);


        for (int i = 0; i < resolveIcon.length; i++) {
            resolveList.add(new ResolveBean(type[i], resolveIcon[i], resolveTitle[i], resolveContent[i]));
        }
        mRvResolve.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets both row layouts plus the per-item type value from the list. Each
        // ResolveBean carries its own type, so which layout a row uses depends on that value
        // rather than on the row's position in the list.
        PopAboutRuhexiuAdapter resolveAdapter = new PopAboutRuhexiuAdapter(R.layout.rv_pop_resolve_left, R.layout.rv_pop_resolve_right, resolveList);
        mRvResolve.setAdapter(resolveAdapter);
    }

    /**
     * Does nothing, because all content is built locally in initListener.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_about_ruhexiu;
    }
}
