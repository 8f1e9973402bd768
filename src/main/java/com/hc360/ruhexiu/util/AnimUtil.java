/*
 * Grows or shrinks a view by animating scaleX and scaleY together while resizing its layout params
 * in step, so surrounding views reflow as the size changes. expand and collapse take explicit
 * target sizes, and collapseMeasured measures the view first. The three RelativeLayout helpers use
 * fixed dimension resources. An optional listener is told when the animation reaches its end
 * value.
 */
package com.hc360.ruhexiu.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnDoneListener;
import com.hc360.ruhexiu.callback.OnSimpleListener;
import com.hc360.ruhexiu.engine.Constant;

public class AnimUtil {
    /**
     * Runs scaleX and scaleY from 0 to 1 over duration milliseconds. Only the scaleX animator
     * drives the layout, setting width and height to the target times the current fraction. For
     * example, with width 200, height 80 and fraction 0.5, the params become 100 by 40.
     */
    public static void expand(View v, final int width, final int height, int duration, @Nullable final OnDoneListener listener) {
            final View view = v;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.f, 1f);
            scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Only LinearLayout and FrameLayout params are resized; under any other parent
                    // the view only scales visually.
                    if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = (int) (height * Float.parseFloat(animation.getAnimatedValue() + ""));
                        layoutParams.width = (int) (width * Float.parseFloat(animation.getAnimatedValue() + ""));
                        view.setLayoutParams(layoutParams);
                    }else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = (int) (height * Float.parseFloat(animation.getAnimatedValue() + ""));
                        layoutParams.width = (int) (width * Float.parseFloat(animation.getAnimatedValue() + ""));
                        view.setLayoutParams(layoutParams);
                    }
                    // The animated Float is turned into a float through its string form. onDone
                    // runs when the value equals exactly 1, which happens on the final frame.
                    if (Float.parseFloat(animation.getAnimatedValue() + "") == 1f) {
                        if (listener != null)
                            listener.onDone();
                    }
                }
            });
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.f, 1f);
            animatorSet.setDuration(duration);
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
        }

    public static void collapseMeasured(View v, int duration, @Nullable final OnSimpleListener listener){
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the view's own desired
        // size. That size then serves as the starting width and height.
        v.measure(0,0);
        collapse(v,v.getMeasuredWidth(),v.getMeasuredHeight(),duration,listener);
    }

    /**
     * Mirror of expand, running from 1 down to 0. The layout params shrink with the scale and
     * reach 0 by 0 at the end, and onAction runs when the value is exactly 0.
     */
    public static void collapse(View v, final int width, final int height, int duration, @Nullable final OnSimpleListener listener) {
            final View view = v;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.f, 0f);
            scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = (int) (height * Float.parseFloat(animation.getAnimatedValue() + ""));
                        layoutParams.width = (int) (width * Float.parseFloat(animation.getAnimatedValue() + ""));
                        view.setLayoutParams(layoutParams);
                    }else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = (int) (height * Float.parseFloat(animation.getAnimatedValue() + ""));
                        layoutParams.width = (int) (width * Float.parseFloat(animation.getAnimatedValue() + ""));
                        view.setLayoutParams(layoutParams);
                    }
                    if (Float.parseFloat(animation.getAnimatedValue() + "") == 0f) {
                        if (listener != null)
                            listener.onAction();
                    }
                }
            });
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.f, 0f);
            animatorSet.setDuration(duration);
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
        }

    public static void expandLayout(Context context,RelativeLayout layout){
        // These three helpers use the x161 by x78 dimension resources as the full size.
        // expandLayout and collapseLayout run for Constant.ANIM_SHORT_DURATION, while
        // collapseLayoutWithDuration takes its duration from the caller.
        expand(layout,(int)context.getResources().getDimension(R.dimen.x161),(int)context.getResources().getDimension(R.dimen.x78),Constant.ANIM_SHORT_DURATION,null);
    }
    public static void collapseLayout(Context context,RelativeLayout layout){
        collapse(layout,(int)context.getResources().getDimension(R.dimen.x161),(int)context.getResources().getDimension(R.dimen.x78),Constant.ANIM_SHORT_DURATION,null);
    }

    public static void collapseLayoutWithDuration(Context context,RelativeLayout layout,int duration){
        collapse(layout,(int)context.getResources().getDimension(R.dimen.x161),(int)context.getResources().getDimension(R.dimen.x78),duration,null);
    }
    }
