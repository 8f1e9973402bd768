/*
 * Shows a swipeable two-page intro before the home screen. initListener inflates one page per
 * entry in guideImages and hands them to a GuideAdapter on the ViewPager with a depth transition.
 * Each page's enter button starts HomeActivity and closes the guide.
 */
package com.hc360.ruhexiu.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.GuideAdapter;
import com.hc360.ruhexiu.engine.animator.DepthPageTransformer;
import com.hc360.ruhexiu.view.base.BaseActivity;
import com.hc360.ruhexiu.view.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * One page is made per image, so the array length sets the page count; only positions 0 and 1
     * have a matching text block.
     */
    private int[] guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2};
    private List<View> pages;


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        pages = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            addGuidePage(i);
        }
        mViewPager.setAdapter(new GuideAdapter(pages));
        // Passing true draws the pages from last to first, which the depth transformer needs to
        // lay one page beneath the next.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    private void addGuidePage(int pagePosition) {
        View pageItem = View.inflate(this, R.layout.layout_guide_item, null);
        ImageView iv_item = pageItem.findViewById(R.id.iv_guide);
        LinearLayout ll_guide_1 = pageItem.findViewById(R.id.ll_guide_1);
        LinearLayout ll_guide_2 = pageItem.findViewById(R.id.ll_guide_2);
        TextView tv_go_in = pageItem.findViewById(R.id.tv_go_in);

        iv_item.setImageResource(guideImages[pagePosition]);
        // Text block 1 shows only on the first page and block 2 only on the second, so a third
        // image would show neither.
        ll_guide_1.setVisibility(pagePosition == 0 ? View.VISIBLE : View.GONE);
        ll_guide_2.setVisibility(pagePosition == 1 ? View.VISIBLE : View.GONE);

        tv_go_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                // Finishing keeps the guide out of the back stack, so pressing back from home does
                // not return here.
                finish();
            }
        });
        pages.add(pageItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void loadData() {

    }
}
