/*
 * Full-screen pager that shows a list of PostPicInfo photos, starting at a given index, with an
 * optional delete and change bar. The pager and its adapter are built in onShow, and tapping any
 * photo closes the pop. Delete and change both report the pager's current index to a
 * PicScanSelectListener. Delete closes the pop before reporting, while change leaves it open.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.PageAdapter;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import java.util.List;

public class PicScanPop extends BaseFullPop {
    PicScanSelectListener selectListener;
    List<PostPicInfo> photos;
    /**
     * Index of the first photo shown; it is applied in onShow.
     */
    int startPosition;
    boolean editable;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    private PageAdapter pageAdapter;

    public PicScanPop(Context context, List<PostPicInfo> photos, int startPosition,
                      boolean editable) {
        super(context);
        this.editable = editable;
        this.photos = photos;
        this.startPosition = startPosition;
    }

    @Override
    protected int getTitleResId() {
        return R.string.introduction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_pic_scan;
    }

    @Override
    protected void onShow() {
        // The edit bar appears only when the pop was created as editable.
        mLlEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
        // A new adapter is made each time the pop is shown.
        pageAdapter = new PageAdapter(photos, mContext);
        pageAdapter.setOnPhotoClickListener(new PageAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                dismiss();
            }
        });
        mViewPager.setAdapter(pageAdapter);
        // Set after setAdapter, because ViewPager cannot select a page before it has an adapter.
        mViewPager.setCurrentItem(startPosition);
    }

    @Override
    protected void onRightClick() {
        //没有右侧按钮
    }

    @OnClick({R.id.tv_delete, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                int position = mViewPager.getCurrentItem();
                // Without a listener, delete does nothing at all, not even close the pop.
                if (selectListener != null) {
                    // dismiss runs before the listener is told, so the listener acts with the pop
                    // already closing.
                    dismiss();
                    selectListener.onPhotoDelete(position);
                }
                break;
            case R.id.tv_change:
                int currentItem = mViewPager.getCurrentItem();

                // Change keeps the pop open, so the pager can be refreshed in place through
                // refreshPhotos.
                if (selectListener != null) {
                    selectListener.onPhotoChange(currentItem);
                }
                break;
            default:
                break;
        }
    }

    /**
     * pageAdapter is created in onShow, so this must be called only after the pop has been shown.
     */
    public void refreshPhotos() {
        pageAdapter.notifyDataSetChanged();
    }

    public void setOnPicScanSelectListener(PicScanSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Positions are pager indices, read from getCurrentItem when the button is tapped.
     */
    public interface PicScanSelectListener {
        void onPhotoDelete(int position);

        void onPhotoChange(int position);
    }
}
