/*
 * Popup for one message row. The constructor keeps the owning fragment, the item and its list
 * position. onShow fills name, phone, title, content and time from the item, and picks the icon
 * and text colors by read state. initHeight makes the popup wrap its content. Clicks on the
 * report, delete and up rows arrive in onViewClicked; delete asks the fragment to remove the
 * message and closes, and up just closes.
 */
package com.hc360.ruhexiu.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MessageInfo;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.view.base.BaseFullPop;
import com.hc360.ruhexiu.view.messages.MessagePageFragment;

public class MessagePop extends BaseFullPop {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_title_pop)
    TextView mTvTitlePop;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_icon_report)
    TextView mTvIconReport;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.rl_report)
    RelativeLayout mRlReport;
    @BindView(R.id.tv_icon_delete)
    TextView mTvIconDelete;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @BindView(R.id.tv_icon_up)
    TextView mTvIconUp;
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.rl_up)
    RelativeLayout mRlUp;

    MessagePageFragment fragment;
    MessageInfo.ContentBean.ListBean item;
    int position;

    /**
     * fragment must not be null, since getActivity is called on it for the base constructor. item
     * is read only later, in onShow.
     */
    public MessagePop(MessagePageFragment fragment, MessageInfo.ContentBean.ListBean item, int position) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_message_layout;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onShow() {
        TextViewUtils.applyIconFont(mContext, mTvIconDelete, mTvIconReport, mTvIconUp);
        mTvTitlePop.setText(item.instrucTitl);
        // The first argument is extra spacing in pixels, added to each line, and the multiplier of
        // 1 leaves the normal height unscaled.
        mTvContent.setLineSpacing(15f, 1f);
        mTvContent.setText(item.msgContent);
        mTvName.setText(item.name);
        mTvPhone.setText(item.mobile);
        mTvTime.setText(TimeUtil.toRelativeDay(mContext, item.msgTime));
        // Only the exact string "0" takes the read icon and normal color, and any other value,
        // including empty, takes the other branch. readeState must not be null because equals is
        // called on it.
        if (item.readeState.equals("0")) {
            mIvIcon.setBackgroundResource(R.mipmap.ic_msg_read);
            mTvTitlePop.setTextColor(mContext.getResources().getColor(R.color.tvNormalColor));
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.tvNormalColor));
        } else {
            mTvTitlePop.setTextColor(mContext.getResources().getColor(R.color.minorColor));
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.minorColor));
            mIvIcon.setBackgroundResource(R.mipmap.ic_msg_un_read);
        }
    }

    @Override
    public void initHeight() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onRightClick() {

    }


    @OnClick({R.id.rl_report, R.id.rl_delete, R.id.rl_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report:
                break;
            case R.id.rl_delete:
                // The id is turned into a string and sent with the position given at construction,
                // so that position must still match the item's row when delete is tapped.
                fragment.deleteMessage(item.id + "", position);
                dismiss();
                break;
            case R.id.rl_up:
                dismiss();
                break;
        }
    }

}
