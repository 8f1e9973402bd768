package com.hc360.ruhexiu.callback;

/**
 * onSubmit delivers a path and a result; onSkip takes no arguments.
 */
public interface OnPickListener {
    void onSubmit(String path, String result);

    void onSkip();
}
