/*
 * Lists instructions. Each row shows the title, update time, banner image, view, like, share and
 * message counts, and a state icon. Tapping a row opens ContainerActivity with the extra "type"
 * set to "ins_detail". The row's instrucId and instrucState go along as "ins_id" and "ins_state".
 * The share count shown is shareWxCnt plus shareQqCnt plus shareWbCnt; for example 2, 1 and 0
 * display as 3.
 */
package com.hc360.ruhexiu.adapter;

import android.content.Intent;
import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MyInsInfo;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.List;

public class InstructionPagerAdapter extends BaseAdapter<MyInsInfo.ContentBean.ListBean> {

    public InstructionPagerAdapter(int layoutResId, List<MyInsInfo.ContentBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder holder, final MyInsInfo.ContentBean.ListBean bean) {
        //标题
        holder.setText(R.id.tv_title, bean.instrucTitle);
        //更新时间
        holder.setText(R.id.tv_update_time, getString(R.string.update_before) + "  " + bean.updateTime);
        //图片
        loadImage(R.id.iv_pic, bean.bannerImg);
        //查看次数
        holder.setText(R.id.tv_see, getString(R.string.see) + "  " + bean.pv);
        //喜欢人数
        holder.setText(R.id.tv_like, getString(R.string.like) + "  " + bean.likeCn);
        //分享人数
        holder.setText(R.id.tv_share, getString(R.string.share) + "  " + (bean.shareWxCnt + bean.shareQqCnt + bean.shareWbCnt));
        //留言人数
        holder.setText(R.id.tv_message, getString(R.string.leave_message) + "  " + bean.msgCnt);
        //状态图标
        switch (bean.instrucState) {
            // The state is matched as a string. "0", "1" and "2" choose the out-line, on-line and
            // down-line icons. Any other value has no case, so the icon view is left as it was.
            case "0":
                holder.setImageResource(R.id.iv_state, R.mipmap.ic_state_out_line);
                break;
            case "1":
                holder.setImageResource(R.id.iv_state, R.mipmap.ic_state_on_line);
                break;
            case "2":
                holder.setImageResource(R.id.iv_state, R.mipmap.ic_state_down_line);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext starts the activity, so the new screen launches from whatever context
                // the adapter was built with.
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("type", "ins_detail");
                intent.putExtra("ins_id", bean.instrucId);
                intent.putExtra("ins_state", bean.instrucState);
                mContext.startActivity(intent);
            }
        });
    }
}
