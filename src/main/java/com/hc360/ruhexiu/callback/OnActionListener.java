package com.hc360.ruhexiu.callback;

/**
 * The share dialog's two targets: a WeChat chat or WeChat moments.
 */
public interface OnActionListener {
    void onShareToFriend();

    void onShareToMoments();
}
