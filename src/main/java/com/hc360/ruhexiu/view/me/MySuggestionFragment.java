/*
 * Shows the current user's sent suggestions as a paged list through BaseRvFragment, loading and
 * deleting through a SuggestionPresenter used via the PageStateContract interface. getTotalCount,
 * createAdapter and getDataList each take the loaded data as a SuggestionInfo.ContentBean, and
 * showSuggestion passes the presenter's result to showData. A delete requested within 500 ms of
 * the last confirmed one is held back 500 ms, and deleting down to six or fewer rows reloads from
 * page 1. A SuggestionSelectEvent, posted after a new suggestion is submitted, also restarts from
 * page 1.
 */
package com.hc360.ruhexiu.view.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnInputListener;
import com.hc360.ruhexiu.adapter.MySuggestionAdapter;
import com.hc360.ruhexiu.api.bean.SuggestionInfo;
import com.hc360.ruhexiu.callback2.SuggestionListView;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.contract.PageStateContract;
import com.hc360.ruhexiu.presenter.SuggestionPresenter;
import com.hc360.ruhexiu.engine.event.SuggestionSelectEvent;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseRvFragment;
import com.hc360.ruhexiu.widget.SuggestionPop;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySuggestionFragment extends BaseRvFragment
        implements SuggestionListView {

    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.line_top)
    View mLineTop;
    Unbinder unbinder;
    private MySuggestionAdapter suggestionAdapter;
    private SuggestionInfo suggestionInfo;
    private SuggestionPop suggestionPop;
    /**
     * Time of the last confirmed deletion in ms; the starting 0 lets the first delete go straight
     * through.
     */
    private long lastDeleteTime = 0;

    @Override
    public void loadData() {
        ((PageStateContract) mPresenter).loadSuggestions(page, MyApp.userId);
    }

    @Override
    protected void initView() {
        mPresenter = new SuggestionPresenter(this);
        // Registered here but unregistered in onDestroy rather than onDestroyView, so events still
        // arrive while only the view is torn down.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuggestionSelectEvent event) {
        // Resetting page first makes the request fetch the first page.
        page = 1;
        ((PageStateContract) mPresenter).loadSuggestions(page, MyApp.userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_suggestion;
    }

    protected int getCount(SuggestionInfo.ContentBean o) {
        return o.count;
    }

    @Override
    protected int getTotalCount(Object o) {
        // The cast requires the data to be a ContentBean, and its count field is returned as the
        // total.
        return getCount((SuggestionInfo.ContentBean) o);
    }

    @Override
    public void showSuggestion(SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
        // The whole response is kept, and only its content is handed to showData.
        showData(suggestionInfo.content);
    }

    @Override
    public BaseAdapter createAdapter(Object data) {
        return buildAdapter((SuggestionInfo.ContentBean) data);
    }

    public void deleteSuggestion(final int suggestionId, final int position) {
        // Example: with the last deletion at 10 000 ms, a request at 10 300 ms gives 9 800, which
        // is not above 10 000, so it is delayed 500 ms; at 10 600 ms it goes out at once.
        long now = System.currentTimeMillis();
        // Right after a deletion, wait before sending the next request
        if (now - 500 > lastDeleteTime) {
            ((PageStateContract) mPresenter).deleteSuggestions(suggestionId+"", position);
        } else {
            // The Handler uses the calling thread's looper, and the call is still routed through
            // runOnUiThread so the presenter runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Skipped once the page has been left.
                    if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            ((PageStateContract) mPresenter).deleteSuggestions(suggestionId+"", position);
                        }
                    });
                }
            }, 500);
        }
    }

    @Override
    public void onSuggestionDeleted(int index) {
        if (null != suggestionPop && suggestionPop.isShowing()) {
            suggestionPop.dismiss();
        }
        ToastUtil.showShortToast(mContext, getString(Integer.valueOf(R.string.delete_success)));
        // An index no longer in the list is ignored, so the timestamp and the reload check below
        // still run.
        try {
            suggestionAdapter.getData().remove(index);
            suggestionAdapter.notifyItemRemoved(index);
        } catch (Exception e) {
        }
        // deleteSuggestion reads this to space the next page request.
        lastDeleteTime = System.currentTimeMillis();
        // Reload from the first page once only a few items are left
        if (suggestionAdapter.getData().size() <= 6) {
            page = 1;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Skipped once the page has been left.
                    if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            loadData();
                        }
                    });
                }
            }, 700);
        }
    }

    public BaseAdapter buildAdapter(SuggestionInfo.ContentBean contentBean) {
        // suggestionAdapter is kept so that deletions can remove rows from the adapter in use.
        suggestionAdapter = new MySuggestionAdapter(R.layout.rv_my_suggestion, contentBean.list, this);
        return suggestionAdapter;
    }

    public List getItems(SuggestionInfo.ContentBean contentBean) {
        return contentBean.list;
    }

    @Override
    public List getDataList(Object data) {
        return getItems((SuggestionInfo.ContentBean) data);
    }

    public void showPop(int position) {
        // One popup is reused. Later calls only swap in the adapter's list and position.
        if (null == suggestionPop) {
            // The first call captures the adapter's current list; later calls pass getData again,
            // so an adapter rebuilt by createAdapter is picked up.
            suggestionPop = new SuggestionPop(this, suggestionAdapter.getData(), position);
        } else {
            suggestionPop.updateItem(suggestionAdapter.getData(), position);
        }
        // Anchored above mLineTop, the divider bound from this layout.
        suggestionPop.showAbove(mLineTop);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showActionDialog(String suggestionId, boolean showMakeRead, int position) {
        // A confirmed removal passes the dialog's suggestionId and position straight to the presenter.
        DialogUtil.showMessageDialog(mContext, suggestionId, showMakeRead, position, new OnInputListener() {
            @Override
            public void onDelete(String suggestionId, int pos) {
                ((PageStateContract) mPresenter).deleteSuggestions(suggestionId, pos);
            }

            @Override
            public void onMarkRead(String content, int pos) {

            }
        });
    }
}
