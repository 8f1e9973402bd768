/*
 * Base screen for fragments that use a presenter. The root view is inflated, bound and initialized
 * once, then reused whenever the fragment's view is recreated. Because mLoadOnCreate is false,
 * data loads in onResume on every resume. onActivityCreated and setUserVisibleHint also each call
 * loadDataIfNeeded(false), and mDataLoaded limits that to once per fragment, so a subclass
 * override can load when the page becomes visible. Status calls go to the optional empty layout,
 * whose retry reaches loadData.
 */
package com.hc360.ruhexiu.view.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.DensityUtils;
import com.hc360.ruhexiu.util.FragmentNavigator;
import com.hc360.ruhexiu.widget.EmptyLayout;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends UiCallback> extends RxFragment implements PageLifecycle, EmptyLayout.OnRetryListener {
    protected T mPresenter;
    protected Context mContext;
    @Nullable
    @BindView(R.id.rl_toolBar)
    RelativeLayout mRlToolBar;
    @Nullable
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Nullable
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @Nullable
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @Nullable
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    private View mRootView;
    @Nullable
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract int getLayoutId();

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and the init hooks run only the first time. Later calls reuse the same root,
        // so initView and initListener are not repeated.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, mRootView);
            initView();
            initListener();
            initIconFont();
            if (mLoadOnCreate) {
                loadData();
            }
        }
        // A reused root may still belong to its old container. A view that has a parent cannot be
        // added to another one, so it is detached here first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Nullable
    public TextView getBackView() {
        return mTvBack;
    }

    private void initIconFont() {
        if (null != mTvBack) {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf");
            mTvBack.setTypeface(typeface);
        }
    }

    private boolean mLoadOnCreate = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoadOnCreate) {
            loadData();
        }
    }

    /**
     * 设置头部标题，点击返回键时关闭页面
     */
    protected void setTitle(String title) {
        mTvTitle.setText(title);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * Sets the title bar (rl_toolBar) to the given height in dp.
     */
    protected void setToolbarHeight(int dp) {
        // This converts dp to pixels with DensityUtils and writes the result into the existing
        // layout params. It needs rl_toolBar in the layout.
        mRlToolBar.getLayoutParams().height = DensityUtils.dp2px(mContext, dp);
    }

    public void onBack() {
        // The whole host activity is closed, not just this fragment.
        FragmentNavigator.removeVisibleFragments(getActivity());
        getActivity().finish();
    }

    protected void setTitleWithRight(String title, String rightText) {
        setTitle(title);
        // This needs tv_right in the layout, as well as the views setTitle needs. A click goes to
        // onRightClick, which is empty by default.
        mTvRight.setText(rightText);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    public void onRightClick() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This handles a fragment that is already visible when its activity is created. The
        // mRootView check requires the views to exist, and mDataLoaded is shared with
        // setUserVisibleHint, so only one of the two paths calls loadDataIfNeeded(false).
        if (getUserVisibleHint() && mRootView != null && !mDataLoaded) {
            mDataLoaded = true;
            loadDataIfNeeded(false);
        }
    }

    private boolean mDataLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is skipped here. The later onActivityCreated
        // call then makes the one call instead.
        if (isVisibleToUser && isVisible() && mRootView != null && !mDataLoaded) {
            mDataLoaded = true;
            loadDataIfNeeded(false);
        }
    }

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    public void showEmpty() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(3);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            mEmptyLayout.setRetryListener(this);
        }
    }

    //加载失败的回调函数
    @Override
    public void onRetry() {
        loadDataIfNeeded(true);
    }

    protected void loadDataIfNeeded(boolean needLoad) {
        if (needLoad) {
            loadData();
        }
    }

    public String getString(Integer stringRes) {
        return getResources().getString(stringRes);
    }
}
