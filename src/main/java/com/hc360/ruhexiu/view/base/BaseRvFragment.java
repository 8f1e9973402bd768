/*
 * Shows paged data in a RecyclerView inside a fragment. requestData makes the first load from
 * initListener, and pull-to-refresh or load-more then set page and call loadData. Each response
 * goes to showData, which uses page, the data list and getTotalCount to replace the list, append
 * to it, show the empty state or turn off load-more. The adapter is built lazily from the first
 * page-1 response and reused after that.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class BaseRvFragment<T extends UiCallback, M extends BaseAdapter, I> extends BaseFragment<T> implements AdapterProvider<I> {

    protected int page = 1;// 默认页码

    /**
     * Null until the first page-1 showData builds it through createAdapter; after that the same
     * instance is refilled or extended.
     */
    M adapter;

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
    protected void initListener() {
        // The refresh view is optional, so the header and footer are set only when it is bound;
        // requestData runs either way.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshHeader(new ClassicsHeader(mContext));
            mSwipeRefresh.setRefreshFooter(new ClassicsFooter(mContext));
        }

        requestData();
    }


    @Override
    public void showLoading() {
        // Only page 1 changes the empty layout; loading a later page leaves the current list
        // visible.
        if (mEmptyLayout != null && page == 1) mEmptyLayout.setEmptyStatus(1);
    }

    @Override
    public void onResume() {
        page = 1;// 回到页面时从第一页重新加载，不再追加当前页
        super.onResume();
        // New listeners are installed on every resume, and only when the refresh view exists.
        if (mSwipeRefresh != null) {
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

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running refresh or load-more animation when the fragment stops.
        finishRefresh();
    }

    public void showData(I data) {
        // 第一页已包含全部数据时关闭加载更多
        if (page == 1 && getDataList(data).size() == getTotalCount(data)) {
            disableLoadMore();
        } else if (page == 1 && mSwipeRefresh != null) {
            mSwipeRefresh.setEnableLoadMore(true);// 第一页未含全部数据时重新打开加载更多
        }
        if (getDataList(data).size() > 0) {
            hideLoading();
            if (page == 1) {
                setupAdapter(data);
            } else {
                // Appending needs the adapter built by an earlier page-1 response; its data list
                // is changed in place and then redrawn in full.
                adapter.getData().addAll(getDataList(data));
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page still calls setupAdapter, so a list that had items is cleared
            // before the empty state shows.
            if (page == 1) {
                setupAdapter(data);
                showEmptyState();
            } else {
                // An empty later page only hides loading; page keeps its increased value.
                showNoMoreData();
            }
        }
        // 结束下拉刷新
        this.finishRefresh();
    }


    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
        }
    }


    /**
     * 到底啦
     */
    public void showNoMoreData() {
        hideLoading();
    }

    /**
     * 展示状态
     */
    public void showEmptyState() {
        showEmpty();
    }

    public void disableLoadMore() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnableLoadMore(false);
        }
    }


    protected abstract void requestData();

    /**
     * The first call sets the layout manager, the adapter and an item animator using
     * Constant.ANIM_DURATION. Later calls replace the adapter's data in place; the cast to M is
     * unchecked.
     */
    private void setupAdapter(I data) {
        if (adapter == null) {
            setupLayoutManager();
            adapter = (M) createAdapter(data);
            mRv.setAdapter(adapter);

            DefaultItemAnimator animator = new DefaultItemAnimator();
            animator.setAddDuration(Constant.ANIM_DURATION);
            animator.setRemoveDuration(Constant.ANIM_DURATION);
            mRv.setItemAnimator(animator);
        } else {
            adapter.getData().clear();
            adapter.getData().addAll(getDataList(data));
            adapter.notifyDataSetChanged();
        }
    }


    public void setupLayoutManager() {
        if (mRv != null) {
            mRv.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    /**
     * Total item count for the whole query; showData compares it with the size of the first page's
     * list.
     */
    protected abstract int getTotalCount(I data);
}
