package com.hc360.ruhexiu.callback;

/**
 * onSubmit delivers the entered name and content; onSkip takes no arguments.
 */
public interface OnPickListener {
    void onSubmit(String name, String content);

    void onSkip();
}
