package com.hc360.ruhexiu.engine.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 标题栏条目动画：增删和刷新时淡入淡出（DefaultItemAnimator的透明度动画）
 */
public class AlphaItemAnimator extends DefaultItemAnimator {
}
