/*
 * Binds template rows for SelectMouldFragment: preview image, name and a single line of view and
 * use counts. Tapping a row hands the template id back to the same fragment through
 * startPickMould.
 */
package com.hc360.ruhexiu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.SelectMouldInfo;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.mould.SelectMouldFragment;

import java.util.List;

public class SelectMouldAdapter extends BaseAdapter<SelectMouldInfo.ContentBean> {
    /**
     * The fragment serves both as the image-loading owner and as the click target for picks.
     */
    SelectMouldFragment fragment;

    public SelectMouldAdapter(int layoutResId, List<SelectMouldInfo.ContentBean> data, SelectMouldFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseHolder helper, final SelectMouldInfo.ContentBean item) {
        ImageLoader.loadImage(fragment, item.tempImg, (ImageView) helper.getView(R.id.iv_mould));
        helper.setText(R.id.tv_mould_title, item.tempName);
        // Labels and counts are joined with fixed runs of spaces: 3 after each label and 6 between
        // the pairs, e.g. "<see>   120      <use>   7".
        helper.setText(R.id.tv_mould_content, getString(R.string.rv_mould_see) + "   " + item.pvCnt + "      " + getString(R.string.rv_mould_use) + "   " + item.useCnt);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the template id is passed on; the fragment decides what picking does.
                fragment.startPickMould(item.id);
            }
        });
    }
}
