/*
 * Loads images into ImageViews through Glide, using one resource id as both the placeholder and
 * the error image. Each loader has a Context form and a Fragment form, and Glide.with(fragment)
 * ties a request to that fragment's lifecycle. loadImageWithPlaceholder is the base loader.
 * loadImageNoCache adds cache skipping. loadImageIfChanged keeps the last requested path in the
 * ImageView's tag and skips a reload when the new path ends in the same file name. The short
 * overloads supply R.mipmap.good_default, and the build methods return an unsent RequestBuilder so
 * the caller picks the target.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hc360.ruhexiu.R;

public class ImageLoader {
    /**
     * Despite the plain name, this goes through loadImageIfChanged, so it may skip the load when
     * the tag shows the same file name.
     */
    public static void loadImage(Context context, String path, ImageView img) {
        loadImageIfChanged(context, path, R.mipmap.good_default, img);
    }

    public static void loadImage(Fragment fragment, String path, ImageView img) {
        loadImageIfChanged(fragment, path, R.mipmap.good_default, img);
    }

    /**
     * Uses good_default with the cache rules of the four-argument form.
     */
    public static void loadImageNoCache(Context context, String path, ImageView img) {
        loadImageNoCache(context, path, R.mipmap.good_default, img);
    }

    public static void loadImageNoCache(Fragment fragment, String path, ImageView img) {
        loadImageNoCache(fragment, path, R.mipmap.good_default, img);
    }


    /**
     * Same behaviour as loadImage(Fragment, ...); both reach the tag-checking loader.
     */
    public static void loadImageIfChanged(Fragment fragment, String path, ImageView img) {
        loadImageIfChanged(fragment, path, R.mipmap.good_default, img);
    }

    /**
     * A resourceId of 0 means no placeholder, so the request carries only the path. A null
     * resourceId throws when it is unboxed for the comparison, and the catch turns that into the
     * same plain load. Any exception from the first attempt gets one retry without options, and a
     * failure there is swallowed, so the caller is never told.
     */
    public static void loadImageWithPlaceholder(Context context, String path, Integer resourceId, ImageView img) {
        try {
            if (resourceId != 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(resourceId);
                options.error(resourceId);
                Glide.with(context).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            } else {
                Glide.with(context).
                        load(path).
                        into(img);
            }
        } catch (Exception e) {
            try {
                Glide.with(context).
                        load(path).
                        into(img);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Same flow as the Context form: 0 or null gives a plain load, and a failed first attempt gets
     * one plain retry whose own failure is ignored.
     */
    public static void loadImageWithPlaceholder(Fragment fragment, String path, Integer resourceId, ImageView img) {
        try {
            if (resourceId != 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(resourceId);
                options.error(resourceId);
                Glide.with(fragment).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            } else {
                Glide.with(fragment).
                        load(path).
                        into(img);
            }
        } catch (Exception e) {
            try {
                Glide.with(fragment).
                        load(path).
                        into(img);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * With a nonzero resourceId, both the memory cache and the disk cache are skipped. With 0, and
     * in the retry after an exception, only disk caching is off, so an image already held in
     * memory can still be shown from there. Example: a null resourceId throws on unboxing, so the
     * catch loads with disk caching off and no placeholder.
     */
    public static void loadImageNoCache(Context context, String path, Integer resourceId, ImageView img) {
        try {
            if (resourceId != 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(resourceId);
                options.error(resourceId);
                options.skipMemoryCache(true);
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            } else {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            }
        } catch (Exception e) {
            try {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Fragment twin of the Context form, with the same cache rules in each branch.
     */
    public static void loadImageNoCache(Fragment fragment, String path, Integer resourceId, ImageView img) {
        try {
            if (resourceId != 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(resourceId);
                options.error(resourceId);
                options.skipMemoryCache(true);
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(fragment).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            } else {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(fragment).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            }
        } catch (Exception e) {
            try {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(fragment).
                        applyDefaultRequestOptions(options).
                        load(path).
                        into(img);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Unlike the Fragment overload, this one sets no skipMemoryCache(true) and no disk cache strategy.
     */
    public static RequestBuilder<Drawable> buildRequest(Context context, String path, Integer resourceId) {
        // Nothing loads until the caller gives the returned builder a target, for example
        // into(imageView). resourceId goes straight to placeholder and error with no check for 0.
        RequestOptions options = new RequestOptions();
        options.placeholder(resourceId);
        options.error(resourceId);
        return Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(path);
    }

    /**
     * Same as buildRequest(Context) but skips both the memory and the disk cache.
     */
    public static RequestBuilder<Drawable> buildNoCacheRequest(Context context, String path, Integer resourceId) {
        RequestOptions options = new RequestOptions();
        options.placeholder(resourceId);
        options.error(resourceId);
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        return Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(path);
    }

    /**
     * Despite sharing the plain name, this overload sets the same no-cache options as
     * buildNoCacheRequest, bound to the fragment's lifecycle.
     */
    public static RequestBuilder<Drawable> buildRequest(Fragment fragment, String path, Integer resourceId) {
        RequestOptions options = new RequestOptions();
        options.placeholder(resourceId);
        options.error(resourceId);
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        return Glide.with(fragment)
                .applyDefaultRequestOptions(options)
                .load(path);
    }

    /**
     * The tag holds the path of the last load started here. A load runs when there is no tag, when
     * the tag is not a String, when the path is empty or null, or when either path lacks '/'. Only
     * when both paths contain '/' are their parts after the last '/' compared, and equal parts
     * skip the load. Example: tag "a/x.png" and path "b/y.png" compare "x.png" with "y.png", so
     * the image reloads and the tag becomes "b/y.png".
     */
    public static void loadImageIfChanged(Context context, String path, Integer resourceId, ImageView img) {
        try {
            Object obj = img.getTag();
            if (obj == null) {
                // The tag is cleared before the Glide call and set to the path after it, so it
                // holds the latest requested path once this returns.
                img.setTag(null);
                loadImageWithPlaceholder(context, path, resourceId, img);
                img.setTag(path);

            } else {
                if (obj instanceof String) {
                    String imgUrl = (String) obj;

                    if (!TextUtils.isEmpty(path)) {
                        // Each path is cut after its own last '/'. Example: stored "a/x.png", new
                        // "b/x.png": both give "x.png", so no reload.
                        if (imgUrl.contains("/") && path.contains("/")) {
                            try {
                                String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
                                String iName = path.substring(path.lastIndexOf("/") + 1, path.length());
                                if (!imgName.equals(iName)) {
                                    img.setTag(null);
                                    loadImageWithPlaceholder(context, path, resourceId, img);
                                    img.setTag(path);
                                }
                            } catch (Exception e) {
                                img.setTag(null);
                                loadImageWithPlaceholder(context, path, resourceId, img);
                                img.setTag(path);
                            }
                        } else {
                            img.setTag(null);
                            loadImageWithPlaceholder(context, path, resourceId, img);
                            img.setTag(path);
                        }

                    } else {
                        // An empty or null path always loads and is then stored as the tag; a null
                        // stored tag makes the next call load again.
                        img.setTag(null);
                        loadImageWithPlaceholder(context, path, resourceId, img);
                        img.setTag(path);
                    }
                } else {
                    img.setTag(null);
                    loadImageWithPlaceholder(context, path, resourceId, img);
                    img.setTag(path);
                }


            }
        } catch (Exception e) {
            // Any exception in the tag handling falls back to a load with no tag check and no tag
            // update.
            loadImageWithPlaceholder(context, path, resourceId, img);
        }
    }

    /**
     * Fragment twin of the Context form, with the same reload and tag rules.
     */
    public static void loadImageIfChanged(Fragment fragment, String path, Integer resourceId, ImageView img) {
        try {
            Object obj = img.getTag();
            if (obj == null) {
                img.setTag(null);
                loadImageWithPlaceholder(fragment, path, resourceId, img);
                img.setTag(path);

            } else {
                if (obj instanceof String) {
                    String imgUrl = (String) obj;

                    if (!TextUtils.isEmpty(path)) {
                        if (imgUrl.contains("/") && path.contains("/")) {
                            try {
                                String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
                                // Each cut uses its own path's last '/' index, the same rule as the
                                // Context overload.
                                String iName = path.substring(path.lastIndexOf("/") + 1, path.length());
                                if (!imgName.equals(iName)) {
                                    img.setTag(null);
                                    loadImageWithPlaceholder(fragment, path, resourceId, img);
                                    img.setTag(path);
                                }
                            } catch (Exception e) {
                                img.setTag(null);
                                loadImageWithPlaceholder(fragment, path, resourceId, img);
                                img.setTag(path);
                            }
                        } else {
                            img.setTag(null);
                            loadImageWithPlaceholder(fragment, path, resourceId, img);
                            img.setTag(path);
                        }

                    } else {
                        img.setTag(null);
                        loadImageWithPlaceholder(fragment, path, resourceId, img);
                        img.setTag(path);
                    }
                } else {
                    img.setTag(null);
                    loadImageWithPlaceholder(fragment, path, resourceId, img);
                    img.setTag(path);
                }


            }
        } catch (Exception e) {
            loadImageWithPlaceholder(fragment, path, resourceId, img);
        }
    }

    /**
     * 将getDrawable得到的Drawable转换为Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Throws ClassCastException for any Drawable that is not a BitmapDrawable, such as a color
        // drawable, and NullPointerException for null.
        return ((BitmapDrawable) drawable).getBitmap();
    }


}
