/*
 * Binds each message row: relative time, title, name, phone, a read or unread icon with matching
 * text colors, and content limited to Constant.CONTENT_COUNT. A row tap, or a tap on the more
 * button, passes the item's id or the item itself to the owning MessagePageFragment. The row's
 * adapter position is read at click time and passed along. The fragment is reached through
 * showPopup, markMessageRead or showActionDialog.
 */
package com.hc360.ruhexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MessageInfo;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.TimeUtil;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.messages.MessagePageFragment;

import java.util.List;

public class MessagePagerAdapter extends BaseAdapter<MessageInfo.ContentBean.ListBean> {

    MessagePageFragment fragment;

    public MessagePagerAdapter(int layoutResId, List<MessageInfo.ContentBean.ListBean> data, MessagePageFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseHolder holder, final MessageInfo.ContentBean.ListBean item) {
        // A one-element array gives the anonymous click listener a final reference it can capture,
        // while the value inside is filled after the content text is set.
        final boolean[] isTruncated = new boolean[1];
        //顶部间距
        holder.setVisible(R.id.space_first, holder.getAdapterPosition() == 0);
        //更多
        TextView tvMore = holder.getView(R.id.tv_icon_more);
        TextViewUtils.applyIconFont(mContext, tvMore);
        //相对时间
        holder.setText(R.id.tv_time, TimeUtil.toRelativeDay(mContext, item.msgTime));
        //标题
        holder.setText(R.id.tv_title, item.instrucTitl);
        //姓名
        holder.setText(R.id.tv_name, item.name);
        //手机
        holder.setText(R.id.tv_phone, item.mobile);
        //通知图标
        if (item.readeState.equals("0")) {
            // Only a readeState of exactly "0" takes this branch. Any other string, including an
            // empty one, gets the un-read icon and minorColor text.
            holder.setBackgroundResource(R.id.iv_icon, R.mipmap.ic_msg_read);
            holder.setTextColor(R.id.tv_title, R.color.tvNormalColor);
            holder.setTextColor(R.id.tv_content, R.color.tvNormalColor);
        } else {
            holder.setBackgroundResource(R.id.iv_icon, R.mipmap.ic_msg_un_read);
            holder.setTextColor(R.id.tv_title, R.color.minorColor);
            holder.setTextColor(R.id.tv_content, R.color.minorColor);
        }
        //消息内容
        isTruncated[0] = TextViewUtils.setLimitedText((TextView) holder.getView(R.id.tv_content), item.msgContent, Constant.CONTENT_COUNT);

        // The popup opens only when the content was cut at the CONTENT_COUNT limit. markMessageRead
        // runs only for state "0", and both can run on one click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证内容
                if (isTruncated[0]) {
                    // The position is read at click time rather than bind time, so a row moved by
                    // earlier changes reports where it is now.
                    fragment.showPopup(item, holder.getAdapterPosition());
                }
                //验证是否已读
                if (item.readeState.equals("0")) {
                    fragment.markMessageRead(item.id + "", holder.getAdapterPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the same readeState "0" test that the row click uses
                // before calling markMessageRead, so the dialog knows which state the message is
                // in.
                fragment.showActionDialog(item.id + "", item.readeState.equals("0"), holder.getAdapterPosition());
            }
        });
    }
}
