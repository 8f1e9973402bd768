/*
 * Base screen for activities that use a presenter. onCreate sets the status bar style, inflates
 * the subclass layout and binds the optional title-bar and empty-layout views. It then runs the
 * subclass initView and initListener hooks before loading data. The showLoading, hideLoading and
 * showNetError calls go to the optional empty layout, and a retry from that layout goes through
 * loadDataIfNeeded(true) back to loadData. Helpers cover a back-closing title, tag-based fragment
 * swapping and string lookup.
 */
package com.hc360.ruhexiu.view.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.widget.EmptyLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<T extends UiCallback> extends RxAppCompatActivity implements PageLifecycle, EmptyLayout.OnRetryListener {
    protected T mPresenter;
    @Nullable
    @BindView(R.id.rl_toolBar)
    public RelativeLayout mRlToolBar;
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
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces all system UI flags with the light-status-bar flag alone; on API 23 and
        // later that draws dark status-bar icons.
        setLightStatusBar();
        // Order matters here. setContentView must come before ButterKnife.bind so the ids exist.
        // Binding must come before initView and initListener so the fields are set. Loading runs
        // last, so it sees a fully initialized view.
        setContentView(getLayoutId());
        onPreBind();
        ButterKnife.bind(this);
        initView();
        initListener();
        initIconFont();

        if (mLoadOnCreate) {
            loadData();
        }
        // This does nothing unless a subclass overrides loadDataIfNeeded, because false never
        // reaches loadData in this class.
        loadDataIfNeeded(false);
    }

    private void initIconFont() {
        if (null != mTvBack) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
            mTvBack.setTypeface(typeface);
        }
    }

    /**
     * Fixed at true here, so onCreate loads once and onResume skips the load.
     */
    private boolean mLoadOnCreate = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!mLoadOnCreate) {
            loadData();
        }
    }

    private void setLightStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected abstract void initListener();

    /**
     * 数据加载逻辑独立开，view初始化阶段可能需要对基本数据赋值
     */
    public abstract void loadData();

    /**
     * 默认不加载数据
     *
     * @param needLoad 由子类强制判断，是否加载数据
     */
    protected void loadDataIfNeeded(boolean needLoad) {
        // Only true reaches loadData, and in this class onRetry is the only caller that passes it.
        // A subclass can override this to load on its own conditions.
        if (needLoad) {
            loadData();
        }
    }

    /**
     * view的初始化及赋值
     */
    protected abstract void initView();

    /**
     * 渲染控件之前进行其他的操作
     */
    private void onPreBind() {

    }

    protected abstract int getLayoutId();

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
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
            // Registering this activity as the listener is what routes a retry tap to onRetry and
            // then to loadData.
            mEmptyLayout.setRetryListener(this);
        }
    }

    //加载失败的回调函数
    @Override
    public void onRetry() {
        loadDataIfNeeded(true);
    }

    protected void setTitle(String title) {
        // This needs tv_title and tv_back in the layout. Both are optional bindings, so a layout
        // without them leaves the fields null and this throws NullPointerException.
        mTvTitle.setText(title);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void replaceFragment(int containerId, Fragment newFragment, String tag) {
        // 如果页面已经存在，根据tag来加载页面
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(containerId, newFragment, tag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.addToBackStack(tag);
            ft.commit();
        } else {
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }

    /**
     * This overloads Context.getString(int). A plain int argument still resolves to the inherited
     * method, so this one is chosen only for an Integer argument.
     */
    public String getString(Integer stringRes) {
        return getResources().getString(stringRes);
    }
}
