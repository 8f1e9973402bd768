/*
 * Sets text on TextViews with an icon font, a length limit and extra line spacing. setLimitedText
 * applies the spacing and then shows one of three things: a placeholder for empty text, the whole
 * text when it is short enough, or a cut version through setEllipsizedText. It returns whether it
 * cut the text. The first two methods load "iconfont.ttf" from assets on each call, while
 * applyIconFont loads it once for all the given views.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.MyIm;

public class TextViewUtils {


    public static void setHtmlText(Context context, TextView tvIcon, String para) {
        tvIcon.setText(Html.fromHtml(para));
        tvIcon.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }


    public static void setResourceText(Context context, TextView tvIcon, Integer para) {
        tvIcon.setText(context.getResources().getString(para));
        tvIcon.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }

    public static void applyIconFont(Context context, TextView... tvIcons){
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        for(TextView tvIcon : tvIcons){
            tvIcon.setTypeface(iconFont);
        }
    }


    /**
     * 设置文本的显示
     *
     * @param tvContent 文本
     * @param target    显示内容
     * @param size      显示长度
     * @return 是否超过限制长度
     */
    public static boolean setLimitedText(TextView tvContent, String target, int size) {
        applyLineSpacing(tvContent);
        // Null and "" both take this branch and count as not over the limit.
        if (TextUtils.isEmpty(target)) {
            tvContent.setText(tvContent.getContext().getResources().getString(R.string.empty_content));
            return false;
        } else {
            if (target.length() > size) {
                setEllipsizedText(tvContent, target, size);
                return true;
            }
            tvContent.setText(target);
            return false;
        }
    }

    public static void setEllipsizedText(TextView tvContent, String target, int size) {
        // With size 10 and a 15-character target, temp is the first 10 characters, then "...", the
        // see-all string and " >". size must not exceed target.length(), which setLimitedText
        // ensures.
        String temp = target.substring(0, size) + "..." + tvContent.getContext().getResources().getString(R.string.see_all) + " >";
        SpannableString spanStr = new SpannableString(temp);
        // Colours from index size + 3, just after the ellipsis, to the end, so only the see-all
        // label and the arrow take the main colour.
        spanStr.setSpan(new ForegroundColorSpan(tvContent.getContext().getResources().getColor(R.color.tvMainColor)), size + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Drawable myIcon = tvContent.getResources().getDrawable(R.mipmap.ic_down);
        myIcon.setBounds(0, 0, DensityUtils.dp2px(tvContent.getContext(), 24), DensityUtils.dp2px(tvContent.getContext(), 16));
        // Spans only the last character, the ">", with a MyIm built from the ic_down image.
        spanStr.setSpan(new MyIm(tvContent.getContext(), R.mipmap.ic_down), temp.length() - 1, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanStr);
    }

    public static void applyLineSpacing(TextView... tvContent) {
        // Adds 15 px of extra spacing per line and keeps the normal 1.0 multiplier.
        for (TextView temp : tvContent)
            temp.setLineSpacing(15.0F, 1.0F);
    }
}
