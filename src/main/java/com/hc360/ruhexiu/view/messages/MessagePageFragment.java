/*
 * Shows one tab's paged message list: loadData asks MessagePresenter for the page of the tab
 * position read from the pager arguments. Results return through showMessage into the base list
 * fragment, which uses getTotalCount, createAdapter and getDataList. Row actions from the popup,
 * the dialog or the public methods go to the presenter, which calls back onMessageDeleted or
 * onMessageRead to edit the adapter in place. Each change posts a MessageUpdateEvent on EventBus,
 * registered in initView and released in onDestroy, so the other message tabs reload from page 1.
 */
package com.hc360.ruhexiu.view.messages;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnInputListener;
import com.hc360.ruhexiu.callback2.MessageView;
import com.hc360.ruhexiu.adapter.MessagePagerAdapter;
import com.hc360.ruhexiu.api.bean.MessageInfo;
import com.hc360.ruhexiu.contract.ProgressContract;
import com.hc360.ruhexiu.presenter.MessagePresenter;
import com.hc360.ruhexiu.util.DialogUtil;
import com.hc360.ruhexiu.engine.event.MessageUpdateEvent;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseRvFragment;
import com.hc360.ruhexiu.widget.MessagePop;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePageFragment extends BaseRvFragment<ProgressContract, MessagePagerAdapter, MessageInfo> implements MessageView {


    @BindView(R.id.line_top)
    View mLineTop;
    Unbinder unbinder;
    /**
     * Tab position from the FragmentPagerItem arguments, set on each loadData; it is 0 until the
     * first load and tags and filters MessageUpdateEvent.
     */
    private int messageType;
    /**
     * Assigned only in createAdapter, so onMessageDeleted and onMessageRead need a result to have
     * been shown first.
     */
    private MessagePagerAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_page;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initView() {
        mPresenter = new MessagePresenter(this);
        // The isRegistered check in onDestroy lets a fragment that never got here be destroyed
        // without an unregister error.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getTotalCount(MessageInfo result) {
        // Gives the server's total across all pages, not the size of the page just received.
        return result.content.count;
    }

    @Override
    public void loadData() {
        // Re-read on every load, so a refresh always asks for this tab's own type.
        messageType = FragmentPagerItem.getPosition(getArguments());
        mPresenter.loadMessages(page, MyApp.userId, messageType);
    }

    @Override
    public void showMessage(MessageInfo result) {
        showData(result);
    }

    @Override
    public void onMessageDeleted(int position) {
        try {
            // A position that no longer fits the list throws here and is swallowed; the size check
            // and broadcast below still run.
            messageAdapter.getData().remove(position);
            messageAdapter.notifyItemRemoved(position);
        } catch (Exception e) {
        }
        // For example, 6 rows minus one deletion leaves 5, so the list restarts at page 1 and
        // refetches 500 ms later on the current thread's looper.
        if (messageAdapter.getData().size() <= 5) {
            page = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);
        }
        // Posted after every delete, whether or not this tab reloads, so sibling tabs refresh
        // their counts.
        EventBus.getDefault().post(new MessageUpdateEvent(messageType));
    }

    /**
     * Delivered on the main thread. Only pages of another messageType reload, from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUpdateEvent messageUpdateEvent) {
        if (messageType != messageUpdateEvent.position) {   // 不是自己
            page = 1;
            // Reloads with this tab's own messageType, not the type carried by the event.
            mPresenter.loadMessages(page, MyApp.userId, messageType);
        }
    }

    @Override
    public void onMessageRead(int position) {
        // Unlike onMessageDeleted, an out-of-range position is not caught here and throws.
        MessageInfo.ContentBean.ListBean data = messageAdapter.getData().get(position);
        // Marks the row read locally and redraws only that row, with no refetch.
        data.readeState = "1";
        messageAdapter.notifyItemChanged(position);
        // The tab at position 1 does not notify the others on read; every other tab does.
        if (messageType != 1) {
            EventBus.getDefault().post(new MessageUpdateEvent(messageType));
        }
    }

    @Override
    public BaseAdapter createAdapter(MessageInfo result) {
        // Kept so row edits in onMessageDeleted and onMessageRead act on the adapter showing this
        // result's list.
        messageAdapter = new MessagePagerAdapter(R.layout.rv_message_pager, result.content.list, this);
        return messageAdapter;
    }

    @Override
    public List getDataList(MessageInfo result) {
        return result.content.list;
    }

    /**
     * Same presenter call as onMarkRead in showActionDialog.
     */
    public void markMessageRead(String msgId, int position) {
        mPresenter.markMessagesRead(msgId, position);
    }

    public void showPopup(MessageInfo.ContentBean.ListBean bean, int listPosition) {
        // Passes this fragment to the popup and anchors it above the line_top view.
        MessagePop messagePop = new MessagePop(this, bean, listPosition);
        messagePop.showAbove(mLineTop);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void deleteMessage(String msgId, int position) {
        mPresenter.deleteMessages(msgId, position);
    }

    public void showActionDialog(String msgId, boolean showMakeRead, int listPosition) {
        // The dialog's mark-read and delete make the same presenter calls as markMessageRead and
        // deleteMessage.
        DialogUtil.showMessageDialog(mContext, msgId, showMakeRead, listPosition, new OnInputListener() {
            @Override
            public void onMarkRead(String msgId, int listPosition) {
                mPresenter.markMessagesRead(msgId, listPosition);
            }

            @Override
            public void onDelete(String msgId, int listPosition) {
                mPresenter.deleteMessages(msgId, listPosition);
            }
        });
    }
}
