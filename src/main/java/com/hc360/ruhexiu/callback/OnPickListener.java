package com.hc360.ruhexiu.callback;

/**
 * onPicked delivers a path and a result; onPickCleared takes no arguments.
 */
public interface OnPickListener {
    void onPicked(String path, String result);

    void onPickCleared();
}
