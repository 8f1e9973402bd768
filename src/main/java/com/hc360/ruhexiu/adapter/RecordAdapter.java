/*
 * Binds one instruction summary row of the records list: title, creation time, banner image, four
 * counters and an intro, plus a rank badge for the top rows. Clicking a row opens
 * ContainerActivity on that instruction's detail page.
 */
package com.hc360.ruhexiu.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.RecordInfo;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.List;

public class RecordAdapter extends BaseAdapter<RecordInfo.ContentBean.InstrucListBean> {
    public RecordAdapter(int layoutResId, List<RecordInfo.ContentBean.InstrucListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder helper, final RecordInfo.ContentBean.InstrucListBean item) {
        helper.setText(R.id.tv_title, item.instrucTitle);
        helper.setText(R.id.tv_update_time, item.createTime);
        // loadImage is the base adapter's helper and takes only a view id and the image value.
        loadImage(R.id.iv_pic, item.bannerImg);
        // The counters are numeric, so each goes through String.valueOf before setText.
        helper.setText(R.id.tv_see, String.valueOf(item.pvCnt));
        helper.setText(R.id.tv_like, String.valueOf(item.likeCnt));
        helper.setText(R.id.tv_share, String.valueOf(item.shareCnt));
        helper.setText(R.id.tv_message, String.valueOf(item.msgCnt));
        // The placeholder is written back into the bean itself, so later binds of the same item
        // see the filled text rather than an empty one.
        if (TextUtils.isEmpty(item.instrucIntro)) {
            item.instrucIntro = getString(R.string.empty_content);
        }
        // 前三名显示排名图标，其余行清掉复用行上的图标
        helper.setImageResource(R.id.iv_rank, 0);
        // A badge needs both a position from 0 to 2 and pvCnt above zero; for example, the row at
        // position 1 with pvCnt 0 keeps the cleared image.
        if (item.pvCnt > 0) {
            if (helper.getAdapterPosition() == 0) {
                helper.setImageResource(R.id.iv_rank, R.mipmap.record_first);
            } else if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.iv_rank, R.mipmap.record_second);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.iv_rank, R.mipmap.record_thrid);
            }
        }
        helper.setText(R.id.tv_content, item.instrucIntro);

        // The listener is replaced on every bind and captures the final item, so a recycled view
        // always opens the instruction it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContainerActivity.class);
                // ContainerActivity receives the page type "ins_detail", the instruction id and
                // the fixed state "1".
                intent.putExtra("type", "ins_detail");
                intent.putExtra("ins_id", item.instrucId);
                intent.putExtra("ins_state", "1");
                mContext.startActivity(intent);
            }
        });
    }
}
