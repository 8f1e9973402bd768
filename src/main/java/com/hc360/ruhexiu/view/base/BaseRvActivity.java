/*
 * Drives a paged RecyclerView screen in an activity, with pull-to-refresh resetting to the first
 * page and load-more moving to the next, both through loadData. The three views come in through
 * optional ButterKnife bindings, and page is the shared state each load reads.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseRvActivity<T extends UiCallback, M extends BaseAdapter, I> extends BaseActivity<T> implements AdapterProvider<I> {

    /**
     * One-based: refresh sets it to 1, and load-more increments it before loading, so the first
     * load-more asks for page 2.
     */
    protected int page = 1;// 默认页码

    @Nullable
    @BindView(R.id.rv)
    RecyclerView mRv;
    @Nullable
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @Nullable
    @BindView(R.id.smart_swipe)
    SmartRefreshLayout mSwipeRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        // The layout must contain R.id.smart_swipe, since this field is used here without a null
        // check; each onResume installs new listeners that replace the previous ones.
        mSwipeRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;// 下拉刷新 默认只请求第一页
                loadData();
            }
        });

        mSwipeRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;// 页码自增
                loadData();
            }
        });
    }
}
