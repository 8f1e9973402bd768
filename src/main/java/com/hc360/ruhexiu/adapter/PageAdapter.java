/*
 * Pages through a list of pictures as zoomable PhotoViews, one per PostPicInfo, each loaded from
 * its httpUrl through ImageLoader. The pager creates pages on demand and removes them from the
 * container when it destroys them. A tap on the photo or outside it reports that page's position
 * to an optional OnPhotoClickListener.
 */
package com.hc360.ruhexiu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.util.ImageLoader;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class PageAdapter extends PagerAdapter {

    List<PostPicInfo> pictures;
    Context context;
    OnPhotoClickListener photoClickListener;

    public PageAdapter(List<PostPicInfo> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as gone after
        // notifyDataSetChanged, so all visible pages are rebuilt from the current list.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so instantiateItem is never asked to read it.
        return pictures != null && pictures.size() != 0 ? pictures.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(context);
        ImageLoader.loadImage(context, pictures.get(position).httpUrl, photoView);

        container.addView(photoView);

        // The listener field is read when the tap happens, so a listener set after the page was
        // built still receives taps.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (photoClickListener != null) {
                    // The position is captured when the page is built. POSITION_NONE makes the
                    // pager rebuild pages after a data change, so the captured value does not go
                    // stale.
                    photoClickListener.onPhotoClick(position);
                }
            }
        });

        // Taps outside the image report the same position as taps on it.
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (photoClickListener != null) {
                    photoClickListener.onPhotoClick(position);
                }
            }
        });

        return photoView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    /**
     * Passing null stops the callbacks; both tap handlers check for null.
     */
    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
